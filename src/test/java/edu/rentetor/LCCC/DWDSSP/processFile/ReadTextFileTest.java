/*
 * Checks ReadTextFile: file size, reading rows that match the header's width, the numeric check on
 * value cells, and reading DWD files past skipped rows and columns. Rows that are left out are
 * listed in NotLoadLines.txt in the files' folder. An indicator of 1 starts that list again; 2
 * adds to it.
 */
package edu.rentetor.LCCC.DWDSSP.processFile;

import static edu.rentetor.LCCC.DWDSSP.SwingTestSupport.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class ReadTextFileTest {

	@Test
	public void linesOfAnotherWidthAreLeftOutAndListed() throws Exception {
		File dir = tempDir();
		File f1 = write(dir, "a.txt", "ID\tNAME\tS1", "g1\tx\t1.0", "g2\tx", "", "g3\tx\t3.0\t9", "g4\tx\t4.0");
		File f2 = write(dir, "b.txt", "ID\tS1", "h1");
		// Six lines are counted, the empty one included, and the width 3 comes from the header.
		assertArrayEquals(new int[] {6, 3}, ReadTextFile.findFileDim(f1.getPath()));

		// g2 (2 fields), the empty line and g3 (4 fields) are left out, which leaves the header,
		// g1 and g4.
		String[][] a = ReadTextFile.readTextFileToArray(f1.getPath(), 1);
		assertEquals(3, a.length);
		assertEquals("g4", a[2][0]);
		ReadTextFile.readTextFileToArray(f2.getPath(), 2);
		assertEquals(Arrays.asList("1\t3\tg2\tx", "1\t4\t", "1\t5\tg3\tx\t3.0\t9", "2\t2\th1"),
				Files.readAllLines(new File(dir, "NotLoadLines.txt").toPath()));

		// indicator 1 starts the list again
		ReadTextFile.readTextFileToArray(f2.getPath(), 1);
		// The list now holds only h1 from this run.
		assertEquals(1, Files.readAllLines(new File(dir, "NotLoadLines.txt").toPath()).size());
	}

	@Test
	public void onlyValueCellsAreCheckedForNumbers() throws Exception {
		String[][] data = {{"ID", "NAME", "S1"}, {"SUBTYPE", "NA", "LumA"}, {"g1", "ann", "1e-3"}, {"g2", "ann", "-2.5"}};
		// The result is true when a value cell is not a number; 1e-3 and -2.5 pass, and the ID,
		// name and SUBTYPE cells are not checked.
		assertFalse(ReadTextFile.testDigitalValue(data, "f.txt", 3, 3));
		data[3][2] = "NA";
		assertTrue(ReadTextFile.testDigitalValue(data, "f.txt", 3, 3));
		// The error counts rows from 1, so data[3] is reported as row 4.
		assertTrue(closeFrames("Error").contains("No. 4 row of f.txt"));
	}

	@Test
	public void dwdFilesAreReadPastSkippedRowsAndColumns() throws Exception {
		File f = write(tempDir(), "DWD_Intermediate_Output.txt", "-1\t-1\t1", "g1\t1.5\t2\t-3", "g2\t4\t5\t6e1");
		// One row and one column are skipped; 6e1 parses as 60.
		double[][] in = ReadTextFile.readDWDInputOutputToArrayArray(f.getPath(), 1, 1);
		assertEquals(2, in.length);
		assertArrayEquals(new double[] {1.5, 2, -3}, in[0], 0);
		assertArrayEquals(new double[] {4, 5, 60}, in[1], 0);
	}
}
