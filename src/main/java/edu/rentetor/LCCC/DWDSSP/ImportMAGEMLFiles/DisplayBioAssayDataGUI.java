package edu.rentetor.LCCC.DWDSSP.ImportMAGEMLFiles;

import edu.rentetor.LCCC.DWDSSP.MainMenu;
import edu.rentetor.LCCC.DWDSSP.matrixProcess.MatrixStandardization;
import edu.rentetor.LCCC.DWDSSP.processFile.CombineFiles;
import edu.rentetor.LCCC.DWDSSP.processFile.ReadTextFile;
import edu.rentetor.LCCC.DWDSSP.userInterface.PopUpError;
import edu.rentetor.LCCC.DWDSSP.util.QuickSortBinarySearch;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.biomage.BioAssayData.BioAssayData;

/**
 * This class shows the BioAssayData of two MAGE-ML files side by side. The user chooses one
 * BioAssayData and one quantitation type of each file and merges them with DWD, as the Stanford
 * form merges two text files; DWD type, mean adjustment and output files come from
 * UpLoadMAGEMLFile.
 */

public class DisplayBioAssayDataGUI extends JFrame implements ActionListener {

	private Container content;

	private String fileBase1;
	private List list1;
	private List list2;

	// one table of BioAssayData and one list of its quantitation types per file
	private JTable table1, table2;
	private JList qt1, qt2;

	private JButton dwd;

	// the last merge, joined by the tests
	Thread fileProcessThread;

	/**
	 * fileBase1 and fileBase2 are the folders of the two MAGE-ML files; the merge writes its
	 * files into fileBase1. The window opens itself.
	 */
	public DisplayBioAssayDataGUI(String fileBase1, List list1, String fileBase2, List list2) {

		setTitle("BioAssayData of the Two MAGE-ML Files");
		this.fileBase1 = fileBase1;
		this.list1 = list1;
		this.list2 = list2;

		content = getContentPane();
		content.setLayout(new BorderLayout());

		JPanel files = new JPanel(new GridLayout(1, 2, 10, 0));
		table1 = new JTable();
		qt1 = new JList(new DefaultListModel());
		files.add(makeFilePanel("First File", fileBase1, list1, table1, qt1));
		table2 = new JTable();
		qt2 = new JList(new DefaultListModel());
		files.add(makeFilePanel("Second File", fileBase2, list2, table2, qt2));
		content.add(files, BorderLayout.CENTER);

		JPanel south = new JPanel(new FlowLayout());
		dwd = new JButton("Merge the files (DWD)");
		dwd.setActionCommand("DWD");
		dwd.addActionListener(this);
		south.add(dwd);
		content.add(south, BorderLayout.SOUTH);

		setSize(1000, 450);
		setLocation(60, 60);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setVisible(true);
	}

	/**
	 * A panel of one file: a table with a row per BioAssayData and, below it, the quantitation
	 * types of the chosen row. The first row and its first quantitation type are chosen at start.
	 */
	private JPanel makeFilePanel(String title, String fileBase, final List list,
								 final JTable table, final JList qtList) {

		String[] columnNames = {"Identifier", "Name", "BioAssays", "Design Elements",
								"Quantitation Types"};
		// Cells cannot be edited, so the table only serves to choose a row, and its rows stay in
		// the order of list.
		DefaultTableModel model = new DefaultTableModel(columnNames, 0) {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		for (int i = 0; i < list.size(); i++) {
			BioAssayData bad = (BioAssayData) list.get(i);
			List bioAssays = bad.getBioAssayDimension().getBioAssays();
			// The BioAssays column gives the count and then the names, e.g. "2: a, b" for two
			// bioassays a and b.
			model.addRow(new Object[] {bad.getIdentifier(), bad.getName(),
					bioAssays.size() + ": " + join(bioAssays),
					Integer.valueOf(bad.getDesignElementDimension().getDesignElements().size()),
					join(bad.getQuantitationTypeDimension().getQuantitationTypes())});
		}
		table.setModel(model);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The table has no row sorter, so the selected row is also the index into list; sorting
		// the view would make list.get(row) pick the wrong BioAssayData.
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				DefaultListModel qtModel = (DefaultListModel) qtList.getModel();
				qtModel.clear();
				int row = table.getSelectedRow();
				// A cleared selection leaves the quantitation type list empty, and the merge check
				// then refuses to start.
				if (row < 0) return;
				List qts = ((BioAssayData) list.get(row)).getQuantitationTypeDimension()
						.getQuantitationTypes();
				for (int i = 0; i < qts.size(); i++) {
					qtModel.addElement(qts.get(i));
				}
				// With no quantitation types this selects nothing, since JList ignores an index
				// past the end.
				qtList.setSelectedIndex(0);
			}
		});
		qtList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		qtList.setVisibleRowCount(4);
		// The first row is chosen only after the listener is added, so the listener fills the
		// quantitation type list at start; an empty list leaves the table without a selection.
		if (list.size() > 0) table.setRowSelectionInterval(0, 0);

		JPanel p = new JPanel(new BorderLayout());
		p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		p.add(new JLabel("<html><FONT COLOR=RED SIZE =4>" + title + "</FONT><p>" + fileBase
						 + "<p>&nbsp;</html>"), BorderLayout.NORTH);
		p.add(new JScrollPane(table), BorderLayout.CENTER);
		JPanel q = new JPanel(new BorderLayout());
		q.add(new JLabel("Quantitation Type"), BorderLayout.NORTH);
		q.add(new JScrollPane(qtList), BorderLayout.CENTER);
		p.add(q, BorderLayout.SOUTH);
		return p;
	}

	// the text of the "Running Status" panel of the main window
	private static String statusText(String message) {
		return "<html><FONT COLOR=RED SIZE =4> Running Status </FONT> <p><p>" + message + "</html>";
	}

	/**
	 * The elements of l as text, separated by ", "; an empty list gives "".
	 */
	private static String join(List l) {
		String s = "";
		for (int i = 0; i < l.size(); i++) {
			s += (i > 0 ? ", " : "") + l.get(i);
		}
		return s;
	}

	/**
	 * Merges the chosen BioAssayData in a background thread, so the Swing event thread is not
	 * blocked; the checks that need the user run here first.
	 */
	public void actionPerformed(ActionEvent ae) {

		if (!ae.getActionCommand().equalsIgnoreCase("DWD")) return;

		int row1 = table1.getSelectedRow();
		int row2 = table2.getSelectedRow();
		// A negative index means that file has no chosen row or no chosen quantitation type.
		if (row1 < 0 || row2 < 0 || qt1.getSelectedIndex() < 0 || qt2.getSelectedIndex() < 0) {
			new PopUpError("<html><p>Choose a <FONT COLOR=RED SIZE =4>BioAssayData</FONT>"
						   +" and a <FONT COLOR=RED SIZE =4>Quantitation Type</FONT>"
						   +" of each file</html>", "Then merge the files again").show();
			return;
		}
		BioAssayData bad1 = (BioAssayData) list1.get(row1);
		BioAssayData bad2 = (BioAssayData) list2.get(row2);
		BioAssayData[] bads = {bad1, bad2};
		for (int i = 0; i < 2; i++) {
			// toArray reads the values from the BioDataCube, so a BioAssayData without one cannot
			// be merged.
			if (bads[i].getBioDataValues() == null) {
				new PopUpError("<html><p>" + bads[i].getIdentifier() + " has "
							   +"<FONT COLOR=RED SIZE =4>No BioDataCube</FONT></html>",
							   "Choose Another BioAssayData").show();
				return;
			}
		}

		// every file of the run goes into the first file's folder, which BatchAdjustSM.exe
		// finds in fileDir.txt
		String fileFir = new File(fileBase1 == null ? "." : fileBase1).getAbsolutePath()
						 + File.separator;

		// the form's choices, or its defaults when there is no form
		int DWDType = UpLoadMAGEMLFile.DWDType;
		// Without a form these default names lie in fileFir; with a form its two fields replace
		// them, even when empty, and run() then stops on the empty name.
		String out = DWDType == 1 ? "DWD_Std_Output" : "DWD_Non_Std_Output";
		String fileNameOut1 = fileFir + out + ".txt";
		String fileNameOut2 = fileFir + out + ".xml";
		if (UpLoadMAGEMLFile.outputfile1 != null) {
			fileNameOut1 = UpLoadMAGEMLFile.outputfile1.getText().trim();
			fileNameOut2 = UpLoadMAGEMLFile.outputfile2.getText().trim();
		}
		String[] outs = {fileNameOut1, fileNameOut2};
		for (int i = 0; i < 2; i++) {
			// An empty name has no file to overwrite and is reported later by run(); only Cancel
			// stops the merge here.
			if (!outs[i].equals("") && new File(outs[i]).exists()) {
				int response = JOptionPane.showConfirmDialog(null,
						"Overwrite existing file " + outs[i] + " ??", "Confirm Overwrite",
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (response == JOptionPane.CANCEL_OPTION) return;
			}
		}

		String taskLabel = statusText("The program is <FONT COLOR=RED SIZE =4> Running</FONT>");
		// the main window is missing when ReadMAGEMLFilesTest opened this one
		if (MainMenu.H12 != null) MainMenu.H12.setRightComponent(new JLabel(taskLabel));

		// fileDir.txt is written in the working directory before the thread starts, and the thread
		// deletes it when the merge ends.
		String dataFileDirName = "fileDir.txt";
		try {
			PrintWriter writer = new PrintWriter(new FileWriter(dataFileDirName, false));
			writer.println(fileFir);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The form's static values and the chosen quantitation types are read here on the event
		// thread, so changes made while the merge runs do not reach it.
		fileProcessThread = new FileProcessThread(DWDType, UpLoadMAGEMLFile.DWDMeanAdjust,
				bad1, (String) qt1.getSelectedValue(), bad2, (String) qt2.getSelectedValue(),
				fileFir, fileNameOut1, fileNameOut2, dataFileDirName);
		fileProcessThread.start();
	}

/**
 * Runs the merge, the external adjustment and the two outputs off the event thread, as the
 * Stanford form's FileProcessThread does; its parameters are copied at construction.
 */
private static class FileProcessThread extends Thread {

	private int DWDType;
	private int DWDMeanAdjust;
	private BioAssayData bad1, bad2;
	private String quantitationType1, quantitationType2;
	private String fileFir;
	private String fileNameOut1, fileNameOut2;
	private String dataFileDirName;

	FileProcessThread(int DWDType, int DWDMeanAdjust,
					  BioAssayData bad1, String quantitationType1,
					  BioAssayData bad2, String quantitationType2,
					  String fileFir, String fileNameOut1, String fileNameOut2,
					  String dataFileDirName) {
		this.DWDType = DWDType;
		this.DWDMeanAdjust = DWDMeanAdjust;
		this.bad1 = bad1;
		this.quantitationType1 = quantitationType1;
		this.bad2 = bad2;
		this.quantitationType2 = quantitationType2;
		this.fileFir = fileFir;
		this.fileNameOut1 = fileNameOut1;
		this.fileNameOut2 = fileNameOut2;
		this.dataFileDirName = dataFileDirName;
	}

	/**
	 * The chosen quantitation type of a BioAssayData as rows of a table: the design element,
	 * then its value in each bioassay.
	 */
	private static String[][] toArray(BioAssayData bad, String quantitationType) {
		// Example: 3 design elements and 2 bioassays give a 3 x 3 table, with the name in column 0
		// and the two values in columns 1 and 2.
		List designElements = bad.getDesignElementDimension().getDesignElements();
		int numB = bad.getBioAssayDimension().getBioAssays().size();
		int q = bad.getQuantitationTypeDimension().getQuantitationTypes().indexOf(quantitationType);
		// The cube is indexed [bioassay][design element][quantitation type]; q is the position of
		// the chosen type in the quantitation type dimension.
		String[][][] cube = bad.getBioDataValues().getCube();

		String[][] arrayData = new String[designElements.size()][numB + 1];
		for (int d = 0; d < designElements.size(); d++) {
			arrayData[d][0] = (String) designElements.get(d);
			for (int b = 0; b < numB; b++) {
				arrayData[d][b + 1] = cube[b][d][q];
			}
		}
		return arrayData;
	}

	/**
	 * Steps in the Stanford order: both tables sorted by design element, DWD_Input.txt written
	 * with the common design elements only, BatchAdjustSM.exe run, its
	 * DWD_Intermediate_Output.txt read back, optionally standardized, and written as text and as
	 * MAGE-ML.
	 */
	public void run() {

		// This is checked before any file is written, so an empty output name leaves nothing
		// behind.
		if (fileNameOut1.equals("") || fileNameOut2.equals("")) {
			JFrame jf = new PopUpError("<html><p> <FONT COLOR=RED SIZE =4>Wrong Output File</FONT></html>",
									   "Please Enter the Right Output File and Terminate the Program");
			jf.show();
			return;
		}

		QuickSortBinarySearch qsbs = new QuickSortBinarySearch();
		String[][] arrayData1 = toArray(bad1, quantitationType1);
		String[][] arrayData2 = toArray(bad2, quantitationType2);
		// Both tables are sorted on column 0. binarySearch needs arrayData2 sorted, and sorting
		// arrayData1 puts the rows of DWD_Input.txt and commonDesignElement in the same order.
		qsbs.quicksortString(arrayData1, 0, arrayData1.length - 1, 0);
		qsbs.quicksortString(arrayData2, 0, arrayData2.length - 1, 0);

		List commonDesignElement = new ArrayList();
		try {
			PrintWriter writer = new PrintWriter(new FileWriter(fileFir + "DWD_Input.txt", false));

			// "1" for each bioassay of file 1, then "2" for each of file 2
			for (int i = 1; i < arrayData1[0].length; i++) {
				writer.print("1" + "\t");
			}
			// One label per bioassay column, with the last "2" ending the line and not followed by
			// a tab; e.g. 3 and 2 bioassays give "1 1 1 2 2" separated by tabs.
			for (int i = 1; i < arrayData2[0].length - 1; i++) {
				writer.print("2" + "\t");
			}
			writer.println("2");

			// the design elements of file 1 that file 2 has too, each with both files' values
			for (int i = 0; i < arrayData1.length; i++) {
				// The row of arrayData2 with the same design element, or -1 when file 2 lacks it.
				int returnNum = qsbs.binarySearch(arrayData2, arrayData1[i][0], 0, 0);
				if (returnNum != -1) {
					// commonDesignElement gets one entry per data line, in the same order, so it
					// names the rows of the adjusted data.
					commonDesignElement.add(arrayData1[i][0]);
					for (int m = 1; m < arrayData1[i].length; m++) {
						writer.print(arrayData1[i][m] + "\t");
					}
					for (int n = 1; n < arrayData2[returnNum].length - 1; n++) {
						writer.print(arrayData2[returnNum][n] + "\t");
					}
					// The last value ends the line without a trailing tab, like the header.
					writer.println(arrayData2[returnNum][arrayData2[returnNum].length - 1]);
				}
			}
			writer.close();
		} catch (IOException ioe) {
			System.out.println("File not found or wrong file");
			System.out.println("IOException message = " + ioe.getMessage());
		}

		// In this case DWD_Input.txt holds only the header line.
		if (commonDesignElement.size() < 1) {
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

		// the adjustment value (-1, 0 or 1) for BatchAdjustSM.exe, deleted after it ends
		String meanAdjustTypeFile = fileFir + "DWD_MeanAdjustType.txt";
		try {
			PrintWriter writer = new PrintWriter(new FileWriter(meanAdjustTypeFile, false));
			writer.println(DWDMeanAdjust);
			writer.close();
		} catch (IOException ioe) {
			System.out.println(ioe);
		}

		try {
			Process proc = Runtime.getRuntime().exec("BatchAdjustSM.exe");
			InputStream results = proc.getInputStream();
			// reading to the end waits for the program and keeps its output pipe from filling
			byte[] b = new byte[1024];
			while (results.read(b) != -1) {
			}
			proc.waitFor();
		} catch (Exception e) {
			System.out.println(e);
		}
		// Deleted whether or not BatchAdjustSM.exe ran.
		File f2 = new File(meanAdjustTypeFile);
		if (f2.exists()) { f2.delete(); }

		String fileNameIn = fileFir + "DWD_Intermediate_Output.txt";
		// Without this file there is nothing to read back, so the run stops here.
		if (!new File(fileNameIn).exists()) {
			JFrame jf = new PopUpError("<html><p>BatchAdjustSM.exe has written "
									  +"<FONT COLOR=RED SIZE =4>No DWD Output</FONT></html>",
									  "Check that BatchAdjustSM.exe is on the PATH");
			jf.show();
			return;
		}
		double[][] in = ReadTextFile.readDWDInputOutputToArrayArray(fileNameIn, 1, 0);

		// toArray(new String[0]) requires every bioassay to be a String; any other type throws
		// ArrayStoreException.
		String[] bioAssayNameList1 = (String[]) bad1.getBioAssayDimension().getBioAssays().toArray(new String[0]);
		String[] bioAssayNameList2 = (String[]) bad2.getBioAssayDimension().getBioAssays().toArray(new String[0]);
		// File 1's bioassays come first, then file 2's, which is the column order of
		// DWD_Input.txt.
		List bioAssays = new ArrayList(bad1.getBioAssayDimension().getBioAssays());
		bioAssays.addAll(bad2.getBioAssayDimension().getBioAssays());

		// Type 1 standardizes each column of the adjusted data; type 2 copies the lines of the
		// intermediate file as they are
		double[][] adjusted = in;
		// For type 2, adjusted stays the values read from the intermediate file, so the MAGE-ML
		// file holds them unstandardized.
		String typeLabel = DWDType == 1 ? "Standardized DWD" : "Non-Standardized DWD";
		String dataFile = "";
		try {
			if (DWDType == 1) {
				double[][] meanStdError = MatrixStandardization.computeMeanStdError(in);
				adjusted = MatrixStandardization.standardization(in, meanStdError);
				CombineFiles.filePostProcess("NO", bad1.getIdentifier(), bioAssayNameList1,
						bad2.getIdentifier(), bioAssayNameList2, commonDesignElement,
						adjusted, fileNameOut1);
			} else {
				CombineFiles.filePostProcess("NO", bad1.getIdentifier(), bioAssayNameList1,
						bad2.getIdentifier(), bioAssayNameList2, commonDesignElement,
						fileNameIn, fileNameOut1);
			}
			// The MAGE-ML file takes the design element kind of the first BioAssayData. It names
			// one quantitation type, "DWD:" followed by the first file's type.
			dataFile = WriteMAGEMLFile.writeDerivedBioAssayData(fileNameOut2,
					"DWD:" + bad1.getIdentifier() + "+" + bad2.getIdentifier(),
					typeLabel + " of " + bad1.getIdentifier() + " and " + bad2.getIdentifier(),
					bioAssays, bad1.getDesignElementDimension().getKind(), commonDesignElement,
					"DWD:" + quantitationType1, adjusted);
		} catch (IOException ioe) {
			System.out.println("File not found or wrong file");
			System.out.println("IOException message = " + ioe.getMessage());
		}

		// DWD_Input.txt is kept and listed among the created files; the intermediate output and
		// fileDir.txt are removed.
		File f1 = new File(fileNameIn);
		if (f1.exists()) { f1.delete(); }
		File dataFileDir = new File(dataFileDirName);
		if (dataFileDir.exists()) { dataFileDir.delete(); }
		System.out.println("Finished " + typeLabel);

		// the main window is missing when ReadMAGEMLFilesTest opened the comparing window
		if (MainMenu.H12 == null) return;

		String taskLabel = statusText("Finished <FONT COLOR=RED SIZE =4> " + typeLabel + "</FONT>");
		JPanel jp = new JPanel(new BorderLayout());
		jp.add(new JLabel(taskLabel), BorderLayout.NORTH);
		MainMenu.H12.setRightComponent(jp);

		String parameter = "<html> "
						   + "<FONT COLOR=RED SIZE =4> Parameters </FONT> "
						   + "<p>"
						   + "<p>"
						   + "The following parameters you have selected "
						   + "<p> "
						   + "<p> "
						   + "DWD Type = " + UpLoadMAGEMLFile.DWDTypeLabel[DWDType-1]
						   + "<p>"
						   + "DWD Mean Adjust =" + UpLoadMAGEMLFile.DWDMeanAdjustLabel[
								   DWDMeanAdjust == -1 ? 1 : (DWDMeanAdjust == 1 ? 2 : 0)]
						   + "<p>"
						   + "Quantitation Types = " + quantitationType1 + ", " + quantitationType2
						   + "</html>";

		String filesCreated = "<html> " + "<FONT COLOR=RED SIZE =4>" + "Files " + "</FONT>" + "<p>" + "<p>"
							  + "The program has used the following BioAssayData " + "<p>" + "<p>"
							  + bad1.getIdentifier() + " has " + arrayData1.length + " design elements and "
							  + bioAssayNameList1.length + " bioassays. " + "<p>"
							  + bad2.getIdentifier() + " has " + arrayData2.length + " design elements and "
							  + bioAssayNameList2.length + " bioassays. " + "<p>"
							  + " <p>"
							  + "The program has created the following files in the directory of "
							  + fileFir + "<p>" + "<p>"
							  + new File(fileNameOut1).getName() + " has " + in.length + " genes and "
							  + in[0].length + " samples. " + "<p>"
							  + new File(fileNameOut2).getName() + " and " + new File(dataFile).getName() + "<p>"
							  + "DWD_Input.txt" + "<p>"
							  + "DWD_Vec.txt" + "<p>"
							  + "</html>";

		JPanel fg = new JPanel(new BorderLayout());
		fg.add(new JLabel(filesCreated), BorderLayout.NORTH);
		JPanel pa = new JPanel(new BorderLayout());
		pa.add(new JLabel(parameter), BorderLayout.NORTH);
		MainMenu.H11.setLeftComponent(fg);
		MainMenu.H12.setLeftComponent(pa);
	}

} // end FileProcessThread

} // end DisplayBioAssayDataGUI
