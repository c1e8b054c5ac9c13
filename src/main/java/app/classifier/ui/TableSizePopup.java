package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.util.Logger;
import app.util.UiScale;

/**
 * Popup for choosing a table size on a grid.
 */
public class TableSizePopup extends JPopupMenu
{
    GridSizePanel grid;
    JLabel sizeLabel;
    /**
     * Listener notified of the grid selection.
     */
    GridSelectionListener callback;
    
    /**
     * Shows a frame with a button that opens the popup.
     */
    public static void main( String[] args)
    {
        // main is a standalone harness that opens a frame with one button for trying out the
        // popup.
        Logger.setEnabled( true);
        
        JButton anchor = new JButton( "table");
        anchor.addActionListener( new PopupOpenListener( anchor));

        JFrame frame = new JFrame();
        Container openContent = frame.getContentPane();
        openContent.setLayout( new BorderLayout());
        
        openContent.add( anchor, BorderLayout.NORTH);
        openContent.add( Box.createGlue(), BorderLayout.CENTER);
        
        frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE);
        frame.setBounds( 200, 0, 400, 400);
        frame.setVisible( true);
    }
    
    /**
     * Instantiate a pre-configured popup.
     */
    public TableSizePopup()
    {
        createGrid();
        addListeners();
    }

    private void addListeners()
    {
        GridMouseHandler handler = new GridMouseHandler( this);
        grid.addMouseListener( handler);
        grid.addMouseMotionListener( handler);
    }

    private void createGrid()
    {
        grid = new GridSizePanel( this);
        // Shows the size picked on the grid; it starts at "0 x 0" before the mouse moves.
        sizeLabel = new JLabel( "0 x 0", JLabel.CENTER);

        setLayout( new BorderLayout());
        add( grid, BorderLayout.CENTER);
        add( sizeLabel, BorderLayout.SOUTH);
    }
    
    static Dimension getDefaultCellSize()
    {
        // The base 20 by 20 pixel cell is scaled for the current UI scale.
        return UiScale.getInstance().scale( 20, 20);
    }
    
    /**
     * Resize this popup, and immediately lay out visually.
     */
    public void resizeToFit( MouseEvent event)
    {
        // The event is ignored; pack() resizes the popup to its components' current preferred
        // size.
        pack();
    }
    
    /**
     * Show this popup with respect to the given component.
     * @param alternativeParent Used if the anchor is not showing.
     * @param anchor The component from which to show this popup.
     * @param x The x position relative to <code>anchor</code>.
     * @param y The y position relative to <code>anchor</code>.
     * @param callback1 Listener notified of the grid selection.
     */
    public void showRelativeTo( Component alternativeParent, Component anchor, int x, int y, GridSelectionListener callback1)
    {
        // When the anchor is not on screen, the popup opens at the bottom-right corner of
        // alternativeParent, and the x and y passed in are discarded.
        if( !anchor.isShowing())
        {
            anchor = alternativeParent;
            x = alternativeParent.getWidth();
            y = alternativeParent.getHeight();
        }
        
        int screenX = x;
        int screenY = y;
        Component root;
        // Adds up each ancestor's offset to get the position relative to the top-level root, for
        // example (5,5) inside a component at (10,20) gives (15,25).
        for( root = anchor; root.getParent() != null; root = root.getParent())
        {
            screenX += root.getX();
            screenY += root.getY();
        }
        
        // The root offsets are used only when the anchor's root matches alternativeParent's root.
        // Otherwise the popup is shown relative to the anchor itself.
        if( root == SwingUtilities.getRoot( alternativeParent))
        {
            /*
             * The anchor shares the root of the alternative parent, so use
             * coordinates relative to that root.
             */
            x = screenX;
            y = screenY;
        }
        else
        {
            /*
             * Coordinates are relative to the anchor.
             */ 
            root = anchor;
        }
        
        // The callback is replaced on every show, so only the latest caller is notified of the
        // selection.
        this.callback = callback1;
        
        show( root, x, y);
    }
}
