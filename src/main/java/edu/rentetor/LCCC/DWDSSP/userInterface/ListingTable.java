package edu.rentetor.LCCC.DWDSSP.userInterface;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Shows a file as a table; the caller shows the frame.
 */
public class ListingTable extends JFrame {

	public ListingTable(String title, String[][] cells, String[] columnNames) {
		setTitle(title);
		JTable table = new JTable(cells, columnNames);
		// With auto-resize off, wide tables scroll sideways instead of squeezing every column.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		setSize(700, 500);
	}
}
