/*
 * Imports one XMI element as a "BPRuleTrigger" model element held as a RuleTrigger. Its nested
 * rule is imported in the same pass. createCore creates the trigger and imports its name. It then
 * looks inside the extension's "rule" child for an "ownedMember" element, falling back to
 * "packagedElement", and imports that child through the repository into the trigger's "rule"
 * property. The imported element is set as the trigger's rule when it is a Rule. resolveReferences
 * applies the extension properties to the stored model element.
 */
package app.uml.mapping2;

import app.mapping2.AbstractElementMapper;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Rule;
import app.model.RuleTrigger;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class BpmnRuleTriggerMapper extends AbstractElementMapper implements Declarable, XmiTagNames
{
    @Override
    protected void prepare(XmlElement element, DiagramContext diagramContext)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty modelProperty, DiagramContext diagramContext)
    {
        String id = XmiPropertyIo.readAnchorName(element, diagramContext);
        
        RuleTrigger ruleTrigger = (RuleTrigger) createElement(element, "BPRuleTrigger", id, diagramContext, owner, modelProperty, this);
        XmiPropertyIo.importName(element, ruleTrigger, diagramContext);
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            XmlElement ruleElement = extension.getChild("rule", 0);
            if (ruleElement != null)
            {
                // "ownedMember" is tried first. "packagedElement" is used only when no
                // "ownedMember" child exists.
                XmlElement ruleChild = ruleElement.getChild("ownedMember", 0);
                if (ruleChild == null)
                {
                    ruleChild = ruleElement.getChild("packagedElement", 0);
                }
                
                if (ruleChild != null)
                {
                    // The nested child is imported with a null owner and with the trigger's "rule"
                    // model property. The trigger's link is made through setRule below.
                    ElementBuilder builder = diagramContext.getRepository().importElement(ruleChild, null, ruleTrigger.getModelPropertyByName("rule"), diagramContext);
                    // A null builder or a built element that is not a Rule leaves the trigger
                    // without a rule, and no error is raised.
                    if (builder != null && builder.getElement() instanceof Rule)
                    {
                        ruleTrigger.setRule((Rule) builder.getElement());
                    }
                }
            }
            
            // The generic import runs after the nested rule import.
            PropertyExporter.importProperties(element, extension, ruleTrigger, diagramContext);
        }
        
        return ruleTrigger;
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
