/*
 * Static helpers that print tagged debugging output to standard output. Scalars print as tag,
 * space, value; two-dimensional arrays, maps, lists and vectors of key/value pairs print as space-
 * or tab-separated text. Calls share no state.
 */
package edu.rentetor.LCCC.DWDSSP.util;

import edu.rentetor.LCCC.DWDSSP.matrixProcess.SubType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

// Debug class; Print a string for debugging purpose
public class Debug {
	public static void traceIn(String traceTag, String traceData) {
        System.out.println (traceTag + " " + traceData);
    }
	
	public static void traceIn(String traceTag, int traceData) {
        System.out.println (traceTag + " " + traceData);
    }

	public static void traceIn(String traceTag, double traceData) {
        System.out.println (traceTag + " " + traceData);
    }

	/**
	 * Prints one row per line, with a space after each cell. Every row is read up to the first
	 * row's length, so a shorter later row throws ArrayIndexOutOfBoundsException.
	 */
	public static void printStringArray (String tag, String[][] s) {
		System.out.println (tag);
    	for (int i = 0; i < s.length; i++) {
    		for(int j = 0; j < s[0].length; j++) System.out.print (s[i][j] + " ");
    		System.out.println ();
    	}
    	System.out.println ();
	}
	
	// prints only the first 10 rows
	public static void printFloatArray (String tag, float[][] s) {
		System.out.println (tag);
    	// Math.min stops a short array from being read past its end, so a 3-row array prints all 3
    	// rows.
    	for (int i = 0; i < Math.min(10, s.length); i++) {
    		for(int j = 0; j < s[0].length; j++) System.out.print (s[i][j] + " ");
    		System.out.println ();
    	}
    	System.out.println ();
	}
	
	public static void printDoubleArray (String tag, double[][] s) {
		System.out.println (tag);
    	for (int i = 0; i < s.length; i++) {
    		for(int j = 0; j < s[0].length; j++) System.out.print (s[i][j] + " ");
    		System.out.println ();
    	}
    	System.out.println ();
	}	
	
	/**
	 * Each key is cast to String, so any other key type throws ClassCastException. All pairs print
	 * on one line.
	 */
	public static void printHashMap (String tag, HashMap hs) {
		System.out.println (tag);
		Set keySet = hs.keySet();
		Object[] keySetArray = keySet.toArray();
		for (int i = 0; i < keySetArray.length; i++) {
			String key = (String)keySetArray[i];
			Object value = hs.get (key);
			System.out.print (key + " " + value + " ");
		}
		System.out.println();
	}
	
	public static void printArraylist (ArrayList al) {
    	int listLen = al.size();
    	for (int count = 0; count < listLen; count++) {
    		String element = (String)al.get (count);
    	    System.out.print (element + "\t");
    	}
        System.out.println ();
	}
	
	public static void printVector (String tag, Vector vec) {
		System.out.println (tag);
    	for (int i = 0; i < vec.size(); i++) {
    		// Every element must be a SubType.
    		SubType st = (SubType)vec.elementAt (i);
        	String key = st.getKey();
        	int value = st.getValue();
    		System.out.print (key + " " + value + " ");
    		System.out.println ();
    	}
    	System.out.println ();
	}
}
