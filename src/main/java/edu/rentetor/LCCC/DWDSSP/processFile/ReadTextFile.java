package edu.rentetor.LCCC.DWDSSP.processFile;

import edu.rentetor.LCCC.DWDSSP.constantVariables.ConstantVariables;
import edu.rentetor.LCCC.DWDSSP.matrixProcess.ComputeCorrelationMatrix;
import edu.rentetor.LCCC.DWDSSP.userInterface.PopUpError;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Reads the tab-delimited input files into arrays, checks their values, reads the DWD input and
 * output files as numbers and writes the single sample prediction result.
 */
public class ReadTextFile {

	/**
	 * Returns {number of lines, number of tab-separated fields of the first line}.
	 */
	public static int[] findFileDim(String textFile) {
		int[] dim = new int[2];
		try (BufferedReader br = new BufferedReader(new FileReader(textFile))) {
			String s;
			while ((s = br.readLine()) != null) {
				// Only the first line sets the field count. String.split drops trailing empty
				// fields, so "a\tb\t\t" counts 2.
				if (dim[0] == 0) dim[1] = s.split("\t").length;
				dim[0]++;
			}
		} catch (IOException ioe) {
			// The count so far is returned, so a missing file gives {0, 0}.
			System.out.println("File not found or wrong file");
			System.out.println("IOException message = " + ioe.getMessage());
		}
		return dim;
	}

	/**
	 * Reads the file into rows of fields. A line with another field count than the first line, or
	 * a blank line, is not loaded: it goes to NotLoadLines.txt in the file's folder with the file
	 * indicator and its line number. Indicator 1 starts NotLoadLines.txt, 2 adds to it.
	 */
	public static String[][] readTextFileToArray(String textFile, int fileIndicator) throws IOException {
		List rows = new ArrayList();
		File file = new File(textFile);
		// The log is written next to the input file, not in the working directory.
		String notLoadLines = file.getAbsoluteFile().getParent() + File.separator + "NotLoadLines.txt";
		// The FileWriter appends unless the indicator is 1. So the first file truncates the log
		// and the next one adds to it.
		try (BufferedReader br = new BufferedReader(new FileReader(file));
			 PrintWriter writer = new PrintWriter(new FileWriter(notLoadLines, fileIndicator != 1))) {
			String s;
			// The first line fixes the expected count even when it is blank. A blank line splits
			// to one empty field, so the count becomes 1.
			int colSize = -1;
			int lineNumber = 0;
			while ((s = br.readLine()) != null) {
				lineNumber++;
				String[] fields = s.split("\t");
				if (colSize == -1) colSize = fields.length;
				if (s.trim().length() == 0 || fields.length != colSize) {
					// Line numbers are 1-based and count every line read, including lines that
					// were not loaded.
					writer.println(fileIndicator + "\t" + lineNumber + "\t" + s);
				} else {
					rows.add(fields);
				}
			}
		}
		return (String[][]) rows.toArray(new String[rows.size()][]);
	}

	/**
	 * Checks that every value from the 1-based row rowAt and column colAt on is a number; the first
	 * one that is not shows an error naming its row and file.
	 */
	public static boolean testDigitalValue(String[][] data, String textFile, int rowAt, int colAt) {
		// The 1-based rowAt and colAt become 0-based indexes. Each row is checked to its own
		// length, so short rows are not padded.
		for (int i = rowAt - 1; i < data.length; i++) {
			for (int j = colAt - 1; j < data[i].length; j++) {
				try {
					Double.parseDouble(data[i][j].trim());
				} catch (NumberFormatException nfe) {
					JFrame jf = new PopUpError("<html><p>There is a <FONT COLOR=RED SIZE =4>NON DIGIT VALUE</FONT> in the No. "+ (i + 1) +" row of "+ textFile+" file</html>", "Fix the File(s) and Terminate the Program");
					jf.show();
					// True means an error window was shown. Only the first bad value is reported.
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Skips the first skipRows lines and the first skipCols fields of each line and reads the rest
	 * as numbers, one row a line.
	 */
	public static double[][] readDWDInputOutputToArrayArray(String textFile, int skipRows, int skipCols) {
		List rows = new ArrayList();
		try (BufferedReader br = new BufferedReader(new FileReader(textFile))) {
			String s;
			int lineNumber = 0;
			while ((s = br.readLine()) != null) {
				// The first skipRows lines are skipped whether blank or not. After them, blank
				// lines are skipped too.
				if (lineNumber++ < skipRows || s.trim().length() == 0) continue;
				// Unlike split, StringTokenizer treats a run of tabs as one separator, so empty
				// fields are not counted.
				StringTokenizer st = new StringTokenizer(s, "\t");
				for (int j = 0; j < skipCols && st.hasMoreTokens(); j++) st.nextToken();
				// Rows may differ in length; each holds the tokens its line has after the skipped
				// ones.
				double[] row = new double[st.countTokens()];
				for (int j = 0; j < row.length; j++) {
					row[j] = Double.parseDouble(st.nextToken().trim());
				}
				rows.add(row);
			}
		} catch (IOException ioe) {
			// Rows read before the error are still returned.
			System.out.println("File not found or wrong file");
			System.out.println("IOException message = " + ioe.getMessage());
		}
		return (double[][]) rows.toArray(new double[rows.size()][]);
	}

	/**
	 * Writes a header line, then one line per test sample: its name, its score for each subtype and
	 * the predicted subtype, whose column the last column of rMatrix holds.
	 */
	public static void saveToFile(double[][] rMatrix, String[][] testData, Vector subtypes, String outputFile) throws IOException {
		ComputeCorrelationMatrix ccm = new ComputeCorrelationMatrix();
		// The columns before last are the subtype scores. The header lines up only if last equals
		// subtypes.size().
		int last = rMatrix[0].length - 1;
		try (PrintWriter writer = new PrintWriter(new FileWriter(outputFile, false))) {
			writer.print("Sample");
			for (int j = 0; j < subtypes.size(); j++) {
				writer.print("\t" + ccm.findSubtype(subtypes, j));
			}
			writer.println("\tPredicted Subtype");
			for (int i = 0; i < rMatrix.length; i++) {
				// Row i of rMatrix is the test sample whose name is in row 0 at COLSTART_TESTDATA
				// + i.
				writer.print(testData[0][ConstantVariables.COLSTART_TESTDATA + i]);
				for (int j = 0; j < last; j++) {
					writer.print("\t" + rMatrix[i][j]);
				}
				writer.println("\t" + ccm.findSubtype(subtypes, rMatrix[i][last]));
			}
		}
	}
}
