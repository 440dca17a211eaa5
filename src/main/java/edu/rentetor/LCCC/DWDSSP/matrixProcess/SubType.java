/*
 * Pairs a subtype label with the count of adjacent training columns carrying it; the count is the
 * block width used when averaging centroids.
 */
package edu.rentetor.LCCC.DWDSSP.matrixProcess;

public class SubType {
	private String key;
	  private int value;

	  public SubType(String myKey, int myValue) {
		  this.key = myKey;
	    this.value = myValue;
	  }//end constructor

	  public void setKey(String myKey) {
	    this.key = myKey;
	  }

	  public String getKey() {
	    return this.key;	  
	  }

	  public void setValue(int myValue) {
	    this.value = myValue;
	  }

	  public int getValue() {
	    return this.value;
	  }
}
