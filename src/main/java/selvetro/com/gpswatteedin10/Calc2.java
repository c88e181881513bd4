/*
 * A calculator screen that keeps a first operand and an operator in fields, and on calculate()
 * parses the display text as the second operand, applies the operator and writes the result back.
 * Button listeners, built in bindListeners with a reference to this activity, drive the shared
 * fields such as displayView, operator, firstOperand and unitMode. unitMode picks one of three
 * ways of reading and showing numbers: plain decimals, areas written as rai.ngan followed by wah
 * digits (turned into square wah by toWahConverted and back by formatArea), or angles (read by
 * GeoConverter.parseCoordinate and shown as degrees, minutes and seconds by formatDegrees). Views
 * must be bound before listeners, and both after setContentView.
 */
package selvetro.com.gpswatteedin10;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class Calc2 extends Activity {

	public TextView line1View, line2View, displayView;
	public Button unitConverterButton;
	public Button digit1Button, digit2Button, digit3Button, digit4Button,digit5Button;
	public Button digit6Button, digit7Button, digit8Button, digit9Button,digit0Button;
	public Button plusButton,minusButton,multiplyButton,divideButton,equalButton,pointButton;
	public Button plusMinusButton,deleteButton,backButton,allClearButton,closeCalcButton;
	public Button generalButton,areaButton,angleButton;
	/**
	 * Degree-minute-second text written by formatDegrees and shown on line1View by showResult in
	 * angle mode.
	 */
	public String detailText = "";
	/**
	 * Text form of the last area, written by formatArea and shown on line1View by showResult in
	 * area mode.
	 */
	public String unitLabel;
	/**
	 * unitMode is 1 for plain numbers, 2 for area and 3 for angle, and any other value turns
	 * inputs into 0; operator uses calculate's codes 1 to 4; pendingFlag is set to 0 by
	 * toStoredValue, convertInput and showResult.
	 */
	int unitMode,operator,pendingFlag,entryState,opState;
	int tempCount;
	long timestamp;
	double firstOperand,secondOperand,resultValue,parsedValue;
	String displayText,lastInputText,convertedText;
	/**
	 * Set by formatArea to -1 for a negative area and to 0 otherwise; formatDegrees uses its own
	 * local variable instead.
	 */
	private int sign;
	
	/**
	 * Looks up widgets in the R.layout.c content view, so it must run after setContentView,
	 * because before that findViewById returns null.
	 */
	private void bindViews() {
		unitConverterButton = (Button) findViewById(R.id.cv);
		digit1Button = (Button) findViewById(R.id.c1);
		digit2Button = (Button) findViewById(R.id.c2);
		digit3Button = (Button) findViewById(R.id.c3);
		digit4Button = (Button) findViewById(R.id.c4);
		digit5Button = (Button) findViewById(R.id.c5);
		digit6Button = (Button) findViewById(R.id.c6);
		digit7Button = (Button) findViewById(R.id.c7);
		digit8Button = (Button) findViewById(R.id.c8);
		digit9Button = (Button) findViewById(R.id.c9);
		digit0Button = (Button) findViewById(R.id.c0);

		deleteButton = (Button) findViewById(R.id.d);
		allClearButton = (Button) findViewById(R.id.ac);
		equalButton = (Button) findViewById(R.id.equal);
		pointButton = (Button) findViewById(R.id.point);
		plusButton = (Button) findViewById(R.id.plus);
		minusButton = (Button) findViewById(R.id.minus);
		multiplyButton = (Button) findViewById(R.id.multiply);
		divideButton = (Button) findViewById(R.id.by);
		backButton = (Button) findViewById(R.id.back);
		plusMinusButton = (Button) findViewById(R.id.minusplus);

		closeCalcButton = (Button) findViewById(R.id.closecal);

		generalButton = (Button) findViewById(R.id.general);
		areaButton = (Button) findViewById(R.id.area);
		angleButton = (Button) findViewById(R.id.angle);

		line1View = (TextView) findViewById(R.id.line1);
		line2View = (TextView) findViewById(R.id.line2);
		displayView = (TextView) findViewById(R.id.showcal);
	}
	
	/**
	 * Each listener receives this activity and works through its public fields and methods; the
	 * close button reacts to touch events rather than clicks.
	 */
	private void bindListeners() {

		unitConverterButton.setOnClickListener(new OpenCvListener(this));   
		
		digit1Button.setOnClickListener(new DigitOneListener(this));
		digit2Button.setOnClickListener(new DigitTwoListener(this));
		digit3Button.setOnClickListener(new DigitThreeListener(this));
		digit4Button.setOnClickListener(new DigitFourListener(this));
		digit5Button.setOnClickListener(new DigitFiveListener(this));
		digit6Button.setOnClickListener(new DigitSixListener(this));
		digit7Button.setOnClickListener(new DigitSevenListener(this));
		digit8Button.setOnClickListener(new DigitEightListener(this));
		digit9Button.setOnClickListener(new Calc2DigitListener(this));
		digit0Button.setOnClickListener(new ZeroButtonListener(this));
		
		deleteButton.setOnClickListener(new ResetListener2(this));
		allClearButton.setOnClickListener(new ClearAllListener(this));
		pointButton.setOnClickListener(new DecimalPointListener(this));
		backButton.setOnClickListener(new BackspaceListener(this));
		equalButton.setOnClickListener(new EqualListener(this));
	
		
		plusButton.setOnClickListener(new AddListener(this));
		minusButton.setOnClickListener(new SubtractListener(this));
		multiplyButton.setOnClickListener(new MultiplyListener(this));
		divideButton.setOnClickListener(new DivideListener(this));
		plusMinusButton.setOnClickListener(new NegateListener(this));

		closeCalcButton.setOnTouchListener(new ExitOnTouchListener(this));
		
		generalButton.setOnClickListener(new ModeNormalListener(this));
		areaButton.setOnClickListener(new ModeFieldListener(this));
		angleButton.setOnClickListener(new ModeAngleListener(this));
	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c);
		this.bindViews();
		this.bindListeners();
		// Starts in plain-number mode with an empty display.
		entryState =1;
		pendingFlag = 0;
		unitMode = 1;
		displayView.setText("");
		// The activity closes straight away unless GeoConverter.textCY equals GeoConverter.textCZ.
		if (!GeoConverter.textCY.equals(GeoConverter.textCZ)) {
			finish();
		}

	}


	/**
	 * Applies operator (1 add, 2 subtract, 3 multiply, 4 divide) to firstOperand and the displayed
	 * value. A display that holds no number, such as the division-by-zero message, computes
	 * nothing.
	 */
	public void calculate() {
		opState = 1;
		displayText = displayView.getText().toString();

		try {
			parsedValue = Double.parseDouble(displayText);
		} catch (NumberFormatException e) {
			return;
		}
		// In area and angle modes the typed value is converted before the arithmetic;
		// toStoredValue decides which operators convert.
		secondOperand = toStoredValue(parsedValue);

		switch (operator) {
		case 1:
			resultValue = firstOperand + secondOperand;
			break;
		case 2:
			resultValue = firstOperand - secondOperand;
			break;
		case 3:
			resultValue = firstOperand * secondOperand;
			break;
		case 4:
			// Division by zero shows a message and clears resultValue, so no earlier result
			// carries into the next operation; pendingFlag stays.
			if (secondOperand == 0) {
				displayView.setText("หาค่าไม่ได้");  //Divide by zero
				resultValue = 0;
				return;
			}
			resultValue = firstOperand / secondOperand;
			break;
		// An operator outside 1 to 4 leaves resultValue as it was, and that earlier value is
		// shown.
		default:
			break;
		}

		showResult( resultValue);
	}

	
	/**
	 * Converts the second operand for the current unitMode. Area and angle inputs are converted
	 * only for add and subtract; multiply and divide use the typed number as entered. Example in
	 * area mode with operator 1: 2.315 becomes about 1115 square wah.
	 */
	private double toStoredValue(double value) {
		switch (unitMode) {
		case 1:
			break;
		case 2:
			if (operator == 1 || operator ==2){
				value = toWahConverted(value); // When It is a plus or minus,
				// Convert the 2nd input value to Square Wah
			};
			break;

		case 3:
			if (operator == 1 || operator ==2){
				value = GeoConverter.parseCoordinate(Double.toString(value)); // When It is a plus or minus,
				// Convert the 2nd input value to Decimal
			};
			break;
		default:
			value = 0;
			break;
		}
		pendingFlag = 0;
		return value;
	}

	/**
	 * Writes the result for the current unitMode. In area mode the square-wah value is multiplied
	 * by 4 and formatArea divides by 1600, so 1115 becomes 4460, giving 2 rai, 3 ngan and about 15
	 * wah and the display "2.31500". An unknown mode writes nothing but still clears pendingFlag.
	 */
	private void showResult(double value) {
		switch (unitMode) {
		case 1:
			displayView.setText(Double.toString(value)); // Show the final
			// result
			break;
		case 2:
			convertedText = this.formatArea(value * 4);
			displayView.setText(convertedText); 
			line1View.setText("= " + unitLabel);
			line2View.setText(" ");
			break;
		case 3:
			convertedText = this.formatDegrees(value);
			displayView.setText(convertedText); // Show the final result
			line1View.setText("= " + detailText);
			line2View.setText(" ");
			break;
		}
		pendingFlag = 0;
	}


	/**
	 * Same conversion as toStoredValue, but for every operator; in area mode 1.15 gives 400 + 100
	 * + 50 = about 550 square wah.
	 */
	public double convertInput(double value) {
		switch (unitMode) {
		case 1:
			break;
		case 2:
			value = toWahConverted(value);
			break;
		case 3:
			value = GeoConverter.parseCoordinate(Double.toString(value));
			break;
		default:
			value = 0;
			break;
		}
		pendingFlag = 0;
		return value;
	}

	
	/**
	 * Reads the integer part as rai, the first decimal digit as ngan and the next two digits as
	 * wah, then totals square wah at 400 per rai and 100 per ngan. Digits past the third decimal
	 * stay as the fractional part of z, which is narrowed to float.
	 */
	private double toWahConverted(double value) {
		long x = (long) value;
		long y = (long) ((value - x) * 10);
		double z = value * 1000 - x * 1000.0 - y * 100.0;
		return (400.0 * x) + (100.0 * y) + (float) z;
	}

	/**
	 * Splits decimal degrees into whole degrees, minutes and seconds; for example, 12.5 gives 12,
	 * 30 and 0. Returns a packed form made of the degrees, a dot, then the formatted minutes and
	 * seconds, and stores the spaced degree-minute-second text in detailText. Both outputs get a
	 * leading minus for negative input.
	 */
	public String formatDegrees(double value) {
		int sign = 1;
		if (Math.signum(value) == -1) {
			value = -value;
			sign = -1;
		}
		int dd = (int) value;
		int mm = (int) ((value - (int) dd) * 60);
		double ss = (((value - (int) dd) * 60) - mm) * 60;
		
		// When the seconds format as 60, a minute is carried; a minute count that then formats as
		// 60 carries a degree, so a seconds carry can cascade into the degrees.
		if (GeoConverter.formatTwoDigits.format(ss).compareTo("60") == 0) {
			ss = 0;
			mm = mm + 1;
		}
		if (GeoConverter.formatTwoDigits.format(mm).compareTo("60") == 0) { 
			dd = dd + 1;
			mm = 0;
		}
		
		String dms = new StringBuilder().append(
				GeoConverter.formatInteger.format(dd)).append("  ํ   ").append(
				GeoConverter.formatTwoDigits.format(mm)).append("' ")
		.append(GeoConverter.formatTwoDigits.format(ss)).append("\"")
		.toString();

		String dec = new StringBuilder()
		.append(GeoConverter.formatInteger.format(dd))
		.append(".")
		.append(GeoConverter.formatTwoDigits.format(mm))
		.append(GeoConverter.formatTwoDigits.format(ss)).toString();

		if (sign == -1) {
			detailText = new StringBuilder("-").append(dms).toString();
			dec = new StringBuilder("-").append(GeoConverter.formatInteger.format(dd))
			.append(".")
			.append(GeoConverter.formatTwoDigits.format(mm))
			.append(GeoConverter.formatTwoDigits.format(ss)).toString();
		} else detailText = dms;
		// Zero input replaces both outputs with fixed text.
		if (value == 0) {
			dec = "0.0000";
			detailText = "0  ํ   ";
		}
		return dec;

	}

	// Returns square wah as rai.ngan+wah digits; unitLabel gets the Thai text form
	public String formatArea(double value) {
		// Reset on each call so that an earlier negative area does not carry into this one.
		sign = 0;
		if (Math.signum(value) == -1) {
			value = -value;
			sign = -1 ;
		}

		// showResult passes four times the square-wah total, so dividing by 1600 gives rai, the
		// remaining fraction times 4 gives ngan, and what is left after that times 100 gives wah.
		int raiIn = (int) (value / 1600);
		int nganIn = (int) ((value / 1600 - raiIn) * 4);
		double wahIn = ((((value / 1600) - raiIn) * 4) - nganIn) * 100;

		
		// Rounding can bring wah up to 100 in the two-decimal text; that amount is carried into
		// ngan, and 4 ngan then carry into rai.
		if (GeoConverter.formatTwoDecimals.format(wahIn).equals(GeoConverter.formatTwoDecimals.format(100))) {
			wahIn = 0;
			nganIn = nganIn +1;
		}
		
		if (GeoConverter.formatInteger.format(nganIn).equals("4")) {
			nganIn = 0; 
			raiIn = raiIn +1;
		}
		
		// Wah rounded to hundredths as a whole number; for example, 5.25 becomes 525. It is used
		// as the digits after rai.ngan in the display form.
		int wah = (int) (wahIn*100 + 0.5);

		// Also publishes the rai-ngan-wah text through the shared GeoConverter.resultText.
		GeoConverter.resultText = new StringBuilder()
		.append(Integer.toString(raiIn)).append("-")
		.append(Integer.toString(nganIn)).append("-")
		.append(GeoConverter.formatTwoDecimals.format(wahIn)).toString();

		String area = "0";

		// The eight branches below cover each mix of zero and nonzero rai, ngan and wah, and
		// exactly one matches. Parts that are zero are dropped from unitLabel, and the display
		// form pads wah under 10 with a zero, so 2 rai, 3 ngan and 5.25 wah give 2.30525.
		if ((raiIn != 0 ) & ( nganIn != 0) & ( wahIn != 0)){
			unitLabel = new StringBuilder().append(Integer.toString(raiIn)).append(" ไร่ ")
			.append(Integer.toString(nganIn)).append(" งาน ")
			.append(GeoConverter.formatTwoDecimals.format(wahIn)).append(" ตร.วา").toString();
			if (wahIn < 10) {
				area = new StringBuilder().append(raiIn).append(".").append(nganIn)
				.append("0").append(wah).toString();
			} else area = new StringBuilder().append(raiIn).append(".").append(nganIn)
			.append(wah).toString();
		}

		// With no ngan, a zero is written in its place: 2 rai and 15 wah give 2.01500.
		if ((raiIn != 0 ) & ( nganIn == 0) & ( wahIn != 0)){
			unitLabel = new StringBuilder().append(Integer.toString(raiIn)).append(" ไร่  ")
			.append(GeoConverter.formatTwoDecimals.format(wahIn)).append(" ตร.วา").toString();
			if (wahIn < 10) {
				area = new StringBuilder().append(raiIn).append(".00").append(wah).toString();
			} else area = new StringBuilder().append(raiIn).append(".0").append(wah).toString();
		}

		if ((raiIn != 0) & ( nganIn != 0) & ( wahIn == 0)){
			unitLabel = new StringBuilder().append(Integer.toString(raiIn)).append(" ไร่  ")
			.append(Integer.toString(nganIn)).append(" งาน ").toString();
			area = new StringBuilder().append(raiIn).append(".").append(nganIn).toString();
		}

		if ((raiIn == 0) & ( nganIn != 0) & ( wahIn != 0)){
			unitLabel = new StringBuilder().append(Integer.toString(nganIn)).append(" งาน ")
			.append(GeoConverter.formatTwoDecimals.format(wahIn)).append(" ตร.วา").toString();
			if (wahIn < 10) {
				area = "0."  + nganIn + "0" + wah ;
			} else area = "0."  + nganIn + wah;
		}

		if ((raiIn == 0) & ( nganIn == 0) & ( wahIn != 0)){
			unitLabel = new StringBuilder().append(GeoConverter.formatTwoDecimals.format(wahIn)).append(" ตร.วา").toString();
			if (wahIn < 10) {
				area = "0.00"  + wah ;
			} else area = "0.0"  + wah;
		}

		if ((raiIn == 0) & ( nganIn != 0) & ( wahIn == 0)){
			unitLabel = new StringBuilder().append(Integer.toString(nganIn)).append(" งาน").toString();
			area = "0."  + nganIn;
		}

		if ((raiIn != 0) & ( nganIn == 0) & ( wahIn == 0)){
			unitLabel = new StringBuilder().append(Integer.toString(raiIn)).append(" ไร่ ").toString();
			area = Integer.toString(raiIn);
		}

		if ((raiIn == 0) & ( nganIn == 0) & ( wahIn == 0)){
			unitLabel = new StringBuilder().append(GeoConverter.formatInteger.format(wahIn)).append(" ตร.วา").toString();
			area = "0";
		}

		// Negative input gets a minus on both the label and the display form.
		if (sign ==  -1) {
			unitLabel = new StringBuilder().append("-").append(unitLabel).toString();
			area = new StringBuilder().append("-").append(area).toString();
		}
		return area;
	}

}
