/*
 * Helpers that XPDL element writers use to emit XML children and attributes for model elements,
 * always under a caller-supplied parent XmlElement. Ids come from ColorPalette.idOf with the
 * writer from getXpdlWriter, and nicknames become Name attributes only when isValidId accepts
 * them. The data input and output methods collect diagram elements from a figure's model views and
 * hand them to the XpdlExporter returned by getModelWriter, so that writer must be an
 * XpdlExporter.
 */
package app.bpmn.export3;

import java.util.ArrayList;
import java.util.Collection;

import app.model.Assignment;
import app.model.Assignments;
import app.model.Message2;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.diagram.DiagramElement;
import app.welbevo.writer.BaseElementWriter;
import app.xml.XmlElement;
import app.welbevo.export.ColorPalette;
import app.welbevo.writer.XpdlExporter;

/**
 * Abstract parent class of the XPDL model-writers. <br/>
 * Provides convenience methods for writing model elements and content models.
 */
public abstract class CommonWriter extends BaseElementWriter {

	/**
	 * Always adds the tagName child, even when textContent is null or empty; text is set only for
	 * a non-empty string, so an empty value gives an empty element.
	 */
	protected final void writeTextElement(final XmlElement parent, final String tagName, final String textContent) {
		final XmlElement element = parent.addChild(tagName);
		if (textContent != null && textContent.length() > 0) {
			element.setText(textContent);
		}
	}

	/**
	 * Writes the element's Id (an invalid id is reported via writeChild, yet still written) and its
	 * Name where its nickname is valid; returns xml.
	 */
	protected final XmlElement writeIdAndName(ModelElement3 element, XmlElement xml) {
		String id = ColorPalette.idOf(element, getXpdlWriter());
		if (!isValidId(id)) {
			writeChild(element, xml);
		}
		xml.setAttribute("Id", id);
		if (isValidId(element.getNickname())) {
			xml.setAttribute("Name", element.getNickname());
		}
		return xml;
	}

	/**
	 * Writes Id, Name, From and To directly onto parent, so parent must be the flow's own element
	 * rather than a container.
	 */
	protected final void writeSequenceFlow(Message2 flow, final XmlElement parent) {
		String id = ColorPalette.idOf(flow, getXpdlWriter());
		if (! this.isValidId(id)) {
			this.writeChild((ModelElement3) flow, parent);
		}
		
		parent.setAttribute("Id", id);
		if (this.isValidId(flow.getNickname())) {
			parent.setAttribute("Name", flow.getNickname());
		}
		if (flow.getSource() != null) {
			// From and To use the endpoints' ids, not their nicknames.
			parent.setAttribute("From", ColorPalette.idOf(flow.getSource(), getXpdlWriter()));
		}
		if (flow.getTarget() != null) {
			parent.setAttribute("To", ColorPalette.idOf(flow.getTarget(), getXpdlWriter()));
		}
	}

	protected final void writeAssignments(Assignments assignments, final XmlElement parent) {
		int assignmentCount;
		XmlElement list;
		Assignment[] assignmentArry;
		
		// A null array counts as zero entries, so no list element is created when there is nothing
		// to write.
		assignmentArry = assignments.toAssignmentArray();
		assignmentCount = assignmentArry == null ? 0 : assignmentArry.length;
		
		if (assignmentCount > 0) {
			list = parent.addChild("Assigments");
			for (int i = 0; i < assignmentCount; i++) {
				writeAssignment(assignmentArry[i], list);
			}
		}
	}
	
	private void writeAssignment(Assignment assignment, final XmlElement parent) {
		XmlElement item = parent.addChild("Assigment");
		
		writeTextElement(item, "Expression", assignment.getExpression());
		writeTextElement(item, "Target", assignment.getTarget());
		
		// AssignTime is written only for codes 0 (Start) and 1 (End); any other code leaves the
		// attribute off.
		switch (assignment.getAssignTime()) {
		case 0:
			item.setAttribute("AssignTime", "Start");
			break;
		case 1:
			item.setAttribute("AssignTime", "End");
			break;
		}
	}

	protected final void writeDataInputs(final XmlElement parent, ModelElement3 figure) {
		ModelView[] modelViews;
		
		int viewCount;
		ModelElement2 view;
		
		Collection candidates;
		
		// A null figure writes nothing and skips the exporter call.
		if (figure != null) {
			candidates = new ArrayList();
			
			modelViews = figure.toModelViewArray();
			viewCount = modelViews == null ? 0 : modelViews.length;
			
			// Only views whose model is a DiagramElement are kept; for example, three views of
			// which one models a DiagramElement give a one-element array.
			for (int i = 0; i < viewCount; i++) {
				view = modelViews[i].getModel();
				if (view instanceof DiagramElement) {
					candidates.add(view);
				}
			}
			
			// Sizing the array to the collection lets toArray fill it in place, giving the
			// exporter a typed DiagramElement array.
			DiagramElement[] shapes = new DiagramElement[candidates.size()];
			candidates.toArray(shapes);
			
			((XpdlExporter) getModelWriter()).writeDataInputs(parent, shapes);
		}
	}

	protected final void writeDataOutputs(final XmlElement parent, ModelElement3 figure) {
		ModelView[] modelViews;
		
		int viewCount;
		ModelElement2 view;
		
		Collection candidates;
		
		if (figure != null) {
			candidates = new ArrayList();
			
			modelViews = figure.toModelViewArray();
			// Collects the same elements as writeDataInputs, but hands them to the exporter's
			// writeDataOutputs.
			viewCount = modelViews == null ? 0 : modelViews.length;
			
			for (int i = 0; i < viewCount; i++) {
				view = modelViews[i].getModel();
				if (view instanceof DiagramElement) {
					candidates.add(view);
				}
			}
			
			DiagramElement[] shapes = new DiagramElement[candidates.size()];
			candidates.toArray(shapes);
			
			((XpdlExporter) getModelWriter()).writeDataOutputs(parent, shapes);
		}
	}
}
