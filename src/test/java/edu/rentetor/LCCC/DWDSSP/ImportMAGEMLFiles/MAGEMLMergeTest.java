/*
 * Drives the MAGE-ML merge from start to finish through the real Swing windows. copyTestFiles puts
 * the test resources in a JUnit temporary folder. openForm builds a MainMenu on the event thread,
 * fires its "MAGE-ML Files" action and fills UpLoadMAGEMLFile's static path fields. The tests then
 * click the read button and work the DisplayBioAssayDataGUI frame. Results are checked in the
 * written text and MAGE-ML files, which ReadMAGEMLFiles reads back, and in the labels of the main
 * window's split panes. Windows are found through Frame.getFrames, so closeWindows disposes every
 * frame after each test.
 */
package edu.rentetor.LCCC.DWDSSP.ImportMAGEMLFiles;

import static edu.rentetor.LCCC.DWDSSP.SwingTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.rentetor.LCCC.DWDSSP.MainMenu;
import edu.rentetor.LCCC.DWDSSP.userInterface.PopUpError;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.biomage.BioAssayData.BioAssayData;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The MAGE-ML merge as the program runs it: Merge, MAGE-ML Files, the form, the comparing window.
 */
public class MAGEMLMergeTest {

	/**
	 * Each test gets a fresh folder, which is deleted afterwards; the first test also reads
	 * DWD_Input.txt from this same folder.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void closeWindows() {
		// Disposed frames stay in Frame.getFrames but are no longer visible, so openFrames in
		// later tests skips them.
		for (Frame f : Frame.getFrames()) f.dispose();
	}

	// measured.xml, derived.xml and their data files copied into the temporary folder
	private File copyTestFiles() throws Exception {
		File dir = tmp.getRoot();
		for (String name : new String[] {"measured.xml", "measured.txt", "derived.xml", "derived.txt"}) {
			// Files.copy without options fails if the target exists, which cannot happen in the
			// fresh temporary folder; a missing resource under /mageml makes getResourceAsStream
			// return null.
			Files.copy(getClass().getResourceAsStream("/mageml/" + name), new File(dir, name).toPath());
		}
		return dir;
	}

	// the form in the main window with both paths filled; returns its read button
	private AbstractButton openForm(String path1, String path2) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			MainMenu mainMenu = new MainMenu();
			mainMenu.actionPerformed(new ActionEvent(mainMenu, ActionEvent.ACTION_PERFORMED, "MAGE-ML Files"));
		});
		UpLoadMAGEMLFile.filePath1.setText(path1);
		UpLoadMAGEMLFile.filePath2.setText(path2);
		// The form is the right component of MainMenu.H11; button matches the exact text and
		// returns null if no button has it.
		return button((Container) MainMenu.H11.getRightComponent(), "Read the files (MAGE-ML)");
	}

	private static <T> List<T> openFrames(Class<T> kind) {
		List<T> l = new ArrayList<>();
		// Only visible frames of the given class are kept, in getFrames order; callers take
		// get(0), which throws IndexOutOfBoundsException when none is open.
		for (Frame f : Frame.getFrames()) if (kind.isInstance(f) && f.isVisible()) l.add(kind.cast(f));
		return l;
	}

	@Test
	public void mergesTwoFilesThroughFormAndComparingWindow() throws Exception {
		File dir = copyTestFiles();
		File out1 = new File(dir, "merged.txt");
		File out2 = new File(dir, "merged.xml");
		AbstractButton read = openForm(new File(dir, "measured.xml").getPath(), new File(dir, "derived.xml").getPath());
		UpLoadMAGEMLFile.outputfile1.setText(out1.getPath());
		UpLoadMAGEMLFile.outputfile2.setText(out2.getPath());
		SwingUtilities.invokeAndWait(read::doClick);

		DisplayBioAssayDataGUI gui = openFrames(DisplayBioAssayDataGUI.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			// Selects the first table row and "Signal" in the first list before the merge, all in
			// one event-thread task so nothing repaints in between.
			find(gui.getContentPane(), JTable.class, 0).setRowSelectionInterval(0, 0);
			list(gui.getContentPane(), 0).setSelectedValue("Signal", false);
			button(gui.getContentPane(), "Merge the files (DWD)").doClick();
		});
		// The merge runs on gui.fileProcessThread; join waits at most two minutes, and the
		// assertion turns a timeout into a failure instead of reading half-written files.
		gui.fileProcessThread.join(120000);
		assertFalse(gui.fileProcessThread.isAlive());

		// file 1's Signal of G3..G6, then file 2's values (its cube is in BDQ order)
		List<String> input = Files.readAllLines(new File(dir, "DWD_Input.txt").toPath());
		// The first line marks each of the six columns with its file, 1 or 2, and each later line
		// holds one gene's six values; five lines means the marker row plus G3 to G6.
		assertEquals(Arrays.asList("1\t1\t1\t2\t2\t2", "0.5\t0.9\t0.7\t-0.2\t-0.1\t-0.4",
				"2.2\t2.0\t2.6\t-0.5\t-0.7\t-0.3"), input.subList(0, 3));
		assertEquals(5, input.size());

		// standardized DWD: a row per common design element, each column centred at 0
		List<String> text = Files.readAllLines(out1.toPath());
		assertEquals("GeneID\tM1\tM2\tM3\tD1\tD2\tD3", text.get(0).trim());
		assertEquals(5, text.size());
		double[] sum = new double[6];
		for (int i = 1; i < 5; i++) {
			String[] f = text.get(i).trim().split("\t");
			// Row i must hold gene G(i+2): row 1 is G3 and row 4 is G6.
			assertEquals("G" + (i + 2), f[0]);
			for (int j = 0; j < 6; j++) sum[j] += Double.parseDouble(f[j + 1]);
		}
		assertArrayEquals(new double[6], sum, 1e-9);

		ReadMAGEMLFiles back = new ReadMAGEMLFiles(dir.getPath(), out2.getPath());
		BioAssayData bad = (BioAssayData) back.getDerivedBioAssayDataList(
				back.getBioAssayDataList(back.mageJava.getBioAssayData_package())).get(0);
		assertEquals(Arrays.asList("G3", "G4", "G5", "G6"), bad.getDesignElementDimension().getDesignElements());
		// The cube is indexed [bioassay][design element][quantitation type], so [5][3][0] is D3 of
		// G6, which is field 6 of text row 4 (field 0 is the gene).
		assertEquals(text.get(4).trim().split("\t")[6], bad.getBioDataValues().getCube()[5][3][0]);

		// H12's right side is the status label.
		assertTrue(text(MainMenu.H12.getRightComponent()).contains("Finished"));
	}

	@Test
	public void readsTheMAGEMLOutputBack() throws Exception {
		File out = tmp.newFile("out.xml");
		// The identifier, name and a bioassay hold &, quotes and angle brackets, characters that
		// XML must encode; they have to come back exactly as written.
		WriteMAGEMLFile.writeDerivedBioAssayData(out.getPath(), "DWD:a&b", "merged \"a\"",
				Arrays.asList("B1", "B2", "B<3>"), "FeatureDimension", Arrays.asList("F1", "F2"),
				"DWD:Signal", new double[][] {{1.5, -2.0, 3.25}, {0.0, 4.0, -1.0E-4}});

		ReadMAGEMLFiles read = new ReadMAGEMLFiles(tmp.getRoot().getPath(), out.getPath());
		List list = read.getBioAssayDataList(read.mageJava.getBioAssayData_package());
		// A file that holds only derived data gives an empty measured list.
		assertEquals(0, read.getMeasuredBioAssayDataList(list).size());
		BioAssayData bad = (BioAssayData) read.getDerivedBioAssayDataList(list).get(0);
		assertEquals("DWD:a&b", bad.getIdentifier());
		assertEquals("merged \"a\"", bad.getName());
		assertEquals(Arrays.asList("B1", "B2", "B<3>"), bad.getBioAssayDimension().getBioAssays());
		assertEquals("FeatureDimension", bad.getDesignElementDimension().getKind());
		assertEquals(Arrays.asList("F1", "F2"), bad.getDesignElementDimension().getDesignElements());
		assertEquals(Arrays.asList("DWD:Signal"), bad.getQuantitationTypeDimension().getQuantitationTypes());
		String[][][] cube = bad.getBioDataValues().getCube();
		// Values come back as strings in Double.toString form; with the data rows as features and
		// the columns as bioassays, cube[2][0][0] is feature F1 of B<3>, so 3.25.
		assertEquals("3.25", cube[2][0][0]);
		assertEquals("-1.0E-4", cube[2][1][0]);
		assertEquals("0.0", cube[0][1][0]);
	}

	@Test
	public void fileWithoutBioAssayDataPackageGivesAnError() throws Exception {
		File dir = copyTestFiles();
		File empty = new File(dir, "empty.xml");
		// A well-formed MAGE-ML root with no BioAssayData_package.
		Files.write(empty.toPath(), "<MAGE-ML identifier=\"x\"><Description_package/></MAGE-ML>".getBytes());
		AbstractButton read = openForm(empty.getPath(), new File(dir, "derived.xml").getPath());
		SwingUtilities.invokeAndWait(read::doClick);

		// The read must stop before the comparing window opens and must show an error frame whose
		// labels name the missing package.
		assertTrue(openFrames(DisplayBioAssayDataGUI.class).isEmpty());
		PopUpError error = openFrames(PopUpError.class).get(0);
		assertTrue(text(error.getContentPane()).contains("No BioAssayData_package"));
	}
}
