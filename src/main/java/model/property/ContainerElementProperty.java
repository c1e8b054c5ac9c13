/*
 * ElementReference that also carries a Classifier2 container. It uses the single-owner
 * constructor, so it has exactly one owner and the names as passed.
 */
package model.property;

import app.model.Classifier2;
import app.model.ModelElement3;

public
class ContainerElementProperty
	extends ElementReference
{
    /**
     * Set once and never checked, so it may be null if null is passed.
     */
    private final Classifier2 container;

    public ContainerElementProperty(Classifier2 container, ModelElement3 owner, String[] names, String label) {
        super(owner, names, label);
        this.container = container;
    }

    public Classifier2 getContainer() {
        return container;
    }

}
