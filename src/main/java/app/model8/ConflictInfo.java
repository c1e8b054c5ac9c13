package app.model8;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.ItemRef;
import app.model.ModelItem;

/**
 * The properties map is created in the constructor and is never null. The two lists are null until
 * they are set.
 */
public class ConflictInfo {
    private List<ModelItem> changeItems;
    private List<ItemRef> changeSets;
    private Map<String, String> properties;

    public ConflictInfo() {
        properties = new HashMap<>();
    }

    public List<ModelItem> getChangeItems() {
        return changeItems;
    }

    public void setChangeItems(List<ModelItem> changeItems) {
        this.changeItems = changeItems;
    }

    public List<ItemRef> getChangeSets() {
        return changeSets;
    }

    public void setChangeSets(List<ItemRef> changeSets) {
        this.changeSets = changeSets;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
