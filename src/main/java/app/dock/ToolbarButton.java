/*
 * A dock item holding one themed button, plus a menu item made on request, whose text, icon,
 * tooltip, visibility, enabled state and size come from a ToolItem2 state model and the hosting
 * CategoryPane. setStateModel registers a ModelListener, so model changes call updateText,
 * updateIcon and updateSize back here, and refresh runs all three. Button events reach this class
 * through the small forwarder classes and go on to registered InputListeners only when their
 * source is this button. The host is found by walking parent links through nested buttons up to a
 * CategoryPanel, so sizing and button text wait until a parent is set.
 */
package app.dock;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

import app.i18n.LanguageManager;
import app.util.UiScale;
import app.ui.laf.HotkeyBinder;
import app.ui.laf.KeyBinding;
import app.ui.laf.ThemedComponent;
import app.ui.laf.ToolbarItemButton;
import ui.layout.ModeLayout;
import app.ui.listeners.InputListener;
import app.ui.listeners.LabelListener;

/**
 * A dock item wrapping one button, plus a menu item built lazily on first request, kept in step
 * with a ToolItem2.
 */
@SuppressWarnings("serial")
public class ToolbarButton extends ThemedComponent implements MouseListener {

    /**
     * Binds the key binding model to the button once this component is added to a displayable
     * container, using the current group index and host. updateText binds again with the same
     * arguments on each text update.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        new HotkeyBinder().bind(button, button, groupIndex, getHost(), this, model);
    }

    /**
     * Integer.MIN_VALUE until setGroupIndex is called; passed to HotkeyBinder as this item's
     * index, also through getIndex.
     */
    private int groupIndex = Integer.MIN_VALUE;

    public void setGroupIndex(int index) {
        groupIndex = index;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    /**
     * Key binding handed to HotkeyBinder; null until setModel is called.
     */
    private KeyBinding model = null;

    public KeyBinding getModel() {
        return model;
    }

    public void setModel(KeyBinding model2) {
        model = model2;
    }

    /**
     * Base edge length in pixels, scaled once when the class loads. In tool mode the button is a
     * square of this size.
     */
    public static final int ICON_SIZE = UiScale.getInstance().scale(22);

    /**
     * Extra row height in list mode: if scale returns its input unchanged, a list row is 22 + 2 =
     * 24 pixels high.
     */
    public static final int LIST_GAP = UiScale.getInstance().scale(2);
    /**
     * updateSize switches this layout between list and flow modes and also uses it directly to
     * size this component.
     */
    protected final ModeLayout layout = new ModeLayout(0, 0);
    /**
     * Holds either a CategoryPanel or a ToolbarButtonGroup, set through setParentGroup or
     * setParentToolbar. findHost and findParentGroup walk these links.
     */
    private JComponent parent;
    /**
     * Source of label, command and icon. The on-change notifiers drop events coming from any other
     * ToolItem2.
     */
    private ToolItem2 stateModel = null;
    /**
     * Created lazily by getActionListener and attached only to the menu item.
     */
    protected ActionListener actionListener;
    /**
     * Created once, so the instance removed from an old model is the same one that was added to
     * it.
     */
    private LabelListener listener;
    /**
     * addListener keeps this list free of duplicates, and the notifiers skip null entries.
     */
    protected Vector<InputListener> listeners = new Vector<InputListener>();

    /**
     * Fully qualified because it shares this class's simple name; constructed with a reference to
     * this item.
     */
    protected app.ui.laf.ToolbarButton button = new app.ui.laf.ToolbarButton(this);

    /**
     * Null until getMenuItem is first called. Setters test hasNoMenuItem first, so updating state
     * never creates the menu item as a side effect.
     */
    protected JMenuItem menuItem = null;

    public ToolbarButton() {
        setOpaque(true);
        setBackground(CategoryPanel.getDefaultBackground());
        setLayout(layout);
        add(getButton());
        // Constructing a DropTarget throws HeadlessException when no display is available, and the
        // button then accepts no drops.
        try {
            // dropping onto the button clicks it
            getButton().setDropTarget(new DropTarget(getButton(), new DropHandler(this))
            );
        } catch (HeadlessException e) {
        }
        // One tracker watches both the button's mouse events and its actions: mouse press and
        // release drive its state, and any button action resets it.
        PressReleaseListener listener = new PressReleaseListener(this);
        getButton().addMouseListener(listener);
        getButton().addActionListener(listener);
        getButton().addActionListener(new ActionForwarder(this));
        getButton().addMouseListener(new MouseForwarder(this));
    }

    /**
     * The ClickDelegate is made once and reused, so the menu item shares a single listener.
     */
    protected ActionListener getActionListener() {
        if (actionListener == null) {
            actionListener = new ClickDelegate(this);
        }
        return actionListener;
    }

    /**
     * Null when the parent chain does not reach a CategoryPanel.
     */
    public CategoryPane getHost() {
        return findHost(this);
    }

    /**
     *
     * @param item The item to find its host.
     * @return The item host.
     */
    protected static CategoryPane findHost(ToolbarButton item) {
        // Walks up through nested ToolbarButton parents until a CategoryPanel appears and then
        // returns that panel's ribbon; a null parent at any level gives null. Example: a button
        // inside a button inside panel P returns P.getRibbon().
        CategoryPanel group = null;
        while (group == null && item != null) {
            Object obj = item.getParentObject();
            if (obj == null) {
                return null;
            } else if (obj instanceof ToolbarButton) {
                item = (ToolbarButton) obj;
            } else if (obj instanceof CategoryPanel) {
                group = (CategoryPanel) obj;
            }
        }
        if (group != null) {
            return group.getRibbon();
        }
        return null;
    }

    public CategoryPanel getParentGroup() {
        return findParentGroup(this);
    }

    /**
     * Same walk as findHost, but returns the CategoryPanel itself.
     */
    protected static CategoryPanel findParentGroup(ToolbarButton item) {
        CategoryPanel group = null;
        while (group == null && item != null) {
            Object obj = item.getParentObject();
            if (obj == null) {
                return null;
            } else if (obj instanceof ToolbarButton) {
                item = (ToolbarButton) obj;
            } else if (obj instanceof CategoryPanel) {
                group = (CategoryPanel) obj;
            }
        }
        if (group != null) {
            return group;
        }
        return null;
    }

    /**
     * Component that collectComponents stores; here it is this item itself.
     */
    protected JComponent getItemComponent() {
        return this;
    }

    public AbstractButton getButton() {
        return button;
    }

    /**
     * Lets callers update the menu item only if it already exists, without forcing its creation.
     */
    public boolean hasNoMenuItem() {
        return menuItem == null;
    }

    /**
     * On the first call, builds the menu item, wires it to the shared ClickDelegate and pushes the
     * current background and model state into it.
     */
    public JMenuItem getMenuItem() {
        if (menuItem == null) {
            menuItem = new ToolbarItemButton(this);
            menuItem.addActionListener(getActionListener());
            // Re-applies the current background now that hasNoMenuItem is false, so the menu item
            // gets the same color and opacity as the button.
            setBackground(getBackground());
            refresh();
        }
        return menuItem;
    }

    protected LabelListener getListener() {
        if (listener == null) {
            listener = new ModelListener(this);
        }
        return listener;
    }

    /**
     * Moves the ModelListener from the old model to the new one, refreshes the display, then
     * reports the old and new models to input listeners. Null is allowed on either side.
     */
    public void setStateModel(ToolItem2 model1) {
        ToolItem2 old = getStateModel();
        if (old != null) {
            old.removeListener(getListener());
        }
        stateModel = model1;
        if (model1 != null) {
            model1.addListener(getListener());
        }
        refresh();
        onSelectionChanged(old, model1);
    }

    public ToolItem2 getStateModel() {
        return stateModel;
    }

    public boolean isVisible() {
        return isShownInternal();
    }

    public boolean isShownInternal() {
        return super.isVisible();
    }

    /**
     * The old flag is captured before it changes, so notifyVisibilityChange can report the
     * transition. It runs even when the value stays the same.
     */
    public void setVisible(boolean toShow) {
        final boolean oldVal = isShownInternal();
        super.setVisible(toShow);
        notifyVisibilityChange(oldVal, toShow);
    }

    /**
     * Keeps the button and any existing menu item enabled in step with this item.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getButton().setEnabled(enabled);
        if (!hasNoMenuItem()) {
            getMenuItem().setEnabled(enabled);
        }
    }

    /**
     * Both methods need a host, because getHost's result is used without a null check.
     */
    public void activateInHost() {
        getHost().selectComponent(this);
    }

    public void deactivateInHost() {
        getHost().deselectComponent(this);
    }

    /**
     * Adding the same listener twice has no effect; removeListener reports whether the listener
     * was present.
     */
    public void addListener(InputListener listener1) {
        if (!listeners.contains(listener1)) {
            listeners.add(listener1);
        }
    }

    public boolean removeListener(InputListener listener1) {
        return listeners.remove(listener1);
    }

    /**
     * Called by setStateModel after refresh, so listeners see the new text and icon already
     * applied.
     */
    protected void onSelectionChanged(ToolItem2 old, ToolItem2 current) {
        for (InputListener inputListener : listeners) {
            if (inputListener != null) {
                inputListener.onSelectionChanged(this, old, current);
            }
        }
    }

    /**
     * Forwards only events from the current model, so events from a model that has been replaced
     * are dropped.
     */
    protected void onIconChanged(ToolItem2 source, Icon old, Icon current) {
        if (getStateModel() == source) {
            for (InputListener inputListener : listeners) {
                if (inputListener != null) {
                    inputListener.onIconChanged(this, source, old, current);
                }
            }
        }
    }

    /**
     * Same current-model filter, fired for each label change after the text and size are updated.
     */
    protected void onTextChanged(ToolItem2 source, String old, String current) {
        if (getStateModel() == source) {
            for (InputListener inputListener : listeners) {
                if (inputListener != null) {
                    inputListener.onTextChanged(this, source, old, current);
                }
            }
        }
    }

    /**
     * Fired for label edits, which do not refresh the button first.
     */
    protected void onTextCommitted(ToolItem2 source, String old, String current) {
        if (getStateModel() == source) {
            for (InputListener inputListener : listeners) {
                if (inputListener != null) {
                    inputListener.onTextCommitted(this, source, old, current);
                }
            }
        }
    }

    /**
     * Ignores events whose source is not this button. fireAction sets the source to the button
     * first, so menu clicks pass this check.
     */
    protected void onActionPerformed(ActionEvent e) {
        if (e.getSource() == getButton()) {
            for (InputListener inputListener : listeners) {
                if (inputListener != null) {
                    inputListener.onActionPerformed(this, e);
                }
            }
        }
    }

    /**
     * Same source filter as onActionPerformed, here and in onMouseReleased.
     */
    protected void onMousePressed(MouseEvent e) {
        if (e.getSource() == getButton()) {
            for (InputListener inputListener : listeners) {
                if (inputListener != null) {
                    inputListener.onMousePressed(this, e);
                }
            }
        }
    }

    protected void onMouseReleased(MouseEvent e) {
        if (e.getSource() == getButton()) {
            for (InputListener inputListener : listeners) {
                if (inputListener != null) {
                    inputListener.onMouseReleased(this, e);
                }
            }
        }
    }

    /**
     * Updates the child components first, then notifies input listeners, then has the host
     * recompute its scroll sizes. Without a host the last step is skipped.
     */
    protected void notifyVisibilityChange(boolean oldVal, boolean newVal) {
        getButton().setVisible(newVal);
        if (!hasNoMenuItem()) {
            getMenuItem().setVisible(newVal);
        }
        for (InputListener inputListener : listeners) {
            if (inputListener != null) {
                inputListener.onStateChanged(this, oldVal, newVal);
            }
        }
        CategoryPane ribbon = getHost();
        if (ribbon != null) {
            ribbon.updateScrollSizes();
        }
    }

    /**
     * Re-targets the caller's event at the button and runs every button action listener directly,
     * including the press tracker and ActionForwarder, so a menu click behaves like a button
     * click. After that, the item is selected in its host.
     */
    protected void fireAction(ActionEvent evnt) {
        evnt.setSource(getButton());
        ActionListener[] listenrs = getButton().getActionListeners();
        for (int i = 0; i < listenrs.length; i++) {
            listenrs[i].actionPerformed(evnt);
        }
        activateInHost();
    }

    /**
     * Accepts null to detach. A disabled panel disables this item, but an enabled panel does not
     * re-enable it.
     */
    protected void setParentGroup(CategoryPanel panel) {
        parent = panel;
        if (panel != null) {
            if (!panel.isEnabled()) {
                setEnabled(false);
            }
            refresh();
        }
    }

    /**
     * Same as setParentGroup, except that tg must not be null.
     */
    protected void setParentToolbar(ToolbarButtonGroup tg) {
        parent = tg;
        if (!tg.isEnabled()) {
            setEnabled(false);
        }
        refresh();
    }

    public Object getParentObject() {
        return parent;
    }

    /**
     * Each cast assumes the matching kind of parent; the other kind throws ClassCastException.
     */
    protected CategoryPanel getParentContainer() {
        return (CategoryPanel) getParentObject();
    }

    protected ToolbarButtonGroup getParentToolbar() {
        return (ToolbarButtonGroup) getParentObject();
    }

    /**
     * A null color makes this item, the button and any menu item transparent instead of filling
     * them with a default.
     */
    public void setBackground(Color bg) {
        setOpaque(bg != null);
        super.setBackground(bg);
        getButton().setOpaque(bg != null);
        getButton().setBackground(bg);
        if (!hasNoMenuItem()) {
            getMenuItem().setOpaque(bg != null);
            getMenuItem().setBackground(bg);
        }
    }

    /**
     * Adds this item's component to the caller's list.
     */
    public void collectComponents(ArrayList<JComponent> store) {
        store.add(getItemComponent());
    }

    public void refreshIcon() {
        updateIcon();
    }

    public void onDetach() {
    }

    /** Hooks run when the host pane activates or deactivates its buttons; a group passes them on. */
    public void onActivate() {
    }

    public void onDeactivate() {
    }

    /**
     * Text and icon are applied before the size is computed.
     */
    public void refresh() {
        updateText();
        updateIcon();
        updateSize();
    }

    /**
     * A null model clears the icon on the button and on any menu item.
     */
    public void updateIcon() {
        Icon icon = null;
        if (getStateModel() != null) {
            icon = getStateModel().getIcon();
        }
        getButton().setIcon(icon);
        if (!hasNoMenuItem()) {
            getMenuItem().setIcon(icon);
        }
    }
    /**
     * When true, updateText keeps only the text between the html tags of the command and marks the
     * tooltip as rich.
     */
    private boolean stripHtml = false;
    private static final String HTML_OPEN = "<html>";
    private static final String HTML_CLOSE = "</html>";
    private static final String HTML_PATTERN_TEXT = "<html>(.*)</html>";

    protected final void setStripHtml(boolean b) {
        stripHtml = b;
    }
    /**
     * Unanchored: for "x<html>a</html>y", find() matches and group 1 is "a", so the command
     * becomes "a" and the text around the tags is dropped.
     */
    private static final Pattern HTML_PATTERN = Pattern.compile(HTML_PATTERN_TEXT);
    private static final int TEXT_GROUP = 1;
    private static final int NO_INDEX = -1;

    /**
     * Does nothing without a model. The button text is the model label, set only when a host
     * exists. The tooltip is built from the model command and falls back to the untranslated label
     * when the command is null or empty.
     */
    public void updateText() {
        String text2 = null;
        if (getStateModel() != null) {
            String t = getStateModel().getLabel();
            AbstractButton button2 = getButton();
            CategoryPane ribbon = getHost();
            // only if a ribbon is set
            if (ribbon != null) {
                button2.setText(t);
            }
            boolean richToolTip = false;
            text2 = t;
            String cmd = getStateModel().getCommand();
            if (cmd != null && cmd.length() > 0) {
                if (stripHtml) {
                    Matcher m = HTML_PATTERN.matcher(cmd);
                    if (m.find()) {
                        int s = m.start(TEXT_GROUP);
                        int e = m.end(TEXT_GROUP);
                        cmd = cmd.substring(s, e);
                        richToolTip = true;
                    }
                }
                String text = cmd;
                if (ribbon != null) {
                    if (!ribbon.isSleek() && ribbon.isListView()) {
                        // In non-sleek list view the command's first letter is capitalized, so
                        // "open file" becomes "Open file".
                        char ch = text.charAt(0);
                        if (Character.isLetter(ch) && !Character.isUpperCase(ch)) {
                            text = new StringBuffer().append(Character.toUpperCase(ch)).append(text.substring(1)).toString();
                        }
                    } else if (t != null && t.length() > 0) {
                        text = new StringBuffer().append(t).append(" - ").append(text).toString();
                    }
                }
                // The composed text is translated, not just the command.
                text2 = LanguageManager.getInstance().translate(text);
            }
            // Stripped html is wrapped back around the translated text. With no host,
            // "<html>a</html>" becomes "<html>" + translate("a") + "</html>".
            if (richToolTip) {
                text2 = wrapHtml(text2);
            }
            button.setRichToolTip(richToolTip);
            button.setToolTipText(text2);
            // Rebinds on each text update, using the host as it is currently found.
            new HotkeyBinder().bind(button, button, getIndex(), ribbon, this, model);

            if (!hasNoMenuItem()) {
                getMenuItem().setText(t);
            }
            // Runs on every text update; any earlier registration is removed first, so enter and
            // exit handlers fire once.
            button.removeMouseListener(this);
            button.addMouseListener(this);
        }
    }

    private static String wrapHtml(String t) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(HTML_OPEN);
        buffer.append(t);
        buffer.append(HTML_CLOSE);
        return buffer.toString();
    }

    protected int getIndex() {
        return groupIndex;
    }

    /**
     * Does nothing without a host. List mode gives the button the parent group's full width and a
     * row height of ICON_SIZE + LIST_GAP, with content aligned left. Tool mode makes the button a
     * centered square of ICON_SIZE. Any other mode leaves the button's size unchanged.
     */
    public void updateSize() {
        CategoryPane host = getHost();
        if (host != null) {
            int size = ICON_SIZE;
            if (host.getDisplayMode().equals("LIST_MODE")) {
                size += LIST_GAP;
                layout.setLayoutMode("LIST_LAYOUT");
                getButton().setSize(getParentGroup().getWidth(), size);
                getButton().setHorizontalAlignment(SwingConstants.LEFT);
            } else if (host.getDisplayMode().equals("TOOL_MODE")) {
                layout.setLayoutMode("FLOW_LAYOUT");
                getButton().setSize(size, size);
                getButton().setHorizontalAlignment(SwingConstants.CENTER);
            }
            // The preferred size copies the size just set, so the layout keeps it.
            getButton().setPreferredSize(getButton().getSize());
            // In collapse group mode, checks whether the parent panel holds any button group,
            // stopping at the first one found.
            boolean containsGroup = false;
            Object obj = getParentObject();
            if (obj instanceof CategoryPanel) {
                if (host.getGroupMode().equals("COLLABSE_GROUP")) {
                    Iterator<ToolbarButton> it = ((CategoryPanel) obj).itemIterator();
                    while (!containsGroup && it.hasNext()) {
                        containsGroup |= it.next() instanceof ToolbarButtonGroup;
                    }
                }
            }
            // Without a group, this item takes the layout's preferred size. With one, it becomes a
            // square of the row size, widened by BUTTON_SIZE in classic hosts: in tool mode at
            // scale 1, that gives width 22 + BUTTON_SIZE and height 22.
            if (!containsGroup) {
                layout.layoutContainer(this);
                Dimension ps = layout.preferredLayoutSize(this);
                setSize(ps);
            } else if (host.isClassic()) {
                int add = ToolbarButtonGroup.BUTTON_SIZE;
                setSize(size + add, size);
            } else {
                setSize(size, size);
            }
            setPreferredSize(getSize());
        }
    }

    /**
     * Requires a parent group. If that group's header is in the "MINIMIZE" state, the host's event
     * handler minimizes it first; then the host lays out this item.
     */
    public void selectInParent() {
        CategoryPanel parent1 = getParentGroup();
        CategoryPane host = parent1.getRibbon();
        if ("MINIMIZE".equals(parent1.getHeader().getState())) {
            DockStateController handler = host.getEventHandler();
            handler.minimize(parent1);
        }
        host.layoutItem(this);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }
    /**
     * Dismiss delay saved when the mouse enters, or -1 when nothing is saved. This field belongs
     * to each item, while the hover delay below is shared by all items.
     */
    private int savedDismissDelay = -1;
    private static int hoverDismissDelay = -1;

    /**
     * -1 turns the override off; any other value applies from the next mouse entry.
     */
    public static void setHoverDismissDelay(int delay) {
        hoverDismissDelay = delay;
    }

    /**
     * On entry, replaces the shared ToolTipManager dismiss delay with the hover delay and saves
     * the old value. The saved-value check stops a second entry from saving the hover delay
     * itself.
     */
    public void mouseEntered(MouseEvent e) {
        if (hoverDismissDelay != -1 && savedDismissDelay == -1) {
            ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
            savedDismissDelay = toolTipManager.getDismissDelay();
            toolTipManager.setDismissDelay(hoverDismissDelay);
        }
    }

    /**
     * On exit, restores the saved delay and clears the saved value, so each entry and exit pair
     * leaves the application-wide delay as it was.
     */
    public void mouseExited(MouseEvent e) {
        if (savedDismissDelay != -1) {
            ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
            toolTipManager.setDismissDelay(savedDismissDelay);
            savedDismissDelay = -1;
        }
    }
    private ToolbarButton parentButton = null;

    /**
     * Copies this item's command into the new parent's model; parentButton must not be null. If
     * this item has no model, the parent's command is set to null; if the parent has no model,
     * nothing changes.
     */
    public void setParentButton(ToolbarButton parentButton) {
        this.parentButton = parentButton;
        this.parentButton.setModelText(getModelText());
    }

    private void setModelText(String modelText) {
        if (stateModel != null) {
            stateModel.setCommand(modelText);
        }
    }

    private String getModelText() {
        return stateModel != null ? stateModel.getCommand() : null;
    }

    public ToolbarButton getParentButton() {
        return parentButton;
    }

}
