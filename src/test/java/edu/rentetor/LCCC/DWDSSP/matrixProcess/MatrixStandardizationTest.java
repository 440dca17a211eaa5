/*
 * Checks per-column means and standard deviations and the z-scores built from them. The number
 * arrays use every cell. For text tables, the given row and column starts limit the cells that are
 * used.
 */
package edu.rentetor.LCCC.DWDSSP.matrixProcess;

import static org.junit.Assert.*;

import org.junit.Test;

public class MatrixStandardizationTest {

	@Test
	public void numbersAreStandardizedPerColumn() {
		double[][] in = {{1, 10}, {2, 30}, {3, 50}};
		double[][] meanStd = MatrixStandardization.computeMeanStdError(in);
		// The deviation divides by n - 1: column 2's deviations of -20, 0 and 20 give 800 / 2 =
		// 400, so 20.
		assertArrayEquals(new double[] {2, 30}, meanStd[0], 1e-12);
		assertArrayEquals(new double[] {1, 20}, meanStd[1], 1e-12);
		double[][] z = MatrixStandardization.standardization(in, meanStd);
		for (int j = 0; j < 2; j++) {
			assertEquals(-1, z[0][j], 1e-12);
			assertEquals(0, z[1][j], 1e-12);
			assertEquals(1, z[2][j], 1e-12);
		}
	}

	@Test
	public void textCellsFromRowAndColumnStartAreStandardized() {
		String[][] in = {{"ID", "NAME", "S1"}, {"SUBTYPE", "NA", "LumA"}, {"g1", "a", "4"}, {"g2", "b", "8"}};
		// Starts 2, 2 are zero-based here, so only column 2's 4 and 8 are used: the mean is 6 and
		// the deviation sqrt((4 + 4) / 1).
		double[][] meanStd = MatrixStandardization.computeMeanStdError(in, 2, 2);
		assertEquals(6, meanStd[0][2], 1e-12);
		assertEquals(Math.sqrt(8), meanStd[1][2], 1e-12);
		String[][] z = MatrixStandardization.standardization(in, meanStd, 2, 2);
		assertEquals(-2 / Math.sqrt(8), Double.parseDouble(z[2][2]), 1e-12);
		assertEquals(2 / Math.sqrt(8), Double.parseDouble(z[3][2]), 1e-12);
		// Header and name cells are not copied into the result and stay null.
		assertNull(z[0][2]);
		assertNull(z[2][0]);
	}
}
