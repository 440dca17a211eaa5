/*
 * Tries out string parsing and matrix transposition. main builds a 7x3 string table, transposes it
 * to 3x7, and passes it to QuickSortBinarySearch.quicksortString. It then transposes the result
 * back and prints each stage through Debug.
 */
package edu.rentetor.LCCC.DWDSSP.util;

public class Test {

	public static boolean convertStringToDouble (String s) {
	   // Whitespace is trimmed, so " 5 " parses to 5.0. Only NumberFormatException is caught, so a
	   // null s throws NullPointerException.
	   boolean conterted = false;
       try {
          //parse the double        
          double d = Double.valueOf (s.trim()).doubleValue();
          System.out.println ("double d = " + d );
          conterted= true;
       } catch (NumberFormatException nfe) {
          System.out.println ("NumberFormatException: " + nfe.getMessage());
       }
	   return conterted;
	}
	
	public String[][] transpose (String[][] original) {
		// The width comes from row 0, so the input needs at least one row.
		String[][] transposed = new String[original[0].length][original.length];
		for (int i=0; i<original.length; i++) {
			for (int j=0; j<original[0].length; j++) {
				transposed[j][i] = original[i][j];
			}
		}
		return transposed;
	}
	
	public static void main(String[] args) {
		Test test = new Test();
		QuickSortBinarySearch qsbs = new QuickSortBinarySearch();
		
		String[][] a = new String[][]{	
				{"annieA", "BobA", "9"}, 
				{"Centra", "cocendra", "2"}, 
				{"Annie", "bob", "200"},
				{"David", "FobB", "-100.111111111143"}, 
				{"fox", "DobC", "5"}, 
				{"Wolf", "OobD", "50.0"}, 
				{"Sai", "GobE", "-7.0"}};
		Debug.printStringArray("a before sort ", a);
		String[][] transposed = test.transpose(a);
		Debug.printStringArray("a after tanspose ", transposed);
		qsbs.quicksortString(transposed, 0, transposed.length-1, 4);
		Debug.printStringArray("a after tanspose and sort ", transposed);
		String[][] transposedBack = test.transpose(transposed);
		Debug.printStringArray("a after tansposedback ", transposedBack);
	}
}
