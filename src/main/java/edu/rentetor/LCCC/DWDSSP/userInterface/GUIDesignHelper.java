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
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.EAST;
		c.insets = new Insets(2, 2, 2, 2);
		panel.add(new JLabel(text), c);
	}

	public void addMiddleField(Component field, JPanel panel) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.RELATIVE;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 2, 2, 2);
		panel.add(field, c);
	}

	public void addLastField(Component field, JPanel panel) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 2, 2, 2);
		panel.add(field, c);
	}
}
