/*
 * Imports a UML2 InteractionOperand. createCore builds the operand, builds its optional guard
 * constraint through the repository and sets it, then builds every nested fragment. loadDiagram
 * walks the same guard and fragment children to load their diagrams, and resolveReferences does
 * nothing.
 */
package app.uml.activity2;

import java.util.Iterator;

import app.model.InteractionConstraint;
import app.model.InteractionOperand;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.lifeline.ModelElementImporter;
import app.xmi.UmlSemanticNames;
import app.xmi.usecase.UseCaseXmiReader;

/**
 * InteractionOperand importer
 * 
 */
public class InteractionOperandReader extends ModelElementImporter implements UmlSemanticNames {

    @Override
    public void loadDiagram(XmlElement handle, DiagramContext context) {
        // The guard is loaded before the fragments, in the same order createCore builds them.
        XmlElement handler = handle.getChild("UML2:InteractionOperand.guard", 0);
        if (null != handler) {
            handler = handler.getChild("UML2:InteractionConstraint", 0);
            if (null != handler) {
                context.getRepository().loadDiagram(handler, context);
            }
        }
        handler = handle.getChild("UML2:InteractionOperand.fragment", 0);
        if (null != handler) {
            Iterator fragments = handler.getChildElements();
            if (null != fragments) {
                while (fragments.hasNext()) {
                    XmlElement oef = (XmlElement)fragments.next();
                    context.getRepository().loadDiagram(oef, context);
                }
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty modelProperty, DiagramContext context) {
        String name = UseCaseXmiReader.readName(handle);
        InteractionOperand element = (InteractionOperand)createForHandle(handle, "InteractionOperand", name, context, owner, modelProperty, this);

        // Only the first InteractionConstraint inside the first guard block is considered; any
        // further constraint is not read.
        XmlElement handler = handle.getChild("UML2:InteractionOperand.guard", 0);
        if (null != handler) {
            handler = handler.getChild("UML2:InteractionConstraint", 0);
            if (null != handler) {
                // The guard is set only when the built element is an InteractionConstraint;
                // other results are ignored.
                ElementBuilder deb = context.getRepository().buildElement(handler, null, element.getModelPropertyByName("guard"), context);
                if (deb != null && deb.getElement() instanceof InteractionConstraint)
                    element.setGuard((InteractionConstraint)deb.getElement());
            }
        }

        handler = handle.getChild("UML2:InteractionOperand.fragment", 0);
        if (null != handler) {
            Iterator fragments = handler.getChildElements();
            if (null != fragments) {
                while (fragments.hasNext()) {
                    XmlElement oef = (XmlElement)fragments.next();
                    // Fragments are built with neither an owner nor a model property, unlike
                    // operands in CombinedFragmentReader. Every child element is passed on
                    // regardless of its tag, and the returned builders are discarded.
                    context.getRepository().buildElement(oef, null, null , context);
                }
            }
        }
        
        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {

    }

}
