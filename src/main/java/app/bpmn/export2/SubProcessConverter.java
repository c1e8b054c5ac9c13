/*
 * Exports an activity that holds other elements as an adHocSubProcess, a transaction or a plain
 * subProcess. createShape chooses the tag, writes the shared activity attributes and the default
 * sequence flow, then adds attributes specific to the chosen tag. The other overrides mark the
 * converter as a container with bounds, and findContainer locates the activity's diagram through
 * its process id.
 */
package app.bpmn.export2;

import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.Activity;
import app.model.EmbeddedSubProcess;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Transaction;
import app.xml.XmlElement;

public class SubProcessConverter extends ActivityConverter {

    @Override
    public XmlElement createShape(XmlElement parent, ModelElement3 metaElement, BpmnExporter ctx, StateRegistry stateRegistry) {
        Activity activity = (Activity) metaElement;
        StringSet strings = stateRegistry.stateFor(activity);

        String tagName = null;

        // Tag priority: an ad hoc embedded subprocess wins over a transaction, which wins over a
        // plain subprocess. For example, an activity that is both ad hoc and a transaction exports
        // as adHocSubProcess, and isTransaction is then not recorded.
        if (activity.getSubProcess() instanceof EmbeddedSubProcess) {
            EmbeddedSubProcess adHoc = (EmbeddedSubProcess) activity.getSubProcess();

            if (adHoc.isAdHoc()) {
                tagName = elementNames.adHocSubProcess;
            }
        }

        if (tagName == null && activity.isTransaction()) {
            tagName = elementNames.transaction;

            strings.add("isTransaction");
        }

        if (tagName == null) {
            tagName = elementNames.subProcess;
        }

        XmlElement xml = super.addActivity(parent, metaElement, tagName, ctx, stateRegistry);

        // These attributes are written for every tag, and their property names are added to the
        // activity's set.
        xml.setBooleanAttribute("isForCompensation", activity.isForCompensation());

        xml.setNumberAttribute("startQuantity", activity.getStartQuantity());
        xml.setNumberAttribute("completionQuantity", activity.getCompletionQuantity());

        xml.setBooleanAttribute("triggeredByEvent", activity.isTriggeredByEvent());

        strings.add("compensation");

        strings.add("startQuantity");
        strings.add("completionQuantity");
        strings.add("triggeredByEvent");

        GatewayExporter.exportDefaultSequenceFlow(xml, (Classifier) activity, ctx);

        // Comparing the chosen tag selects the extra attributes. For ad hoc subprocesses, ordering
        // 0 writes Sequential, 1 writes Parallel, and any other value omits the attribute while
        // still recording it.
        if (elementNames.adHocSubProcess.equals(tagName)) {
            EmbeddedSubProcess adHoc = (EmbeddedSubProcess) activity.getSubProcess();
            StringSet strings2 = stateRegistry.stateFor(adHoc);

            strings2.add("adHoc");

            xml.setBooleanAttribute("cancelRemainingInstances", adHoc.isCancelRemainingInstances());

            strings2.add("cancelRemainingInstances");

            int ordering = adHoc.getOrdering();

            switch (ordering) {
            case 0:
                xml.setAttribute("ordering", "Sequential");
                break;
            case 1:
                xml.setAttribute("ordering", "Parallel");
                break;
            }

            strings2.add("adHocOrdering");

            writeText(xml, elementNames.completionCondition, adHoc.getCompletionCondition());

            strings2.add("adHocCompletionCondition");
        } else if (elementNames.transaction.equals(tagName)) {
            // The method attribute is written only when a transaction object exists: method 1 maps
            // to ##Store, 2 to ##Image, and any other value to ##Compensate.
            Transaction transaction = activity.getTransaction();

            if (transaction != null) {
                StringSet strings2 = stateRegistry.stateFor(transaction);

                String method = null;

                switch (transaction.getMethod()) {
                case 1:
                    method = "##Store";
                    break;
                case 2:
                    method = "##Image";
                    break;
                default:
                    method = "##Compensate";
                    break;
                }

                xml.setAttribute("method", method);

                strings2.add("method");
            }
        }

        return xml;
    }

    @Override
    protected boolean hasBounds() {
        return true;
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    protected BusinessProcessDiagramUI findContainer(DiagramElement element) {
        return findProcess(element);
    }

    /**
     * Looks up the diagram whose id equals the activity's process id in the same model. Returns
     * null when no diagram is found or it is not a business process diagram.
     */
    public static BusinessProcessDiagramUI findProcess(DiagramElement activity) {
        String processId = ((Activity) activity.getModelElement()).getProcessId();
        Diagram2 layer = activity.getDiagram().getModel().getDiagramById(processId);

        if (layer instanceof BusinessProcessDiagramUI) {
            return (BusinessProcessDiagramUI) layer;
        } else {
            return null;
        }
    }

    @Override
    protected String[] getContainerTypes() {
        return new String[] { "BPPool", "BPMessageFlow" };
    }

}
