package app.glossary;

import app.model.ModelElement4;

/**
 * A model element as a term listed by a panel: its id and the element.
 */
public class GlossaryTerm {

    private final ModelElement4 element;

    public GlossaryTerm(ModelElement4 element) {
        this.element = element;
    }

    public String getId() {
        return element.getId();
    }

    public ModelElement4 getModelElement() {
        return element;
    }
}
