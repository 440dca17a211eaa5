/*
 * Collects two tab-delimited data files (training and test), their layout, a DWD type, a mean
 * adjustment type and an output path in a Swing form, then merges the files and runs a DWD batch
 * adjustment. Button clicks arrive in actionPerformed. A DWD click checks both paths, parses the
 * layout fields into static fields, writes fileDir.txt and SSP.properties in the working
 * directory, and starts a FileProcessThread. That thread sorts both files by their identifier
 * column and writes the rows whose ID occurs in both to DWD_Input.txt beside the first file. It
 * then runs BatchAdjustSM.exe, reads DWD_Intermediate_Output.txt back, standardizes it if that
 * type was chosen and hands it to CombineFiles.filePostProcess. The two list listeners set the
 * static DWDType and DWDMeanAdjust that a run reads, and the thread ends by posting status and
 * summary panels to MainMenu's split panes.
 */
package edu.rentetor.LCCC.DWDSSP.userInterface;

import edu.rentetor.LCCC.DWDSSP.MainMenu;
import edu.rentetor.LCCC.DWDSSP.matrixProcess.MatrixStandardization;
import edu.rentetor.LCCC.DWDSSP.processFile.CombineFiles;
import edu.rentetor.LCCC.DWDSSP.processFile.ReadTextFile;
import edu.rentetor.LCCC.DWDSSP.util.QuickSortBinarySearch;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class builds up LoadFile and DWD dialog user interface.
 */

public class UpLoadFileDWD extends JFrame
                      implements ActionListener{



    //Graphic components

    private Container content;
    /**
     * Last action command received; it is overwritten on every click and, being static, is shared
     * by every frame of this class.
     */
    private static String myAction;
    
    //These fields are for file path
    
    public static JTextField filePath1;
    /**
     * Set from the first path on each DWD click; the worker thread reads its name for the summary
     * at the end of the run.
     */
    private File fp1;
    private JButton load1, format1;
    /**
     * Hold 1-based positions typed by the user: the first data row, the first data column and the
     * identifier column, defaulting to 3, 3 and 1.
     */
    private JTextField row1, col1, ID1;
    
    /**
     * Second-file counterparts of the fields above; like filePath1, filePath2 is public and
     * static, so it is reachable without an instance.
     */
    public static JTextField filePath2;
    private File fp2;
    private JButton load2, format2;
    private JTextField row2, col2, ID2;
    
    //These fields are for DWD Type
    
    private JList jDWDType;
    /**
     * Labels in list order; a run looks its label up as DWDTypeLabel[DWDType - 1], so DWDType 1
     * maps to the first entry and 2 to the second.
     */
    private String[] DWDTypeLabel = {"Standardized DWD (Default)",
                          "Non-Standardized DWD"};
    /**
     * Chosen type, 1 for standardized and 2 for non-standardized; it starts at 1 to match the
     * list's initial selection, because that selection fires no listener event.
     */
    private static int DWDType = 1;
    private JButton whatIsDWDType;
    
    // These fields are for Mean Adjustment Type
    
    private JList jMeanAdjustType;
    /**
     * Labels in list order, indexed by DWDMeanAdjustIndex when the run summary is built.
     */
    private String[] DWDMeanAdjustLabel = {"Centered at 0 (Default)", 
                                     "Centered at the First Mean",
                                     "Centered at the Second Mean"};
    /**
     * Code written to DWD_MeanAdjustType.txt: 0 for the first list entry, -1 for the second and 1
     * for the third, as set by the mean adjustment listener.
     */
    private static int DWDMeanAdjust = 0;
    /**
     * List position recovered from DWDMeanAdjust on each DWD click, so that -1 gives 1 and 1 gives
     * 2, letting the summary show the matching label.
     */
    private int DWDMeanAdjustIndex = 0;
    private JButton whatIsMeanAdjustType;
    
    // These fields are for the merged output file
    public static JTextField outputfile;
    /**
     * Built from the output path on each DWD click; used for the overwrite check and, after the
     * run, for the summary.
     */
    private File fFileOut;
    private JButton save;
    /**
     * Private and not reassigned in this class, so every call to filePostProcess made from here
     * passes "NO".
     */
    private static String SaveFileIndicator = "NO";
    
    // These fields are for DWD
    private JButton dwd;
    
    // This is for file Reader
    private static StringTokenizer st;
    
    // IDs found in both files and the directory of the first file
    private static List  commonKeyElement;
    /**
     * Folder of the first file ending in a separator, set on each DWD click before the files are
     * checked; the worker prefixes every intermediate file name with it, so it must be set before
     * the thread starts.
     */
    public static String fileFir;

    // data layout of the two files
	public static int rowAt1;
	/**
	 * Layout values parsed from the form on each DWD click, kept as 1-based positions; the worker
	 * subtracts 1 to index its arrays, so rowAt1 = 3 starts at array row 2.
	 */
	public static int colAt1;
	public static int IDCol1;
	public static int  rowAt2;
	public static int colAt2;
	public static int IDCol2;
    
    // summary texts shown after a run
    private String parameter;
    /**
     * Summary texts built by the worker thread at the end of a run and shown in MainMenu's left
     * panes.
     */
    private String filesCreated;

    /**
     * Builds the form from top to bottom through GUIDesignHelper, giving each button an action
     * command that matches a branch of actionPerformed; the frame is sized here but not made
     * visible.
     */
    public UpLoadFileDWD () {

        setTitle("DWD Merge Stanford Format Data");

        content = getContentPane();

 
        JPanel form = new JPanel();


       // make a panel and give the panel a grid bag layout
       content.setLayout(new BorderLayout());
       content.add(form,BorderLayout.NORTH);
       form.setLayout(new GridBagLayout());
       
       GUIDesignHelper GUIDHelper = new GUIDesignHelper();
       
       //These panel are to select file path
       
       GUIDHelper.addLabel(" ", form);
       JLabel firstFile = new JLabel("<html>"+"<FONT COLOR=RED SIZE =3>"+"First File (Train Data)"+"</FONT>"+"<p></html>");
       GUIDHelper.addMiddleField(firstFile,form);
       GUIDHelper.addLastField(new JLabel(""), form);
       
       GUIDHelper.addLabel("File Path", form);

       
       filePath1 = new JTextField();

       // Only the width of the preferred size is replaced, so the height stays the look-and-feel
       // default; the same pattern sizes every field and button below.
       Dimension jtfSize1 = filePath1.getPreferredSize();
       jtfSize1.width = 270;
       filePath1.setPreferredSize(jtfSize1);
       GUIDHelper.addMiddleField(filePath1, form);

       filePath1.setText("C:/DWD/data/Train.txt");
       filePath1.setEditable(true);

       
       load1 = new JButton("Load File");
       load1.setActionCommand("LOAD1");
       load1.addActionListener(this);
       
       Dimension jbSize1 = load1.getPreferredSize();
       jbSize1.width = 100;
       load1.setPreferredSize(jbSize1);
       
       GUIDHelper.addLastField(load1, form);
       
       GUIDHelper.addLabel("Data Row Starts at", form);
       
       row1 = new JTextField();
       row1.setText("3");
       row1.setEditable(true);
       Dimension jtfSize2 = row1.getPreferredSize();
       jtfSize2.width = 50;
       row1.setPreferredSize(jtfSize2);
       GUIDHelper.addMiddleField(row1, form);
       
       format1 = new JButton("View File");
       format1.setActionCommand("VIEW1");
       format1.addActionListener(this);
       Dimension jbSize2= format1.getPreferredSize();
       jbSize2.width = 100;
       format1.setPreferredSize(jbSize2);
       GUIDHelper.addLastField(format1, form);
       
       GUIDHelper.addLabel("Data Column Starts at     ", form);
       col1 = new JTextField();
       col1.setText("3");
       col1.setEditable(true);
       Dimension jtfSize3 = col1.getPreferredSize();
       jtfSize3.width = 50;
       col1.setPreferredSize(jtfSize3);
       GUIDHelper.addMiddleField(col1, form);
       GUIDHelper.addLastField(new JLabel("   "), form);
       
       GUIDHelper.addLabel("Identifier Column", form);
       ID1  = new JTextField();
       ID1.setText("1");
       ID1.setEditable(true);
       Dimension jtfSize4 = ID1.getPreferredSize();
       jtfSize4.width = 50;
       ID1.setPreferredSize(jtfSize4);
       GUIDHelper.addMiddleField(ID1, form);
       GUIDHelper.addLastField(new JLabel("    "), form);
       
       GUIDHelper.addLabel("   ", form);;
       
       GUIDHelper.addLastField(new JLabel("    "), form);
       
       GUIDHelper.addLabel(" ", form);
       
       JLabel secondFile = new JLabel("<html>"+"<FONT COLOR=RED SIZE =3>"+"Second File (Test Data)"+"</FONT>"+"<p></html>");
       GUIDHelper.addMiddleField(secondFile,form);
       GUIDHelper.addLastField(new JLabel(""), form);
       
       GUIDHelper.addLabel("File Path", form);

       filePath2 = new JTextField();
       Dimension jtfSize5 = filePath2.getPreferredSize();
       jtfSize5.width = 270;
       filePath2.setPreferredSize(jtfSize5);
       GUIDHelper.addMiddleField(filePath2, form);
       filePath2.setText("C:/DWD/data/Test.txt");
       
       filePath2.setEditable(true);
       
       

       load2 = new JButton("Load File");
       load2.setActionCommand("LOAD2");
       load2.addActionListener(this);
       Dimension jbSize6 = load2.getPreferredSize();
       jbSize6.width = 100;
       load2.setPreferredSize(jbSize6);
       
       GUIDHelper.addLastField(load2, form);
       
       GUIDHelper.addLabel("Data Row Starts at", form);
       
       row2 = new JTextField();
       row2.setText("3");
       row2.setEditable(true);
       Dimension jtfSize7 = row2.getPreferredSize();
       jtfSize7.width = 50;
       row2.setPreferredSize(jtfSize7);
       GUIDHelper.addMiddleField(row2, form);
       
       format2 = new JButton("View File");
       format2.setActionCommand("VIEW2");
       format2.addActionListener(this);
       Dimension jbSize8= format2.getPreferredSize();
       jbSize8.width = 100;
       format2.setPreferredSize(jbSize8);
       GUIDHelper.addLastField(format2, form);
       
       GUIDHelper.addLabel("Data Column Starts at     ", form);
       col2  = new JTextField();
       col2.setText("3");
       col2.setEditable(true);
       Dimension jtfSize9 = col2.getPreferredSize();
       jtfSize9.width = 50;
       col2.setPreferredSize(jtfSize9);
       GUIDHelper.addMiddleField(col2, form);
       GUIDHelper.addLastField(new JLabel("    "), form);
       
       GUIDHelper.addLabel("Identifier Column", form);
       ID2 = new JTextField();
       ID2.setText("1");
       ID2.setEditable(true);
       Dimension jtfSize10 = ID2.getPreferredSize();
       jtfSize10.width = 50;
       ID2.setPreferredSize(jtfSize10);
       GUIDHelper.addMiddleField(ID2, form);
       GUIDHelper.addLastField(new JLabel("    "), form);;
       
       GUIDHelper.addLabel("   ", form);
       GUIDHelper.addLastField(new JLabel("   "), form);
       
       // These fields are to select DWD type
       	
       
       GUIDHelper.addLabel("DWD Type", form);

	   jDWDType = new JList(DWDTypeLabel);
       // The initial selection is set before the listener is attached, so no event fires: DWDType
       // keeps its static default and the output path field stays empty until the user changes the
       // selection or types a path.
       jDWDType.setSelectedIndex(0);
       jDWDType.setVisibleRowCount(2);
       jDWDType.addListSelectionListener(
				new DWDTypeValueReporter());

       JScrollPane listPane1 = new JScrollPane(jDWDType);
       GUIDHelper.addMiddleField(listPane1, form);

       whatIsDWDType = new JButton("What is DWD Type");
       whatIsDWDType.setActionCommand("HELP1");
       whatIsDWDType.addActionListener(this);
       Dimension jbSize20 = whatIsDWDType.getPreferredSize();
       jbSize20.width = 100;
       whatIsDWDType.setPreferredSize(jbSize20);
       GUIDHelper.addLastField(whatIsDWDType, form);
       
       GUIDHelper.addLabel("   ", form);;
       GUIDHelper.addLastField(new JLabel("   "), form);

       // Select DWD Mean Adjust Type
       GUIDHelper.addLabel("Mean Adjustment Type    ", form);

	   jMeanAdjustType = new JList(DWDMeanAdjustLabel);
       // As with the type list, this initial selection fires no event; DWDMeanAdjust already
       // starts at 0 to match it.
       jMeanAdjustType.setSelectedIndex(0);
       jMeanAdjustType.setVisibleRowCount(3);
       jMeanAdjustType.addListSelectionListener(
				new DWDMeanAdjustTypeValueReporter());

       JScrollPane listPane2 = new JScrollPane(jMeanAdjustType);
       GUIDHelper.addMiddleField(listPane2, form);
       
       whatIsMeanAdjustType = new JButton("What is Mean Adjust Type");
       whatIsMeanAdjustType.setActionCommand("HELP2");
       whatIsMeanAdjustType.addActionListener(this);
       Dimension jbSize21 = whatIsMeanAdjustType.getPreferredSize();
       jbSize21.width = 100;
       whatIsMeanAdjustType.setPreferredSize(jbSize21);       
       GUIDHelper.addLastField(whatIsMeanAdjustType, form);
       
       GUIDHelper.addLabel("   ", form);;
       
       GUIDHelper.addLastField(new JLabel("   "), form);
       
       // This is to make output file
       
       GUIDHelper.addLabel("Output File Path", form);
       outputfile = new JTextField();
       Dimension jtfSize11 = outputfile.getPreferredSize();
       jtfSize11.width = 270;
       outputfile.setPreferredSize(jtfSize11);
       GUIDHelper.addMiddleField(outputfile, form);
       save = new JButton("Save Output to");
       // The command is lower case, but actionPerformed compares with equalsIgnoreCase, so it
       // still reaches the SAVE branch.
       save.setActionCommand("save");
       save.addActionListener(this);
       Dimension jbSize12 = save.getPreferredSize();
       jbSize12.width = 100;
       save.setPreferredSize(jbSize12);
       GUIDHelper.addLastField(save, form);
       
       // make a blank space
       GUIDHelper.addLabel("   ", form);
       GUIDHelper.addLastField(new JLabel("   "), form);
       GUIDHelper.addLabel(" ", form);
       
       // This is to click DWD button
       dwd = new JButton("Merge the files (DWD)");
       dwd.setActionCommand("DWD");
       dwd.addActionListener(this);
       GUIDHelper.addMiddleField(dwd, form);
       GUIDHelper.addLastField(new JLabel("   "), form);
          


       // pack() recomputes the frame size from the components' preferred sizes, so it takes the
       // place of the setSize values.
       this.setSize(500,400);
       this.pack();  

      
    }  
   
  

    
/**
 * Dispatches on the button's action command. View opens a table of the chosen file, Load and Save
 * open chooser windows tagged with the command, Help shows the fixed texts, and DWD checks the
 * form and starts the background merge. All comparisons ignore case.
 */
public void actionPerformed(ActionEvent ae) {

    myAction = ae.getActionCommand();
    
    // Both help texts are built on every click, whichever command arrived; only the two HELP
    // branches show them.
    String answer1 = "<html>"+"Standardized DWD is the default choice"+"<p>"
						+" which will do column standardization. "+"<p>"
						+"This is case if two files have very different range of numeric values. "+"<p>"
						+"On the other hand, Non-Standardized DWD is selected,"+" <p>"
						+" if two files have similar range of numeric values"
						+"</html>";
						
	String answer2 = "<html>"+" Centered at 0 is the default choice,"+"<p>"
						+"which will adjust both files. "+"<p>"
						+"Centered at the First Mean: "
						+"the first file is not adjusted and "+"<p>"
						+"the second file is adjusted towards the first file. "
						+"<p>"
						+"Centered at the Second Mean: " 
						+"the second file is not adjusted and "+"<p>"
						+"the first file is adjusted towards the second file. "
						+"</html>";					 				
  
	// When the user clicked view file 1
	  	
	if (myAction.equalsIgnoreCase("VIEW1")) {
		
								
		String textFile = filePath1.getText();


   	 	// Header and cells are built in separate passes, each asking ReadTextFile for the file's
   	 	// size, so both share the same column count.
   	 	String[] columnName = buildHeader(textFile);
 		String [][] cells = buildCells(textFile);
 	 			
 			
 		JFrame jframe = new ListingTable(textFile, cells, columnName);

 		jframe.show();
 		
 		
	 }
	 
	// When the user clicked view file 2
	 
   	else if (myAction.equalsIgnoreCase("VIEW2"))  {
 		
				
 				
				String textFile = filePath2.getText(); 
        		String[] columnName = buildHeader(textFile);
 				String [][] cells = buildCells(textFile);
 	 			
 	 				
 				JFrame jframe = new ListingTable(textFile, cells, columnName);
 				jframe.show();
 			
 		

 		
 	} else if ( myAction.equalsIgnoreCase("LOAD1") ) {
 		
 		new OpenFile("Open File Directory", "LOAD1");
 		
 		
 	} else if ( myAction.equalsIgnoreCase("LOAD2") ) {
 		
 		new OpenFile("Open File Directory", "LOAD2");
 		
 		
 	} else if ( myAction.equalsIgnoreCase("HELP1") ) {
 		
	     JFrame jframe = new PopUpMessage("DWD Type", answer1);
 		 jframe.show();
 		
 		
 	} else if ( myAction.equalsIgnoreCase("HELP2") ) {
 		JFrame jframe = new PopUpMessage("DWD Mean Adjustment Type", answer2);
 	 	jframe.show();
 		
 		
 	} else if ( myAction.equalsIgnoreCase("SAVE") ) {
 		
 		new SaveFile("Save Output File To", "SAVE");
 		
 		
 	} 
 	
 	// When the user clicked DWD Button 

 	else if ( myAction.equalsIgnoreCase("DWD") ) { 
 		
 	   String taskLabel = "<html>"+
 						   "<html>"
 						   +"<FONT COLOR=RED SIZE =4>"
 						   +" Running Status "
 						   +"</FONT>"
 						   +" <p>"
 						   +"<p>"
 						   +"The program is "
 						   +"<FONT COLOR=RED SIZE =4>"
 						   +" Running"
 						   +"</FONT>"
 						   +"</html>";
 	   JLabel taskLabel1 = new JLabel(taskLabel);
 		 
 		
// open training file and read its column, row and ID information.
       
        String fPath1 = filePath1.getText().trim();
        // The folder is derived and written to fileDir.txt before either file is checked, so a
        // failed check still leaves that file and the new fileFir behind.
        fp1  = new File(fPath1);
        fileFir = fp1.getParent() + File.separator;
		String dataFileDirName = "fileDir.txt";
		try {
			// Append set to false replaces any earlier fileDir.txt; the relative name puts it in
			// the working directory, and the worker deletes it when a run finishes either DWD type
			// branch.
			PrintWriter writer = new PrintWriter(
			new FileWriter(dataFileDirName, false));
			writer.println(fileFir);
			writer.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}		

    

 	// If the file does not exist.
        if (!fp1.exists()) {
            
             
             // Returning here starts no thread; the dialog only reports the missing path.
             JOptionPane.showConfirmDialog(null, fPath1 +
                   " does not exist, please reload !", "Confirm Overwrite", JOptionPane.DEFAULT_OPTION);
				return;
 		}	    
 	// find the rowAt, colAt, and IDCol 	
 	
        String temp1 = row1.getText().trim();
        // Integer.valueOf throws NumberFormatException on non-numeric text, and nothing in this
        // method catches it, so the run does not start.
        rowAt1 = Integer.valueOf(temp1).intValue();
        temp1 = col1.getText().trim();
        colAt1 = Integer.valueOf(temp1).intValue();
        temp1 = ID1.getText().trim();
        IDCol1 = Integer.valueOf(temp1).intValue();
 		

 	// open the second (test) file and retrieve its row, column and ID information.  
 		
        String fPath2 = filePath2.getText().trim();
        fp2  = new File(fPath2);
        
        if (!fp2.exists()) {
            
                
                JOptionPane.showConfirmDialog(null, fPath2 +
                   " does not exist, please reload !", "Confirm Overwrite", JOptionPane.DEFAULT_OPTION);
				return;
 		}	    
 		
 		
        String temp2 = row2.getText().trim();
        rowAt2 = Integer.valueOf(temp2).intValue();
        temp2 = col2.getText().trim();
        colAt2 = Integer.valueOf(temp2).intValue();
        temp2 = ID2.getText().trim();
        IDCol2 = Integer.valueOf(temp2).intValue();
        
        
    

 	// Save parameter information for future use
 
 		
        saveParameter(rowAt1, colAt1, IDCol1, rowAt2, colAt2, IDCol2);

 	//	 Check if the merged file exists.
 		
        String fileNameOut = outputfile.getText().trim();
        fFileOut  = new File(fileNameOut);
        
        if (fFileOut.exists()) {
      
          	int response = JOptionPane.showConfirmDialog (null, 
                                            "Overwrite existing file "+
                                            fileNameOut+" ??",
                                            "Confirm Overwrite",
                                            JOptionPane.OK_CANCEL_OPTION, 
                                            JOptionPane.QUESTION_MESSAGE);
            	// Only OK overwrites the file; Cancel or closing the dialog stops the run.
            	if (response != JOptionPane.OK_OPTION) {
					return;
				}
        }    
     
 		
 		
     	
     // find info about Mean Adjust Type
     
 		if (DWDMeanAdjust == -1) { 
 			// Inverts the listener's mapping of list rows 0, 1 and 2 to 0, -1 and 1, so the
 			// summary can index DWDMeanAdjustLabel.
 			DWDMeanAdjustIndex = 1;
 		} else if (DWDMeanAdjust == 1) {
 			DWDMeanAdjustIndex = 2;
 		} else {
 			DWDMeanAdjustIndex = 0;
 		}
 	 
 	
 		// merge the files and run the DWD adjustment in a background thread
 		
 		Thread FPT1 = new FileProcessThread( this, DWDType, " ", 
 											 fPath1, rowAt1, colAt1, 
 											 IDCol1, " ", fPath2,
 											 rowAt2, colAt2, IDCol2,
 											 fileNameOut, dataFileDirName);
      
	   // Shows the running status as the run starts. The background thread replaces it with a
	   // finished message.
	   MainMenu.H12.setRightComponent(taskLabel1);
        // Each click starts its own thread; runs started close together share the static fields
        // and the fixed file names under fileFir.
        FPT1.start();
 		
 	}
}
 		

// Builds the column header for the file view table.
	
public static String[] buildHeader( String textFile) {


    // dim[0] is used as the row count and dim[1] as the column count, here and in buildCells.
    int[] dim = ReadTextFile.findFileDim(textFile);
    int colSize = dim[1];
	// One extra slot on the left matches the row-label column of buildCells; for 3 data columns
	// the header is a tab followed by Col 1, Col 2 and Col 3.
	String[] header = new String[colSize+1];
	
		header[0] = "\t";
		for (int i = 1; i < colSize+1; i++) {
				header[i] = "Col " +i;
		}

	
	return header;
	
}
	
	// This method reads a text file and splits each line
	// into columns 
	
public static String[][] buildCells(String textFile) {
	
		
		
		int[] dim = ReadTextFile.findFileDim(textFile);
		int rowSize = dim[0];
		int colSize = dim[1];
		
		// Column 0 holds the labels Row 1 to Row rowSize, and data fills columns 1 to colSize.
		String[][] cells = new String[rowSize][(colSize+1)];
		
      	for (int i = 1; i < rowSize+1; i++) {
			cells[i-1][0] =  "Row " +i;
		}
				
		try{ 
		 
		 	
      	 	FileReader fr= new FileReader(textFile);
       		BufferedReader br= new BufferedReader(fr);
       		String s; 
       		
       		
       		// i is the zero-based target row and j the target column, starting just past the label
       		// column.
       		int i = 0;
       		int j = 1;
       		while((s=br.readLine())!=null){
       			 
       			// StringTokenizer treats consecutive tabs as a single delimiter, so an empty field
       			// is skipped rather than stored as an empty cell.
       			st = new StringTokenizer(s, "\t");
       			
       			while (st.hasMoreTokens() ) {
       				
       				String temp = st.nextToken().trim();
       				if (temp==null) {
       				   temp = "Null";
       				}
        			
					// Tokens are placed in reading order, and a row advances only after colSize
					// tokens, not at each line end; the grid lines up with the file only when
					// every line has colSize tokens. With colSize 4, the fifth token lands in
					// cells[1][1].
					if ( i < rowSize ) {
					
						if ( j < (colSize+1) ) {
							
							cells[i][j] = temp;
       				        j++;
						} else {
							j = 1;
							i++;
							cells[i][j] = temp;
       				        j++;
                            
                        }  
					}                       
       			}
       		}
       		fr.close();
       		   // On IOException the message is printed and the grid is returned below, holding its
       		   // row labels but possibly null data cells.
       		   return cells;
	 	} catch (IOException ioe){
        	   	 System.out.println("File not found or wrong file");
       	   	
           	System.out.println("IOException message = " +
           						ioe.getMessage());
       	}
       	   		
       	return cells;
}

/**
 * Writes the six 1-based layout values to SSP.properties in the working directory, replacing the
 * file, as KEY=value lines under a Train Data and a Test data heading line. An IOException is only
 * printed, and the DWD click goes on.
 */
public static void saveParameter(int rowAt1, 
					             int colAt1, 
						         int IDCol1, 
						         int rowAt2, 
						         int colAt2, 
						         int IDCol2) {
							      
		String paraFileDirName = "SSP.properties";
		
		try {
			PrintWriter writer = new PrintWriter(
			new FileWriter(paraFileDirName, false));
			writer.println("Train Data");
			writer.println("ROWSTART_TRAINDATA="+rowAt1);
			writer.println("COLSTART_TRAINDATA="+colAt1);
			writer.println("IDSTART_TRAINDATA="+IDCol1);
			writer.println("Test data");
			writer.println("ROWSTART_TESTDATA="+rowAt2);
			writer.println("COLSTART_TESTDATA="+colAt2);
			writer.println("IDSTART_TESTDATA="+IDCol2);
			writer.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}	
} 


/**
 * Runs a merge off the event thread, using copies of the form values taken when it is created. It
 * reads the static fileFir, DWDMeanAdjust and SaveFileIndicator at the moment each is used, and
 * reads the enclosing frame's fields at the end.
 */
private static class
	FileProcessThread extends Thread {

	private String  fName1;
	private String  fPath1;
	private String  fName2;
	private String  fPath2;
	private String  fileNameOut;
	private String  dataFileDirName;

	/**
	 * Shadows the static DWDType, so the type stays fixed for this run even if the list selection
	 * changes later.
	 */
	private int DWDType;
	private int rowAt1;
	private int colAt1;
	private int IDCol1;
	private int rowAt2;
	private int colAt2;
	private int IDCol2;

	// the enclosing frame
	final UpLoadFileDWD outer;

	FileProcessThread( UpLoadFileDWD dwd,
					   int DWDType,
					   String fName1,
					   String fPath1,
					   int rowAt1,
					   int colAt1,
					   int IDCol1,
					   String fName2,
					   String fPath2,
					   int rowAt2,
					   int colAt2,
					   int IDCol2,
					   String fileNameOut,
					   String dataFileDirName) {

		// The frame reference lets the end of run() read fp1, fp2, fFileOut and the label arrays
		// and store the summary texts.
		outer = dwd;

		this.DWDType = DWDType;
		this.fName1 = fName1;
		this.fPath1 = fPath1;
		this.rowAt1 = rowAt1;
		this.colAt1 = colAt1;
		this.IDCol1 = IDCol1;
		this.fName2 = fName2;
		this.fPath2 = fPath2;
		this.rowAt2 = rowAt2;
		this.colAt2 = colAt2;
		this.IDCol2 = IDCol2;
		this.fileNameOut = fileNameOut;
		this.dataFileDirName = dataFileDirName;
	} 
				         
	/**
	 * Steps run in a fixed order: read, check and sort both files, write DWD_Input.txt, write the
	 * mean adjustment file, run BatchAdjustSM.exe, read its output, post-process by type, then
	 * build the summaries. An empty output name, a read error, no common IDs or a failed external
	 * run each show a PopUpError and return.
	 */
	public void run() {

 	 	String[][] arrayData1 = null;
 	 	String[][] arrayData2 = null;   
     	

	

	//     an empty output file name stops the run
     	
     	 	    if(fileNameOut.equalsIgnoreCase("")) {
									 
	 				// The output text was trimmed on the DWD click, so a path made only of spaces
	 				// also stops here.
	 				JFrame jf = new PopUpError(
	 				"<html>"
	 				+"<p> "
	 				+"<FONT COLOR=RED SIZE =4>"
	 				+"Wrong Output File"
	 				+"</FONT>"
	 				+"</html>",
					"Please Enter the Right Output File and "
					+"Terminate the Program");
	            	jf.show();
	            	return;
	            	
	            } else {
	            
				 
	 				try{ 
	 			
	 				 
	 				// get array from the training file 
	 				 
	 				QuickSortBinarySearch qsbs = new QuickSortBinarySearch();   
	 	  		    arrayData1 = ReadTextFile.readTextFileToArray(fPath1, 1);
	 	  		    // check data values 
					ReadTextFile.testDigitalValue(arrayData1, fPath1, 
												rowAt1, colAt1);
					
					// Sorts only from the first data row down, by the identifier column, so header
					// rows above stay in place; the test file is sorted the same way because
					// binarySearch below needs sorted IDs, and sorting the training file orders
					// the merged rows by ID.
					qsbs.quicksortString(arrayData1, rowAt1-1, 
										 arrayData1.length-1, IDCol1-1);
					
	 	 			arrayData2 = ReadTextFile.readTextFileToArray(fPath2, 2);
	 	 			// check numeric value
	 	 			ReadTextFile.testDigitalValue(arrayData2, fPath2, 
	 	 										rowAt2, colAt2);
					// arrayData2 will be sorted based on order of ID2						    
	 				qsbs.quicksortString(arrayData2, rowAt2-1, 
	 									 arrayData2.length-1, IDCol2-1);
	 			  					    	
				
	 				// prepare Merged File 
	 				
	 				String DWDInput = fileFir + "DWD_Input.txt";
					
	 
	 				// The merged input is written beside the first file and replaces any earlier
	 				// copy.
	 				PrintWriter writer = new PrintWriter(new
	 									FileWriter(DWDInput, false));
	 
			
					// The first line labels each data column with its file: one 1 per training
					// column from colAt1 on, and one 2 per test column from colAt2 on, with the
					// last 2 ending the line. With 10 training columns, colAt1 3, 6 test columns
					// and colAt2 3, that is eight 1s then four 2s.
					for (int i=colAt1-1; i<arrayData1[0].length; i++) {
						writer.print("1"+"\t");
					}
					
					for (int i=colAt2-1; i<arrayData2[0].length-1; i++) {
						writer.print("2"+"\t");
					}
					
					writer.println("2");
					// find common gene name 
					commonKeyElement = new ArrayList();
	
	 	 			// arrayData1[0].length and arrayData2[0].length serve as the width of every
	 	 			// row, so all rows of a file are expected to have as many fields as its first
	 	 			// line.
	 	 			for ( int i = rowAt1-1; i < arrayData1.length; i++ ) {
					
					String temp = arrayData1[i][IDCol1-1];
	 	 	    	// The search covers the test rows from rowAt2 on, in the ID column; -1 is
	 	 	    	// treated as not found, and any other value is used as the row index of the
	 	 	    	// match. If the test file repeats an ID, one of its rows is used for each
	 	 	    	// training row.
	 	 	    	int returnNum = qsbs.binarySearch(arrayData2, 
	 	 	    									  temp, rowAt2-1, 
	 	 	    									  IDCol2-1);    	         
	 
	 	 	    	if (returnNum != -1) {
	 	 	    		commonKeyElement.add(temp);
	
	 					// Training values are written first, then the matched test row's values;
	 					// the test row's last value goes out with println, so the line ends
	 					// without a trailing tab, as the label line does.
	 					for ( int m = colAt1-1; 
                             m < arrayData1[0].length; 
                             m++ ) {
	
	 							writer.print(arrayData1[i][m] +"\t" );
				    	}
					
	 	 	        	for ( int n = colAt2-1; 
	 	 	    	          n < arrayData2[0].length-1; 
                             n++
                            ) {
	 	 	        		writer.print(arrayData2[returnNum][n] +"\t");
					}
	 	 	        
	 	 	        writer.println(arrayData2[returnNum]
	 	 	                                [(arrayData2[0].length)-1]);
						
	 	 	        }
	 	 			
	 	 		}
                
	 			writer.close();
	 		
	 	
	     	} catch (IOException ioe){
		        
		      	System.out.println("File not found or wrong file");
		      	 	
		      	System.out.println("IOException message = " +
		      						ioe.getMessage());
		      	JFrame jf = new PopUpError("<html><p>" + ioe.getMessage() + "</html>",
		      							  "Fix the File(s) and Terminate the Program");
		      	jf.show();
		      	return;
		      	}
	     	
	     	// An empty list means no ID matched, so the external program is never run and
	     	// DWD_Input.txt is left holding only its label line.
	     	if ( commonKeyElement.size() < 1 ) {
										 
	 			JFrame jf = new PopUpError("<html>"
	 									  +"<p>"
	 									  +"There is "
	                                         +"<FONT COLOR=RED SIZE =4>"
	 									  +"No Common Genes"
	 									  +"</FONT>"
	 									  +" in these two files"
	 									  +"</html>",
	 	 								  "Fix the File(s) and Terminate "
	 									  +"the Program");
	     		jf.show();
	     		return;
	     	}
        		
	    		String meanAdjustTypeFile = fileFir 
	    									+ "DWD_MeanAdjustType.txt";
	    		
	    		// Writes the static DWDMeanAdjust as it stands now, which is -1, 0 or 1; a write
	    		// failure is only printed, and the run goes on.
	    		try {
	    			PrintWriter writer = new PrintWriter(
	    			new FileWriter(meanAdjustTypeFile, false));
	    			writer.println(DWDMeanAdjust);
			
	    			writer.flush();
			
	    			writer.close();
	    		} catch (IOException ioe) {
	    			System.out.println(ioe);
	    		}
	    		
	    		Runtime rt = Runtime.getRuntime();
	    		Process proc;
	    		try {
	    			// No arguments are passed; the run prepares its files under fileFir beforehand
	    			// and reads DWD_Intermediate_Output.txt from the same folder afterwards.
	    			proc = rt.exec("BatchAdjustSM.exe");
	    			InputStream results = proc.getInputStream();
				
	    			// drain the program output until it finishes
	    			int n;
	    			// Reading standard output until the end of the stream keeps the child from
	    			// stalling on a full output pipe; the bytes read are discarded.
	    			byte[] b = new byte[1024];
				
	    			while((n=results.read(b))!=-1) {
	    			}
				
	    			// The mean adjustment file is deleted once the output stream ends and before
	    			// the exit code is checked, so it is removed even when the program fails.
	    			File f2 = new File(fileFir 
	    									+ "DWD_MeanAdjustType.txt");
	        		if(f2.exists()) { f2.delete(); }
	    			// A non-zero exit code is turned into an IOException, so the catch below
	    			// reports it the same way as a failure to start.
	    			if (proc.waitFor() != 0) throw new IOException("BatchAdjustSM.exe ended with an error");
				
	    		}
	    		catch (Exception e) {
	    			System.out.println(e);
	    			JFrame jf = new PopUpError("<html><p>" + e.getMessage() + "</html>",
	    									  "Fix the File(s) and Terminate the Program");
	    			jf.show();
	    			return;
	    		}
        			
	    	} 
			
			// This is the output of BatchAdjustSM.exe
			
			String fileNameIn = fileFir+"DWD_Intermediate_Output.txt";
			
			
			// Read only after the external program has exited; in.length and in[0].length are
			// later reported as the output's gene and sample counts.
			double[][] in = 
			ReadTextFile.readDWDInputOutputToArrayArray(fileNameIn, 1, 0);
			
									   
	 	
	 	// DWDType 1 standardizes the adjusted matrix before post-processing, while DWDType 2
	 	// passes it on unchanged; both branches then delete the intermediate output and
	 	// fileDir.txt.
	 	if (DWDType == 1) {
		
			
			// The result of computeMeanStdError is the second input to standardization, so the two
			// calls must stay in this order.
			double[][] meanStdError = 
			MatrixStandardization.computeMeanStdError(in);

			double[][] standardizedArr = 
			MatrixStandardization.standardization(in, meanStdError);
			
	    	
			try {
	
				// An IOException from post-processing is only printed; the branch still deletes
				// the temporary files and reports the run as finished.
				CombineFiles.
	    		filePostProcess(SaveFileIndicator,
	    						fName1, 
	    						rowAt1,
	                         colAt1,
	                         IDCol1,
	                         arrayData1,
	                         fName2,
	                         rowAt2,
	                         colAt2,
	                         arrayData2, 
	                         commonKeyElement,
	                         standardizedArr,
	                         fileNameOut);
				
	 		} catch (IOException ioe){
	              
	           	System.out.println("File not found or wrong file");
	        	 	
	           System.out.println("IOException message = " +
								ioe.getMessage());
	       		}
        		 		
	    	
			File f1 = new File(fileNameIn);
									
			if (f1.exists()) { f1.delete(); }
			System.out.println("Finished Standardized DWD");

				String taskLabel =  "<html>"

										+"<FONT COLOR=RED SIZE =4>"
										+" Running Status "
										+"</FONT>"
										+" <p>"
										+"<p>"
										+"Finished "
										+"<FONT COLOR=RED SIZE =4>"
										+" Standardized DWD"
										+"</FONT>"
										+"</html>";
	 			JLabel taskLabel1 = new JLabel(taskLabel);
	 			JPanel jp = new JPanel(new BorderLayout());
	 			jp.add(taskLabel1,BorderLayout.NORTH);
	 			// Swing components may only be changed on the event dispatch thread, so the panel
	 			// is handed to invokeLater rather than set from this worker thread.
	 			SwingUtilities.invokeLater(() -> MainMenu.H12.setRightComponent(jp));
	 			File dataFileDir = new File(dataFileDirName);
										
				if (dataFileDir.exists()) { dataFileDir.delete(); }
				
			} else if (DWDType == 2) {
			

				try {
				
					CombineFiles.
	    			filePostProcess(   SaveFileIndicator,
							       fName1, 
							       rowAt1,
	                               colAt1,
	                               IDCol1,
	                               arrayData1,
	                               fName2,
	                               rowAt2,
	                               colAt2,
	                               arrayData2, 
	                               commonKeyElement,
	                               in,
	                               fileNameOut);
				 	
			} catch (IOException ioe) {
	              
	           	System.out.println("File not found or wrong file");
	        	 	
	           System.out.println("IOException message = " +
								   ioe.getMessage());
	       		}
							    		
	
			File f1 = new File(fileNameIn);
	        			
			if (f1.exists()) { f1.delete(); }
								
			File dataFileDir = new File(dataFileDirName);
								
			if (dataFileDir.exists()) { dataFileDir.delete(); }
	
								
				String taskLabe2 = "<html>"
										+"<FONT COLOR=RED SIZE =4>"
										+" Running Status "
										+"</FONT>"
										+" <p>"
										+"<p>"
										+"Finished "
										+"Non-Standardized DWD";
	
				JLabel taskLabel2 = new JLabel(taskLabe2);
	
	 			JPanel jp = new JPanel(new BorderLayout());
	 			jp.add(taskLabel2 ,BorderLayout.NORTH);
	 			// Posted through invokeLater for the same reason as in the standardized branch.
	 			SwingUtilities.invokeLater(() -> MainMenu.H12.setRightComponent(jp));
									
				System.out.println("Finished Non-Standardized DWD");

			}
			
			// summary of the selected parameters
			
			 outer.parameter = "<html> "
									+ "<FONT COLOR=RED SIZE =4> Parameters </FONT> "
									+ "<p>"
									+ "<p>"
					 				+ "The following parameters you have selected "
					 				+ "<p> "
					 				+ "<p> "
					 				+ "DWD Type = "+ outer.DWDTypeLabel[DWDType-1]
					 				+ "<p>"
					 				+ "DWD Mean Adjust ="
					 				+ outer.DWDMeanAdjustLabel[outer.DWDMeanAdjustIndex]
					 				+ "</html>";
					 								
			// add information related to data files for left panel
							
			// use arrayData1 and arrayData 2
			int numGene1 = 0;
			int numsample1 = 0;
			int numGene2 = 0;
			int numsample2 = 0;
			// Counts run from the first data row or column to the end, inclusive: 100 lines with
			// rowAt1 3 give 98 genes, and 10 fields in the first line with colAt1 3 give 8
			// samples.
			numGene1 = arrayData1.length - rowAt1 +1;
			numsample1 = arrayData1[0].length-colAt1+1;
			
			numGene2 = arrayData2.length-rowAt2+1;
			numsample2 = arrayData2[0].length-colAt2+1;
			
			
			// The frame's fp1, fp2 and fFileOut are read now, at the end of the run, so they hold
			// whatever the latest DWD click set.
			outer.filesCreated = "<html> "+"<FONT COLOR=RED SIZE =4>"+"Files " +"</FONT>"+"<p>"+"<p>"
										   +"The program has used the following files in the directory of "
										   +fileFir+"<p>"
										   +"<p>"
										   + outer.fp1.getName()+" has "+numGene1+" genes and "+numsample1+" samples. "+"<p>"
										   +outer.fp2.getName()+" has "+numGene2+" genes and "+numsample2+" samples. "+"<p>"
										   +" <p>"
										   +"<html> "
										   +"The program has created the following files in the directory of "
										   +fileFir+"<p>"
										   +"<p>"
										   + outer.fFileOut.getName()+ " has " +in.length+" genes and "+in[0].length+" samples. "+"<p>"
										   +"DWD_Input.txt"+"<p>"
										   +"DWD_Vec.txt"+"<p>"
										   +"adjustedTrainFile"+"<p>"
										   +"adjustedTestFile.txt"+"<p>"
										   +"NotLoadLines.txt"+"<p>"
										   + "</html>";
			
			// information regarding files generated for left panel
			JLabel filesGen = new JLabel(outer.filesCreated);
			JPanel fg = new JPanel(new BorderLayout());
			fg.add(filesGen, BorderLayout.NORTH);
			JLabel para = new JLabel(outer.parameter);
			JPanel pa = new JPanel(new BorderLayout());
			pa.add(para, BorderLayout.NORTH);
						
			// Both left panes are replaced in a single event-thread task.
			SwingUtilities.invokeLater(() -> {
				MainMenu.H11.setLeftComponent(fg);
				MainMenu.H12.setLeftComponent(pa);
			});
													
					
			} // end run
			
		} // end FileProcessThread
			
//DWD Type listener

private class DWDTypeValueReporter implements ListSelectionListener {

	/**
	 * Computes the folder from the current first-file path, so the default output name follows the
	 * file chosen at the moment of selection. The static fileFir of a running merge is left alone.
	 */
	public void valueChanged(ListSelectionEvent event) {
		
		// get directory of "First File (Train Data)"
        String fPath1 = filePath1.getText().trim();
        File fp1  = new File(fPath1);
		String fileFir = fp1.getParent() + File.separator;
							
		// each DWD type sets its own default output file name

		if (!event.getValueIsAdjusting()) {
			 // Row 0 sets DWDType 1 and row 1 sets 2; each also replaces the output path with a
			 // default name in the first file's folder, discarding any path typed earlier.
			 if (jDWDType.isSelectedIndex(0)) {
				DWDType = 1;
				outputfile.setText(fileFir+"DWD_Std_Output.txt");
			 }  else if (jDWDType.isSelectedIndex(1))  {
				DWDType = 2;
				outputfile.setText(fileFir+"DWD_Non_Std_Output.txt");
	  		}
		}
	}
	
}


//DWD Mean Adjust Type listener
private class DWDMeanAdjustTypeValueReporter 
		implements ListSelectionListener {
		
	public void valueChanged(ListSelectionEvent event) {
		// Only the final event of a selection change is handled, so dragging across rows sets the
		// value once.
		if (!event.getValueIsAdjusting()) {
		  	// Maps list rows 0, 1 and 2 to 0, -1 and 1; actionPerformed maps these back to row
		  	// numbers for the summary, so both places must change together.
		  	if (jMeanAdjustType.isSelectedIndex(0)) {
				DWDMeanAdjust = 0;
			}  else if (jMeanAdjustType.isSelectedIndex(1))  {
				DWDMeanAdjust = -1;		
			}  else if (jMeanAdjustType.isSelectedIndex(2))  {
					DWDMeanAdjust = 1;
			}
			
		}
	}
} 	

} // end UpLoadFileDWD
