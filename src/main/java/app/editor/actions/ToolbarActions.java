package app.editor.actions;

import v.api.Identifiable;
import app.ide.integration.IdeAction;

/**
 * Toolbar operations for a diagram or tree view. Most take no arguments and return nothing,
 * covering reloading, layout, alignment, grid, zoom, locking, visibility, editing and import and
 * export. A few take text or names as input. Selection is read and set through Identifiable items,
 * and getIdeActions exposes the toolbar as IdeAction objects for IDE integration.
 */
public interface ToolbarActions {
    void reload();

    void expandAll();

    /**
     * Returns IdeAction objects, each of which can report its ActionType and nested child actions,
     * so a menu-type entry can carry its own sub-actions.
     */
    IdeAction[] getIdeActions();

    void collapse();

    void close();

    void delete();

    void rename();

    void edit();

    void selectRow();

    void focus();

    void moveUp();

    void sortByName();

    void restart();

    void validate();

    void wrap();

    void applyLayout();

    void export();

    void hideToolbar();

    void showStatus();

    void unlock();

    void filter();

    void alignLeft();

    void alignRight();

    void group();

    void unhide();

    void toggleGrid();

    void showGrid();

    void hideGrid();

    void snapToGrid();

    void unsnap();

    void lock();

    void unlockAll();

    void resetZoom();

    void hide();

    void invert();

    void layoutItems();

    void arrange();

    void quit();

    void openEditor();

    void closeEditor();

    void saveAll();

    void revert();

    void printAll();

    void mark();

    void notifyChange();

    void align();

    void anchor();

    void attach();

    void detach();

    void restore();

    void autoSize();

    void autoLayout();

    void assign();

    void avoidOverlap();

    void order();

    void rotate();

    void scale();

    /**
     * From here on, some operations take string input, such as a name to select or bind, or old
     * and new text for replacement.
     */
    void selectByName(String name);

    void replaceText(String oldText, String newText);

    void copyText(String text);

    void removeText(String text);

    void zoomToFit();

    void bindName(String name);

    void adjust();

    void arrangeAll();

    void appendItem();

    void maximize();

    void quickFind();

    void apply();

    void bulkEdit();

    void nudge();

    void offset();

    void clearAll();

    void enlarge();

    void flip();

    void grow();

    void highlight();

    void insertItem();

    void justify();

    void dock();

    void applyStyle();

    void applyTheme();

    /**
     * Selection goes through Identifiable items: this returns the current ones as an array, and
     * selectItem selects one item.
     */
    Identifiable[] getSelectedItems();

    void selectItem(Identifiable item);

    void loadAll();

    void accept();

    void activateAll();

    void attachAll();

    void autoAdjust();

    void zoomAll();

    void alignAll();

    void markAll();

    void normalize();

    void tileWindows();

    void verify();

    void wipe();

    void exportAll();

    void importAll();

    void resize();

    void beginBatch();

    void keep();

    void jump();
}
