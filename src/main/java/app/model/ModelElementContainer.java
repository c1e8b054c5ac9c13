package app.model;

/**
 * The list of a generalization set's generalizations that the Manage Generalization Sets dialog
 * gives a set once it has a member: a generalization added joins the set (its
 * "generalizationSet"), one removed leaves it.
 */
public class ModelElementContainer extends ModelElementList implements MetaModelElementContainer {

    private final GeneralizationSet set;

    public ModelElementContainer(GeneralizationSet set) {
        this.set = set;
    }

    @Override
    public void addMetaModelElement(ModelElement3 element) {
        super.addMetaModelElement(element);
        element.setModelPropertyAsMetaModelElement("generalizationSet", set);
    }

    @Override
    public void removeMetaModelElement(ModelElement3 element) {
        super.removeMetaModelElement(element);
        if (element.getModelPropertyAsMetaModelElement("generalizationSet") == set) {
            element.setModelPropertyAsMetaModelElement("generalizationSet", null);
        }
    }
}
