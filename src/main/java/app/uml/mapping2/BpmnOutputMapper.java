/*
 * Imports one XMI element as a "BPOutput" model element. createCore creates the element from the
 * anchor id, imports its name, and runs the generic extension property import. Unlike the result
 * and trigger mappers, "outputs" is handled in the reference phase. There, resolveReferences first
 * copies "outputs" with TaskMapper.copyPropertyReverse and then applies the extension properties,
 * both only when an extension is present.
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

public class BpmnOutputMapper extends AbstractElementMapper implements Declarable, XmiTagNames
{
    @Override
    protected void prepare(XmlElement element, DiagramContext diagramContext)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty modelProperty, DiagramContext diagramContext)
    {
        String id = XmiPropertyIo.readAnchorName(element, diagramContext);
        
        ModelElement3 modelElement = createElement(element, "BPOutput", id, diagramContext, owner, modelProperty, this);
        XmiPropertyIo.importName(element, modelElement, diagramContext);
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            // createCore leaves "outputs" alone. Only the generic properties are read at creation
            // time.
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
            // The reverse copy runs before applyProperties because of the order of the two blocks
            // below. Both are skipped together when the stored XML element has no extension.
            TaskMapper.copyPropertyReverse(modelElement, "outputs", extension, "outputs", diagramContext);
        }
        
        if (extension != null)
        {
            PropertyExporter.applyProperties(element, extension, modelElement, diagramContext);
        }
    }
}
