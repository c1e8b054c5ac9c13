/*
 * Imports one XMI element as a "BPParticipant" model element. createCore creates the element and
 * casts it to FlowNode, imports its name, and runs the generic extension property import when an
 * extension exists. resolveReferences applies the extension properties to the model element that
 * the base class stores.
 */
package app.uml.mapping2;

import app.mapping2.AbstractElementMapper;
import app.model.Declarable;
import app.model.FlowNode;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.diagram12.DiagramContext;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class BpmnParticipantMapper extends AbstractElementMapper implements Declarable, XmiTagNames
{
    @Override
    protected void prepare(XmlElement element, DiagramContext diagramContext)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty modelProperty, DiagramContext diagramContext)
    {
        String id = XmiPropertyIo.readAnchorName(element, diagramContext);
        
        // The cast assumes createElement yields a FlowNode for "BPParticipant". Any other type
        // would throw ClassCastException here, before the name import runs.
        FlowNode flowNode = (FlowNode) createElement(element, "BPParticipant", id, diagramContext, owner, modelProperty, this);
        XmiPropertyIo.importName(element, flowNode, diagramContext);
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            PropertyExporter.importProperties(element, extension, flowNode, diagramContext);
        }
        
        return flowNode;
    }

    @Override
    protected void resolveReferences(DiagramContext diagramContext)
    {
        XmlElement element = getXmlElement();
        // The model element is read back as the general ModelElement3 type, because
        // applyProperties needs no FlowNode members.
        ModelElement3 modelElement = getModelElement();
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            PropertyExporter.applyProperties(element, extension, modelElement, diagramContext);
        }
    }
}
