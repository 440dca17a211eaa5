/*
 * Runs a save dialog and routes the chosen path by the tag passed in: it fills one of several
 * output text fields held by other windows or, for the plot tag, writes the plot component to that
 * path as a JPEG. The tag is kept in a static field, so it belongs to the most recent SaveFile.
 * Cancel counts as success; only a dialog result other than cancel or approve leads to the error
 * message.
 */
package edu.rentetor.LCCC.DWDSSP.userInterface;

import edu.rentetor.LCCC.DWDSSP.ImportMAGEMLFiles.UpLoadMAGEMLFile;
import edu.rentetor.LCCC.DWDSSP.visualization.SetUpPlotWindow;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class SaveFile extends JFrame {
	 JavaFilter fJavaFilter = new JavaFilter();
	 File fFile = new File("default.txt");
	 
	 private static String fileNo = null;
	 /**
	  * Set to the last path chosen under the plot tag, before any overwrite prompt.
	  */
	 public static String JPEGFileName = "";

	 public SaveFile(String title, String whichFile) {
	    
		   fileNo = whichFile;
		   boolean status = false;
		   
		  JFileChooser fc = new JFileChooser();
	    
	    status = saveFile(title,fc);

	  

	    if (!status)
	    	JOptionPane.showMessageDialog(null, "Error loading file!", "File Load Error", JOptionPane.ERROR_MESSAGE);
	    
	    
	  }


	  boolean saveFile(String tille, JFileChooser fc) { 
		    /*
		    * Display a save file dialog with associated command buttons. 
		    */
		    int result;
		    fc.setCurrentDirectory(new File("."));
		    fc.setFileFilter(fJavaFilter);
		    // Pre-selects the field's file, default.txt at first, as the suggested name.
		    fc.setSelectedFile(fFile);
		    result = fc.showSaveDialog(this);
		    if (result == JFileChooser.CANCEL_OPTION) { 
		      return true;
		    }
		    else if (result == JFileChooser.APPROVE_OPTION) {
		     fFile = fc.getSelectedFile();
		    String textFile = fFile.toString();
		    // Tags are matched ignoring case; a tag matching none of the branches still returns
		    // true with nothing updated.
		    if(fileNo.equalsIgnoreCase("SAVE"))
				  UpLoadFileDWD.outputfile.setText(textFile);
		    else if(fileNo.equalsIgnoreCase("SAVE2"))
				  UpLoadMAGEMLFile.outputfile1.setText(textFile);
		    else if(fileNo.equalsIgnoreCase("SAVE3"))
				  UpLoadMAGEMLFile.outputfile2.setText(textFile);
		    else if(fileNo.equalsIgnoreCase("SAVEJPAG")){
				JPEGFileName = textFile;
				File fFile = new File(JPEGFileName);	
				int response; 
				if (fFile.exists()){
					response = JOptionPane.showConfirmDialog(null, "Overwrite existing file " + JPEGFileName + " ??", "Confirm Overwrite", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
					// Only OK overwrites; Cancel or closing the dialog keeps the file, like a cancel
					// in the chooser.
					if (response != JOptionPane.OK_OPTION)
						return true;
				}
				
				// Reached only when the file is new or the overwrite was confirmed.
				SetUpPlotWindow.saveComponentAsJPEG(SetUpPlotWindow.content, JPEGFileName);
		    }else if(fileNo.equalsIgnoreCase("SAVE4")){
		    	// The path goes into the text field only when the file is new or the user agrees
		    	// to overwrite it.
		    	int response;
		    	File fFile = new File(textFile);	

				if (fFile.exists()){
					response = JOptionPane.showConfirmDialog(null, "Overwrite existing file " + textFile + " ??", "Confirm Overwrite", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (response != JOptionPane.OK_OPTION)
						return true;
				}
		    	UpLoadFileSSP.outputFilePath.setText(textFile);
		    }
		    
		    return true;
		    }

		    return false;
		  }

}
