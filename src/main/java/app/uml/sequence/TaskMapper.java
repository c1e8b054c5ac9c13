/*
 * Maps BPMN task slot values onto a task element. A taskType slot selects which BP task type is
 * created or reused as the composite taskType property. Script and reference tasks also read
 * further slots from the full value array. The reference target is held in a field until
 * finishActivity resolves it and links it to a BPReferenceTask type, so applyAttribute has to run
 * before finishActivity.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import diagram.stereotypes.SlotValue;

public class TaskMapper implements ActivityHandler {
	
	private String taskReference = null;
	
	@Override
	public void applyAttribute(ModelElement3 e, SlotValue sp, SlotValue[] vals, DiagramContext context) {
		// Slots other than taskType, and taskType values not listed below, are ignored.
		if ("taskType".equals(sp.name)) {
			if ("Service".equals(sp.value)) {
				mapServiceTask(e, vals, context);
			} else if ("Receive".equals(sp.value)) {
				mapReceiveTask(e, vals, context);
			} else if ("Send".equals(sp.value)) {
				mapSendTask(e, vals, context);
			} else if ("User".equals(sp.value)) {
				mapUserTask(e, vals, context);
			} else if ("Script".equals(sp.value)) {
				mapScriptTask(e, vals, context);
			} else if ("Manual".equals(sp.value)) {
				mapManualTask(e, vals, context);
			} else if ("Reference".equals(sp.value)) {
				mapReferenceTask(e, vals, context);
			}
		}
	}
	
	private void mapServiceTask(ModelElement3 e, SlotValue[] vals, DiagramContext context) {
		// TaskImporter.getOrCreateProperty receives the property name, the type name and the
		// repository. Its returned element is used only by the script and reference tasks.
		TaskImporter.getOrCreateProperty(e, "taskType", "BPServiceTask", e.getModelRepository(), context);
	}
	
	private void mapReceiveTask(ModelElement3 e, SlotValue[] vals, DiagramContext context) {
		TaskImporter.getOrCreateProperty(e, "taskType", "BPReceiveTask", e.getModelRepository(), context);
	}
	
	private void mapSendTask(ModelElement3 e, SlotValue[] vals, DiagramContext context) {
		TaskImporter.getOrCreateProperty(e, "taskType", "BPSendTask", e.getModelRepository(), context);
	}
	
	private void mapUserTask(ModelElement3 e, SlotValue[] vals, DiagramContext context) {
		TaskImporter.getOrCreateProperty(e, "taskType", "BPUserTask", e.getModelRepository(), context);
	}
	
	private void mapScriptTask(ModelElement3 e, SlotValue[] vals, DiagramContext context) {
		ModelElement3 scriptTask = TaskImporter.getOrCreateProperty(e, "taskType", "BPScriptTask", e.getModelRepository(), context);
		
		// Every script slot is written in turn, so when there are duplicates the last value
		// remains.
		for (SlotValue sp : vals) {
			if ("script".equals(sp.name)) {
				scriptTask.setModelPropertyAsString("script", sp.value);
			}
		}
	}
	
	private void mapManualTask(ModelElement3 e, SlotValue[] vals, DiagramContext context) {
		TaskImporter.getOrCreateProperty(e, "taskType", "BPManualTask", e.getModelRepository(), context);
	}
	
	private void mapReferenceTask(ModelElement3 e, SlotValue[] vals, DiagramContext context) {
		TaskImporter.getOrCreateProperty(e, "taskType", "BPReferenceTask", e.getModelRepository(), context);
		
		for (SlotValue sp : vals) {
			if ("taskReference".equals(sp.name)) {
				// The last taskReference slot wins, and its value stays in the field for
				// finishActivity.
				taskReference = sp.value;
			}
		}
	}

	@Override
	public void finishActivity(ModelElement3 e, DiagramContext context) {
		// The link is set only when findModel returns an element and the task's current type is a
		// BPReferenceTask.
		ModelElement3 task = context.findModel(taskReference);
		if (task != null) {
			ModelElement3 taskType = e.getModelPropertyAsCompositeMetaModelElement("taskType");
			if (taskType != null &&
				taskType.getModelType().equals("BPReferenceTask")) {
				taskType.setModelPropertyAsMetaModelElement("taskRef", task);
			}
		}
	}
	
}
