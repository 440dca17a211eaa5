package edu.rentetor.LCCC.DWDSSP.userInterface;

import edu.rentetor.LCCC.DWDSSP.constantVariables.ConstantVariables;
import edu.rentetor.LCCC.DWDSSP.matrixProcess.ComputeCorrelationMatrix;
import edu.rentetor.LCCC.DWDSSP.processFile.GetData;
import edu.rentetor.LCCC.DWDSSP.processFile.ReadTextFile;

import java.io.IOException;
import java.util.Vector;

/**
 * 
 * This class is used to centralize the overall process. This class is called from UpLoadFileSSP class,
 * which asks for the user's choices of the input data files, correlation method, output directory and file.
 * Its main function is doSSP(), which calls reading input data files, finding common genes and corresponding 
 * samples, calculating centroid arrays, calculating correlation array, finding the minimum values, recording the results
 * in the output file
 *
 */
public class DoSSP {
	private String trainDataFile;
	private String testDataFile;
	private String outputFile;
	private String rMethod;
	
	public DoSSP(String trainDataFile, String testDataFile, String outputFile, String rMethod){
		this.trainDataFile = trainDataFile;
		this.testDataFile = testDataFile;
		this.outputFile = outputFile;
		this.rMethod = rMethod;
	}
	
	public void doSSP() throws IOException{
		// variables initializations;
		ConstantVariables.setVariable("SSP.properties");		
		GetData getData = new GetData(trainDataFile, testDataFile);
		getData.getStandiziedCommonArray();
				
		ComputeCorrelationMatrix ccm = new ComputeCorrelationMatrix();
		// The subtype labels are read from the standardized common training array starting at
		// column ConstantVariables.COLSTART_TRAINDATA, so the properties file must be loaded
		// first.
		Vector subtypeVec = ccm.getSubtypeVector(getData.trainDataArrayCommonStandarized, ConstantVariables.COLSTART_TRAINDATA);
		// Centroid rows follow the order of subtypeVec; the same vector is passed on to the
		// correlation and output steps so the columns stay aligned.
		double [][] centroidMean = ccm.computeCentroidMean(getData.trainDataArrayCommonStandarized, subtypeVec);		
		
		double [][] rMatrix = ccm.computeCorrelationMatrix(centroidMean, getData.testDataArrayCommonStandarized, subtypeVec, rMethod);
		double [][] rMatrixMin = ccm.findMiniumValue(rMatrix);
		// The output pairs each result row with the unstandardized common test array, while the
		// scores came from the standardized one.
		ReadTextFile.saveToFile(rMatrixMin, getData.testDataArrayCommon, subtypeVec, outputFile);
	}

}
