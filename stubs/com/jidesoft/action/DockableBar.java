// Stand-in for the commercial JIDE action's DockableBar (no registry serves it): a bar, known by its
// key, that a DockableBarManager places on one side of the window. It is a JMenuBar, so that menus
// open from it, and lays out horizontally or vertically like a tool bar.
package com.jidesoft.action;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.SwingConstants;

public class DockableBar extends JMenuBar {

    private String key;
    private String title;
    private final DockableBarContext context = new DockableBarContext();
    private boolean hidable = true;
    private boolean rearrangable = true;
    private boolean floatable = true;
    private int orientation = SwingConstants.HORIZONTAL;

    public DockableBar() {
        this("");
    }

    public DockableBar(String key) {
        this(key, key);
    }

    public DockableBar(String key, String title) {
        this.key = key;
        this.title = title;
        setName(key);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DockableBarContext getContext() {
        return context;
    }

    /** Whether the bar is hidden by its manager. */
    public boolean isHidden() {
        return context.isHidden();
    }

    public boolean isHidable() {
        return hidable;
    }

    public void setHidable(boolean hidable) {
        this.hidable = hidable;
    }

    public boolean isRearrangable() {
        return rearrangable;
    }

    public void setRearrangable(boolean rearrangable) {
        this.rearrangable = rearrangable;
    }

    public boolean isFloatable() {
        return floatable;
    }

    public void setFloatable(boolean floatable) {
        this.floatable = floatable;
    }

    public int getOrientation() {
        return orientation;
    }

    /** SwingConstants.HORIZONTAL or VERTICAL: lays the items out in a row or a column. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        setLayout(new BoxLayout(this, orientation == SwingConstants.VERTICAL ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
        revalidate();
    }

    /** Adds a button that performs the action. */
    public JButton add(Action action) {
        JButton button = new JButton(action);
        button.setHideActionText(action.getValue(Action.SMALL_ICON) != null);
        button.setFocusable(false);
        add(button);
        return button;
    }

    public void addSeparator() {
        add(new CommandBarSeparator(orientation == SwingConstants.VERTICAL ? SwingConstants.HORIZONTAL : SwingConstants.VERTICAL));
    }
}
