package edu.rentetor.LCCC.DWDSSP.visualization;

import static edu.rentetor.LCCC.DWDSSP.SwingTestSupport.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import edu.rentetor.LCCC.DWDSSP.MainMenu;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.PrintWriter;
import java.util.Random;

import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VisualizationInputTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Two files of the default layout whose values differ by a shift of 3 on every gene: the first
	 * component puts the samples of one file on one side and those of the other on the other side.
	 */
	@Test
	public void plotSeparatesShiftedFilesOnFirstComponent() throws Exception {
		// The working folder is target/test-work; the layout as a Stanford merge saves it.
		try (PrintWriter w = new PrintWriter("SSP.properties")) {
			// Row and column 3 match writeFile: two header lines, then two text columns before the
			// values.
			w.println("Train Data\nROWSTART_TRAINDATA=3\nCOLSTART_TRAINDATA=3\nIDSTART_TRAINDATA=1");
			w.println("Test data\nROWSTART_TESTDATA=3\nCOLSTART_TESTDATA=3\nIDSTART_TESTDATA=1");
		}
		// A fixed seed makes the data, and so the plot, repeat from run to run.
		Random random = new Random(5);
		double[] gene = new double[40];
		// Gene means lie around 8 with a spread of 2. The shift of 3 on the second file is larger
		// than the sample noise of 0.5.
		for (int g = 0; g < gene.length; g++) gene[g] = 8 + 2 * random.nextGaussian();
		File f1 = writeFile("raw1.txt", gene, 6, 0, random, false);
		File f2 = writeFile("raw2.txt", gene, 5, 3, random, true);

		final MainMenu[] menu = new MainMenu[1];
		// Cleared so that the poll below waits for this plot, not one left from another test.
		SetUpPlotWindow.content = null;
		SwingUtilities.invokeAndWait(() -> {
			menu[0] = new MainMenu();
			menu[0].actionPerformed(new ActionEvent(menu[0], ActionEvent.ACTION_PERFORMED, "Diagonostics"));
			VisualizationInput.filePath1.setText(f1.getPath());
			VisualizationInput.filePath2.setText(f2.getPath());
			button((Container) MainMenu.H11.getRightComponent(), "Plot").doClick();
		});

		final Container[] plot = new Container[1];
		// Polls for up to 300 x 100 ms = 30 s. Each read of the field is done on the event thread.
		for (int i = 0; i < 300 && plot[0] == null; i++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> plot[0] = SetUpPlotWindow.content);
		}
		assertNotNull("no plot window", plot[0]);
		XYDataset data = ((ChartPanel) plot[0]).getChart().getXYPlot().getDataset();
		assertEquals(2, data.getSeriesCount());
		assertEquals(6, data.getItemCount(0));
		assertEquals(5, data.getItemCount(1));
		// The sign of the first component is arbitrary, so the first sample fixes which side
		// belongs to file 1.
		double side = Math.signum(data.getXValue(0, 0));
		for (int i = 0; i < 6; i++) assertTrue(side * data.getXValue(0, i) > 0);
		for (int i = 0; i < 5; i++) assertTrue(side * data.getXValue(1, i) < 0);

		SwingUtilities.invokeAndWait(() -> {
			// Both windows are closed so that later tests start without them.
			SwingUtilities.getWindowAncestor(plot[0]).dispose();
			menu[0].dispose();
		});
	}

	/**
	 * Writes names, labels, then one row per gene (identifier, annotation, values); the second file
	 * lists its genes backwards, lacks the last one and has one the first file lacks.
	 */
	private File writeFile(String name, double[] gene, int samples, double shift, Random random,
			boolean second) throws Exception {
		File f = tmp.newFile(name);
		try (PrintWriter w = new PrintWriter(f)) {
			StringBuilder names = new StringBuilder("ID\tNAME");
			StringBuilder labels = new StringBuilder("ID\tNAME");
			for (int s = 0; s < samples; s++) {
				names.append("\t").append(name).append("_S").append(s);
				// Labels alternate L0, L1 across the samples.
				labels.append("\tL").append(s % 2);
			}
			w.println(names);
			w.println(labels);
			for (int i = 0; i < gene.length; i++) {
				// The second file lists its genes backwards.
				int g = second ? gene.length - 1 - i : i;
				// There the first row, G39, becomes G99. So that file lacks G39 and has a gene the
				// first file lacks.
				if (second && g == gene.length - 1) g = 99;
				StringBuilder row = new StringBuilder("G" + g + "\tgene " + g);
				for (int s = 0; s < samples; s++) {
					// G99 has no entry in gene, so it is centred on 5.
					double base = g < gene.length ? gene[g] : 5;
					row.append("\t").append(base + shift + 0.5 * random.nextGaussian());
				}
				w.println(row);
			}
		}
		return f;
	}
}
