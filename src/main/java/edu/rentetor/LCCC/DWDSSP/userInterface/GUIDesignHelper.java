package edu.rentetor.LCCC.DWDSSP.userInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Lays out a form of three columns in a panel with a GridBagLayout: a label, a middle field and a
 * last field. addLastField ends a row.
 */
public class GUIDesignHelper {

	public void addLabel(String text, JPanel panel) {
		// A label takes one cell and sits at the right edge, next to its field.
		add(new JLabel(text), panel, 1, GridBagConstraints.EAST);
	}

	public void addMiddleField(Component field, JPanel panel) {
		// RELATIVE makes the field the next-to-last cell of its row.
		add(field, panel, GridBagConstraints.RELATIVE, GridBagConstraints.WEST);
	}

	public void addLastField(Component field, JPanel panel) {
		// REMAINDER closes the row, so the next component starts a new one.
		add(field, panel, GridBagConstraints.REMAINDER, GridBagConstraints.WEST);
	}

	private void add(Component component, JPanel panel, int gridwidth, int anchor) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = gridwidth;
		c.anchor = anchor;
		// This leaves a 2-pixel gap on every side.
		c.insets = new Insets(2, 2, 2, 2);
		panel.add(component, c);
	}
}
