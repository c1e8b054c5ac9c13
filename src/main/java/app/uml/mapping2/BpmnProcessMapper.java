/*
 * Imports one XMI element as a "BPProcess" model element held as a BusinessPool. createCore
 * creates the pool and imports its name. When an extension exists, it registers a "userID" from
 * "bpmnId", copies the categories, assignments and properties collections, and reads the ad-hoc,
 * join-failure and compensation flags. It also maps the process type and status names to ints with
 * TaskMapper.copyEnumProperty, then runs the generic property import. resolveReferences only
 * applies the extension properties to the stored model element.
 */
package app.uml.mapping2;

import app.mapping2.AbstractElementMapper;
import app.model.BusinessPool;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.diagram12.DiagramContext;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class BpmnProcessMapper extends AbstractElementMapper implements Declarable, XmiTagNames
{
    @Override
    protected void prepare(XmlElement element, DiagramContext diagramContext)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty modelProperty, DiagramContext diagramContext)
    {
        String id = XmiPropertyIo.readAnchorName(element, diagramContext);
        
        // The cast requires createElement to return a BusinessPool for "BPProcess". Every later
        // setter here is a BusinessPool member.
        BusinessPool businessPool = (BusinessPool) createElement(element, "BPProcess", id, diagramContext, owner, modelProperty, this);
        XmiPropertyIo.importName(element, businessPool, diagramContext);
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            XmlElement bpmnIdElement = extension.getChild("bpmnId", 0);
            if (bpmnIdElement != null)
            {
                // With a null fallback, a "bpmnId" child that has no value registers nothing. The
                // pool mapper instead falls back to a default user id.
                String userID = bpmnIdElement.getAttribute("value", (String) null);
                if (userID != null)
                {
                    diagramContext.listenerRegistry.register(businessPool, "userID", userID);
                }
            }
            
            TaskMapper.copyProperty(businessPool, "categories", extension, "categories", diagramContext);
            TaskMapper.copyProperty(businessPool, "assignments", extension, "assignments", diagramContext);
            
            XmlElement adHocElement = extension.getChild("adHoc", 0);
            if (adHocElement != null)
            {
                // A present "adHoc" child sets the flag even without a value; false is the
                // fallback. An absent child leaves the pool's existing value.
                businessPool.setAdHoc(adHocElement.getBooleanAttribute("value", false));
            }
            
            XmlElement adHocCompletionConditionElement = extension.getChild("adHocCompletionCondition", 0);
            if (adHocCompletionConditionElement != null)
            {
                String completionCondition = adHocCompletionConditionElement.getAttribute("value", (String) null);
                // The completion condition is set only when a value exists, so an empty child
                // leaves the current condition in place.
                if (completionCondition != null)
                {
                    businessPool.setAdHocCompletionCondition(completionCondition);
                }
            }
            
            XmlElement adHocOrderingElement = extension.getChild("adHocOrdering", 0);
            if (adHocOrderingElement != null)
            {
                // The ordering value goes through parseAttribute, not the string or boolean
                // readers used for the other children.
                businessPool.setAdHocOrdering(adHocOrderingElement.parseAttribute("value"));
            }
            
            XmlElement suppressJoinFailureElement = extension.getChild("suppressJoinFailure", 0);
            if (suppressJoinFailureElement != null)
            {
                // Like "adHoc", "suppressJoinFailure" falls back to false when its child is
                // present but has no value.
                businessPool.setSuppressJoinFailure(suppressJoinFailureElement.getBooleanAttribute("value", false));
            }
            
            XmlElement enableInstanceCompensationElement = extension.getChild("enableInstanceCompensation", 0);
            if (enableInstanceCompensationElement != null)
            {
                businessPool.setEnableInstanceCompensation(enableInstanceCompensationElement.getBooleanAttribute("value", false));
            }
            
            TaskMapper.copyEnumProperty(businessPool, "processType", extension, "processType",
                    new String[] { "None", "Private", "Abstract", "Collaboration" },
                    new int[] { 0, 1, 2, 3 });
            
            TaskMapper.copyEnumProperty(businessPool, "processType", extension, "processType",
                    new String[] { "None", "Executable", "Non-Executable", "Public" },
                    new int[] { 0, 1, 2, 3 });
            
            TaskMapper.copyProperty(businessPool, "properties", extension, "properties", diagramContext);
            
            // The name and int arrays are parallel: each name pairs with the int at the same
            // index. For example, "Canceled" at index 3 pairs with 3, and "Completed" at index 7
            // pairs with 7.
            TaskMapper.copyEnumProperty(businessPool, "status", extension, "status",
                    new String[] { "None", "Ready", "Active", "Canceled", "Aborting", "Aborted", "Completing", "Completed" },
                    new int[] { 0, 1, 2, 3, 4, 5, 6, 7 });
            
            // The generic import runs after all the specific fields, and only inside the extension
            // check.
            PropertyExporter.importProperties(element, extension, businessPool, diagramContext);
        }
        
        return businessPool;
    }

    @Override
    protected void resolveReferences(DiagramContext diagramContext)
    {
        XmlElement element = getXmlElement();
        ModelElement3 modelElement = getModelElement();
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            PropertyExporter.applyProperties(element, extension, modelElement, diagramContext);
        }
    }
}
