/*
 * Combines a main icon button in the centre with a narrow arrow button on the east edge. Listener
 * objects that hold a reference back to this component read and write its shared hover, pressed
 * and popup flags. Selecting an action copies that action's small icon and short description onto
 * both buttons. Setting a list of actions keeps a copy and selects the first one, and enabling or
 * disabling always applies to both buttons together.
 */
package app.dropdown;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.Action;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.event.PopupMenuListener;

public class
DropDownButton extends JComponent implements ActionSource
{
	public static final int GAP = 3;
	public static final int[] ARROW_X = {0, 6, 3, 0};
	public static final int[] ARROW_Y = {0, 0, 3, 0};
	public static final int BUTTON_WIDTH = 22;
	public static final int BUTTON_HEIGHT = 22;
	public static final int ARROW_SIZE = 11;
	public static final Color LIGHT_COLOR = Color.WHITE;
	public static final Color DARK_COLOR = Color.DARK_GRAY;
	/**
	 * These flags are package-visible so the mouse and popup listener objects below can update
	 * them and then repaint this component.
	 */
	boolean hovered = false;
	boolean pressed = false;
	boolean popupVisible = false;
	GrayFilter disabledFilter = new GrayFilter( true, 0 );
	Icon icon = null;
	MainButton mainButton = new MainButton( this );
	ArrowButton arrowButton = new ArrowButton( this );
	Action action;
	Action[] actions;
	private MouseListener mainMouseListener = new MainButtonMouseListener( this );
	private MouseListener arrowMouseListener = new DropdownMouseListener( this );
	PopupMenuListener popupListener = new PopupStateListener( this );

	ActionListener actionListener = new MenuItemActionListener( this );

	public DropDownButton()
	{
		super();
		initLayout();
	}

	public DropDownButton( Action[] actions )
	{
		super();
		initLayout();
		setActions( actions );
	}

	public DropDownButton( Icon icon )
	{
		super();
		initLayout();
		setIcon( icon );
	}

	public DropDownButton( String text )
	{
		super();
		initLayout();
	}

	public DropDownButton( String text, Icon icon )
	{
		super();
		initLayout();
		setIcon( icon );
	}

	public void
	setEnabled( boolean enable )
	{
		mainButton.setEnabled( enable );
		arrowButton.setEnabled( enable );
	}

	private void
	initLayout()
	{
		// Field initializers have already created both buttons and their listeners by the time
		// this runs, so they can be added and wired at once.
		setBorder( null );
		setLayout( new BorderLayout() );
		add( mainButton, BorderLayout.CENTER );
		add( arrowButton, BorderLayout.EAST );
		mainButton.addMouseListener( mainMouseListener );
		arrowButton.addMouseListener( arrowMouseListener );
		arrowButton.setPreferredSize( new Dimension(ARROW_SIZE, ARROW_SIZE) );
	}

	public void
	setIcon( Icon icon )
	{
		this.icon = icon;
		mainButton.setIcon( icon );
		BufferedImage bi = new BufferedImage( icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB );
		icon.paintIcon( null, bi.createGraphics(), 0, 0 );
		// Pins the main button to the icon size plus 4 pixels; for example, a 16x16 icon gives a
		// fixed 20x20 button. The icon must be non-null because its size is read here.
		mainButton.setPreferredSize( new Dimension(this.icon.getIconWidth() + 4, this.icon.getIconHeight() + 4) );
		mainButton.setMinimumSize( mainButton.getPreferredSize() );
		mainButton.setMaximumSize( mainButton.getPreferredSize() );
	}

	public Icon
	getIcon()
	{
		return icon;
	}

	public void
	setActions( Action[] actions )
	{
		// Copies the array element by element, so later changes to the caller's array do not alter
		// this list. The array needs at least one entry, because the first entry becomes the
		// current action.
		this.actions = new Action[ actions.length ];
		for( int i = 0; i < actions.length; i++ )
		{
			this.actions[i] = actions[i];
		}

		setAction( actions[0] );
	}

	public void
	setAction( Action action )
	{
		this.action = action;

		// The action's SMALL_ICON must be a non-null Icon, since setIcon reads its size.
		// SHORT_DESCRIPTION becomes the tooltip of both buttons.
		setIcon( (Icon)action.getValue(Action.SMALL_ICON) );
		mainButton.setToolTipText( (String)action.getValue(Action.SHORT_DESCRIPTION) );
		arrowButton.setToolTipText( (String)action.getValue(Action.SHORT_DESCRIPTION) );
	}

	public Action
	getAction()
	{
		return action;
	}

	public void
	addNotify()
	{
		super.addNotify();
		// Clears hover and pressed state whenever the component is attached to a displayable
		// parent, so a re-added button starts without a highlight.
		hovered = false;
		pressed = false;
		repaint();
	}

	public boolean
	isPopupVisible()
	{
		return popupVisible;
	}
}
