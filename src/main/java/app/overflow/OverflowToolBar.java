package app.overflow;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import app.altalix.IconLoader;
import app.skin.ThemedButton;
import app2.theme.ThemeUtil;
import app.icons.IconButton;

/**
 * A tool bar that supports collapsing items into an overflow menu
 */
public class OverflowToolBar extends JToolBar
{
	/** The items being displayed */
	private OverflowAction[] items = null;

	/** Contains the items except for the overflow button */
	private JPanel panel = new JPanel();

	/** The overflow button */
	private JButton overflowButton = null;

	/** The array index of the first overflow action */
	private int overflowStart = -1;

	/**
	 * Creates an OverflowToolBar with no items and a horizontal orientation
	 */
	public OverflowToolBar()
	{
		initLayout();
	}

	/**
	 * Creates an OverflowToolBar with no items and the specified orientation.
	 * The orientation can be one of HORIZONTAL or VERTICAL.
	 */
	public OverflowToolBar(int orientation)
	{
		super(orientation);
		initLayout();
	}

	/**
	 * Creates an OverflowToolBar with the specified items and a horizontal orientation
	 */
	public OverflowToolBar(OverflowAction[] items)
	{
		initLayout();
		setItems(items);
	}

	/**
	 * Creates an OverflowToolBar with the specified items and orientation.
	 * The orientation can be one of HORIZONTAL or VERTICAL.
	 */
	public OverflowToolBar(int orientation, OverflowAction[] items)
	{
		super(orientation);
		initLayout();
		setItems(items);
	}

	/**
	 * Initializes the layout of the components that make up the tool bar.
	 *
	 */
	private void initLayout()
	{
		// The panel runs along the tool bar, so the items stay in one row or column.
		panel.setLayout(new BoxLayout(panel, (getOrientation() == HORIZONTAL ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS)));
		overflowButton = createOverflowButton();

		add(panel);
		// The overflow button is added after the panel, so it comes at the end of the row.
		add(overflowButton);

		// the item resize listener
		addComponentListener(new ToolBarResizeListener(this));
	}

	/**
	 * The array is copied, so later changes to the caller's array do not change the tool bar. A
	 * null array throws NullPointerException.
	 */
	public void setItems(OverflowAction[] items)
	{
		// Create a copy of the supplied array
		this.items = new OverflowAction[items.length];
		for (int i = 0; i < this.items.length; i++) this.items[i] = items[i];

		// Create a button for each action and add them all
		panel.removeAll();
		for (int i = 0; i < this.items.length; i++)
		{
			JButton button = createButton(this.items[i]);
			panel.add(button);
		}

		// The preferred length is zero and the cross size is the panel's, so any length fits the
		// layout and updateOverflow hides what does not fit.
		doLayout();

		// we want the preferred size to just include panel NOT buttons.
		if (getOrientation() == HORIZONTAL)
		{
			setPreferredSize(new Dimension(0, panel.getPreferredSize().height));
		}
		else if (getOrientation() == VERTICAL)
		{
			setPreferredSize(new Dimension(panel.getPreferredSize().width, 0));
		}
		// The minimum size matches the preferred size, so the layout can shrink the tool bar to a
		// length of zero.
		setMinimumSize(getPreferredSize());

		// A bar not laid out yet has no width; its first resize hides what does not fit.
		if (getOrientation() == HORIZONTAL && getWidth() > 0)
		{
			updateOverflow();
		}
	}

	public void setOrientation(int orientation)
	{
		super.setOrientation(orientation);

		// JToolBar's constructor calls this before the fields are set, so panel and overflowButton
		// may still be null here.
		if (panel != null)
		{
			panel.setLayout(new BoxLayout(panel, (getOrientation() == HORIZONTAL ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS)));
			panel.doLayout();
		}

		if (overflowButton != null)
		{
			overflowButton.setIcon((getOrientation() == HORIZONTAL ? IconLoader.load("icons/toolbar/SmallDown.gif") : IconLoader.load("icons/toolbar/SmallForward.gif")));

			// we want the preferred size to just include panel NOT buttons.
			if (orientation == HORIZONTAL)
			{
				setPreferredSize(new Dimension(0, panel.getPreferredSize().height));
			}
			else if (orientation == VERTICAL)
			{
				setPreferredSize(new Dimension(panel.getPreferredSize().width, 0));
			}
			setMinimumSize(getPreferredSize());
		}
	}

	/**
	 * Called by the ToolBarResizeListener. Hides the items that do not fit
	 * and shows the overflow button when any item is hidden.
	 */
	final void updateOverflow()
	{
		// The width we have to play with
		int width = getWidth();

		// The panel preferred width
		int panelWidth = panel.getPreferredSize().width;

		// -1 means every item fits and the overflow button is hidden.
		overflowStart = -1;

		Component[] components = panel.getComponents();
		int total = 0;
		// Items are tested in order using their preferred widths. Once one crosses the limit, later
		// ones are also likely to be hidden, but a narrower item after it can still show.
		for (int i = 0; i < components.length; i++)
		{
			total = total + components[i].getPreferredSize().width;
			// Room is kept for the overflow button even while it is hidden. Example: width 200 and
			// button 20 give a limit of 180, so items of 50 each hide from the fourth onward.
			if (total > width-overflowButton.getPreferredSize().width)
			{
				components[i].setVisible(false);
				if (overflowStart == -1)
				{
					overflowStart = i;
				}
			}
			else
			{
				components[i].setVisible(true);
			}
		}

		overflowButton.setVisible(overflowStart != -1);
		overflowButton.doLayout();

		// we want the preferred size to just include panel NOT buttons.
		if (getOrientation() == HORIZONTAL)
		{
			setPreferredSize(new Dimension(0, panel.getPreferredSize().height));
		}
		else if (getOrientation() == VERTICAL)
		{
			setPreferredSize(new Dimension(panel.getPreferredSize().width, 0));
		}
		setMinimumSize(getPreferredSize());
	}

	/**
	 * Does nothing, so vertical tool bars never hide items.
	 */
	final void relayoutVertical()
	{
	}

	/**
	 * Called by the OverflowActionListener. Shows a popup menu with the items
	 * that do not fit in the tool bar.
	 */
	final void showOverflowMenu()
	{
		if (overflowStart == -1) return; // no need

		JPopupMenu menu = new JPopupMenu();

		// The menu lists every item from the first hidden one to the end, including any shown
		// again after it.
		for (int i = overflowStart; i < items.length; i++)
		{
			menu.add(createMenuItem(items[i]));
		}

		if (getOrientation() == HORIZONTAL)
		{
			// The menu's right edge lines up with the button's right edge, below the button.
			menu.doLayout();
			menu.show(overflowButton, overflowButton.getWidth()-menu.getPreferredSize().width, overflowButton.getHeight());
		}
		else
		{
			// A vertical tool bar opens the menu to the right of the button.
			menu.show(overflowButton, overflowButton.getWidth(), 0);
		}
	}

	/**
	 * Builds and returns a menu item from the supplied action
	 *
	 * @param action The action to create a menu item from
	 * @return The created menu item
	 */
	private JMenuItem createMenuItem(OverflowAction action)
	{
		JMenuItem item = new JMenuItem();
		item.setText(action.getText());
		item.setIcon(action.getIcon());
		item.setToolTipText(action.getToolTip());
		item.addActionListener(new ItemActionListener(this, action));

		return item;
	}

	private JButton createButton(OverflowAction action)
	{
		JButton button = null;
		if (ThemeUtil.isThemed())
		{
			button = new ThemedButton();
		}
		else
		{
			button = new IconButton();
		}

		button.setIcon(action.getIcon());
		button.setToolTipText(action.getToolTip());
		button.addActionListener(new ButtonActionListener(this, action));
		// Fixing the maximum and minimum size to the preferred size stops BoxLayout from
		// stretching or shrinking the button.
		button.setMaximumSize(button.getPreferredSize());
		button.setMinimumSize(button.getPreferredSize());

		return button;
	}

	private JButton createOverflowButton()
	{
		JButton button = null;
		if (ThemeUtil.isThemed())
		{
			button = new ThemedButton();
		}
		else
		{
			button = new IconButton();
		}

		button.setIcon((getOrientation() == HORIZONTAL ? IconLoader.load("icons/toolbar/SmallDown.gif") : IconLoader.load("icons/toolbar/SmallForward.gif")));
		button.setToolTipText("Show other items");
		button.addActionListener(new OverflowActionListener(this));
		button.setMaximumSize(button.getPreferredSize());
		button.setMinimumSize(button.getPreferredSize());

		return button;
	}
}
