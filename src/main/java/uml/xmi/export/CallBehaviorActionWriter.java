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

/**
 * Writes a call behavior action, switching to uml:CallOperationAction when its action type is an
 * operation type.
 */
public class CallBehaviorActionWriter extends ActionExporter
    implements CallBehaviorProvider
{

    public CallBehaviorActionWriter()
    {
        super("uml:CallBehaviorAction");
    }

    @Override
    protected void exportProperties(ModelElement3 modelelement3, XmlElement xmlelement, ExportContext exportcontext)
    {
        CallBehaviorAction callbehavioraction = (CallBehaviorAction)modelelement3;
        // an operation action type turns the element into a call operation action
        if(callbehavioraction.getActionType() instanceof CallOperationActionType)
            setXmiType("uml:CallOperationAction");
        else
            setXmiType("uml:CallBehaviorAction");
        // The type must be switched before the superclass writes xmi:type.
        super.exportProperties(callbehavioraction, xmlelement, exportcontext);
        if(callbehavioraction.getActionType() != null)
        {
            ModelElement3 modelelement3_1 = callbehavioraction.getActionType();
            if(modelelement3_1 instanceof CallBehaviorActionType)
            {
                CallBehaviorActionType callbehavioractiontype = (CallBehaviorActionType)modelelement3_1;
                // Excluded behaviors are left out, so no behavior attribute points at them.
                if(callbehavioractiontype.getBehavior() != null && !(callbehavioractiontype.getBehavior() instanceof ExcludedBehavior))
                    xmlelement.setAttribute("behavior", exportcontext.getElementId(callbehavioractiontype.getBehavior()));
            } else
            if(modelelement3_1 instanceof CallOperationActionType)
            {
                CallOperationActionType calloperationactiontype = (CallOperationActionType)modelelement3_1;
                if(calloperationactiontype.getOperation() != null)
                    xmlelement.setAttribute("operation", exportcontext.getElementId(calloperationactiontype.getOperation()));
            }
        }
        // Each input pin is wrapped in its own argument child, keeping the order returned by the
        // context.
        ModelElement3 amodelelement3[] = exportcontext.getChildrenByType(callbehavioraction, "InputPin");
        if(amodelelement3 != null)
        {
            int i = amodelelement3.length;
            for(int i1 = 0; i1 < i; i1++)
            {
                XmlElement xmlelement1 = xmlelement.addChild("argument");
                super.exportOwnedElement(amodelelement3[i1], xmlelement1, exportcontext);
            }

        }
        // Output pins are wrapped one per result child in the same way.
        amodelelement3 = exportcontext.getChildrenByType(callbehavioraction, "OutputPin");
        if(amodelelement3 != null)
        {
            int j = amodelelement3.length;
            for(int j1 = 0; j1 < j; j1++)
            {
                XmlElement xmlelement2 = xmlelement.addChild("result");
                super.exportOwnedElement(amodelelement3[j1], xmlelement2, exportcontext);
            }

        }
        ModelElementCollection modelelementcollection = callbehavioraction.getParameterSets();
        // An empty parameter set collection writes no extension element at all.
        if(modelelementcollection != null && modelelementcollection.metaModelElementCount() > 0)
        {
            amodelelement3 = modelelementcollection.toMetaModelElementArray();
            int k = amodelelement3.length;
            XmlElement xmlelement3 = XmiPropertyWriter.getOrCreateExtension(xmlelement);
            for(int k1 = 0; k1 < k; k1++)
            {
                XmlElement xmlelement4 = xmlelement3.addChild("parameterSet");
                super.exportNestedElement(amodelelement3[k1], xmlelement4, exportcontext);
            }

        }
        // The action type is also nested in full under the extension, beside the behavior or
        // operation reference written above.
        ModelElement3 modelelement3_2 = callbehavioraction.getActionType();
        if(modelelement3_2 != null)
        {
            XmlElement xmlelement5 = XmiPropertyWriter.getOrCreateExtension(xmlelement);
            super.exportNestedElement(modelelement3_2, xmlelement5.addChild("actionType"), exportcontext);
        }
    }
}
