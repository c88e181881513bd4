/*
 * Converts land-area figures between rai and square wa or square meters on a small input screen.
 * onCreate loads the layout, binds the views and attaches listener objects that each receive this
 * activity. It then shows the keyboard and starts in mode 1 with that button's image highlighted.
 * convert reads inputText and writes to resultView according to mode. The screen finishes whenever
 * GeoConverter.textCY and textCZ differ.
 */
package selvetro.com.gpswatteedin10;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class UnitConverterActivity extends Activity {
	private Button confirmButton;
	private Button closeButton;
	Button raiMeterButton;
	Button waraiButton;
	Button raiwaButton;
	Button meterRaiButton;
    EditText inputText;
    TextView resultView;
    TextView unitView;
	int mode=0;
	/** Conversion mode: 1=rai to square wa, 3=rai to square meters, 4 and others: to rai */
	private void bindViews() {
		confirmButton= (Button) findViewById (R.id.cp);	
		closeButton= (Button) findViewById (R.id.closecal);
		waraiButton = (Button)findViewById(R.id.wr);
		raiwaButton = (Button)findViewById(R.id.rw);
		meterRaiButton = (Button)findViewById(R.id.mr);
		raiMeterButton = (Button)findViewById(R.id.rm);
		inputText= (EditText) findViewById (R.id.tc);
		resultView= (TextView) findViewById (R.id.show);
		unitView= (TextView) findViewById (R.id.unit);
		setButtonBackgrounds();
	}

	private void setListeners() {
	        inputText.setOnKeyListener (new EnterKeyListener(this));
	        inputText.setOnFocusChangeListener(new FocusHighlightListener(this));
	        inputText.setOnClickListener(new ClearInputListener(this));
	        closeButton.setOnClickListener (new InputCloseListener(this));
	     	confirmButton.setOnClickListener(new InputRunListener(this));
	     	waraiButton.setOnClickListener(new SelectMode2Listener(this));
	     	meterRaiButton.setOnClickListener(new SelectMode4Listener (this));
	     	raiwaButton.setOnClickListener(new SelectMode1Listener(this));
	     	raiMeterButton.setOnClickListener(new SelectMode3Listener(this));	        
	}
	
	// Converts the typed value into the selected unit and shows the result.
	public void convert () {
		if (!GeoConverter.textCY.equals(GeoConverter.textCZ)) finish();			
    	if (inputText.getText().toString().equals(""))
    	{
    		Toast.makeText(this, "กรุณาป้อนข้อมูล", Toast.LENGTH_SHORT).show();
    		inputText.requestFocus();
    	} 
    	else {
    		double inputNumber = Double.parseDouble(inputText.getText().toString());
    		// rai to square meters
    		if (mode==3){
    		// The input is read as rai.DWW. The integer part counts as rai at 400 square wa each,
    		// the first decimal digit counts 100 square wa, and the next two digits count as
    		// square wa. For example, 2.150 gives rai 2 and digit 1, leaving 2150−2000−100, about
    		// 50. The total is 800+100+50 = 950 wa, and times 4 that is 3800 square meters.
    		long rai = (int) inputNumber;
    		long roundVal = (int) ((inputNumber-rai)*10);
    		resultView.setText("= " +GeoConverter.formatTwoDecimals.format(((inputNumber*1000 - rai*1000 - roundVal*100) + (rai*400 + roundVal*100))*4)+ 
    							" ตารางเมตร");
    		}
    		// to rai
    		else if (mode==4){
    		// Mode 4 passes the input to formatSquareMetresAsRaiNganWa and shows its string result
    		// as rai.
    		String rai = GeoConverter.formatSquareMetresAsRaiNganWa (inputNumber);
    		resultView.setText("= " +rai+ " ไร่");
    		}	
    		// rai to square wa
    		else if (mode==1){
    		// Uses the same decoding as mode 3 without the final ×4, so 2.150 gives 950 square wa.
    		long rai = (int) inputNumber;
    		long roundVal = (int) ((inputNumber-rai)*10);
    		resultView.setText("= " +GeoConverter.formatTwoDecimals.format((inputNumber*1000 - rai*1000 - roundVal*100) + (rai*400 + roundVal*100))+ 
    							" ตารางวา");
    		}
        	// to rai
    		else {
    		// Any mode other than 1, 3 and 4 ends up here, including 0, the field's value before
    		// onCreate sets mode 1.
    		String rai = GeoConverter.formatWaAsRaiNganWa (inputNumber);
    		resultView.setText("= " +rai+ " ไร่");    		
    		}   		
    	}	
	}

	
	/**
	 * Restores the four mode buttons' normal images; onCreate then gives the raiwa button its
	 * alternate image for the starting mode 1.
	 */
	public void setButtonBackgrounds () {
		waraiButton.setBackgroundResource(R.drawable.warai);
		raiwaButton.setBackgroundResource(R.drawable.raiwa);
		meterRaiButton.setBackgroundResource(R.drawable.meterrai);
		raiMeterButton.setBackgroundResource(R.drawable.raimeter);
	}	

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.cv);
		if (!GeoConverter.textCY.equals(GeoConverter.textCZ)) finish();
	    bindViews ();	    
	    setListeners ();
	    inputText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	    mode=1;
	    raiwaButton.setBackgroundResource(R.drawable.raiwa2);
	 
	   
	}

}
