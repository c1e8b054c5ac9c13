/*
 * Exports a Task model element as a uml:Activity written into the supplied node, plus a
 * BPMN:Activity stereotype under the context's extra node, linked by the element id from the
 * context. The task's type object selects one of seven task kinds. That kind fills some of the
 * message references, implementation, performers, script or referenced task. Loop characteristics,
 * the compensation flag, quantities and status are then read as strings. The same tag names that
 * ActivityExporter sets are set here, with the subprocess values left null, and the filled
 * TaggedValues go to BpmnExportHelper.writeElement as the final step.
 */
package app.bpmn.ea;

import app.xmi.export2.ModelElementExporter;
import app.model.AllCondition;
import app.model.ComplexCondition;
import app.model.MultiInstanceLoop;
import app.model.ManualTask;
import app.model.OneCondition;
import app.model.ParallelMultiInstance;
import app.model.ReceiveTask;
import app.model.ReferenceTask;
import app.model.ScriptTask;
import app.model.SendTask;
import app.model.SequentialMultiInstance;
import app.model.ServiceTask;
import app.model.StandardLoop;
import app.model.Task;
import app.model.UserTask;
import app.model.ModelElement3;
import app.xmi.export.ExportContext;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

/**
 * {@link Task} exporter.  Exports Task model object as a UML activity and a BPMN profile activity. 
 */
public class TaskExporter extends ModelElementExporter {
    @Override
    protected void exportProperties(ModelElement3 object, XmlElement e, ExportContext context) {
        // The cast fails with ClassCastException for any non-Task object, so only Task instances
        // may reach this exporter.
        Task task = (Task) object;

        // Write UML Task part.
        String umlType = "uml:Activity";
        writeTaskHeader(task, e, umlType, context);

        // Write BPMN Activity stereotype part.
        XmlElement bpmnActivityType = context.getExtraNode().addElement("BPMN:Activity");
        // base_Activity uses the same context.getElementId value as the header's xmi:id, which
        // links the stereotype to the UML element.
        bpmnActivityType.setAttribute("base_Activity", context.getElementId(task));

        // A fixed value; the actual task type is written as a tag value below.
        bpmnActivityType.setAttribute("ActivityType", "Task");

        // Record the task type and its properties, depending on the task class.
        String taskType = null;
        // All task-specific values start null, and at most one branch below fills some of them;
        // the rest stay null when the tags are set.
        String implementation = null;
        String instantiate = null;
        String performers = null;
        String isATransaction = null;
        String script = null;
        String processRef = null;
        String subProcessRef = null;
        String taskRef = null;
        String inMessageRef = null;
        String outMessageRef = null;
        String messageRef = null;
        String transactionRef = null;
        String webServiceRef = null;
        String diagramRef = null;

        // The checks run in order and the first matching class wins. A null or unlisted task type
        // matches none, because instanceof is false for null, so TaskType and its fields stay
        // null.
        ModelElement3 taskInstance = task.getTaskType();
        if (taskInstance instanceof ServiceTask) {

            taskType = "Service";
        	ServiceTask serviceTask = (ServiceTask) taskInstance;
            // A service task carries both an incoming and an outgoing message, each written as an
            // element id resolved through the export context.
            inMessageRef = BpmnExportHelper.getElementId(serviceTask.getInMessage(), context);
            outMessageRef = BpmnExportHelper.getElementId(serviceTask.getOutMessage(), context);
            // The implementation value is converted by BpmnExportHelper.getImplementationType
            // rather than written directly.
            implementation = BpmnExportHelper.getImplementationType(serviceTask.getImplementation());
        }
        else if (taskInstance instanceof ReceiveTask) {

            taskType = "Receive";
            ReceiveTask receiveTask = (ReceiveTask) taskInstance;
            messageRef = BpmnExportHelper.getElementId(receiveTask.getMessage(), context);
            // Instantiate is filled only for a receive task, as "true" or "false".
            instantiate = String.valueOf(receiveTask.isInstantiate());
            implementation = BpmnExportHelper.getImplementationType(receiveTask.getImplementation());
        }
        else if (taskInstance instanceof ManualTask) {

            taskType = "Manual";
            String[] psrs = ((ManualTask)taskInstance).getPerformers();
            // A null or empty performer array leaves performers null, not an empty string.
            if ( psrs != null && psrs.length > 0)
            {
                StringBuffer sb = new StringBuffer();
                // Each performer is followed by a newline, including the last, so {"Clerk",
                // "Manager"} becomes "Clerk\nManager\n"; StringBuffer appends a null entry as the
                // text "null".
                for ( String sp : psrs)
                {
                    sb.append(sp);
                    sb.append("\n");
                }
                performers = sb.toString();
            }
        }
        else if (taskInstance instanceof ReferenceTask) {

            taskType = "Reference";
            ReferenceTask referenceTask = (ReferenceTask)taskInstance;
            // A reference task stores only the id of the task it refers to.
            taskRef =  BpmnExportHelper.getElementId(referenceTask.getReferencedTask(), context);
        }
        else if (taskInstance instanceof ScriptTask) {

            taskType = "Script";
            // The script text is stored as returned, with no conversion.
            script = ((ScriptTask)taskInstance).getScript();
        }
        else if (taskInstance instanceof SendTask) {

            taskType = "Send";
            SendTask sendTask = (SendTask)taskInstance;
            messageRef =  BpmnExportHelper.getElementId(sendTask.getMessage(), context);
            implementation = BpmnExportHelper.getImplementationType(sendTask.getImplementation());
        }
        else if (taskInstance instanceof UserTask) {

            taskType = "User";
            UserTask userTask = (UserTask)taskInstance;
            inMessageRef =  BpmnExportHelper.getElementId(userTask.getInMessage(), context);
            outMessageRef =  BpmnExportHelper.getElementId(userTask.getOutMessage(), context);
            // A user task combines message references, performers and implementation, and its
            // performers are joined exactly as for a manual task, with a trailing newline.
            String[] psrs = userTask.getPerformers();
            if ( psrs != null && psrs.length > 0)
            {
                StringBuffer sb = new StringBuffer();
                for ( String sp : psrs)
                {
                    sb.append(sp);
                    sb.append("\n");
                }
                performers = sb.toString();
            }
            implementation = BpmnExportHelper.getImplementationType(userTask.getImplementation());
        }

        // Each of below will be set only if a loop characteristic is defined for the task.
        String loopCondition = null;
        String loopCounter = null;
        String loopMaximum = null;
        String loopTestTime = null;
        String loopType = null;
        String miCondition = null;
        String miFlowCondition = null;
        String complexMiFlowCondition = null;
        String miOrdering = null;

        // A null or unrecognised loop object fails both checks and leaves every loop tag null.
        ModelElement3 loopCharacteristics = task.getLoopCharacteristics();
        if (loopCharacteristics instanceof StandardLoop) {

        	StandardLoop standardLoop = (StandardLoop)loopCharacteristics;
            loopType = "Standard";
            loopCondition = standardLoop.getLoopCondition();
            loopCounter = String.valueOf(standardLoop.getLoopCounter());
            // Counter and maximum become text through String.valueOf, so a maximum of 10 is
            // written as "10"; only a standard loop sets loopMaximum.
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
            loopCounter = String.valueOf(multiInstanceLoop.getLoopCounter());

            ModelElement3 miType = multiInstanceLoop.getOrdering();
            if (miType instanceof SequentialMultiInstance) {
                miOrdering = "Sequential";
            }
            else if (miType instanceof ParallelMultiInstance) {
                miOrdering = "Parallel";

                // The flow condition is examined only under parallel ordering, so sequential or
                // missing ordering leaves MI_FlowCondition null.
                ParallelMultiInstance parallelMiFlowCondition = (ParallelMultiInstance) multiInstanceLoop.getOrdering();                            

                ModelElement3 flowCondition = parallelMiFlowCondition.getFlowCondition();
                // A missing flow condition is written as "None", whereas a flow condition of an
                // unlisted class leaves the tag null.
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
                    // The expression is taken only from a complex condition, the single case that
                    // fills ComplexMI_FlowCondition.
                    complexMiFlowCondition = ((ComplexCondition)parallelMiFlowCondition.getFlowCondition()).getExpression();
                }
            }
        }

        // Unlike the activity exporter, no transaction flag is read here, so isATransaction stays
        // null, while these three values are filled on every call.
        String isCompensation = String.valueOf(task.isCompensation());
        String startQuantity = String.valueOf(task.getStartQuantity());
        String completionQuantity = String.valueOf(task.getCompletionQuantity());

        String status = null;
        // Codes 0 to 7 map in order from "None" to "Completed", so 3 gives "Cancelled"; other
        // codes leave status null.
        switch (task.getStatus())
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

        // The remaining values apply to subprocesses, not to a Task, so write them empty.
        String subProcessType = null;
        String adHoc = null;
        String adHocCompletionCondition = null;
        String adHocOrdering = null;

		String baseClassName = "Activity";
		// Each tag name below is set on every call whatever branches ran, so the same tag names
		// are always passed, with null for values that were never filled.
		TaggedValues tv = new TaggedValues(baseClassName);

		tv.setTagValue("TaskType", taskType);
		tv.setTagValue("SubProcessType", subProcessType);
		tv.setTagValue("AdHoc", adHoc);
		tv.setTagValue("AdHocCompletionCondition", adHocCompletionCondition);
		tv.setTagValue("AdHocOrdering", adHocOrdering);
		tv.setTagValue("Implementation", implementation);
		tv.setTagValue("Instantiate", instantiate);
		tv.setTagValue("Performers", performers);
		tv.setTagValue("IsATransaction", isATransaction);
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
		
        // Called last, after every tag value is in place, with the same UML type and base class
        // name used above.
        BpmnExportHelper.writeElement(task, umlType, "Activity", baseClassName, tv, context);
    }

    /**
     * Writes the UML side: xmi:type, an xmi:id from the export context, and the task name through
     * XmiPropertyIo.
     */
    private void writeTaskHeader(Task task, XmlElement e, String umlType, ExportContext context)
    {
        e.setAttribute("xmi:type", umlType);
        e.setAttribute("xmi:id", context.getElementId(task));
        XmiPropertyIo.exportName(task, e);
    }

}
