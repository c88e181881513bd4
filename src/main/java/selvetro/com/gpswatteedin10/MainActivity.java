/*
 * Pages through thirteen images shown in one ImageView. The page field holds the current page
 * number; the previous and next listeners keep it between 1 and 13 and call showPage, which swaps
 * the drawable and hides the previous button on the first page and the next button on the last.
 * The start listener resets to page 1, and the exit listener finishes the activity.
 */
package selvetro.com.gpswatteedin10;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class MainActivity extends Activity {
	private ImageView imageView;
	private Button startButton;
	Button previousButton,nextButton,exitButton;
	/**
	 * Shared with the page listeners, which keep it between 1 and 13 before calling showPage.
	 */
	int page = 1;

	
	private void bindListeners() {
		startButton.setOnClickListener(new StartListener(this));
		previousButton.setOnClickListener(new PreviousPageListener(this));  
		nextButton.setOnClickListener(new NextPageListener(this));   
		exitButton.setOnClickListener(new CloseListener(this));         
	}
	
	/**
	 * Only pages 1, 2, 12 and 13 change button visibility. Page 1 hides previous and page 2 shows
	 * it again; page 13 hides next and page 12 shows it again, so stepping away from either end
	 * restores the button. A number outside 1 to 13 changes nothing.
	 */
	final void showPage(int page){
		switch (page) {
		case 1:
			imageView.setImageResource(R.drawable.h1); 
			previousButton.setVisibility(View.INVISIBLE);
			break;

		case 2:
			imageView.setImageResource(R.drawable.h2); 
			previousButton.setVisibility(View.VISIBLE);
			break;

		case 3:
			imageView.setImageResource(R.drawable.h3); 
			break;	

		case 4:
			imageView.setImageResource(R.drawable.h4); 
			break;

		case 5:
			imageView.setImageResource(R.drawable.h5); 
			break;	

		case 6:
			imageView.setImageResource(R.drawable.h6); 
			break;

		case 7:
			imageView.setImageResource(R.drawable.h7); 
			break;	

		case 8:
			imageView.setImageResource(R.drawable.h8); 
			break;	
		case 9:
			imageView.setImageResource(R.drawable.h9); 
			break;	
		case 10:
			imageView.setImageResource(R.drawable.h10); 
			break;	
		case 11:
			imageView.setImageResource(R.drawable.h11); 
			break;	
		case 12:
			imageView.setImageResource(R.drawable.h12); 
			nextButton.setVisibility(View.VISIBLE);
			break;	
		case 13:
			imageView.setImageResource(R.drawable.h13); 
			nextButton.setVisibility(View.INVISIBLE);
			break;	
		}
	}
	

	private void bindViews() {
		imageView = (ImageView) findViewById(R.id.imageView1);
		startButton = (Button)findViewById(R.id.button3);
		previousButton = (Button)findViewById(R.id.button4);
		nextButton= (Button)findViewById(R.id.button5);
		exitButton= (Button)findViewById(R.id.button6);
	}

	/**
	 * Views must be found after setContentView and before bindListeners, because the listeners are
	 * attached to those fields; the initial image and hidden previous button match showPage(1).
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		this.bindViews();
		this.bindListeners();
		imageView.setImageResource(R.drawable.h1); 	
		previousButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Returns true without adding any items to the menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
