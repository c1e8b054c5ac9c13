/*
 * Imports one XMI element as a "BPScriptTask" model element held as a ScriptTask. createCore
 * creates the task and imports its name. When an extension exists, it reads the "script" and
 * "scriptFormat" values and then runs the generic property import. resolveReferences applies the
 * extension properties to the model element stored by the base class.
 */
package app.uml.mapping2;

import app.mapping2.AbstractElementMapper;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ScriptTask;
import app.diagram12.DiagramContext;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class BpmnScriptTaskMapper extends AbstractElementMapper implements Declarable
{
    @Override
    protected void prepare(XmlElement element, final DiagramContext diagramContext)
    {
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, final ModelElement3 owner, ModelProperty modelProperty, final DiagramContext diagramContext)
    {
        String id = XmiPropertyIo.readAnchorName(element, diagramContext);
        
        // The cast requires createElement to return a ScriptTask for "BPScriptTask", because
        // setScript and setScriptFormat belong to that type.
        ScriptTask scriptTask = (ScriptTask) createElement(element, "BPScriptTask", id, diagramContext, owner, modelProperty, this);
        XmiPropertyIo.importName(element, scriptTask, diagramContext);
        
        XmlElement extension = XmiUtil.getExtension(element);
        if (extension != null)
        {
            XmlElement scriptElement = extension.getChild("script", 0);
            if (scriptElement != null)
            {
                // The value is read with a null fallback. A "script" child without a value leaves
                // the existing script unchanged.
                String script = scriptElement.getAttribute("value", (String) null);
                if (script != null)
                {
                    scriptTask.setScript(script);
                }
            }
            
            XmlElement scriptFormatElement = extension.getChild("scriptFormat", 0);
            if (scriptFormatElement != null)
            {
                // Like the script, the format is set only when a value is present, so an absent or
                // empty child keeps the current format.
                String scriptFormat = scriptFormatElement.getAttribute("value", (String) null);
                if (scriptFormat != null)
                {
                    scriptTask.setScriptFormat(scriptFormat);
                }
            }
            
            // The generic import runs after both script fields are set.
            PropertyExporter.importProperties(element, extension, scriptTask, diagramContext);
        }
        
        return scriptTask;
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
