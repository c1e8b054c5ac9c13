/*
 * Result holder that adds one file record to the enabled flag and label it inherits from BaseItem.
 */
package app.teamwork3;

import app.bug.FileRecord;
import app.model8.BaseItem;

public class ItemResult extends BaseItem {
    private FileRecord item;

    public FileRecord getItem() {
        return item;
    }

    public void setItem(FileRecord item) {
        this.item = item;
    }
}
