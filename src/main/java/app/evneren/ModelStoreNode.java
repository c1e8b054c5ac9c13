/*
 * Model tree that holds an element filter, starting with a NullElementFilter. Each filter it
 * receives is also passed to its root, which must be a RelationshipContainerNode.
 */
package app.evneren;

import app.diagram.types.ElementFilter;
import app.diagram.types.FilterHolder;
import app.diagram.types.NullElementFilter;

public class ModelStoreNode extends ModelTree implements FilterHolder {

    private ElementFilter modelStore = new NullElementFilter();

    @Override
    public void setFilter(ElementFilter modelStore) {
        this.modelStore = modelStore;
        ((RelationshipContainerNode) getRoot()).setFilter(this.modelStore);
    }

    @Override
    public ElementFilter getFilter() {
        return this.modelStore;
    }
}
