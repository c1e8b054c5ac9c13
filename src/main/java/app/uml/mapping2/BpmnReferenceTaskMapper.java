/*
 * Imports one XMI element as a "BPReferenceTask" model element, in two phases. createCore creates
 * the element from the anchor id, imports its name, and runs the generic extension import.
 * resolveReferences resolves the extension's "taskRef" idref through the context's findModel into
 * the "taskRef" property, then applies the extension properties to the stored model element.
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

public class BpmnReferenceTaskMapper extends AbstractElementMapper implements Declarable, XmiTagNames
{
    @Override
    protected void prepare(XmlElement element, DiagramContext diagramContext)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty modelProperty, DiagramContext diagramContext)
    {
        String id = XmiPropertyIo.readAnchorName(element, diagramContext);
        
        ModelElement3 modelElement = createElement(element, "BPReferenceTask", id, diagramContext, owner, modelProperty, this);
        XmiPropertyIo.importName(element, modelElement, diagramContext);
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            // No task reference is read here. Only the name and the generic properties are set at
            // creation time.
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
            // Only the first "taskRef" child is used, at index 0.
            XmlElement taskRefElement = extension.getChild("taskRef", 0);
            if (taskRefElement != null)
            {
                // A null fallback means a "taskRef" child without an idref leaves "taskRef" unset.
                String idref = taskRefElement.getAttribute("idref", (String) null);
                if (idref != null)
                {
                    // The lookup happens in the reference phase, so the target task must already
                    // be known to the context when this runs.
                    modelElement.setModelPropertyAsMetaModelElement("taskRef", diagramContext.findModel(idref));
                }
            }
        }
        
        // applyProperties comes after the task link, inside a separate extension check.
        if (extension != null)
        {
            PropertyExporter.applyProperties(element, extension, modelElement, diagramContext);
        }
    }
}
