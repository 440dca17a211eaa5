package edu.rentetor.LCCC.DWDSSP;

import edu.rentetor.LCCC.DWDSSP.ImportMAGEMLFiles.UpLoadMAGEMLFile;
import edu.rentetor.LCCC.DWDSSP.userInterface.HelpGUI;
import edu.rentetor.LCCC.DWDSSP.userInterface.UpLoadFileDWD;
import edu.rentetor.LCCC.DWDSSP.userInterface.UpLoadFileSSP;
import edu.rentetor.LCCC.DWDSSP.visualization.VisualizationInput;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * This class builds the main menu of the DWD in SSP program
 */


public class MainMenu extends JFrame implements ActionListener {

    private JMenu JMenu_Merge;  // "Merge" menu
    private JMenuItem JMenuMerge_stanford;// "Stanford Text Files" menuItem
    private JMenuItem JMenuMerge_mageml;// "MAGE-ML files" menuItem

    private JMenu JMenu_Vis;// "Visualization" menu
    private JMenuItem JMenuItemVIS_diag;// "Diagnostics" menuItem

    private JMenu JMenu_SSP;// "SSP" menu
    private JMenuItem JMenuItemSSP_correlation;// "Correlation" menuItem

    private JMenu JMenu_Classification;// "Classification" menu
    private JMenuItem JMenuItemCF_Not;// "for future use" menuItem

    private JMenu JMenu_Help;
    private JMenuItem JMenuItemHelp_Content;

    public static JSplitPane H11;// horizontal splitpane of top panels
    public static JSplitPane H12;// horizontal splitpane of bottom panels
    public static JSplitPane V;  // vertical splitpane of top and bottom panels

    JPanel leftPanel1; // leftPanel1 of H11
    JPanel rightPanel1; //rightPanel1 of H11
    JPanel leftPanel2;
    JPanel rightPanel2;
    Container content_pane;

    /**
     * Sizes the window from the current screen, builds the menu bar and lays out four labelled
     * panels in three split panes.
     */
    public MainMenu() {

        setTitle("Distance Weighted Discrimination (DWD)");
        // A missing or unsupported system look and feel is only printed; the window still opens
        // with the default one.
        try {
            UIManager.setLookAndFeel(
                UIManager.getSystemLookAndFeelClassName());
        }
        catch(ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        catch(InstantiationException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch(UnsupportedLookAndFeelException e)  {
            e.printStackTrace();
        }


        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension d = tk.getScreenSize();
        int screenHeight = d.height;
        int screenWidth = d.width;
        // Width is screen width / 1.2, truncated to int: a 1920-pixel screen gives 1600.
        float w1 = (float) (screenWidth/1.2);
        int w3=(int) w1;
        // Height is screen height / 1.1, truncated: 1080 gives 981.
        float h1 = (float) (screenHeight/1.1);
        int h3=(int) h1;
        setSize(w3, h3);
        // Offsets the window by 1/20 of the width and 1/25 of the height, e.g. 96 and 43 on a
        // 1920x1080 screen.
        setLocation(screenWidth / 20, screenHeight / 25);

        content_pane = getContentPane();


        //a "Merge" menu
        JMenu_Merge = new JMenu("Merge");
        // Each item label is also its action command, so actionPerformed matches these exact
        // strings; renaming an item here needs the same change there.
        JMenu_Merge.add(JMenuMerge_stanford = makeMenuItem("Stanford Text Files"));
        JMenu_Merge.add(JMenuMerge_mageml = makeMenuItem("MAGE-ML Files"));

        //a "Visualization" menu
        JMenu_Vis = new JMenu("Visualization");
        // The misspelled label "Diagonostics" is matched word for word in actionPerformed.
        JMenu_Vis.add(JMenuItemVIS_diag= makeMenuItem("Diagonostics"));

        //a "SSP" menu
        JMenu_SSP = new JMenu("SSP");
        JMenu_SSP .add(JMenuItemSSP_correlation= makeMenuItem("Correlation"));

        //a "Classification" menu
        JMenu_Classification  = new JMenu("Classification");
        JMenu_Classification.add(JMenuItemCF_Not= makeMenuItem("Not implemented yet"));

        /* make Help menu */
        JMenu_Help = new JMenu("Help");
        JMenu_Help.add(JMenuItemHelp_Content = makeMenuItem("Content"));

        // build structure menuBar
        JMenuBar JMenuBar1 = new JMenuBar();
        JMenuBar1.add(JMenu_Merge);
        JMenuBar1.add(JMenu_Vis);
        JMenuBar1.add(JMenu_SSP);
        JMenuBar1.add(JMenu_Classification);
        JMenuBar1.add(JMenu_Help);
        setJMenuBar(JMenuBar1);

        /* make left panel1 in H11*/
        JLabel jl = new JLabel("<html> <FONT COLOR=RED SIZE =4> Input and Output Files </FONT></html>");
        leftPanel1 = new JPanel( new BorderLayout() );
        leftPanel1.add(jl, BorderLayout.NORTH);

        /* make rightPanel1 */
        jl = new JLabel("<html> <FONT COLOR=RED SIZE =4> Input </FONT></html>");
        rightPanel1 = new JPanel( new BorderLayout() );
        rightPanel1.add(jl, BorderLayout.NORTH);


        /* make left panel2 in H12*/
        jl = new JLabel("<html> <FONT COLOR=RED SIZE =4> Parameters </FONT></html>");
        leftPanel2 = new JPanel( new BorderLayout() );
        leftPanel2.add(jl, BorderLayout.NORTH);


        /* make right panel in H12*/
        jl = new JLabel("<html> <FONT COLOR=RED SIZE =4> Running Status </FONT></html>");
        rightPanel2 = new JPanel(new BorderLayout());
        rightPanel2.add(jl, BorderLayout.NORTH);

        // build top horizontal splitPane, containing leftPanel1 and rightPanel1
        H11 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        // The left panel takes 20% of extra width on resize, the right panel 80%.
        H11.setResizeWeight(0.2);
        H11.setLeftComponent(leftPanel1);
        H11.setRightComponent(rightPanel1);


        // build bottom horizontal splitPane, containing leftPanel2 and rightPanel2
        H12 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        H12.setResizeWeight(0.2);
        H12.setLeftComponent(leftPanel2);
        H12.setRightComponent(rightPanel2);


        //build vertical splitpane, containing H11 and H12
        V = new JSplitPane(JSplitPane.VERTICAL_SPLIT );
        // The top split pane takes 80% of extra height, leaving the parameters and status row
        // smaller.
        V.setResizeWeight(0.8);
        V.setOneTouchExpandable(true);
        V.setTopComponent(H11);
        V.setBottomComponent(H12);

        setContentPane(V);
        setVisible(true);
    }

    /**
     * Replaces the pane's UI with one whose divider ignores setBorder, and drops the pane's own
     * border, so no border lines are drawn around the split.
     */
    public static void flattenSplitPane(JSplitPane jSplitPane) {

        jSplitPane.setUI(new BasicSplitPaneUI() {
            public BasicSplitPaneDivider createDefaultDivider() {
                return new BasicSplitPaneDivider(this) {
                    public void setBorder(Border b) {
                    }
                };
            }
        });

        // This runs after setUI because a new UI can install its own border.
        jSplitPane.setBorder(null);
    }

    /*=== handle the menu item selections ===*/
    public void actionPerformed(ActionEvent e) {  // from menu item

        // Only menu items built by makeMenuItem send events here; unmatched commands do nothing.
        String myAction = e.getActionCommand();

        if (myAction.equalsIgnoreCase("Stanford Text Files"))
        {
            // Each choice swaps the top-right panel, showing the content pane of a newly created
            // frame; the old panel is dropped.
            H11.setRightComponent(new UpLoadFileDWD().getContentPane());

        }
        else if (myAction.equalsIgnoreCase("MAGE-ML Files"))
        {
            H11.setRightComponent(new UpLoadMAGEMLFile().getContentPane());
        }

        else if (myAction.equalsIgnoreCase("Diagonostics"))
        {
            H11.setRightComponent(new VisualizationInput ().getContentPane());
        }

        else if (myAction.equalsIgnoreCase("Correlation"))
        {
            H11.setRightComponent (new UpLoadFileSSP().getContentPane());
        }

        else if (myAction.equalsIgnoreCase("Not implemented yet"))
        {
            H11.setRightComponent(new JLabel ("Please wait ...."));
        }

        else if (myAction.equalsIgnoreCase("Content"))
        {
            // Help opens in a separate window rather than in the split pane.
            JFrame help = new HelpGUI();
            help.show();
        }
        // Lays the swapped panel out again once the menu has closed: a layout asked for while a
        // clicked menu closes is lost, and the new panel would stay clipped.
        SwingUtilities.invokeLater(H11::revalidate);
    }

    private JMenuItem makeMenuItem(String name) {
        JMenuItem m = new JMenuItem(name);
        m.addActionListener(this);
        return m;
    }

    /**
     * The preferred size lets the panel hold space in a layout even though it is empty.
     */
    public static  JPanel createEmptyPanel(int w, int h) {
        JPanel jp =new JPanel();
        jp.setPreferredSize(new Dimension(w,h));
        return jp;
    }

}
