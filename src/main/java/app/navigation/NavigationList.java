package app.navigation;

import java.util.ArrayList;
import java.util.Iterator;

import app.launcher.ui.WizardPage;

/**
 *  Holds the values of the wizard's pages and returns them in the sequence
 *  they were added.<br>
 */
public class NavigationList {
    /**
     *  Holds the pages of the wizard.
     */
    ArrayList items = null;
    /**
     *  Holds a snapshot of the wizard pages.
     */
    WizardPage[] snapshot = null;
    /**
     *  Holds the entry points of the wizard to which we are able to return to
     *  in the same order they were added.
     */
    ArrayList entries = null;
    /**
     *  A pointer to the current page.
     */
    int index = 0;


    /**
     *  Construct an empty NavigationList.
     */
    public NavigationList() {
        super();
        items = new ArrayList();
        entries = new ArrayList();
    }


    /**
     *  Add a page to the NavigationList.
     *
     *@param  itm  The page to be added.
     */
    public void addItem(WizardPage itm) {
        items.add(itm);
    }


    /**
     *  Remove a page from the list (but not the entry points).
     *
     *@param  itm  The page to be removed.
     */
    public void removeItem(WizardPage itm) {
        items.remove(itm);
    }


    /**
     *  Add an entry point to the NavigationList.
     *
     *@param  itm  The entry point to be added.
     */
    public void addEntry(WizardPage itm) {
        entries.add(itm);
    }


    /**
     *  Advance to the next page and return it.
     *
     *@return    The next page.
     */
    public WizardPage next() {
        // The snapshot is rebuilt on every step, so pages added or removed since the last call are
        // seen; index is not adjusted when pages are removed, and stepping past either end throws
        // ArrayIndexOutOfBoundsException.
        refreshSnapshot();
        // Pre-increment: index moves before the lookup, so from index 0 this returns the page at
        // 1.
        return snapshot[++index];
    }


    /**
     *  Go back to the previous page and return it.
     *
     *@return    The previous page.
     */
    public WizardPage previous() {
        refreshSnapshot();
        // Pre-decrement: calling this at index 0 leaves index at -1 and throws.
        return snapshot[--index];
    }


    /**
     *  Get the current page and return it.
     *
     *@return    The current page.
     */
    public WizardPage current() {
        refreshSnapshot();
        // On an empty list this throws even at index 0, since the snapshot has length 0.
        return snapshot[index];
    }


    /**
     *  Enumerate the entry points.
     *
     *@return    The entry points as iterator.
     */
    public Iterator iterator() {
        // Only entry points are enumerated here, not the pages used by next and previous.
        return entries.iterator();
    }


    /**
     *  Copy the pages into the snapshot array.
     */
    public void refreshSnapshot() {
        snapshot = new WizardPage[items.size()];
        // The array is sized exactly, so toArray fills it in place and keeps the order the pages
        // were added.
        items.toArray(snapshot);
    }


    /**
     *  Get the index of the current page.
     *
     *@return    The index of the current page.
     */
    public int getIndex() {
        return index;
    }

}
