/*
 * Imports a sub-process. createCore builds a "BPSubProcess" element as an Activity, runs the
 * shared task mapping, and builds the nested members of "subProcessType" and "transaction" as
 * owned elements through the properties of the same names. It then copies the transactional and
 * compensation flags, the diagram id and the expanded-content value, followed by extra properties.
 * resolveReferences only applies those properties, and prepare does nothing.
 */
package app.uml.mapping2;

import app.model.Activity;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Transaction;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class SubProcessMapper extends AbstractElementMapper implements Declarable, XmiTagNames {
    @Override
    protected void prepare(XmlElement handle,DiagramContext ctx) {}

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty memberOfProperty,
            DiagramContext ctx) {
        Activity modelElement = (Activity)
                createForHandle(handle,"BPSubProcess",XmiPropertyIo.readAnchorName(handle,ctx),ctx,parent,memberOfProperty,this);
        XmiPropertyIo.importName(handle, modelElement,ctx);
        XmlElement ext = XmiUtil.getExtension(handle);
        if (ext != null) {
            // Sets identifiers, assignments, loop type, start quantity, rules, sets, process type,
            // status and procedures, all before the sub-process-specific fields below.
            TaskMapper.mapTaskProperties(modelElement, ext,ctx);
            XmlElement subTypeNode = ext.child("subProcessType",0);
            if (subTypeNode != null) {
                XmlElement subTypeMember = subTypeNode.child("ownedMember",0);
                if (subTypeMember == null) {
                    // As elsewhere, only the first ownedMember is used, and the first
                    // packagedElement is the fallback when there is none.
                    subTypeMember = subTypeNode.child("packagedElement",0);
                }
                if (subTypeMember != null) {
                    ElementBuilder builder = ctx.getRepository().resolveOwnedElement(subTypeMember, null,modelElement.getModelPropertyByName("subProcessType"),ctx);
                    if (builder != null && builder.getElement() != null) {
                        modelElement.setSubProcessType(builder.getElement());
                    }
                }
            }
            XmlElement transactionNode = ext.child("transaction",0);
            if (transactionNode != null) {
                XmlElement txMember = transactionNode.child("ownedMember",0);
                if (txMember == null) {
                    txMember = transactionNode.child("packagedElement",0);
                }
                if (txMember != null) {
                    ElementBuilder builder = ctx.getRepository().resolveOwnedElement(txMember, null,modelElement.getModelPropertyByName("transaction"),ctx);
                    // The built element is stored only if it is a Transaction; an element of any
                    // other kind is built but not assigned.
                    if (builder != null && builder.getElement() != null &&
                            builder.getElement() instanceof Transaction) {
                        modelElement.setTransaction((Transaction) builder.getElement());
                    }
                }
            }
            XmlElement isTransactionNode = ext.child("isTransaction",0);
            if (isTransactionNode != null) {
                // Both flags read a missing value attribute as false, so they are turned off
                // rather than left unchanged.
                modelElement.setTransactional(isTransactionNode.flag("value",false));
            }
            XmlElement compensationNode = ext.child("compensation",0);
            if (compensationNode != null) {
                modelElement.setCompensation(compensationNode.flag("value",false));
            }
            XmlElement diagramIdNode = ext.child("diagramId",0);
            if (diagramIdNode != null) {
                // The current diagram id is the fallback, so a node without a value attribute
                // keeps it.
                modelElement.setDiagramId(diagramIdNode.attribute("value",modelElement.getDiagramId()));
            }
            XmlElement expandedNode = ext.child("expandedDiagramContent",0);
            if (expandedNode != null) {
                // The expanded-content value is read as an int, with the current value as its
                // fallback.
                modelElement.setExpandedDiagramContent(expandedNode.intAttribute("value",modelElement.getExpandedDiagramContent()));
            }
            PropertyExporter.importProperties(handle,ext,modelElement,ctx);
        }
        return modelElement;
    }

    @Override
    protected void resolveReferences(DiagramContext ctx) {
        XmlElement handle = getHandle();
        ModelElement3 modelElement = getElement();
        XmlElement ext = XmiUtil.getExtension(handle);
        if (ext != null) {
            PropertyExporter.applyProperties(handle,ext,modelElement,ctx);
        }
    }
}
