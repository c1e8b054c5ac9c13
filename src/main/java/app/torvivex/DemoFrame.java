/*
 * Builds a window holding one GridChooser and prints each committed selection to standard output.
 * main creates and shows the frame, then ends the process when the window is closed.
 */
package app.torvivex;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Test class for illustrating usage of the <code>GridChooser</code> component.
 */
	public class DemoFrame extends JFrame implements SelectionListener
{
    private GridChooser
    chooser;
    String
    classIconPath = "D:/whitehole/Resources/icons/toolbar/icon_class.gif",
    closedFolderPath = "D:/whitehole/Resources/icons/toolbar/close_folder.gif",
    openFolderPath = "D:/whitehole/Resources/icons/toolbar/open_folder.gif";
//----------------------------------------------------------------------------------------------------------
public
DemoFrame()
{
    ImageIcon
    cicon = new ImageIcon(classIconPath),
    ficon = new ImageIcon(closedFolderPath);

    // The closed-folder icon goes on the button, and the class icon appears in every grid cell.
    chooser = new GridChooser(ficon,cicon);
    // Registering the frame makes commitSelection call selectionChanged for each committed choice.
    chooser.addListener(this);
    JPanel
    panel = new JPanel();
    // The JPanel's FlowLayout keeps the chooser at its square preferred size rather than
    // stretching it across the center region.
    panel.add(chooser);
    getContentPane().add(panel,BorderLayout.CENTER);
}
//----------------------------------------------------------------------------------------------------------
    public
    void selectionChanged(GridChooser chooser, int row, int col)
    {
        // The values arrive already clamped to the chooser's minimum and maximum row and column.
        System.out.println("col: " + col + ", row: " + row);
    }
//----------------------------------------------------------------------------------------------------------
    public
    static
    void main(String[] args)
{
    DemoFrame
    frame = new DemoFrame();
    frame.show();
    // Closing the window calls System.exit.
    frame.addWindowListener(new ExitOnCloseListener());
}
//==========================================================================================================
} // end of DemoFrame
