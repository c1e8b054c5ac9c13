/*
 * Shows its items in an inner content panel held by a viewport, with scroll buttons on all four
 * borders. The buttons for the current orientation appear only when the content's preferred size
 * exceeds the panel along that axis. Every add overload places the item in the content panel and
 * refreshes the buttons, and a resize listener for the active orientation does the same on each
 * resize. Scrolling steps by whole components: up or left jumps to the nearest component starting
 * before the view, and down or right to the first component extending past it. Button enablement
 * is recomputed after each step.
 */
package app.dropdown;

import app.icons.IconButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.JViewport;

public class
ScrollableToolBar extends JPanel implements UiResources
{
	public static final int VERTICAL = 0;
	public static final int HORIZONTAL = 1;
	private static final Dimension BUTTON_SIZE = new Dimension(20, 20);
	private JPanel content = new JPanel();
	private IconButton scrollUpButton = new IconButton(smallUpIcon);
	private IconButton scrollDownButton = new IconButton(smallDownIcon);
	private IconButton scrollLeftButton = new IconButton(smallBackIcon);
	private IconButton scrollRightButton = new IconButton(smallForwardIcon);
	private JViewport viewport = new JViewport();
	/**
	 * Starts at -1, which matches neither constant, so the first setOrientation call always passes
	 * its change check and installs a layout and a resize listener.
	 */
	private int orientation = -1;
	private ComponentListener horizontalLayoutListener = new HorizontalLayoutListener(this);
	private ComponentListener verticalLayoutListener = new VerticalLayoutListener(this);

	public ScrollableToolBar()
	{
		layoutComponents();
	}

	private void
	layoutComponents()
	{
		// Sets the vertical layout and resize listener before the content panel is placed in the
		// viewport, so they are in place from the start.
		setOrientation( VERTICAL );

		viewport.add( content );
		setLayout( new BorderLayout() );
		scrollUpButton.setVisible( false );
		scrollDownButton.setVisible( false );
		scrollLeftButton.setVisible( false );
		scrollRightButton.setVisible( false );
		scrollUpButton.setPreferredSize( BUTTON_SIZE );
		scrollDownButton.setPreferredSize( BUTTON_SIZE );
		scrollLeftButton.setPreferredSize( BUTTON_SIZE );
		scrollRightButton.setPreferredSize( BUTTON_SIZE );
		scrollUpButton.addActionListener( new ScrollUpListener( this ) );
		scrollDownButton.addActionListener( new ScrollDownListener( this ) );
		scrollLeftButton.addActionListener( new ScrollLeftListener( this ) );
		scrollRightButton.addActionListener( new ScrollRightListener( this ) );

		// Uses super.add because this class's own add overloads redirect into the content panel.
		super.add( scrollUpButton, BorderLayout.NORTH );
		super.add( viewport, BorderLayout.CENTER );
		super.add( scrollDownButton, BorderLayout.SOUTH );
		super.add( scrollLeftButton, BorderLayout.WEST);
		super.add( scrollRightButton, BorderLayout.EAST );
	}

	public void
	setOrientation( int orientation )
	{
		if( this.orientation != orientation )
		{
			this.orientation = orientation;

			if( this.orientation == HORIZONTAL )
			{
				content.setLayout( new BoxLayout(content, BoxLayout.X_AXIS) );
				// Keeps exactly one resize listener registered; removing a listener that was never
				// added has no effect.
				removeComponentListener( verticalLayoutListener );
				addComponentListener( horizontalLayoutListener );
			}
			else
			{
				content.setLayout( new BoxLayout(content, BoxLayout.Y_AXIS) );
				removeComponentListener( horizontalLayoutListener );
				addComponentListener( verticalLayoutListener );
			}

			// Relays out the content immediately so component positions match the new axis before
			// any scroll step reads them.
			content.doLayout();
		}
	}

	public int
	getOrientation()
	{
		return orientation;
	}

	public void
	scrollUp()
	{
		Point currentPosition = viewport.getViewPosition();

		if( orientation == VERTICAL )
		{
			//1. Find the first top hidden component
			if( currentPosition.y > 0 )
			{
				Component[] comps = content.getComponents();
				// Searches from the last component backward for the first one whose top lies above
				// the view's top. For example, with items at y 0, 20 and 40 and the view at y 30,
				// it stops at 20 and scrolls there.
				for( int i = comps.length - 1; i >= 0; i-- )
				{
					if( comps[i].getY() < currentPosition.y )
					{
						viewport.setViewPosition( new Point(0, comps[i].getY()) );
						updateVerticalButtons();
						return;
					}
				}

				// No component starts above the view, so the view snaps to the very top.
				viewport.setViewPosition( new Point(0, 0) );
			}
		}

		updateVerticalButtons();
	}

	public void
	scrollDown()
	{
		Rectangle currentPosition = viewport.getViewRect();
		int diff = currentPosition.y + currentPosition.height;

		if( orientation == VERTICAL )
		{

			if( diff < content.getSize().height )
			{
				//1. Find the first visble bottom hidden component
				Component[] comps = content.getComponents();

				for( int i = 0; i < comps.length; i++ )
				{
					// Picks the first component whose bottom lies below the view's bottom edge and
					// aligns that bottom with the view's bottom. For example, with the view at y
					// 0, height 50, and 20-high items at 0, 20 and 40, the item at 40 ends at 60,
					// so the view moves to 60 - 50 = 10.
					if( (comps[i].getY() + comps[i].getHeight()) > diff )
					{
						viewport.setViewPosition( new Point(0, comps[i].getY() + comps[i].getHeight() - currentPosition.height) );
						updateVerticalButtons();
						return;
					}
				}

				// Falls back to aligning the view's bottom with the content's bottom.
				viewport.setViewPosition( new Point(0, content.getHeight() - currentPosition.height) );
			}
		}

		updateVerticalButtons();
	}

	public void
	scrollLeft()
	{
		Point currentPosition = viewport.getViewPosition();

		if( orientation == HORIZONTAL )
		{
			//1. Find the first left hidden component
			if( currentPosition.x > 0 )
			{
				Component[] comps = content.getComponents();
				for( int i = comps.length - 1; i >= 0; i-- )
				{
					// This is the horizontal form of scrollUp, jumping to the nearest component
					// whose left edge lies before the view's left edge.
					if( comps[i].getX() < currentPosition.x )
					{
						viewport.setViewPosition( new Point(comps[i].getX(), 0) );
						updateHorizontalButtons();
						return;
					}
				}

				viewport.setViewPosition( new Point(0, 0) );
			}
		}

		updateHorizontalButtons();
	}

	public void
	scrollRight()
	{
		Rectangle currentPosition = viewport.getViewRect();
		int diff = currentPosition.x + currentPosition.width;

		if( orientation == HORIZONTAL )
		{
			if( diff < content.getSize().width )
			{
				//1. Find the first visible right hidden component
				Component[] comps = content.getComponents();
				for( int i = 0; i < comps.length; i++ )
				{
					// This is the horizontal form of scrollDown, aligning the right edge of the
					// first component that passes the view with the view's right edge.
					if( (comps[i].getX() + comps[i].getWidth()) > diff )
					{
						viewport.setViewPosition( new Point(comps[i].getX() + comps[i].getWidth() - currentPosition.width, 0) );
						updateHorizontalButtons();
						return;
					}
				}

				viewport.setViewPosition( new Point((content.getWidth() - currentPosition.width), 0) );
			}
		}

		updateHorizontalButtons();
	}

	public void
	updateScrollButtons()
	{
		// Any orientation other than the two constants leaves the buttons unchanged.
		if( orientation == VERTICAL )
		{
			updateVerticalScroll();
		}
		else if( orientation == HORIZONTAL )
		{
			updateHorizontalScroll();
		}
	}

	final void
	updateHorizontalScroll()
	{
		Dimension d = this.getSize();
		Dimension t = content.getPreferredSize();

		// When the panel is narrower than the content's preferred width, both horizontal buttons
		// are shown and their enabled state is set. Otherwise they are hidden and the view is
		// reset to the start.
		if( d.width < t.width )
		{
			scrollLeftButton.setVisible( true );
			scrollRightButton.setVisible( true );
			updateHorizontalButtons();
		}
		else
		{
			scrollLeftButton.setVisible( false );
			scrollRightButton.setVisible( false );
			viewport.setViewPosition( new Point(0, 0) );
		}

		// The vertical buttons are always hidden in horizontal mode, whatever their previous
		// state.
		scrollUpButton.setVisible( false );
		scrollDownButton.setVisible( false );
	}

	final void
	updateVerticalScroll()
	{
		Dimension d = this.getSize();
		// The preferred height is compared here, as the horizontal check compares the preferred
		// width.
		Dimension t = content.getPreferredSize();

		if( d.height < t.height )
		{
			scrollUpButton.setVisible( true );
			scrollDownButton.setVisible( true );
			updateVerticalButtons();
		}
		else
		{
			scrollUpButton.setVisible( false );
			scrollDownButton.setVisible( false );
			viewport.setViewPosition( new Point(0, 0) );
		}

		// The horizontal buttons are always hidden in vertical mode.
		scrollLeftButton.setVisible( false );
		scrollRightButton.setVisible( false );
	}

	private void
	updateHorizontalButtons()
	{
		Rectangle currentPosition = viewport.getViewRect();
		// Left is enabled once the view has moved from the start. Right stays enabled while the
		// view's far edge is short of the preferred content width.
		scrollLeftButton.setEnabled( currentPosition.x > 0 );

		int diff = currentPosition.x + currentPosition.width;
		scrollRightButton.setEnabled( diff < content.getPreferredSize().width );
	}

	private void
	updateVerticalButtons()
	{
		Rectangle currentPosition = viewport.getViewRect();
		scrollUpButton.setEnabled( currentPosition.y > 0 );

		int diff = currentPosition.y + currentPosition.height;
		// Down stays enabled while the view's bottom edge lies above the content panel's current
		// height.
		scrollDownButton.setEnabled( diff < content.getSize().height );
	}

	public void
	addSeparator()
	{
		content.add( new JToolBar.Separator() );
	}

	public Dimension
	getPreferredSize()
	{
		// Reports the content's preferred size, so a parent layout that can honour it sizes this
		// panel to show every item without scrolling.
		return content.getPreferredSize();
	}

	public Component
	add( Component comp )
	{
		// Returns whatever the content panel's add returns, after the scroll buttons have been
		// updated for the new item.
		Component c = content.add( comp );
		updateScrollButtons();
		return c;
	}

	public Component
	add( String name, Component comp )
	{
		Component c = content.add( name, comp );
		updateScrollButtons();
		return c;
	}

	public Component
	add( Component comp, int index )
	{
		Component c = content.add( comp, index );
		updateScrollButtons();
		return c;
	}

	public void
	add( Component comp, Object constraints )
	{
		content.add( comp, constraints );
		updateScrollButtons();
	}

	public void
	add( Component comp, Object constraints, int index )
	{
		content.add( comp, constraints, index );
		updateScrollButtons();
	}

	public void
	add( PopupMenu popup )
	{
		content.add( popup );
		updateScrollButtons();
	}

	public void
	setPanelBackground( Color color )
	{
		// Both backgrounds are set because the content panel covers the viewport area with its own
		// background.
		super.setBackground( color );
		content.setBackground( color );
	}
}
