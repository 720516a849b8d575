/*
 * Works out, for a date, a weekday number (1 Senin to 7 Minggu) and a position in a five-day cycle
 * counted from a fixed reference date. It turns each number into a name and a weight from the two
 * weight tables. getSelisihHari gives the day count from the reference, and getNomorJawen folds
 * that count into 1..5. getBobotHari and getBobotJawen give weights whose sum feeds the cekUntuk
 * lookups. The instance shares one SimpleDateFormat, which is not thread-safe, and a constantDate
 * field that every getSelisihHari call overwrites, so concurrent calls on one instance would share
 * both.
 */
package com.cynozo.businesslogic;

import com.cynozo.entity.BobotHariEntity;
import com.cynozo.entity.BobotJawenEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AllBusinessLogic {
	
	/**
	 * Day 0 of the count; its weekday and cycle position are fixed by the numbers below, and it
	 * must stay in dd/MM/yyyy so dateFormat can parse it.
	 */
	public String tanggalPatokan = "31/10/1966";		//senin legi
	public String hariPatokan = "Senin";
	public String jawenPatokan = "Legi";
	public int urutanHariTanggalPatokan = 1;	//senin	
	/**
	 * getNomorJawen adds the day count to this position and reduces the sum modulo 5.
	 */
	public int urutanJawenTanggalPatokan=3;		//legi hitungannya wage=1,kliwon=2,legi=3,pahing=4,pon=5
	
	/**
	 * Holds the parsed reference date; each getSelisihHari call reparses and reassigns it before
	 * use.
	 */
	Date constantDate;
	/**
	 * Parses in the default time zone, so the reference and any date parsed with it, such as the
	 * activity's displayed date, fall at local midnight.
	 */
	public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	
	/**
	 * Whole days from the reference to myDate: 0 on the reference day, 1 the day after and -1 the
	 * day before, for dates at local midnight.
	 */
	public long getSelisihHari(Date myDate) {
		try {
			constantDate = dateFormat.parse(tanggalPatokan);
		} catch (Exception ex) {
			ex.toString();
		}

		// the difference between the dates in milliseconds
		// in local time, so that a change of offset (daylight saving) between them does not cost a day
		long diffTime = myDate.getTime() - constantDate.getTime()
				+ dateFormat.getTimeZone().getOffset(myDate.getTime()) - dateFormat.getTimeZone().getOffset(constantDate.getTime());

		// 1 day = 24 hours = 1440 minutes = 86400 seconds = 86400000
		// milliseconds
		long selisihHari = diffTime / 86400000;
		// Integer division truncates toward zero, so an instant 36 hours before the reference
		// yields -1, not -2; midnight dates divide exactly, e.g. 7 days later is 604800000 /
		// 86400000 = 7.
		return selisihHari;
	}

	/**
	 * Overload taking epoch milliseconds; it uses the same arithmetic as the Date version,
	 * truncation toward zero included.
	 */
	public long getSelisihHari(long myDateInMilliseconds) {
		try {
			constantDate = dateFormat.parse(tanggalPatokan);
		} catch (Exception ex) {
			ex.toString();
		}

		// the difference between the dates in milliseconds
		// in local time, so that a change of offset (daylight saving) between them does not cost a day
		long diffTime = myDateInMilliseconds - constantDate.getTime()
				+ dateFormat.getTimeZone().getOffset(myDateInMilliseconds) - dateFormat.getTimeZone().getOffset(constantDate.getTime());

		// 1 day = 24 hours = 1440 minutes = 86400 seconds = 86400000
		// milliseconds
		long selisihHari = diffTime / 86400000;
		return selisihHari;
	}

	  /**
	   * Maps 1..7 to weekday names, 1 being Senin; any other value yields the empty string.
	   */
	  public String mapHari(int hari) {
		     String dayOfWeek = "";
		     if (hari == 1){
		       dayOfWeek = "Senin";
		     }
		     else if (hari == 2){
		       dayOfWeek = "Selasa";
		     }
		     else if (hari == 3){
		       dayOfWeek = "Rabu";
		     }
		     else if (hari == 4){
		       dayOfWeek = "Kamis";
		     }
		     else if (hari == 5){
		       dayOfWeek = "Jumat";
		     }
		     else if (hari == 6){
		       dayOfWeek = "Sabtu";
		     }
		     else if (hari == 7){
		       dayOfWeek = "Minggu";
		     }
		     return dayOfWeek;
		  }

	  /**
	   * Maps 1..5 to the cycle names in the order getNomorJawen counts them; any other value
	   * yields the empty string.
	   */
	  public String mapJawen(int jawen){
		  String hariJawa = "";
		     if (jawen == 1){
		       hariJawa = "Wage";
		     }
		     else if (jawen == 2){
		       hariJawa = "Kliwon";
		     }
		     else if (jawen == 3){
		       hariJawa = "Legi";
		     }
		     else if (jawen == 4){
		       hariJawa = "Pahing";
		     }
		     else if (jawen == 5){
		       hariJawa = "Pon";
		     }
		     return hariJawa;
		  } 
	  
	  /**
	   * Adds the reference position 3 to the day count and reduces modulo 5, with remainder 0
	   * shown as 5. jawenFormula is the quotient; its absolute value lets the non-positive branch
	   * add multiples of 5 back instead of subtracting them.
	   */
	  public int getNomorJawen(long selisihHari){
		  long jawenFormula = Math.abs((int)((urutanJawenTanggalPatokan + selisihHari)/5));
		  long formula = urutanJawenTanggalPatokan + selisihHari -(5 * jawenFormula);
		  long formula2 = urutanJawenTanggalPatokan + selisihHari +(5 * jawenFormula);
		  int nomorJawen;
		  // Positive counts: 1 gives 4 (Pahing), 2 gives 5 - 5 = 0 so 5 (Pon), 3 gives 6 - 5 = 1
		  // (Wage).
		  if(selisihHari > 0){
			  if(formula == 0 ){
				  nomorJawen = 5;
			  }
			  else{
				  nomorJawen = (int)formula;
			  }
		  }
		  else{
			  // Zero and negative counts take this branch: formula2 lies in -4..3 and -4..0 are moved
			  // up by 5. 0 gives 3 (Legi), -1 gives 2 (Kliwon), -4 gives -1 + 5 = 4 (Pahing), -8
			  // gives -5 + 5*1 = 0, so 5 (Pon).
			  if (formula2 <=0){
				  nomorJawen = (int)formula2 + 5;
			  }
			  else{
				  nomorJawen = (int)formula2;
			  }
		  }
		  return nomorJawen;
	  }
	  
	  /**
	   * Weight for weekday numbers 1..7 from BobotHariEntity; any other number gives 0.
	   */
	  public int getBobotHari(int noHari){
		  int bobotHari = 0;
		  if (noHari==1){
			  bobotHari = BobotHariEntity.Senin;
		  }
		  else if (noHari==2){
			  bobotHari = BobotHariEntity.Selasa;
		  }
		  else if (noHari==3){
			  bobotHari = BobotHariEntity.Rabu;
		  }
		  else if (noHari==4){
			  bobotHari = BobotHariEntity.Kamis;
		  }
		  else if (noHari==5){
			  bobotHari = BobotHariEntity.Jumat;
		  }
		  else if (noHari==6){
			  bobotHari = BobotHariEntity.Sabtu;
		  }
		  else if (noHari==7){
			  bobotHari = BobotHariEntity.Minggu;
		  }
		  return bobotHari;
	  }
	  
	  /**
	   * Weight for cycle numbers 1..5 from BobotJawenEntity; any other number gives 0.
	   */
	  public int getBobotJawen(int noJawen){
		  int bobotJawen = 0;
		  if (noJawen==1){
			  bobotJawen = BobotJawenEntity.Wage;
		  }
		  else if (noJawen==2){
			  bobotJawen = BobotJawenEntity.Kliwon;
		  }
		  else if (noJawen==3){
			  bobotJawen = BobotJawenEntity.Legi;
		  }
		  else if (noJawen==4){
			  bobotJawen = BobotJawenEntity.Pahing;
		  }
		  else if (noJawen==5){
			  bobotJawen = BobotJawenEntity.Pon;
		  }
		  return bobotJawen;
	  }
	  
	  /**
	   * Picks one of four labels by total % 4: remainders 1..3 select index 0..2 and remainder 0
	   * selects the last. For example, 13 (Senin 4 + Pahing 9) gives index 0 and 12 gives index 3.
	   * Totals built from the two weight tables lie in 7..18; a negative total would give a
	   * negative index and throw.
	   */
	  public String cekUntukOrgMeninggal(int totalBobotHariJawen){
		  String[] temp = new String[]{"Gunung","Jungkur","Segoro","Asad"};
		  String hasil;
		  if(totalBobotHariJawen%4==0){
			  hasil=temp[3];
		  }
		  else{
			  hasil=temp[totalBobotHariJawen%4-1];
		  }
		  return hasil;
	  }
	  
	  /**
	   * Same remainder-of-4 selection over its own four labels.
	   */
	  public String cekUntukLahir(int totalBobotHariJawen){
		  String[] temp = new String[]{"Mentek","Luwek","Mantok","Mil"};
		  String hasil;
		  if(totalBobotHariJawen%4==0){
			  hasil=temp[3];
		  }
		  else{
			  hasil=temp[totalBobotHariJawen%4-1];
		  }
		  return hasil;
	  }
	  
	  /**
	   * Same remainder-of-4 selection over its own four labels.
	   */
	  public String cekUntukKawin(int totalBobotHariJawen){
		  String[] temp = new String[]{"Turu","Mimpi","Gudo","Rencono"};
		  String hasil;
		  if(totalBobotHariJawen%4==0){
			  hasil=temp[3];
		  }
		  else{
			  hasil=temp[totalBobotHariJawen%4-1];
		  }
		  return hasil;
	  }
	  
	  /**
	   * Uses the remainder of 3 over three labels: 13 % 3 = 1 gives index 0 and 12 % 3 = 0 gives
	   * index 2.
	   */
	  public String cekUntukRejeki(int totalBobotHariJawen){
		  String[] temp = new String[]{"Mantok","Waduk","Silet"};
		  String hasil;
		  if(totalBobotHariJawen%3==0){
			  hasil=temp[2];
		  }
		  else{
			  hasil=temp[totalBobotHariJawen%3-1];
		  }
		  return hasil;
	  }
	  
	  /**
	   * Same remainder-of-4 selection over its own four labels.
	   */
	  public String cekUntukJodoh(int totalBobotHariJawen){
			 String[] temp = new String[]{"Turu","Mati","Tangi","Melek"};
			  String hasil;
			  if(totalBobotHariJawen%4==0){
				  hasil=temp[3];
			  }
			  else{
				  hasil=temp[totalBobotHariJawen%4-1];
			  }
			  return hasil;
		  }
	  
	  /**
	   * Formats as dd/MM/yyyy so the text parses back with dateFormat. It adds 1 to the 0-based
	   * month and pads a one-digit day or month with a zero; e.g. day 5 in month index 2 becomes
	   * 05/03/ followed by the year.
	   */
	  public String convertCalendartoString(Calendar calendar) {
			String tgl = "";
			int day = calendar.get(Calendar.DATE);
			int month = calendar.get(Calendar.MONTH);
			int year = calendar.get(Calendar.YEAR);
			String zero = "0";
			if (day < 10) {
				if (month + 1 < 10) {
					tgl = zero + day + "/" + zero + (month + 1) + "/" + year;
				} else {
					tgl = zero + day + "/" + (month + 1) + "/" + year;
				}
			} else {
				if (month + 1 < 10) {
					tgl = day + "/" + zero + (month + 1) + "/" + year;
				} else {
					tgl = day + "/" + (month + 1) + "/" + year;
				}
			}
			return tgl;
		}
	  
	  /**
	   * Date.getDay counts Sunday as 0, so it is moved to 7 to fit mapHari. A parse error prints
	   * its stack trace and leaves the empty string as the result.
	   */
	  public String getnamaHari(String tglan){
		  String namahari="";
			try{
				Date tempDate = dateFormat.parse(tglan);
				int h=tempDate.getDay();
				if(h==0){
					h=7;
				}
				namahari=mapHari(h);
			}
			catch (ParseException e){
				e.printStackTrace();
			}
			return namahari;
	  }

}
