package edu.rentetor.LCCC.DWDSSP.userInterface;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the kinds of file this program reads and writes.
 */
public class JavaFilter extends FileFilter {

	public boolean accept(File f) {
		// Lowercasing lets ".TXT" and ".JPG" match as well.
		String name = f.getName().toLowerCase();
		// Folders are accepted so the user can browse into them.
		return f.isDirectory() || name.endsWith(".txt") || name.endsWith(".xml")
			|| name.endsWith(".jpg") || name.endsWith(".jpeg");
	}

	public String getDescription() {
		return "Text, MAGE-ML and JPEG files";
	}
}
