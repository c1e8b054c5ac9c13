package app.ui.menu;

import java.util.Iterator;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRelationship;

/**
 * Relationship-specific operations used by {@link LinkVisualizer}.
 */
interface LinkOperations {
    /** Sets up a relationship created by createLinkFromModel. */
    void connect(ModelRelationship link, Classifier source, Classifier target,
                 boolean typeModifier, ModelElement3 source_);

    /**
     * @return true if the existing relationship can be reused for the
     *         given source element
     */
    boolean canReuse(ModelElement3 source, ModelRelationship link, boolean forward);

    /** Sets up a relationship created by visualizeLink. */
    void create(ModelRelationship link, Classifier source, Classifier target,
                boolean typeModifier, ModelElement3 source_);

    /** Applies the array type modifier to a reused relationship. */
    void applyTypeModifier(ModelRelationship link, boolean typeModifier);

    /** Converts an item from {@link #getLinksOf} to a relationship. */
    ModelRelationship toLink(Object host);

    /** Iterates the relationships of the given classifier. */
    Iterator getLinksOf(Classifier source);
}
