/*
 * Checks ComputeCorrelationMatrix on small arrays, with the data layout set through
 * ConstantVariables.testLine before each test. The first test groups the samples by subtype and
 * builds per-gene centroid means. The second test scores a test sample against centroid columns
 * with the three measures and picks the lowest score.
 */
package edu.rentetor.LCCC.DWDSSP.matrixProcess;

import static org.junit.Assert.*;

import edu.rentetor.LCCC.DWDSSP.constantVariables.ConstantVariables;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class ComputeCorrelationMatrixTest {

	private final ComputeCorrelationMatrix ccm = new ComputeCorrelationMatrix();

	@Before
	public void layout() {
		// testLine sets each layout value as that line of SSP.properties would, so these tests
		// need no file.
		ConstantVariables.testLine("ROWSTART_TRAINDATA=4");
		ConstantVariables.testLine("COLSTART_TRAINDATA=2");
		ConstantVariables.testLine("ROWSTART_TESTDATA=3");
		ConstantVariables.testLine("COLSTART_TESTDATA=2");
	}

	@Test
	public void subtypeRunsAndCentroidRowsFollowTheLayout() {
		String[][] train = {{"ID", "T1", "T2", "T3"}, {"SUBTYPE", "a", "A", "b"}, {"x", "x", "x", "x"},
				{"g1", "1", "3", "7"}, {"g2", "2", "4", "8"}};
		Vector subtypes = ccm.getSubtypeVector(train, ConstantVariables.COLSTART_TRAINDATA);
		assertEquals(2, subtypes.size());
		// "a" and "A" form one group of two samples, so case is ignored; findSubtype with 1.0
		// names the second group, "b".
		assertEquals(2, ((SubType) subtypes.get(0)).getValue());
		assertEquals("b", ccm.findSubtype(subtypes, 1.0));

		// Rows are genes and columns are subtypes: g1's values 1, 3, 7 give (1+3)/2 = 2 for a/A
		// and 7 for b.
		double[][] centroid = ccm.computeCentroidMean(train, subtypes);
		assertEquals(2, centroid.length);
		assertArrayEquals(new double[] {2, 7}, centroid[0], 1e-12);
		assertArrayEquals(new double[] {3, 8}, centroid[1], 1e-12);
	}

	@Test
	public void measuresScoreZeroForAMatchAndTheMinimumIsChosen() {
		// Sample S1 reads 10, 20, 30 for g1 to g3. Centroid column 0 (1, 2, 3) rises with it and
		// scores 0. Column 1 (3, 2, 1) falls and scores 2. The Euclidean distance to column 0 is
		// the square root of 9² + 18² + 27².
		double[][] centroid = {{1, 3}, {2, 2}, {3, 1}};
		String[][] test = {{"ID", "S1"}, {"SUBTYPE", "?"}, {"g1", "10"}, {"g2", "20"}, {"g3", "30"}};
		assertEquals(0, ccm.computeCorrelationPeasonValue(centroid, 0, test, 1), 1e-9);
		assertEquals(2, ccm.computeCorrelationPeasonValue(centroid, 1, test, 1), 1e-9);
		assertEquals(0, ccm.computeCorrelationSpearmanValue(centroid, 0, test, 1), 1e-9);
		assertEquals(2, ccm.computeCorrelationSpearmanValue(centroid, 1, test, 1), 1e-9);
		assertEquals(Math.sqrt(81 + 324 + 729), ccm.computeEuclideanDistanceValue(centroid, 0, test, 1), 1e-6);

		Vector subtypes = new Vector();
		subtypes.add(new SubType("up", 1));
		subtypes.add(new SubType("down", 1));
		// With two subtypes of one sample each, "-S" gives one result row; its field 2 is the
		// index of the lowest score, 0 here.
		double[][] r = ccm.findMiniumValue(ccm.computeCorrelationMatrix(centroid, test, subtypes, "-S"));
		assertEquals(1, r.length);
		assertEquals(0, r[0][2], 0);
		// Only the first two values compete: -1 in the last column does not win, and 1 (the index
		// of 0.2) is chosen.
		assertEquals(1, ccm.findMiniumValue(new double[][] {{0.7, 0.2, -1}})[0][2], 0);
	}
}
