/*
 * Base view for XPDL activity elements that turns XPDL data into model values. buildId gives
 * ActivitySet elements a distinct key so that findActivitySet can look up their handler later.
 * getTitle resolves a title through the container, the referenced activity set or the parent
 * chain. applyMessage and applyOperationName copy message and web-service details into a model
 * element, and findFlowNode resolves From and To ids to flow nodes.
 */
package app.bpmn.convert;

import app.model.FlowNode;
import app.model.Message2;
import app.model.ModelElement3;
import app.model.ServiceTask;
import v.diagram.view.ModelElementView;
import v.diagram.view.ViewFactory2;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;
import diagram.render.DiagramElementHandler;

public abstract class ActivityElementBase extends ModelElementView {
    /**
     * ActivitySet ids get "_activitySet" appended, so a set and an activity sharing Id "A1" map to
     * "A1_activitySet" and "A1". A missing Id becomes "null_activitySet" for a set and null
     * otherwise.
     */
    public static final String buildId(XmlElement xpdlElement) {
        String name = xpdlElement.getAttribute("Id", (String) null);
        if ("ActivitySet".equals(xpdlElement.getTagName())) {
            name = name + "_activitySet";
        }
        return name;
    }

    public final SubProcessConverter findActivitySet(XmlElement xpdlElement, XpdlImporter builder) {
        String id = xpdlElement.getAttribute("ActivitySetId", (String) null);
        if (id != null) {
            // The key is built the same way as in buildId. A handler of another type makes the
            // cast throw ClassCastException.
            return (SubProcessConverter) builder.getHandler(id + "_activitySet");
        }
        return null;
    }

    @Override
    public final String getTitle(XpdlImporter builder) {
        // Order: a container's own name, then the referenced activity set's name, then the
        // parent's title, found recursively; null if none applies.
        if (this.isContainer()) {
            return this.getName();
        }
        SubProcessConverter activitySet = findActivitySet(getXmlElement(), builder);
        if (activitySet != null) {
            return activitySet.getName();
        }
        if (getParent() != null) {
            return getParent().getTitle(builder);
        }
        return null;
    }

    @Override
    public ViewFactory2 createGraphic(XmlElement xpdlElement) {
        return new DiagramElementHandler();
    }

    protected static final void applyMessage(ModelElement3 metaModelElement, String propertyName, XmlElement parent, String elementName, XpdlImporter builder) {
        // Only the first matching child is read. Without one, the property is left unchanged.
        XmlElement msgElement = parent.getChild(elementName, 0);
        if (msgElement != null) {
            String id = ActivityElementBase.buildId(msgElement);
            String name = msgElement.getAttribute("Name", (String) null);
            Message2 message = (Message2) builder.findOrCreateModel(id,"BPMessage",name,null,metaModelElement.getModelPropertyByName(propertyName));
            builder.setElementName(id, message, name);
            metaModelElement.setModelPropertyAsMetaModelElement(propertyName, message);
            // Ids with no handler, or whose model is not a FlowNode, leave the source or target
            // unset.
            FlowNode node = ActivityElementBase.findFlowNode(msgElement.getValue("From"), builder);
            if (node != null) {
                message.setSource(node);
            }
            node = ActivityElementBase.findFlowNode(msgElement.getValue("To"), builder);
            if (node != null) {
                message.setTarget(node);
            }
        }
    }

    protected static final FlowNode findFlowNode(String id, XpdlImporter builder) {
        if (id != null) {
            ModelElementView view = builder.findHandlerByName(id);
            if (view != null) {
                Object metaModelElement = view.getModel();
                if (metaModelElement instanceof FlowNode) {
                    return (FlowNode) metaModelElement;
                }
            }
        }
        return null;
    }

    protected static final void applyOperationName(ModelElement3 metaModelElement, XmlElement parent, XpdlImporter builder) {
        // Other model types are ignored. A missing OperationName attribute keeps the current value
        // as the default.
        if (metaModelElement instanceof ServiceTask) {
            ServiceTask task = (ServiceTask) metaModelElement;
            XmlElement operationElement = parent.getChild("WebServiceOperation", 0);
            if (operationElement != null) {
                task.setOperationName(operationElement.getAttribute("OperationName", task.getOperationName()));
            }
        }
    }
}
