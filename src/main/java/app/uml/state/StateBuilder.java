/*
 * Imports a state machine as a "State2" classifier that holds one region. prepare first resolves
 * every child under UML:StateMachine.top, UML:CompositeState and UML:CompositeState.subvertex, and
 * every child of UML:StateMachine.transitions. createCore then creates the state, adds a Region
 * child, and resolves the same XML children again as owned elements: subvertices are owned by the
 * region and transitions have no owner. Both passes walk identical paths, so a change to one path
 * must be repeated in the other.
 */
package app.uml.state;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.xmi.uml.StateMachineImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.Classifier3;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.RegionElement;
import app.xml.XmlElement;
import java.util.Iterator;
import xmi.tags.StateMachineTags;

public class StateBuilder extends StateMachineImporter implements StateMachineTags
{
    public StateBuilder()
    {
    }

    @Override
    protected void prepare(XmlElement modelElem, DiagramContext context)
    {
        super.prepare(modelElem, context);
        addStateMachineChildren(modelElem, context);
    }

    /**
     * Only the first child found at each level is followed. A missing level skips the subvertices
     * without error, and transitions are still processed. Elements are resolved through the
     * context's repository without an owner.
     */
    private void addStateMachineChildren(XmlElement modelElem, DiagramContext context)
    {
        // Resolve the subvertices and transitions of the state machine
        XmlElement top = modelElem.getChild("UML:StateMachine.top", 0);
        if (top != null)
        {
            XmlElement composite = top.getChild("UML:CompositeState", 0);
            if (composite != null)
            {
                XmlElement subvertices = composite.getChild("UML:CompositeState.subvertex", 0);
                if (subvertices != null)
                {
                    // A null iterator counts as no children.
                    Iterator kids = subvertices.getChildren();
                    if (kids != null)
                    {
                        XmiImporter ir = context.getRepository();
                        while (kids.hasNext())
                        {
                            XmlElement kid = (XmlElement) kids.next();
                            ir.resolveElement(kid, context);
                        }
                    }
                }
            }
        }
        XmlElement transitions = modelElem.getChild("UML:StateMachine.transitions", 0);
        if (transitions != null)
        {
            Iterator kids = transitions.getChildren();
            if (kids != null)
            {
                XmiImporter ir = context.getRepository();
                while (kids.hasNext())
                {
                    XmlElement kid = (XmlElement) kids.next();
                    ir.resolveElement(kid, context);
                }
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement modelElem, ModelElement3 parent, ModelProperty property,
            DiagramContext context)
    {
        // The cast assumes that "State2" creates a Classifier3, which is needed for createChild.
        Classifier3 s = (Classifier3) createForHandle(modelElem, "State2", UseCaseXmiReader.readName(modelElem), context, parent, property, this);
        UseCaseXmiReader.importName(modelElem, s, context);
        // Subvertices go into a new region, transitions get no owner
        RegionElement r = (RegionElement) s.createChild("Region");
        // The region is created first so that it already exists as the owner when the subvertices
        // are resolved.
        addStateChildren(modelElem, context, r);
        return s;
    }

    private void addStateChildren(XmlElement modelElem, DiagramContext context, ModelElement3 owner)
    {
        XmlElement top = modelElem.getChild("UML:StateMachine.top", 0);
        if (top != null)
        {
            XmlElement composite = top.getChild("UML:CompositeState", 0);
            if (composite != null)
            {
                XmlElement subvertices = composite.getChild("UML:CompositeState.subvertex", 0);
                if (subvertices != null)
                {
                    Iterator kids = subvertices.getChildren();
                    if (kids != null)
                    {
                        XmiImporter ir = context.getRepository();
                        while (kids.hasNext())
                        {
                            XmlElement kid = (XmlElement) kids.next();
                            // Each subvertex is resolved with the region as owner and no property.
                            ir.resolveOwnedElement(kid, owner, null, context);
                        }
                    }
                }
            }
        }
        XmlElement transitions = modelElem.getChild("UML:StateMachine.transitions", 0);
        if (transitions != null)
        {
            Iterator kids = transitions.getChildren();
            if (kids != null)
            {
                XmiImporter ir = context.getRepository();
                while (kids.hasNext())
                {
                    XmlElement kid = (XmlElement) kids.next();
                    ir.resolveOwnedElement(kid, null, null, context);
                }
            }
        }
    }

}
