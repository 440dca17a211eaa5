/*
 * Builds a window titled with the question that shows the answer as one centred label; the
 * constructor does not make it visible, so the caller must show it.
 */
package edu.rentetor.LCCC.DWDSSP.userInterface;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class PopUpMessage extends JFrame {
	private Container content;
	
	public PopUpMessage(String question, String answer){
		
		setTitle(question); 
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension d = tk.getScreenSize();
		int screenHeight = d.height;
		int screenWidth = d.width;
		
		// On a 1920 by 1080 screen this gives a 960 by 360 window placed at 320, 180.
		setSize(screenWidth/2, screenHeight/3);
		setLocation(screenWidth/6, screenHeight/6);
		
		content = this.getContentPane();
		content.setLayout( new BorderLayout());
		String labelText = answer;
		JLabel coloredLable = new JLabel(labelText, SwingConstants.CENTER);
		
		content.add(coloredLable, BorderLayout.CENTER);
			
		
		
	}

}
