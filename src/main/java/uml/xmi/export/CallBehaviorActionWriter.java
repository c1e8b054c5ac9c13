/*
 * Exports a call action, choosing between the call-behavior and call-operation XMI types from the
 * element's action type, then writing the called behavior or operation as an id reference. Input
 * pins become argument children and output pins become result children, each filled by the
 * inherited owned-element export. Parameter sets and the action type itself are nested under the
 * extension element. The xmi type is stored on the writer instance, so it is reset on every call
 * before the inherited export runs.
 */
package uml.xmi.export;

import app.model.CallBehaviorAction;
import app.model.CallBehaviorActionType;
import app.model.CallBehaviorProvider;
import app.model.CallOperationActionType;
import app.model.ExcludedBehavior;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.xmi.export.ExportContext;
import app.xmi.export2.ActionExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

public class CallBehaviorActionWriter extends ActionExporter
    implements CallBehaviorProvider
{

    public CallBehaviorActionWriter()
    {
        super("uml:CallBehaviorAction");
    }

    @Override
    protected void exportProperties(ModelElement3 element, XmlElement xmlelement, ExportContext exportcontext)
    {
        // The element must be a CallBehaviorAction; any other type makes this cast throw.
        CallBehaviorAction callbehavioraction = (CallBehaviorAction)element;
        // an operation action type turns the element into a call operation action
        if(callbehavioraction.getActionType() instanceof CallOperationActionType)
            setXmiType("uml:CallOperationAction");
        else
            setXmiType("uml:CallBehaviorAction");
        // Runs after setXmiType so the inherited export works with the type chosen for this
        // element. Both branches above assign a type, so a previous call's choice never carries
        // over.
        super.exportProperties(callbehavioraction, xmlelement, exportcontext);
        if(callbehavioraction.getActionType() != null)
        {
            ModelElement3 actionType = callbehavioraction.getActionType();
            if(actionType instanceof CallBehaviorActionType)
            {
                CallBehaviorActionType callbehavioractiontype = (CallBehaviorActionType)actionType;
                // A null behavior or an ExcludedBehavior leaves the behavior attribute off.
                if(callbehavioractiontype.getBehavior() != null && !(callbehavioractiontype.getBehavior() instanceof ExcludedBehavior))
                    xmlelement.setAttribute("behavior", exportcontext.getElementId(callbehavioractiontype.getBehavior()));
            } else
            if(actionType instanceof CallOperationActionType)
            {
                CallOperationActionType calloperationactiontype = (CallOperationActionType)actionType;
                if(calloperationactiontype.getOperation() != null)
                    xmlelement.setAttribute("operation", exportcontext.getElementId(calloperationactiontype.getOperation()));
            }
        }
        // Null from the context means there are no input pins. Each pin found gets its own
        // argument child, in array order.
        ModelElement3 children[] = exportcontext.getChildrenByType(callbehavioraction, "InputPin");
        if(children != null)
        {
            int i = children.length;
            for(int i1 = 0; i1 < i; i1++)
            {
                XmlElement argumentElement = xmlelement.addChild("argument");
                super.exportOwnedElement(children[i1], argumentElement, exportcontext);
            }

        }
        children = exportcontext.getChildrenByType(callbehavioraction, "OutputPin");
        if(children != null)
        {
            int j = children.length;
            for(int j1 = 0; j1 < j; j1++)
            {
                XmlElement resultElement = xmlelement.addChild("result");
                super.exportOwnedElement(children[j1], resultElement, exportcontext);
            }

        }
        ModelElementCollection modelelementcollection = callbehavioraction.getParameterSets();
        // Checking the count first means no extension element is requested when there are no
        // parameter sets.
        if(modelelementcollection != null && modelelementcollection.metaModelElementCount() > 0)
        {
            children = modelelementcollection.toMetaModelElementArray();
            int k = children.length;
            XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlelement);
            for(int k1 = 0; k1 < k; k1++)
            {
                XmlElement parameterSetElement = extension.addChild("parameterSet");
                super.exportNestedElement(children[k1], parameterSetElement, exportcontext);
            }

        }
        // The action type is used twice: above as the source of the behavior or operation
        // reference, and here as nested content under an actionType child.
        ModelElement3 actionType = callbehavioraction.getActionType();
        if(actionType != null)
        {
            XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlelement);
            super.exportNestedElement(actionType, extension.addChild("actionType"), exportcontext);
        }
    }
}
