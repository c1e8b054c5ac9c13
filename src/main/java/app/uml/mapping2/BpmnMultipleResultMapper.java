/*
 * Imports one XMI element as a "BPMultipleResult" model element, in two phases. createCore reads
 * the anchor id, creates the element under the given owner and property, and imports its name.
 * When the XMI element carries an extension, createCore also copies that extension's "results"
 * entry and runs the generic extension property import. resolveReferences later applies the same
 * extension's properties to the model element kept by the base class.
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

public class BpmnMultipleResultMapper extends AbstractElementMapper implements Declarable, XmiTagNames
{
    @Override
    protected void prepare(XmlElement element, DiagramContext diagramContext)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty modelProperty, DiagramContext diagramContext)
    {
        String id = XmiPropertyIo.readAnchorName(element, diagramContext);
        
        ModelElement3 modelElement = createElement(element, "BPMultipleResult", id, diagramContext, owner, modelProperty, this);
        XmiPropertyIo.importName(element, modelElement, diagramContext);
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            // The "results" copy and the generic import both read the one extension element.
            // Without an extension neither runs, and the element keeps only its id and name.
            TaskMapper.copyProperty(modelElement, "results", extension, "results", diagramContext);
            PropertyExporter.importProperties(element, extension, modelElement, diagramContext);
        }
        
        return modelElement;
    }

    @Override
    protected void resolveReferences(DiagramContext diagramContext)
    {
        // resolveReferences gets no element argument, so it works on the XML element and model
        // element that the base class returns from getXmlElement and getModelElement.
        XmlElement element = getXmlElement();
        ModelElement3 modelElement = getModelElement();
        
        XmlElement extension = XmiUtil.getExtension(element);
        // The extension is looked up again here rather than kept from createCore, so this phase
        // depends only on the stored XML element.
        if (extension != null)
        {
            PropertyExporter.applyProperties(element, extension, modelElement, diagramContext);
        }
    }
}
