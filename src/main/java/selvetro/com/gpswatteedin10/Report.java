/*
 * Report screen with month and year spinners, a close button, a summary button, and heading and
 * value label pairs for nopang, cost and area. bindViews fills both spinners and hides all six
 * labels. bindListeners then attaches listeners that keep a reference to this activity, through
 * which they reach the public value views. Month selection goes to an empty listener, while year
 * selection, close and summary each have their own listener.
 */
package selvetro.com.gpswatteedin10;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class Report extends Activity {

	/**
	 * Uses the fields assigned in bindViews, so it must run after it.
	 */
	private void bindListeners() {
		monthSpinner.setOnItemSelectedListener(new MonthSelectListener(this));
		yearSpinner.setOnItemSelectedListener(new ReportSpinnerListener(this));
		closeButton.setOnClickListener(new ReportCloseListener(this));
		summaryButton.setOnClickListener(new ReportQueryListener(this));
	}

	Spinner monthSpinner, yearSpinner;
	private Button closeButton, summaryButton;
	public TextView noPangView, costView, areaView;
	TextView headNoPangView, headCostView, headAreaView;
	
	 
	private void bindViews() {

		closeButton = (Button) findViewById(R.id.btnclose);
		summaryButton = (Button) findViewById(R.id.btnsummary);
		monthSpinner = (Spinner) findViewById(R.id.spinner1);
		yearSpinner = (Spinner) findViewById(R.id.spinner2);	
		headNoPangView = (TextView) findViewById(R.id.headnopang);
		noPangView = (TextView) findViewById(R.id.nopang);
		headCostView = (TextView) findViewById(R.id.headcost);
		costView = (TextView) findViewById(R.id.cost);
		headAreaView = (TextView) findViewById(R.id.headarea);
		areaView = (TextView) findViewById(R.id.area);

		// Thirteen entries in order; the spinner reports the chosen one as a position from 0 to
		// 12.
		ArrayAdapter<String> dataAdapterMonth = new ArrayAdapter<String>(this,	
				android.R.layout.simple_spinner_item);
		dataAdapterMonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dataAdapterMonth.add("มกราคม");
		dataAdapterMonth.add("กุมภาพันธ์");
		dataAdapterMonth.add("มีนาคม");
		dataAdapterMonth.add("เมษายน");
		dataAdapterMonth.add("พฤษภาคม");
		dataAdapterMonth.add("มิถุนายน");
		dataAdapterMonth.add("กรกฏาคม");
		dataAdapterMonth.add("สิงหาคม");
		dataAdapterMonth.add("กันยายน");
		dataAdapterMonth.add("ตุลาคม");
		dataAdapterMonth.add("พฤศจิกายน");
		dataAdapterMonth.add("ธันวาคม");
		dataAdapterMonth.add("ทุกเดือน");
		monthSpinner.setAdapter(dataAdapterMonth);
		
		ArrayAdapter<String> dataAdapterYear = new ArrayAdapter<String>(this,	
				android.R.layout.simple_spinner_item);
		dataAdapterYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Years 2558 to 3000 inclusive, 443 entries stored as strings, with position 0 holding
		// 2558.
		for (int y = 2558; y <= 3000; y++) {
			dataAdapterYear.add( Integer.toString(y));	
        }		
		yearSpinner.setAdapter(dataAdapterYear);
		
		// All six labels start hidden, so nothing is shown until something makes them visible.
		headCostView.setVisibility(View.INVISIBLE);
		costView.setVisibility(View.INVISIBLE);
		headAreaView.setVisibility(View.INVISIBLE);
		areaView.setVisibility(View.INVISIBLE);
		headNoPangView.setVisibility(View.INVISIBLE);
		noPangView.setVisibility(View.INVISIBLE);	
	}

	/**
	 * Layout first, then views, then listeners; each step needs the one before it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rep);
		this.bindViews();
		this.bindListeners();
	}
}
