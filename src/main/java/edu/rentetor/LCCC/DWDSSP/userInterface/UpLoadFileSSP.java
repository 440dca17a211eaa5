/*
 * Lays out a form for picking training and test data files, an output file and a comparison
 * method, then runs the single sample prediction off the event thread. The three path fields are
 * public statics that the open and save dialogs write chosen paths into, guided by the tag each
 * button passes. Run SSP reads the fields and the method code, posts a running status to the main
 * menu's right pane, drafts parameter and file summaries, and starts FileProcessThread, which runs
 * DoSSP and then puts the summaries, or an error window, on screen.
 */
package edu.rentetor.LCCC.DWDSSP.userInterface;

import edu.rentetor.LCCC.DWDSSP.MainMenu;
import edu.rentetor.LCCC.DWDSSP.processFile.GetData;
import edu.rentetor.LCCC.DWDSSP.util.GUIDesignHelpFunctions;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class generates the panel for choosing the Single Sample Prediction input data files,
 * the output file and the process method, and runs the prediction.
 *
 */
public class UpLoadFileSSP extends JFrame implements ActionListener{
	 private Container content;
	 private GridBagLayout gbLayout;
	 private GridBagConstraints gbc;
	 

	 private static String myAction;
	 /**
	  * Static, so a later UpLoadFileSSP replaces these fields and the dialogs then write into the
	  * newest form.
	  */
	 public static JTextField trainFilePath; 
	 public static JTextField testFilePath; 
	 public static JTextField outputFilePath; 

	 
	 private JList process_Method;
	 /**
	  * Index order must match ProcessMethodSelection: 0 maps to -S, 1 to -E, 2 to -P.
	  */
	 private String [] process_Method_Selection = {"Spearman correlation (default)", "Euclidean Distance", "Pearson correalation"};
	 /**
	  * Method code handed to DoSSP; starts at -S to match the list's preselected first entry.
	  */
	 private String rMethod = "-S";
	 
	 
	 private JButton save;
	 private JButton	ssp;
	 
	 private	JButton load1;
	 private	JButton load2;
	 
	 /**
	  * An HTML label of two empty paragraphs, used as vertical spacing between rows.
	  */
	 private String spaceLine = "<html><p><p></html>";
	 private String parameter;
	 private String filesCreated;

	  	 
	public UpLoadFileSSP(){
		 
			setTitle("Single Sample Prediction");
		    content = this.getContentPane();
		    gbLayout = new GridBagLayout();
		    content.setLayout( gbLayout);
		    gbc = new GridBagConstraints();
		    gbc.weightx = 1.0;
		    gbc.weighty = 1.0;
		    gbc.fill = GridBagConstraints.NONE;
		    gbc.anchor = GridBagConstraints.CENTER;
		    // These override the values set just above: columns share extra width, rows get no
		    // extra height.
		    gbc.weightx = 1.0;
		    gbc.weighty = 0.0;
	
		    GUIDesignHelpFunctions GDHF = new GUIDesignHelpFunctions();
		    
		   
		    GDHF.addLabel(content,gbc,"Train Data", 2,1,4,1);
		    trainFilePath = GDHF.addTextField(content,gbc,20,true,7,1,4,1);
		    // Default paths are only suggestions; the fields stay editable and a Load dialog can
		    // replace them.
		    trainFilePath.setText("C:/DWD/data/adjustedTrainFile.txt");
		    trainFilePath.setEditable(true);
		    load1 = GDHF.addButton(content,gbc,"Load File",13,1,4,1);
		    // LOAD8 and LOAD9 tell OpenFile which path field to fill; SAVE4 makes SaveFile fill
		    // outputFilePath after any overwrite check.
		    load1.setActionCommand("LOAD8");
		    load1.addActionListener(this);
		    GDHF.addLabel(content,gbc,spaceLine, 0,7,40,1);
		    
		    GDHF.addLabel(content,gbc,"Test Data", 2,10,4,1);
		    testFilePath = GDHF.addTextField(content,gbc,20,true,7,10,4,1);
		    testFilePath.setText("C:/DWD/data/adjustedTestFile.txt");
		    testFilePath.setEditable(true);
		    load2 = GDHF.addButton(content,gbc,"Load File",13,10,4,1);
		    load2.setActionCommand("LOAD9");
		    load2.addActionListener(this);
		    GDHF.addLabel(content,gbc,spaceLine, 0,14,40,1);
		    
		    GDHF.addLabel(content,gbc,"Output File", 2,17,4,1);
		    outputFilePath = GDHF.addTextField(content,gbc,20,true,7,17,4,1);
		    outputFilePath.setEditable(true);
		    save = GDHF.addButton(content,gbc,"Save File",13,17,4,1);
		    save.setActionCommand("SAVE4");
		    save.addActionListener(this);
		    GDHF.addLabel(content,gbc,spaceLine, 0,18,40,1);
		  	    

		    
			process_Method = new JList(process_Method_Selection);
			// Preselecting index 0 keeps the list in step with the -S default in rMethod.
			process_Method.setSelectedIndex(0);
			process_Method.setVisibleRowCount(3);
			process_Method.addListSelectionListener( new ProcessMethodSelection());
			JScrollPane listPane3 = new JScrollPane( process_Method );
			GDHF.addLabel(content,gbc,"Process Method", 2,20,4,1);
			GDHF.addComponent(content,gbc, listPane3, 7,20,7,1);	
			GDHF.addLabel(content,gbc,spaceLine, 0,23,40,1);
			
		    ssp = GDHF.addButton(content,gbc,"Run SSP",8,45,3,1);
		    ssp.setActionCommand("SSP");	    
		    ssp.addActionListener(this);		    

	}
	
	
	public void actionPerformed(ActionEvent ae){
		myAction = ae.getActionCommand();
		
		
		if(myAction.equalsIgnoreCase("LOAD8")){
		    new OpenFile("Open File Directory","LOAD8");
		} else if(myAction.equalsIgnoreCase("LOAD9")){
		    new OpenFile("Open File Directory","LOAD9");
		} else if(myAction.equalsIgnoreCase("SAVE4")){
		    new SaveFile("Open File Directory","SAVE4");
		} else if(myAction.equalsIgnoreCase("SSP")) {
		
			String trainDataFile = trainFilePath.getText().trim();
			File fTrain = new File(trainDataFile);
			// fileFir is the train file's parent directory plus a separator, used only in the
			// summaries; a bare file name has a null parent, so the text becomes null followed by
			// the separator.
			String fileFir = fTrain.getParent() + File.separator;
			String testDataFile = testFilePath.getText().trim();
			File fTest = new File(testDataFile);
			String outputFile = outputFilePath.getText().trim();
			File fOutput = new File(outputFile);
			String taskLabel = "<html>"+ "<html><FONT COLOR=RED SIZE =4> Running Status </FONT> <p><p>The program is <FONT COLOR=RED SIZE =4> Running</FONT><p><p> </html>";
			JLabel taskLabel1 = new JLabel(taskLabel);
			// Runs on the event thread, so the running status is shown before the worker starts.
			MainMenu.H12.setRightComponent(taskLabel1);
			
			// Maps the method code back to a readable name for the summary; an unknown code leaves
			// it empty.
			String rMethodFullName = "";
			if(rMethod.equalsIgnoreCase("-P"))
				rMethodFullName = "Peason correlation";
			else if(rMethod.equalsIgnoreCase("-S"))
				rMethodFullName = "Spearman correlation";
			else if(rMethod.equalsIgnoreCase("-E"))
				rMethodFullName = "Euclidean distance";
			
			parameter = "<html> <FONT COLOR=RED SIZE =4> Parameters </FONT> <p><p>The following parameters you have selected <p> <p> Method = " + rMethodFullName + "<p>" + "</html>";
			// filesCreated is left open here; the worker appends the gene count and output file
			// name and closes the HTML.
			filesCreated = "<html> <FONT COLOR=RED SIZE =4>Files </FONT><p><p>The program has used the following files in the directory of " + fileFir + "<p><p>"+ fTrain.getName()+ "<p>" + fTest.getName() + "<p>";
		    // The prediction runs off the event thread so the window stays responsive. The Swing
		    // components are then updated on the event thread.
		    Thread FPT = new FileProcessThread(this, trainDataFile,testDataFile, outputFile, rMethod, fileFir, fOutput);
			FPT.start();
			
			
		}
	}
	

	private class ProcessMethodSelection implements ListSelectionListener{
		/**
		 * Ignores the in-between events of a drag and sets the method code once the selection
		 * settles; with no row selected the code keeps its last value.
		 */
		public void valueChanged(ListSelectionEvent event){
			if(!event.getValueIsAdjusting()){
				if(process_Method.isSelectedIndex(0)){
					rMethod  = "-S";
				}
				else if (process_Method.isSelectedIndex(1)){
					rMethod = "-E";
				}
				else if (process_Method.isSelectedIndex(2)){
					rMethod = "-P";
				}
					
			}// end if
		}// end event method	
	} 

	
	/**
	 * Static nested class, so it reaches the form only through owner, whose parameter and
	 * filesCreated strings it reads and extends.
	 */
	private static class FileProcessThread extends Thread
	{
		private String trainDataFile;
		private String testDataFile;
		private String outputFile;
		private String rMethod;
		private String fileFir;
		private File fOutput;
		
		 
		final UpLoadFileSSP owner;

		FileProcessThread(UpLoadFileSSP owner, String trainDataFile, String testDataFile, String outputFile, String rMethod, String fileFir, File fOutput ) 
		{
			this.owner = owner;
			this.trainDataFile = trainDataFile;
			this.testDataFile = testDataFile;
			this.outputFile = outputFile;
			this.rMethod = rMethod;
			this.fileFir = fileFir;
			this.fOutput = fOutput;
			
		}
		

		public void run() {
			 
			DoSSP toDoSSP = new DoSSP(trainDataFile, testDataFile, outputFile, rMethod);		
				// An IOException stops the run: an error window, a failed status and no new panels.
				try {
					toDoSSP.doSSP();
				} catch (IOException e) {
					e.printStackTrace();
					SwingUtilities.invokeLater(() -> {
						JFrame jf = new PopUpError("<html><p>" + e.getMessage() + "</html>", "Fix the File(s) and Run SSP Again");
						jf.show();
						MainMenu.H12.setRightComponent(new JLabel("<html><FONT COLOR=RED SIZE =4> Running Status </FONT> <p><p>     Single Sample Prediction Failed</html>"));
					});
					return;
				}			
			
			String taskLabe2 = "<html>"+ "<html><FONT COLOR=RED SIZE =4> Running Status </FONT> <p><p>" +
			"     Finished Single Sample Prediction</html>";
			System.out.println("Finished Single Sample Prediction");
			JLabel taskLabel2 = new JLabel(taskLabe2);
			SwingUtilities.invokeLater(() -> MainMenu.H12.setRightComponent(taskLabel2));
						
			
			// Extends the summary begun in actionPerformed and reads the static
			// GetData.numCommonElements after doSSP has returned; this string work runs on the
			// worker thread, and only the panel swaps are posted to the event thread.
			owner.filesCreated += " There are " + GetData.numCommonElements + " common genes" +
			" <p><p><html> The program has created the following files in the directory of " + fileFir + "<p><p>"+
			 fOutput.getName()+ "<p>" + "</html>";
			JLabel filesGen = new JLabel(owner.filesCreated);
			JPanel fg = new JPanel(new BorderLayout());
			fg.add(filesGen, BorderLayout.NORTH);
			
			JLabel para = new JLabel(owner.parameter);
			JPanel pa = new JPanel(new BorderLayout());
			pa.add(para, BorderLayout.NORTH);
			
			// Queued after the status update, so the event thread shows the finished status first
			// and then the file and parameter summaries.
			SwingUtilities.invokeLater(() -> {
				MainMenu.H11.setLeftComponent(fg);
				MainMenu.H12.setLeftComponent(pa);
			});
			

		}
	}

}
