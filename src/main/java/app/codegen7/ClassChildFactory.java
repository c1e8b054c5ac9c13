/*
 * Finds and creates "Class" children directly under one parent element, so a nested class is
 * looked up only among its parent class's own classes.
 */
package app.codegen7;

import app.model.ModelElement3;

class ClassChildFactory
    implements ChildFactory
{

    ClassChildFactory(ModelSyncer modelSyncer, ModelElement3 parentElement)
    {
        owner = modelSyncer;
        parent = parentElement;
    }

    public ModelElement3 createClass()
    {
        return parent.createChild("Class");
    }

    public ModelElement3 findClass(String name)
    {
        return parent.getChildByName("Class", name);
    }

    final ModelSyncer owner;
    private ModelElement3 parent;
}
