/*
 * Single screen where the user picks a date, sees it as dd/MM/yyyy and, on request, gets its
 * weekday and cycle name from AllBusinessLogic. generateJawen parses the displayed date text
 * rather than the stored year, month and day fields, so updateDisplay's format must stay parseable
 * by allBL.dateFormat. Picks are limited to the current, previous or next month; any other pick
 * only shows a toast. A banner ad follows the activity lifecycle, and an interstitial is requested
 * on each check and shown as soon as it loads.
 */
package com.cynozo.jawenandroid;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dialog.DatePickerFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cynozo.businesslogic.AllBusinessLogic;

import java.util.Calendar;
import java.util.Date;

public class JawenActivity extends FragmentActivity {	
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	/**
	 * Tag for both ad listener log lines.
	 */
	private static final String LOG_TAG = "BannerAdListener";
	
	private AdView adView ;
	
	/**
	 * Its dateFormat also parses the displayed date in generateJawen.
	 */
	AllBusinessLogic allBL = new AllBusinessLogic();
	
    private Button mPickDate;
	private Button mCheckFortune;
	private TextView mDateDisplay;
	private TextView mInfoDisplay;
	private TextView mInfoDisplay2;
	/**
	 * Selected date, with mMonth 0-based as in Calendar; onDateSet writes these on every pick,
	 * even one it then rejects.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	private InterstitialAd interstitialAd;
	private Button selectDate;
	EditText text1;
	
	/**
	 * Weights from the last successful generateJawen; generateRamalan reads only their sum.
	 */
	private int myBobotHari = 0;
	private int myBobotJawen = 0;
	private int totalBobotHariDanBobotJawen = 0;
	
	/**
	 * Texts filled by generateRamalan and shown by displayInfo; they stay empty until
	 * generateRamalan runs.
	 */
	private String ramalanOrgMeninggal="";
	private String ramalanLahir="";
	private String ramalanKawin="";
	private String ramalanRejeki="";
	private String ramalanJodoh="";
	
	static final int DATE_DIALOG_ID = 0;
	/**
	 * The activity itself, used for font assets and for the menu's Intent.
	 */
	final Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first: every findViewById below looks up views in this layout.
		setContentView(R.layout.main);
		
		adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);	
		
		
		// Created once. Each check-button press loads a new request into it, and the listener
		// shows the ad once it has loaded.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);
		interstitialAd.setAdListener(new AdListener() {
		    @Override
		    public void onAdLoaded() {
		         Log.d(LOG_TAG, "onAdLoaded");
		         // Show the ad. Displaying the ad when it's loaded gives 
		         // the user a clean transition.
		         if (interstitialAd.isLoaded()) {
		           interstitialAd.show();
		         }      
		    }
		    @Override
		    public void onAdFailedToLoad(int errorCode) {
		         // getErrorReason turns the code into text; an unlisted code prints as empty
		         // parentheses.
		         String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
		         Log.d(LOG_TAG, message);
		    }

		});	
		

		
		
		mInfoDisplay = (TextView) findViewById(R.id.info);
		// Each label gets its own font from the assets; findViewById returns the same view already
		// stored in the field, so the field and the local share the typeface.
		Typeface tfInfo = Typeface.createFromAsset(context.getAssets(), "fonts/BRITANIC.TTF"); 
        TextView tvInfo = (TextView) findViewById(R.id.info);  
        tvInfo.setTypeface(tfInfo);  
        
        mInfoDisplay2 = (TextView) findViewById(R.id.info2);
		Typeface tfInfo2 = Typeface.createFromAsset(context.getAssets(), "fonts/HELVETICANEUE_0.TTF"); 
        TextView tvInfo2 = (TextView) findViewById(R.id.info2);  
        tvInfo2.setTypeface(tfInfo2); 
                
		mDateDisplay = (TextView) findViewById(R.id.dateDisplay);
		Typeface tfDate = Typeface.createFromAsset(context.getAssets(), "fonts/ALGER.TTF"); 
        TextView tvDate = (TextView) findViewById(R.id.dateDisplay);  
        tvDate.setTypeface(tfDate);  
        
		mPickDate = (Button) findViewById(R.id.pickDate);
		mPickDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDatePicker();
			}
		});
				
		mCheckFortune = (Button) findViewById(R.id.checkFortune);
		mCheckFortune.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The request goes out first, but the result appears at once, while the ad shows
				// only when it has loaded.
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest);
				generateJawen();
			}
		});
		
		// Starts with today's date, so the check button works before any pick.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		updateDisplay();
	}
	
	@Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    
    /**
     * Maps the four listed ad error codes to text; any other code gives the empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch(errorCode) {
        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
             errorReason = "Internal error";
             break;
        case AdRequest.ERROR_CODE_INVALID_REQUEST:
             errorReason = "Invalid request";
             break;
        case AdRequest.ERROR_CODE_NETWORK_ERROR:
             errorReason = "Network Error";
             break;
        case AdRequest.ERROR_CODE_NO_FILL:
             errorReason = "No fill";
             break;
        }
        return errorReason;
   }
	
	/**
	 * Seeds the picker with today's year, 0-based month and day under the keys year, month and
	 * day, not with the last picked date; the chosen date comes back through ondate.
	 */
	protected void showDatePicker() {
		DatePickerFragment date = new DatePickerFragment();
		/**
		 * Set Up Current Date Into dialog
		 */
		Calendar calender = Calendar.getInstance();
		Bundle args = new Bundle();
		args.putInt("year", calender.get(Calendar.YEAR));
		args.putInt("month", calender.get(Calendar.MONTH));
		args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
		date.setArguments(args);
		/**
		 * Set Call back to capture selected date
		 */
		date.setCallBack(ondate);
		date.show(getSupportFragmentManager(), "Date Picker");
	}

	/**
	 * Accepts a pick only in the current month, the month before or the month after, whatever the
	 * day. Otherwise it shows a toast, and the display keeps the old date, which is what
	 * generateJawen reads.
	 */
	DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			
			Calendar calendar = Calendar.getInstance();
			int currentYear = calendar.get(Calendar.YEAR);
			int currentMonth = calendar.get(Calendar.MONTH);
			int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
			
			if (mYear == currentYear){
				if (mMonth != currentMonth){
					// Same year, adjacent month: with current month 4, a pick of 3 or 5 passes and
					// 6 does not.
					if ((mMonth-currentMonth) == 1 ||(currentMonth-mMonth) == 1){
						updateDisplay();
					}
					else{
						Context context = getApplicationContext();
						CharSequence text = "Maaf, trial version hanya terbatas untuk melihat weton pada bulan lalu, bulan ini, dan bulan depan.";
						int duration = Toast.LENGTH_LONG;

						Toast toast = Toast.makeText(context, text, duration);
						toast.show();
					}
				}
				else{
					updateDisplay();
				}
			}
			else if((mYear-currentYear) == 1 ||(currentYear-mYear) == 1){
				// Months are 0 based: December is 11, January is 0
				if((mYear-currentYear) == 1){
					// A year ahead passes only for a January pick made in December.
					if ((currentMonth ==11) && (mMonth == 0)){
						updateDisplay();
					}
					else{
						Context context = getApplicationContext();
						CharSequence text = "Maaf, trial version hanya terbatas untuk melihat weton pada bulan lalu, bulan ini, dan bulan depan.";
						int duration = Toast.LENGTH_LONG;

						Toast toast = Toast.makeText(context, text, duration);
						toast.show();
					}
				}
				else{
					// A year behind passes only for a December pick made in January.
					if ((currentMonth ==0) && (mMonth == 11)){
						updateDisplay();
					}
					else{
						Context context = getApplicationContext();
						CharSequence text = "Maaf, trial version hanya terbatas untuk melihat weton pada bulan lalu, bulan ini, dan bulan depan.";
						int duration = Toast.LENGTH_LONG;

						Toast toast = Toast.makeText(context, text, duration);
						toast.show();
					}
				}
			}
			else{
				// Two or more years away is always refused.
				Context context = getApplicationContext();
				CharSequence text = "Maaf, trial version hanya terbatas untuk melihat weton pada bulan lalu, bulan ini, dan bulan depan.";
				int duration = Toast.LENGTH_LONG;

				Toast toast = Toast.makeText(context, text, duration);
				toast.show();
			}
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	
	/**
	 * iLihatWeton starts a new JawenActivity, whose date starts again at today; iCariTanggal only
	 * shows a toast. Every item, known or not, is reported as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.iLihatWeton:
	            Intent intent = new Intent(context, JawenActivity.class);
				startActivity(intent);
	            return true;
	        case R.id.iCariTanggal:
	        	Toast.makeText(this, "Maaf, menu ini hanya tersedia di Full Version", Toast.LENGTH_LONG).show();
	            return true;
	        default:
	            return true;
	    }
	}
	
	/**
	 * Pads day and month to two digits and adds 1 to the 0-based month; the four branches cover
	 * the padding cases. The trailing space does no harm because DateFormat.parse(String) ignores
	 * text after the date.
	 */
	private void updateDisplay() {
		String leadingZero = "0";
		if (mDay < 10) {
			if (mMonth + 1 < 10) {
				mDateDisplay.setText(new StringBuilder()
						// Month is 0 based so add 1
						.append(leadingZero).append(mDay).append("/")
						.append(leadingZero).append(mMonth + 1).append("/")
						.append(mYear).append(" "));
			} else {
				mDateDisplay.setText(new StringBuilder()
						// Month is 0 based so add 1
						.append(leadingZero).append(mDay).append("/")
						.append(mMonth + 1).append("/").append(mYear)
						.append(" "));
			}
		} else {
			if (mMonth + 1 < 10) {
				mDateDisplay.setText(new StringBuilder()
						// Month is 0 based so add 1
						.append(mDay).append("/").append(leadingZero)
						.append(mMonth + 1).append("/").append(mYear)
						.append(" "));
			} else {
				mDateDisplay.setText(new StringBuilder()
						// Month is 0 based so add 1
						.append(mDay).append("/").append(mMonth + 1).append("/")
						.append(mYear).append(" "));
			}
		}
		// Clears the previous result, so it is not shown beside a new date.
		mInfoDisplay.setText(new StringBuilder().append(""));
    }
	
	/**
	 * Parses the shown date, counts days from the reference and turns Date.getDay's Sunday 0 into
	 * 7. It then derives the cycle number and both weights and stores their sum for
	 * generateRamalan. The first label shows the weekday and cycle names; the second gets HTML
	 * text whose link becomes clickable through LinkMovementMethod.
	 */
	private void generateJawen(){
		long id=0;
		try {
			mInfoDisplay = (TextView) findViewById(R.id.info);
			Date tempDate = allBL.dateFormat.parse(mDateDisplay.getText()
					.toString());
			long selisihHari = allBL.getSelisihHari(tempDate);
			int hari = tempDate.getDay();
			if (hari == 0) {
				hari = 7;
			}
			int noJawen = allBL.getNomorJawen(selisihHari);
			myBobotHari=allBL.getBobotHari(hari);
			myBobotJawen=allBL.getBobotJawen(noJawen);
			totalBobotHariDanBobotJawen=myBobotHari+myBobotJawen;
			
			mInfoDisplay.setText(new StringBuilder().append(
					"Hari " + allBL.mapHari(hari) + " "
							+ allBL.mapJawen(noJawen)));
			 mInfoDisplay2.setText(Html.fromHtml("Ramalan hanya tersedia di Full Version"+"\n"
			 		+ "\n"+ "Ingin tahu lebih lengkap?"+"\n"+"\n" + "" +
			 				" Silakan download <a href='https://play.google.com/store/apps/details?id=com.primbonfull.jawenandroid'>Full Version</a>"+
			 							" nya"));
			 mInfoDisplay2.setMovementMethod(LinkMovementMethod.getInstance());			 
		} catch (Exception ex) {
			// Any failure, a parse error included, appears as a long toast with the exception text
			// instead of stopping the activity.
			Context context = getApplicationContext();
			CharSequence text = ex.toString() + "ID = " + id;
			int duration = Toast.LENGTH_LONG;

			Toast toast = Toast.makeText(context, text, duration);
			toast.show();
		}
	}
	
	/**
	 * The ramalan lines are empty unless generateRamalan ran after generateJawen had set the
	 * total.
	 */
	private void displayInfo(int hari, int noJawen){
		mInfoDisplay = (TextView) findViewById(R.id.info);
		mInfoDisplay.setText(new StringBuilder().append("\n")
			    .append("Hari "+allBL.mapHari(hari)+" "+allBL.mapJawen(noJawen)).append("\n")
			    .append("\n").append("\n").append("Ramalan").append("\n")
			    .append("---------------").append("\n")
			    .append("1. Untuk orang meninggal: "+ramalanOrgMeninggal).append("\n")
			    .append("2. Untuk lahir: "+ ramalanLahir).append("\n")
			    .append("3. Untuk kawin: "+ ramalanKawin).append("\n")
			    .append("4. Untuk rejeki: "+ ramalanRejeki).append("\n")
			    .append("5. Untuk jodoh: "+ ramalanJodoh));
	}
	
	/**
	 * Feeds the last total into each of the five lookups; e.g. total 13 selects index 0 in the
	 * four-label lists and in the three-label one.
	 */
	private void generateRamalan(){
		ramalanOrgMeninggal = allBL.cekUntukOrgMeninggal(totalBobotHariDanBobotJawen);
		ramalanLahir = allBL.cekUntukLahir(totalBobotHariDanBobotJawen);
		ramalanKawin = allBL.cekUntukKawin(totalBobotHariDanBobotJawen);
		ramalanRejeki = allBL.cekUntukRejeki(totalBobotHariDanBobotJawen);
		ramalanJodoh = allBL.cekUntukJodoh(totalBobotHariDanBobotJawen);
	}
}
