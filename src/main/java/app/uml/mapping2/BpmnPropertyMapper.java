/*
 * Imports one XMI element as a "BPProperty" model element held as a ProcessProperty. createCore
 * creates the property and imports its name. When an extension exists, it reads the "type" and
 * "correlation" children and then runs the generic property import. resolveReferences applies the
 * extension properties to the model element stored by the base class.
 */
package app.uml.mapping2;

import app.mapping2.AbstractElementMapper;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ProcessProperty;
import app.diagram12.DiagramContext;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class BpmnPropertyMapper extends AbstractElementMapper implements Declarable, XmiTagNames
{
    @Override
    protected void prepare(XmlElement element, DiagramContext diagramContext)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty modelProperty, DiagramContext diagramContext)
    {
        String id = XmiPropertyIo.readAnchorName(element, diagramContext);
        
        // The cast requires a ProcessProperty for "BPProperty", because setType and setCorrelation
        // are members of that type.
        ProcessProperty property = (ProcessProperty) createElement(element, "BPProperty", id, diagramContext, owner, modelProperty, this);
        XmiPropertyIo.importName(element, property, diagramContext);
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            XmlElement typeElement = extension.getChild("type", 0);
            if (typeElement != null)
            {
                // The current type is passed as the fallback. A "type" child without a value
                // therefore writes back the existing type and leaves it unchanged.
                property.setType(typeElement.getAttribute("value", property.getType()));
            }
            
            XmlElement correlationElement = extension.getChild("correlation", 0);
            if (correlationElement != null)
            {
                // A "correlation" child without a value sets false. An absent child skips the
                // setter and keeps whatever correlation the property had.
                property.setCorrelation(correlationElement.getBooleanAttribute("value", false));
            }
            
            // The generic import runs last, after type and correlation are set.
            PropertyExporter.importProperties(element, extension, property, diagramContext);
        }
        
        return property;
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
