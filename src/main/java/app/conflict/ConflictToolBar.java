/*
 * Runs the conflict resolver toolbar: ten buttons whose enabled state and actions are routed to
 * the currently selected ConflictNavigator, with navigation falling through to the other views in
 * items. A view reports its selection through update or updateState, which stores it in selected
 * and recomputes every button. Each button's ActionListener then calls back into the matching
 * method here. Cross-view moves use rotatedItems, which puts the selected view first so that next
 * scans forward and previous scans backward with wrap-around. selectItem then turns the found
 * view's position in items into a tab index on the dialog's PageTabs.
 */
package app.conflict;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import app.altalix.IconLoader;
import app.config.AppSettings;
import app.icons.IconButton;

class ConflictToolBar extends JToolBar {

    /** Base list which iterated items sequentially. */
    private ConflictNavigator[] items;

    /**
     * Set only by updateState; every check, action and select method dereferences it, so a view
     * must report itself before any button is used.
     */
    private ConflictNavigator selected;

    private JButton nextConflictButton;

    private JButton previousConflictButton;

    private JButton overwriteAllButton;

    private JButton revertAllButton;

    private JButton resetAllButton;

    private JButton overwriteSelectedButton;

    private JButton revertSelectedButton;

    private JButton resetSelectedButton;

    private JButton nextChangeButton;

    private JButton previousChangeButton;

    private final CommitDialog frame;

    public ConflictToolBar(CommitDialog frame) {

        this.frame = frame;

        buildButtons();
    }

    /**
     * Replaces the whole list. Its order must match the dialog's tab order, because selectItem
     * uses an index into items as a tab index.
     */
    public void setItems(ConflictNavigator[] items) {
        this.items = items;
    }

    /** Appends a view as the next page, in tab order. */
    public void addPage(ConflictNavigator page) {
        // A null list counts as empty, so the first call yields a one-element array; adding the
        // same view twice leaves two entries.
        ConflictNavigator[] old = items == null ? new ConflictNavigator[0] : items;
        ConflictNavigator[] grown = new ConflictNavigator[old.length + 1];
        System.arraycopy(old, 0, grown, 0, old.length);
        grown[old.length] = page;
        items = grown;
    }

    /** The name the conflict views call when their selection changes: updateState. */
    public void update(ConflictNavigator selected) {
        updateState(selected);
    }

    private void buildButtons() {

        // Creates icons.
        ImageIcon nextConflictIcon =
                IconLoader.getIcon("icons/teamworkserver/NextConflict.png");
        ImageIcon previousConflictIcon =
                IconLoader.getIcon("icons/teamworkserver/PreviousConflict.png");
        ImageIcon overwriteAllIcon =
                IconLoader.getIcon("icons/teamworkserver/OverwriteAllConflicts.png");
        ImageIcon revertAllIcon =
                IconLoader.getIcon("icons/teamworkserver/RevertAllConflicts.png");
        ImageIcon resetAllIcon =
                IconLoader.getIcon("icons/teamworkserver/ResetAllConflicts.png");
        ImageIcon overwriteSelectedIcon =
                IconLoader.getIcon("icons/teamworkserver/OverwriteSelectedConflicts.png");
        ImageIcon revertSelectedIcon =
                IconLoader.getIcon("icons/teamworkserver/RevertSelectedConflicts.png");
        ImageIcon resetSelectedIcon =
                IconLoader.getIcon("icons/teamworkserver/ResetSelectedConflicts.png");
        ImageIcon nextUpdatedIcon =
                IconLoader.getIcon("icons/teamworkserver/NextUpdated.png");
        ImageIcon previousUpdatedIcon =
                IconLoader.getIcon("icons/teamworkserver/PreviousUpdated.png");

        // The two change buttons pass '0', which createButton reads as no shortcut; the eight
        // conflict buttons use distinct letters.
        JButton nextConflict = createButton(nextConflictIcon,
                "Select next conflict", 'n');
        JButton previousConflict = createButton(previousConflictIcon,
                "Select previous conflict", 'p');
        JButton overwriteAll = createButton(overwriteAllIcon,
                "Overwrite all conflicts", 'v');
        JButton revertAll = createButton(revertAllIcon,
                "Revert all conflicts", 'r');
        JButton resetAll = createButton(resetAllIcon,
                "Reset all conflicts", 's');
        JButton overwriteSelected = createButton(overwriteSelectedIcon,
                "Overwrite selected conflicts", 'w');
        JButton revertSelected = createButton(revertSelectedIcon,
                "Revert selected conflicts", 't');
        JButton resetSelected = createButton(resetSelectedIcon,
                "Reset selected conflicts", 'e');
        JButton nextChange = createButton(nextUpdatedIcon,
                "Select next change", '0');
        JButton previousChange = createButton(previousUpdatedIcon,
                "Select previous change", '0');

        setFloatable(false);
        setOrientation(SwingConstants.HORIZONTAL);

        // Previous comes before next in both navigation groups. The fields and listeners below are
        // wired by role, so reordering these add calls changes only the layout.
        add(previousConflict);
        add(nextConflict);
        addSeparator();

        add(overwriteAll);
        add(revertAll);
        add(resetAll);
        addSeparator();
        add(overwriteSelected);
        add(revertSelected);
        add(resetSelected);
        addSeparator();

        add(previousChange);
        add(nextChange);

        nextConflictButton = nextConflict;
        previousConflictButton = previousConflict;
        overwriteAllButton = overwriteAll;
        revertAllButton = revertAll;
        resetAllButton = resetAll;
        overwriteSelectedButton = overwriteSelected;
        revertSelectedButton = revertSelected;
        resetSelectedButton = resetSelected;
        nextChangeButton = nextChange;
        previousChangeButton = previousChange;

        // Adds listeners.
        nextConflict.addActionListener(new SelectNextConflictAction(this));
        previousConflict.addActionListener(new SelectPreviousConflictAction(this));
        overwriteAll.addActionListener(new OverwriteAllAction(this));
        revertAll.addActionListener(new RevertAllAction(this));
        resetAll.addActionListener(new ResetAllAction(this));
        overwriteSelected.addActionListener(new OverwriteSelectedAction(this));
        revertSelected.addActionListener(new RevertSelectedAction(this));
        resetSelected.addActionListener(new ResetSelectedAction(this));
        nextChange.addActionListener(new SelectNextChangeAction(this));
        previousChange.addActionListener(new SelectPreviousChangeAction(this));
    }

    /**
     * Creates a toolbar button; a borderless icon button is used in IDE mode.
     * 
     * @param image an icon image displayed on the button.
     * @param toolTip a tool tip text shown on the button.
     * @param keyEvent a key board shortcut. Shortcut is not set if the value is
     *        '0'.
     * @return the created button.
     */
    private JButton createButton(ImageIcon image, String toolTip, char keyEvent) {

        JButton button;
        // In IDE mode the button is a borderless IconButton, otherwise a plain JButton; either way
        // it is made non-focusable, so clicking it does not move keyboard focus to the toolbar.
        if (AppSettings.getInstance().isIdeMode()) {
            IconButton iconButton = new IconButton(image);
            iconButton.setBorder(BorderFactory.createEmptyBorder());
            button = iconButton;
        } else {
            button = new JButton(image);
        }
        button.setFocusable(false);

        // '0' marks no shortcut, so the digit zero cannot itself be a mnemonic. Example: 'n' sets
        // mnemonic N and the tooltip becomes "Select next conflict (Alt + N)".
        if (keyEvent != '0') {
            button.setMnemonic(keyEvent);
            toolTip += " (Alt + " + Character.toUpperCase(keyEvent) + ")";
        }

        button.setToolTipText(toolTip);

        return button;
    }

    /**
     * Stores the view before the checks below, since each of them reads selected.
     */
    public void updateState(ConflictNavigator selected) {

        this.selected = selected;

        boolean canOverwrite = canOverwrite();
        boolean canRevert = canRevert();
        boolean canReset = canReset();

        nextConflictButton.setEnabled(isNextConflictEnabled());
        previousConflictButton.setEnabled(isPreviousConflictEnabled());
        // An All button is enabled when the view allows the action as a whole or for its
        // selection, while each Selected button follows only the plain check. Example:
        // canOverwrite false and canOverwriteSelected true enables Overwrite All but not Overwrite
        // Selected.
        overwriteAllButton.setEnabled(canOverwrite || canOverwriteSelected());
        revertAllButton.setEnabled(canRevert || canRevertSelected());
        resetAllButton.setEnabled(canReset || canResetSelected());
        overwriteSelectedButton.setEnabled(canOverwrite);
        revertSelectedButton.setEnabled(canRevert);
        resetSelectedButton.setEnabled(canReset);
        nextChangeButton.setEnabled(isNextChangeEnabled());
        previousChangeButton.setEnabled(isPreviousChangeEnabled());
    }

    boolean canOverwrite() {
        return selected.canOverwrite();
    }

    boolean canRevert() {
        return selected.canRevert();
    }

    boolean canReset() {
        return selected.canReset();
    }

    /**
     * True if the selected view can move forward itself, or if any other view on an enabled tab
     * can, scanning in wrapped order after the selected one.
     */
    private boolean isNextConflictEnabled() {

        // If no next conflict on the current view, check out other views.
        boolean result = selected.canSelectNext();
        if (!result) {
            ConflictNavigator[] list = rotatedItems();
            // Index 0 of the rotated list is the selected view, already checked above. With items
            // [A, B, C, D] and C selected the scan visits D, A, B.
            int offset = 1;
            // rotatedItems gives null when selected is not in items; then only the selected view's
            // own answer counts.
            if (list != null) {
                for (int i = offset, z = list.length; i < z; i++) {
                    ConflictNavigator item = list[i];

                    // Skips disabled views.
                    if (!isEnabledFor(item)) {
                        continue;
                    }

                    result = item.canSelectNext();
                    if (result) {
                        break;
                    }
                }
            }
        }

        return result;
    }

    private boolean isPreviousConflictEnabled() {

        // If no previous conflict on the current view, check out other views.
        boolean result = selected.canSelectPrevious();
        if (!result) {
            ConflictNavigator[] list = rotatedItems();
            if (list != null) {
                // Scans from the end down to index 1, so with items [A, B, C, D] and C selected it
                // visits B, A, D, nearest earlier view first.
                int offset = list.length - 1;
                for (int i = offset; i > 0; i--) {
                    ConflictNavigator item = list[i];

                    // Skips disabled views.
                    if (!isEnabledFor(item)) {
                        continue;
                    }

                    result = item.canSelectPrevious();
                    if (result) {
                        break;
                    }
                }
            }

        }

        return result;
    }

    /**
     * Finds the tab whose page reports this view through getView and returns that tab's enabled
     * flag. A view with no page counts as disabled, so it never enables a navigation button.
     */
    private boolean isEnabledFor(ConflictNavigator item) {

        PageTabs tabs = frame.getTabs();
        Page[] availablePages = tabs.getPages();
        int offset = 0;
        for (int i = offset, z = availablePages.length; i < z; i++) {
            Page page = availablePages[i];
            if (page.getView() == item) {
                return tabs.isEnabledAt(i);
            }
        }

        return false;
    }

    boolean canOverwriteSelected() {
        return selected.canOverwriteSelected();
    }

    boolean canRevertSelected() {
        return selected.canRevertSelected();
    }

    boolean canResetSelected() {
        return selected.canResetSelected();
    }

    /**
     * Same forward scan as isNextConflictEnabled, but without the isEnabledFor filter, so a view
     * on a disabled tab still counts here.
     */
    private boolean isNextChangeEnabled() {

        // If no next changes on the current view, check out other views.
        boolean result = selected.canSelectNextChange();
        if (!result) {
            ConflictNavigator[] list = rotatedItems();
            int offset = 1;
            if (list != null) {
                for (int i = offset, z = list.length; i < z; i++) {
                    ConflictNavigator item = list[i];
                    result = item.canSelectNextChange();
                    if (result) {

                        // found an item to select.
                        break;
                    }
                }
            }
        }

        return result;
    }

    private boolean isPreviousChangeEnabled() {

        // If no previous changes on the current view, check out other views.
        boolean result = selected.canSelectPreviousChange();
        if (!result) {
            ConflictNavigator[] list = rotatedItems();
            if (list != null) {
                int offset = list.length - 1;
                for (int i = offset; i > 0; i--) {
                    ConflictNavigator item = list[i];
                    result = item.canSelectPreviousChange();
                    if (result) {

                        // found an item to select.
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * If the selected view reports a next conflict, nothing more happens here. Otherwise the first
     * later view in wrapped order that reports one becomes the selected tab.
     */
    final void selectNextConflict() {

        if (selected.hasNextConflict()) {
            return;
        }

        ConflictNavigator[] list = rotatedItems();
        if (list == null) {
            return;
        }

        for (int i = 1, z = list.length; i < z; i++) {
            ConflictNavigator view = list[i];
            if (view.hasNextConflict()) {
                selectItem(view);
                break;
            }
        }
    }

    /**
     * Mirror of selectNextConflict: scans backward from the last rotated entry, so the nearest
     * earlier view, wrapping past the start, is chosen.
     */
    final void selectPreviousConflict() {

        if (selected.hasPreviousConflict()) {
            return;
        }

        ConflictNavigator[] list = rotatedItems();
        if (list == null) {
            return;
        }

        for (int i = list.length - 1; i > 0; i--) {
            ConflictNavigator view = list[i];
            if (view.hasPreviousConflict()) {
                selectItem(view);
                break;
            }
        }
    }

    /**
     * The six bulk actions act on the selected view alone.
     */
    void overwriteAll() {
        selected.overwriteAll();
    }

    void revertAll() {
        selected.revertAll();
    }

    void resetAll() {
        selected.resetAll();
    }

    void overwriteSelected() {
        selected.overwriteSelected();
    }

    void revertSelected() {
        selected.revertSelected();
    }

    void resetSelected() {
        selected.resetSelected();
    }

    final void selectNextChange() {

        if (selected.hasNextChange()) {
            return;
        }

        ConflictNavigator[] list = rotatedItems();
        if (list == null) {
            return;
        }

        for (int i = 1, z = list.length; i < z; i++) {
            ConflictNavigator view = list[i];
            if (view.hasNextChange()) {
                selectItem(view);
                break;
            }
        }
    }

    final void selectPreviousChange() {

        if (selected.hasPreviousChange()) {
            return;
        }

        ConflictNavigator[] list = rotatedItems();
        if (list == null) {
            return;
        }

        for (int i = list.length - 1; i > 0; i--) {
            ConflictNavigator view = list[i];
            if (view.hasPreviousChange()) {
                selectItem(view);
                break;
            }
        }
    }

    /**
     * Gets a sort order index of the specified view on the frame.
     * 
     * @param view a view whose sort order will be gotten.
     * @return the sort order index. &#45;1 if view not found.
     */
    private int indexOf(ConflictNavigator view) {

        // A null view yields -1 without reading items. For a duplicated view the first matching
        // reference wins.
        if (view != null) {
            for (int i = 0, z = items.length; i < z; i++) {
                if (items[i] == view) {
                    return i;
                }
            }
        }

        // view not found.
        return -1;
    }

    /**
     * Rotate the view list so that the selected activeComponent is the first
     * in the list of views.
     * 
     * @return the rotated view list.
     */
    private ConflictNavigator[] rotatedItems() {

        // Example: items [A, B, C, D] with C at offset 2 copies C, D into slots 0 and 1, then A, B
        // into slots 2 and 3, giving [C, D, A, B]. Offset 0 gives a copy in the original order.
        int offset = indexOf(selected);
        if (offset != -1) {
            int size = items.length;
            ConflictNavigator[] list = new ConflictNavigator[size];
            System.arraycopy(items, offset, list, 0, size - offset);
            System.arraycopy(items, 0, list, size - offset, offset);
            return list;
        }
        return null;
    }

    /**
     * Selects the specified view.
     * 
     * @param view a view to be shown.
     */
    private void selectItem(ConflictNavigator view) {

        // The position in items is used directly as the tab index. An unknown view leaves the tab
        // selection unchanged.
        int index = indexOf(view);
        if (index != -1) {
            frame.getTabs().setSelectedIndex(index);
        }
    }
}
