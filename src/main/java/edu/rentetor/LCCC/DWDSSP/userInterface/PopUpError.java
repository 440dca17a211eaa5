package edu.rentetor.LCCC.DWDSSP.userInterface;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class PopUpError extends PopUpMessage {

	/**
	 * A PopUpMessage titled "Error": the html message is the centred label and the instruction
	 * stands below it. The frame is not made visible here, so the caller must show it.
	 */
	public PopUpError(String message, String instruction){
		super("Error", message);
		// SOUTH puts the instruction under the centre of the frame's BorderLayout.
		getContentPane().add(new JLabel(instruction, SwingConstants.CENTER), BorderLayout.SOUTH);
	}

}
