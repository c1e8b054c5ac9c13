/*
 * Pairs FileNode items with DataItem sources built from each item's path and id. The of method
 * wraps a single item into one-element arrays that match at index 0, and returns null for a null
 * item.
 */
package app.filebrowser;

import app.bug.FileNode;
import app.data.DataItem;

public class TreeItemBundle {

    public final DataItem[] sources;
    public final FileNode[] items;

    public TreeItemBundle(DataItem[] sources, FileNode[] items) {
        this.sources = sources;
        this.items = items;
    }

    public static TreeItemBundle of(FileNode item) {
        TreeItemBundle itemBundle = null;
        if (item != null) {
            itemBundle = new TreeItemBundle(
                new DataItem[] { toSource(item) },
                new FileNode[] { item }
            );
        }
        return itemBundle;
    }

    private static DataItem toSource(FileNode item) {
        return DataItem.create(item.getPath(), item.getId());
    }
}
