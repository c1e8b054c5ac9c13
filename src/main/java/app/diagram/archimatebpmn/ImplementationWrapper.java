/*
 * Offers one way to read and set the implementation of five task types: service, send, receive,
 * user and business-rule tasks. Each constructor accepts exactly one of these types and stores it
 * as a plain ModelElement3. setTarget and getTarget then dispatch on the stored object's runtime
 * type with instanceof and call that type's own setImplementation or getImplementation. TaskMapper
 * builds a wrapper around a task kind and uses it to check and replace the implementation.
 */
package app.diagram.archimatebpmn;

import app.model.BusinessRuleTask;
import app.model.ReceiveTask;
import app.model.SendTask;
import app.model.ServiceTask2;
import app.model.UserTask;
import app.model.ModelElement3;

final class ImplementationWrapper {

	/**
	 * Set only by the constructors, so it holds one of the five task types, or null if null was
	 * passed in.
	 */
	private ModelElement3 target;

	public ImplementationWrapper(ServiceTask2 ref) {
		this.target = ref;
	}

	public ImplementationWrapper(SendTask ref) {
		this.target = ref;
	}

	public ImplementationWrapper(ReceiveTask ref) {
		this.target = ref;
	}

	public ImplementationWrapper(UserTask ref) {
		this.target = ref;
	}

	public ImplementationWrapper(BusinessRuleTask ref) {
		this.target = ref;
	}

	/**
	 * If target matches none of the five types, as when it is null, the call does nothing.
	 */
	public void setTarget(ModelElement3 obj) {
		if (this.target instanceof ServiceTask2) {
			((ServiceTask2)this.target).setImplementation(obj);
		} else if (this.target instanceof SendTask) {
			((SendTask)this.target).setImplementation(obj);
		} else if (this.target instanceof ReceiveTask) {
			((ReceiveTask)this.target).setImplementation(obj);
		} else if (this.target instanceof UserTask) {
			((UserTask)this.target).setImplementation(obj);
		} else if (this.target instanceof BusinessRuleTask) {
			((BusinessRuleTask)this.target).setImplementation(obj);
		}
	}

	/**
	 * Returns the current implementation, or null when none is set or target is null. TaskMapper
	 * tests the result's type to decide whether a new implementation must be created.
	 */
	public ModelElement3 getTarget() {
		ModelElement3 result = null;
		if (this.target instanceof ServiceTask2) {
			result = ((ServiceTask2)this.target).getImplementation();
		} else if (this.target instanceof SendTask) {
			result = ((SendTask)this.target).getImplementation();
		} else if (this.target instanceof ReceiveTask) {
			result = ((ReceiveTask)this.target).getImplementation();
		} else if (this.target instanceof UserTask) {
			result = ((UserTask)this.target).getImplementation();
		} else if (this.target instanceof BusinessRuleTask) {
			result = ((BusinessRuleTask)this.target).getImplementation();
		}
		return result;
	}

}
