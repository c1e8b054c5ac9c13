/*
 * Finds and creates packages and classes as children of one parent element. ModelSyncer uses it to
 * resolve packages under a parent, and classes under any parent that is not itself a class.
 */
package app.codegen7;

import app.model.ModelElement3;

class ModelChildFactory
    implements PackageChildFactory
{

    ModelChildFactory(ModelSyncer modelSyncer, ModelElement3 parentElement)
    {
        owner = modelSyncer;
        parent = parentElement;
    }

    public ModelElement3 createPackage()
    {
        return parent.createChild("Package");
    }

    public ModelElement3 createClass()
    {
        return parent.createChild("Class");
    }

    public ModelElement3 findPackage(String name)
    {
        return ModelUtil.findNamespaceChildByName(name, parent);
    }

    public ModelElement3 findClass(String name)
    {
        return parent.getChildByName("Class", name);
    }

    final ModelSyncer owner;
    private ModelElement3 parent;
}
