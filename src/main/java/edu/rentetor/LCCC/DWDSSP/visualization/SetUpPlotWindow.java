package edu.rentetor.LCCC.DWDSSP.visualization;

import edu.rentetor.LCCC.DWDSSP.userInterface.SaveFile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * This class builds the window of the diagnostics plot: the samples of two files on the first two
 * principal components, one colour per file, and a button that saves the plot as a JPEG file.
 *
 */
public class SetUpPlotWindow extends JFrame implements ActionListener {

	/**
	 * The plot to save. It is public static because SaveFile saves it when the user has chosen the
	 * file name; the save button of a window sets it to that window's plot.
	 */
	public static Container content;

	/**
	 * This window's own chart. The save button copies it into content.
	 */
	private ChartPanel plotPanel;

	/**
	 * scores holds the first and second component of the samples of file 1, then of file 2, one row
	 * per sample, and a last row with the share of the variance of each component.
	 */
	public SetUpPlotWindow(String fileName1, String[] samples1, String fileName2, String[] samples2,
						   double[][] scores, int numGenes){

		setTitle("Diagnostics Plot: " + fileName1 + " and " + fileName2);

		// The series keys must differ, so they carry the file number as well as the name.
		XYSeries series1 = new XYSeries("File 1: " + fileName1, false);
		XYSeries series2 = new XYSeries("File 2: " + fileName2, false);
		// Row s of scores is sample s of file 1. File 2's rows follow at samples1.length + s. With
		// autoSort off, points keep file order.
		for(int s=0;s<samples1.length;s++){
			series1.add(scores[s][0], scores[s][1]);
		}
		for(int s=0;s<samples2.length;s++){
			series2.add(scores[samples1.length+s][0], scores[samples1.length+s][1]);
		}
		XYSeriesCollection dataset = new XYSeriesCollection();
		dataset.addSeries(series1);
		dataset.addSeries(series2);

		// The row after all samples holds the shares as fractions, for example 0.423.
		double[] share = scores[samples1.length+samples2.length];
		JFreeChart chart = ChartFactory.createScatterPlot(
				"First two principal components of " + numGenes + " common genes",
				String.format("PC 1 (%.1f%%)", 100*share[0]),
				String.format("PC 2 (%.1f%%)", 100*share[1]),
				dataset, PlotOrientation.VERTICAL, true, true, false);
		XYPlot plot = chart.getXYPlot();
		plot.setBackgroundPaint(Color.WHITE);
		plot.setDomainGridlinePaint(Color.LIGHT_GRAY);
		plot.setRangeGridlinePaint(Color.LIGHT_GRAY);
		// Series index follows addSeries order, so file 1 is blue and file 2 red.
		plot.getRenderer().setSeriesPaint(0, Color.BLUE);
		plot.getRenderer().setSeriesPaint(1, Color.RED);

		plotPanel = new ChartPanel(chart);
		// The newest window's plot is the default until another save button is pressed.
		content = plotPanel;

		JButton save = new JButton("Save Plot As JPEG");
		save.setActionCommand("SAVEJPAG");
		save.addActionListener(this);
		JPanel buttons = new JPanel();
		buttons.add(save);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(plotPanel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);

		// Half the screen width and two thirds of its height, at a tenth of the screen from its corner.
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		setSize(d.width/2, d.height*2/3);
		setLocation(d.width/10, d.height/10);
		// Unlike PopUpError, this window shows itself.
		setVisible(true);
	}


	public void actionPerformed(ActionEvent ae){
		if(ae.getActionCommand().equalsIgnoreCase("SAVEJPAG")){
			// SaveFile asks for the file name and calls saveComponentAsJPEG with content, so an
			// older window saves its own plot, not the latest one.
			content = plotPanel;
			new SaveFile("Save Plot As JPEG","SAVEJPAG");
		}
	}


	/**
	 * Paints the component into an image of its size and writes it as a JPEG file. A write error
	 * is shown in a dialog.
	 */
	public static void saveComponentAsJPEG(Component component, String fileName){
		// The component needs a non-zero size, so it must already be laid out. RGB is used because
		// JPEG has no alpha channel.
		BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = image.createGraphics();
		component.paint(g2);
		g2.dispose();
		try {
			// The name is used as given; no ".jpg" is added.
			ImageIO.write(image, "jpg", new File(fileName));
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Error saving " + fileName + " : " + e.getMessage(), "File Save Error", JOptionPane.ERROR_MESSAGE);
		}
	}

}
