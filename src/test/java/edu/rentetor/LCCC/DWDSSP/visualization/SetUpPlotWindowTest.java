package edu.rentetor.LCCC.DWDSSP.visualization;

import static edu.rentetor.LCCC.DWDSSP.SwingTestSupport.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import edu.rentetor.LCCC.DWDSSP.userInterface.SaveFile;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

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
		panel.setSize(240, 160);
		File jpeg = new File(tmp.getRoot(), "plot.jpg");

		SetUpPlotWindow.saveComponentAsJPEG(panel, jpeg.getPath());

		BufferedImage image = ImageIO.read(jpeg);
		assertEquals(240, image.getWidth());
		assertEquals(160, image.getHeight());
		// The panel was painted, not left black.
		Color centre = new Color(image.getRGB(120, 80));
		assertTrue(centre.toString(), centre.getRed() > 200 && centre.getGreen() < 60 && centre.getBlue() < 60);
	}

	@Test
	public void closingTheOverwriteQuestionKeepsTheFile() throws Exception {
		File jpeg = tmp.newFile("plot.jpg");
		Files.writeString(jpeg.toPath(), "keep");
		SetUpPlotWindow.content = new JPanel();
		SetUpPlotWindow.content.setSize(40, 30);
		// chooses jpeg in the chooser, closes every question and keeps its message
		List<String> messages = new ArrayList<>();
		Thread user = new Thread(() -> {
			while (!Thread.interrupted()) {
				try {
					SwingUtilities.invokeAndWait(() -> {
						for (Window w : Window.getWindows()) {
							if (!(w instanceof JDialog) || !w.isShowing()) continue;
							JFileChooser chooser = find((JDialog) w, JFileChooser.class, 0);
							JOptionPane pane = find((JDialog) w, JOptionPane.class, 0);
							if (chooser != null) {
								chooser.setSelectedFile(jpeg);
								chooser.approveSelection();
							} else if (pane != null) {
								messages.add(String.valueOf(pane.getMessage()));
								w.dispose();
							}
						}
					});
					Thread.sleep(100);
				} catch (Exception e) {
					return;
				}
			}
		});
		user.start();
		new SaveFile("Save Plot As JPEG", "SAVEJPAG");
		user.interrupt();
		user.join();
		assertEquals(List.of("Overwrite existing file " + jpeg.getPath() + " ??"), messages);
		assertArrayEquals("keep".getBytes(), Files.readAllBytes(jpeg.toPath()));
	}
}
