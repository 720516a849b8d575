/*
 * Weights for the five cycle names, selected by getBobotJawen.
 */
package com.cynozo.entity;

public class BobotJawenEntity {
	
	public static final int Wage = 4;
	public static final int Kliwon = 8;
	public static final int Legi = 5;
	public static final int Pahing = 9;
	public static final int Pon = 7;

}
