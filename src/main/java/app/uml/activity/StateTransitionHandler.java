package app.uml.activity;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.uml.ActionImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

/**
 * Imports the actions of UML 1.4 state machines and activity graphs. In activity mode an action is
 * read as the UML 1.3 importer reads it (an Action with its concrete kind); otherwise it becomes a
 * plain node of the model type that readModelType names.
 */
public class StateTransitionHandler extends ActionImporter
{
    /** Whether the action is read with its concrete action kind; subclasses reading plain nodes say no. */
    protected boolean isActivityMode(XmlElement node)
    {
        return true;
    }

    /** The model type a plain (non-activity) action node is created as. */
    protected String readModelType(XmlElement node)
    {
        return "Action";
    }

    @Override
    public ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty property, DiagramContext context)
    {
        if (isActivityMode(element))
            return super.createCore(element, parent, property, context);
        ModelElement3 node = ElementBuilder.createForHandle(element, readModelType(element),
                UseCaseXmiReader.readName(element), context, parent, property, this);
        UseCaseXmiReader.importName(element, node, context);
        return node;
    }
}
