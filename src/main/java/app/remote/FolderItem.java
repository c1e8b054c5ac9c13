/*
 * Folder counterpart of FileItem: wraps an ItemKey as a tree node that always reports itself as a
 * folder, takes its name from the key's path and returns the key as its item reference. Equality
 * delegates to the keys.
 */
package app.remote;

import app.model8.ItemProvider;
import app.model.ItemReference;
import teamwork.ui.BaseTreeNode;

public class FolderItem extends BaseTreeNode implements ItemProvider {
    private ItemKey key;

    public FolderItem(ItemKey key) {
        this.key = key;
        setName(this.key.getPath());
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof FolderItem) {
            FolderItem that = (FolderItem) other;
            return key.equals(that.getKey());
        } else {
            return false;
        }
    }

    @Override
    public boolean isFolder() {
        return true;
    }

    public ItemKey getKey() {
        return key;
    }

    @Override
    public ItemReference getItem() {
        return getKey();
    }
}
