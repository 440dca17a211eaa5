/*
 * Shows a file chooser filtered by JavaFilter, starting in the working directory, and on approval
 * writes the chosen path into a public static path field of UpLoadFileDWD, UpLoadMAGEMLFile,
 * VisualizationInput or UpLoadFileSSP, picked by the whichFile code. The constructor does all the
 * work and does not show the frame, which only parents the dialog.
 */
package edu.rentetor.LCCC.DWDSSP.userInterface;

import edu.rentetor.LCCC.DWDSSP.ImportMAGEMLFiles.UpLoadMAGEMLFile;
import edu.rentetor.LCCC.DWDSSP.visualization.VisualizationInput;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The open-file counterpart of SaveFile: the chosen path goes into the text field that whichFile
 * names.
 */
public class OpenFile extends JFrame {
	 JavaFilter fJavaFilter = new JavaFilter();

	 public OpenFile(String title, String whichFile) {

		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(title);
		fc.setCurrentDirectory(new File("."));
		fc.setFileFilter(fJavaFilter);
		// Blocks until the dialog closes, so the field is set before the constructor returns.
		int result = fc.showOpenDialog(this);
		// Cancel leaves the field as it is.
		if (result == JFileChooser.APPROVE_OPTION) {
			String textFile = fc.getSelectedFile().toString();
			// Codes match ignoring case; an unlisted code, such as LOAD7, sets no field.
			if (whichFile.equalsIgnoreCase("LOAD1"))
				UpLoadFileDWD.filePath1.setText(textFile);
			else if (whichFile.equalsIgnoreCase("LOAD2"))
				UpLoadFileDWD.filePath2.setText(textFile);
			else if (whichFile.equalsIgnoreCase("LOAD3"))
				UpLoadMAGEMLFile.filePath1.setText(textFile);
			else if (whichFile.equalsIgnoreCase("LOAD4"))
				UpLoadMAGEMLFile.filePath2.setText(textFile);
			else if (whichFile.equalsIgnoreCase("LOAD5"))
				VisualizationInput.filePath1.setText(textFile);
			else if (whichFile.equalsIgnoreCase("LOAD6"))
				VisualizationInput.filePath2.setText(textFile);
			else if (whichFile.equalsIgnoreCase("LOAD8"))
				UpLoadFileSSP.trainFilePath.setText(textFile);
			else if (whichFile.equalsIgnoreCase("LOAD9"))
				UpLoadFileSSP.testFilePath.setText(textFile);
		} else if (result != JFileChooser.CANCEL_OPTION) {
			// Reached on ERROR_OPTION, when the dialog failed or was dismissed.
			JOptionPane.showMessageDialog(null, "Error loading file!", "File Load Error", JOptionPane.ERROR_MESSAGE);
		}
	 }
}
