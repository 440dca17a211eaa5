package edu.rentetor.LCCC.DWDSSP.userInterface;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class PopUpError extends JFrame {
	private Container content;

	/**
	 * The html message is the centred label and the instruction stands below it. The frame is not
	 * made visible here, so the caller must show it.
	 */
	public PopUpError(String message, String instruction){

		setTitle("Error");
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension d = tk.getScreenSize();
		int screenHeight = d.height;
		int screenWidth = d.width;

		setSize(screenWidth/2, screenHeight/3);
		setLocation(screenWidth/6, screenHeight/6);

		content = this.getContentPane();
		content.setLayout( new BorderLayout());
		content.add(new JLabel(message, SwingConstants.CENTER), BorderLayout.CENTER);
		content.add(new JLabel(instruction, SwingConstants.CENTER), BorderLayout.SOUTH);
	}

}
