package app.model;

/**
 * The older view of a model element: a ModelElement3 whose answers are ModelElements and whose
 * repository is a ModelRepository.
 */
public interface ModelElement extends ModelElement3 {

    ModelRepository2 getModelRepository();

    ModelElement getOwnerElement();

    ModelElement getMirrorSource();

    ModelElement createChild(String modelType);

    ModelElement getChildAt(int index);

    ModelElement getChildAt(String modelType, int index);

    ModelElement getChildById(String id);

    ModelElement getChildByName(String name);

    ModelElement getChildByName(String modelType, String name);

    ModelElement[] toChildrenArray();

    ModelElement getModelPropertyAsMetaModelElement(String name);

    ModelElement getModelPropertyAsCompositeMetaModelElement(String name);
}
