/*
 * Weekday weights, summed with a cycle weight; getBobotHari selects one by weekday number.
 */
package com.cynozo.entity;

public class BobotHariEntity {
	
	public static final int Senin = 4;
	public static final int Selasa = 3;
	public static final int Rabu = 7;
	public static final int Kamis = 8;
	public static final int Jumat = 6;
	public static final int Sabtu = 9;
	public static final int Minggu = 5;

}
