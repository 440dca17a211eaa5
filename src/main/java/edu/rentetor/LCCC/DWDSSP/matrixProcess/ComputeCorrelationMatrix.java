/*
 * Builds per-subtype centroid profiles from a training matrix of strings and scores each test
 * sample column against every centroid. Subtype labels come from row 1 as runs of equal adjacent
 * columns, and computeCentroidMean averages each run per feature row. computeCorrelationMatrix
 * then fills a samples-by-subtypes matrix by Pearson, Spearman or Euclidean scoring. Its spare
 * last column receives the winning position from findMaxiumValue or findMiniumValue, which
 * findSubtype maps back to a label through the same vector order.
 */
package edu.rentetor.LCCC.DWDSSP.matrixProcess;

import edu.rentetor.LCCC.DWDSSP.constantVariables.ConstantVariables;
import edu.rentetor.LCCC.DWDSSP.util.QuickSortBinarySearch;

import java.util.Vector;

public class ComputeCorrelationMatrix {
	private QuickSortBinarySearch qsbs=new QuickSortBinarySearch();
	//-----------------------------------------------------------------------------
	//catch sub-type for each feature, put in a vector. 
	public Vector getSubtypeVector(String[][] data, int colStart){
		Vector subtypeVec=new Vector();
		int count=0;
		int j;
		for(j=colStart;j<data[0].length-1;j++){
			if(data[1][j].trim().equalsIgnoreCase(data[1][j+1].trim())){
				count++;
			}else{
				count++;
				SubType st=new SubType(data[1][j], count);
				subtypeVec.addElement(st);
				count=0;
			}
		}
		count++;
		SubType st=new SubType(data[1][j], count);
		subtypeVec.addElement(st);
		return subtypeVec;
	}
	//-----------------------------------------------------------------------------
	//compute mean for each subtype, put in a matrix
	public double[][]computeCentroidMean(String [][] data, Vector subtype){
		// One row per feature row after ROWSTART_TRAINDATA, one column per subtype in vector
		// order.
		int row=data.length-ConstantVariables.ROWSTART_TRAINDATA;
		int col=subtype.size();
		double [][]centroid=new double [row][col];
		int index=ConstantVariables.COLSTART_TRAINDATA;
		
		for(int i=0;i<subtype.size();i++){
			SubType st=(SubType)subtype.elementAt(i);
			int value=st.getValue();
			for(int m=ConstantVariables.ROWSTART_TRAINDATA;m<data.length;m++){
				double temp=computeMean(data, m, index, value);
				// The row index is shifted so centroid row 0 is the first data row.
				centroid[m-ConstantVariables.ROWSTART_TRAINDATA][i]=temp;
			}
			// Blocks are consumed left to right from COLSTART_TRAINDATA, so the counts must
			// describe contiguous columns in that layout.
			index=index+value;
		}
		return centroid;
	}
	public double computeMean(String [][] data, int m,int index,int value){
		double temp=0;
		for(int j=index;j<value+index;j++){
			temp=temp+Double.valueOf(data[m][j].trim());
		}
		temp=temp/value;
		return temp;
	}
	//-----------------------------------------------------------------------------
	//compute correlation value
	public double [][]computeCorrelationMatrix(double [][]centroidMean, String [][]testData,Vector subtype,String rMethod){
		int row=testData[0].length-ConstantVariables.COLSTART_TESTDATA;
		// The extra column is left for the winning subtype position written later.
		int col=subtype.size()+1;
		double [][]rMatrix=new double[row][col];
		int colIndex=0;
		for(int j=0;j<centroidMean[0].length;j++){ //how many type, for example, 2 types= 3 colummns
			for(int jj=ConstantVariables.COLSTART_TESTDATA;jj<testData[0].length;jj++){  //how many features which is row number
				// An unrecognised flag leaves the cell at 0.
				if(rMethod.equalsIgnoreCase("-P")){
					rMatrix[jj-ConstantVariables.COLSTART_TESTDATA][colIndex]=computeCorrelationPeasonValue(centroidMean, j,testData,jj );
				}else if(rMethod.equalsIgnoreCase("-S")){
					rMatrix[jj-ConstantVariables.COLSTART_TESTDATA][colIndex]=computeCorrelationSpearmanValue(centroidMean, j,testData,jj );
				}else if(rMethod.equalsIgnoreCase("-E")){
					rMatrix[jj-ConstantVariables.COLSTART_TESTDATA][colIndex]=computeEuclideanDistanceValue(centroidMean, j,testData,jj );
				}
				
			}
			colIndex++;
		}
		return rMatrix;
	}
	//Peason correlation method
	public double computeCorrelationPeasonValue(double [][]centroidMean,int col1, String [][]testData,int col2){
		double r=0;
		double xSum=0;
		double ySum=0;
		double xySum=0;
		double xSquareSum=0;
		double ySquareSum=0;
		int n=centroidMean.length;
		for(int i=0;i<centroidMean.length;i++){
			xSum=xSum+centroidMean[i][col1];
			// Test row i+ROWSTART_TESTDATA is paired with centroid row i, so both matrices must
			// list features in the same order; test values are parsed as float.
			double temp=Float.valueOf(testData[i+ConstantVariables.ROWSTART_TESTDATA][col2].trim()).floatValue();
			ySum=ySum+temp;
			xySum=xySum+centroidMean[i][col1]*temp;
			xSquareSum=xSquareSum+centroidMean[i][col1]*centroidMean[i][col1];
			ySquareSum=ySquareSum+temp*temp;
		}
		double numerator=xySum-(xSum*ySum/n);
		double divisor=Math.sqrt(xSquareSum-xSum*xSum/n)*Math.sqrt(ySquareSum-ySum*ySum/n);
		
		r=numerator/divisor;
		// Returns 1 - r, so identical shapes give 0 and opposite ones give 2; a constant profile
		// makes numerator and divisor zero and yields NaN.
		r=1-r;
		return r;
	}
	//spearman correlation method
	public double computeCorrelationSpearmanValue(double [][]centroidMean,int col1, String [][]testData,int col2){
		double r=0;
		int row=centroidMean.length;
		// Columns hold label, centroid value, test value, centroid rank and test rank; ranks stay
		// attached to their row through the second sort, so each d compares one feature's two
		// ranks.
		String [][]newData=new String [row][5];
		for(int i=0;i<row;i++){
			newData[i][0]=testData[i+ConstantVariables.ROWSTART_TESTDATA][0];
			newData[i][1]=Double.toString(centroidMean[i][col1]);
			newData[i][2]=testData[i+ConstantVariables.ROWSTART_TESTDATA][col2];
		}
		
		qsbs.quicksortNumeric(newData, 0,  row-1, 1);		
		for(int i=0;i<row;i++){
			// Ranks follow sort position, so tied values get distinct consecutive ranks.
			newData[i][3]=Integer.toString(i+1);
		}		
		qsbs.quicksortNumeric(newData, 0,  row-1, 2);
		for(int i=0;i<row;i++){
			newData[i][4]=Integer.toString(i+1);
		}
		double d=0;
		double dd=0;
		for(int i=0;i<row;i++){
			d=Integer.valueOf(newData[i][3].trim()).intValue()-Integer.valueOf(newData[i][4].trim()).intValue();
			dd=dd+d*d;
		}
		double rowNum=(double)row;
		
		// This equals 1 - rho: with n=3 and fully reversed ranks, d is 2,0,-2, dd=8, giving
		// 48/24=2.
		r=(6*dd)/(rowNum*(rowNum*rowNum-1));
		return r;
	}
	//Euclidean Distance 
	//by X:centroid mean center
	public double computeEuclideanDistanceValue(double [][]centroidMean,int col1, String [][]testData,int col2){
		double squareSum=0;
		double d=0;
		for(int i=0;i<centroidMean.length;i++){
			double temp=Float.valueOf(testData[i+ConstantVariables.ROWSTART_TESTDATA][col2].trim()).floatValue();
			squareSum=squareSum+(centroidMean[i][col1]-temp)*(centroidMean[i][col1]-temp);
		}
		d=Math.sqrt(squareSum);
		return d;
	}
	//-----------------------------------------------------------------------------
	//fight for the maxium score,and the index value is the position for the subtype-1 
	//restore in the last cell
	public double[][] findMaxiumValue(double [][]r){
		// Scans all but the last column and stores there the 0-based position of the first largest
		// value, changing r itself; strict comparison keeps the earliest column on ties.
		int last=r[0].length-1;
		for(int i=0;i<r.length;i++){
			double max=r[i][0];
			int index=1;
			for(int j=0;j<r[0].length-1;j++){
				double temp=r[i][j];
				if(max<temp){
					max=temp;
					index=j+1;
				}
				r[i][last]=index-1;
			}
		}
		return r;
	}
	//if distance by x, get the shortest distance
	public double[][] findMiniumValue(double [][]r){
		// Same scan as findMaxiumValue, but it keeps the first smallest value.
		int last=r[0].length-1;
		for(int i=0;i<r.length;i++){
			double min=r[i][0];
			int index=1;
			for(int j=0;j<r[0].length-1;j++){
				double temp=r[i][j];
				if(min>temp){
					min=temp;
					index=j+1;
				}
				r[i][last]=index-1;
			}
		}
		return r;
	}
	//-----------------------------------------------------------------------------
	//check what is the subtype from the index
	public String findSubtype(Vector subtypeVec, double index){
		// The stored position is truncated to int and indexes the same vector that sized the score
		// columns.
		int i=(int)index;
		String subtype=null;
		SubType st=(SubType)subtypeVec.elementAt(i);
		subtype=st.getKey();
		return subtype;
	}
}
