/*
 * Checks a typed registration Id against the server and, on a match, records the registration
 * locally and reports this device. onClick first calls fetchIdList, which posts the Id and fills
 * activity.pendingText and activity.savedMessage from the JSON reply; only then is the typed text
 * compared. On a match the encoded key is committed to the "dd3" preference before registerDevice
 * posts the device details using savedMessage. Both network methods pass their streams and text
 * through shared activity fields (fileStream, savedTitle, pendingLabel, pendingName), so they must
 * run one after the other.
 */
package selvetro.com.gpswatteedin10;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

// Handles OK on the registration Id dialog. Looks the typed Id up on the
// server; if it matches the returned id (or the built-in key), stores the
// encoded key and registers this device.
class IdConfirmListener implements DialogInterface.OnClickListener {
	final gpswatteedinr activity;
	private final EditText input;
	
	IdConfirmListener (gpswatteedinr act, EditText inp) {
		activity = act;
		input = inp;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// The user's typed Id.
		activity.formattedText = input.getText().toString();
		// Runs before the comparison below because it sets pendingText and savedMessage. It runs
		// even when the typed Id is empty. A network failure only shows a toast, and the
		// comparison then uses whatever pendingText already holds.
		fetchIdList();
		if (activity.formattedText.length() >0) {
			// A match with the id the server returned or with GeoConverter.textCY is accepted; a
			// mismatch or empty input closes the activity without storing anything.
			if (activity.formattedText.equals(activity.pendingText) || activity.formattedText.equals(GeoConverter.textCY)) {
				// Encode our string
				String indexKey ="";
				int keyLength = GeoConverter.textCY.length();
				// pp runs from 1 to the key length, so substring(pp-1, pp) is the single character
				// at index pp-1. Each character's encodeDigit result is appended in order, so a
				// three-character key yields three encoded pieces joined together.
				for (int pp = 1; pp<=keyLength;pp++) {
					final String keyChar = GeoConverter.textCY.substring(pp-1, pp);
					final String indexEn = GeoConverter.encodeDigit(keyChar);
					indexKey = indexKey +indexEn ;					
				}
				// Store the encoded index to persist the registered user.
				SharedPreferences.Editor editor = activity.prefs.edit();
				editor.putString("dd3", indexKey);
				// commit() writes synchronously, so the stored key is saved before the network
				// registration is attempted, even if that request fails.
				editor.commit();
				registerDevice();
				AlertDialog.Builder alertBox = new AlertDialog.Builder(activity);
				alertBox.setTitle("ลงทะเบียน");
				alertBox.setMessage("ลงทะเบียนเสร้จเรียบร้อยแล้ว กรุณาเปิดโปรแกรมอีกครั้ง เพื่อเริ่มใช้งาน");	    			
				// The dialog's only button finishes the activity, so the screen closes once the
				// user dismisses the notice.
				alertBox.setNeutralButton("ปิด", new FinishOnClickListener(this));
				alertBox.show();
				
			}
			else {
				activity.finish();
			}
		}else {
			activity.finish();		
		}
	}
	// Submits this device (registration id, brand, model and the encoded
	// device value) to the registration endpoint.
	private void registerDevice () {
	    // Create a new HttpClient and Post Header
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("id2", activity.savedMessage));	
		formData.add(new BasicNameValuePair("brand", Build.MANUFACTURER));	
		formData.add(new BasicNameValuePair("model", Build.MODEL));
		formData.add(new BasicNameValuePair ("u", "0"));			
		formData.add(new BasicNameValuePair("em", GeoConverter.computeCheckDigits(activity.computeDeviceId())));
		try {
		    HttpClient httpclient = new DefaultHttpClient();
		    HttpPost httppost = new HttpPost(activity.prefs.getString("server", "http://www.appserver.example") + "/udoodoo.php");
		    // Add your data
		    UrlEncodedFormEntity encFormData = new UrlEncodedFormEntity(formData);
		    httppost.setEntity(encFormData);
		    // Execute HTTP Post Request
		    HttpResponse response = httpclient.execute(httppost);
		    HttpEntity resEntity = response.getEntity();
		    // The response stream is left in activity.fileStream for the read step below. If the
		    // request throws, a toast is shown and the read step works on whatever fileStream
		    // already held.
		    activity.fileStream = resEntity.getContent();
		} catch (Exception e) {
			Log.e("Fail 1", e.toString());	
			Toast.makeText(activity.getApplicationContext(),"กรุณาเปิดการใช้อินเตอร์เนต", Toast.LENGTH_LONG).show();	 					
		}
		try {
			// Reads the reply as ISO-8859-1 through an 8-character buffer into pendingLabel,
			// adding a newline after each line; read errors are ignored.
			BufferedReader reader = new BufferedReader(new InputStreamReader(activity.fileStream,"iso-8859-1"), 8);
	        StringBuilder sb = new StringBuilder();
	        while ((activity.pendingName = reader.readLine()) != null) {
	            sb.append(activity.pendingName+"\n");	           
	        }
	        activity.fileStream.close();
	        activity.pendingLabel = sb.toString();
		} catch (Exception e) {}
		try{		
			// A reply that is not a JSON object with an integer "uu" is logged as "Fail 3";
			// nothing else depends on this step.
			JSONObject jObject  = new JSONObject(activity.pendingLabel);
			@SuppressWarnings("unused")
			int uu  = jObject.getInt("uu");
		} catch (Exception e) {
		   Log.e("Fail 3", e.toString());	  
		}
	}

	/**
	 * Posts the typed Id with u=1 to the server's deedee.php lookup and reads the reply as a JSON
	 * array. Each element overwrites savedMessage (from the integer id2) and pendingText (from
	 * id), so with several elements the last one wins, and an empty array leaves both unchanged.
	 * Every element must also carry the other listed keys: getString and getInt throw on a missing
	 * key, and the catch then ends the loop.
	 */
	public void fetchIdList () {
		// Create a new HttpClient and Post Header
		List<NameValuePair> formData = new ArrayList<NameValuePair>();
		formData.add(new BasicNameValuePair("id", activity.formattedText));	  
		formData.add(new BasicNameValuePair ("u", "1"));			 	
		try {
		    HttpClient httpclient = new DefaultHttpClient();
		    HttpPost httppost = new HttpPost(activity.prefs.getString("server", "http://www.appserver.example") + "/deedee.php");
		    // Add your data
		    UrlEncodedFormEntity encFormData = new UrlEncodedFormEntity(formData);
		    httppost.setEntity(encFormData);
		    // Execute HTTP Post Request
		    HttpResponse response = httpclient.execute(httppost);
		    HttpEntity resEntity = response.getEntity();
		    activity.fileStream = resEntity.getContent();
		} catch (Exception e) {
			Log.d("log_err", "กรุณาเปิดการใช้อินเตอร์เนต"+e.toString());	 
			Toast.makeText(activity.getApplicationContext(),"กรุณาเปิดการใช้อินเตอร์เนต", Toast.LENGTH_LONG).show();	 
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(activity.fileStream,"UTF-8"));
	        StringBuilder sb = new StringBuilder();
	        String line = null;
	        while ((line = reader.readLine()) != null) {
	            sb.append(line);
	        }
	        activity.fileStream.close();
	        activity.savedTitle = sb.toString();
		} catch (Exception e) {}
		try{		
			JSONArray newsArray = new JSONArray(activity.savedTitle);
			for (int i = 0; i < newsArray.length(); i++) {
		      // Pull individual fields.
		      JSONObject obj = newsArray.getJSONObject(i);		     
		      activity.savedMessage = String.valueOf(obj.getInt("id2"));	
		      @SuppressWarnings("unused")
			String date = obj.getString("date");
		      @SuppressWarnings("unused")
				String brand = obj.getString("brand");
		      @SuppressWarnings("unused")
			String model = obj.getString("model");
		      @SuppressWarnings("unused")
			String sn = obj.getString("sn");
		      @SuppressWarnings("unused")
			String em = obj.getString("em");
		      activity.pendingText = obj.getString("id");
		      @SuppressWarnings("unused")		      
		      String uu = String.valueOf(obj.getInt("u"));
		      @SuppressWarnings("unused")
		      String remark = obj.getString("remark");		      
		    }
		} catch (Exception e) {}
	}
	
	
	
}
