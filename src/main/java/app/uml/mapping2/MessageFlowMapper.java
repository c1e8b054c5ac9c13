/*
 * Imports a message flow in two passes. createCore builds a "BPMessageFlow" element, cast to
 * MessageFlow, with its name, identifiers, embedded view IDs and extension properties, but leaves
 * its ends unset. resolveReferences looks up the "from" and "to" elements by idref and keeps them
 * only when they are Classifiers. It also links the "message" reference and sets source and
 * target. A flow without both ends is reported and deleted.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.model.Classifier;
import app.model.Declarable;
import app.model.MessageFlow;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.report.ImportError;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

public class MessageFlowMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

    @Override
    protected void prepare(XmlElement documentModel, DiagramContext context) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement elementModel, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        MessageFlow flow = (MessageFlow) createForHandle(elementModel, "BPMessageFlow", XmiPropertyIo.readAnchorName(elementModel, context), context, parent, property, this);
        XmiPropertyIo.importName(elementModel, flow, context);
        // setTerminals later
        XmlElement modelExtension = XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            // TaskMapper.mapIdentifiers reads identifier data from the same extension child used
            // below.
            TaskMapper.mapIdentifiers(flow, modelExtension, context);
            XmlElement embeddedSourceViewChild= modelExtension.getChild("fromEmbeddedProcessElementViewId", 0);
            if (embeddedSourceViewChild != null) {
                // When the child exists but has no value attribute, the flow's default from-view
                // ID is stored instead; when the child is absent, nothing is set.
                String idref= embeddedSourceViewChild.getAttribute("value", flow.getDefaultFromViewId());
                flow.setFromEmbeddedProcessElementViewId(idref);
            }
            XmlElement embeddedTargetViewChild= modelExtension.getChild("toEmbeddedProcessElementViewId", 0);
            if (embeddedTargetViewChild != null) {
                // The same rule applies to the target side, with getDefaultToViewId as the
                // fallback.
                String idref= embeddedTargetViewChild.getAttribute("value", flow.getDefaultToViewId());
                flow.setToEmbeddedProcessElementViewId(idref);
            }
            PropertyExporter.importProperties(elementModel, modelExtension, flow, context);
        }
        return flow;
    }

    @Override
    protected void resolveReferences(DiagramContext context) {
        // The cast assumes that what createCore built is a MessageFlow.
        MessageFlow relation= (MessageFlow) getElement();
        XmlElement elementModel= getElementModel();
        Classifier source= null;
        Classifier target= null;
        XmlElement modelExtension= XmiUtil.getExtension(elementModel);
        if (modelExtension != null) {
            XmlElement fromChild= modelExtension.getChild("from", 0);
            if (fromChild != null) {
                String idref= fromChild.getAttribute("idref", null);
                if (idref != null) {
                    ModelElement3 element= context.findModel(idref);
                    // An idref that resolves to nothing, or to something other than a Classifier,
                    // leaves source null, which later gets the flow deleted.
                    if (element instanceof Classifier) {
                        source= (Classifier) element;
                    }
                }
            }
            XmlElement toChild= modelExtension.getChild("to", 0);
            if (toChild != null) {
                String idref= toChild.getAttribute("idref", null);
                if (idref != null) {
                    ModelElement3 element= context.findModel(idref);
                    if (element instanceof Classifier) {
                        target= (Classifier) element;
                    }
                }
            }
            // The message reference is set before the ends are checked, so it is set even on a
            // flow that is then deleted.
            XmlElement messageChild= modelExtension.getChild("message", 0);
            if (messageChild != null) {
                String idref= messageChild.getAttribute("idref", null);
                if (idref != null) {
                    relation.setModelPropertyAsMetaModelElement("message", context.findModel(idref));
                }
            }
        }
        relation.setSource(source);
        relation.setTarget(target);
        // The ends are read back after setting them, so the check uses what the flow holds.
        // Example: from resolves to a Classifier but to is missing; target stays null, an
        // ImportError with the project file name is reported, and the flow is deleted.
        if ( (relation.getSource() == null) || (relation.getTarget() == null) ) {
            context.reportError(new ImportError(relation, context.getProject().getFileName(), elementModel));
            relation.delete(null);
            return;
        }
        // Properties are applied only to a flow that kept both ends.
        if (modelExtension != null) {
            PropertyExporter.applyProperties(elementModel, modelExtension, relation, context);
        }
    }
}
