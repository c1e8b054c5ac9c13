package app.tree2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;

import app.altalix.IconLoader;

/**
 * A tree cell renderer that shows an icon and the node's label.
 */

public class NodeRenderer extends JPanel implements TreeCellRenderer {

	/**
	 * The icon sits in its own transparent label, so the selection colour only fills behind the
	 * text.
	 */
	private JLabel iconLabel;
	private JLabel textLabel;

	
	/**
	 * Constructor.
	 */
	public NodeRenderer() {
		super();
		
		//prepare the icon label
		iconLabel = new JLabel();
		iconLabel.setOpaque( false );
		
		textLabel = new JLabel( "", JLabel.LEFT );
		// The text label must be opaque, or the selection background set below would not be
		// painted.
		textLabel.setOpaque( true );
		
		setOpaque( false );
		// The panel is transparent with no background, so only the text label shows the selection
		// colour.
		setBackground( null );
		
		//use a border layout for everything
		setLayout( new BorderLayout() );
		
		//add the components to the beast
		add( BorderLayout.WEST, iconLabel );
		add( BorderLayout.CENTER, textLabel );
		
	}
	

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	public Component getTreeCellRendererComponent( 
		JTree tree, 
		Object value, 
		boolean selected, 
		boolean expanded, 
		boolean leaf, 
		int row, 
		boolean hasFocus 
	) {	
		//get the current colours for the widget states
		Color background = selected ? UIManager.getColor( "Tree.selectionBackground" ) : UIManager.getColor( "Tree.background"); 
		// The colours come from the look and feel on every call, so they follow theme changes.
		Color foreground = selected ? UIManager.getColor( "Tree.selectionForeground" ) : UIManager.getColor( "Tree.foreground");
		
		//choose the border according to the focus
		Border border = hasFocus ? 
			UIManager.getBorder( "List.focusCellHighlightBorder" )
			:
			BorderFactory.createEmptyBorder( 1, 1, 1, 1 );
		
		//apply the colors to the text label
		textLabel.setBackground( background );
		textLabel.setForeground( foreground );
		// An empty 1-pixel border takes up the same space as a focus border, so text does not
		// shift when focus moves.
		textLabel.setBorder( border );
		
		//set the name and the proper icon according to the node type
		if ( value instanceof PackageNode ) {
			String label = ( ( PackageNode ) value ).getLabel();
			textLabel.setText( label );
			
			//get the icon for the package node
			ImageIcon icon = IconLoader.getIcon( "images/icon_package.gif" );
			// IconLoader loads each icon once and gives a blank one where the class path lacks it.
			iconLabel.setIcon( icon );
			
		} else if ( value instanceof ClassNode ) {
			String label = ( ( ClassNode ) value ).getLabel();
			textLabel.setText( label );
		
			//get the icon for the class node
			ImageIcon icon = IconLoader.getIcon( "images/icon_class.gif" );
			// For values that are neither packages nor classes, the text and icon from the
			// previous call stay as they were.
			iconLabel.setIcon( icon );
		}
		
		// One panel instance is returned for every cell, so state must be fully reset on each
		// call.
		return this;
	}

}
