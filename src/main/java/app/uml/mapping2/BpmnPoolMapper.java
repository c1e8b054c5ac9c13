/*
 * Imports one XMI element as a "BPPool" container element, in two phases. createCore creates the
 * container, imports its name, registers a "userID" value from the extension's "bpmnId" child, and
 * runs the generic property import. resolveReferences then resolves the "participant" idref
 * through the context, pushes a "blackBox" flag to every LaneShape view of the element, and
 * finally applies the extension properties. The participant link waits for this later phase
 * because findModel needs the referenced element to be known to the context by then.
 */
package app.uml.mapping2;

import app.mapping2.AbstractElementMapper;
import app.model.ContainerElement;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelView;
import app.shapes.LaneShape;
import app.diagram12.DiagramContext;
import app.naming.AccessPolicy;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class BpmnPoolMapper extends AbstractElementMapper implements Declarable, XmiTagNames
{
    @Override
    protected void prepare(XmlElement element, DiagramContext diagramContext)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty modelProperty, DiagramContext diagramContext)
    {
        String id = XmiPropertyIo.readAnchorName(element, diagramContext);
        
        ContainerElement containerElement = (ContainerElement) createElement(element, "BPPool", id, diagramContext, owner, modelProperty, this);
        XmiPropertyIo.importName(element, containerElement, diagramContext);
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            XmlElement bpmnId = extension.getChild("bpmnId", 0);
            if (bpmnId != null)
            {
                // The fallback is the default user id that AccessPolicy gives for this container.
                // A "bpmnId" child with no "value" attribute can therefore still register an id,
                // unlike the process mapper, which falls back to null.
                String userID = bpmnId.getAttribute("value", AccessPolicy.getDefaultUserId(containerElement));
                if (userID != null)
                {
                    // The id is handed to the context's listenerRegistry under the key "userID"
                    // instead of being set directly on the element.
                    diagramContext.listenerRegistry.register(containerElement, "userID", userID);
                }
            }
            
            PropertyExporter.importProperties(element, extension, containerElement, diagramContext);
        }
        
        return containerElement;
    }

    @Override
    protected void resolveReferences(DiagramContext diagramContext)
    {
        ModelElement3 modelElement = getModelElement();
        XmlElement element = getXmlElement();
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            XmlElement participantElement = extension.getChild("participant", 0);
            if (participantElement != null)
            {
                // A null fallback lets a "participant" child without an idref leave the property
                // untouched.
                String idref = participantElement.getAttribute("idref", (String) null);
                if (idref != null)
                {
                    ModelElement3 referencedParticipant = diagramContext.findModel(idref);
                    // An idref that the context cannot resolve leaves "participant" unset instead
                    // of storing null.
                    if (referencedParticipant != null)
                    {
                        modelElement.setModelPropertyAsMetaModelElement("participant", referencedParticipant);
                    }
                }
            }
            
            XmlElement blackBoxElement = extension.getChild("blackBox", 0);
            // hasAttribute is checked first, so a "blackBox" child without a value changes no
            // views. If the attribute is present but unparsable, the false fallback of
            // getBooleanAttribute applies.
            if (blackBoxElement != null && blackBoxElement.hasAttribute("value"))
            {
                boolean blackBox = blackBoxElement.getBooleanAttribute("value", false);
                
                ModelView[] modelViews = modelElement.toModelViewArray();
                if (modelViews != null)
                {
                    for (ModelView view : modelViews)
                    {
                        // Only views whose view element is a LaneShape take the flag. Other view
                        // kinds are skipped.
                        if (view.getViewElement() instanceof LaneShape)
                        {
                            ((LaneShape) view.getViewElement()).setBlackBox(blackBox);
                        }
                    }
                }
            }
        }
        
        if (extension != null)
        {
            PropertyExporter.applyProperties(element, extension, modelElement, diagramContext);
        }
    }
}
