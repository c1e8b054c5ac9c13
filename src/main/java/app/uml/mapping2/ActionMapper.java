/*
 * Builds a model element whose kind comes from the handle's extension: an "action" child selects
 * "Action", "uninterpretedAction" selects "ActionTypeUninterpreted" and "sequenceAction" selects
 * "ActionTypeSequence". prepare stores that kind with setName, and createCore and
 * resolveReferences branch on getName(), so prepare has to run before them for the chosen kind to
 * take effect. For an Action, the first actionType child is resolved, built as an owned element
 * through the "actionType" property, and later linked by its xmi:id. For a sequence, every
 * ownedMember and packagedElement child is resolved and built with the new element as parent.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.mapping2.LoopNode;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;

public class ActionMapper extends LoopNode {
    public ActionMapper() {
        // This is the kind that stays in effect when the handle has no extension or the extension
        // has none of the three recognised children.
        super("ActionTypeUninterpreted");
    }

    @Override
    protected void prepare(XmlElement handle,DiagramContext ctx) {
        XmlElement extension = XmiUtil.getExtension(handle);
        if (extension != null) {
            // The children are tested in this order, so an extension that holds both "action" and
            // "sequenceAction" is treated as an Action.
            if (extension.hasChild("action")) {
                setName("Action");
                // Only the first actionType child (index 0) is read, here and in the other two
                // methods.
                XmlElement actionTypeNode = extension.child("actionType",0);
                if (actionTypeNode != null) {
                    ctx.getRepository().resolveElement(actionTypeNode, ctx);
                }
            } else if (extension.hasChild("uninterpretedAction")) {
                setName("ActionTypeUninterpreted");
            } else if (extension.hasChild("sequenceAction")) {
                setName("ActionTypeSequence");
                // ownedMember nodes are resolved before packagedElement nodes, and a node under
                // either tag name is handled the same way.
                for (String kind : new String[] { "ownedMember", "packagedElement" }) {
                    Iterator nodes = extension.children(kind);
                    if (nodes != null && nodes.hasNext()) {
                        while (nodes.hasNext()) {
                            XmlElement handleNode = (XmlElement) nodes.next();
                            ctx.getRepository().resolveElement(handleNode, ctx);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty memberOfProperty,
            DiagramContext ctx) {
        // The base element is created first so that the nested elements below can be attached to
        // it.
        ModelElement3 modelElement = super.createCore(handle,parent,memberOfProperty,ctx);
        XmlElement extension = XmiUtil.getExtension(handle);
        if(extension != null) {
            XmiImporter importer = ctx.getRepository();
            if("Action".equals(getName())) {
                XmlElement actionTypeNode = extension.child("actionType",0);
                if (actionTypeNode != null) {
                    // The actionType element gets a null parent and is tied to the "actionType"
                    // property, while sequence children below get modelElement as parent and no
                    // property.
                    importer.resolveOwnedElement(actionTypeNode, null,modelElement.getModelPropertyByName("actionType"),ctx);
                }
            } else if("ActionTypeSequence".equals(getName())) {
                for (String kind : new String[] { "ownedMember", "packagedElement" }) {
                    Iterator nodes = extension.children(kind);
                    if (nodes != null && nodes.hasNext()) {
                        while (nodes.hasNext()) {
                            importer.resolveOwnedElement((XmlElement) nodes.next(), modelElement,(ModelProperty) null,ctx);
                        }
                    }
                }

            }
        }
        return modelElement;
    }

    @Override
    protected void resolveReferences(DiagramContext ctx) {
        XmlElement handle = super.getHandle();
        ModelElement3 modelElement = super.getElement();
        XmlElement extension = XmiUtil.getExtension(handle);
        // Only an Action has a reference to set; a sequence's children were already attached in
        // createCore.
        if (extension != null && "Action".equals(getName())) {
            XmlElement actionTypeNode = extension.child("actionType",0);
            if (actionTypeNode != null) {
                // The element is looked up by the xmi:id of the same actionType node that
                // createCore built, and is then stored as a composite value.
                modelElement.setModelPropertyAsCompositeMetaModelElement("actionType",
                        ctx.findModel(actionTypeNode.getAttribute("xmi:id")));
            }
        }
    }
}
