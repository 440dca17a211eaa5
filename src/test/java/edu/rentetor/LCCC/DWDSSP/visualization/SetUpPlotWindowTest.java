/*
 * Tests SetUpPlotWindow.saveComponentAsJPEG by reading the written JPEG back, checking its size
 * and that the panel's colour was drawn. A second test has an existing file and expects SaveFile
 * to ask one overwrite question and leave the file's bytes as they were.
 */
package edu.rentetor.LCCC.DWDSSP.visualization;

import static edu.rentetor.LCCC.DWDSSP.SwingTestSupport.answerDialogs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.rentetor.LCCC.DWDSSP.userInterface.SaveFile;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SetUpPlotWindowTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void savedJpegReadsBackAtComponentSize() throws Exception {
		JPanel panel = new JPanel();
		panel.setBackground(Color.RED);
		// The panel is sized but never shown in a window.
		panel.setSize(240, 160);
		File jpeg = new File(tmp.getRoot(), "plot.jpg");

		SetUpPlotWindow.saveComponentAsJPEG(panel, jpeg.getPath());

		BufferedImage image = ImageIO.read(jpeg);
		assertEquals(240, image.getWidth());
		assertEquals(160, image.getHeight());
		// The panel was painted, not left black.
		Color centre = new Color(image.getRGB(120, 80));
		// JPEG compression shifts colours, so the pixel is checked against ranges rather than pure
		// red.
		assertTrue(centre.toString(), centre.getRed() > 200 && centre.getGreen() < 60 && centre.getBlue() < 60);
	}

	@Test
	public void closingTheOverwriteQuestionKeepsTheFile() throws Exception {
		File jpeg = tmp.newFile("plot.jpg");
		Files.writeString(jpeg.toPath(), "keep");
		SetUpPlotWindow.content = new JPanel();
		SetUpPlotWindow.content.setSize(40, 30);
		// The only dialog expected is the overwrite question, with the path shown in full.
		assertEquals(List.of("Overwrite existing file " + jpeg.getPath() + " ??"),
				answerDialogs(jpeg, () -> new SaveFile("Save Plot As JPEG", "SAVEJPAG")));
		// The bytes are still the four written before, so nothing replaced the file.
		assertArrayEquals("keep".getBytes(), Files.readAllBytes(jpeg.toPath()));
	}
}
