package edu.rentetor.LCCC.DWDSSP.processFile;

import edu.rentetor.LCCC.DWDSSP.constantVariables.ConstantVariables;
import edu.rentetor.LCCC.DWDSSP.matrixProcess.MatrixStandardization;
import edu.rentetor.LCCC.DWDSSP.util.QuickSortBinarySearch;

import java.io.IOException;

/**
 * GetData class contains
 * 1) construct function to get two data files
 * 2) method getDataIntoArray get data from files into array
 * 3) the program extract common samples
 * 4) construct standard data using Z-scores(mean, standard deviation)
 */

public class GetData {
	
	private String trainDataFile;
	private String testDataFile;
	
	private String[][] trainDataArray;
	private String[][] testDataArray;
	
	private QuickSortBinarySearch qsbs;
	
	/**
	 * Static, so each GetData instance overwrites the count seen by every other instance.
	 */
	public static int numCommonElements;
	public  String[][] trainDataArrayCommon;	
	public  String[][] testDataArrayCommon;
	
	public String[][] trainDataArrayCommonStandarized;
	public String[][] testDataArrayCommonStandarized;
	
	public GetData(String trainDataFile, String testDataFile){
		this.trainDataFile = trainDataFile;
		this.testDataFile = testDataFile;	
		qsbs = new QuickSortBinarySearch();
	}
	
	/**
	 * Get data from files into array
	 * @throws IOException
	 */	
	public void getDataIntoArray() throws IOException{
		
		trainDataArray = ReadTextFile.readTextFileToArray(trainDataFile,1);
		testDataArray = ReadTextFile.readTextFileToArray(testDataFile,2);
		
		// Samples lie along columns, so the train data is transposed to sort them as rows, then
		// transposed back; columns before COLSTART_TRAINDATA stay in place.
		String[][] temp = transpose(trainDataArray);

		/**
		 * Sort samples by ascending order of ID value. (first row on ID gene)
		 * */	
		qsbs.quicksortString(temp,ConstantVariables.COLSTART_TRAINDATA, temp.length -1, 1);		
		
		/**
		 * Sort genes by ascending order of Probe ID value. (first column on Probe ID value)
		 * */
		trainDataArray = transpose(temp);		
		// Genes are sorted by probe ID in column 0 after the sample sort, so getCommonArray walks
		// train genes in ascending order.
		qsbs.quicksortString(trainDataArray,ConstantVariables.ROWSTART_TRAINDATA, trainDataArray.length-1, 0);

	    qsbs.quicksortString(testDataArray,ConstantVariables.ROWSTART_TESTDATA, testDataArray.length-1, 0);	    
	}
	
	/**
	 * transpose a string array
	 * @param data
	 * @return
	 */
	public String[][] transpose(String[][] data){
		// Assumes a rectangular, non-empty array: row 0 sets the width, so a shorter later row
		// throws and a longer one is cut off.
		String[][] temp = new String[data[0].length][data.length];
		for(int i=0;i<data.length;i++){
			for(int j=0;j<data[0].length;j++){
				temp[j][i] = data[i][j];
			}
		}
		return temp;
	}
	
	/**
	 * Compute the number of common samples
	 * @param data1
	 * @param start1
	 * @param data2
	 * @param start2
	 * @param index2 the index of data used for search
	 * @return
	 */
	public int getNumCommonElements(String[][] data1, int start1, String[][] data2, int start2, int index2){
		int numCommonElements = 0;
		int returnNum = -1;		
		// Duplicate IDs in data1 are each counted when found; repeated matches in data2 all map to
		// whichever row binarySearch returns.
		for(int i=start1;i<data1.length;i++){
			String temp = data1[i][0];
			returnNum = qsbs.binarySearch(data2, temp, start2, index2);
			if(returnNum!=(-1)) numCommonElements++;
		}	
		return numCommonElements;
	}	
	
	/**
	 * Get common samples in training and testing data
	 * @throws IOException
	 */
	public void getCommonArray() throws IOException{
		getDataIntoArray();		
		
		// The count sizes the common arrays below and must be computed with the same search and
		// start rows as the copy loop, or rows overflow or stay null.
		numCommonElements = getNumCommonElements(trainDataArray,ConstantVariables.ROWSTART_TRAINDATA,testDataArray,
				 ConstantVariables.ROWSTART_TESTDATA,ConstantVariables.IDSTART_TESTDATA);	
		
		int col1 = trainDataArray[0].length;
		int col2 = testDataArray[0].length;
		trainDataArrayCommon = new String[numCommonElements+ConstantVariables.ROWSTART_TRAINDATA][col1];
		testDataArrayCommon = new String[numCommonElements+ConstantVariables.ROWSTART_TESTDATA][col2];		
		
		//copy header of train and test data
		for(int i=0;i<ConstantVariables.ROWSTART_TRAINDATA;i++){
			copyRow(trainDataArray,i,trainDataArrayCommon,i);
		}

		for(int i=0;i<ConstantVariables.ROWSTART_TESTDATA;i++){
			copyRow(testDataArray,i,testDataArrayCommon,i);
		}
		
		int returnNum = -1;
		int rowIndex1 = ConstantVariables.ROWSTART_TRAINDATA;
		int rowIndex2 = ConstantVariables.ROWSTART_TESTDATA;
		for(int i=ConstantVariables.ROWSTART_TRAINDATA;i<trainDataArray.length;i++){
			String temp = trainDataArray[i][0];
			// A binary search is only valid because getDataIntoArray sorted testDataArray from
			// ROWSTART_TESTDATA on column 0; this search uses column IDSTART_TESTDATA, so both
			// must name the same key column or matches are missed.
			returnNum = qsbs.binarySearch(testDataArray, temp, ConstantVariables.ROWSTART_TESTDATA, ConstantVariables.IDSTART_TESTDATA);
			if(returnNum!=(-1)){
				copyRow(trainDataArray,i,trainDataArrayCommon,rowIndex1);
				copyRow(testDataArray,returnNum,testDataArrayCommon,rowIndex2);	
				rowIndex1++;
				rowIndex2++;
			}	
		}
	}	
	
	/**
	 * Get Z-score of common samples
	 * @throws IOException
	 */
	public void getStandiziedCommonArray() throws IOException{	
		
		// Rebuilds everything from the files, so calling this after getCommonArray rereads and
		// re-sorts both inputs.
		getCommonArray();
		
		double[][] meanStdError1 = MatrixStandardization.computeMeanStdError(trainDataArrayCommon,
				                               ConstantVariables.ROWSTART_TRAINDATA,ConstantVariables.COLSTART_TRAINDATA);
		double[][] meanStdError2 = MatrixStandardization.computeMeanStdError(testDataArrayCommon,
                 							   ConstantVariables.ROWSTART_TESTDATA,ConstantVariables.COLSTART_TESTDATA);
		
		trainDataArrayCommonStandarized = MatrixStandardization.
											standardization(trainDataArrayCommon,meanStdError1,ConstantVariables.ROWSTART_TRAINDATA,ConstantVariables.COLSTART_TRAINDATA);
		testDataArrayCommonStandarized = MatrixStandardization.
												standardization(testDataArrayCommon,meanStdError2,ConstantVariables.ROWSTART_TESTDATA,ConstantVariables.COLSTART_TESTDATA);
		
		// Standardization leaves header rows and label columns unset, so they are copied back from
		// the unstandardized arrays afterwards.
		addTitleGene(trainDataArrayCommon,trainDataArrayCommonStandarized,ConstantVariables.ROWSTART_TRAINDATA,ConstantVariables.COLSTART_TRAINDATA);
		addTitleGene(testDataArrayCommon,testDataArrayCommonStandarized,ConstantVariables.ROWSTART_TESTDATA,ConstantVariables.COLSTART_TESTDATA);
	}
	
	/**
	 * Add names for genes and treatments in data array
	 * @param source
	 * @param target
	 * @param rowStart
	 * @param colStart
	 */
	public void addTitleGene(String[][] source, String[][] target, int rowStart, int colStart){
		
		for(int i=0;i<rowStart;i++){
			for(int j=0;j<source[0].length;j++){
				target[i][j] = source[i][j];
			}
		}
		
		for(int i=rowStart;i<source.length;i++){
			for(int j=0;j<colStart;j++){
				target[i][j] = source[i][j];
			}
		}
	}
	
	/**
	 * copy an row in data1 to an row in data2
	 * @param data1
	 * @param rowIndex1
	 * @param data2
	 * @param rowIndex2
	 */
	public void copyRow(String[][] data1, int rowIndex1, String[][] data2, int rowIndex2){
		// Copies data1[0].length cells, so the target row must be at least as wide as row 0 of the
		// source.
		for(int j=0;j<data1[0].length;j++){
			data2[rowIndex2][j] = data1[rowIndex1][j];
		}		
	}	
}
