/*
 * Menu model holding a title and an ordered list of entries. It also stores a row count (1 by
 * default), a selected index and a scroll offset. None of these three is checked against the entry
 * count.
 */
package app.menu7;

import java.util.ArrayList;

public class MenuModel {
    private String title = null;
    private ArrayList entries = new ArrayList();
    private int rows = 1;
    private int selectedIndex = 0;
    private int scrollOffset = 0;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void addEntry(MenuEntry entry) {
        // Null entries are dropped, so every array element from getEntries is non-null.
        if (entry != null) {
            this.entries.add(entry);
        }
    }

    public MenuEntry[] getEntries() {
        // A new array on each call; editing it leaves the model's list as it was.
        MenuEntry[] list = new MenuEntry[this.entries.size()];
        this.entries.toArray(list);
        return list;
    }

    public int getEntryCount() {
        // The list is created with the object and never reassigned, so this returns its size.
        if (this.entries != null) {
            return this.entries.size();
        }
        return 0;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getRows() {
        return this.rows;
    }

    /**
     * Any int is accepted, including values beyond the entry count or negative ones.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setScrollOffset(int offset) {
        this.scrollOffset = offset;
    }

    public int getScrollOffset() {
        return this.scrollOffset;
    }
}
