/*
 * Gives TaskMapper access to a task's message objects whatever the task's kind, creating the
 * messages on demand. Each constructor stores one of four task types. Every getter dispatches on
 * that stored type, returns the existing message if there is one, and otherwise creates a
 * "BPMessage" element in the repository, attaches it to the task and returns it. A getter returns
 * null for task types it does not handle, and applyMessages skips a pass when that happens.
 */
package app.diagram.archimatebpmn;

import app.model.Message2;
import app.model.ReceiveTask;
import app.model.SendTask;
import app.model.ServiceTask2;
import app.model.UserTask;
import app.model.ModelElement3;
import app.model.ModelRepository2;

final class MessageAccessor {

	/**
	 * Assigned only in the constructors; the instanceof chains below choose the accessor by its
	 * runtime type.
	 */
	private ModelElement3 target;

	public MessageAccessor(ServiceTask2 ref) {
		this.target = ref;
	}

	public MessageAccessor(UserTask ref) {
		this.target = ref;
	}

	public MessageAccessor(SendTask ref) {
		this.target = ref;
	}

	public MessageAccessor(ReceiveTask ref) {
		this.target = ref;
	}

	/**
	 * A ServiceTask2 has separate in and out messages, while a UserTask has a single message. For
	 * a UserTask, this getter and getOutMessage therefore return and fill the same object.
	 */
	public Message2 getInMessage(ModelRepository2 modelRepo) {
		Message2 result = null;
		if (this.target instanceof ServiceTask2) {
			result = ((ServiceTask2)this.target).getInMessage();
			if (result == null) {
				result = (Message2)modelRepo.createElement("BPMessage", true);
				((ServiceTask2)this.target).setInMessage(result);
			}
		} else if (this.target instanceof UserTask) {
			result = ((UserTask)this.target).getMessage();
			if (result == null) {
				result = (Message2)modelRepo.createElement("BPMessage", true);
				((UserTask)this.target).setMessage(result);
			}
		}
		return result;
	}

	public Message2 getOutMessage(ModelRepository2 modelRepo) {
		Message2 result = null;
		if (this.target instanceof ServiceTask2) {
			result = ((ServiceTask2)this.target).getOutMessage();
			if (result == null) {
				result = (Message2)modelRepo.createElement("BPMessage", true);
				((ServiceTask2)this.target).setOutMessage(result);
			}
		} else if (this.target instanceof UserTask) {
			// Reads the same single UserTask message as getInMessage. If getInMessage already
			// created it, this returns that object instead of creating a second one.
			result = ((UserTask)this.target).getMessage();
			if (result == null) {
				result = (Message2)modelRepo.createElement("BPMessage", true);
				((UserTask)this.target).setMessage(result);
			}
		}
		return result;
	}

	/**
	 * Only SendTask and ReceiveTask are handled here, so service and user tasks get null.
	 * Conversely, the in and out getters return null for send and receive tasks.
	 */
	public Message2 getMessageRef(ModelRepository2 modelRepo) {
		Message2 result = null;
		if (this.target instanceof SendTask) {
			result = ((SendTask)this.target).getMessage();
			if (result == null) {
				result = (Message2)modelRepo.createElement("BPMessage", true);
				((SendTask)this.target).setMessage(result);
			}
		} else if (this.target instanceof ReceiveTask) {
			result = ((ReceiveTask)this.target).getMessage();
			if (result == null) {
				result = (Message2)modelRepo.createElement("BPMessage", true);
				((ReceiveTask)this.target).setMessage(result);
			}
		}
		return result;
	}

}
