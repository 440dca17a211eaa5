/*
 * Checks CombineFiles.filePreProcess, which writes DWD_Input.txt from the genes both text files
 * hold. preProcess points UpLoadFileDWD.fileFir at the test folder, runs the step and reads the
 * file back. The data lines are sorted, so the checks do not depend on the order in which genes
 * are written.
 */
package edu.rentetor.LCCC.DWDSSP.processFile;

import static edu.rentetor.LCCC.DWDSSP.SwingTestSupport.*;
import static org.junit.Assert.*;

import edu.rentetor.LCCC.DWDSSP.userInterface.UpLoadFileDWD;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The text merge's first step: DWD_Input.txt from the genes both files hold.
 */
public class CombineFilesTest {

	/** DWD_Input.txt after the step: its source line, then its rows in sorted order. */
	private static List<String> preProcess(File dir, File f1, File f2) throws Exception {
		// fileFir is static and carries a trailing separator; the output is then read from
		// dir/DWD_Input.txt.
		UpLoadFileDWD.fileFir = dir.getPath() + File.separator;
		CombineFiles.filePreProcess(" ", f1.getPath(), 3, 3, 1, " ", f2.getPath(), 3, 3, 1);
		List<String> lines = Files.readAllLines(new File(dir, "DWD_Input.txt").toPath());
		Collections.sort(lines.subList(1, lines.size()));
		return lines;
	}

	@Test
	public void commonGenesIgnoreCaseAndLeaveOutRowsWithoutValues() throws Exception {
		File dir = tempDir();
		File f1 = write(dir, "a.txt", "ID\tNAME\tA1\tA2", "SUB\tNA\tx\ty", "G1\ta\t1\t2", "g2\ta\t3\t4", "g3\ta\t5\t6");
		File f2 = write(dir, "b.txt", "ID\tNAME\tB1", "SUB\tNA\tz", "g1\tb\t7", "g2\tb\t8", "g3\tb");
		// The first line marks columns A1 and A2 as file 1 and B1 as file 2. G1 matches g1 despite
		// case. g3 is dropped because b.txt gives it no value. Gene names are not written.
		assertEquals(Arrays.asList("1\t1\t2", "1\t2\t7", "3\t4\t8"), preProcess(dir, f1, f2));

		// a second merge holds only its own files' genes
		File f3 = write(dir, "c.txt", "ID\tNAME\tB1", "SUB\tNA\tz", "g2\tb\t9");
		// f3 holds only g2, so g1 from the first run does not come back.
		assertEquals(Arrays.asList("1\t1\t2", "3\t4\t9"), preProcess(dir, f1, f3));
	}

	@Test
	public void aHeaderWithAnEmptyFieldStopsTheStep() throws Exception {
		File dir = tempDir();
		// The header has an empty field between A1 and A2.
		File f1 = write(dir, "a.txt", "ID\tNAME\tA1\t\tA2", "SUB\tNA\tx\ty\tz", "g1\ta\t1\t2\t3");
		try {
			preProcess(dir, f1, f1);
			fail("no IOException");
		} catch (IOException e) {
			// The step throws IOException and also opens a frame titled Error; closeFrames reads
			// that frame and disposes it.
			assertTrue(closeFrames("Error").contains("MISSING VALUE"));
		}
	}
}
