/*
 * Imports a sequence flow. createCore builds a "BPSequenceFlow" element and copies its name,
 * identifiers, condition expression, condition type, quantity and extra properties from the
 * extension. resolveReferences then takes the flow's two ends from the idref attributes of the
 * "from" and "to" children, looked up in the context; a looked-up element counts as an end only if
 * it is a Classifier. When either end is missing, an import error is recorded and the link is
 * deleted. prepare does nothing.
 */
package app.uml.mapping2;

import app.model.Classifier;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.model.SequenceConnection;
import app.report.ImportError;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class SequenceFlowMapper extends AbstractElementMapper implements Declarable, XmiTagNames {
    @Override
    protected void prepare(XmlElement handle,DiagramContext ctx) {}

    @Override
    protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty memberOfProperty,
            DiagramContext ctx) {
        // The cast requires createForHandle to return a SequenceConnection for "BPSequenceFlow";
        // any other type throws ClassCastException.
        SequenceConnection modelElement = (SequenceConnection)
                createForHandle(handle,"BPSequenceFlow",XmiPropertyIo.readAnchorName(handle,ctx),ctx,parent,memberOfProperty,this);
        XmiPropertyIo.importName(handle,modelElement,ctx);
        XmlElement ext = XmiUtil.getExtension(handle);
        if (ext != null) {
            // Reuses the task helper, which stores bpmnId as the "userID" tag and merges
            // "categories".
            TaskMapper.mapIdentifiers(modelElement, ext,ctx);
            XmlElement conditionExpression = ext.child("conditionExpression",0);
            if (conditionExpression != null) {
                // The current expression is passed as the fallback, so a conditionExpression node
                // without a value attribute leaves it unchanged.
                modelElement.setConditionExpression(conditionExpression.attribute("value",modelElement.getConditionExpression()));
            }
            // Names pair with values by position, so "Default" is stored as 2 and "Timeout" as 3.
            TaskMapper.copyEnumProperty(modelElement, "conditionType",ext,"conditionType",
                    new String[] {"None", "Expression", "Default", "Timeout"},
                    new int[] {0, 1, 2, 3});
            XmlElement quantity = ext.child("quantity",0);
            if (quantity != null) {
                // As with the condition expression, the current quantity is the fallback for a
                // missing value attribute.
                modelElement.setQuantity(quantity.intAttribute("value",modelElement.getQuantity()));
            }
            PropertyExporter.importProperties(handle,ext,modelElement,ctx);
        }
        return modelElement;
    }

    @Override
    protected void resolveReferences(DiagramContext ctx) {
        // The cast requires the element created by createCore to also be a Relationship2.
        Relationship2 link = (Relationship2) getElement();
        XmlElement handle = getHandle();
        Classifier source = null;
        Classifier target = null;
        XmlElement ext = XmiUtil.getExtension(handle);
        if (ext != null) {
            XmlElement fromNode = ext.child("from",0);
            if (fromNode != null) {
                String idref = fromNode.attribute("idref",(String) null);
                if (idref != null) {
                    ModelElement3 resolved = ctx.findModel(idref);
                    // An idref that resolves to nothing, or to an element that is not a
                    // Classifier, leaves this end null, which sends the link into the error branch
                    // below.
                    if (resolved instanceof Classifier) {
                        source = (Classifier) resolved;
                    }
                }
            }
            XmlElement toNode = ext.child("to",0);
            if (toNode != null) {
                String idref = toNode.attribute("idref",(String) null);
                if (idref != null) {
                    ModelElement3 resolved = ctx.findModel(idref);
                    if (resolved instanceof Classifier) {
                        target = (Classifier) resolved;
                    }
                }
            }
        }
        // Both ends are set, even when null, before the check, and the check then reads them back
        // through the link's getters.
        link.setSource(source);
        link.setTarget(target);
        if (link.getSource() == null || link.getTarget() == null) {
            ctx.addError(new ImportError(link,ctx.getProject().getErrorLog(),handle));
            link.delete(null);
            return;
        }
        // Properties are applied only to a link that kept both ends, because the failure case
        // returns early.
        if (ext != null) {
            PropertyExporter.applyProperties(handle,ext,link,ctx);
        }
    }
}
