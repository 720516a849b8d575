/*
 * Lets the user pick a hari and a jawen from two spinners, then lists eleven dates, 35 days apart,
 * on which that pair falls. The button handler gets today's hari and jawen numbers through
 * AllBusinessLogic and steps back to the latest date on or before today with the chosen pair. It
 * writes the 35-day steps after that date into the result TextView. The options menu either shows
 * a toast or starts JawenActivity.
 */
package com.cynozo.jawenandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cynozo.businesslogic.AllBusinessLogic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WetonSetahunActivity extends Activity {
    private TextView mWetonSetahunDisplay;
    private Spinner mySpinnerHari;
    private Spinner mySpinnerJawen;
    private Button tampilkanHariButton;
    final Context context = this;
    AllBusinessLogic allBL = new AllBusinessLogic();
    int hari = 0;
    int bulan = 0;
    int tahun = 0;
    /**
     * Set by the click handler and read right after its try block. If parsing or the business
     * logic throws, the toast is shown and the values from an earlier click are used, or 0 on the
     * first click.
     */
    int todayJawen = 0;
    int todayHari = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wetonsetahun);
        mWetonSetahunDisplay = (TextView) findViewById(R.id.hasilWetonSetahun);
        this.mySpinnerHari = (Spinner) findViewById(R.id.spinnerHari);
        // Spinner positions are 0-based and become hari numbers as position + 1. These are
        // compared with today's number (Monday 1 to Sunday 7), so hari_array must list its entries
        // in that order.
        ArrayAdapter<CharSequence> mAdapterHari = ArrayAdapter.createFromResource(this, R.array.hari_array, android.R.layout.simple_spinner_item);
        mAdapterHari.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.mySpinnerHari.setAdapter(mAdapterHari);
        this.mySpinnerJawen = (Spinner) findViewById(R.id.spinnerJawen);
        // Position + 1 is compared with the number from getNomorJawen, so jawen_array must be
        // ordered to match those numbers.
        ArrayAdapter<CharSequence> mAdapterJawen = ArrayAdapter.createFromResource(this, R.array.jawen_array, android.R.layout.simple_spinner_item);
        mAdapterJawen.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.mySpinnerJawen.setAdapter(mAdapterJawen);
        this.tampilkanHariButton = (Button) findViewById(R.id.wetonSetahunButton);
        this.tampilkanHariButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WetonSetahunActivity.this.mySpinnerHari = (Spinner) WetonSetahunActivity.this.findViewById(R.id.spinnerHari);
                int nPosHari = WetonSetahunActivity.this.mySpinnerHari.getSelectedItemPosition();
                WetonSetahunActivity.this.mySpinnerJawen = (Spinner) WetonSetahunActivity.this.findViewById(R.id.spinnerJawen);
                int nPosJawen = WetonSetahunActivity.this.mySpinnerJawen.getSelectedItemPosition();
                String dateFix = "";
                Calendar c = Calendar.getInstance();
                // MONTH is zero-based, hence the +1 when building the string.
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                String leadingZero = "0";
                if (mDay < 10) {
                    if (mMonth < 10) {
                        dateFix = leadingZero + mDay + "/" + leadingZero + (mMonth + 1) + "/" + mYear;
                    } else {
                        dateFix = leadingZero + mDay + "/" + (mMonth + 1) + "/" + mYear;
                    }
                } else if (mMonth < 10) {
                    dateFix = mDay + "/" + leadingZero + (mMonth + 1) + "/" + mYear;
                } else {
                    dateFix = mDay + "/" + (mMonth + 1) + "/" + mYear;
                }
                try {
                    Date tempDate = WetonSetahunActivity.this.allBL.dateFormat.parse(dateFix);
                    // Date.getDay returns 0 for Sunday through 6 for Saturday; mapping 0 to 7
                    // gives Monday 1 through Sunday 7.
                    WetonSetahunActivity.this.todayHari = tempDate.getDay();
                    if (WetonSetahunActivity.this.todayHari == 0) {
                        WetonSetahunActivity.this.todayHari = 7;
                    }
                    // Today's jawen number is derived from the day difference AllBusinessLogic
                    // computes for the parsed date.
                    long selisihHari = WetonSetahunActivity.this.allBL.getSelisihHari(tempDate);
                    WetonSetahunActivity.this.todayJawen = WetonSetahunActivity.this.allBL.getNomorJawen(selisihHari);
                } catch (Exception ex) {
                    Toast.makeText(WetonSetahunActivity.this.getApplicationContext(), ex.toString(), Toast.LENGTH_LONG).show();
                }
                int hariToday = WetonSetahunActivity.this.todayHari;
                int jawenToday = WetonSetahunActivity.this.todayJawen;
                int hariPilihan = nPosHari + 1;
                int jawenPilihan = nPosJawen + 1;
                // Days to step back from today to the most recent chosen hari, wrapping by 7. For
                // example, today 2 and chosen 5 gives 2 - 5 = -3, plus 7 = 4 days back (2, 1, 7,
                // 6, 5).
                int hariSelisihAwal = 0;
                if (hariToday - hariPilihan < 0) {
                    hariSelisihAwal = (hariToday - hariPilihan) + 7;
                } else if (hariToday - hariPilihan >= 0) {
                    hariSelisihAwal = hariToday - hariPilihan;
                }
                // Jawen number of the date hariSelisihAwal days back, as the number drops by one
                // per day in a cycle of 5. For example, jawen 2 and 4 days back gives -2 + 5 = 3.
                // The +10 case covers the lowest result, -5, as in jawen 1 with 6 days back, which
                // gives 5.
                int jawenSelisihAwal = 0;
                if (jawenToday - hariSelisihAwal < 1) {
                    if (jawenToday - hariSelisihAwal + 5 == 0) {
                        jawenSelisihAwal = (jawenToday - hariSelisihAwal) + 10;
                    } else {
                        jawenSelisihAwal = (jawenToday - hariSelisihAwal) + 5;
                    }
                } else if (jawenToday - hariSelisihAwal >= 1) {
                    jawenSelisihAwal = jawenToday - hariSelisihAwal;
                }
                // Each week back moves the jawen number by -7, which is -2 in a cycle of 5. So
                // round is the number of weeks w with 2w equal to this difference mod 5. For
                // example, 3 gives (3 + 5) / 2 = 4, and 8 mod 5 = 3. Also -2 gives 4, -4 gives 3,
                // -1 gives 2 and -3 gives 1.
                int jawenSelisihAwal2 = jawenSelisihAwal - jawenPilihan;
                int round = 0;
                if (jawenSelisihAwal2 > 0) {
                    round = jawenSelisihAwal2 % 2 == 0 ? jawenSelisihAwal2 / 2 : (jawenSelisihAwal2 + 5) / 2;
                } else if (jawenSelisihAwal2 == 0) {
                    round = 5;
                } else if (jawenSelisihAwal2 == -2 || jawenSelisihAwal2 == -4) {
                    round = (jawenSelisihAwal2 + 10) / 2;
                } else if (jawenSelisihAwal2 < 0) {
                    round = (jawenSelisihAwal2 + 5) / 2;
                }
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                String formattedDate;
                // When the pair already matches after the hari step, no week step is needed. The
                // exception is today itself: it is pushed back a full 35 days, so the first listed
                // date (start + 35) is today.
                if (jawenSelisihAwal2 == 0) {
                    if (hariSelisihAwal == 0) {
                        calendar.add(Calendar.DATE, -hariSelisihAwal);
                        calendar.add(Calendar.DATE, -(round * 7));
                        formattedDate = df.format(calendar.getTime());
                    } else {
                        calendar.add(Calendar.DATE, -hariSelisihAwal);
                        formattedDate = df.format(calendar.getTime());
                    }
                } else {
                    calendar.add(Calendar.DATE, -hariSelisihAwal);
                    calendar.add(Calendar.DATE, -(round * 7));
                    formattedDate = df.format(calendar.getTime());
                }
                // The parse round-trip drops the time of day.
                c = calendar;
                SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                Date d1 = null;
                try {
                    d1 = mySimpleDateFormat.parse(formattedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The start date itself is not listed; each line is a further 35 days on, the
                // length after which the same hari and jawen pair repeats (7 × 5).
                c.setTime(d1);
                c.add(Calendar.DATE, 35);
                String chosenDate2 = df.format(c.getTime());
                c.add(Calendar.DATE, 35);
                String chosenDate3 = df.format(c.getTime());
                c.add(Calendar.DATE, 35);
                String chosenDate4 = df.format(c.getTime());
                c.add(Calendar.DATE, 35);
                String chosenDate5 = df.format(c.getTime());
                c.add(Calendar.DATE, 35);
                String chosenDate6 = df.format(c.getTime());
                c.add(Calendar.DATE, 35);
                String chosenDate7 = df.format(c.getTime());
                c.add(Calendar.DATE, 35);
                String chosenDate8 = df.format(c.getTime());
                c.add(Calendar.DATE, 35);
                String chosenDate9 = df.format(c.getTime());
                c.add(Calendar.DATE, 35);
                String chosenDate10 = df.format(c.getTime());
                c.add(Calendar.DATE, 35);
                String chosenDate11 = df.format(c.getTime());
                c.add(Calendar.DATE, 35);
                String chosenDate12 = df.format(c.getTime());
                // Dates use the dd-MMM-yyyy pattern in the default locale and fill the display
                // between two star lines.
                WetonSetahunActivity.this.mWetonSetahunDisplay.setText("********************\n" + chosenDate2 + "\n" + chosenDate3 + "\n" + chosenDate4 + "\n" + chosenDate5 + "\n" + chosenDate6 + "\n" + chosenDate7 + "\n" + chosenDate8 + "\n" + chosenDate9 + "\n" + chosenDate10 + "\n" + chosenDate11 + "\n" + chosenDate12 + "\n********************\n");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ones not handled here.
        switch (item.getItemId()) {
            case R.id.iCariTanggal:
                // A duration of 1 equals Toast.LENGTH_LONG.
                Toast.makeText(this, "Maaf, menu ini hanya tersedia di Full Version", 1).show();
                break;
            case R.id.iLihatWeton:
                // Starts JawenActivity without finishing this one, so Back returns here.
                Intent intent = new Intent(this.context, JawenActivity.class);
                startActivity(intent);
                break;
        }
        return true;
    }
}
