package app.dock;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import app.ui.laf.ThemedComponent;
import app.ui.laf.ToolbarBorder;
import ui.layout.ModeLayout;
import app.ui.listeners.ContainerListener;

/**
 * An abstraction to present a category of <code>ToolbarButton</code>s
 * 
 */
public class CategoryPanel extends ThemedComponent {
	
	/* Declare a series of component states */
	/** MAXIMIZE_STATE */
	public static final String MAXIMIZE_STATE = "MAXIMIZE";
	/** MAXIMIZING_STATE */
	public static final String MAXIMIZING_STATE = "MAXIMIZING";
	/** NORMAL_STATE */
	public static final String NORMAL_STATE = "NORMAL";
	/** NORMALIZING_STATE */
	public static final String NORMALIZING_STATE = "NORMALIZING";
	/** MINIMIZE_STATE */
	public static final String MINIMIZE_STATE = "MINIMIZE";
	/** MINIMIZING_STATE */
	public static final String MINIMIZING_STATE = "MINIMIZING";
	/** PROP_STATE */
	public static final String STATE_PROPERTY = "PROP_STATE";
	/* Define layout properties */
	/** HORIZONTAL_GAP */
	private static final int HORIZONTAL_GAP = 3;
	/** VERTICAL_GAP */
	protected static final int VERTICAL_GAP = 5;

	/* Declare the default background color */
	private static Color defaultBackground = null;
	/* Declare the alternate background color */
	private static Color alternateBackground = new Color(229, 229, 229);
	/* Declare the highlight color */
	private static Color highlightColor = Color.WHITE;
	/* Declare the disabled color */
	private static Color disabledColor = new Color(229, 229, 229);

	/** owner */
	private ToolbarPanel owner;
	/** header */
	private TitleBarButton header = new TitleBarButton(this);
	/** items */
	private Vector<ToolbarButton> items = new Vector<ToolbarButton>();
	/** key */
	private String key = String.valueOf(hashCode());
	/** state */
	private String state = NORMAL_STATE;
	/** pendingState */
	private String pendingState = state;
	/** caption */
	private String caption;
	/** listeners */
	private Vector<ContainerListener> listeners = new Vector<ContainerListener>();
	/** stateChanging */
	private boolean stateChanging = false;

	/**
	 * Creates a <code>CategoryPanel</code> with specified ribbon
	 * 
	 * @param ribbon
	 */
	public CategoryPanel(CategoryPane ribbon) {
		// The ribbon's own scroll pane panel becomes the owner, so getRibbon() resolves back
		// through that panel's scroll pane.
		configure(ribbon, ribbon.getScrollPane().getPanel());
	}

	/**
	 * Creates a <code>CategoryPanel</code> for a specified owner tab
	 * 
	 * @param owner
	 * @param tab
	 */
	public CategoryPanel(ToolbarPanel owner, MenuEntry tab) {
		// Owner and settings are bound before applyConfig so header icons load from the owner's
		// theme before text and icon are applied.
		configure(owner.getSettings(), owner);
		// initializes the object's data
		applyConfig(tab);
		// yes, hidden by default
		setVisible(false);
	}

	/**
	 * This method configures an object after the constructor is called
	 * 
	 * @param ribbon
	 * @param owner
	 */
	private void configure(CategoryPane ribbon, ToolbarPanel owner) {
		// setOwner loads header icons through owner.getOwner().getRibbon(), so the owner must
		// already be attached to a scroll pane with a ribbon.
		setOwner(owner);
		// not opaque by default
		setBackground(getDefaultBackground());

		// Only the classic style adds the header as a child and pins it in the layout; the sleek
		// style leaves the header out of the component tree.
		if (ribbon.isClassic()) {
			// sets colors on button
			setHeaderForeground(getHighlightColor());
			// Top and bottom gradient colours are taken from the class-wide settings when the
			// panel is built; later changes to those statics do not reach existing headers.
			setHeaderAccent(getDisabledColor());
			// set the border
			setBorder(new ToolbarBorder());

			// The header is marked fixed so the layout treats it apart from the flowing buttons;
			// it must be added as a child as well.
			ModeLayout ml = new ModeLayout(HORIZONTAL_GAP, VERTICAL_GAP);
			ml.setFixedComponent(getHeader());
			add(getHeader());
			// set the layout
			setLayout(ml);
		} else {
			// uses this border by default
			setBorder(new EmptyBorder(2, 0, 2, 0));
			// returns a new layout by default
			ModeLayout ml = new ModeLayout(HORIZONTAL_GAP, 0);
			// Sleek mode starts in the sleek layout with a one-pixel horizontal offset and no
			// vertical gap.
			ml.setLayoutMode("SLEEK_LAYOUT");
			ml.setHorizontalOffset(1);
			// set the layout for the object
			setLayout(ml);
		}
	}

	/**
	 * Sets the class-wide default background setting
	 * 
	 * @param color
	 */
	public static void setDefaultBackground(Color color) {
		// Class-wide: affects only panels configured afterwards. A null value makes new panels
		// non-opaque through setBackground.
		defaultBackground = color;
	}

	/**
	 * Gets the class-wide default background setting
	 * 
	 * @return Color
	 */
	public static Color getDefaultBackground() {
		// Null until set, which leaves panels transparent.
		return defaultBackground;
	}

	/**
	 * Sets the class-wide alternate background setting
	 * 
	 * @param color
	 */
	public static void setAlternateBackground(Color color) {
		alternateBackground = color;
	}

	/**
	 * Gets the class-wide alternate background setting
	 * 
	 * @return Color
	 */
	public static Color getAlternateBackground() {
		return alternateBackground;
	}

	/**
	 * Sets highlight color setting used by category headers
	 * 
	 * @param newValue
	 */
	public static void setHighlightColor(Color newValue) {
		highlightColor = newValue;
	}

	/**
	 * Gets highlight color setting used by category headers
	 * 
	 * @return Color
	 */
	public static Color getHighlightColor() {
		return highlightColor;
	}

	/**
	 * Sets disabled color setting used by category headers
	 * 
	 * @param newValue
	 */
	public static void setDisabledColor(Color newValue) {
		disabledColor = newValue;
	}

	/**
	 * Gets disabled color setting used by category headers
	 * 
	 * @return Color
	 */
	public static Color getDisabledColor() {
		return disabledColor;
	}

	/**
	 * Gets the <code>TitleBarButton</code> that displays the group header label
	 * 
	 * @return TitleBarButton
	 */
	public TitleBarButton getHeader() {
		return header;
	}

	/**
	 * Sets the description of the category
	 * 
	 * @param newValue
	 */
	public void setHeaderText(String newValue) {
		getHeader().setTitle(newValue);
	}

	/**
	 * Gets the description of the category
	 * 
	 * @return String
	 */
	public String getHeaderText() {
		return getHeader().getTitle();
	}

	/**
	 * Gets the string associated with the menu item
	 * 
	 * @return String
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * Sets the icon to display in the header as a visual helper
	 * 
	 * @param icon
	 */
	public void setHeaderIcon(Icon icon) {
		getHeader().setLabelIcon(icon);
	}

	/**
	 * Gets the icon used in the header as a visual helper
	 * 
	 * @return Icon
	 */
	public Icon getHeaderIcon() {
		return getHeader().getLabelIcon();
	}

	/**
	 * Enables or disables the component
	 * 
	 * @param enabled
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// The header and every registered button follow the panel's enabled flag.
		super.setEnabled(enabled);
		// updates the enable state of the header button
		getHeader().setEnabled(enabled);
		// iterate map of buttons
		Iterator<ToolbarButton> iter = itemIterator();
		while (iter.hasNext())
			iter.next().setEnabled(enabled);
	}

	/**
	 * Gets the total number of buttons registered with this tool task
	 * 
	 * @return int
	 */
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Gets the index in the visual order for the specified item
	 * 
	 * @param button
	 * @return int
	 */
	public int displayIndexOf(ToolbarButton button) {
		// get the ribbon
		CategoryPane ribbon = getRibbon();
		// if there is one, then
		if (ribbon != null && ribbon.getGroupMode().equals("EXPAND_GROUP")) {
			// counts the components laid out before the button
			ArrayList<JComponent> list = new ArrayList<JComponent>();
			// In group-expand mode a button's display index is the number of components that
			// earlier buttons contribute, not its position in items.
			Iterator<ToolbarButton> iter = itemIterator();
			while (iter.hasNext()) {
				ToolbarButton item = iter.next();
				// If the button is not registered, this counts the components of all buttons.
				if (item == button)
					break;
				// Each earlier button may add several components, so the index can exceed the item
				// position.
				item.collectComponents(list);
			}
			// Example: items A, B, C with A adding 2 components and B adding 1 gives C a display
			// index of 3.
			return list.size();
		} else
			// handles the simple case
			return indexOfItem(button);
	}

	/**
	 * Gets the index of the specified item in this category
	 * 
	 * @param button
	 * @return int
	 */
	public int indexOfItem(ToolbarButton button) {
		// Returns -1 when the button is not in this category.
		return items.indexOf(button);
	}

	/**
	 * Gets the component at the specified index
	 * 
	 * @param index
	 * @return ToolbarButton
	 */
	public ToolbarButton getItem(int index) {
		return items.get(index);
	}

	/**
	 * Inserts the specified toolbar button at the given index
	 * 
	 * @param button
	 * @param index
	 */
	public void insertItem(ToolbarButton button, int index) {
		// A button already here, or already owned by another parent, is ignored silently. An
		// out-of-range index throws from insertElementAt.
		if (!items.contains(button) && button.getParentObject() == null) {
			// resets the host
			button.setParentGroup(this);
			// adds the component
			items.insertElementAt(button, index);
			// raises an event
			notifyItemAdded(button, index);
		}
	}

	/**
	 * Appends the specified toolbar button to the end of this tool task.
	 * 
	 * @param button
	 */
	public void addItem(ToolbarButton button) {
		// Same duplicate and foreign-parent guard as insertItem; the index reported is the new
		// last position.
		if (!items.contains(button) && button.getParentObject() == null) {
			// resets the host
			button.setParentGroup(this);
			// adds the component
			items.add(button);
			// raises an event
			notifyItemAdded(button, indexOfItem(button));
		}
	}

	/**
	 * Removes the component at the given zero-based index
	 * 
	 * @param index
	 * @return ToolbarButton
	 */
	public ToolbarButton removeItemAt(int index) {
		// make it null by default
		ToolbarButton button = null;
		// is it in range?
		if (index >= 0 && index < getItemCount()) {
			// then obtain the component
			button = items.remove(index);
			// reset the host
			button.setParentGroup(null);
			// raises an event
			notifyItemRemoved(button, index);
		}
		// return the result
		return button;
	}

	/**
	 * Removes the button as a component of this panel
	 * 
	 * @param button
	 * @return boolean
	 */
	public boolean removeItem(ToolbarButton button) {
		// The index is read before removal because it can no longer be found afterwards; -1 is
		// reported only if removal also fails.
		int index = indexOfItem(button);
		// remove the button
		boolean result = items.remove(button);
		// if removed, then
		if (result) {
			// reset the host
			button.setParentGroup(null);
			// raises an event
			notifyItemRemoved(button, index);
		}
		// return the result
		return result;
	}

	/**
	 * Returns an iterator as a collection of <code>ToolbarButton</code>s
	 * 
	 * @return Iterator
	 */
	public Iterator<ToolbarButton> itemIterator() {
		return items.iterator();
	}

	/**
	 * Gets the identifier assigned to this category
	 * 
	 * @return String
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Sets the identifier assigned to this category
	 * 
	 * @param newValue
	 */
	public void setKey(String newValue) {
		key = newValue;
	}

	/**
	 * An overridden method that checks if the component is visible
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isVisible() {
		// Delegates to the base flag so subclasses can override isComponentVisible without
		// recursion.
		return isComponentVisible();
	}

	/**
	 * Checks if the component is visible
	 * 
	 * @return boolean
	 */
	public boolean isComponentVisible() {
		return super.isVisible();
	}

	/**
	 * Sets the visibility of the component
	 * 
	 * @param value
	 */
	@Override
	public void setVisible(boolean value) {
		// get the management object
		CategoryPane ribbon = getRibbon();
		// declare the properties
		String[] oldIds = null;
		// Declared but never assigned.
		String[] oldExpandedIds = null;
		// test for null
		if (ribbon != null) {
			// obtains the old values to fire
			oldIds = ribbon.getCategoryIds();
		}

		// checks the current flag
		boolean flag = isComponentVisible();
		// updates the property
		super.setVisible(value);
		// transitions from <i>false</i> to <i>true</i>?
		if (!flag && value)
			setState(NORMALIZING_STATE);
		// updates the visibility
		notifyVisibilityChange(flag, value);
		// ready to fire new values?
		if (ribbon != null)
			// raises an event
			ribbon.firePropertyChange("PROP_SHOW_CATEGORY_IDS",
					oldIds, ribbon.getCategoryIds());
	}

	/**
	 * Adds a <code>ContainerListener</code> to this object
	 * 
	 * @param listener
	 */
	public void addListener(ContainerListener listener) {
		// Duplicates are ignored; null can be added and is skipped when events are dispatched.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/**
	 * Removes a <code>ContainerListener</code> from this object
	 * 
	 * @param listener
	 * @return boolean
	 */
	public boolean removeListener(ContainerListener listener) {
		return listeners.remove(listener);
	}

	/**
	 * Dispatches an event to notify of content changes
	 * 
	 * @param button
	 *            the interactive component
	 * @param oldValue
	 *            the previous value of the source
	 * @param newValue
	 *            the new value of the source
	 */
	protected void notifyHeaderChange(TitleBarButton button,
			String oldValue, String newValue) {
		// match?
		if (header == button) {
			// stores a reference to the listener vector
			Vector<ContainerListener> v = listeners;
			// loop through the entire collection
			for (ContainerListener listener : v) {
				// Only events for this panel's own header are forwarded; any other button is
				// ignored.
				if (listener != null)
					// signals the listener with the event
					listener.onPropertyChanged(this, oldValue, newValue);
			}
		}
	}

	/**
	 * Dispatches an event to notify of visibility changes
	 * 
	 * @param oldValue
	 * @param newValue
	 */
	protected void notifyVisibilityChange(boolean oldValue, boolean newValue) {
		// loop through all objects
		for (ContainerListener listener : listeners) {
			if (listener != null)
				// signal the listener
				listener.onFlagChanged(this, oldValue, newValue);
		}
	}

	/**
	 * Dispatches an event to notify the group when items are added
	 * 
	 * @param button
	 *            the new button added
	 * @param index
	 *            the index of the added button
	 */
	protected void notifyItemAdded(ToolbarButton button, int index) {
		// is there a view ready?
		if (getRibbon() != null)
			// registers the button with the ribbon
			getRibbon().addButtonComponent(button.getButton(), button);
		// same button is registered?
		if (items.contains(button)) {
			// search through all the listeners
			for (ContainerListener listener : listeners) {
				// Listeners are told only if the button is still present, so a listener that
				// removed it during ribbon registration suppresses the event.
				if (listener != null)
					// signal the listener
					listener.onChildInserted(this, button, index);
			}
		}
	}

	/**
	 * Dispatches an event to notify the group when items are removed
	 * 
	 * @param button
	 *            the new button removed
	 * @param index
	 *            the index of the removed button
	 */
	protected void notifyItemRemoved(ToolbarButton button, int index) {
		// is there a view ready?
		if (getRibbon() != null)
			// passes the button to the ribbon
			getRibbon().addButton(button.getButton());
		// same button is removed?
		if (!items.contains(button)) {
			// loop through all the listeners
			for (ContainerListener listener : listeners) {
				// Mirrors notifyItemAdded: listeners run only while the button is absent.
				if (listener != null)
					// signal the listener
					listener.onChildRemoved(this, button, index);
			}
		}
	}

	/**
	 * Creates the new dimensions required to lay out the container
	 * 
	 * @return int
	 */
	protected int getPreferredWidth() {
		// returns the size of the preferred layout
		return (int) getLayout().preferredLayoutSize(this).getWidth();
	}

	/**
	 * Sets the background color for the header
	 * 
	 * @param color
	 */
	public void setHeaderBackground(Color color) {
		getHeader().setBackground(color);
	}

	/**
	 * Sets the primary color for the header
	 * 
	 * @param color
	 */
	public void setHeaderForeground(Color color) {
		getHeader().setGradientTop(color);
	}

	/**
	 * Sets the secondary color for the header
	 * 
	 * @param color
	 */
	public void setHeaderAccent(Color color) {
		getHeader().setGradientBottom(color);
	}

	/**
	 * Adds an action listener to the header
	 * 
	 * @param listener
	 */
	protected void addHeaderActionListener(ActionListener listener) {
		getHeader().setActionListener(listener);
	}

	/**
	 * Updates the state of the category
	 */
	public void updateState() {
		// A maximized panel keeps its pending state unchanged.
		if (getState().equals(MAXIMIZE_STATE))
			return;
		else if (getState().equals(NORMAL_STATE))
			pendingState = NORMALIZING_STATE;
		else if (getState().equals(MINIMIZE_STATE))
			pendingState = MINIMIZING_STATE;
	}

	/**
	 * Applies the pending state
	 */
	public void applyPendingState() {
		// The changing flag is raised only for the duration of setState so code reacting to state
		// events can tell an applied pending change apart.
		setStateChanging(true);
		setState(pendingState);
		setStateChanging(false);
	}

	/**
	 * Sets the status of the state changing state
	 * 
	 * @param flag
	 */
	protected void setStateChanging(boolean flag) {
		stateChanging = flag;
	}

	/**
	 * Checks if the tool is changing state
	 * 
	 * @return boolean
	 */
	protected boolean isStateChanging() {
		return checkStateChanging();
	}

	/**
	 * Checks if the tool item is changing state
	 * 
	 * @return boolean
	 */
	protected boolean checkStateChanging() {
		return stateChanging;
	}

	/**
	 * Sets the state of the category
	 * 
	 * @param value
	 */
	public void setState(String value) {
		// update the state
		updateState();
		// gets the object for this item
		CategoryPane ribbon = getRibbon();
		// declare the properties
		String[] oldIds = null;
		String[] ids = null;
		// test for null
		if (ribbon != null) {
			// obtains the old values to fire
			oldIds = ribbon.getNormalCategoryIds();
		}

		// gets the current state
		String oldState = getState();
		// update the value
		if (value.equals(CategoryPanel.MAXIMIZE_STATE))
			state = value;
		else if (value.equals(CategoryPanel.NORMAL_STATE)) {
			// updateState runs first, so the pending state reflects the state before this change,
			// not the new value.
			state = value;
		} else if (value.equals(CategoryPanel.MINIMIZE_STATE))
			state = value;
		else if (value.equals(CategoryPanel.MINIMIZING_STATE))
			state = value;
		else if (value.equals(CategoryPanel.NORMALIZING_STATE))
			state = value;
		else if (value.equals(CategoryPanel.MAXIMIZING_STATE))
			state = value;
		// updates the header
		getHeader().setState(state);
		// gets the new state
		String newState = getState();
		// test for null
		if (ribbon != null) {
			// obtains the new values to fire
			ids = ribbon.getNormalCategoryIds();
			// fires a new ids to view
			ribbon.firePropertyChange("PROP_EXPAND_CATEGORY_IDS",
					oldIds, ids);
		}

		// is the old state equal to maximize and also the new state?
		if (oldState.equals(MAXIMIZE_STATE)
				&& newState.equals(MAXIMIZE_STATE))
			oldState = MAXIMIZING_STATE;
		// notify the listener
		firePropertyChange(STATE_PROPERTY, oldState, newState);
	}

	/**
	 * Gets the current state
	 * 
	 * @return String
	 */
	protected String getState() {
		return state;
	}

	/**
	 * Sets the owner of the panel
	 * 
	 * @param owner
	 */
	protected void setOwner(ToolbarPanel owner) {
		// Buttons are refreshed after the owner changes; with a null owner header icons are not
		// reloaded.
		this.owner = owner;
		// get the theme
		if (owner != null)
			// gets the style
			getHeader().loadIcons(
					owner.getOwner().getRibbon().getTheme());
		// iterate map of buttons
		Iterator<ToolbarButton> iter = itemIterator();
		while (iter.hasNext())
			iter.next().refresh();
	}

	/**
	 * Gets the owner of the panel
	 * 
	 * @return ToolbarPanel
	 */
	protected ToolbarPanel getOwner() {
		return owner;
	}

	/**
	 * Sets the background of this object
	 * 
	 * @param bg
	 */
	@Override
	public void setBackground(Color bg) {
		// make the object opaque
		setOpaque(bg != null);
		// call base code
		super.setBackground(bg);
		// iterate map of buttons
		Iterator<ToolbarButton> iter = itemIterator();
		while (iter.hasNext())
			// update the background
			iter.next().setBackground(bg);
	}

	/**
	 * Paints the component
	 * 
	 * @param g
	 */
	@Override
	public void paint(Graphics g) {
		// gets the current object
		CategoryPane ribbon = getRibbon();
		// are we in sleek mode?
		boolean sleek = ribbon != null && ribbon.isSleek();
		// are we changing state?
		if ((getState().equals(CategoryPanel.MAXIMIZING_STATE) || getState()
				.equals(CategoryPanel.NORMALIZING_STATE) || getState()
				.equals(CategoryPanel.MINIMIZING_STATE)) && !sleek) {
			// only paint the header
			getHeader().paint(g);
			// paint the border now
			paintBorder(g);
		} else
			// draw the panel normally
			super.paint(g);
	}

	/**
	 * Clears previous information
	 */
	public void clearHeaderState() {
		// update state
		getHeader().updateIcon();
		// iterate map of buttons
		Iterator<ToolbarButton> iter = itemIterator();
		while (iter.hasNext())
			iter.next().refreshIcon();
	}

	/**
	 * Restores a previous information
	 */
	public void restoreHeaderState() {
		// update state
		getHeader().onReset();
		// iterate map of buttons
		Iterator<ToolbarButton> iter = itemIterator();
		while (iter.hasNext())
			// restore state
			iter.next().onDetach();
	}

	/**
	 * Recalculates all items for the container
	 */
	public void relayout() {
		// only if needed
		if (!getState().equals(MAXIMIZING_STATE)
				&& !getState().equals(NORMALIZING_STATE)
				&& !getState().equals(MINIMIZING_STATE)) {
			// recreate all visible components
			rebuildChildren();
			// refresh header
			getHeader().refresh();
			// iterate map of buttons
			Iterator<ToolbarButton> iter = itemIterator();
			while (iter.hasNext())
				iter.next().refresh();
			// update the size of buttons
			updateLayout();
		}
	}

	/**
	 * Refreshes the children
	 */
	public void rebuildChildren() {
		// declare the list
		ArrayList<JComponent> list = new ArrayList<JComponent>();
		// is classical?
		if (getRibbon().isClassic())
			// includes the header
			list.add(getHeader());
		// iterate map of buttons
		Iterator<ToolbarButton> iter = itemIterator();
		// Desired child order is the header first in classic mode, then each button's components
		// in item order.
		while (iter.hasNext())
			iter.next().collectComponents(list);
		// declare the index
		int index = 0;
		// calculate the list's size
		while (!list.isEmpty()) {
			// gets the first one
			JComponent comp = list.remove(0);
			// Children are reordered in place instead of removed all at once, keeping components
			// already in position untouched.
			if (getComponentCount() > index) {
				// remove then add moves a component already present at another index; adding
				// removes it from any other parent anyway.
				if (getComponent(index) != comp) {
					remove(comp);
					add(comp, index);
				}
			} else
				add(comp, index);
			// advance
			index++;
		}
		// remove all other components
		while (getComponentCount() > index)
			// removes the components by index
			remove(index);
	}

	/**
	 * Starts its animation cycle
	 */
	public void beginHeaderAnimation() {
		// The header's text is updated when an animation cycle begins.
		getHeader().updateText();
	}

	/**
	 * Ends its animation cycle
	 */
	public void endHeaderAnimation() {
		// The header's icon is applied when an animation cycle ends.
		getHeader().applyIcon();
	}

	/**
	 * Updates the size of its components
	 */
	public void updateLayout() {
		// is in a valid state?
		if (getRibbon() == null)
			return;
		// update the header
		getHeader().updateSize();
		// iterate map of buttons
		Iterator<ToolbarButton> iter = itemIterator();
		// Sizes of the header and all buttons are updated before the layout mode is chosen, since
		// preferred height depends on them.
		while (iter.hasNext())
			iter.next().updateSize();
		// gets the layout object
		ModeLayout ml;
		// gets the value of this item
		int pref_height;
		// are we changing mode?
		if (getState().equals(MINIMIZE_STATE)) {
			// sets the minimum mode
			((ModeLayout) getLayout())
					.setLayoutMode("MINIMIZE_LAYOUT");
		} else if (getRibbon().getDisplayMode().equals("LIST_MODE"))
			((ModeLayout) getLayout()).setLayoutMode("LIST_LAYOUT");
		else if (getRibbon().isClassic())
			((ModeLayout) getLayout()).setLayoutMode("FLOW_LAYOUT");
		else
			// sets the big modes
			((ModeLayout) getLayout()).setLayoutMode("SLEEK_LAYOUT");

		// revalidate only once
		SwingUtilities.invokeLater(new LayoutTask(this));
		// get the layout
		ml = (ModeLayout) getLayout();
		// gets the dimension of the preferred layout
		pref_height = (int) ml.preferredLayoutSize(this).getHeight();
		// represents a stable state?
		if (getState().equals(MINIMIZE_STATE)
				|| getState().equals(NORMAL_STATE)
				|| getState().equals(MAXIMIZE_STATE)) {
			// set both the size and the preferred size
			setSize(getRibbon().getWidth(), pref_height);
			// Stable states fix both size and preferred size to the ribbon width; during
			// transitions only the preferred size changes so the animation controls the actual
			// size.
			setPreferredSize(getSize());
		} else
			// adjusts the panel size
			setPreferredSize(new Dimension(getRibbon().getWidth(),
					pref_height));
	}

	/**
	 * Initializes the object after applying configurations
	 * 
	 * @param entry
	 */
	protected void applyConfig(MenuEntry entry) {
		// set the key
		setKey(entry.getTitle());
		// set the text
		setHeaderText(entry.getDescription());
		// set the caption
		caption = entry.getActionCommand();
		// update property
		setHeaderIcon(entry.getIcon());
	}

	/**
	 * Gets the associated ribbon with this object
	 * 
	 * @return CategoryPane
	 */
	public CategoryPane getRibbon() {
		// Null whenever the owner chain is incomplete; callers must check, except rebuildChildren
		// which assumes a ribbon.
		return ribbonOf(this);
	}

	/**
	 * Gets the associated ribbon for the specified panel
	 * 
	 * @param panel
	 * @return CategoryPane
	 */
	protected static CategoryPane ribbonOf(CategoryPanel panel) {
		// is it null?
		if (panel != null) {
			// get the owner
			ToolbarPanel panel_model = panel.getOwner();
			// is it not null?
			if (panel_model != null) {
				// get the parent
				RibbonScrollPane model = panel_model.getOwner();
				// is it not null?
				if (model != null)
					// gets the associated ribbon
					return model.getRibbon();
			}
		}
		// default behavior
		return null;
	}

	/**
	 * Creates a layout information object
	 * 
	 * @return MenuEntry
	 */
	public MenuEntry createLayoutInfo() {
		// pass object
		return new DockItemDescriptor(this);
	}
}
