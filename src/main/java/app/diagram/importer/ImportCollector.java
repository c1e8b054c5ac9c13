/*
 * Collects arbitrary objects into one list and answers the listener and target callbacks as
 * no-ops: every event method is empty, isRejected returns false and validate returns FALSE. The
 * importers pass a new instance to each delete call.
 */
package app.diagram.importer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import app.uml.ImportListener;
import app.model.ModelElement3;
import app.diagram.ConnectorTarget;
import app.diagram.DiagramElement;

/**
 * 可以收集元件等資料的物件
 */
public class ImportCollector implements ImportListener, ConnectorTarget {
    /**
     * 收集的物件
     */
    private Collection items = new ArrayList();

    public void onElementPair(DiagramElement shape, ModelElement3 element) {
    }

    public void onItems(Object[] items2) {
    }

    public void onLinkElement(ModelElement3 element) {
    }

    /**
     * add one object into collection
     */
    public void addItem(Object entry) {
        // addItem and addEntry write the same list, so either contains method sees objects from
        // both; duplicates are kept.
        items.add(entry);
    }

    /**
     * if the collection contains item
     */
    public boolean containsItem(Object entry) {
        return items.contains(entry);
    }

    public Component getComponent() {
        return this.component;
    }

    public void setComponent(Component component2) {
        this.component = component2;
    }

    /**
     * Only stored and returned through the accessors; nothing else here reads it.
     */
    private Component component;

    /**
     * 記錄物件
     */
    public void addEntry(Object entry) {
        items.add(entry);
    }

    /**
     * 檢查是否包含
     */
    public boolean containsEntry(Object entry) {
        return items.contains(entry);
    }

    /**
     * 是否拒絕，一律為 false
     */
    public boolean isRejected(Object entry) {
        return false;
    }

    public void onElement(ModelElement3 element) {
    }

    public Boolean validate(ModelElement3 element, boolean dependent) {
        return Boolean.FALSE;
    }
}
