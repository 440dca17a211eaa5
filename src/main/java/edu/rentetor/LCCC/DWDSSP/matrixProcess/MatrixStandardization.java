package edu.rentetor.LCCC.DWDSSP.matrixProcess;

/**
 * Column standardization (Z-scores): each value becomes (value - column mean) / column standard
 * deviation.
 */
public class MatrixStandardization {

	/**
	 * Row 0 holds the mean and row 1 the standard deviation of each column.
	 */
	public static double[][] computeMeanStdError(double[][] data) {
		// All rows and all columns are included. The deviation is the sample one, which divides by
		// n - 1.
		return computeMeanStdError(data, 0, 0);
	}

	/**
	 * meanStdError needs at least as many columns as data. Every row of data needs at least as
	 * many cells as row 0.
	 */
	public static double[][] standardization(double[][] data, double[][] meanStdError) {
		double[][] result = new double[data.length][data[0].length];
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < data[0].length; j++) {
				result[i][j] = (data[i][j] - meanStdError[0][j]) / meanStdError[1][j];
			}
		}
		return result;
	}

	/**
	 * Mean (row 0) and standard deviation (row 1) of each column from colStart on, over the rows
	 * from rowStart on; the columns before colStart stay 0.
	 */
	public static double[][] computeMeanStdError(String[][] data, int rowStart, int colStart) {
		// toNumbers leaves the header cells at 0. The private overload skips those rows and
		// columns, so the zeros never enter a mean.
		return computeMeanStdError(toNumbers(data, rowStart, colStart), rowStart, colStart);
	}

	/**
	 * The standardized values as text in a new array of the same size; header rows and label
	 * columns are left unset.
	 */
	public static String[][] standardization(String[][] data, double[][] meanStdError, int rowStart, int colStart) {
		// Cells are parsed again with the same offsets, so meanStdError must come from the same
		// layout.
		double[][] values = toNumbers(data, rowStart, colStart);
		String[][] result = new String[data.length][data[0].length];
		for (int i = rowStart; i < data.length; i++) {
			for (int j = colStart; j < data[0].length; j++) {
				result[i][j] = Double.toString((values[i][j] - meanStdError[0][j]) / meanStdError[1][j]);
			}
		}
		return result;
	}

	/**
	 * n counts only the rows from rowStart on. Columns before colStart are never written and stay
	 * 0.
	 */
	private static double[][] computeMeanStdError(double[][] data, int rowStart, int colStart) {
		int col = data[0].length;
		int n = data.length - rowStart;
		double[][] meanStdError = new double[2][col];
		for (int j = colStart; j < col; j++) {
			double sum = 0;
			for (int i = rowStart; i < data.length; i++) sum += data[i][j];
			double mean = sum / n;
			double squareSum = 0;
			for (int i = rowStart; i < data.length; i++) squareSum += (data[i][j] - mean) * (data[i][j] - mean);
			meanStdError[0][j] = mean;
			// For a column 2, 4, 6: the mean is 4 and the square sum is 4 + 0 + 4 = 8. 8 / (3 - 1)
			// = 4, so the deviation is 2 and 6 standardizes to 1.
			meanStdError[1][j] = Math.sqrt(squareSum / (n - 1));
		}
		return meanStdError;
	}

	// the cells from rowStart and colStart on as numbers; the others stay 0
	private static double[][] toNumbers(String[][] data, int rowStart, int colStart) {
		double[][] values = new double[data.length][data[0].length];
		for (int i = rowStart; i < data.length; i++) {
			for (int j = colStart; j < data[0].length; j++) values[i][j] = Double.parseDouble(data[i][j].trim());
		}
		return values;
	}
}
