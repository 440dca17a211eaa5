/*
 * Holds training and testing matrices in shared static fields and runs an external prediction.R
 * process, copying its output to standard output. main fills the fields and then runs the script,
 * but callR never reads them.
 */
package edu.rentetor.LCCC.DWDSSP.util;

public class RJava {
	public static double[][] trainingData;

	public static double[][] testingData;	
	
	public static double[][] getTestingData() {
		return testingData;
	}
	public static void setTestingData(double[][] testingData) {
		RJava.testingData = testingData;
	}
	public static double[][] getTrainingData() {
		return trainingData;
	}
	public static void setTrainingData(double[][] trainingData) {
		RJava.trainingData = trainingData;
	}
	
	public static void doManipulation(){
		// Both fields get the same 2x2 array, so a change made through one is visible through the
		// other.
		double[][] a = {{1.0, 2.0, }, {3.0, 4.0}};
		
		setTrainingData(a);
		
		setTestingData(a);
	}
	
	public static void callR(){
		Debug.traceIn ("Before calling prediction.R", "");
		Runtime rt = Runtime.getRuntime(); 
        try { 
        	// The script's output is printed and waited for, so the second trace follows its end.
        	Process p = rt.exec("prediction.R");
        	p.getInputStream().transferTo(System.out);
        	p.waitFor();
        } catch (Exception e) {  System.out.println (e);
        }
        Debug.traceIn ("After calling prediction.R", "");
	}
	
	public static void getR(){
		
	}
	
	public static void main(String[] args) {
		doManipulation();
		callR();
	}

}
