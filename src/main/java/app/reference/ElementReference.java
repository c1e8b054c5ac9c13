package app.reference;

import app.model.ModelElement3;

/**
 * A reference to an element as its referrers give it: the name of the property that holds it and
 * the element that owns that property (app.model.ModelReferrer).
 */
public interface ElementReference {

    String getName();

    ModelElement3 getSource();
}
