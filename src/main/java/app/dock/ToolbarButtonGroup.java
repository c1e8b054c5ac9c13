/*
 * A toolbar entry that holds several ToolbarButtons and presents one of them, the selected button,
 * on its own main button. Beside it sits a small toggle control that opens a popup menu of the
 * other visible members. Action, mouse and state-model calls are forwarded to the selected member,
 * with the event source switched to that member's button. Adding or removing members updates the
 * host pane, the shared listeners and the selection. Depending on the host's group mode, members
 * either show individually (EXPAND_GROUP) or collapse behind the main and toggle buttons, and
 * updateSize recomputes sizes whenever the display or group mode changes.
 */
package app.dock;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;

import app.ui.laf.HotkeyBinder;
import app.ui.laf.SmartLabel;
import app.ui.laf.ToolbarMenu;
import app.ui.listeners.InputListener;
import app.ui.listeners.ItemListener2;
import app.util.UiScale;

/**
 * A Group of ToolbarButton.
 */
public class ToolbarButtonGroup extends ToolbarButton {
	/**
	 * isSupportedLookAndFeel compares these entries with the current look and feel's getName() by
	 * exact, case-sensitive equality.
	 */
	protected static final String[] SUPPORTED_LOOK_AND_FEELS = {"CDE/Motif", "Windows"};
        
    /** The size of button in the group */
    public static final int BUTTON_SIZE = scale(12);

    /**
     * Scales a base pixel size through the shared UiScale instance; BUTTON_SIZE is computed with
     * it once, at class initialization, so later scale changes do not alter that constant.
     */
    private static int scale(int n) {
        return UiScale.getInstance().scale(n);
    }
    
    /**
     * Members in display and popup order; the indexes used by insertItem, removeButtonAt,
     * getButton(int) and the add and remove callbacks are positions in this list.
     */
    private Vector<ToolbarButton> buttons = new Vector();
    /**
     * Display and group modes last applied by updateSize; both start as null, so the first
     * updateSize call with a host takes the mode-change branch.
     */
    private String mode = null;
    private String layoutMode = null;
    private InputListener listener2;
    private ChangeListener changeListener;
    /**
     * The small control beside the main button; pressing it opens the popup, and its model is
     * mirrored with the main button's model in both directions.
     */
    private AbstractButton toggleButton = new SmartLabel();
    private ToolbarMenu popupMenu = null;
    /**
     * Fires showPopup once after 500 ms; stopPopupTimer cancels a pending firing.
     */
    final Timer popupTimer;
    public final CornerHandle controller;

    /**
     * The member whose icon, text, state model and actions the group presents; both setters accept
     * only null or a current member.
     */
    private ToolbarButton selectedButton;
    
    /**
     * Cancels one showPopup call; showPopup clears it again whether or not it showed anything.
     */
    boolean suppressPopup = false;

    /**
     * Field initializers have already run here, so the toggle exists before it gets its press
     * handler and both model-mirroring listeners, and setBackground reaches it.
     */
    public ToolbarButtonGroup() {
        setOpaque(true);
        setBackground(CategoryPanel.getDefaultBackground());
        getToggleButton().addMouseListener(new ToggleMousePressHandler(this));
        setLayout(layout);
        add(getToggleButton());
        getToggleButton().getModel().addChangeListener(new ButtonToMenuSync(this));
        getButton().getModel().addChangeListener(new MenuToButtonSync(this));

        // Created after the sync listeners; setRepeats(false) below makes each start fire only
        // once.
        popupTimer = new Timer(500, new PopupTimerListener(this));
        popupTimer.setRepeats(false);
        // The reset controller is bound to the main button, not to the toggle.
        controller = new ResetAction(this);
        controller.setComponent(getButton());
    }

    public static boolean isSupportedLookAndFeel() {
        String name = UIManager.getLookAndFeel().getName();

        // A linear scan; a name that matches no entry, even one differing only in case, gives
        // false.
        for (int i = 0; i < SUPPORTED_LOOK_AND_FEELS.length; i++) {
            if (SUPPORTED_LOOK_AND_FEELS[i].equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected ActionListener getActionListener() {
        // Created once and reused, because onButtonRemoved must remove the very instance that
        // showPopup attached to a member's menu item.
        if (actionListener == null) {
            actionListener = new MenuItemListener(this);
        }
        return actionListener;
    }

    /**
     * Does nothing in this class; subclasses may override it.
     */
    protected void onMenuHidden() {
    }


    /**
     * Binds a hotkey for the selected member using its group index and model, so a selected button
     * must exist when this runs.
     */
    private void bindHotkey() {
        ToolbarButton selected = getSelectedButton();
        HotkeyBinder binder = new HotkeyBinder();

        binder.bind(this, button, selected.getGroupIndex(),
            getHost(), selected, selected.getModel());
    }

    public ChangeListener getChangeListener() {
        // One shared instance, so selectButton can remove from the old selection's model exactly
        // the listener it added there.
        if (changeListener == null) {
            changeListener = new ChangeHandler(this);
        }
        return changeListener;
    }

    protected String getMode() {
        return mode;
    }

    protected String getLayoutMode() {
        return layoutMode;
    }

    public AbstractButton getToggleButton() {
        return toggleButton;
    }

    /**
     * Lets callers test for a popup without getPopupMenu creating one as a side effect.
     */
    public boolean hasNoPopupMenu() {
        return popupMenu == null;
    }

    protected JPopupMenu getPopupMenu() {
        // Built lazily, and the menu handler is attached only at creation, so it is registered
        // exactly once.
        if (popupMenu == null) {
            popupMenu = new ToolbarMenu();
            popupMenu.addPopupMenuListener(new PopupMenuHandler(this));
        }
        return popupMenu;
    }

    protected InputListener getListener2() {
        // One shared instance, added to each member in onButtonAdded; removeListener in
        // onButtonRemoved needs the same object to match.
        if (listener2 == null) {
            listener2 = new ButtonEventAdapter(this);
        }
        return listener2;
    }

    public ToolbarButton getSelectedButton() {
        return selectedButton;
    }

    /**
     * Updates the selection, icon and text only; unlike selectButton, it neither moves the change
     * listener, copies the enabled state nor activates anything in the host. A non-member argument
     * is ignored.
     */
    protected void setSelectedButton(ToolbarButton selected) {
        if (selected == null || buttons.contains(selected)) {
            selectedButton = selected;
            updateIcon();
            updateText();
        }
    }

    /**
     * Set selected button.
     *
     * @param selected the ToolbarButton to be selected
     */
    public void selectButton(ToolbarButton selected) {
        // Selecting the current selection again, or a non-null button that is not a member,
        // changes nothing.
        if (selectedButton != selected) {
            if (selected == null || buttons.contains(selected)) {
                if (selectedButton != null) {
                    // Moves the shared change listener from the old selection's model to the new
                    // one, so only the current selection's model reaches the group's handler.
                    selectedButton.getButton().getModel().removeChangeListener(getChangeListener());
                }
                selectedButton = selected;
                if (selected != null) {
                    selected.getButton().getModel().addChangeListener(getChangeListener());
                    // The main button takes on the new selection's enabled state.
                    getButton().setEnabled(selected.getButton().getModel().isEnabled());
                }
                updateIcon();
                updateText();

                // With a host, both halves are marked selected and the new selection is activated
                // in that host.
                if (getHost() != null) {
                    getButton().setSelected(true);
                    getToggleButton().setSelected(true);
                    selectedButton.activateInHost();
                }
            }
        }
    }

    @Override
    protected int getIndex() {
        // The group reports its selected member's group index as its own.
        return selectedButton.getGroupIndex();
    }

    @Override
    protected void setParentGroup(CategoryPanel c) {
        super.setParentGroup(c);

        // After attaching to the panel, every member is refreshed.
        Iterator it = getButtons();

        while (it.hasNext()) {
            ((ToolbarButton) it.next()).refresh();
        }
    }

    @Override
    protected void onActionPerformed(ActionEvent e) {
        // The event is given the selected member's button as its source before that member handles
        // it; unlike the mouse handlers, this changed source stays on the event.
        if (getSelectedButton() != null) {
            e.setSource(getSelectedButton().getButton());
            getSelectedButton().onActionPerformed(e);
        } else {
            super.onActionPerformed(e);
        }
        getButton().setSelected(getButton().isSelected());
    }

    @Override
    protected void fireAction(ActionEvent e) {
        // Clears the host's component selection first, delegates the action, then activates this
        // group in the host, so a host must be present.
        getHost().clearComponentSelection();
        if (getSelectedButton() != null) {
            getSelectedButton().fireAction(e);
        } else {
            super.fireAction(e);
        }
        activateInHost();
    }

    @Override
    protected void onMousePressed(MouseEvent e) {
        if (getSelectedButton() != null) {
            // The member sees its own button as the event source, and the finally block restores
            // the original source even if the member throws, so the superclass handler below gets
            // the event unchanged.
            Object oldSource = e.getSource();

            try {
                e.setSource(getSelectedButton().getButton());
                getSelectedButton().onMousePressed(e);
            } finally {
                e.setSource(oldSource);
            }
        }
        // A right-button press cancels any pending delayed popup.
        if(e.getButton() == MouseEvent.BUTTON3){
        	stopPopupTimer();
        }
        super.onMousePressed(e);
    }

    @Override
    protected void onMouseReleased(MouseEvent e) {
        // Same source swap and restore as in onMousePressed, so the superclass still sees the
        // original source.
        if (getSelectedButton() != null) {
            Object oldSource = e.getSource();

            try {
                e.setSource(getSelectedButton().getButton());
                getSelectedButton().onMouseReleased(e);
            } finally {
                e.setSource(oldSource);
            }
        }
        // The release is passed on to the superclass's release handler.
        super.onMouseReleased(e);
    }

    @Override
    public ToolItem2 getStateModel() {
        // With a selection, callers get that member's state model instead of the group's own.
        if (getSelectedButton() != null) {
            return getSelectedButton().getStateModel();
        }
        return super.getStateModel();
    }

    public int getButtonCount() {
        return buttons.size();
    }

    /**
     * Get the index of a button when it is expanded.
     *
     * @param item a button
     */
    public int indexOfExpanded(ToolbarButton item) {

        // In EXPAND_GROUP mode each member may contribute several components, so the index is the
        // number of components from all members before item. For example, if the first two members
        // contribute 1 and 2, the third member's index is 3. For a non-member the count covers
        // every member. In other modes it is the list position, -1 for a non-member.
        CategoryPane pane = getHost();

        if (pane != null && pane.getGroupMode().equals("EXPAND_GROUP")) {
            ArrayList<JComponent> cs = new ArrayList();

            Iterator it = getButtons();
            while (it.hasNext()) {
                ToolbarButton item2 = (ToolbarButton) it.next();

                if (item2 == item) {
                    break;
                }
                item2.collectComponents(cs);
            }
            return cs.size();
        } else {
            return buttons.indexOf(item);
        }
    }

    public int indexOf(ToolbarButton item) {
        return buttons.indexOf(item);
    }

    public ToolbarButton getButton(int index) {
        return buttons.get(index);
    }

    public void insertItem(final ToolbarButton item, int index) {
        // Groups cannot nest. A member already here, or one that already has a parent, is skipped
        // without error. Vector.insertElementAt requires index between 0 and the member count.
        if (item instanceof ToolbarButtonGroup) {
            throw new RuntimeException("ToolbarButtonGroup cannot conatin ToolbarButtonGroup");
        }
        if (!buttons.contains(item) && item.getParentObject() == null) {
            item.setParentToolbar(this);

            // Unlike addButton, inserting registers no keyboard shortcut.
            buttons.insertElementAt(item, index);
            onButtonAdded(item, index);
        }
    }

    /**
     * Add a button into the group
     * @param item the button
     */
    public void addButton(final ToolbarButton item) {
        if (item instanceof ToolbarButtonGroup) {
            throw new RuntimeException("ToolbarButtonGroup cannot conatin ToolbarButtonGroup");
        }
        if (!buttons.contains(item) && item.getParentObject() == null) {
            item.setParentToolbar(this);

            buttons.add(item);
            // The item was appended, so the index passed on is its last position; it is 0 only for
            // a first member, which therefore becomes selected.
            onButtonAdded(item, indexOf(item));

            // Integer.MIN_VALUE marks a button with no group index, so no hotkey is registered.
            // No hotkey is registered either while the group has no host.
            int itemIndex = item.getGroupIndex();
            CategoryPane host = getHost();
            if (itemIndex != Integer.MIN_VALUE && host != null) {
                // The host's handler maps the member's group index to a keystroke; if there is
                // one, it runs an ItemActionListener for this member whenever the window holding
                // this group has focus.
                KeyStroke item2 = host.getHandler().getKeyStroke(itemIndex);

                if (item2 != null) {
                    this.registerKeyboardAction(
                        new ItemActionListener(this, item), item2,
                        JComponent.WHEN_IN_FOCUSED_WINDOW);
                }
            }
        }
    }

    /**
     * Remove a Button at a given position from the group
     * @param index the index of the button
     */
    public ToolbarButton removeButtonAt(int index) {
        // An out-of-range index returns null and changes nothing.
        ToolbarButton result = null;

        if (index >= 0 && index < getButtonCount()) {
            result = buttons.remove(index);

            // The removed member is detached from its panel before the removal callback runs.
            result.setParentGroup(null);

            onButtonRemoved(result, index);
        }
        return result;
    }

    /**
     * Remove a given Button from the group
     * @param item the button
     */
    public boolean removeButton(ToolbarButton item) {
        // The index is read before removal, so onButtonRemoved gets the position the member had;
        // for a non-member it is -1 and nothing else happens.
        int index = indexOf(item);

        boolean result = buttons.remove(item);

        if (result) {
            item.setParentGroup(null);
            onButtonRemoved(item, index);
        }
        return result;
    }

    /**
     * Get all buttons in this group
     * @return the buttons
     */
    public Iterator<ToolbarButton> getButtons() {
        return buttons.iterator();
    }

    /**
     * The cast selects the InputListener overload; onButtonAdded and onButtonRemoved notify only
     * those registered listeners that are ItemListener2.
     */
    public void addListener(ItemListener2 e) {
        addListener((InputListener) e);
    }

    public boolean removeListener(ItemListener2 e) {
        return removeListener((InputListener) e);
    }

    @Override
    protected void notifyVisibilityChange(final boolean v, boolean v2) {
        super.notifyVisibilityChange(v, v2);
        getButton().setVisible(true);
        getToggleButton().setVisible(true);
    }

    /**
     * Registers the member's button with the host, subscribes the shared input listener, and
     * selects the member when it is at index 0. It then notifies ItemListener2 listeners only if
     * the member is actually in the list.
     */
    protected void onButtonAdded(ToolbarButton item, int index) {

        if (getHost() != null) {
            getHost().addButtonComponent(item.getButton(), item);
        }
        item.addListener(getListener2());
        if (index == 0) {
            setSelectedButton(item);
        }

        if (buttons.contains(item)) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                InputListener e = (InputListener) it.next();
                if (e instanceof ItemListener2) {
                    ((ItemListener2) e).onItemInserted(this, item, index);
                }
            }
        }
    }

    protected void onButtonRemoved(ToolbarButton item, int index) {
        // With a host, the removed member's button is passed to the host's addButton.
        if (getHost() != null) {
            getHost().addButton(item.getButton());
        }
        item.removeListener(getListener2());

        // Removing the selected button selects the new first one, or clears the selection when
        // no buttons remain. Any other removal keeps the selection.
        if (getSelectedButton() != null
            && getSelectedButton().equals(item)) {
            setSelectedButton(getButtonCount() > 0 ? getButton(0) : null);
        }
        // Detaches the shared action listener from the member's menu item, if it has one.
        if (!item.hasNoMenuItem()) {
            item.getMenuItem().removeActionListener(getActionListener());
        }

        // Listeners are told only once the member is really gone from the list.
        if (!buttons.contains(item)) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                InputListener e = (InputListener) it.next();
                if (e instanceof ItemListener2) {
                    ((ItemListener2) e).onItemRemoved(this, item, index);
                }
            }
        }
    }

    public void stopPopupTimer() {
        popupTimer.stop();
    }

    /**
     * Rebuilds the menu each time from every visible member except the selected one. The popup
     * height is the top and bottom insets plus each item's preferred height; for example, insets
     * of 2 and 2 with three items of 20 give 64.
     */
    protected void showPopup() {
        if (!suppressPopup && getButton().isShowing()) {

            JPopupMenu menu = getPopupMenu();
            int h = 0;
            Insets insets = menu.getInsets();
            h += insets.top + insets.bottom;

            menu.removeAll();

            Iterator it = getButtons();
            while (it.hasNext()) {
                ToolbarButton item = (ToolbarButton) it.next();
                if (item == getSelectedButton() || !item.isVisible()) {
                    continue;
                }
                // The shared action listener is attached only while hasNoMenuItem is true;
                // onButtonRemoved detaches it when the member leaves.
                if (item.hasNoMenuItem()) {
                    item.getMenuItem().addActionListener(getActionListener());
                }
                JMenuItem menuItem = item.getMenuItem();
                menu.add(menuItem);

                h += menuItem.getPreferredSize().height;
            }
            // The width is the menu layout's preferred width; in list view it grows to at least
            // the pane's width.
            Dimension v = menu.getLayout().preferredLayoutSize(menu);

            int summaryWidth = (int) v.getWidth();

            CategoryPane pane = getHost();
            if (pane != null && pane.isListView()) {
                summaryWidth = Math.max(pane.getWidth(), (int) v.getWidth());
            }

            AbstractButton button = getButton();
            // The button's location within its parent is added to the offset below or to the
            // right, and the sum is passed as coordinates relative to the button itself.
            Point pt = button.getLocation();

            if (pane == null || pane.isClassic()) {
                //pop up window show lower
                menu.show(getButton(), (int) pt.getX(), (int) pt.getY() + button.getHeight());
            } else {
                //pop up window show right
                menu.show(getButton(), (int) pt.getX() + button.getWidth(), (int) pt.getY());
            }
            // Set after show, replacing the popup's own size with the computed width and height.
            menu.setPopupSize(summaryWidth, h);
        }
        // Runs even when nothing was shown, so one suppression cancels exactly one call.
        suppressPopup = false;
    }

    public boolean isPopupShowing() {
        // Checks existence first, so asking never creates the menu.
        if (!hasNoPopupMenu()) {
            return getPopupMenu().isShowing();
        }
        return false;
    }

    @Override
    public void setBackground(Color c) {
        super.setBackground(c);
        // A call made before this class's field initializers run, such as one from a superclass
        // constructor, finds buttons still null and skips the member and toggle updates.
        if (buttons != null) {
        	Iterator it = getButtons();
        	while (it.hasNext()) {
        		((ToolbarButton) it.next()).setBackground(c);
        	}
        	// A null color leaves the toggle non-opaque, so the parent shows through it.
        	getToggleButton().setOpaque(c != null);
        	getToggleButton().setBackground(c);
        }
    }

    @Override
    public void setEnabled(boolean b) {
        // Passes the flag to every member, the toggle and, if it already exists, the popup menu.
        super.setEnabled(b);

        Iterator it = getButtons();
        while (it.hasNext()) {
            ((ToolbarButton) it.next()).setEnabled(b);
        }
        getToggleButton().setEnabled(b);

        if (!hasNoPopupMenu()) {
            getPopupMenu().setEnabled(b);
        }
    }

    @Override
    public void collectComponents(ArrayList<JComponent> buffer) {
        // Without a host or in EXPAND_GROUP mode the members add their own components and the
        // group adds none. Otherwise the group rebuilds its own children and adds its item
        // component as one entry.
        CategoryPane pane = getHost();

        boolean showGroup = pane == null
        || pane.getGroupMode().equals("EXPAND_GROUP");

        if (showGroup) {
            Iterator it = getButtons();
            while (it.hasNext()) {
                ((ToolbarButton) it.next()).collectComponents(buffer);
            }
        } else if (pane != null && !pane.isClassic()) {
            /*
             \--------\
             | button |
             ----------
             */
            if (getComponent(0) != getButton()) {
                // Adding at index 0 moves the main button to the front even if it is already a
                // child elsewhere, because Container.add re-parents the component.
                add(getButton(), 0);
            }
            // Every child after the main button is dropped, including the toggle, so non-classic
            // collapsed groups show only the main button.
            while (getComponentCount() > 1) {
                remove(1);
            }
            buffer.add(getItemComponent());
        } else {
            /*
             \-------------------\
             | button | toggle   |
             ---------------------
             */
            if (getComponent(0) != getButton()) {
                add(getButton(), 0);
            }
            // Classic view keeps exactly two children, the main button followed by the toggle.
            if (getComponent(1) != getToggleButton()) {
                add(getToggleButton(), 1);
            }
            while (getComponentCount() > 2) {
                remove(2);
            }

            buffer.add(getItemComponent());
        }
    }

    @Override
    public void onDeactivate() {
        // Members are deactivated before the group itself.
        Iterator it = getButtons();
        while (it.hasNext()) {
            ((ToolbarButton) it.next()).onDeactivate();
        }
        super.onDeactivate();
    }

    @Override
    public void onActivate() {
        // Members are activated before the group itself.
        Iterator it = getButtons();
        while (it.hasNext()) {
            ((ToolbarButton) it.next()).onActivate();
        }
        super.onActivate();
    }

    @Override
    public void refresh() {
        // Member buttons are visible only without a host or in EXPAND_GROUP mode; then the group's
        // text, icon and size are recomputed.
        CategoryPane pane = getHost();

        Iterator it = getButtons();
        boolean showGroup = pane == null
        || pane.getGroupMode().equals("EXPAND_GROUP");

        while (it.hasNext()) {
            ToolbarButton buttonItem = ((ToolbarButton) it.next());
            buttonItem.getButton().setVisible(showGroup);
            buttonItem.refresh();
        }

        updateText();
        updateIcon();
        updateSize();
    }

    @Override
    public void updateIcon() {
        // After the superclass sets the icons, the main button also takes the selected member's
        // disabled icon, so a disabled group still looks like its selection.
        super.updateIcon();

        ToolbarButton selected = getSelectedButton();
        if (selected != null) {
            getButton().setDisabledIcon(selected.getButton().getDisabledIcon());
        }
    }

    @Override
    public void updateSize() {
        // Does nothing without a host. On a mode change it records the new modes, swaps visibility
        // between the members and the group's own buttons, and calls itself again; that second
        // pass finds equal modes and sizes the components.
        CategoryPane pane = getHost();
        if (pane != null) {
            if (pane.isSleek()) {
                // In sleek view the toggle is removed from this container on every pass.
                remove(getToggleButton());
            }
            String newMode = pane.getDisplayMode();
            String newLayoutMode = pane.getGroupMode();
            // toolMode is true for every display mode except TOOL_MODE and selects the wide,
            // left-aligned sizing.
            boolean toolMode = !newMode.equals("TOOL_MODE");
            boolean showGroup = newLayoutMode.equals("EXPAND_GROUP");
            boolean hideGroup = !showGroup;

            if (!newMode.equals(getMode()) || !newLayoutMode.equals(getLayoutMode())) {
                mode = newMode;
                layoutMode = newLayoutMode;

                Iterator it = getButtons();
                while (it.hasNext()) {
                    ToolbarButton buttonItem = ((ToolbarButton) it.next());
                    buttonItem.getButton().setVisible(showGroup);
                }
                getButton().setVisible(hideGroup);
                getToggleButton().setVisible(hideGroup);

                updateSize();
            } else { //same mode
                // Every height starts at ICON_SIZE, and the toggle is always BUTTON_SIZE wide.
                int h = ICON_SIZE;

                getToggleButton().setSize(BUTTON_SIZE, h);
                getToggleButton().setPreferredSize(getToggleButton().getSize());

                if (toolMode) {
                    // List sizing adds LIST_GAP to the height and stretches the main button across
                    // the pane, minus BUTTON_SIZE in classic view to leave room for the toggle;
                    // for example, pane width 200 and BUTTON_SIZE 12 give 188.
                    h += LIST_GAP;
                    if (hideGroup) {
                        layout.setLayoutMode("FLOW_LAYOUT");
                    } else {
                        layout.setLayoutMode("LIST_LAYOUT");
                    }
                    if (pane.isClassic()) {
                        getButton().setSize(pane.getWidth() - BUTTON_SIZE, h);
                    } else {
                        getButton().setSize(pane.getWidth(), h);
                    }
                    getButton().setHorizontalAlignment(SwingConstants.LEFT);
                } else {
                    // In TOOL_MODE the main button is an h by h square with centred content.
                    layout.setLayoutMode("FLOW_LAYOUT");
                    getButton().setSize(h, h);
                    getButton().setHorizontalAlignment(SwingConstants.CENTER);
                }
                getButton().setPreferredSize(getButton().getSize());
                getToggleButton().setSize(BUTTON_SIZE, h);
                getToggleButton().setPreferredSize(getToggleButton().getSize());

                // Expanded groups use the layout's preferred size, with the width taken from the
                // parent panel in list sizing. Collapsed classic groups are h + BUTTON_SIZE wide
                // to hold both buttons, and other collapsed groups are square.
                if (showGroup) {
                    Dimension v = layout.preferredLayoutSize(this);
                    int w = (int) v.getWidth();
                    h = (int) v.getHeight();
                    if (toolMode) {
                        w = getParentGroup().getWidth();
                    }
                    setSize(w, h);
                } else if (pane.isClassic()) {
                    setSize(h + BUTTON_SIZE, h);
                } else {
                    setSize(h, h);
                }
                // The preferred size is set to the new size, and the children are laid out at
                // once.
                setPreferredSize(getSize());
                layout.layoutContainer(this);
            }
        }
    }
}
