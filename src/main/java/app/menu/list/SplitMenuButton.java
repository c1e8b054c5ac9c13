/*
 * Makes a JIDE split button act as a menu whose popup holds ItemLists registered through
 * addMenuList. Rows across those lists form one flattened sequence. Arrow keys move through it
 * with wrap-around, Enter activates the selected row, and typed letters jump to matching rows. A
 * drag or release from one list selects or activates a row in another list. A shared
 * SelectionGroup clears selection in the other lists, the popup listener clears every list on
 * hide, and a 2-second timer ends type-ahead.
 */
package app.menu.list;

import com.jidesoft.swing.JideSplitButton;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import app.i18n.LanguageManager;
import app.menu6.ActionItem;
import app.menu7.MenuEntry;
import app.settings2.OptionsRegistry;
import app.altalix.IconLoader;
import ui.model.Callback;
import ui.model.Item;

public class SplitMenuButton extends JideSplitButton implements Callback, ActionItem, ItemDragListener {
    private MenuEntry menuEntry;
    private String label;
    private String id;

    /**
     * Popup lists in flattened order, and null until the first addMenuList call. addMenuList must
     * run before any key, type-ahead or drag handling, since those handlers read the list
     * directly.
     */
    private ArrayList menuLists = null;

    SelectionGroup selectionListener;
    /**
     * Lower-cased single character from the last typed key, or null when no type-ahead is active;
     * the reset timer sets it back to null.
     */
    String typedPrefix = null;

    /**
     * Flattened index of the last type-ahead match, e.g. 5 for row 2 of a second list when the
     * first holds 3 rows; the timer resets it to 0.
     */
    int lastMatchIndex = 0;

    /**
     * Fires 2000 ms after the last typed key to end type-ahead; each typed key restarts it.
     */
    Timer resetTimer = new Timer(2000, new TypeAheadResetListener(this));

    public SplitMenuButton(MenuEntry menuEntry, String label, SelectionGroup selectionListener) {
        this.menuEntry = menuEntry;
        this.label = label;
        // The untranslated title serves as the action id returned by getActionId, while the button
        // text uses its translation.
        this.id = menuEntry.getTitle();
        this.selectionListener = selectionListener;

        initFromEntry(menuEntry);

        this.getPopupMenu().addPopupMenuListener(new PopupStateListener(this));
        this.addKeyListener(new MenuKeyAdapter(this));
    }

    private void initFromEntry(MenuEntry entry) {
        setToolTipText(LanguageManager.getInstance().translate(entry.getTooltip()));

        setVerticalTextPosition(SwingConstants.BOTTOM);
        setHorizontalTextPosition(SwingConstants.CENTER);
        setText(LanguageManager.getInstance().translate(entry.getTitle()));

        // The description is used as an icon path, and a path that loads no icon falls back to the
        // error icon. With no description but a tooltip, no icon is set; with neither, the error
        // icon is used.
        if (entry.getDescription() != null) {
            ImageIcon icon = IconLoader.loadIcon(entry.getDescription());
            if (icon != null) {
                this.setIcon(icon);
            } else {
                this.setIcon(IconLoader.loadIcon("icons/toolbar/Error.png"));
            }
        } else if (entry.getTooltip() != null) {
            setToolTipText(LanguageManager.getInstance().translate(entry.getTooltip()));
        } else {
            setIcon(IconLoader.loadIcon("icons/toolbar/Error.png"));
        }


        this.addActionListener(new MenuClickListener(this));

        //set menu font
        if (!OptionsRegistry.getInstance().getGeneralOptions().isCustomFontEnabled()) {
            // Without a custom font, the current style is kept but the face becomes Dialog at 11
            // points.
            Font font = this.getFont();
            this.setFont(new Font("Dialog", font.getStyle(), 11));
        } else {
            this.setFont(OptionsRegistry.getInstance().getGeneralOptions().getCustomFont());
        }
    }

    @Override
    public Item getModel4() {
        return null;
    }

    @Override
    public void setModel2(Item model) {

    }

    @Override
    public void executeModel() {

    }

    /**
     * The label given at construction is returned as the menu key.
     */
    @Override
    public String getMenuKey() {
        return label;
    }

    @Override
    public String getActionId() {
        return id;
    }

    @Override
    public void invoke() {

    }

    /**
     * Lists added earlier come first in the flattened order used by navigation and type-ahead.
     */
    protected void addMenuList(ItemList menuList) {
        if (menuLists == null) {
            menuLists = new ArrayList();
        }
        menuLists.add(menuList);
    }

    // Enter activates the selected row; up/down move the selection across all lists, wrapping around
    void handleKeyPressed(KeyEvent event) {
        // For Enter presses, getKeyChar holds '\n', which equals VK_ENTER (10). Every list with a
        // selection is activated, not only the first one.
        if (event.getKeyChar() == KeyEvent.VK_ENTER) {
            int size = menuLists.size();
            for (int i = 0; i < size; i++) {
                ItemList menuList = (ItemList) menuLists.get(i);
                if (menuList.getSelectedIndex() >= 0) {
                    menuList.activateSelected();
                    event.consume();
                }
            }
        } else if ((event.getKeyCode() == KeyEvent.VK_UP) ||
                (event.getKeyCode() == KeyEvent.VK_DOWN)) {
            // Stays -1 when nothing is selected, so Down goes to 0 and Up goes to -2, which wraps
            // to the last row.
            int curListIndex = -1;
            int currIndex = 0;
            int total = 0;
            // Sums earlier list sizes to flatten the selection. Example: with lists of 3 and 4
            // rows and row 1 of the second selected, curListIndex is 3 + 1 = 4 and total is 7.
            for (int i = 0; i < menuLists.size(); i++) {
                boolean selected = false;
                ItemList menuList = (ItemList) menuLists.get(i);
                if (menuList.getSelectedIndex() >= 0) {
                    curListIndex = currIndex + menuList.getSelectedIndex();
                    selected = true;
                } else if (!selected) {
                    currIndex += menuList.getModel().getSize();
                }
                total += menuList.getModel().getSize();
            }
            // Continuing the example, Down gives 5 and Up gives 3.
            if (event.getKeyCode() == KeyEvent.VK_UP) {
                curListIndex--;
            } else if (event.getKeyCode() == KeyEvent.VK_DOWN) {
                curListIndex++;
            }
            // With total 7, Up from 0 gives -1, which wraps to 6, and Down from 6 gives 7, which
            // wraps to 0.
            if (curListIndex < 0) {
                curListIndex = total - 1;
            }
            if (curListIndex >= total) {
                curListIndex = 0;
            }
            // Maps the flattened index back by subtracting each list's size until it fits. Index 5
            // with sizes 3 and 4 becomes row 2 of the second list, and the other lists are cleared
            // first.
            int size = menuLists.size();
            for (int i = 0; i < size; i++) {
                ItemList menuList = (ItemList) menuLists.get(i);
                if (curListIndex <= (menuList.getModel().getSize() - 1)) {
                    selectionListener.clearOthers(menuList);
                    menuList.setSelectedIndex(curListIndex);
                    break;
                } else {
                    curListIndex -= menuList.getModel().getSize();
                }
            }
            // Arrow keys are consumed even when no row could be selected, so later key processing
            // skips them.
            event.consume();
        }
    }

    // Type-ahead: repeating the same key jumps to the next item starting with it
    final void handleKeyTyped(KeyEvent event) {
        // keyIndex is the flattened row to search from, and -1 means no search. The first key
        // searches from 0. The same key again searches from just after the current selection, e.g.
        // 3 + 1 + 1 = 5 for row 1 of a second list after 3 rows, or does nothing if no row is
        // selected. A different key clears all selections and searches from 0.
        int keyIndex = 0;
        String keyStr = String.valueOf(event.getKeyChar()).toLowerCase();
        if (typedPrefix == null) {
            typedPrefix = keyStr;
        } else if (typedPrefix.equals(keyStr)) {
            keyIndex = -1;

            int currIndex = 0;
            for (int i = 0; i < menuLists.size(); i++) {
                ItemList menuList = (ItemList) menuLists.get(i);
                if (menuList.getSelectedIndex() >= 0) {
                    keyIndex = currIndex + menuList.getSelectedIndex() + 1;
                } else {
                    currIndex += menuList.getModel().getSize();
                }
            }
        } else {
            typedPrefix = keyStr;
            selectionListener.clearAll();
        }

        // Stopping and starting again gives a full 2 seconds from this key before the prefix is
        // dropped.
        resetTimer.stop();
        resetTimer.start();

        if (keyIndex >= 0) {
            selectFirstMatchFrom(keyIndex);
        }
    }

    /**
     * Finds the first row at or after the flattened index whose lower-cased text starts with
     * typedPrefix. The start is reduced by each earlier list's size until it falls inside a list:
     * start 5 with sizes 3 and 4 scans rows 2 and 3 of the second list.
     */
    private void selectFirstMatchFrom(int fromFlattenedIndex) {
        int currIndex = 0;
        boolean matched = false;
        int index = fromFlattenedIndex;

        for (int i = 0; i < menuLists.size(); i++) {
            ItemList menuList = (ItemList) menuLists.get(i);
            int size = menuList.getModel().getSize();
            if (index < size) {
                boolean selected = false;

                for (int j = index; j < size; j++) {
                    ListItem2 item = menuList.getItemAt(j);
                    String text = item.text;
                    if (text.toLowerCase().startsWith(typedPrefix)) {
                        selected = true;

                        selectionListener.clearOthers(menuList);
                        menuList.setSelectedValue(item, true);
                        // currIndex holds the sizes of the earlier lists here, so the stored index
                        // is flattened, e.g. 3 + 2 = 5.
                        currIndex += menuList.getSelectedIndex();
                        lastMatchIndex = currIndex;
                        break;
                    }
                }

                if (selected) {
                    matched = true;
                    break;
                }

                // Lists after the one holding the start index are scanned from their first row.
                index = 0;

            } else {
                index -= menuList.getModel().getSize();
            }

            if (matched) {
                break;
            }

            currIndex += menuList.getModel().getSize();
        }

        // Wrap-around runs only when some list's current selection itself matches the prefix. The
        // search from 0 then finds at least that row, so recursion stops after one pass; otherwise
        // nothing changes.
        if (!matched) {
            boolean selected = false;

            for (int i = 0; i < menuLists.size(); i++) {
                ItemList menuList = (ItemList) menuLists.get(i);

                int listIndex = menuList.getSelectedIndex();
                if (listIndex >= 0) {
                    String text = menuList.getItemAt(listIndex).text;
                    if (text.toLowerCase().startsWith(typedPrefix)) {
                        selected = true;
                    }
                }

                if (selected) {
                    break;
                }
            }

            // no match after the current item: wrap around to the start
            if (selected) {
                selectFirstMatchFrom(0);
            }
        }
    }


    // Mouse events on the button body are moved onto the arrow part so they open the popup
    protected void processMouseEvent(MouseEvent e) {
        int id = e.getID();
        int buttonWidth = getWidth();
        // Only clicks, presses and releases at least 13 pixels left of the right edge are moved.
        // Other event types, and positions in the last 13 pixels, pass through unchanged.
        if ((id == MouseEvent.MOUSE_CLICKED ||
                id == MouseEvent.MOUSE_PRESSED ||
                id == MouseEvent.MOUSE_RELEASED)
                && e.getX() <= buttonWidth - 13) {
            // For a 60-pixel-wide button, a press at x=20 (within the 47-pixel limit) is resent at
            // x=50, keeping y, time, modifiers, click count and popup-trigger flag.
            int cx = buttonWidth - 10;

            MouseEvent fakeEvent = new MouseEvent(e.getComponent(),
                    e.getID(),
                    e.getWhen(),
                    e.getModifiers(),
                    cx,
                    e.getY(),
                    e.getClickCount(),
                    e.isPopupTrigger());

            super.processMouseEvent(fakeEvent);
        } else {
            super.processMouseEvent(e);
        }
    }

    @Override
    public void dragged(ItemList sourceList, Point point) {
        // Converts the point from the source list into popup coordinates, then into each other
        // list, so lists at different offsets are tested in their own coordinates.
        point = SwingUtilities.convertPoint(sourceList, point, getPopupMenu());
        boolean found = false;
        int size = menuLists.size();
        for (int i = 0; i < size; i++) {
            ItemList menuList2 = (ItemList) menuLists.get(i);
            // The list the drag started in is skipped; only the first other list with a row under
            // the pointer gets a selection.
            if (menuList2 != sourceList) {
                Point convertedPoint = SwingUtilities.convertPoint(getPopupMenu(), point, menuList2);
                if (menuList2.contains(convertedPoint)) {
                    int index = menuList2.locationToIndex(convertedPoint);
                    if (index >= 0) {
                        menuList2.setSelectedIndex(index);
                        selectionListener.clearOthers(menuList2);
                        found = true;
                        break;
                    }
                }
            }
        }

        // Dragging over no row of another list clears every selection.
        if (!found) {
            selectionListener.clearAll();
        }
    }

    @Override
    public void released(ItemList sourceList, Point point) {
        // Like dragged, but activates the row under the pointer in the first other list that
        // contains it. The source list is never activated here, and no selection is cleared.
        point = SwingUtilities.convertPoint(sourceList, point, getPopupMenu());
        int size = menuLists.size();
        for (int i = 0; i < size; i++) {
            ItemList menuList2 = (ItemList) menuLists.get(i);
            if (menuList2 != sourceList) {
                Point convertedPoint = SwingUtilities.convertPoint(getPopupMenu(), point, menuList2);
                if (menuList2.contains(convertedPoint)) {
                    int index = menuList2.locationToIndex(convertedPoint);
                    if (index >= 0) {
                        menuList2.activateRow(index);
                        break;
                    }
                }
            }
        }
    }
}
