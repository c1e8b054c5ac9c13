/*
 * Imports one XMI element as a "BPReceiveTask" model element held as a ReceiveTask, in two phases.
 * createCore creates the task and imports its name. When an extension exists, it maps the
 * implementation through TaskMapper.mapImplementation, reads the "instantiate" flag, and runs the
 * generic property import. resolveReferences links the "message" property to the element named by
 * the extension's idref through the context, then applies the extension properties.
 */
package app.uml.mapping2;

import app.mapping2.AbstractElementMapper;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ReceiveTask;
import app.diagram12.DiagramContext;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class BpmnReceiveTaskMapper extends AbstractElementMapper implements Declarable, XmiTagNames
{
    @Override
    protected void prepare(XmlElement element, DiagramContext diagramContext)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty modelProperty, DiagramContext diagramContext)
    {
        String id = XmiPropertyIo.readAnchorName(element, diagramContext);
        
        ReceiveTask receiveTask = (ReceiveTask) createElement(element, "BPReceiveTask", id, diagramContext, owner, modelProperty, this);
        XmiPropertyIo.importName(element, receiveTask, diagramContext);
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            // The implementation is mapped through the same TaskMapper helper that the send task
            // mapper uses.
            TaskMapper.mapImplementation(receiveTask, extension, diagramContext);
            
            XmlElement instantiateElement = extension.getChild("instantiate", 0);
            if (instantiateElement != null)
            {
                // A present "instantiate" child without a value sets false. If the child is
                // absent, setInstantiate is not called.
                receiveTask.setInstantiate(instantiateElement.getBooleanAttribute("value", false));
            }
            
            PropertyExporter.importProperties(element, extension, receiveTask, diagramContext);
        }
        
        return receiveTask;
    }

    @Override
    protected void resolveReferences(DiagramContext diagramContext)
    {
        ModelElement3 modelElement = getModelElement();
        XmlElement element = getXmlElement();
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            XmlElement messageElement = extension.getChild("message", 0);
            if (messageElement != null)
            {
                // The idref is read with a null fallback, so a "message" child without one leaves
                // the property untouched.
                String idref = messageElement.getAttribute("idref", (String) null);
                if (idref != null)
                {
                    // The message is linked in the reference phase, not in createCore, so
                    // findModel needs the target to be known to the context by the time this runs.
                    modelElement.setModelPropertyAsMetaModelElement("message", diagramContext.findModel(idref));
                }
            }
        }
        
        // applyProperties runs after the message link, under its own extension check.
        if (extension != null)
        {
            PropertyExporter.applyProperties(element, extension, modelElement, diagramContext);
        }
    }
}
