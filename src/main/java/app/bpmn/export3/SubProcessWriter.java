/*
 * Converts a sub-process figure into an XPDL Activity carrying compensation, status, quantities,
 * the transaction flag, documentation and an Implementation/SubFlow that points at the
 * sub-diagram's process. It then writes input and output sets, IO rules, loop, assignments and
 * data inputs through the FlowElementWriter helpers. Each property written is recorded in avoids,
 * and status is recorded only when a label was chosen.
 */
package app.bpmn.export3;

import java.util.Collection;

import app.model.Activity;
import app.model.ModelElement3;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.shapes.LabelShape;
import app.xml.XmlElement;
import app.welbevo.export.ColorPalette;
import app.welbevo.writer.XpdlExporter;
import app.i18n.LanguageManager;

/**
 * Writes an XPDL Activity Model Element which is derived from a SubProcess.
 */
public class SubProcessWriter extends FlowElementWriter {
	@Override
	protected XmlElement convertElement(ModelElement3 figure, final XmlElement parent, Collection avoids) {
		XmlElement activity, implementation, subFlow;
		Activity modelElem;
		LabelShape shape;
		
		Diagram2 diagram;

		int state;
		String id, view, stateLabel;

		activity = parent.addChild("Activity");

		modelElem = (Activity) figure;

		// Looks up the BPSubProcess shape for the figure; when it is null, no View attribute is
		// written.
		shape = (LabelShape) this.findElement(figure, "BPSubProcess");

		id = ColorPalette.idOf(modelElem, getXpdlWriter());
		if (!this.isValidId(id)) {
			this.writeChild((ModelElement3) modelElem, activity);
		}
		activity.setAttribute("Id", id);
		
		if (this.isValidId(modelElem.getNickname())) {
			activity.setAttribute("Name", modelElem.getNickname());
		}
		avoids.add("name");

		activity.setAttribute("IsForCompensation", modelElem.isForCompensation());
		avoids.add("compensation");
		
		// Writes Activity Specific Data
		state = modelElem.getStatus();
		stateLabel = null;
		// Status codes 0 to 7 map to None through Completed, so 3 gives Cancelled; any other code
		// leaves stateLabel null, which means no Status attribute and status stays out of avoids.
		switch (state) {
		case 0:
			stateLabel = "None";
			break;
		case 1:
			stateLabel = "Ready";
			break;
		case 2:
			stateLabel = "Active";
			break;
		case 3:
			stateLabel = "Cancelled";
			break;
		case 4:
			stateLabel = "Aborting";
			break;
		case 5:
			stateLabel = "Aborted";
			break;
		case 6:
			stateLabel = "Completing";
			break;
		case 7:
			stateLabel = "Completed";
			break;
		}
		if (this.isValidId(stateLabel)) {
			activity.setAttribute("Status", stateLabel);
			avoids.add("status");
		}
		activity.setNumberAttribute("StartQuantity", modelElem.getStartQuantity());
		activity.setNumberAttribute("CompletionQuantity", modelElem.getCompletionQuantity());
		activity.setAttribute("IsATransaction", modelElem.isTransaction());
		avoids.add("startQuantity");
		avoids.add("completionQuantity");
		avoids.add("isTransaction");
		
		this.writeDocumentation(activity, modelElem);
		avoids.add("documentation");

		implementation = activity.addChild("Implementation");
		subFlow = implementation.addChild("SubFlow");
		
		// SubFlow gets an Id and Name only when the sub-diagram id resolves to a
		// BusinessProcessDiagramUI; a missing id or another diagram type is reported with the same
		// translated message.
		if (modelElem.getSubDiagramId() != null) {
			diagram = getProject().findById(modelElem.getSubDiagramId());
			if (diagram instanceof BusinessProcessDiagramUI) {
				// The process id comes from the exporter, so getModelWriter must return an
				// XpdlExporter.
				subFlow.setAttribute("Id", ((XpdlExporter) getModelWriter()).processIdOf((BusinessProcessDiagramUI) diagram));
				subFlow.setAttribute("Name", ((BusinessProcessDiagramUI) diagram).getName());
			} else {
				this.writeRelated(modelElem, activity, LanguageManager.getInstance().translate(" - SubDiagram is required."));
			}
		} else {
			this.writeRelated(modelElem, activity, LanguageManager.getInstance().translate(" - SubDiagram is required."));
		}

		if (shape != null) {
			if (shape.isExpanded()) {
				view = "EXPANDED";
			} else {
				view = "COLLAPSED";
			}
			subFlow.setAttribute("View", view);
		}

		// The helpers call getEntries on these sets, so the activity must return non-null input
		// and output sets.
		this.writeInputSets(modelElem.getInputSet(), activity);
		this.writeOutputSets(modelElem.getOutputSet(), activity);
		avoids.add("inputSets");
		avoids.add("outputSets");
		
		this.writeIoRules(modelElem.getIoRules(), activity);
		this.writeLoop(modelElem.getLoop(), activity);
		this.writeAssignments(modelElem.getAssignments(), activity);
		avoids.add("ioRules");
		avoids.add("loopType");
		avoids.add("assignments");
		
		this.writeDataInputs(activity, modelElem);

		return activity;
	}
}
