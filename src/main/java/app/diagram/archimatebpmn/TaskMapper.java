/*
 * Maps BPMN task shape properties onto a Task after the base mapping. The task type selects a kind
 * object (service, send, receive, user, manual, business rule, script or reference), which is
 * reused when the current kind already has that type and created otherwise. applyImplementation
 * then sets a web-service or other implementation through ImplementationWrapper. applyMessages
 * fills message names, types and from/to participants through MessageAccessor. Compensation and
 * loop settings follow the same rules as in SubProcessMapper. Last, an icon path whose file name
 * is "task_user" installs a new user-task kind, replacing whatever the type property chose.
 */
package app.diagram.archimatebpmn;

import java.io.File;

import app.model.BusinessRuleTask;
import app.model.Entity;
import app.model.EntityParticipant;
import app.model.OtherType;
import app.model.ServiceTask;
import app.model.MultiInstanceLoop;
import app.model.StandardLoop;
import app.model.ParallelMultiInstance;
import app.model.SequentialMultiInstance;
import app.model.ManualTask;
import app.model.Message2;
import app.model.FlowNode;
import app.model.ReceiveTask;
import app.model.ReferenceTask;
import app.model.Role2;
import app.model.RoleParticipant;
import app.model.ScriptTask;
import app.model.SendTask;
import app.model.ServiceTask2;
import app.model.Task;
import app.model.UserTask;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.util.Logger;
import app.diagram6.ConnectionPlan;
import v.form.Widget;

public class TaskMapper extends BaseMapper {
	
	@Override
	protected String getTypeName() {
		return "BPTask";
	}
	
	@Override
	protected void applyExtras(Widget shape, ModelRepository2 modelRepo, Diagram2 targetDiagram, DiagramElement targetNode, ModelElement3 modelElement, ConnectionPlan cplan) {
		super.applyExtras(shape, modelRepo, targetDiagram, targetNode, modelElement, cplan);
		// Elements that are not Tasks skip the type, compensation and loop handling but still
		// reach the icon path step below.
		if (modelElement instanceof Task) {
			Task task = (Task)modelElement;

			// sub-type
			Object parsedValue = null;
			// task type
			parsedValue = shape.getProperty("BpmnTaskType", true);
			// An absent, non-string or unrecognised task type leaves the current kind as it is.
			if (parsedValue instanceof String) {
				// Service, send, receive and user tasks get both an implementation and messages.
				// Business-rule tasks get only an implementation, because MessageAccessor has no
				// BusinessRuleTask constructor. Manual and reference tasks only get their kind
				// object.
				if ("Service".equals(parsedValue)) {
					ServiceTask2 serviceTask;
					// A kind of the matching type is kept, so its implementation and messages are
					// updated in place rather than rebuilt.
					if (!(task.getKind() instanceof ServiceTask2)) {
						serviceTask = (ServiceTask2)modelRepo.createElement("BPServiceTask", false);
						task.setKind(serviceTask);
					} else {
						serviceTask = (ServiceTask2)task.getKind();
					}
					// implementation
					applyImplementation(new ImplementationWrapper(serviceTask), shape, modelRepo);
					// messages
					applyMessages(new MessageAccessor(serviceTask), shape, modelRepo);
				} else if ("Send".equals(parsedValue)) {
					// For send and receive tasks, only the "BpmnMessageRef" properties take effect
					// in applyMessages, because the in and out getters return null for these
					// types.
					SendTask sendTask;
					if (!(task.getKind() instanceof SendTask)) {
						sendTask = (SendTask)modelRepo.createElement("BPSendTask", false);
						task.setKind(sendTask);
					} else {
						sendTask = (SendTask)task.getKind();
					}
					// implementation
					applyImplementation(new ImplementationWrapper(sendTask), shape, modelRepo);
					// messages
					applyMessages(new MessageAccessor(sendTask), shape, modelRepo);
				} else if ("Receive".equals(parsedValue)) {
					ReceiveTask receiveTask;
					if (!(task.getKind() instanceof ReceiveTask)) {
						receiveTask = (ReceiveTask)modelRepo.createElement("BPReceiveTask", false);
						task.setKind(receiveTask);
					} else {
						receiveTask = (ReceiveTask)task.getKind();
					}
					// implementation
					applyImplementation(new ImplementationWrapper(receiveTask), shape, modelRepo);
					// messages
					applyMessages(new MessageAccessor(receiveTask), shape, modelRepo);
				} else if ("User".equals(parsedValue)) {
					// A user task has one message, so shown in and out message properties both
					// write into it. The out properties are applied second and win where both set
					// a value.
					UserTask userTask;
					if (!(task.getKind() instanceof UserTask)) {
						userTask = (UserTask)modelRepo.createElement("BPUserTask", false);
						task.setKind(userTask);
					} else {
						userTask = (UserTask)task.getKind();
					}
					// implementation
					applyImplementation(new ImplementationWrapper(userTask), shape, modelRepo);
					// messages
					applyMessages(new MessageAccessor(userTask), shape, modelRepo);
				} else if ("Manual".equals(parsedValue)) {
					ManualTask manualTask;
					if (!(task.getKind() instanceof ManualTask)) {
						manualTask = (ManualTask)modelRepo.createElement("BPManualTask", false);
						task.setKind(manualTask);
					} else {
						manualTask = (ManualTask)task.getKind();
					}
				} else if ("BusinessRule".equals(parsedValue)) {
					BusinessRuleTask businessRuleTask;
					if (!(task.getKind() instanceof BusinessRuleTask)) {
						businessRuleTask = (BusinessRuleTask)modelRepo.createElement("BPBusinessRuleTask", false);
						task.setKind(businessRuleTask);
					} else {
						businessRuleTask = (BusinessRuleTask)task.getKind();
					}
					// implementation
					applyImplementation(new ImplementationWrapper(businessRuleTask), shape, modelRepo);
				} else if ("Script".equals(parsedValue)) {
					ScriptTask scriptsTask;
					if (!(task.getKind() instanceof ScriptTask)) {
						scriptsTask = (ScriptTask)modelRepo.createElement("BPScriptTask", false);
						task.setKind(scriptsTask);
					} else {
						scriptsTask = (ScriptTask)task.getKind();
					}
					// script
					parsedValue = shape.getProperty("BpmnScript", true);
					// Only a string script value is copied; otherwise the existing script stays.
					if (parsedValue instanceof String) {
						scriptsTask.setScript((String)parsedValue);
					}
				} else if ("Reference".equals(parsedValue)) {
					ReferenceTask referenceTask;
					if (!(task.getKind() instanceof ReferenceTask)) {
						referenceTask = (ReferenceTask)modelRepo.createElement("BPReferenceTask", false);
						task.setKind(referenceTask);
					} else {
						referenceTask = (ReferenceTask)task.getKind();
					}
				}
			}
			// is for compensation
			task.setCompensation(shape.getFlag("BpmnIsForCompensation", true));
			
			// loop type
			parsedValue = shape.getProperty("BpmnLoopType", true);
			// As in SubProcessMapper, a standard loop always gets its counter and maximum written.
			// Conditions are copied only when their property reads "Shown".
			if (parsedValue instanceof String) {
				if ("Standard".equals(parsedValue)) {
					StandardLoop loop;
					if (!(task.getLoop() instanceof StandardLoop)) {
						loop = (StandardLoop)modelRepo.createElement("BPLoopStandard", false);
						task.setLoop(loop);
					} else {
						loop = (StandardLoop)task.getLoop();
					}
					if ("Shown".equals(shape.getProperty("BpmnLoopCondition", true))) {
						loop.setCondition((String)shape.getProperty("BpmnLoopCondition_ExpressionBody", true));
					}
					loop.setCounter(shape.getIntProperty("BpmnLoopCounter", true));
					loop.setMaximum(shape.getIntProperty("BpmnLoopMaximum", true));
				} else if ("MultiInstance".equals(parsedValue)) {
					MultiInstanceLoop loop;
					if (!(task.getLoop() instanceof MultiInstanceLoop)) {
						loop = (MultiInstanceLoop)modelRepo.createElement("BPLoopMultiInstance", false);
						task.setLoop(loop);
					} else {
						loop = (MultiInstanceLoop)task.getLoop();
					}
					if ("Shown".equals(shape.getProperty("BpmnMI_Condition", true))) {
						loop.setCondition((String)shape.getProperty("BpmnMI_Condition_ExpressionBody", true));
					}
					loop.setCounter(shape.getIntProperty("BpmnLoopCounter", true));
					// Ordering objects are replaced only when their type differs from the chosen
					// "Sequential" or "Parallel" value.
					parsedValue = shape.getProperty("BpmnMI_Ordering", true);
					if ("Sequential".equals(parsedValue)) {
						if (!(loop.getOrdering() instanceof SequentialMultiInstance)) {
							loop.setOrdering(modelRepo.createElement("BPMIOrderingSequential", false));
			       		}
					} else if ("Parallel".equals(parsedValue)) {
						if (!(loop.getOrdering() instanceof ParallelMultiInstance)) {
							loop.setOrdering(modelRepo.createElement("BPMIOrderingParallel", false));
			       		}
					}
				}
			}
		}
		// system defined icon path
		try {
			// A failure in this block is caught and logged, so it does not stop the mapping.
			// Examples are a non-string property or a non-Task element reaching the cast below.
			String path = (String)shape.getProperty("systemDefinedIconPath", false);
			if (path != null) {
				// Backslashes become forward slashes so that File.getName splits Windows-style
				// paths on any platform. For example, "C:\icons\task_user.png" yields
				// "task_user.png".
				path = path.replaceAll("\\\\", "/");
				File file = new File(path);
				String fname = file.getName();
				// The name is cut at its first dot, so "task_user.png" becomes "task_user". A name
				// without a dot is skipped entirely.
				int pos = fname.indexOf('.');
				if (pos != -1) {
					fname = fname.substring(0, pos);
					// A match always creates a new user-task kind through createTypedElement. This
					// replaces any kind set above, including an existing UserTask with its
					// implementation and messages.
					if ("task_user".equals(fname)) {
						((Task)modelElement).setKind(modelRepo.createTypedElement("BPUserTask"));
					}
				}
			}
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	/**
	 * Acts only for "Web Service" or "Other". An existing implementation of the matching type
	 * (ServiceTask or OtherType) is kept, and any other value changes nothing.
	 */
	private void applyImplementation(ImplementationWrapper wrapper, Widget shape, ModelRepository2 modelRepo) {
		// implementation type
		Object parsedValue;
		parsedValue = shape.getProperty("BpmnImplementation", true);
		if ("Web Service".equals(parsedValue)) {
			if (!(wrapper.getTarget() instanceof ServiceTask)) {
				wrapper.setTarget(modelRepo.createElement("BPImplWebService", false));
			}
		} else if ("Other".equals(parsedValue)) {
			if (!(wrapper.getTarget() instanceof OtherType)) {
				wrapper.setTarget(modelRepo.createElement("BPImplOther", false));
			}
		}
	}

	/**
	 * Makes three passes over the message properties. Pass 0 pairs "BpmnInMessageRef" with
	 * getInMessage, pass 1 pairs "BpmnOutMessageRef" with getOutMessage, and pass 2 pairs
	 * "BpmnMessageRef" with getMessageRef. A pass acts only when its base key reads "Shown". All
	 * further keys are built by adding suffixes to that base, for example
	 * "BpmnOutMessageRef_FromRef_RoleRef".
	 */
	private void applyMessages(MessageAccessor wrapper, Widget shape, ModelRepository2 modelRepo) {
		// messages
		Message2 model;
		for (int j = 0; j < 3; j++) {
			String to = (j == 0) ? "BpmnInMessageRef" : ((j == 1) ? "BpmnOutMessageRef" : "BpmnMessageRef");
			if ("Shown".equals(shape.getProperty(to, true))) {
				model = null;
				if (j == 0) {
					model = wrapper.getInMessage(modelRepo);
				} else if (j == 1) {
					model = wrapper.getOutMessage(modelRepo);
				} else {
					model = wrapper.getMessageRef(modelRepo);
				}
				// A null message means the accessor does not handle this pass for the task type,
				// so the rest of the pass is skipped.
				if (model != null) {
					// apply parameters
					Object parsed;
					// The name is copied only when it is a string. The type maps "Initiating" to 0
					// and "Return" to 1, and other values leave it unchanged.
					if ("Shown".equals(shape.getProperty(to + "_Properties", true))) {
						parsed = shape.getProperty(to + "_Properties_Name", true);
						if (parsed instanceof String) {
							model.setName((String)parsed);
						}
						parsed = shape.getProperty(to + "_Properties_Type", true);
						if (parsed != null) {
							if ("Initiating".equals(parsed)) {
								model.setType(0);
							} else if ("Return".equals(parsed)) {
								model.setType(1);
							}
						}
					}
					// from/to participants
					for (int k = 0; k < 2; k++) {
						// Pass k=0 handles the sender through "_FromRef" and k=1 the receiver
						// through "_ToRef". A missing participant is created and attached before
						// its type is read.
						String sup = (k == 0) ? "_FromRef" : "_ToRef";
						FlowNode participant;
						Role2 role;
						Entity entity;
						if ("Shown".equals(shape.getProperty(to + sup, true))) {
							// get or create from/to ref element
							participant = (k == 0) ? model.getFromRef() : model.getToRef();
							if (participant == null) {
								participant = (FlowNode)modelRepo.createElement("BPParticipant", true);
								if (k == 0) {
									model.setFromRef(participant);
								} else {
									model.setToRef(participant);
								}
							}
							parsed = shape.getProperty(to + sup + "_ParticipantType", true);
							// The participant object is replaced only when it is not already of
							// the chosen kind. A role is created and named only for a non-empty
							// string name; otherwise any existing role is left as it is.
							if ("Role".equals(parsed)) {
								if (!(participant.getParticipant() instanceof RoleParticipant)) {
									participant.setParticipant(modelRepo.createElement("BPRoleParticipant", false));
								}
								// name of role
								parsed = shape.getProperty(to + sup + "_RoleRef", true);
								if (parsed instanceof String && ((String)parsed).length()>0) {
									role = ((RoleParticipant)participant.getParticipant()).getRole();
									if (role == null) {
										role = (Role2)modelRepo.createElement("BPRole", true);
										((RoleParticipant)participant.getParticipant()).setRole(role);
									}
									role.setName((String)parsed);
								}
							} else if ("Entity".equals(parsed)) {
								// Entities follow the same rules as roles. A participant type
								// other than "Role" or "Entity" leaves the participant object
								// unchanged.
								if (!(participant.getParticipant() instanceof EntityParticipant)) {
									participant.setParticipant(modelRepo.createElement("BPEntityParticipant", false));
								}
								// name of entity
								parsed = shape.getProperty(to + sup + "_EntityRef", true);
								if (parsed instanceof String && ((String)parsed).length()>0) {
									entity = ((EntityParticipant)participant.getParticipant()).getEntity();
									if (entity == null) {
										entity = (Entity)modelRepo.createElement("BPEntity", true);
										((EntityParticipant)participant.getParticipant()).setEntity(entity);
									}
									entity.setName((String)parsed);
								}
							}
						}
					}
				}
			}
		}
	}

}
