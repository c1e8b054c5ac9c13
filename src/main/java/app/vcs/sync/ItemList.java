/*
 * Carries an array of FileRecord items along with the status fields BaseItem provides;
 * RevertResultCodec reads and writes it.
 */
package app.vcs.sync;

import app.bug.FileRecord;
import app.model8.BaseItem;

public class ItemList extends BaseItem {

    private FileRecord[] items;

    public ItemList() {

    }

    public FileRecord[] getItems() {
        return items;
    }

    public void setItems(FileRecord[] items) {
        this.items = items;
    }

}
