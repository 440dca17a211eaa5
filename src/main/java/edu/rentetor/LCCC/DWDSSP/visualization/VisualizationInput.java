package edu.rentetor.LCCC.DWDSSP.visualization;

import edu.rentetor.LCCC.DWDSSP.MainMenu;
import edu.rentetor.LCCC.DWDSSP.constantVariables.ConstantVariables;
import edu.rentetor.LCCC.DWDSSP.processFile.GetData;
import edu.rentetor.LCCC.DWDSSP.userInterface.OpenFile;
import edu.rentetor.LCCC.DWDSSP.userInterface.PopUpError;
import edu.rentetor.LCCC.DWDSSP.util.GUIDesignHelpFunctions;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.SingularValueDecomposition;

/**
 * This class generates the panel for choosing the two data files of the diagnostics plot, and
 * plots their samples on the first two principal components of the genes the files share, one
 * colour per file. Plotting the raw files and then the adjusted files a merge writes shows a batch
 * difference and its removal.
 *
 */
public class VisualizationInput extends JFrame implements ActionListener{
	 private Container content;
	 private GridBagLayout gbLayout;
	 private GridBagConstraints gbc;

	 /**
	  * These fields are public static so that OpenFile can write chosen paths into them; only the
	  * latest instance's fields are reachable.
	  */
	 public static JTextField filePath1;
	 public static JTextField filePath2;

	 private	JButton load1;
	 private	JButton load2;
	 private JButton plot;

	 /**
	  * Empty grid rows take no height in a GridBagLayout, so these blank labels are what spaces
	  * the rows.
	  */
	 private String spaceLine = "<html><p><p></html>";


	public VisualizationInput(){

			setTitle("Diagnostics");
		    content = this.getContentPane();
		    gbLayout = new GridBagLayout();
		    content.setLayout( gbLayout);
		    gbc = new GridBagConstraints();
		    // With NONE, components keep their natural size. weightx 1 spreads the columns and
		    // weighty 0 keeps the rows packed.
		    gbc.fill = GridBagConstraints.NONE;
		    gbc.anchor = GridBagConstraints.CENTER;
		    gbc.weightx = 1.0;
		    gbc.weighty = 0.0;

		    GUIDesignHelpFunctions GDHF = new GUIDesignHelpFunctions();

		    // The label is at x 2, the field at x 7 and the button at x 13, each 4 wide. Rows 1
		    // and 10 hold the files, rows 7 and 14 the spacers, and row 45 the Plot button.
		    GDHF.addLabel(content,gbc,"Data File 1", 2,1,4,1);
		    filePath1 = GDHF.addTextField(content,gbc,20,true,7,1,4,1);
		    filePath1.setText("C:/DWD/data/adjustedTrainFile.txt");
		    load1 = GDHF.addButton(content,gbc,"Load File",13,1,4,1);
		    // LOAD5 and LOAD6 are the keys OpenFile maps to filePath1 and filePath2.
		    load1.setActionCommand("LOAD5");
		    load1.addActionListener(this);
		    GDHF.addLabel(content,gbc,spaceLine, 0,7,40,1);

		    GDHF.addLabel(content,gbc,"Data File 2", 2,10,4,1);
		    filePath2 = GDHF.addTextField(content,gbc,20,true,7,10,4,1);
		    filePath2.setText("C:/DWD/data/adjustedTestFile.txt");
		    load2 = GDHF.addButton(content,gbc,"Load File",13,10,4,1);
		    load2.setActionCommand("LOAD6");
		    load2.addActionListener(this);
		    GDHF.addLabel(content,gbc,spaceLine, 0,14,40,1);

		    plot = GDHF.addButton(content,gbc,"Plot",8,45,3,1);
		    plot.setActionCommand("PLOT");
		    plot.addActionListener(this);
	}


	public void actionPerformed(ActionEvent ae){
		String myAction = ae.getActionCommand();

		if(myAction.equalsIgnoreCase("LOAD5")){
		    new OpenFile("Open File Directory","LOAD5");
		} else if(myAction.equalsIgnoreCase("LOAD6")){
		    new OpenFile("Open File Directory","LOAD6");
		} else if(myAction.equalsIgnoreCase("PLOT")) {

			// Paths are trimmed before the existence check, so stray spaces in the field do not
			// matter.
			String dataFile1 = filePath1.getText().trim();
			String dataFile2 = filePath2.getText().trim();
			// If a file does not exist.
			if (!new File(dataFile1).exists()) {
				JOptionPane.showConfirmDialog(null, dataFile1 +
						" does not exist, please reload !", "Confirm Overwrite", JOptionPane.DEFAULT_OPTION);
				return;
			}
			if (!new File(dataFile2).exists()) {
				JOptionPane.showConfirmDialog(null, dataFile2 +
						" does not exist, please reload !", "Confirm Overwrite", JOptionPane.DEFAULT_OPTION);
				return;
			}

			// This runs on the event thread before the work starts, so the status appears at once.
			showStatus("The program is <FONT COLOR=RED SIZE =4> Running</FONT>");
			// Reading the files and the decomposition run off the event thread; the windows are
			// built back on it.
			new PlotThread(dataFile1, dataFile2).start();
		}
	}


	/**
	 * Puts the samples of both files as rows of one matrix with the common genes as columns, centres
	 * every gene over all samples and returns each sample's scores on the first two principal
	 * components, followed by a last row holding the share of the variance of the two components.
	 */
	private static double[][] principalComponents(String[][] data1, int rowStart1, int colStart1,
												  String[][] data2, int rowStart2, int colStart2){
		// Gene g is row rowStart1 + g of data1 and row rowStart2 + g of data2. Both arrays must
		// list the common genes in the same order, and data2 needs at least as many rows.
		int numGenes = data1.length - rowStart1;
		int numSamples1 = data1[0].length - colStart1;
		int numSamples = numSamples1 + data2[0].length - colStart2;
		// Samples are rows and genes are columns, the transpose of the files.
		double[][] x = new double[numSamples][numGenes];

		for(int g=0;g<numGenes;g++){
			double sum = 0;
			for(int s=0;s<numSamples;s++){
				String cell = s < numSamples1 ? data1[rowStart1+g][colStart1+s]
											  : data2[rowStart2+g][colStart2+s-numSamples1];
				x[s][g] = Double.parseDouble(cell.trim());
				sum += x[s][g];
			}
			for(int s=0;s<numSamples;s++){
				// For example, values 2 and 4 in file 1 and 6 in file 2 have a mean of 4 and
				// become -2, 0 and 2.
				x[s][g] -= sum / numSamples;
			}
		}

		// The scores are the left singular vectors times the singular values; a component the
		// data cannot give (one gene or one sample) stays 0.
		SingularValueDecomposition svd = new SingularValueDecomposition(new Array2DRowRealMatrix(x, false));
		RealMatrix u = svd.getU();
		// The singular values come in descending order, so k = 0 and 1 are the two largest
		// components.
		double[] sv = svd.getSingularValues();
		double total = 0;
		for(int k=0;k<sv.length;k++){
			// For singular values 3, 2 and 1 the total is 14. The shares are 9/14 ≈ 0.643 and 4/14
			// ≈ 0.286.
			total += sv[k]*sv[k];
		}
		// Java zero-fills the array, so a component that is not computed stays 0.
		double[][] scores = new double[numSamples+1][2];
		for(int k=0;k<2 && k<sv.length;k++){
			for(int s=0;s<numSamples;s++){
				scores[s][k] = u.getEntry(s,k)*sv[k];
			}
			// When all values equal their means, total is 0, and this gives 0 instead of NaN.
			scores[numSamples][k] = total > 0 ? sv[k]*sv[k]/total : 0;
		}
		return scores;
	}


	/**
	 * Shows the message under the "Running Status" title of the bottom right panel of the main
	 * window.
	 */
	private static void showStatus(String message){
		// This touches Swing, so PlotThread always calls it through invokeLater.
		JPanel jp = new JPanel(new BorderLayout());
		jp.add(new JLabel("<html><FONT COLOR=RED SIZE =4> Running Status </FONT> <p><p>" + message + "</html>"), BorderLayout.NORTH);
		MainMenu.H12.setRightComponent(jp);
	}


	private static String[] sampleNames(String[][] data, int colStart){
		// One name per value column, taken from the first row.
		String[] names = new String[data[0].length - colStart];
		for(int s=0;s<names.length;s++){
			names[s] = data[0][colStart+s];
		}
		return names;
	}


	private static class PlotThread extends Thread
	{
		private String dataFile1;
		private String dataFile2;

		PlotThread(String dataFile1, String dataFile2)
		{
			this.dataFile1 = dataFile1;
			this.dataFile2 = dataFile2;
		}

		public void run() {

			// The layout of both files comes from SSP.properties in the working directory, as
			// the Stanford merge saved it.
			ConstantVariables.setVariable("SSP.properties");
			GetData getData = new GetData(dataFile1, dataFile2);
			double[][] pcs = null;
			// A file that cannot be read, or whose layout does not fit SSP.properties, stops the
			// run with its message in the status panel.
			try {
				// This must run before the common arrays and numCommonElements are read.
				getData.getCommonArray();
				// numCommonElements is static, read from the class. pcs stays null with no common
				// genes, which the event-thread code reports.
				if (GetData.numCommonElements > 0)
					pcs = principalComponents(
						getData.trainDataArrayCommon, ConstantVariables.ROWSTART_TRAINDATA, ConstantVariables.COLSTART_TRAINDATA,
						getData.testDataArrayCommon, ConstantVariables.ROWSTART_TESTDATA, ConstantVariables.COLSTART_TESTDATA);
			} catch (final Exception e) {
				e.printStackTrace();
				SwingUtilities.invokeLater(() -> showStatus("Stopped: " + e));
				return;
			}
			// These are copied into finals so the Runnable below can use them. numCommon is read
			// once, on this thread, before the hand-off.
			final double[][] scores = pcs;
			final int numCommon = GetData.numCommonElements;
			final String fileName1 = new File(dataFile1).getName();
			final String fileName2 = new File(dataFile2).getName();
			// The sample names are in the first row, from the first value column on.
			final String[] samples1 = sampleNames(getData.trainDataArrayCommon, ConstantVariables.COLSTART_TRAINDATA);
			final String[] samples2 = sampleNames(getData.testDataArrayCommon, ConstantVariables.COLSTART_TESTDATA);

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (scores == null) {
						JFrame jf = new PopUpError("<html><p>There is <FONT COLOR=RED SIZE =4>No Common Genes</FONT> in these two files</html>",
								"Fix the File(s) and Plot Again");
						jf.show();
						showStatus("Stopped: no common genes");
						return;
					}
					// The plot window makes itself visible.
					new SetUpPlotWindow(fileName1, samples1, fileName2, samples2, scores, numCommon);

					String filesUsed = "<html> <FONT COLOR=RED SIZE =4>Files </FONT><p><p>The program has plotted the following files <p><p>"
						+ fileName1 + " has " + samples1.length + " samples. <p>"
						+ fileName2 + " has " + samples2.length + " samples. <p><p>"
						+ " There are " + numCommon + " common genes</html>";
					JPanel fu = new JPanel(new BorderLayout());
					fu.add(new JLabel(filesUsed), BorderLayout.NORTH);
					MainMenu.H11.setLeftComponent(fu);
					JPanel pa = new JPanel(new BorderLayout());
					pa.add(new JLabel("<html> <FONT COLOR=RED SIZE =4> Parameters </FONT> <p><p>Samples on the first two principal components"
						+ "<p>Each gene centred over the samples of both files</html>"), BorderLayout.NORTH);
					MainMenu.H12.setLeftComponent(pa);
					// These status and panel updates come only after the plot window exists.
					showStatus("Finished Diagnostics Plot");
					System.out.println("Finished Diagnostics Plot");
				}
			});
		}
	}

}
