package app2.model;

import app.model.ModelElement3;
import app.model.ModelElementCollection;

/** An element that lists, after its children, the elements of a collection it holds. */
public interface CollectionOwner extends ModelElement3 {

    ModelElementCollection getContainedElements();
}
