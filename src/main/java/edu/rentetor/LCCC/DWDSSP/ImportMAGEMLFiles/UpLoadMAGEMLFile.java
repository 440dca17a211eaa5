package edu.rentetor.LCCC.DWDSSP.ImportMAGEMLFiles;

import edu.rentetor.LCCC.DWDSSP.userInterface.GUIDesignHelper;
import edu.rentetor.LCCC.DWDSSP.userInterface.OpenFile;
import edu.rentetor.LCCC.DWDSSP.userInterface.PopUpError;
import edu.rentetor.LCCC.DWDSSP.userInterface.PopUpMessage;
import edu.rentetor.LCCC.DWDSSP.userInterface.SaveFile;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class builds up the LoadFile dialog of the MAGE-ML merge. Reading the two files opens
 * DisplayBioAssayDataGUI, where the BioAssayData to merge are chosen.
 */

public class UpLoadMAGEMLFile extends JFrame implements ActionListener {

	private Container content;

	// the two MAGE-ML files
	public static JTextField filePath1;
	/**
	 * The file fields are static, so DisplayBioAssayDataGUI reads the form built last; a new form
	 * replaces them.
	 */
	public static JTextField filePath2;
	private JButton load1, load2;

	// DWD Type: 1 Standardized DWD, 2 Non-Standardized DWD, as in the Stanford form
	private JList jDWDType;
	static String[] DWDTypeLabel = {"Standardized DWD (Default)",
									"Non-Standardized DWD"};
	/**
	 * Static, and read by DisplayBioAssayDataGUI when the merge starts. It is 1 or 2 and is used
	 * as DWDTypeLabel[DWDType - 1].
	 */
	static int DWDType = 1;
	private JButton whatIsDWDType;

	// Mean Adjustment Type: 0, -1 or 1, the value written to DWD_MeanAdjustType.txt
	private JList jMeanAdjustType;
	static String[] DWDMeanAdjustLabel = {"Centered at 0 (Default)",
										  "Centered at the First Mean",
										  "Centered at the Second Mean"};
	/**
	 * 0, -1 or 1; DisplayBioAssayDataGUI maps it back to the label index.
	 */
	static int DWDMeanAdjust = 0;
	private JButton whatIsMeanAdjustType;

	// the adjusted data as text (outputfile1) and as MAGE-ML (outputfile2)
	public static JTextField outputfile1;
	/**
	 * While these are null, DisplayBioAssayDataGUI uses its own default output names.
	 */
	public static JTextField outputfile2;
	private JButton save1, save2;

	private JButton read;

	/**
	 * Lays out the form in three columns like the Stanford form: a label, a middle field and a
	 * last field; each addLastField call ends a row.
	 */
	public UpLoadMAGEMLFile() {

		setTitle("DWD Merge MAGE-ML Data");

		// a new form starts from the defaults its lists show
		DWDType = 1;
		DWDMeanAdjust = 0;

		content = getContentPane();
		JPanel form = new JPanel();
		content.setLayout(new BorderLayout());
		content.add(form, BorderLayout.NORTH);
		form.setLayout(new GridBagLayout());

		GUIDesignHelper GUIDHelper = new GUIDesignHelper();

		// first file
		GUIDHelper.addLabel(" ", form);
		GUIDHelper.addMiddleField(new JLabel("<html><FONT COLOR=RED SIZE =3>First MAGE-ML File</FONT><p></html>"), form);
		GUIDHelper.addLastField(new JLabel(""), form);

		GUIDHelper.addLabel("File Path", form);
		filePath1 = new JTextField("C:/DWD/DWDdata/Human_22K_expression_22k_MAGEML.xml");
		// Every text field shares this size: 270 wide at the default height.
		Dimension jtfSize = filePath1.getPreferredSize();
		jtfSize.width = 270;
		filePath1.setPreferredSize(jtfSize);
		GUIDHelper.addMiddleField(filePath1, form);
		load1 = makeButton("Load File", "LOAD3");
		// load2 reuses this size, so both Load buttons match.
		Dimension jbSize = load1.getPreferredSize();
		jbSize.width = 100;
		load1.setPreferredSize(jbSize);
		GUIDHelper.addLastField(load1, form);

		GUIDHelper.addLabel("   ", form);
		GUIDHelper.addLastField(new JLabel("   "), form);

		// second file
		GUIDHelper.addLabel(" ", form);
		GUIDHelper.addMiddleField(new JLabel("<html><FONT COLOR=RED SIZE =3>Second MAGE-ML File</FONT><p></html>"), form);
		GUIDHelper.addLastField(new JLabel(""), form);

		GUIDHelper.addLabel("File Path", form);
		filePath2 = new JTextField("C:/DWD/DWDdata/MPI_ColVIB_vs_LerVIB_1.xml");
		filePath2.setPreferredSize(jtfSize);
		GUIDHelper.addMiddleField(filePath2, form);
		load2 = makeButton("Load File", "LOAD4");
		load2.setPreferredSize(jbSize);
		GUIDHelper.addLastField(load2, form);

		GUIDHelper.addLabel("   ", form);
		GUIDHelper.addLastField(new JLabel("   "), form);

		// DWD type
		GUIDHelper.addLabel("DWD Type", form);
		jDWDType = new JList(DWDTypeLabel);
		// Selected before the listener is added, so no event fires here and the output fields stay
		// empty until a type is chosen.
		jDWDType.setSelectedIndex(0);
		jDWDType.setVisibleRowCount(2);
		jDWDType.addListSelectionListener(new DWDTypeValueReporter());
		GUIDHelper.addMiddleField(new JScrollPane(jDWDType), form);
		whatIsDWDType = makeButton("What is DWD Type", "HELP1");
		GUIDHelper.addLastField(whatIsDWDType, form);

		GUIDHelper.addLabel("   ", form);
		GUIDHelper.addLastField(new JLabel("   "), form);

		// mean adjustment type
		GUIDHelper.addLabel("Mean Adjustment Type    ", form);
		jMeanAdjustType = new JList(DWDMeanAdjustLabel);
		// Selected before the listener is added as well, so DWDMeanAdjust keeps 0 until the user
		// changes the choice.
		jMeanAdjustType.setSelectedIndex(0);
		jMeanAdjustType.setVisibleRowCount(3);
		jMeanAdjustType.addListSelectionListener(new DWDMeanAdjustTypeValueReporter());
		GUIDHelper.addMiddleField(new JScrollPane(jMeanAdjustType), form);
		whatIsMeanAdjustType = makeButton("What is Mean Adjust Type", "HELP2");
		GUIDHelper.addLastField(whatIsMeanAdjustType, form);

		GUIDHelper.addLabel("   ", form);
		GUIDHelper.addLastField(new JLabel("   "), form);

		// output files
		GUIDHelper.addLabel("Text Output File", form);
		outputfile1 = new JTextField();
		outputfile1.setPreferredSize(jtfSize);
		GUIDHelper.addMiddleField(outputfile1, form);
		save1 = makeButton("Save Output to", "SAVE2");
		GUIDHelper.addLastField(save1, form);

		GUIDHelper.addLabel("MAGE-ML Output File", form);
		outputfile2 = new JTextField();
		outputfile2.setPreferredSize(jtfSize);
		GUIDHelper.addMiddleField(outputfile2, form);
		save2 = makeButton("Save Output to", "SAVE3");
		GUIDHelper.addLastField(save2, form);

		GUIDHelper.addLabel("   ", form);
		GUIDHelper.addLastField(new JLabel("   "), form);
		GUIDHelper.addLabel(" ", form);

		read = new JButton("Read the files (MAGE-ML)");
		read.setActionCommand("READ");
		read.addActionListener(this);
		GUIDHelper.addMiddleField(read, form);
		GUIDHelper.addLastField(new JLabel("   "), form);

		this.pack();
	}

	private JButton makeButton(String label, String command) {
		JButton b = new JButton(label);
		b.setActionCommand(command);
		b.addActionListener(this);
		return b;
	}

	/**
	 * Dispatches on the action command of each button. READ reads both files and opens the window
	 * comparing their BioAssayData; the merge starts there.
	 */
	public void actionPerformed(ActionEvent ae) {

		String myAction = ae.getActionCommand();

		if (myAction.equalsIgnoreCase("LOAD3")) {
			new OpenFile("Open File Directory", "LOAD3");
		} else if (myAction.equalsIgnoreCase("LOAD4")) {
			new OpenFile("Open File Directory", "LOAD4");
		} else if (myAction.equalsIgnoreCase("SAVE2")) {
			new SaveFile("Save Text Output File To", "SAVE2");
		} else if (myAction.equalsIgnoreCase("SAVE3")) {
			new SaveFile("Save MAGE-ML Output File To", "SAVE3");
		} else if (myAction.equalsIgnoreCase("HELP1")) {
			new PopUpMessage("DWD Type",
					"<html>Standardized DWD is the default choice<p>"
					+" which will do column standardization. <p>"
					+"This is case if two files have very different range of numeric values. <p>"
					+"On the other hand, Non-Standardized DWD is selected,<p>"
					+" if two files have similar range of numeric values</html>").show();
		} else if (myAction.equalsIgnoreCase("HELP2")) {
			new PopUpMessage("DWD Mean Adjustment Type",
					"<html> Centered at 0 is the default choice,<p>"
					+"which will adjust both files. <p>"
					+"Centered at the First Mean: the first file is not adjusted and <p>"
					+"the second file is adjusted towards the first file. <p>"
					+"Centered at the Second Mean: the second file is not adjusted and <p>"
					+"the first file is adjusted towards the second file. </html>").show();
		} else if (myAction.equalsIgnoreCase("READ")) {

			File fp1 = new File(filePath1.getText().trim());
			File fp2 = new File(filePath2.getText().trim());

			// The second file is read only after the first succeeded; null means the failure has
			// already been shown.
			List list1 = readBioAssayData(fp1);
			if (list1 == null) return;
			List list2 = readBioAssayData(fp2);
			if (list2 == null) return;

			// getAbsoluteFile gives a bare file name the working directory as its parent instead
			// of null.
			new DisplayBioAssayDataGUI(fp1.getAbsoluteFile().getParent(), list1,
									   fp2.getAbsoluteFile().getParent(), list2);
		}
	}

	/**
	 * The derived BioAssayData of a file, or its measured ones when it has none, as
	 * ReadMAGEMLFilesTest takes them. Null after a missing file or a file without
	 * BioAssayData_package, which are reported.
	 */
	private static List readBioAssayData(File fp) {

		String fPath = fp.getPath();
		ReadMAGEMLFiles readMAGEMLFiles;
		try {
			readMAGEMLFiles = new ReadMAGEMLFiles(fp.getAbsoluteFile().getParent(), fPath);
		} catch (FileNotFoundException fnfe) {
			// the MAGE-ML file, or a data file it names
			JOptionPane.showConfirmDialog(null, fnfe.getMessage() +
					" does not exist, please reload !", "Confirm Overwrite", JOptionPane.DEFAULT_OPTION);
			return null;
		}

		// Null both for a file without a package and for one whose reading failed with an
		// IOException, which ReadMAGEMLFiles only prints.
		if (readMAGEMLFiles.mageJava.getBioAssayData_package() == null) {
			JFrame jf = new PopUpError("<html>"
									  +"<p>"
									  +"There is "
									  +"<FONT COLOR=RED SIZE =4>"
									  +"No BioAssayData_package"
									  +"</FONT>"
									  +" in "+fPath
									  +"</html>",
									  "Load Another MAGE-ML File");
			jf.show();
			return null;
		}

		List bioAssayDataList = readMAGEMLFiles.getBioAssayDataList(
				readMAGEMLFiles.mageJava.getBioAssayData_package());
		List derived = readMAGEMLFiles.getDerivedBioAssayDataList(bioAssayDataList);
		// Derived data are preferred; with neither kind the list is empty and the comparing window
		// shows an empty table.
		if (derived.size() > 0) return derived;
		return readMAGEMLFiles.getMeasuredBioAssayDataList(bioAssayDataList);
	}

//DWD Type listener

private class DWDTypeValueReporter implements ListSelectionListener {

	/**
	 * Sets the DWD type and, as the Stanford form does, default output names in the folder of the
	 * first file.
	 */
	public void valueChanged(ListSelectionEvent event) {

		// The first file's folder, or the working directory for a bare name, taken from the path
		// as it stands when the choice changes.
		String fileFir = new File(filePath1.getText().trim()).getAbsoluteFile().getParent()
						 + File.separator;
		// Adjusting events are skipped, so the names are set once per choice.
		if (!event.getValueIsAdjusting()) {
			// Without a selected row, the type and the names stay as they are.
			if (jDWDType.isSelectedIndex(0)) {
				DWDType = 1;
				outputfile1.setText(fileFir+"DWD_Std_Output.txt");
				outputfile2.setText(fileFir+"DWD_Std_Output.xml");
			} else if (jDWDType.isSelectedIndex(1)) {
				DWDType = 2;
				outputfile1.setText(fileFir+"DWD_Non_Std_Output.txt");
				outputfile2.setText(fileFir+"DWD_Non_Std_Output.xml");
			}
		}
	}
}

//DWD Mean Adjust Type listener

private class DWDMeanAdjustTypeValueReporter implements ListSelectionListener {

	public void valueChanged(ListSelectionEvent event) {
		if (!event.getValueIsAdjusting()) {
			if (jMeanAdjustType.isSelectedIndex(0)) {
				// List positions 0, 1 and 2 give 0, -1 and 1, the values BatchAdjustSM.exe gets
				// through DWD_MeanAdjustType.txt.
				DWDMeanAdjust = 0;
			} else if (jMeanAdjustType.isSelectedIndex(1)) {
				DWDMeanAdjust = -1;
			} else if (jMeanAdjustType.isSelectedIndex(2)) {
				DWDMeanAdjust = 1;
			}
		}
	}
}

} // end UpLoadMAGEMLFile
