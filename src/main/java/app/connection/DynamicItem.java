/*
 * Wraps an ItemSource as a group entry. The label is read from the wrapped source each time it is
 * asked for, the name is always null, and no project file ever matches this entry.
 */
package app.connection;

import app.vcs.sync.ItemSource;
import app.vcs.sync.ProjectFile;

class DynamicItem extends Member {

    /**
     * Source supplying the label; set once by the constructor and handed out by getItem.
     */
    private ItemSource item;


    public DynamicItem( ItemSource item ) {
        this.item = item;
    }


    public ItemSource getItem() {
        return this.item;
    }


    @Override
    public String getName() {
        return null;
    }


    @Override
    public String getLabel() {
        return this.item.getLabel();
    }


    @Override
    public boolean matches( ProjectFile file ) {
        return false;
    }


    @Override
    public boolean isGroup() {
        return true;
    }

}
