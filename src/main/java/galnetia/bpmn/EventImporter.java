/*
 * Imports an event node, choosing a start, end or intermediate type from its relations and mapping
 * its stereotype to a trigger or result. getElementType reads the relations of the owner shape
 * when one is set, otherwise those of the node itself. afterResolve looks the stereotype up in a
 * table chosen by the kind of model. It replaces the trigger or result only when its type differs.
 * An unknown stereotype is reported and leaves the model unchanged.
 */
package galnetia.bpmn;

import app.model.ModelElement3;
import app.model.NestedNode;
import app.model.PlainActivity;
import app.model.StartEvent;
import app.util.IdGenerator;
import app.diagram.base.AbstractElement;
import v.saimporter.SaImporter;
import app.xml.XmlElement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EventImporter extends AbstractElementImporter {
    /**
     * start stays true only while every relation has type number 6, and end only while every
     * relation has 8; the loop stops once both are false. For example, types 6 and 6 give
     * BPStartEvent, while 6 and 8 give BPIntermediateEvent. A node with no relations leaves both
     * flags true, which also gives BPIntermediateEvent.
     */
    public static final String resolveEventType(XmlElement node) {
        // only relations of type 6 make a start event, only relations of type 8 an end event
        boolean start = true;
        boolean end = true;
        Iterator<XmlElement> it = node.getChildren("SARelation");
        while (it.hasNext() && (start || end)) {
            XmlElement item = it.next();
            String relTypeNum = item.getValue("SARelTypeNum");
            if (!"6".equals(relTypeNum))
                start = false;
            if (!"8".equals(relTypeNum))
                end = false;
        }
        if (start && end)
            return "BPIntermediateEvent";
        if (start)
            return "BPStartEvent";
        if (end)
            return "BPEndEvent";
        return "BPIntermediateEvent";
    }

    @Override
    protected String getElementType(SaImporter importer) {
        // A node carrying SASymIdDef gets a null type; otherwise the owner's relations take
        // precedence over the node's own.
        if (getXmlNode().getAttribute("SASymIdDef", null) != null)
            return null;
        else if (getOwner() != null)
            return resolveEventType(getOwner().getXmlNode());
        else
            return resolveEventType(getXmlNode());
    }

    @Override
    protected void afterResolve(SaImporter importer, AbstractElement parent) {
        super.afterResolve(importer, parent);
        ModelElement3 model = getModel();
        // Only start events, nested nodes and plain activities take a trigger or result, and an
        // empty stereotype or "none" is skipped.
        if (model instanceof StartEvent || model instanceof NestedNode || model instanceof PlainActivity) {
            String driver = getProperty(getXmlNode(), "Stereotype", null);
            if (driver != null && driver.length() > 0 && !"none".equals(driver)) {
                Map<String, String> map = new HashMap<>();
                // Plain activities map to results and know "terminate" but not "timer" or "rule";
                // the other kinds map to triggers.
                if (model instanceof PlainActivity) {
                    map.put("link", "BPLinkResult");
                    map.put("message", "BPMessageResult");
                    map.put("terminate", "BPTerminateResult");
                } else {
                    map.put("link", "BPLinkTrigger");
                    map.put("timer", "BPTimerTrigger");
                    map.put("message", "BPMessageTrigger");
                    map.put("rule", "BPRuleTrigger");
                }
                String elementType = map.get(driver);
                if (elementType != null) {
                    String property = null;
                    // Start events and nested nodes store the element under "trigger", plain
                    // activities under "result".
                    if (model instanceof StartEvent)
                        property = "trigger";
                    else if (model instanceof NestedNode)
                        property = "trigger";
                    else if (model instanceof PlainActivity)
                        property = "result";
                    if (property != null) {
                        // An existing element of the same type is kept: for example, a start event
                        // that already holds BPTimerTrigger keeps it when the stereotype is
                        // "timer".
                        if (model.getModelPropertyAsCompositeMetaModelElement(property) == null
                                || !model.getModelPropertyAsCompositeMetaModelElement(property).getModelType().equals(elementType)) {
                            model.setModelPropertyAsCompositeMetaModelElement(property, importer.resolveModel(IdGenerator.nextId(), elementType));
                        }
                    }
                } else {
                    importer.reportModelIssue(getModel(), " has unknown stereotype \"" + driver + "\" in SA. Failed to import its Event Type: " + model.getModelType(), getXmlNode());
                }
            }
        }
    }
}
