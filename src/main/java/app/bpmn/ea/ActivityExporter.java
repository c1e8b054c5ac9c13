/*
 * Exports an Activity model element as two linked XMI pieces. A uml:Activity element is written
 * into the supplied node, and a BPMN:Activity stereotype is added under the context's extra node;
 * both carry the same element id. exportProperties reads the activity's subprocess definition,
 * loop characteristics, flags, quantities and status, and turns each into a string or leaves it
 * null. It then sets a fixed list of tag values, which BpmnExportHelper.writeElement receives as
 * the last step. writeActivityHeader runs first, so the UML element has its type, id and name
 * before the stereotype refers to it.
 */
package app.bpmn.ea;

import app.xmi.export2.ModelElementExporter;
import app.model.AllCondition;
import app.model.Activity;
import app.model.ComplexCondition;
import app.model.EmbeddedSubProcess;
import app.model.MultiInstanceLoop;
import app.model.OneCondition;
import app.model.ParallelMultiInstance;
import app.model.ReusableSubProcess;
import app.model.SequentialMultiInstance;
import app.model.CallReference;
import app.model.ModelElement3;
import app.model.StandardLoop;
import app.xmi.export.ExportContext;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

/**
 * {@link Activity} exporter.  Exports Activity model object as a UML activity and a BPMN profile activity. 
 */
public class ActivityExporter extends ModelElementExporter {
    @Override
    protected void exportProperties(ModelElement3 object, XmlElement e, ExportContext context) {
        // The cast throws ClassCastException for any other model type, so only Activity objects
        // may be passed to this exporter.
        Activity activity = (Activity) object;

        // Write UML Activity part.
        String umlType = "uml:Activity";
        writeActivityHeader(activity, e, umlType, context);

        // Write BPMN Activity stereotype part.
        XmlElement bpmnActivityType = context.getExtraNode().addElement("BPMN:Activity");
        // base_Activity uses the id from context.getElementId, the same call the header uses for
        // xmi:id, and this shared id ties the stereotype to the UML element.
        bpmnActivityType.setAttribute("base_Activity", context.getElementId(activity));

        // A fixed value; the actual type is written as a tag value below.
        bpmnActivityType.setAttribute("ActivityType", "Task");

        // Record the subprocess type and its properties, depending on the subprocess class.
        String subProcessType = null;
        // All subprocess values start null and only the branch matching the type definition fills
        // some of them, so a missing type definition, or one of another class, leaves
        // SubProcessType and every reference null.
        String adHoc = null;
        String adHocCompletionCondition = null;
        String adHocOrdering = null;
        String processRef = null;
        String subProcessRef = null;
        String taskRef = null;
        String inMessageRef = null;
        String outMessageRef = null;
        String messageRef = null;
        String transactionRef = null;
        String webServiceRef = null;
        String diagramRef = null;

        // instanceof is false for null, so a missing type definition falls through every branch
        // without a separate null check.
        ModelElement3 subProcess = activity.getTypeDefinition();
        if (subProcess instanceof EmbeddedSubProcess) {

            EmbeddedSubProcess embeddedSubProcess = (EmbeddedSubProcess) subProcess;

            subProcessType = "Embedded";
            // String.valueOf on the boolean yields "true" or "false".
            adHoc = String.valueOf(embeddedSubProcess.isAdHoc());
            adHocCompletionCondition = embeddedSubProcess.getAdHocCompletionCondition();
            
            // Only codes 0 and 1 are mapped, so 1 gives "Parallel" while a code such as 2 leaves
            // adHocOrdering null.
            switch (embeddedSubProcess.getAdHocOrdering()) {

            case 0:
                adHocOrdering = "Sequential";
                break;

            case 1:
                adHocOrdering = "Parallel";
                break;
            }
        }
        else if (subProcess instanceof ReusableSubProcess) {

        	ReusableSubProcess reusableSubProcess = (ReusableSubProcess) subProcess;

            subProcessType = "Reusable";
            // A reusable subprocess writes the id of the referenced process, and a call reference
            // below writes the id of the referenced subprocess, both resolved through the export
            // context.
            processRef =  BpmnExportHelper.getElementId(reusableSubProcess.getProcess(), context);
        }
        else if (subProcess instanceof CallReference) {

            subProcessType = "Reference";
            subProcessRef = BpmnExportHelper.getElementId(((CallReference)subProcess).getSubProcessRef(), context);
        }

        // Each of below will be set only if a loop characteristic is defined for the activity.
        String loopCondition = null;
        String loopCounter = null;
        String loopMaximum = null;
        String loopTestTime = null;
        String loopType = null;
        String miCondition = null;
        String miFlowCondition = null;
        String complexMiFlowCondition = null;
        String miOrdering = null;
                        
        // As with the type definition, a null or unrecognised loop object skips both branches and
        // leaves all loop tags null.
        ModelElement3 loopCharacteristics = activity.getLoopCharacteristics();
        if (loopCharacteristics instanceof StandardLoop) {

        	StandardLoop standardLoop = (StandardLoop)loopCharacteristics;
            loopType = "Standard";
            loopCondition = standardLoop.getLoopCondition();
            // Counter and maximum become text through String.valueOf, so a maximum of 10 is
            // written as "10".
            loopCounter = String.valueOf(standardLoop.getLoopCounter());
            loopMaximum = String.valueOf(standardLoop.getLoopMaximum());

            // Code 0 maps to "Before" and 1 to "After"; any other code leaves loopTestTime null.
            switch ( standardLoop.getTestTime() ) {

            case 0:
                loopTestTime = "Before";
                break;

            case 1:
                loopTestTime = "After";
                break;
            }
        }
        else if (loopCharacteristics instanceof MultiInstanceLoop) {

        	MultiInstanceLoop multiInstanceLoop = (MultiInstanceLoop)loopCharacteristics;

            loopType = "MultiInstance";
            loopCondition = multiInstanceLoop.getLoopCondition();                        
            // A multi-instance loop sets no loopMaximum, so that tag is filled only for a standard
            // loop.
            loopCounter = String.valueOf(multiInstanceLoop.getLoopCounter());

            ModelElement3 miType = multiInstanceLoop.getOrdering();
            if (miType instanceof SequentialMultiInstance) {
                miOrdering = "Sequential";
            }
            else if (miType instanceof ParallelMultiInstance) {
                miOrdering = "Parallel";

                // The ordering is fetched again and cast here, and the flow condition is read only
                // for parallel ordering, so sequential or missing ordering leaves MI_FlowCondition
                // null.
                ParallelMultiInstance parallelMiFlowCondition = (ParallelMultiInstance) multiInstanceLoop.getOrdering();                            

                ModelElement3 flowCondition = parallelMiFlowCondition.getFlowCondition();
                // A missing flow condition is written as the text "None", while a flow condition
                // of an unlisted class leaves the tag null.
                if ( flowCondition == null) {
                    miFlowCondition = "None";
                }
                else if ( flowCondition instanceof OneCondition ) {
                    miFlowCondition = "One";
                }
                else if ( flowCondition instanceof AllCondition ) {
                    miFlowCondition = "All";
                }
                else if ( flowCondition instanceof ComplexCondition ) {
                    miFlowCondition = "Complex";
                    // Only a complex condition carries an expression, so ComplexMI_FlowCondition
                    // is filled only in this branch.
                    complexMiFlowCondition = ((ComplexCondition)parallelMiFlowCondition.getFlowCondition()).getExpression();
                }
            }
        }

        // Flags and quantities are read and converted on every call, so these four tags get a
        // value for every activity.
        String isCompensation = String.valueOf(activity.isCompensation());
        String isTransaction = String.valueOf(activity.isTransaction());
        String startQuantity = String.valueOf(activity.getStartQuantity());
        String completionQuantity = String.valueOf(activity.getCompletionQuantity());

        String status = null;
        // Codes 0 to 7 map in order from "None" to "Completed", so 5 gives "Aborted"; a code
        // outside that range leaves status null.
        switch (activity.getStatus())
        {
            case 0:
                status = "None";
                break;

            case 1:
                status = "Ready";
                break;

            case 2:
                status = "Active";
                break;

            case 3:
                status = "Cancelled";
                break;

            case 4:
                status = "Aborting";
                break;

            case 5:
                status = "Aborted";
                break;

            case 6:
                status = "Completing";
                break;

            case 7:
                status = "Completed";
                break;
        }

        // The remaining values are not set for an activity, so write them empty.
        String taskType = null;
        String implementation = null;
        String instantiate = null;
        String performers = null;
        String script = null;

		String baseClassName = "Activity";
		// TaggedValues is built for the "Activity" base class, and each tag name below is set on
		// every call whichever branches ran, so values that were never filled are passed as null.
		TaggedValues tv = new TaggedValues(baseClassName);

		tv.setTagValue("SubProcessType", subProcessType);
		tv.setTagValue("TaskType", taskType);
		tv.setTagValue("AdHoc", adHoc);
		tv.setTagValue("AdHocCompletionCondition", adHocCompletionCondition);
		tv.setTagValue("AdHocOrdering", adHocOrdering);
		tv.setTagValue("Implementation", implementation);
		tv.setTagValue("Instantiate", instantiate);
		tv.setTagValue("Performers", performers);
		tv.setTagValue("IsATransaction", isTransaction);
		tv.setTagValue("Script", script);
		tv.setTagValue("IsCompensation", isCompensation);
		tv.setTagValue("LoopCondition", loopCondition);
		tv.setTagValue("LoopCounter", loopCounter);
		tv.setTagValue("LoopMaximum", loopMaximum);
		tv.setTagValue("LoopTestTime", loopTestTime);
		tv.setTagValue("LoopType", loopType);
		tv.setTagValue("MI_Condition", miCondition);
		tv.setTagValue("MI_FlowCondition", miFlowCondition);
		tv.setTagValue("ComplexMI_FlowCondition", complexMiFlowCondition);
		tv.setTagValue("MI_Ordering", miOrdering);
		tv.setTagValue("StartQuantity", startQuantity);
		tv.setTagValue("CompletionQuantity", completionQuantity);
		tv.setTagValue("Status", status);
		
		tv.setTagValue("ProcessRef", processRef);
		tv.setTagValue("SubProcessRef", subProcessRef);
		tv.setTagValue("TaskRef", taskRef);
		tv.setTagValue("InMessageRef", inMessageRef);
		tv.setTagValue("OutMessageRef", outMessageRef);
		tv.setTagValue("MessageRef", messageRef);
		tv.setTagValue("TransactionRef", transactionRef);
		tv.setTagValue("WebServiceRef", webServiceRef);
		tv.setTagValue("DiagramRef", diagramRef);
		
        // Called last, after every tag value is set, with the same UML type and base class name
        // used above.
        BpmnExportHelper.writeElement(activity, umlType, "Activity", baseClassName, tv, context);
    }

    /**
     * Writes the UML side: xmi:type, an xmi:id taken from the export context, and the element name
     * through XmiPropertyIo.
     */
    private void writeActivityHeader(Activity activity, XmlElement e, String umlType, ExportContext context)
    {
        e.setAttribute("xmi:type", umlType);
        e.setAttribute("xmi:id", context.getElementId(activity));
        XmiPropertyIo.exportName(activity, e);
    }

}
