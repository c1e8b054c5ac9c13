package app2.models;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelItem;

/**
 * The model items a local change set holds (added, changed and deleted elements), in the order
 * the change records gave them.
 */
public class ModelResources {

    private List<ModelItem> items = new ArrayList<ModelItem>();

    public List<ModelItem> getItems() {
        return items;
    }

    public void setItems(List<ModelItem> items) {
        this.items = items;
    }

    /** A change set has changes while it holds an item. */
    public boolean hasChanges() {
        return items != null && !items.isEmpty();
    }
}
