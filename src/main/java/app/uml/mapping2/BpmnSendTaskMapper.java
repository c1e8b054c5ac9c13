/*
 * Imports one XMI element as a "BPSendTask" model element, in two phases. createCore creates the
 * element, imports its name, maps its implementation through TaskMapper.mapImplementation, and
 * runs the generic extension import. resolveReferences links the "message" property to the element
 * named by the extension's idref through the context, then applies the extension properties to the
 * stored model element.
 */
package app.uml.mapping2;

import app.mapping2.AbstractElementMapper;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.diagram12.DiagramContext;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class BpmnSendTaskMapper extends AbstractElementMapper implements Declarable, XmiTagNames
{
    @Override
    protected void prepare(XmlElement element, DiagramContext diagramContext)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty modelProperty, DiagramContext diagramContext)
    {
        String id = XmiPropertyIo.readAnchorName(element, diagramContext);
        
        ModelElement3 modelElement = createElement(element, "BPSendTask", id, diagramContext, owner, modelProperty, this);
        XmiPropertyIo.importName(element, modelElement, diagramContext);
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            // The send task stays a plain ModelElement3 here, while the receive task mapper casts
            // to ReceiveTask. It shares the same implementation helper.
            TaskMapper.mapImplementation(modelElement, extension, diagramContext);
            PropertyExporter.importProperties(element, extension, modelElement, diagramContext);
        }
        
        return modelElement;
    }

    @Override
    protected void resolveReferences(DiagramContext diagramContext)
    {
        ModelElement3 modelElement = getModelElement();
        XmlElement element = getXmlElement();
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            // Only the first "message" child is consulted, at index 0.
            XmlElement messageElement = extension.getChild("message", 0);
            if (messageElement != null)
            {
                // A null fallback lets a "message" child without an idref skip the link.
                String idref = messageElement.getAttribute("idref", (String) null);
                if (idref != null)
                {
                    // The message is looked up during the reference phase, so it must be known to
                    // the context when this runs.
                    modelElement.setModelPropertyAsMetaModelElement("message", diagramContext.findModel(idref));
                }
            }
        }
        
        // applyProperties runs last, under its own extension check.
        if (extension != null)
        {
            PropertyExporter.applyProperties(element, extension, modelElement, diagramContext);
        }
    }
}
