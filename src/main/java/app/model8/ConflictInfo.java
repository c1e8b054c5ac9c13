/*
 * Bundle of change items and change sets with a string property map. The constructor creates the
 * map and there is no setter, so callers fill it through the live reference that getProperties
 * returns. The two lists are null until they are set.
 */
package app.model8;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.change.ChangeSet;
import app.model.ChangeItem;

public class ConflictInfo {
    private List<ChangeItem> changeItems;
    private List<ChangeSet> changeSets;
    private Map<String, String> properties;

    public ConflictInfo() {
        properties = new HashMap<>();
    }

    public List<ChangeItem> getChangeItems() {
        return changeItems;
    }

    public void setChangeItems(List<ChangeItem> changeItems) {
        this.changeItems = changeItems;
    }

    public List<ChangeSet> getChangeSets() {
        return changeSets;
    }

    public void setChangeSets(List<ChangeSet> changeSets) {
        this.changeSets = changeSets;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
