package edu.rentetor.LCCC.DWDSSP.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Places labels, text fields, buttons and other components in a container with a GridBagLayout,
 * at grid cell (x, y), w cells wide and h cells high.
 */
public class GUIDesignHelpFunctions extends JFrame {

	public void addLabel(Container container, GridBagConstraints gbc, String text, int x, int y, int w, int h) {
		addComponent(container, gbc, new JLabel(text), x, y, w, h);
	}

	public JTextField addTextField(Container container, GridBagConstraints gbc, int columns, boolean editable, int x, int y, int w, int h) {
		JTextField textField = new JTextField(columns);
		// Pass false for fields that only display a value.
		textField.setEditable(editable);
		addComponent(container, gbc, textField, x, y, w, h);
		return textField;
	}

	public JButton addButton(Container container, GridBagConstraints gbc, String text, int x, int y, int w, int h) {
		JButton button = new JButton(text);
		addComponent(container, gbc, button, x, y, w, h);
		return button;
	}

	/**
	 * Only position and span are set here. Fill, anchor, weights and insets carry over from the
	 * caller and from earlier calls. The layout keeps a copy of the constraints, so reusing one
	 * gbc is fine.
	 */
	public void addComponent(Container container, GridBagConstraints gbc, Component component, int x, int y, int w, int h) {
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		container.add(component, gbc);
	}
}
