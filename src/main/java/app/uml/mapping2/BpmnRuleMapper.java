/*
 * Imports one XMI element as a "BPRule" model element. createCore creates the element from the
 * anchor id, imports its name, and runs the generic extension property import when an extension
 * exists. resolveReferences re-reads the extension from the stored XML element and applies its
 * properties to the stored model element.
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

public class BpmnRuleMapper extends AbstractElementMapper implements Declarable, XmiTagNames
{
    @Override
    protected void prepare(XmlElement element, DiagramContext diagramContext)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty modelProperty, DiagramContext diagramContext)
    {
        String id = XmiPropertyIo.readAnchorName(element, diagramContext);
        
        ModelElement3 modelElement = createElement(element, "BPRule", id, diagramContext, owner, modelProperty, this);
        XmiPropertyIo.importName(element, modelElement, diagramContext);
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            // A rule carries no specific extension fields here. Only the generic import reads the
            // extension.
            PropertyExporter.importProperties(element, extension, modelElement, diagramContext);
        }
        
        return modelElement;
    }

    @Override
    protected void resolveReferences(DiagramContext diagramContext)
    {
        XmlElement element = getXmlElement();
        // The elements come from the base class, the same pair that createCore produced for this
        // mapper.
        ModelElement3 modelElement = getModelElement();
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            PropertyExporter.applyProperties(element, extension, modelElement, diagramContext);
        }
    }
}
