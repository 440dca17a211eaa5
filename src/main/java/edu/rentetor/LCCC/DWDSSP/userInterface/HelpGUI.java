/*
 * Shows README.txt from the working directory in a scrolling window, with the whole file turned
 * into one HTML label. If reading fails, the error is printed and the window opens with the lines
 * read so far.
 */
package edu.rentetor.LCCC.DWDSSP.userInterface;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class HelpGUI extends JFrame {
	
	private Container content;
	public HelpGUI(){
		setTitle("README");		
		content = this.getContentPane();
		content.setLayout( new BorderLayout());
		
		String readme = "<html>";
		String sRow = null;
		try{
			FileReader fr = new FileReader("README.txt");
			BufferedReader br = new BufferedReader(fr);
		
			while((sRow = br.readLine()) != null){
				// Each line gets its own paragraph tag so the file's line breaks survive HTML
				// layout.
				readme += "<P>" + sRow;
			}
			fr.close();
		}catch(IOException ioe){
			System.out.println ("File not found or wrong file 3");
	    	System.out.println ("IOException message = " + ioe.getMessage ());
		}
		readme += "</html>";
		JLabel jLabel = new JLabel(readme);
		
		jLabel.setAutoscrolls(true);	
		JScrollPane scrollPane= new JScrollPane(jLabel);
		content.add(scrollPane, BorderLayout.CENTER);
		
		this.setSize(550, 650);
		this.setVisible(true);
		
	}

}
