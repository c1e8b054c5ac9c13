/*
 * Converts a task into an XPDL Activity element, appending children in a fixed order:
 * Implementation, an optional Performer, one Deadline per usable timer event,
 * TransitionRestrictions, and an ExtendedAttributes entry for the tool mode. The tools come from
 * the "implementation" property of the task's semantic element. When that property is not a
 * ToolImplementation, an Implementation holding only "No" is written. Two values set early,
 * toolMode and addTransitionRestrictions, decide which later sections are emitted. Missing
 * required values are handed to writeChild or writeRelated, and the export then carries on.
 */
package v.xpdl;

import java.util.Collection;
import java.util.Iterator;

import app.model.NestedNode;
import app.model.SequenceConnection;
import app.model.Task;
import v.model.Timer;
import app.model.ModelElement3;
import app.model.ValueSpecification2;
import v.model.FormalParameter;
import v.model.ToolImplementation;
import v.model.ActualTool;
import app.xml.XmlElement;
import app.i18n.LanguageManager;

public class ActivityExporter2 extends ExporterBase{
	/**
	 * Constructor for ActivityExporter2
	 */
	public ActivityExporter2() {
		super();
	}

	/*
	 * @see ExporterBase#convertElement(ModelElement3, XmlElement, java.util.Collection)
	 */
	@Override
	protected XmlElement convertElement (final ModelElement3 element, final XmlElement parent, final Collection hints) {
		XmlElement result = parent.addChild("Activity");
		Task task = (Task) element;
	 
		// An invalid user ID is passed to writeChild, but the Id attribute below is still set from
		// that same value.
		if (!isValidId(task.getUserID())) {
			writeChild(task, result);
		}
		result.setAttribute("Id", task.getUserID());
		if (isValidId(task.getNickname()))
			result.setAttribute("Name", task.getNickname());
		writeDocumentation(result, task);

		// Stays null unless the task has two or more tools. It is read at the very end to decide
		// whether the obe.ToolMode extended attribute is written.
		String toolMode = null;
		
		XmlElement implementation = result.addChild("Implementation");
		// The semantic element may be null; then no implementation property is read and the "No"
		// branch is taken.
		ModelElement3 process = task.getSemanticElement();
        ModelElement3 toolImplementationModel = process != null ? process.getModelPropertyAsMetaModelElement("implementation") : null;
		if (toolImplementationModel instanceof ToolImplementation) {
			ToolImplementation toolImplementation = (ToolImplementation) toolImplementationModel;
			ActualTool[] toolList = toolImplementation.getTools().toArray();
			// A null array counts as zero tools, giving an empty Implementation element.
			int toolCount = toolList == null ? 0 : toolList.length;
			for (int idx = 0; idx < toolCount; ++idx) {
				XmlElement toolNode = implementation.addChild("Tool");
				ActualTool actualTool = toolList[idx];
				// A tool without an application gets no Id attribute. Its parameters are then
				// prefixed by the FormalParameter check below rather than by formal parameter
				// modes.
				if (actualTool.getApplication() == null) {
					writeRelated(actualTool, toolNode, LanguageManager.getInstance().translate(" - Tool.Application is required"));
				} else {
					toolNode.setAttribute("Id", actualTool.getApplication().getApplicationId());
				}
				// Type codes 0 and 1 map to APPLICATION and PROCEDURE; any other code leaves the
				// Type attribute off.
				switch (actualTool.getToolType()) {
					case 0:
						toolNode.setAttribute("Type", "APPLICATION");
						break;
					case 1:
						toolNode.setAttribute("Type", "PROCEDURE");
						break;
				}
				XmlElement actualParmsNode = toolNode.addChild("ActualParameters");
				ModelElement3[] actualParmsList = actualTool.getActualParameters().toMetaModelElementArray();
				int actualParmsCount = actualParmsList == null ? 0 : actualParmsList.length;
				for (int idx2 = 0; idx2 < actualParmsCount; ++idx2) {
					ModelElement3 actualParm = actualParmsList[idx2];
					String parmContent;
					// Literal values are written as their value string. When that string fails
					// isValidId, the parameter's nickname is used instead.
					if ( actualParm instanceof ValueSpecification2 ) {
						ValueSpecification2 actualValue = ( ValueSpecification2 ) actualParm;
						parmContent = actualValue.getValueString();
						if ( ! isValidId ( parmContent ) ) parmContent = actualParm.getNickname();
					} else {
						parmContent = getElementName(actualParm);
						if (actualTool.getApplication() == null) {
							if (actualParm instanceof FormalParameter)
								parmContent = "$" + parmContent;
						} else {
							// Parameters other than OUT ones are passed as references
							FormalParameter[] formalList = actualTool.getApplication().getFormalParameters().toArray();
							// Matching is by position: the actual parameter at index idx2 is
							// checked against the formal parameter at the same index, and mode 1
							// (OUT) gets no prefix. With formal modes [0, 1] and actuals a, b, the
							// output is "$a" then "b". A third actual beyond the formal list gets
							// no prefix.
							if (formalList != null && formalList.length > idx2 && formalList[idx2].getMode() != 1)
								parmContent = "$" + parmContent;
						}
					}
					actualParmsNode.addChild("ActualParameter").setText(parmContent);
				}
				writeDocumentation(toolNode, actualTool);
			}
			// With a single tool no mode is set, so no ExtendedAttributes element appears. Mode
			// codes other than 0 and 1 also leave the mode null.
			if (toolCount > 1) {
				switch (toolImplementation.getToolMode()) {
					case 0:
						toolMode = "SEQUENTIAL";
						break;
					case 1:
						toolMode = "PARALLEL";
						break;
				}
			}

		} else {
			implementation.addChild("No");
		}

		// Performer is written only when findProcessId yields a value that isValidId accepts.
		String processId = findProcessId(task);
		if (isValidId(processId))
			result.addChild("Performer").setText(processId);

		// Set by any written deadline; otherwise set when the task's relationships include more
		// than one sequence connection.
		boolean addTransitionRestrictions = false;
		ModelElement3[] associates = task.toChildrenArray("BPIntermediateEvent");
		int associateCount = associates == null ? 0 : associates.length;
		for (int idx = 0; idx < associateCount; ++idx) {
			NestedNode nestedNode = (NestedNode) associates[idx];
			// Only timer-triggered intermediate events become deadlines; other triggers are
			// skipped without any message.
			if (nestedNode.getTrigger() instanceof Timer) {
				Timer timer = (Timer) nestedNode.getTrigger();
				if (!isValidId(nestedNode.getNickname()))
					writeRelated(nestedNode, result, LanguageManager.getInstance().translate(" - Event.Name is required"));
				else if ((!isValidId(timer.getTimeDate())) && (!isValidId(timer.getTimeCycle())))
					writeRelated(nestedNode, result, LanguageManager.getInstance().translate(" - Timer.TimeDate/TimeCycle is required"));
				else {
					XmlElement deadlineNode = result.addChild("Deadline");
					// TimeDate wins when both are set. TimeCycle is used only when TimeDate fails
					// isValidId.
					if (isValidId(timer.getTimeDate()))
						deadlineNode.addChild("DeadlineCondition").setText(timer.getTimeDate());
					else
						deadlineNode.addChild("DeadlineCondition").setText(timer.getTimeCycle());
					// The exception name is the event's nickname, the same text TransitionExporter
					// writes into the EXCEPTION condition of transitions leaving this event.
					deadlineNode.addChild("ExceptionName").setText(nestedNode.getNickname());

					String timerExecution = null;
					switch (timer.getExecution()) {
						case 0:
							timerExecution = "ASYNCHR";
							break;
						case 1:
							timerExecution = "SYNCHR";
							break;
					}
					// Execution codes other than 0 and 1 fall back to SYNCHR.
					if (timerExecution == null)
						timerExecution = "SYNCHR";
					deadlineNode.setAttribute("Execution", timerExecution);
					addTransitionRestrictions = true;
				}
			}
		}
		// Counting is skipped once a deadline has already set the flag.
		if (!addTransitionRestrictions) {
			int transitionCount = 0;
			Iterator iterator = task.toRelationshipIterator();
			while (iterator.hasNext()) {
				// The loop stops at the second sequence connection. With two connections the count
				// goes 1, then 2, and the flag is set; a single connection leaves no restrictions.
				if (iterator.next() instanceof SequenceConnection)
					if (++transitionCount > 1) {
						addTransitionRestrictions = true;
						break;
					}
			}
		}
		if (addTransitionRestrictions) {
			// Join and split both use XOR; no other type is produced here.
			String opType = "XOR";
			XmlElement transitionRestrictions = result.addChild("TransitionRestrictions");
			XmlElement transitionRestriction = transitionRestrictions.addChild("TransitionRestriction");
			transitionRestriction.addChild("Join").setAttribute("Type", opType);
			XmlElement split = transitionRestriction.addChild("Split");
			split.setAttribute("Type", opType);
			// Created lazily, so if collectTransitions returns nothing, the Split has no empty
			// TransitionRefs child.
			XmlElement transitionRefs = null;
			SequenceConnection[] connections = collectTransitions(task);
			int connectionCount = connections == null ? 0 :  connections.length;
			for (int idx2 = 0; idx2 < connectionCount; ++idx2) {
				SequenceConnection connection = connections[idx2];
				if (transitionRefs == null)
					transitionRefs = split.addChild("TransitionRefs");
				transitionRefs.addChild("TransitionRef").setAttribute("Id", connection.getUserID());
			}
		}
		if (isValidId(toolMode)) {
		 
		   	XmlElement extendedAttributes = result.addChild("ExtendedAttributes");
		   	XmlElement extendedAttribute = null;
		 
			extendedAttribute = extendedAttributes.addChild("ExtendedAttribute");
			extendedAttribute.setAttribute("Name", "obe.ToolMode");
			extendedAttribute.setAttribute("Value", toolMode);
		}

		return result;
	}
}
