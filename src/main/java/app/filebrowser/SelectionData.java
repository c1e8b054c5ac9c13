/*
 * Holds the dragged FileNode array by reference, without copying it, and returns that same array
 * from getItems.
 */
package app.filebrowser;

import app.bug.FileNode;

/**
 * Holds the transferred items.
 */
public class SelectionData {
    private final FileNode[] items;

    public static SelectionData of(FileNode[] items2) {
        return new SelectionData(items2);
    }

    public SelectionData(FileNode[] items2) {
        this.items = items2;
    }

    public FileNode[] getItems() {
        return items;
    }
}
