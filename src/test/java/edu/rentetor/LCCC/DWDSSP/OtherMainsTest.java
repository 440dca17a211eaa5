/*
 * Runs the smaller main methods and the help window from the process's working folder. printed
 * captures what each main writes by swapping System.out for a buffer. The tests write
 * SSP.properties or copy README.txt into the working folder before the code under test runs.
 */
package edu.rentetor.LCCC.DWDSSP;

import static edu.rentetor.LCCC.DWDSSP.SwingTestSupport.*;
import static org.junit.Assert.*;

import edu.rentetor.LCCC.DWDSSP.constantVariables.ConstantVariables;
import edu.rentetor.LCCC.DWDSSP.userInterface.HelpGUI;
import edu.rentetor.LCCC.DWDSSP.util.RJava;
import edu.rentetor.LCCC.DWDSSP.util.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The mains beside the main window, and Help > Content, run from the working folder.
 */
public class OtherMainsTest {

	/**
	 * System.out is restored in finally, so a main that throws does not leave later output going
	 * to the buffer; the stream autoflushes and uses the platform default charset.
	 */
	private static String printed(Runnable main) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@org.junit.Test
	public void constantVariablesPrintsTheLayoutOfSSPProperties() throws Exception {
		// The printed values are one less than those in the file: ROWSTART_TRAINDATA=4 prints 3
		// and COLSTART_TESTDATA=3 prints 2.
		write(new File("."), "SSP.properties", "Train Data", "ROWSTART_TRAINDATA=4", "COLSTART_TRAINDATA=5",
				"Test data", "ROWSTART_TESTDATA=2", "COLSTART_TESTDATA=3");
		String out = printed(() -> ConstantVariables.main(new String[0]));
		assertEquals(String.join(System.lineSeparator(), "ConstantVariables.ROWSTART_TRAINDATA 3",
				"ConstantVariables.COLSTART_TRAINDATA 4", "ConstantVariables.ROWSTART_TESTDATA 1",
				"ConstantVariables.COLSTART_TESTDATA 2", ""), out);
	}

	@org.junit.Test
	public void sortDemoPrintsTheRowsInSortedOrder() {
		String out = printed(() -> Test.main(new String[0]));
		// Splits on the marker text exactly as it is printed, spelling included, and keeps what
		// follows it.
		String sorted = out.split("a after tanspose and sort ")[1];
		String[] rows = sorted.trim().split(System.lineSeparator());
		assertTrue(rows[0].startsWith("9 2 200 "));
		assertTrue(rows[1].startsWith("BobA cocendra "));
		assertTrue(rows[2].startsWith("annieA Centra "));
	}

	@org.junit.Test
	public void rJavaStartsPredictionR() {
		String out = printed(() -> RJava.main(new String[0]));
		assertTrue(out.contains("After calling prediction.R"));
		// The output is passed as the message, so a failure shows what was printed.
		assertFalse(out, out.contains("Exception"));
	}

	@org.junit.Test
	public void helpShowsTheReadme() throws Exception {
		// The project.basedir system property must be set by the build; the copy in the working
		// folder is the one the label is expected to show.
		File readme = new File(System.getProperty("project.basedir"), "README.txt");
		File copy = new File("README.txt");
		Files.copy(readme.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		String firstLine = Files.readAllLines(readme.toPath()).get(0);
		HelpGUI help = new HelpGUI();
		assertTrue(help.isVisible());
		// The label holds HTML that opens with <P>, the readme's first line, then another <P>.
		assertTrue(text(find(help.getContentPane(), javax.swing.JLabel.class, 0)).startsWith("<html><P>" + firstLine + "<P>"));
		help.dispose();
	}
}
