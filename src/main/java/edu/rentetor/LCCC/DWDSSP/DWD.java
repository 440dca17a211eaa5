package edu.rentetor.LCCC.DWDSSP;

import javax.swing.JFrame;

/*******************************************************************************
 * This class is the first class to call for the classification (DWD) module
 ******************************************************************************/

public class DWD {

    /**
     * Builds the main window; the MainMenu constructor already calls setVisible(true), so the
     * show() call below only repeats that.
     */
    public static void main(String[] args) {
        JFrame jframe = new MainMenu();
        jframe.show();
    }
}
