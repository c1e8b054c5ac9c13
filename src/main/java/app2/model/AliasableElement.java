package app2.model;

import app.model.ModelElement3;
import app.modeling.ui.AliasElement;

/**
 * A glossary term that other names and labels attach to: its alias list ("aliases") and its label
 * list ("labels").
 */
public interface AliasableElement extends ModelElement3 {

    /** The term's alias list; null where it has none and create is false. */
    default AliasElement getAliasElement(boolean create) {
        return (AliasElement) getModelPropertyAsCompositeMetaModelElementCollection("aliases", create);
    }

    /** The term's label list; null where it has none and create is false. */
    default LabelSet getLabelSet(boolean create) {
        return (LabelSet) getModelPropertyAsMetaModelElementCollection("labels", create);
    }
}
