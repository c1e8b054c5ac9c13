/*
 * Wraps an ItemKey as a non-folder repository tree node, named after the key's path and exposing
 * the key as its item reference. Two instances are equal when their keys are equal, which compares
 * path, unique name and server.
 */
package app.remote;

import app.model8.ItemProvider;
import app.model.ItemReference;
import teamwork.ui.RepositoryNode;

public class FileItem extends RepositoryNode implements ItemProvider {
    private ItemKey key;

    public FileItem(ItemKey key) {
        this.key = key;
        setName(this.key.getPath());
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof FileItem) {
            FileItem that = (FileItem) other;
            return key.equals(that.getKey());
        } else {
            return false;
        }
    }

    @Override
    public boolean isFolder() {
        return false;
    }

    public ItemKey getKey() {
        return key;
    }

    @Override
    public ItemReference getItem() {
        return getKey();
    }
}
