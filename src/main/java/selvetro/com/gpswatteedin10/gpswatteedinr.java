/*
 * Runs a GPS land-measuring screen. On start it compares a registration code stored in preferences
 * with one derived from the device, and only on a match does it show the map controls and request
 * GPS updates. addPoint reads the current latitude, longitude and elevation fields and shifts them
 * with shiftDatum. It then projects them with setEllipsoid and computeUtm, scales them with
 * computeVertexScaleFactors and accumulateTotals, and stores the result as a point and a polygon
 * vertex, which removeLastPoint undoes. Points, polygons, running sums and labels all live in
 * static GeoConverter fields shared with the listener classes. saveFile and loadFile write and
 * read one line-based ".gps" job format, and exportTextFile writes a plain point list.
 */
package selvetro.com.gpswatteedin10;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Every listener below is built with this activity, so the public fields here are the state those
 * listeners and the menu handlers act on.
 */
public class gpswatteedinr extends Activity {
	/**
	 * Collects the decoded 50-character chunks of the "dd3" preference in onCreate, and becomes
	 * textCZ. It is only appended to, and onCreate fills it once per activity instance.
	 */
	private String decodedBuffer = "";
	private LocationManager locationManager;
	private LocationListener locationListener;
	protected String savedTitle;
	protected int state;
	protected String savedMessage;
	public SurfaceView mapView;
	public TextView latLongText;
	/**
	 * Point scale factor from computeUtm, rounded there to eight decimals.
	 */
	public  double scale;
	/**
	 * latitude, longitude and elevation hold the current fix, and addPoint copies them into the
	 * next point slot. Nothing in this class assigns them.
	 */
	public double latitude;
	public double longitude;
	public double elevation;
		float accuracy;
	/**
	 * The ellipsoid parameters and series coefficients from here down to
	 * footpointPowerCoefficient4 are all set together by setEllipsoid and read by computeUtm.
	 * Calling computeUtm before any setEllipsoid would use zeros.
	 */
	public double semiMajorAxis;
	public double inverseFlattening;
	public double flattening;
	public double eccentricitySquared;
	public double secondEccentricitySquared;
	public double semiMinorAxis;
	public double meridianArcConstant;
	public double arcCoefficient1;
	public double arcCoefficient2;
	public double arcCoefficient3;
	public double footpointCoefficient1;
	public double footpointCoefficient2;
	public double footpointCoefficient3;
	public double arcPowerCoefficient1;
	public double arcPowerCoefficient2;
	public double arcPowerCoefficient3;
	public double arcPowerCoefficient4;
	public double footpointPowerCoefficient1;
	public double footpointPowerCoefficient2;
	public double footpointPowerCoefficient3;
	public double footpointPowerCoefficient4;
	/**
	 * easting, northing and convergence are the outputs of the last computeUtm call. addPoint
	 * copies easting and northing out straight away, so a later call overwrites them.
	 */
	public double easting;
	public double northing;
	public double convergence;
	public String pointLabel;
	public String pickedFileName;
	/**
	 * UTM zone used by computeUtm. addPoint picks 47 or 48 on the first point of a job, loadFile
	 * replaces it from the file, and several methods reset a zero back to 47.
	 */
	public int utmZone=47;
	public Button pakmudButton;
	public Button backPakmudButton;
	public Button pakmudComputeButton;
	public Button inButton;
	public Button outButton;
	public Button calButton;
	public Button backButton3;
	public Button boxButton;
	public Button backButton;
	public Button askDistButton;
	public Button cancelAskDistButton;
	public int calcMode=2;
	public ImageView northImage;
	String pendingText ="";
	 public SharedPreferences prefs;
	 public SharedPreferences settingsPrefs;
	 public ImageView saveImage;
	 public String deviceSignature;
	 public AlertDialog.Builder deleteDialogBuilder;
	 public Dialog openDialog;
	 public ListView deleteListView;
	 public String[] deleteFileNames;
	 public ArrayList deleteFileList;
	 public File externalDir;
	 public String gpsFolderPath;
	 public boolean gpsFolderExists;
	 public File gpsFolder;
	 String formattedText;
     InputStream fileStream = null;
     String pendingLabel = null;
     String pendingName = null;
     /**
      * Splits a saved "a,b" line into firstField and secondField, and ignores any fields after the
      * second. For example "1.5,2.0" gives "1.5" and "2.0". A line with no comma makes parts[1]
      * throw ArrayIndexOutOfBoundsException, and inside loadFile that ends the load.
      */
     private void splitPair(String text) {
     	String[] parts = text.split(",");
     	firstField=parts[0];
     	secondField=parts[1];

}
     /**
      * firstField and secondField hold the result of the last splitPair call only, so each must be
      * read right after the split that filled it.
      */
     public String firstField;
     public String secondField;

     /**
      * Parses a count and accepts it only in 0..max. For example, with max 10, "5" returns 5,
      * while "11" and "-1" throw NumberFormatException. Non-numeric text throws the same exception
      * from parseInt.
      */
     private static int parseCount(String text, int max) {
     	int value = Integer.parseInt(text);
     	if (value < 0 || value > max) {
     		throw new NumberFormatException("count out of range: " + value);
     	}
     	return value;
     }

     /**
      * Returns the smallest length passed, for example 1001 and 1000 give 1000. With no arguments
      * it returns Integer.MAX_VALUE.
      */
     private static int shortest(int... lengths) {
     	int min = Integer.MAX_VALUE;
     	for (int length : lengths) {
     		min = Math.min(min, length);
     	}
     	return min;
     }
      
 	/**
 	 * Exact inverse of accumulateTotals. It relies on vertexElevationFactor and vertexGridFactor still holding the values
 	 * added for the vertex being removed.
 	 */
 	private void revertTotals()
 	{
 		GeoConverter.elevationFactorSum=GeoConverter.elevationFactorSum-GeoConverter.vertexElevationFactor;
 		GeoConverter.gridFactorSum=GeoConverter.gridFactorSum-GeoConverter.vertexGridFactor;
 		// The counts are decremented with no floor, so calling this more often than
 		// accumulateTotals drives them below zero.
 		GeoConverter.elevationFactorCount=GeoConverter.elevationFactorCount-1;
 		GeoConverter.gridFactorCount=GeoConverter.gridFactorCount-1;
 	}
 	/**
 	 * Must run after setContentView, because findViewById only searches the layout that is already
 	 * inflated. The two output TextViews go into static GeoConverter fields so the listener
 	 * classes and computations can write messages to them.
 	 */
 	private void bindViews() {
 		 mapView = (SurfaceView) findViewById(R.id.SurfaceView01);
 		inButton = (Button) findViewById(R.id.in);
 		outButton = (Button) findViewById(R.id.out);
 		backButton3 = (Button) findViewById(R.id.backview3);
 		backButton = (Button) findViewById(R.id.backview);
 		askDistButton = (Button) findViewById(R.id.askdist);
 		boxButton = (Button) findViewById(R.id.box);
 		calButton = (Button) findViewById(R.id.cal);
 		saveImage = (ImageView) findViewById(R.id.save);
 		pakmudButton = (Button) findViewById(R.id.pakmud);
 		backPakmudButton = (Button) findViewById(R.id.backpakmud);
 		pakmudComputeButton = (Button) findViewById(R.id.pakmudcompute);
 		cancelAskDistButton = (Button) findViewById(R.id.cancelaskdist);
 	GeoConverter.outputLabel = (TextView) findViewById(R.id.one);
 		GeoConverter.detailLabel = (TextView) findViewById(R.id.two);
 		latLongText = (TextView) findViewById(R.id.showlatlong);
 		northImage = (ImageView) findViewById(R.id.ImageView01);

 	}

 	/**
 	 * Depends on bindViews having run first. Otherwise every button is null and setOnClickListener
 	 * throws NullPointerException. Each listener receives this activity so it can reach the fields
 	 * and methods above.
 	 */
 	private void bindListeners() {
 		saveImage.setOnClickListener(new MenuButtonListener(this));
 		cancelAskDistButton.setOnClickListener(new MenuToggleListener(this));
 		pakmudButton.setOnClickListener(new StartStopClickListener(this));
 		backPakmudButton.setOnClickListener(new RunActionListener(this));
 		pakmudComputeButton.setOnClickListener(new StartActionListener(this));
 		inButton.setOnClickListener(new ZoomInListener(this));
 		boxButton.setOnClickListener(new ResetListener(this));
 		backButton.setOnClickListener(new UndoListener(this));
 		backButton3.setOnClickListener(new ZoomResetListener(this));
 		calButton.setOnClickListener(new OpenCalc2Listener(this));
 		askDistButton.setOnClickListener(new CancelDistanceListener(this));
 		outButton.setOnClickListener(new ZoomOutListener(this));
 		mapView.setOnTouchListener(new NoopTouchListener(this));
 	}
	    /**
	     * Builds the About dialog by hand as a vertical LinearLayout: launcher icon, bold title,
	     * credit lines and a link. The single negative button closes it through DismissListener.
	     */
	    private void showAbout() {
			   AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LinearLayout lila1= new LinearLayout(this);
        lila1.setOrientation(LinearLayout.VERTICAL);
ImageView imView = new ImageView(this);
   imView.setImageResource(R.drawable.ic_launcher);
   imView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
   lila1.addView(imView);
   TextView tvw = new TextView(this);
   tvw.setText("โปรแกรมจีพีเอสวัดที่ดิน Demo V10+");
   tvw.setTypeface(null, Typeface.BOLD);
   tvw.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
   tvw.setTextColor(Color.rgb(52, 216, 213));
   tvw.setGravity(Gravity.CENTER_HORIZONTAL);
   tvw.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
   lila1.addView(tvw);
   TextView tvw2 = new TextView(this);
   tvw2.setText("พัฒนาโดย");
   tvw2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
   tvw2.setGravity(Gravity.CENTER_HORIZONTAL);
   tvw2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
   lila1.addView(tvw2);
   TextView tvw4 = new TextView(this);
   tvw4.setText("สมชาย ใจดี");
   tvw4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
   tvw4.setGravity(Gravity.CENTER_HORIZONTAL);
   tvw4.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
   lila1.addView(tvw4);
   TextView tvw5 = new TextView(this);
   tvw5.setText("โทร 080 0000000");
   tvw5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
   tvw5.setGravity(Gravity.CENTER_HORIZONTAL);
   tvw5.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
   lila1.addView(tvw5);
   TextView tvw3 = new TextView(this);
   tvw3.setText(Html
		   .fromHtml("<a href=\"http://www.landsurvey.example\">www.landsurvey.example</a> "));
     // LinkMovementMethod is what makes the anchor in the HTML text respond to taps. Without it
     // the link is shown but does nothing.
     tvw3.setMovementMethod(LinkMovementMethod.getInstance());
   tvw3.setTextColor(Color.rgb(124, 10, 32));
   tvw3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
   tvw3.setGravity(Gravity.CENTER_HORIZONTAL);
   tvw3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
   lila1.addView(tvw3);
   dialog.setView(lila1);
        dialog.setNegativeButton("ปิด", new DismissListener(this));
        dialog.show();
  }
	    /**
	     * Proposes a default job name and asks for a file name. The text field goes to
	     * NewWorkListener on the negative button, while the positive button only gets
	     * IgnoreListener. The counter is read here but not stored, so opening the dialog twice
	     * proposes the same name.
	     */
	    private void showNewFileDialog() {
	    	if (utmZone == 0) { utmZone = 47; };
	    	AlertDialog.Builder adb1;Calendar cal = Calendar.getInstance();
	    	int Y = cal.get(Calendar.YEAR);
	    	int M = cal.get(Calendar.MONTH);
	    	int D = cal.get(Calendar.DAY_OF_MONTH);
	    	String M1="";
	    	// Converts the year to the other calendar. For example 2567 minus 543 is 2024, which
	    	// is above 1900, so 2024 is used. 2024 minus 543 is 1481, not above 1900, so 543 is
	    	// added to give 2567.
	    	if ((Y-543)>1900){
	    		Y=Y-543;
	    	}
	    	else{
	    	Y=Y+543;
	    	}
	    	// Calendar.MONTH is zero-based, so case 0 is January. Each case picks a short Thai
	    	// month label for the file name.
	    	switch (M)
	    	{
	    	case 0:M1="มค.";
	    	break;
	    	case 1:M1="กพ.";
	    	break;
	    	case 2:M1="มีค.";
	    	break;
	    	case 3:M1="เมย.";
	    	break;
	    	case 4:M1="พค.";
	    	break;
	    	case 5:M1="มิย.";
	    	break;
	    	case 6:M1="กค.";
	    	break;
	    	case 7:M1="สค.";
	    	break;
	    	case 8:M1="กย.";
	    	break;
	    	case 9:M1="ตค.";
	    	break;
	    	case 10:M1="พย.";
	    	break;
	    	case 11:M1="ธค.";
	    	break;
	    	}
	    	// "a1" is the job counter, 0 when it was never saved. With counter 4 on day 5 of
	    	// March, the proposed name is the prefix, then "5(5", the March label, the converted
	    	// year and ")".
	    	GeoConverter.intQ=prefs.getInt("a1", 0);
	 	   GeoConverter.sourceText="งาน"+Integer.toString(GeoConverter.intQ+1)+"("+Integer.toString(D)+M1+Integer.toString(Y)+")";
	      adb1 =new AlertDialog.Builder(this);
	      adb1.setTitle("สร้างไฟล์ใหม่");
	      adb1.setMessage("ชื่อไฟล์");
	      final EditText input = new EditText(this);
	      adb1.setView(input);
	      input.setText(GeoConverter.sourceText);
	      adb1.setPositiveButton("ยกเลิก",new IgnoreListener(this));
	      adb1.setNegativeButton("ตกลง", new NewWorkListener(this, input));
	   adb1.show();
	   }
	    /**
	     * Reads a ".gps" job file in exactly the order saveFile writes it, so the two methods must
	     * change together. The first line is a header and is skipped. A missing line (null) leaves
	     * the matching fields as they were. Any parse or I/O error stops the load at that point
	     * and is only printed, so the fields keep whatever was read up to then. The file is closed
	     * either way.
	     */
	    final void loadFile()
	    {
	    	FileInputStream inputStream = null;
	    	try { 
	    		// Runs only when external storage is mounted. Otherwise the method returns without
	    		// reading anything or showing a message.
	    		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
	    		String PATH =Environment.getExternalStorageDirectory()+"/งาน/";
		   		File directs = new File(PATH);
	    		if (!directs.exists()) {
	   			 // Creates the job folder if needed, so a first open fails on the missing file
	   			 // rather than the folder. A missing file throws FileNotFoundException, which the
	   			 // catch below prints.
	   			 directs.mkdirs(); 
	     	}
	    		inputStream =new FileInputStream(PATH+GeoConverter.sourceText+".gps");
	    		
                 String temptext="";
	    	         DataInputStream in = new DataInputStream(inputStream);

	    	     BufferedReader br = new BufferedReader(new InputStreamReader(in));

	    	         // Skips the header line that saveFile writes first. Its text is never
	    	         // checked.
	    	         br.readLine();
	    	         
	    	         temptext = br.readLine();
                 if (temptext != null){
                 splitPair(temptext);
                 GeoConverter.fitScale=Float.parseFloat(firstField);
	    	            GeoConverter.scaleAU=Float.parseFloat(secondField);
	    	            } 
	    	         temptext = br.readLine();
	    	         if (temptext != null){
	    	        	 splitPair(temptext);
	    	        GeoConverter.viewMinNorthing=Double.parseDouble(firstField);
	    	        GeoConverter.viewMinEasting=Double.parseDouble(secondField);
	    	    }
	    	         temptext = br.readLine();
	    	         if (temptext != null){
	    	        	 splitPair(temptext);
	    	        	 GeoConverter.viewMaxNorthing=Double.parseDouble(firstField);

	    	        	 GeoConverter.viewMaxEasting=Double.parseDouble(secondField);
	    	        	 }
	    	         temptext = br.readLine();
	    	         if (temptext != null){
	    	         utmZone=Integer.parseInt(temptext);
	    	    }
	    	        GeoConverter.viewMaxNorthing.doubleValue(); 
	    	         temptext = br.readLine();
	    	         if (temptext != null){
	    	        // nextPoint is one more than the number of points, which sit at indexes
	    	        // 1..nextPoint-1. Capping it at the shortest per-point array keeps index nextPoint-1
	    	        // below every array length. A negative, too large or non-numeric count throws,
	    	        // and the catch below ends the load.
	    	        GeoConverter.nextPoint=parseCount(temptext, shortest(GeoConverter.pointLabels.length, GeoConverter.pointHeights.length,
	    	        		GeoConverter.pointNorthings.length, GeoConverter.pointEastings.length, GeoConverter.pointLatitudes.length,
	    	        		GeoConverter.pointLongitudes.length, GeoConverter.pointWidths.length, GeoConverter.lineWidths.length));
	    	    }
	    	         // Points use two passes, matching saveFile. First come three lines per point
	    	         // (label and height, northing and easting, latitude and longitude), then one
	    	         // line per point with pointWidths and lineWidths. With nextPoint 4 that is 9
	    	         // lines followed by 3.
	    	         if (GeoConverter.nextPoint>1){
	    	         for (int c=1;c<=GeoConverter.nextPoint-1;c++){
	    	             temptext = br.readLine();
	    	             if (temptext != null)
	    	           		{  
	    	        	 	splitPair(temptext);
	    	        	 	GeoConverter.pointLabels[c]=firstField;
	    	        	 	GeoConverter.pointHeights[c]=Double.parseDouble(secondField);
	    	           		}
	    	             temptext = br.readLine();
	    	             if (temptext != null){
	    	            	 splitPair(temptext);
	    	            GeoConverter.pointNorthings[c]=Double.parseDouble(firstField);
	    	            GeoConverter.pointEastings[c]=Double.parseDouble(secondField);
	    	        }
	    	    	     temptext = br.readLine();
	    	    	     if (temptext != null){
	    	    	    	 splitPair(temptext);
	    	            GeoConverter.pointLatitudes[c]=Double.parseDouble(firstField);
	    	            GeoConverter.pointLongitudes[c]=Double.parseDouble(secondField);
	    	    	 }
	    	    	 }
	    	     for (int c=1;c<=GeoConverter.nextPoint-1;c++){
	    	         temptext = br.readLine();
	    	         if (temptext != null){
	    	        	 splitPair(temptext);
	    	        	 GeoConverter.pointWidths[c]=Double.parseDouble(firstField);
	    	        GeoConverter.lineWidths[c]=Double.parseDouble(secondField);
	    	    	       }
	    	     }
	    	    }
	    	         // After the points come currentPolygon and indexZ, one line each.
	    	         temptext = br.readLine();
	    	    	   if (temptext != null){
	    	    	       // The polygon loops run up to currentPolygon inclusive, so the cap is the
	    	    	       // shortest per-polygon array length minus one. For example, arrays of
	    	    	       // length 11 allow at most 10.
	    	    	       GeoConverter.currentPolygon = parseCount(temptext, shortest(GeoConverter.nextVertex.length,
	    	    	    		   GeoConverter.polygonElevationFactors.length, GeoConverter.polygonGridFactors.length, GeoConverter.vertexNorthings.length,
	    	    	    		   GeoConverter.vertexEastings.length, GeoConverter.centroidNorthings.length, GeoConverter.centroidEastings.length,
	    	    	    		   GeoConverter.polygonAreas.length, GeoConverter.polygonRates.length) - 1);
                                       }
	    	    	     temptext = br.readLine();
	    	    	 if (temptext != null){
	    	    	GeoConverter.indexZ = Integer.parseInt(temptext);
	    	    	                 }
	    	    	    // The polygon sections are guarded by currentPolygon > 1 here and in
	    	    	    // saveFile, so with a single polygon no vertex, centroid or area lines are
	    	    	    // written or read.
	    	    	    if (GeoConverter.currentPolygon >1) {
	    	    for (int a=1;a<=GeoConverter.currentPolygon;a++){
	    	        temptext = br.readLine();
	    	        if (temptext != null){
	    	        // The vertex loop below runs up to nextVertex inclusive, so the cap is the
	    	        // shorter row length minus one. Rows of 1001 allow at most 1000.
	    	        GeoConverter.nextVertex[a]=parseCount(temptext, shortest(GeoConverter.vertexNorthings[a].length, GeoConverter.vertexEastings[a].length) - 1);
                        }
	    	    temptext = br.readLine();
	    	    if (temptext != null){   
	    	splitPair(temptext);
	    	GeoConverter.polygonElevationFactors[a]=Double.parseDouble(firstField);
	    	GeoConverter.polygonGridFactors[a]=Double.parseDouble(secondField);
	    	                     }
	    	     if (GeoConverter.nextVertex[a] >1) {
	    	     for (int b=1;b<=GeoConverter.nextVertex[a];b++){
	    	             temptext = br.readLine();
	    	            if (temptext != null){  
	    	            	splitPair(temptext);
	    	GeoConverter.vertexNorthings[a][b]=Double.parseDouble(firstField);
	    	GeoConverter.vertexEastings[a][b]=Double.parseDouble(secondField);
                        }
                    }
                    }
                    }
            }
            // Centroids of all polygons follow as one block, then areas and rates as another. The
            // two blocks must stay in this order to match saveFile.
            if (GeoConverter.currentPolygon >1){
	     for (int a=1;a<=GeoConverter.currentPolygon;a++){
	          temptext = br.readLine();
	    if (temptext != null){
	       splitPair(temptext);
	       GeoConverter.centroidNorthings[a]=Double.parseDouble(firstField);
	   GeoConverter.centroidEastings[a]=Double.parseDouble(secondField);
	                        }
	                    }
	                    }
	    	    if (GeoConverter.currentPolygon >1){
	    	 for (int a=1;a<=GeoConverter.currentPolygon;a++){
	    	     temptext = br.readLine();
	    	        if (temptext != null){
	    	            splitPair(temptext);
	    	            GeoConverter.polygonAreas[a]=Double.parseDouble(firstField);
	    	        GeoConverter.polygonRates[a]=Double.parseDouble(secondField);
	    	                             }
	            }
	            }
	    	    	 // Asks the map to redraw with the loaded coordinates.
	    	    	 mapView.invalidate();
	    	    	 if (GeoConverter.currentPolygon >1){
		    	    	// Reports polygon 1 only. Income is |area| / 1600 × rate. For example an
		    	    	// area of -3200 with rate 500 gives 3200 / 1600 × 500 = 1000.
		    	    	GeoConverter.outputLabel.setText(" เนื้อที่ ="+GeoConverter.formatAreaText(Math.abs(GeoConverter.polygonAreas[1])));
		    	        	GeoConverter.detailLabel.setText(" รายได้ ="+GeoConverter.formatTwoDecimalsWithComma.format((Math.abs(GeoConverter.polygonAreas[1] ) / 1600) * GeoConverter.polygonRates[1])+ " บาท");
	    	}Toast.makeText(getBaseContext(), "เปิดไฟล์ " + GeoConverter.sourceText, Toast.LENGTH_SHORT).show();
		  // Only reached when every read and parse above succeeded. The job is then treated as a
		  // closed plot and the three measuring buttons are hidden.
		  GeoConverter.plotClosed=1;
		  pakmudButton.setVisibility(View.INVISIBLE);
		  backPakmudButton.setVisibility(View.INVISIBLE);
		  pakmudComputeButton.setVisibility(View.INVISIBLE);
	    	}
	    	} 
	    	catch (Exception e) { 
	    	        e.printStackTrace(); 
	    	}
	    	finally {
	    		// Closing the FileInputStream releases the file whether or not loading succeeded.
	    		// The reader wrappers around it are not closed separately.
	    		try { if (inputStream != null) inputStream.close(); } catch (Exception e) { e.printStackTrace(); }
	    	}
}
	    /**
	     * Writes the job to "<sourceText>.gps" in the order loadFile expects. It also saves the
	     * last rate and measure mode to preferences, may update the job counter, and adds a
	     * summary row through MemberDatabase. Any exception is shown as a toast with its message.
	     */
	    final void saveFile()
	    {
	    	    	try { 
	    			        FileOutputStream fOut=null;
						if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
						String PATH =Environment.getExternalStorageDirectory()+"/งาน/";
							File file0 = new File(PATH);
							
							if (!file0.exists()) {
							   file0.mkdirs(); 
							}
							File file = new File(PATH+GeoConverter.sourceText+".gps");
			    		// If the file already exists, createNewFile just returns false, and the
			    		// FileOutputStream then truncates it, so saving again replaces the whole
			    		// job.
			    		file.createNewFile();
			    		fOut = new FileOutputStream(file);
				    	        OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
				    	        // Header line, which loadFile skips without checking.
				    	        myOutWriter.write("GPSWATTEEDIN v1"+ "\r\n");
				    	       String strs1 = Float.toString(GeoConverter.fitScale);
				    	        String strs2 = Float.toString(GeoConverter.scaleAU);
				    	        myOutWriter.write(strs1+","+strs2+"\r\n");
				    	        strs1 = Double.toString(GeoConverter.viewMinNorthing);
				    	         strs2 = Double.toString(GeoConverter.viewMinEasting);
				    	        myOutWriter.write(strs1+","+strs2+"\r\n");
				    	        strs1 = String.valueOf(GeoConverter.viewMaxNorthing);
				    	         strs2 = Double.toString(GeoConverter.viewMaxEasting);
				    	        myOutWriter.write(strs1+","+strs2+"\r\n");
				    	        String strs3 = Integer.toString(utmZone);
				    	         myOutWriter.write(strs3 + "\r\n");
				    	        GeoConverter.viewMaxNorthing.doubleValue(); 
				    	        // The counter is only written back when the stored value equals
				    	        // intQ or is one less. For example, stored 4 with intQ 5 stores 5,
				    	        // while stored 2 with intQ 5 leaves it. intQ is put back to its
				    	        // value from before the call in every case.
				    	        int nx = GeoConverter.intQ;
				    	        GeoConverter.intQ=prefs.getInt("a1", 0);
				    	        SharedPreferences.Editor editor1 = prefs.edit();
				    	        // "a2" holds the last rate as text, and showWageDialog shows it as
				    	        // the default.
				    	        String ang90 = Double.toString(GeoConverter.lastRate);
				    	        editor1.putString("a2", ang90);
				    	        editor1.commit();
			    	        SharedPreferences.Editor editor0 = prefs.edit();
			    	        if (editor0!=null) { 
			    	        	// "a3" keeps the current mode in measureMode.
			    	        	String mulist = Integer.toString(GeoConverter.measureMode);
				    	        editor0.putString("a3", mulist);
				    	      }
			    	        else { GeoConverter.measureMode=2;
			    	        }
				    	        editor0.commit();
			    	        boolean fbool = nx==GeoConverter.intQ;
			    	        boolean sbool = GeoConverter.intQ==nx-1;
			    	        if (fbool|sbool){
			    	        	GeoConverter.intQ=nx;
					    	        editor1.putInt("a1", GeoConverter.intQ);
					    	        editor1.commit();
			    	        }
			    	        GeoConverter.intQ=nx;
					        // nextPoint goes out as is, which is one more than the number of
					        // points.
					        String number2 = Integer.toString(GeoConverter.nextPoint);
					        
					        myOutWriter.write(number2+"\r\n");
					        // Points are written as three lines each for indexes 1..nextPoint-1, then
					        // a second pass writes one pointWidths/lineWidths line per point. loadFile
					        // reads them in these same two passes.
					        if (GeoConverter.nextPoint>1){
					        for (int c=1;c<=GeoConverter.nextPoint-1;c++){
					        myOutWriter.write(GeoConverter.pointLabels[c]+","+GeoConverter.pointHeights[c]+"\r\n");
					        	 myOutWriter.write(GeoConverter.pointNorthings[c]+","+GeoConverter.pointEastings[c]+"\r\n");
					        	  myOutWriter.write(GeoConverter.pointLatitudes[c]+","+GeoConverter.pointLongitudes[c]+"\r\n");
					                }
					        for (int c=1;c<=GeoConverter.nextPoint-1;c++){
					        myOutWriter.write(GeoConverter.pointWidths[c]+","+GeoConverter.lineWidths[c]+"\r\n");
					                }
					           
					    }
					    
					    String number1 = Integer.toString(GeoConverter.currentPolygon);
					    myOutWriter.write(number1+"\r\n");
					    String number8 = Integer.toString(GeoConverter.indexZ);
					    myOutWriter.write(number8+"\r\n");
					   
					    if (GeoConverter.currentPolygon >1) {
					    	for (int a=1;a<=GeoConverter.currentPolygon;a++){
					    		 number2 = Integer.toString(GeoConverter.nextVertex[a]);
					        	 myOutWriter.write(number2+"\r\n");
							    myOutWriter.write(GeoConverter.polygonElevationFactors[a]+","+GeoConverter.polygonGridFactors[a]+"\r\n");
							    if (GeoConverter.nextVertex[a] >1) {
						    		for (int b=1;b<=GeoConverter.nextVertex[a];b++){
							    
							    myOutWriter.write(GeoConverter.vertexNorthings[a][b]+","+GeoConverter.vertexEastings[a][b]+"\r\n");
						       
					        	}        }   
					            }
					            }
					        		        	   
					 if (GeoConverter.currentPolygon >1){
						    for (int p=1;p<=GeoConverter.currentPolygon;p++){
							    
							    myOutWriter.write(GeoConverter.centroidNorthings[p]+","+GeoConverter.centroidEastings[p]+"\r\n");
					  }}
					 if (GeoConverter.currentPolygon >1){
						    for (int d=1;d<=GeoConverter.currentPolygon;d++){
							    
							    myOutWriter.write(GeoConverter.polygonAreas[d]+","+GeoConverter.polygonRates[d]+"\r\n");
					  }}
					// The year is converted as in showNewFileDialog and is only used for the
					// database row.
					Calendar cal = Calendar.getInstance();
				    	int Y = cal.get(Calendar.YEAR);
				    	int M = cal.get(Calendar.MONTH);
				    	int D = cal.get(Calendar.DAY_OF_MONTH);
				    	
				    	if ((Y-543)>1900){
				    		Y=Y-543;
				    	}
				    	else{
				    	Y=Y+543;
				    	}
				   
					    // The switch has only a default label, so this block runs for every month,
					    // and break leaves it.
					    switch (M)
					    {
					    default:
								
					    	MemberDatabase dba = new MemberDatabase(this);
							// The row holds intQ, day, zero-based month, converted year, and the
							// area and rate of polygon 1, all as strings. For example March is
							// stored as "2".
							dba.insertMember(Integer.toString(GeoConverter.intQ),Integer.toString(D),Integer.toString(M),Integer.toString(Y),Double.toString(GeoConverter.polygonAreas[1]),Double.toString(GeoConverter.polygonRates[1]));
							dba.close();					
					      
					    	GeoConverter.outputLabel.setText("บันทึกไฟล์ "+GeoConverter.sourceText+"เรียบร้อยแล้ว");
					    	GeoConverter.detailLabel.setText("");
	                        // Closing the writer flushes its buffered text to the file. The
	                        // success message is shown only after that.
	                        myOutWriter.close();
						fOut.close();
					    	  Toast.makeText(getBaseContext(),
							    		  "บันทึกไฟล์ "+GeoConverter.sourceText+"เรียบร้อยแล้ว", Toast.LENGTH_SHORT).show();
					    	  break;

					    }
					
			} 
		}
		catch (Exception e) { 
		        // The file may already be partly written when an exception arrives here. Only the
		        // exception message is reported.
		        Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show(); 
		}               
}
   /**
    * Writes one line per point: label, northing and easting, each number with three decimals.
    * Nothing is written when nextPoint is 1 or less.
    */
   private void exportTextFile()
   {
   	try { 
   		FileOutputStream fOut;
				if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					String PATH =Environment.getExternalStorageDirectory()+"/งาน/";
					File file0 = new File(PATH);
							
					if (!file0.exists()) {
						file0.mkdirs(); 
				    	     }
		    		// Uses the same base name as the job file with a ".txt" extension and replaces
		    		// any existing file.
		    		File file = new File(PATH+GeoConverter.sourceText+".txt");
		    		file.createNewFile();
		    		fOut = new FileOutputStream(file);
		    	        OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
		    	       if (GeoConverter.nextPoint>1)
				    {
				    	for (int cq = 1; cq <= GeoConverter.nextPoint - 1; cq++)
					    {
				    		
						    // Each line is label, northing, easting, with the numbers passed
						    // through formatThreeDecimals, for example "3,1523456.123,654321.500".
						    // Northing comes before easting.
						    myOutWriter.write(GeoConverter.pointLabels[cq]+","+GeoConverter.formatThreeDecimals.format(GeoConverter.pointNorthings[cq])+","+GeoConverter.formatThreeDecimals.format(GeoConverter.pointEastings[cq])
							    +"\r\n");
				    	}
				    }
                      GeoConverter.outputLabel.setText("บันทึกไฟล์ "+GeoConverter.sourceText+".txt "+"เรียบร้อยแล้ว");
                      GeoConverter.detailLabel.setText("");
                      myOutWriter.close();
                      fOut.close();
                      Toast.makeText(getBaseContext(),
                    		  "บันทึกไฟล์ "+GeoConverter.sourceText+".txt "+"เรียบร้อยแล้ว", Toast.LENGTH_SHORT).show();
                }
		}
		catch (Exception e) { 
		     Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}    
	}
	    
	    
     /**
      * Builds a device fingerprint and returns its MD5 digest as 32 uppercase hex characters. The
      * input joins the telephony device ID, the Wi-Fi MAC address, the Bluetooth adapter address
      * and a digit string from Build field lengths. If Wi-Fi is off, this turns it on to read the
      * MAC address.
      */
     public String computeDeviceId() {
		TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		String twz= telephonyManager.getDeviceId();
		 WifiManager wfm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		 String macAddress;
	    	 if (wfm.isWifiEnabled()) { 
	    macAddress = wfm.getConnectionInfo().getMacAddress(); }
	     else {  
		    wfm.setWifiEnabled(true);
		    macAddress = wfm.getConnectionInfo().getMacAddress();
		    }
	     BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter(); 
		 String mBTDevicesHashMap = mBluetoothAdapter.getAddress();
		 // Each Build field adds one digit, its length modulo 10, after the prefix "35". For
		 // example a BOARD value of 7 characters adds "7", and one of 12 characters adds "2".
		 deviceSignature =	"35" + 
	                     Build.BOARD.length()%10+ Build.BRAND.length()%10 + 
	                     Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 + 
	                     Build.DISPLAY.length()%10 + Build.HOST.length()%10 + 
	                     Build.ID.length()%10 + Build.MANUFACTURER.length()%10 + 
	                     Build.MODEL.length()%10 + Build.PRODUCT.length()%10 + 
	                     Build.TAGS.length()%10 + Build.TYPE.length()%10 + 
	                     Build.USER.length()%10 ;
		 Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); 
		 String m_szDevIDShort = deviceSignature;
		    String m_szLongID = m_szDevIDShort + twz+ macAddress+mBTDevicesHashMap;
		    MessageDigest m=null;
			try {
				m = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		    m.update(m_szLongID.getBytes(),0,m_szLongID.length());
		 byte p_md5Data[] = m.digest();
		    
		 String m_szUniqueID = new String();
		 // Masking with 0xFF turns a negative byte into 0..255, for example -1 becomes 255, which
		 // gives "ff". A value up to 0xF gets a leading zero so each byte always makes two digits,
		 // for example 10 becomes "0a". The result is then upper-cased.
		 for (int i=0;i<p_md5Data.length;i++) {
		 
		 int b =  (0xFF & p_md5Data[i]);
		 if (b <= 0xF) m_szUniqueID+="0";
		 m_szUniqueID+=Integer.toHexString(b);
		 }
		 m_szUniqueID = m_szUniqueID.toUpperCase();
		 
	    return m_szUniqueID;}
	    
	    				// Ellipsoid from semi-major axis and inverse flattening, with the series coefficients used by computeUtm.
	    				public void setEllipsoid(double axis, double flat) {
	    				semiMajorAxis = axis;
	    				inverseFlattening = flat;
	    				// flattening = 1 / inverseFlattening and b = a(1 - f). With inverse
	    				// flattening 298.257223563, f is about 0.0033528.
	    				flattening = 1 / inverseFlattening;
	    				semiMinorAxis = semiMajorAxis * (1 - flattening);
	    				// e² = 2f - f², about 0.0066944 for the f above. The second eccentricity
	    				// squared is e² / (1 - e²).
	    				eccentricitySquared = flattening+flattening - flattening*flattening;
	    				secondEccentricitySquared = eccentricitySquared/(1 - eccentricitySquared);
	    				// n = (a - b) / (a + b) drives every series below. Its powers up to n⁴ are
	    				// the only ones used.
	    				double n1 = (semiMajorAxis-semiMinorAxis)/(semiMajorAxis+semiMinorAxis);
	    				double n2 = n1 * n1;
	    				double n3 = n2 * n1;
	    				double n4 = n3 * n1;
	    				// Coefficients of the sin 2φ, sin 4φ and sin 6φ terms that computeUtm uses
	    				// for meridian distance. The footpoint set below holds the matching
	    				// coefficients for the inverse series.
	    				arcCoefficient1 = -1.5 * n1 + 0.5625 * n3;
	    				arcCoefficient2 = 0.9375 * n2 - 0.46875 * n4;
	    				arcCoefficient3 = -0.729166666667 * n3;
	    				footpointCoefficient1 = 1.5 * n1 - 0.84375 * n3;
	    				footpointCoefficient2 = 1.3125 * n2 - 1.71875 * n4;
	    				footpointCoefficient3 = 1.57291666667 * n3;
	    				// Rectifying-radius factor a(1 - n)(1 - n²)(1 + 9/4 n² + 225/64 n⁴), where
	    				// 2.25 = 9/4 and 3.515625 = 225/64.
	    				meridianArcConstant = semiMajorAxis * (1 - n1) * (1 - n2) * (1 + 2.25 * n2 + 3.515625 * n4);
	    				// The arcPower and footpointPower coefficients are the same series
	    				// rewritten with terms 2, 3 and 4 folded in through fixed multipliers.
	    				// They are stored alongside the sine-form coefficients.
	    				double arcTerm2 = 15.0 * n2 / 16.0 - 15.0 * n4 / 32.0;
	    				double arcTerm3 = -35.0 * n3 / 48.0;
	    				double arcTerm4 = 315.0 * n4 / 512.0;
	    				arcPowerCoefficient1 = (-3.0 * n1 / 2.0 + 9.0 * n3 / 16.0 - 2.0 * arcTerm2 + 3.0 * arcTerm3 - 4.0 * arcTerm4) * 2.0;
	    				arcPowerCoefficient2 = 8.0 * (arcTerm2 - 4.0 * arcTerm3 + 10.0 * arcTerm4);
	    				arcPowerCoefficient3 = 32.0 * (arcTerm3 - 6.0 * arcTerm4);
	    				arcPowerCoefficient4 = 128.0 * arcTerm4;
	    				double footTerm2 = n2 * 21.0 / 16.0 - 55.0 * n4 / 32.0;
	    				double footTerm3 = n3 * 151.0 / 96.0;
	    				double footTerm4 = n4 * 1097.0 / 512.0;
	    				footpointPowerCoefficient1 = (n1 * 3.0 / 2.0 - 27.0 * n3 / 32.0 - 2.0 * footTerm2 + 3.0 * footTerm3 - 4.0 * footTerm4) * 2.0;
	    				footpointPowerCoefficient2 = 8.0 * (footTerm2 - 4.0 * footTerm3 + 10.0 * footTerm4);
	    				footpointPowerCoefficient3 = 32.0 * (footTerm3 - 6.0 * footTerm4);
	    				footpointPowerCoefficient4 = 128.0 * footTerm4;
	    			}
	    			
	    			// Transverse Mercator projection of a position in degrees; sets easting, northing, convergence and scale.
	    			public void computeUtm(double pfLng, double pfLat, double centraLat, int zone, String hemi) {
	    		// Degree-to-radian factor built from pi rounded to 11 decimals.
	    		double PIOv180 = 3.14159265359 / 180.0;
	    		
	    		// Central meridian in degrees. For zones above 30 it is (zone - 31) × 6 + 3, so
	    		// zone 47 gives 99 and zone 48 gives 105. Otherwise it is zone × 6 - 183, so zone
	    		// 10 gives -123.
	    		double centralMeridian = zone > 30 ? (double) ((zone - 31) * 6 + 3) : zone * 6 - 183;
	    		
	    		double falseNorthing;
	    		// Only the exact string "n" counts as northern. Any other value subtracts a
	    		// 10,000,000 false northing and negates the latitude first.
	    		if (hemi.equals("n")) falseNorthing = 0;
	    		else
	    		{
	    			falseNorthing = 10000000;
	    			pfLat = pfLat * -1;   
	    		}
	    		
	    		double latRad = pfLat * PIOv180;
	    		double lngRad = pfLng * PIOv180;
	    		double centralRad = centralMeridian * PIOv180;
	    		
	    		// Meridian distance from the equator to latRad, scaled by 0.9996, minus the same
	    		// series at centraLat. centraLat is used as radians, and addPoint passes 0, which
	    		// makes the second part 0.
	    		double meridianDistance = (arcCoefficient1 * Math.sin(2 * latRad) + latRad + arcCoefficient2 * Math.sin(4 * latRad) + 
	    				arcCoefficient3 * Math.sin(6 * latRad)) * meridianArcConstant * 0.9996
	    			- (arcCoefficient1 * Math.sin(2 * centraLat) + centraLat + arcCoefficient2 * Math.sin(4 * centraLat) + 
	    				arcCoefficient3 * Math.sin(6 * centraLat)) * (meridianArcConstant * 0.9996);

	    		// alpha = sin φ, beta = cos φ, gamma = tan φ, delta = tan²φ and epsilon = e'²
	    		// cos²φ. These are the building blocks of the series below.
	    		double alpha = Math.sin(latRad);
	    		double beta = Math.cos(latRad);
	    		double gamma = alpha/beta;
	    		double delta = gamma*gamma;
	    		double epsilon = secondEccentricitySquared * beta * beta;
	    		
	    		// m is cos φ times the longitude difference from the central meridian. ans is
	    		// 0.9996 × a / √(1 - e² sin²φ).
	    		double m = beta * (lngRad - centralRad);
	    		double mSquared = m * m;
	    		double ans = semiMajorAxis * 0.9996 / Math.sqrt(1 - alpha * (eccentricitySquared * alpha));
	    		// Northing is the meridian distance plus series terms in m² and m⁴. On the central
	    		// meridian m is 0, so the northing equals the meridian distance less the false
	    		// northing.
	    		double northing2 = (1 + ((5 - delta + (9 + 4 * epsilon) * epsilon) / 12
	    			+ (61 + (delta - 58) * delta + (270 - 330 * delta) * epsilon) / 360 * mSquared) * mSquared) * (ans * gamma / 2)
	    			* mSquared + meridianDistance - falseNorthing;
	    		if ((hemi == "s") | (hemi == "S") & (northing2 < 0)) 
	    			northing2 = -1*northing2;
	    		// Easting is offset by 500000. For a point on the central meridian, m is 0 and
	    		// easting is exactly 500000.
	    		easting = 500000.0 + ans * m * (((1 - delta + epsilon) / 6 + ((5 + (delta - 18) * delta + (14 - 58 * delta) * epsilon)
	    			/ 120 + (61 - 479 * delta + 179 * delta * delta - delta * delta * delta) / 5040 * mSquared) * mSquared) * mSquared + 1);
	    		northing = northing2;
	    		// Convergence in degrees, rounded to eight decimals by the (int)(x × 1e8 + 0.5) /
	    		// 1e8 step. For example 1.234567891 becomes 1.23456789. The int cast truncates
	    		// toward zero, so negative values are rounded upward instead.
	    		convergence = (int) ((((1 + 3 * epsilon + 2 * epsilon * epsilon) / 3 + (2 - delta) / 15.0 * mSquared) * mSquared + 1) * (gamma * m)
	    			/ PIOv180 * 100000000.0 + 0.5) / 100000000.0;
	    		// Point scale factor, about 0.9996 on the central meridian and growing away from
	    		// it, rounded to eight decimals the same way.
	    		scale = (int) (((1 + epsilon) / 2 * mSquared * ((5 - 4 * delta + (9 - 24 * delta) * epsilon) / 12 * mSquared + 1) + 1)
	    			* 0.9996 * 100000000.0 + 0.5) / 100000000.0;
	    	}     
	    			
	    			// Datum shift of a geodetic position into shiftedLatitude and shiftedLongitude.
	    			private void shiftDatum(double latdegrees,double londegrees,double height,double mAb,double f, double mAe2,
	    					double deltaA,double deltaF,double deltaX,double deltaY,
	    					double deltaZ){
	    				// Takes latitude and longitude in degrees and uses GeoConverter.piValue
	    				// for the radian conversion, not the rounded pi of computeUtm. mAb is the
	    				// semi-major axis, f the flattening and mAe2 the eccentricity squared.
	    				double degToRad=GeoConverter.piValue/180.0;
	    				double sinLat=Math.sin(latdegrees*degToRad);
	    				double cosLat=Math.cos(latdegrees*degToRad);
	    				double sinLon=Math.sin(londegrees*degToRad);
	    				double cosLon=Math.cos(londegrees*degToRad);
	    				double sinLatSquared=sinLat*sinLat;
	    				// m_b is 1/(1 - f), the ratio of the two axes. m_N22 and m_M are the
	    				// prime-vertical and meridian radii of curvature at this latitude.
	    				double m_b=1.0/(1.0-f);
	    				double m_N22=mAb/Math.sqrt(1.0-mAe2*sinLatSquared);
	    				double m_M=(1.0-mAe2)*mAb/Math.sqrt(Math.pow(1.0-mAe2*sinLatSquared,3.0));
	    				// XA and XB are the latitude and longitude shifts in arc-seconds. Each is
	    				// divided by the radius plus height times the sine of one arc-second.
	    				double XA=(-1.0*deltaX*sinLat*cosLon-deltaY*sinLat*sinLon+deltaZ*cosLat+deltaA/mAb*(m_N22*mAe2*sinLat*cosLat)
	    						+(m_M*m_b+m_N22/m_b)*deltaF*sinLat*cosLat)/((m_M+height)*Math.sin((1/3600.0)*degToRad));
	    				double XB=(-1.0*deltaX*sinLon+deltaY*cosLon)/(Math.sin(degToRad*(1/3600.0))*((m_N22+height)*cosLat));
	    				double heightShift=sinLat*deltaZ+(cosLat*deltaY*sinLon+cosLon*(deltaX*cosLat))-mAb/m_N22*deltaA+deltaF*m_N22*sinLatSquared/m_b;
	    				// Each shift is divided by 3600 to get degrees and applied with the sign
	    				// of deltaX. addPoint passes a negative deltaX, so there the shifts are
	    				// added to the input.
	    				GeoConverter.shiftedLongitude=londegrees-XB/3600.0*Math.signum(deltaX);
	    				GeoConverter.shiftedLatitude=latdegrees-Math.signum(deltaX)*(XA/3600.0);
	    						}
	    			
	    			
	    		
	    		/**
	    		 * Asks for the rate, prefilled with the "a2" preference or "0". TYPE_CLASS_NUMBER
	    		 * without the decimal flag accepts digits only. The field goes to
	    		 * MeasureDialogListener on the negative button.
	    		 */
	    		public void showWageDialog() {
	    		   AlertDialog.Builder adb111 =new AlertDialog.Builder(this);
	    	   adb111.setTitle("กรุณาป้อนข้อมูล");
	    	   adb111.setMessage("ค่าจ้างไร่ละ (บาท)");
	    	        final EditText input2 = new EditText(this);
	    	        input2.setInputType(InputType.TYPE_CLASS_NUMBER);
	    	        adb111.setView(input2);
	    	        String number5 = prefs.getString("a2", "0");
	    	         input2.setText(number5);
	    	        adb111.setPositiveButton("ยกเลิก", new NoOpClickListener(this));
	    	        
	    	        adb111.setNegativeButton("ตกลง", new MeasureDialogListener(this, input2));
	    	   adb111.show();}
	    			// Scale factors for the point at the given northing and easting.
	    			public void computeVertexScaleFactors(double northing, double easting)
	    	   {
	    	        // co1 is the distance from the central easting 500000, and only its magnitude
	    	        // matters below.
	    	        double co1 = Math.abs(easting - 500000);
	    			// A starting latitude in radians comes from northing divided by 0.9996 times a
	    			// fixed constant. The next statement corrects it with a cosine-power series.
	    			double theta0=northing / (6366680.292 * 0.9996);
	    			double co2 = Math.sin(theta0) * Math.cos(theta0);
	    			double fp = theta0 + (0.004980458368 + 2.8876974e-05 * Math.pow(Math.cos(theta0), 2)
	    				+ Math.pow(Math.cos(theta0), 4) * 2.29174e-07 + Math.pow(Math.cos(theta0), 6) * 2.107e-09) * co2;
	    			// MFN, Zcnst and co3 are all derived from the corrected latitude fp. They feed
	    			// the latitude step a few lines down.
	    			double MFN = 6377276.34518 / Math.sqrt(1 - Math.pow(Math.sin(fp), 2) * 0.00663784663) * 0.9996;
	    			double Zcnst = 0.006682202063 * Math.pow(Math.cos(fp), 2);
	    			double co3 = -0.5*Math.tan(fp)*(1 + Zcnst);

	    			double co4 = 0.0 * Math.abs(5  
	    				- 3*Math.pow(Math.tan(fp), 2)
	    				+ (1 - 9*Math.pow(Math.tan(fp), 2))*Zcnst 
	    				- 4*Math.pow(Zcnst, 2));
	    			
	    			double co5 = 61 + 90*Math.pow(Math.tan(fp), 2) + 45*Math.pow(Math.tan(fp), 4);
	    		
	    			double co6 = Math.abs(Zcnst * (46 - 252 *Math.pow(Math.tan(fp), 2) 
	    				- 90*Math.pow(Math.tan(fp), 4))
	    				+ co5) * 0.0;
	    			
	    			// dtheta is (co1 / MFN)². It is zero on the central easting, and then fp stays
	    			// unchanged.
	    			double dtheta = Math.pow((co1/MFN), 2);
	    			fp = Math.abs((co6 * dtheta + co4) * dtheta + 1) * (co3 * dtheta) + fp;
	    			
	    			// Rmprime and Rlprime are the meridian and prime-vertical radii at fp. Their
	    			// geometric mean becomes meanRadius.
	    			double Rmprime = (1 - 0.00663784663) * 6377276.34518
	    				/ Math.pow(1 - Math.pow(Math.sin(fp), 2) * 0.00663784663, 1.5);
	    			double Rlprime = 6377276.34518 / Math.sqrt(1 - 0.00663784663 * Math.pow(Math.sin(fp), 2));
	    			
	    			GeoConverter.meanRadius = Math.sqrt(Rmprime*Rlprime);
	    			
	    			double scaleM = Math.sqrt(Rlprime * (Math.pow(0.9996, 2) * Rmprime));
	    			// vertexElevationFactor = R / (R + height). For example R = 6.37e6 and height
	    			// 100 give about 0.9999843, and height 0 gives exactly 1.
	    			GeoConverter.vertexElevationFactor = GeoConverter.meanRadius/(GeoConverter.meanRadius + GeoConverter.height);
	    			// Grid scale grows with distance from easting 500000. At easting 600000, with
	    			// R about 6.37e6, lprime is about 1.000123, and vertexGridFactor is about 0.99972 after
	    			// the 0.9996 factor. The quartic term adds only about 2.5e-9.
	    			double lprime = 1 + (Math.pow((easting - 500000), 2)/(2*Math.pow(scaleM, 2)));
	    			GeoConverter.vertexGridFactor = (Math.pow((easting - 500000), 4) / (Math.pow(scaleM,4) * 24) + lprime) * 0.9996;
	    			// plotScaleFactor is the product of the two factors for the vertex just
	    			// processed. The next call overwrites it.
	    			GeoConverter.plotScaleFactor=GeoConverter.vertexElevationFactor*GeoConverter.vertexGridFactor;
	    		}	
	    				/**
	    				 * Undoes addPoint for the last stored vertex. nextVertex points one past the
	    				 * last vertex, so it is decremented first and the vertex is then read at
	    				 * the new index.
	    				 */
	    				public void removeLastPoint() {
	    					// The vertex count must be at least 2 here. With nextVertex already 1,
	    					// the decrement gives 0, the read at index nextVertex-1 is at -1 and
	    					// throws, and nothing in this method catches it.
	    					GeoConverter.nextVertex[GeoConverter.currentPolygon]=GeoConverter.nextVertex[GeoConverter.currentPolygon]-1;
	    					GeoConverter.nextPoint=GeoConverter.nextPoint-1;
	    			// The freed point slot gets -9999.99999 in both coordinates, and nextPoint now
	    			// names that slot for the next addPoint.
	    			GeoConverter.pointEastings[GeoConverter.nextPoint]=-9999.99999;
	    			GeoConverter.pointNorthings[GeoConverter.nextPoint]=-9999.99999;
	    			
	    			// The removed vertex's height and coordinates are fed back through
	    			// computeVertexScaleFactors before revertTotals. That way revertTotals subtracts the
	    			// same vertexElevationFactor and vertexGridFactor that accumulateTotals added for this vertex.
	    			GeoConverter.height=GeoConverter.vertexHeights[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]];
	    			  computeVertexScaleFactors(GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]],GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]);
	    			  revertTotals();
	    			
	    			// The centroid sums lose the removed vertex's coordinates before its slot is
	    			// zeroed below, so the order of these steps matters.
	    			GeoConverter.eastingSum=GeoConverter.eastingSum-GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]];
	    			GeoConverter.northingSum=GeoConverter.northingSum-GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]];
	    					
	    						// This recomputes the same shoelace term that addPoint added for
	    						// the vertex being removed, so subtracting it restores shoelaceSum.
	    						// It pairs with the previous vertex at nextVertex-1.
	    						GeoConverter.shoelaceTerm=(GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]-
	    								GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]-1])
				    					*(GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]+
				    					GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]-1]);
				    		GeoConverter.shoelaceSum=GeoConverter.shoelaceSum-GeoConverter.shoelaceTerm;			
	    					
	    					// Zeroing the slot must come after both the sums and the shoelace term
	    					// have read it.
	    					GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]=0;
	    	     	 	GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]=0;
	    	     	 // fitView is set to 0 before redrawing, whereas addPoint sets it to 1.
	    	     	 GeoConverter.fitView=0;
	    	     	 mapView.invalidate();
	    			GeoConverter.outputLabel.setText("ย้อนกลับ");
	    	     	 GeoConverter.detailLabel.setText("");
	    	     	// Below 4, meaning fewer than three vertices remain, the compute button is
	    	     	// hidden again, mirroring the show rule in addPoint.
	    	     	if (GeoConverter.nextVertex[GeoConverter.currentPolygon] <4) {
		    	    		pakmudComputeButton.setVisibility(View.INVISIBLE);
		    	    		
	    	    	}
	    	    	// Removing the only vertex, for example nextVertex going from 2 to 1, resets
	    	    	// every sum and count of the polygon and clears vertex slots 1..61.
	    	    	if (GeoConverter.nextVertex[GeoConverter.currentPolygon] ==1) {
	    	    		backPakmudButton.setVisibility(View.INVISIBLE);
	    	    		
                            GeoConverter.elevationFactorSum=0;
	    			      GeoConverter.gridFactorSum=0;
                                GeoConverter.elevationFactorCount=0;
	    				 GeoConverter.gridFactorCount=0;
	    				 for (int v =1;v<=61;v++){
	    				    GeoConverter.vertexEastings[GeoConverter.currentPolygon][v]=0;
	    				    GeoConverter.vertexNorthings[GeoConverter.currentPolygon][v]=0;
                    }
                            GeoConverter.shoelaceSum=0;
	    				    GeoConverter.polygonAreas[GeoConverter.currentPolygon]=0;
	    				    GeoConverter.eastingSum=0;
	    				     GeoConverter.northingSum=0;
	    					GeoConverter.outputLabel.setText("ย้อนกลับ");
	    			     	 GeoConverter.detailLabel.setText("");
                   
                        }  
    		    	 
                       }
    			/**
    			 * Stores the current GPS fix as a new point and as the next vertex of polygon
    			 * currentPolygon. nextVertex[currentPolygon] always names the slot the next vertex goes into, so
    			 * a value of 1 means the polygon is empty. Any exception is swallowed, leaving
    			 * whatever was assigned before it.
    			 */
    			public void addPoint() {
    		try {
    	    
    			// Polygon 0 is never used, so the first fix goes into polygon 1.
    			if (GeoConverter.currentPolygon==0) {
    			    GeoConverter.currentPolygon=1; }
                if (GeoConverter.measureMode==1){
                    backPakmudButton.setVisibility(View.VISIBLE);
                }
                // nextVertex 0 marks a polygon that was never started, for example after resetAll.
                // It is set to 1 and all its running sums are cleared before the first vertex goes
                // in.
                if (GeoConverter.nextVertex[GeoConverter.currentPolygon]==0) {
                    GeoConverter.nextVertex[GeoConverter.currentPolygon]=1;
                    GeoConverter.shoelaceSum=0;
                    GeoConverter.polygonAreas[GeoConverter.currentPolygon]=0;
    			        GeoConverter.eastingSum=0;
    			         GeoConverter.northingSum=0;
                            GeoConverter.centroidNorthings[GeoConverter.currentPolygon]=0;
                            GeoConverter.centroidEastings[GeoConverter.currentPolygon]=0;
                            GeoConverter.elevationFactorSum=0;
                            GeoConverter.gridFactorSum=0;
                            GeoConverter.elevationFactorCount=0;
                            GeoConverter.gridFactorCount=0;
               }
                GeoConverter.indexZ=1;
                // The point's label is its own index as text, for example "3" for the third point.
                GeoConverter.pointLabels[GeoConverter.nextPoint]=Integer.toString(GeoConverter.nextPoint);
    			         
    			         GeoConverter.pointLatitudes[GeoConverter.nextPoint]=latitude;
    			         GeoConverter.pointLongitudes[GeoConverter.nextPoint]=longitude;
    			         
    			         double pfLat=latitude;
    			         double pfLng=longitude;
    			         double pfZ=elevation;
    			    // The zone is chosen only on the first point of a job, from the raw longitude.
    			    // For example 100.5 gives 47 and 104 gives 48. Later points keep that zone.
    			    if (GeoConverter.nextPoint==1){
    			    	if (pfLng<102){
    			    		utmZone = 47;
    			    	}
    			    	else
    			    	{utmZone = 48;}
    			    }
    			   // The datum shift writes the shifted latitude to shiftedLatitude and the longitude to
    			   // shiftedLongitude. computeUtm reads those next, so this call must come first.
    			   shiftDatum(pfLat,pfLng,pfZ, 6378137.000, 0.0033528106647474805,
    	    			  0.006694379990203256, -860.6550000002608, -2.8361367747511447e-05,
    	    			  -206,-837,-295);
                // Sets the ellipsoid that computeUtm will use. onCreate sets different parameters,
                // so this call is needed before every projection made here.
                setEllipsoid(6377276.345, 300.8016999695);
    			         // Projects the shifted position with centraLat 0 and the northern
    			         // hemisphere, so northing is measured from the equator.
    			         computeUtm(GeoConverter.shiftedLongitude, GeoConverter.shiftedLatitude, 0, utmZone, "n");
    			         
    			         GeoConverter.pointNorthings[GeoConverter.nextPoint]=northing;
    			         GeoConverter.pointEastings[GeoConverter.nextPoint]=easting;
    			         GeoConverter.pointHeights[GeoConverter.nextPoint]=pfZ;
    			         // GeoConverter.height holds the point's height, which
    			         // computeVertexScaleFactors uses in vertexElevationFactor.
    			         GeoConverter.height=pfZ;
    			         GeoConverter.outputLabel.setText("ปักหมุด"+Integer.toString(GeoConverter.nextPoint)+" "+pointLabel);
    			         GeoConverter.detailLabel.setText(" Lat ="+GeoConverter.formatFiveDecimals.format(latitude)
    					        		 +" Long ="+GeoConverter.formatFiveDecimals.format(longitude));
    		       // The first vertex has no previous vertex, so no shoelace term is added for it.
    		       // Only the sums and the scale factors are updated.
    		       if (GeoConverter.nextVertex[GeoConverter.currentPolygon]==1)
    			{
    			    	    
    		            GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]=GeoConverter.pointEastings[GeoConverter.nextPoint];
    		            GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]=GeoConverter.pointNorthings[GeoConverter.nextPoint];
    		            GeoConverter.vertexHeights[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]=GeoConverter.pointHeights[GeoConverter.nextPoint];
    			         
    			         GeoConverter.height=GeoConverter.vertexHeights[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]];

    	    				 computeVertexScaleFactors(GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]],GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]);

    				 // accumulateTotals adds the factors that the computeVertexScaleFactors call
    				 // just above set, so these two calls must stay in this order.
    				 accumulateTotals();
    	         GeoConverter.eastingSum=GeoConverter.eastingSum+GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]];
    	         GeoConverter.northingSum=GeoConverter.northingSum+GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]];
    	            GeoConverter.nextVertex[GeoConverter.currentPolygon]=GeoConverter.nextVertex[GeoConverter.currentPolygon]+1;
    	            GeoConverter.nextPoint=GeoConverter.nextPoint+1;
    	            GeoConverter.fitView=1;
                        mapView.invalidate();
    				} 
    		       else
    		       {
    		    	   // In mode 1, the start button appears once at least two vertices exist
    		    	   // before this one is stored.
    		    	   if (GeoConverter.nextVertex[GeoConverter.currentPolygon]>2){
    		    		   if (GeoConverter.measureMode==1){
    	    	       	pakmudButton.setVisibility(View.VISIBLE);} }
    		    	   GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]=GeoConverter.pointEastings[GeoConverter.nextPoint];
    	                    GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]=GeoConverter.pointNorthings[GeoConverter.nextPoint];
    		            GeoConverter.vertexHeights[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]=GeoConverter.pointHeights[GeoConverter.nextPoint];
    			         GeoConverter.height=GeoConverter.vertexHeights[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]];

    			 computeVertexScaleFactors(GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]],GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]);
    				 accumulateTotals();
					 GeoConverter.eastingSum=GeoConverter.eastingSum+GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]];
					 GeoConverter.northingSum=GeoConverter.northingSum+GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]];
    				// This is one term of the shoelace sum, (y_i - y_{i-1}) * (x_i + x_{i-1}),
    				// using northings as y and eastings as x. shoelaceSum accumulates twice the
    				// signed area of the polygon. For example, going from (0,0) to (10,0) adds
    				// (0-0)*(10+0) = 0.
    				GeoConverter.shoelaceTerm=(GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]-
    						GeoConverter.vertexNorthings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]-1])
    					*(GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]]+
    					GeoConverter.vertexEastings[GeoConverter.currentPolygon][GeoConverter.nextVertex[GeoConverter.currentPolygon]-1]);
    				GeoConverter.shoelaceSum=GeoConverter.shoelaceSum+GeoConverter.shoelaceTerm;
    				   GeoConverter.nextVertex[GeoConverter.currentPolygon]=GeoConverter.nextVertex[GeoConverter.currentPolygon]+1;
    		            GeoConverter.nextPoint=GeoConverter.nextPoint+1;

    		            GeoConverter.fitView=1;
    		            // The redraw is guarded by its own try, so a drawing failure does not skip
    		            // the button updates that follow.
    		            try {
    		            	mapView.invalidate();
    		            } catch (Exception e) {}
    		            if (GeoConverter.measureMode==1){
    		            	if (GeoConverter.nextVertex[GeoConverter.currentPolygon]>=1){
    		    		backPakmudButton.setVisibility(View.VISIBLE);
    		    		}
    		    		// nextVertex is already one past the last vertex here, so a value above 3
    		    		// means at least three vertices, the least that encloses an area.
    		    		// removeLastPoint hides the same button below 4.
    		    		if (GeoConverter.nextVertex[GeoConverter.currentPolygon]>3){
    		    		pakmudComputeButton.setVisibility(View.VISIBLE);
    		    		} }
    		       }
    		}
    		 catch (Exception e) {
    		 
    		 }
    	}
    			/**
    			 * Running sums of vertexElevationFactor and vertexGridFactor with their counts, kept per polygon so
    			 * averages can be formed. Each call must be matched by exactly one revertTotals
    			 * when a vertex is removed.
    			 */
    			public void accumulateTotals() {  
		    	GeoConverter.elevationFactorSum=GeoConverter.elevationFactorSum+GeoConverter.vertexElevationFactor;
		    			 GeoConverter.gridFactorSum=GeoConverter.gridFactorSum+GeoConverter.vertexGridFactor;
    					GeoConverter.elevationFactorCount=GeoConverter.elevationFactorCount+1;
    						GeoConverter.gridFactorCount=GeoConverter.gridFactorCount+1;
    					}
    			
    			/**
    			 * Clears points 1..nextPoint and, for each polygon 1..currentPolygon, grid slots 1..1000,
    			 * so each grid row needs at least 1001 columns. Afterwards nextPoint and currentPolygon are
    			 * 1 and every nextVertex cleared is 0.
    			 */
    			public void resetAll() {
    	  			 GeoConverter.fitView=1; 
                    GeoConverter.scaleAU=1;
	   			    GeoConverter.dateValueO=(double)0;
	    	         GeoConverter.timeValueP=(double)0;
	    	         GeoConverter.amountQ=(double)0;
	    	         GeoConverter.amountR=(double)0;
                   GeoConverter.plotScaleFactor=1.0;
                       // Sets indexes 0..59 of floatsAy and floatsAz to 10, so both arrays need at
                       // least 60 elements.
                       for (int x=0;x<=59;x++)
	    			 {GeoConverter.floatsAy[x]=(float)10;
		    			 GeoConverter.floatsAz[x]=(float)10;
	    			 }
	    	             // Clears indexes 1..nextPoint inclusive, one past the last point, so the
	    	             // point arrays must be longer than nextPoint.
	    	             if (GeoConverter.nextPoint>1){
	    							           for (int y=1;y<=GeoConverter.nextPoint;y++)    
	    					                    { 
	    		      		   		            GeoConverter.pointEastings[y]=0.0;                                     
	    				     			         GeoConverter.pointNorthings[y]=0.0;
	    			    	       }}
	    	             // Point numbering restarts at 1, and activeFlag is set to 1.
	    	             GeoConverter.nextPoint=1; 
						  GeoConverter.activeFlag=1;
	    			  
	    			 		if (GeoConverter.currentPolygon>=1){ 
	    			 		   for (int v2=1;v2<=GeoConverter.currentPolygon;v2++)    
	    					      {
	    			 	     	     GeoConverter.centroidNorthings[v2]=0.0;
	    				     	     GeoConverter.centroidEastings[v2]=0.0;  
	    				     	     GeoConverter.polygonAreas[v2]=0.0;  
	    				     	   GeoConverter.polygonElevationFactors[v2]=0.0; 
		    			 	     	     GeoConverter.polygonGridFactors[v2]=0.0;
	    			    	       for (int v=1;v<=1000;v++)
	    			    	        {  GeoConverter.vertexEastings[v2][v]=0.0;
	    			    	           GeoConverter.vertexNorthings[v2][v]=0.0;
	    			    	       }
	    			    	       GeoConverter.nextVertex[v2]=0;
	    			      }
	    			          }
	    			    // Only polygon 1 stays current. Its nextVertex is 0, so the next addPoint
	    			    // starts it afresh.
	    			    GeoConverter.currentPolygon = 1;
	    	}
    			
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
    // The super call is required by the framework. Both orientations only ask the map to redraw
    // with the new size, and other orientation values do nothing.
    super.onConfigurationChanged(newConfig);
   
    Configuration config = getResources().getConfiguration();
    
    if (config.orientation==Configuration.ORIENTATION_PORTRAIT){
   
     mapView.invalidate();
    } else if (config.orientation==Configuration.ORIENTATION_LANDSCAPE){
      mapView.invalidate();
    }
   }
    
 	 @Override
   public void onCreate(Bundle icicle) {
             super.onCreate(icicle);
             // The overridden setContentView also reads the layout root's tag into textT, which is
             // used further down.
             setContentView(R.layout.main);
          
         // bindViews must come before bindListeners, because the listeners are attached to the
         // views it looks up.
         bindViews();
         bindListeners();
    
         state=1;
         Resources res=getResources();
         float scaledStrokeSmall=GeoConverter.scaleCW*res.getDimension(R.dimen.strokewidth10);
         float scaledStrokeLarge=GeoConverter.scaleCW*res.getDimension(R.dimen.strokewidth13);
         // All controls start hidden. They are shown only in the branch where the stored code
         // matches.
         northImage.setVisibility(View.INVISIBLE); 
         latLongText.setVisibility(View.INVISIBLE); 
         boxButton.setVisibility(View.INVISIBLE); 
         inButton.setVisibility(View.INVISIBLE); 
         outButton.setVisibility(View.INVISIBLE); 
         calButton.setVisibility(View.INVISIBLE); 
         backButton.setVisibility(View.INVISIBLE); 
         backButton3.setVisibility(View.INVISIBLE); 
         askDistButton.setVisibility(View.INVISIBLE); 
         cancelAskDistButton.setVisibility(View.INVISIBLE); 
         backPakmudButton.setVisibility(View.INVISIBLE); 
         pakmudComputeButton.setVisibility(View.INVISIBLE); 
         pakmudButton.setVisibility(View.INVISIBLE); 
         saveImage.setVisibility(View.INVISIBLE);
         
         GeoConverter.outputLabel.setVisibility(View.INVISIBLE); 
         GeoConverter.detailLabel.setVisibility(View.INVISIBLE); 
         // The registration code stored under "dd3" must match the one derived from this device.
         GeoConverter.textCY=GeoConverter.computeCheckCode(2511, "", GeoConverter.computeCheckDigits(computeDeviceId()));
         prefs = PreferenceManager.getDefaultSharedPreferences(this);
  						// The stored string is decoded in 50-character chunks. For example, a
  						// length of 120 gives two chunks, and the last 20 characters are ignored.
  						// A shorter string gives no chunks at all.
  						String number5 = prefs.getString("dd3","" ); 
  	 					int nLayer=(number5.length()/50);
  	 					
       	       			for (int i=1;i<=nLayer;i++)
       	       			{
       	       				decodedBuffer=decodedBuffer+GeoConverter.decodeDigit(number5.substring((i-1)*50, i*50));
       	       			}
       	             GeoConverter.textCZ=decodedBuffer;
       	  		
   	 // On a match, the full interface is set up and GPS updates start. Otherwise only the
   	 // registration dialog in the else branch is shown.
   	 if (GeoConverter.textCY.equals(GeoConverter.textCZ)) 
        {
     
        	LocationManager manager = (LocationManager)getSystemService( Context.LOCATION_SERVICE );

        	// If GPS is off, a dialog offers the location settings, but setup carries on either
        	// way.
        	if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
        		AlertDialog.Builder adb1 =new AlertDialog.Builder(this);
        		
         	     adb1.setTitle("กรุณาเปิดGPSก่อน");
         	     adb1.setMessage("เลือกใช้ดาวเทียมGPS\r\nแล้วกดปุ่มย้อนกลับที่ตัวเครื่อง");
         	     adb1.setPositiveButton("ยกเลิก", new DialogDismissListener(this));
                 adb1.setNegativeButton("เข้าตั้งค่าระบบ",new OpenLocationSettingsListener(this));
              	   adb1.show();
        	}GeoConverter.outputLabel.setText("ยินดีต้อนรับ โปรแกรมจีพีเอสวัดที่ดิน Demo V10+"); 
    		      // textT comes from the layout tag. "normal" keeps scale 1.0, and any other value
    		      // enlarges drawing widths by 1.2.
    		      if (GeoConverter.textT.equals("normal")) {
    			         
    			         GeoConverter.scaleCW=(float)1.0;
    					 GeoConverter.scaleCX=(float)1.0;
    				         } else {
    					 GeoConverter.scaleCW=(float)1.2;
    					 GeoConverter.scaleCX=(float)1.2; 
    				} 
    				// Fills indexes 0..1000, so pointWidths, lineWidths, valuesI and valuesJ need at
    				// least 1001 elements.
    				for (int x=0;x<=1000;x++)
    				 {
    					 GeoConverter.lineWidths[x]=GeoConverter.scaleCX*scaledStrokeLarge;
    					 GeoConverter.pointWidths[x]=GeoConverter.scaleCX*scaledStrokeSmall;
    					 GeoConverter.valuesJ[x]=GeoConverter.scaleCX*scaledStrokeLarge;
    					 GeoConverter.valuesI[x]=GeoConverter.scaleCX*scaledStrokeSmall;
    				 }
    				northImage.setVisibility(View.VISIBLE); 
    				latLongText.setVisibility(View.VISIBLE); 
    		       latLongText.setText(R.string.textwait);
    		     boxButton.setVisibility(View.VISIBLE); 
    		     inButton.setVisibility(View.VISIBLE); 
    		     outButton.setVisibility(View.VISIBLE); 
    		     calButton.setVisibility(View.VISIBLE); 
    		     backButton.setVisibility(View.VISIBLE); 
    		     backButton3.setVisibility(View.VISIBLE); 
    		     askDistButton.setVisibility(View.VISIBLE); 
    		     saveImage.setVisibility(View.VISIBLE);
    		     cancelAskDistButton.setVisibility(View.VISIBLE); 
    		     GeoConverter.outputLabel.setVisibility(View.VISIBLE); 
    		     GeoConverter.detailLabel.setVisibility(View.VISIBLE); 
    		      inButton.setBackgroundResource(R.drawable.in1);
    		      outButton.setBackgroundResource(R.drawable.out1);
    		         backButton3.setBackgroundResource(R.drawable.backview31);
    		         backButton.setBackgroundResource(R.drawable.backview1);
    		         askDistButton.setBackgroundResource(R.drawable.askdist1);
    		         boxButton.setBackgroundResource(R.drawable.box1);
    		         calButton.setBackgroundResource(R.drawable.cal);
                            saveImage.setBackgroundResource(R.drawable.save);
    		         northImage.setBackgroundResource(R.drawable.north);
    		     // The measure mode defaults to 2, and the saved "a3" value replaces it only when
    		     // it is exactly "1" or "2".
    		     GeoConverter.measureMode=2;
    		     settingsPrefs = PreferenceManager.getDefaultSharedPreferences(this);
    		     String savedMode = settingsPrefs.getString("a3", "");
    		     if (savedMode.equals("1")|savedMode.equals("2")) { GeoConverter.measureMode=Integer.parseInt(savedMode); }
    		      prefs = PreferenceManager.getDefaultSharedPreferences(this);
    		      // The counter is read and then increased by one in memory, without being stored,
    		      // to name the default job. saveFile decides whether the new value is written
    		      // back.
    		      if (prefs!=null) { GeoConverter.intQ=prefs.getInt("a1", 0); } 
    		      GeoConverter.intQ=GeoConverter.intQ+1;
    		      if (utmZone == 0) { utmZone = 47; };
    		      
    		      	Calendar cal = Calendar.getInstance();
    		    	int Y = cal.get(Calendar.YEAR);
    		    	int M = cal.get(Calendar.MONTH);
    		    	int D = cal.get(Calendar.DAY_OF_MONTH);
    		    	String M1="";
    		    	if ((Y-543)>1900){
    		    		Y=Y-543;
    		    	}
    		    	else{
    		    	Y=Y+543;
    		    	}
    		    	switch (M)
    		    	{
    		    	case 0:M1="มค.";
    		    	break;
    		    	case 1:M1="กพ.";
    		    	break;
    		    	case 2:M1="มีค.";
    		    	break;
    		    	case 3:M1="เมย.";
    		    	break;
    		    	case 4:M1="พค.";
    		    	break;
    		    	case 5:M1="มิย.";
    		    	break;
    		    	case 6:M1="กค.";
    		    	break;
    		    	case 7:M1="สค.";
    		    	break;
    		    	case 8:M1="กย.";
    		    	break;
    		    	case 9:M1="ตค.";
    		    	break;
    		    	case 10:M1="พย.";
    		    	break;
    		    	case 11:M1="ธค.";
    		    	break;
    		    	}
    			      GeoConverter.sourceText="งาน"+Integer.toString(GeoConverter.intQ)+"("+Integer.toString(D)+M1+Integer.toString(Y)+")";
    			      // Sets the ellipsoid for any projection made before the first addPoint,
    			      // which always replaces these parameters with its own.
    			      setEllipsoid(6378137.0, 298.257223563);  
    			      
                    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    locationListener = new LocationUpdateListener(this);
                         // Asks for GPS fixes at least 3000 ms and 1 m apart. onDestroy removes
                         // the same listener.
                         locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 1, locationListener);
             } else {
            			    	 // The registration dialog shows the manufacturer, the model and
            			    	 // the check digits derived from computeDeviceId. It takes a
            			    	 // numeric entry and passes that field to IdConfirmListener, while
            			    	 // the other button gets ExitListener.
            			    	 AlertDialog.Builder adb1 =new AlertDialog.Builder(this);
            			    	 adb1.setTitle("ติดต่อรับรหัสผ่านจากคุณสมชาย ใจดี โทร0800000000");
            			         adb1.setMessage(android.os.Build.MANUFACTURER+"\r\n"+android.os.Build.MODEL
            			        		 +"\r\n"+ GeoConverter.computeCheckDigits(computeDeviceId()));
            			         LinearLayout lila1= new LinearLayout(this);
            			         lila1.setOrientation(1);
            			         final EditText input = new EditText(this);
            			         input.setInputType(InputType.TYPE_CLASS_NUMBER); 
            			         adb1.setView(input);
            			         lila1.addView(input);
            			         TextView tvw3 = new TextView(this);
            			         tvw3.setText(Html
            			        		 .fromHtml("<a href=\"https://www.tmtopup.com/topup/?uid=YOUR_UID\">กดที่นี่เพื่อเติมรหัสทรูมันนี่</a> "));
            			           tvw3.setMovementMethod(LinkMovementMethod.getInstance());
            			         tvw3.setTextColor(Color.rgb(124, 10, 32));
            			         tvw3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            			         tvw3.setGravity(Gravity.CENTER_HORIZONTAL);
            			         tvw3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            			         lila1.addView(tvw3);
            			         adb1.setView(lila1);
            			         adb1.setPositiveButton("ยกเลิก", new ExitListener(this));
                			        	 adb1.setNegativeButton("ตกลง", new IdConfirmListener(this, input));
         		    adb1.show(); }
             }
 	 @Override
   public boolean onCreateOptionsMenu(Menu menu){
   	super.onCreateOptionsMenu(menu);
   	
   	MenuInflater inflater = getMenuInflater();
   	inflater.inflate(R.menu.menu, menu);
   	return true;
   	
   	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	Intent finalIntent;
		// Items that return true are fully handled here. The calculator and convert items break
		// out and reach the final return false.
		switch (item.getItemId()) {
                        case R.id.save:
			  saveFile();
			  return true;
			case R.id.newfile:
				showNewFileDialog();
				return true;
			 case R.id.openoldfile:
				    	AlertDialog.Builder adb;
				   		adb=new AlertDialog.Builder(this);
						adb.setTitle("เลือกไฟล์ที่ต้องการเปิด");
						ListView modeList2 = new ListView(this);
						ArrayList<String> smplist=new ArrayList<String>();
						File f = Environment.getExternalStorageDirectory();
						String PATH =f+"/งาน/";
				    		File directs = new File(PATH);
				    		if (!directs.exists()) {
				   			 directs.mkdirs();
				     	}
				    		String path = f.getAbsolutePath() + "/งาน/";
					    File folder = new File(path);
					    // Lists only regular files whose names end in ".gps", compared in lower
					    // case.
					    File[] files = folder.listFiles();
					    for (File file1 : files)
					    {    
					    if (file1.isFile())
					    {
					        String name = file1.getName();
				        	if (file1.getName().toLowerCase().endsWith(".gps")) { 
				        		int L=name.length();
				        		// Only names ending in ".gps" are listed, each without those 4
				        		// characters.
				        		name=name.substring(0, (L-4));
                              	smplist.add(name);
						    Log.i("arr is empty?******",""+smplist.isEmpty());
				        	} else {
				        	    Log.i("file"," no file");
				        		}
	                     Log.i("arr******",""+smplist.size()); 
					    }    
					    String[] smpsort=new String[smplist.size()];
					    for (int uv=0;uv<smplist.size();uv++){
					    	smpsort[uv]=smplist.get(uv);
					    }
					    	// This statement sits inside the file loop, so the adapter is rebuilt
					    	// for each entry and the last build shows the full list. An empty
					    	// folder leaves the list with no adapter.
					    	modeList2.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1,
					        	      smpsort));}
					      modeList2.setOnItemClickListener(new SelectWorkListener(this));
					      
					      adb.setView(modeList2);
					      adb.setNeutralButton("ปิด", new CancelListener(this));
					      // The dialog is kept in openDialog so the listener classes given this
					      // activity can reach it after a file is picked.
					      openDialog = adb.create();
					      openDialog.show();
					      return true;
			 case R.id.savemud:
                           exportTextFile();
				    return true;
			case R.id.delfile:
				    	// Builds the delete picker the same way as the open picker. The builder,
				    	// list and file names are kept in fields for FileItemClickListener.
				    	deleteDialogBuilder=new AlertDialog.Builder(this);
                       deleteDialogBuilder.setTitle("เลือกไฟล์ที่ต้องการลบ");
						deleteListView = new ListView(this);
						deleteFileList=new ArrayList<String>();
						 externalDir = Environment.getExternalStorageDirectory();
						 gpsFolderPath =externalDir+"/งาน/";
				    		 gpsFolderExists = new File(gpsFolderPath).exists();
				    		if (!gpsFolderExists) {
				   			 new File(gpsFolderPath).mkdirs();
				     	}
					    gpsFolder = new File(externalDir.getAbsolutePath() + "/งาน/");
					   
					    for (File file1 : gpsFolder.listFiles())
					    {    
					    if (file1.isFile())
					    {
					        String name = file1.getName();
				        	if (file1.getName().toLowerCase().endsWith(".gps")) { 
				        		int L=name.length();
                              name=name.substring(0, (L-4));
				        	    deleteFileList.add(name);
						 Log.i("arr is empty?******",""+deleteFileList.isEmpty());
				        	} else {
				        	    Log.i("file"," no file");
				        		}
	                     Log.i("arr******",""+deleteFileList.size());
					    }    
					   
					    deleteFileNames=  new String[deleteFileList.size()];
					    for (int i=0;i<deleteFileList.size();i++){
					    	deleteFileNames[i]=(String) deleteFileList.get(i);
					    }
					    // As in the open picker, this runs once per folder entry, so the last
					    // adapter holds every ".gps" name.
					    deleteListView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1,deleteFileNames));
					    }
                            deleteListView.setOnItemClickListener(new FileItemClickListener(this));
					      
                            deleteDialogBuilder.setView(deleteListView);
                            deleteDialogBuilder.setNeutralButton("ปิด", new KeepOpenListener(this));
                            deleteDialogBuilder.show();
					      return true;
                     case R.id.report:
				finalIntent = new Intent(this, Report.class);
				startActivity(finalIntent);
				return true;
              case R.id.calculator:
                 // Mode 1 measures with the pin button, and mode 2 hides the measuring buttons and
                 // switches the pin button's image.
                 GeoConverter.measureMode = 1;
		pakmudButton.setBackgroundResource(R.drawable.pakmud);
				break;
			case R.id.convert:
				GeoConverter.measureMode = 2;
                       backPakmudButton.setVisibility(View.INVISIBLE);
                    pakmudComputeButton.setVisibility(View.INVISIBLE);
                       pakmudButton.setBackgroundResource(R.drawable.start);
				break;
			
			case R.id.area:
				                        // The area label changes only when more than one polygon
				                        // exists, but the income label is always recomputed as
				                        // |area / 1600 × rate| for polygon 1.
				                        if (GeoConverter.currentPolygon > 1){ 
								GeoConverter.outputLabel.setText(" เนื้อที่ ="+GeoConverter.formatAreaText(Math.abs((GeoConverter.polygonAreas[1]))));
                              							        	}
								GeoConverter.detailLabel.setText(" รายได้ ="+GeoConverter.formatTwoDecimalsWithComma.format(Math.abs(GeoConverter.polygonAreas[1] / 1600.0 * GeoConverter.polygonRates[1]))+ " บาท");
				return true;
			
			case R.id.about:
				showAbout();
				 return true;
			case R.id.end2:  
				 finalIntent = new Intent(this, MainActivity.class);
				 startActivity(finalIntent);
				return true;
		
			}
		
		// Returned for unknown items and for the two mode items that break out of the switch.
		return false;
	}

	 @Override
   protected void onResume() {
       super.onResume();
   }

	 // The GPS updates that onCreate requests on a registered device end with the screen.
	 @Override
   protected void onDestroy() {
       // locationManager is only assigned in the registered branch of onCreate, so it can be null
       // here.
       if (locationManager != null) {
           locationManager.removeUpdates(locationListener);
       }
       super.onDestroy();
   }

	  @Override
		  public void setContentView(int layoutResID) {
		    // Inflating the layout by hand lets the root view's tag be read before the view is
		    // attached. The tag must be a String, or the cast throws. A layout without a tag
		    // leaves textT null, and onCreate's textT.equals then throws.
		    View view = getLayoutInflater().inflate(layoutResID, null);
		    GeoConverter.textT=(String)view.getTag();
	        super.setContentView(view);
     }
}
