/*
 * Imports a UML2 CombinedFragment. createCore builds the fragment, sets its interaction operator
 * and builds each InteractionOperand child with the fragment as owner. loadDiagram walks the same
 * operands to load their diagrams. resolveReferences then links the models listed under
 * InteractionFragment.covered. Operands are handed to the repository rather than parsed here.
 */
package app.uml.activity2;

import java.util.Iterator;

import app.model.CombinedFragment;
import app.uml.InteractionOperator;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.UmlSemanticNames;
import app.xmi.usecase.UseCaseXmiReader;

/**
 * CombinedFragment importer
 * 
 */
public class CombinedFragmentReader extends ModelElementImporter implements UmlSemanticNames {

    @Override
    public void loadDiagram(XmlElement handle, DiagramContext context) {
        // Only the first UML2:CombinedFragment.operand child is read, and its InteractionOperand
        // children are passed to the repository in document order; a missing operand block or
        // iterator does nothing.
        XmlElement fragmentHandler = handle.getChild("UML2:CombinedFragment.operand", 0);
        if (null != fragmentHandler) {
            Iterator fragments = fragmentHandler.getChildren("UML2:InteractionOperand");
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
        CombinedFragment element = (CombinedFragment)createForHandle(handle, "CombinedFragment", name, context, owner, modelProperty, this);
        // The operator is changed only when the interactionOperator attribute is present,
        // converted by InteractionOperator.fromName; otherwise the element keeps the operator it
        // was created with.
        String s = handle.getAttribute("interactionOperator", (String)null);
        if (null != s) {
            element.setOperator(InteractionOperator.fromName(s));
        }
        XmlElement fragmentHandler = handle.getChild("UML2:CombinedFragment.operand", 0);
        if (null != fragmentHandler) {
            // operands
            Iterator fragments = fragmentHandler.getChildren("UML2:InteractionOperand");
            if (null != fragments) {
                while (fragments.hasNext()) {
                    XmlElement oef = (XmlElement)fragments.next();
                    // Each operand is built with this fragment as its owner and a null model
                    // property.
                    context.getRepository().buildElement(oef, element, null , context);
                }
            }
        }
        return element;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        XmlElement handle = getHandle();
        CombinedFragment element = (CombinedFragment) getElement();
        XmlElement coveredHandler = handle.getChild("UML2:InteractionFragment.covered", 0);
        if (null != coveredHandler) {
            Iterator coveredElements = coveredHandler.getChildElements();
            // Covered entries are idrefs looked up with context.findModel, so the covered models
            // must already be known to the context. Entries without xmi.idref or with an unknown
            // id are skipped silently, and every found model is passed to addMetaModelElement as
            // it comes.
            if (null != coveredElements && coveredElements.hasNext()) {
                ModelElementCollection covered = element.getCovered();
                while (coveredElements.hasNext()) {
                    XmlElement ce = (XmlElement)coveredElements.next();
                    String id = ce.getAttribute("xmi.idref", (String)null);
                    if (id != null) {
                        ModelElement3 covering = context.findModel(id);
                        if (covering != null)
                            covered.addMetaModelElement(covering);
                    }
                }
            }
        }
    }

}
