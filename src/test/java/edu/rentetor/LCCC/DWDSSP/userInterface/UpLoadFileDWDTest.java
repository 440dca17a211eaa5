/*
 * Runs the Stanford text merge through the real form. One MainMenu is shared by the class, and
 * before each test its "Stanford Text Files" action is fired and the form is read from H11's right
 * side. Paths go into UpLoadFileDWD's static fields. Merges run in the background, so the tests
 * poll the labels of the main window's panes with waitFor. Error frames are read and closed with
 * closeFrames, and modal dialogs are answered with answerDialog.
 */
package edu.rentetor.LCCC.DWDSSP.userInterface;

import static edu.rentetor.LCCC.DWDSSP.SwingTestSupport.*;
import static org.junit.Assert.*;

import edu.rentetor.LCCC.DWDSSP.MainMenu;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Merge > Stanford Text Files, run from the form as the main window shows it.
 */
public class UpLoadFileDWDTest {

	/**
	 * Shared by every test in the class, so each test works with the panes left by the one before.
	 */
	private static MainMenu menu;
	private Container form;
	private File dir;

	@BeforeClass
	public static void openMainWindow() {
		menu = new MainMenu();
	}

	@Before
	public void openForm() throws Exception {
		// The form is fetched again after the action, so each test uses the one the action has
		// just placed in H11.
		menu.actionPerformed(new ActionEvent(menu, 0, "Stanford Text Files"));
		form = (Container) MainMenu.H11.getRightComponent();
		// Each test gets its own folder, and outputs such as adjustedTrainFile.txt are looked for
		// in it.
		dir = tempDir();
	}

	/** Two header rows, then a gene a line: ID, annotation, one value a sample. */
	static File stanfordFile(File dir, String name, double shift, String... genes) throws Exception {
		// Values come from the gene name: "g1".hashCode() is 3242 and 3242 % 7 is 1, so g1 with
		// shift 0 gives 1.0, 2.0 and 2.0; a negative hash code would give a negative v.
		String[] lines = new String[genes.length + 2];
		lines[0] = "ID\tNAME\t" + name + "1\t" + name + "2\t" + name + "3";
		lines[1] = "SUBTYPE\tNA\tLumA\tBasal\tLumA";
		for (int g = 0; g < genes.length; g++) {
			int v = genes[g].hashCode() % 7;
			lines[g + 2] = genes[g] + "\tann\t" + (v + shift) + "\t" + (v * 2 + shift) + "\t" + (v + 1 + shift);
		}
		return write(dir, name + ".txt", lines);
	}

	private static void select(JList list, int index) {
		list.clearSelection();
		list.setSelectedIndex(index);
	}

	private void merge(File f1, File f2, String out) {
		UpLoadFileDWD.filePath1.setText(f1.getPath());
		UpLoadFileDWD.filePath2.setText(f2.getPath());
		UpLoadFileDWD.outputfile.setText(out);
		// The click runs on the test thread, not on the event thread.
		button(form, "Merge the files (DWD)").doClick();
	}

	/** Waits until the run has shown its files and the parameters it ran with. */
	private void waitForFinish(String parameter) throws Exception {
		// The merge counts as done when H11's left side shows the folder and H12's left side shows
		// the chosen parameter; waitFor fails after two minutes.
		waitFor(() -> text(MainMenu.H11.getLeftComponent()).contains(dir.getPath())
				&& text(MainMenu.H12.getLeftComponent()).contains(parameter), "the merge");
		assertTrue(text(MainMenu.H12.getRightComponent()).contains("Finished"));
	}

	@Test
	public void mergeWritesOutputAdjustedFilesAndSummary() throws Exception {
		File f1 = stanfordFile(dir, "Train", 0, "g4", "g1", "g3", "g2", "g9");
		File f2 = stanfordFile(dir, "Test", 5, "g2", "g3", "g1", "g4", "g7");
		// Index 0 in both lists is the setting reported as "Standardized DWD (Default)".
		select(list(form, 0), 0);
		select(list(form, 1), 0);
		merge(f1, f2, new File(dir, "out.txt").getPath());
		waitForFinish("Standardized DWD (Default)");

		for (String name : new String[] {"out.txt", "adjustedTrainFile.txt", "adjustedTestFile.txt",
				"DWD_Input.txt", "DWD_Vec.txt", "NotLoadLines.txt"}) {
			assertTrue(name, new File(dir, name).exists());
		}
		List<String> out = Files.readAllLines(new File(dir, "out.txt").toPath());
		// Four genes are common, g1 to g4 (g9 and g7 are in one file only), after two header
		// lines; each row holds ID, NAME and 3 + 3 samples.
		assertEquals(2 + 4, out.size());
		assertTrue(out.get(2).startsWith("g1\tann\t"));
		assertEquals(2 + 6, out.get(2).split("\t").length);
		// The run rewrites SSP.properties in the working folder.
		assertTrue(Files.readAllLines(new File("SSP.properties").toPath()).contains("ROWSTART_TRAINDATA=3"));
		assertTrue(text(MainMenu.H11.getLeftComponent()).contains("Train.txt has 5 genes and 3 samples"));
	}

	@Test
	public void nonStandardizedCenteredAtFirstMeanKeepsTheFirstFile() throws Exception {
		File f1 = stanfordFile(dir, "Train", 0, "g2", "g1", "g3");
		File f2 = stanfordFile(dir, "Test", 5, "g3", "g2", "g1");
		UpLoadFileDWD.filePath1.setText(f1.getPath());
		select(list(form, 0), 1);
		select(list(form, 1), 1);
		assertEquals(new File(dir, "DWD_Non_Std_Output.txt").getPath(), UpLoadFileDWD.outputfile.getText());
		merge(f1, f2, UpLoadFileDWD.outputfile.getText());
		waitForFinish("Centered at the First Mean");

		List<String> train = Files.readAllLines(f1.toPath());
		List<String> adjustedTrain = Files.readAllLines(new File(dir, "adjustedTrainFile.txt").toPath());
		List<String> adjustedTest = Files.readAllLines(new File(dir, "adjustedTestFile.txt").toPath());
		assertEquals("g1", adjustedTrain.get(2).split("\t")[0]);
		// g1 is the second gene of the first file: its values pass unchanged
		String[] original = train.get(3).split("\t");
		String[] adjusted = adjustedTrain.get(2).split("\t");
		for (int j = 2; j < 5; j++) {
			assertEquals(Double.parseDouble(original[j]), Double.parseDouble(adjusted[j]), 1e-9);
		}
		// the second file is moved onto the first: its shift of 5 is gone
		double testValue = Double.parseDouble(adjustedTest.get(2).split("\t")[2]);
		// Test g1 is train g1 plus 5; after the adjustment it must lie within 1.0 of the train
		// value.
		assertEquals(Double.parseDouble(original[2]), testValue, 1.0);
	}

	@Test
	public void checksShowTheirWindows() throws Exception {
		File f1 = stanfordFile(dir, "Train", 0, "g1", "g2");
		File f2 = stanfordFile(dir, "Test", 0, "g1", "g2");
		File other = stanfordFile(dir, "Other", 0, "h1", "h2");
		File missing = new File(dir, "missing.txt");

		// A missing first file opens a modal message; answerDialog reads it and closes it.
		String message = answerDialog(() -> merge(missing, f2, new File(dir, "o.txt").getPath()));
		assertEquals(missing.getPath() + " does not exist, please reload !", message);

		merge(f1, f2, "");
		waitFor(() -> closeFrames("Error").contains("Wrong Output File"), "the output file check");

		merge(f1, other, new File(dir, "o.txt").getPath());
		waitFor(() -> closeFrames("Error").contains("No Common Genes"), "the common genes check");

		// closing the overwrite question starts no run
		File kept = write(dir, "kept.txt", "keep");
		// Closing the question is not a yes. Any FileProcessThread is joined before the content
		// check, so a run that had started could not still be writing.
		assertTrue(answerDialog(() -> merge(f1, f2, kept.getPath())).startsWith("Overwrite existing file"));
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().endsWith("FileProcessThread")) t.join();
		}
		assertEquals("keep\n", Files.readString(kept.toPath()));

		// a run that cannot write its input, or whose adjustment fails, stops with the reason
		File noInput = tempDir();
		// A directory in place of DWD_Input.txt makes writing the input fail; a new folder is used
		// because the run writes into the first file's folder.
		new File(noInput, "DWD_Input.txt").mkdir();
		merge(stanfordFile(noInput, "Train", 0, "g1", "g2"), f2, new File(noInput, "o.txt").getPath());
		waitFor(() -> closeFrames("Error").contains("DWD_Input.txt"), "the input file error");
		File noOutput = tempDir();
		// The same is done for DWD_Intermediate_Output.txt, which must end with the
		// BatchAdjustSM.exe error.
		new File(noOutput, "DWD_Intermediate_Output.txt").mkdir();
		merge(stanfordFile(noOutput, "Train", 0, "g1", "g2"), f2, new File(noOutput, "o.txt").getPath());
		waitFor(() -> closeFrames("Error").contains("BatchAdjustSM.exe ended with an error"), "the adjustment error");

		// "x7" sits in row 4 counting from 1, and the message names the file by its full path.
		File bad = write(dir, "Bad.txt", "ID\tNAME\tB1", "SUBTYPE\tNA\tLumA", "g1\tann\t1.0", "g2\tann\tx7");
		merge(f1, bad, new File(dir, "o.txt").getPath());
		waitFor(() -> closeFrames("Error").contains("No. 4 row of " + bad.getPath()), "the numeric check");
	}
}
