/*
 * Runs SSP > Correlation from the form once for each of the three methods. The train and test
 * files are built by samples from two fixed centroids, and each test sample's label must come back
 * as its prediction. SSP.properties in the working folder sets the layout. Each run is awaited
 * through the H11 label showing the output name. A last run with a missing training file must end
 * with an Error frame and a "Failed" status.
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

import org.junit.Test;

/**
 * SSP > Correlation, run from the form as the main window shows it, on samples whose subtype is
 * known.
 */
public class UpLoadFileSSPTest {

	/**
	 * Each array gives one value for each of ten genes, indexed 0 to 9.
	 */
	private static final double[] LUM_A = {5, 1, 4, 2, 8, 0, 3, 7, 6, 9};
	private static final double[] BASAL = {0, 9, 2, 8, 1, 7, 6, 3, 5, 4};

	/** A sample near a centroid: the centroid, shifted and scaled, with a small deviation. */
	static String[] samples(String[] names, String[] labels, double shift, String... order) {
		// Only order[0] is used; its digits name the gene for each line. The first train line is
		// g9, and T1 (s 0, LumA) gets LUM_A[9] * 1 + 0 + ((63 % 3) * 0.2), which is 9.0.
		String[] lines = new String[2 + LUM_A.length];
		lines[0] = "ID\tNAME\t" + String.join("\t", names);
		lines[1] = "SUBTYPE\tNA\t" + String.join("\t", labels);
		for (int g = 0; g < LUM_A.length; g++) {
			// genes in another order than the test file's, one gene only in this file
			StringBuilder line = new StringBuilder("g" + order[0].charAt(g) + "\tann");
			int gene = order[0].charAt(g) - '0';
			for (int s = 0; s < labels.length; s++) {
				double[] centroid = labels[s].equals("LumA") ? LUM_A : BASAL;
				line.append('\t').append(centroid[gene] * (1 + s * 0.1) + shift + ((gene * 7 + s) % 3) * 0.2);
			}
			lines[g + 2] = line.toString();
		}
		return lines;
	}

	@Test
	public void eachMethodPredictsTheKnownSubtypes() throws Exception {
		File dir = tempDir();
		File train = write(dir, "train.txt", samples(new String[] {"T1", "T2", "T3", "T4"},
				new String[] {"LumA", "Basal", "Basal", "LumA"}, 0, "9876543210"));
		File test = write(dir, "test.txt", samples(new String[] {"S1", "S2", "S3"},
				new String[] {"Basal", "LumA", "Basal"}, 3, "0123456789"));
		// The layout is 3, 3, 1 for both files.
		write(new File("."), "SSP.properties", "Train Data", "ROWSTART_TRAINDATA=3", "COLSTART_TRAINDATA=3",
				"IDSTART_TRAINDATA=1", "Test data", "ROWSTART_TESTDATA=3", "COLSTART_TESTDATA=3", "IDSTART_TESTDATA=1");

		MainMenu menu = new MainMenu();
		String[] methods = {"Spearman correlation", "Euclidean distance", "Peason correlation"};
		for (int m = 0; m < methods.length; m++) {
			menu.actionPerformed(new ActionEvent(menu, 0, "Correlation"));
			Container form = (Container) MainMenu.H11.getRightComponent();
			File out = new File(dir, "out" + m + ".txt");
			UpLoadFileSSP.trainFilePath.setText(train.getPath());
			UpLoadFileSSP.testFilePath.setText(test.getPath());
			UpLoadFileSSP.outputFilePath.setText(out.getPath());
			list(form, 0).setSelectedIndex(m);
			button(form, "Run SSP").doClick();
			waitFor(() -> text(MainMenu.H11.getLeftComponent()).contains(out.getName()), "the prediction");

			List<String> lines = Files.readAllLines(out.toPath());
			// The header puts Basal before LumA for every method, though the first training sample
			// is LumA.
			assertEquals("Sample\tBasal\tLumA\tPredicted Subtype", lines.get(0));
			assertEquals(4, lines.size());
			assertTrue(lines.get(1), lines.get(1).matches("S1\t\\S+\t\\S+\tBasal"));
			assertTrue(lines.get(2), lines.get(2).matches("S2\t\\S+\t\\S+\tLumA"));
			assertTrue(lines.get(3), lines.get(3).matches("S3\t\\S+\t\\S+\tBasal"));
			assertTrue(text(MainMenu.H12.getLeftComponent()).contains("Method = " + methods[m]));
			// Both files hold g0 to g9, only in different orders.
			assertTrue(text(MainMenu.H11.getLeftComponent()).contains("There are 10 common genes"));
		}

		// a missing file stops the run with its reason
		UpLoadFileSSP.trainFilePath.setText(new File(dir, "missing.txt").getPath());
		button((Container) MainMenu.H11.getRightComponent(), "Run SSP").doClick();
		waitFor(() -> closeFrames("Error").contains("missing.txt"), "the missing file error");
		waitFor(() -> text(MainMenu.H12.getRightComponent()).contains("Failed"), "the failed status");
	}
}
