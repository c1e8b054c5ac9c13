/*
 * Supplies the icons for the task Type menu and keeps a task's message when its implementation
 * type changes. getIcon maps each type string to an image path, falling back to the plain task
 * image. beforePropertyChange saves the task's current implementation, and afterPropertyChange
 * reads and clears that saved value. If the old implementation was a send or receive task with a
 * message, that message is copied to a new send or receive implementation. The two callbacks must
 * run in that order for each change.
 */
package app.ui.menu;

import javax.swing.Icon;

import app.model.Message2;
import app.model.ModelElement3;
import app.model.ReceiveTask;
import app.model.SendTask;
import app.model.Task;
import app.altalix.IconLoader;
import app.dependents.ModelPropertyListener;

class TaskIconProvider implements ModelPropertyListener
{
	public Icon getIcon(String value)
	{
		String icon;
		if ("BPServiceTask".equals(value))
		{
			icon = "icons/JALTATOR/diagram/bpmn/ActivitiesTaskService.png";
		}
		else if ("BPSendTask".equals(value))
		{
			icon = "icons/JALTATOR/diagram/bpmn/ActivitiesTaskSend.png";
		}
		else if ("BPReceiveTask".equals(value))
		{
			icon = "icons/JALTATOR/diagram/bpmn/ActivitiesTaskReceive.png";
		}
		else if ("BPUserTask".equals(value))
		{
			icon = "icons/JALTATOR/diagram/bpmn/ActivitiesTaskUser.png";
		}
		else if ("BPManualTask".equals(value))
		{
			icon = "icons/JALTATOR/diagram/bpmn/ActivitiesTaskManual.png";
		}
		else if ("BPBusinessRuleTask".equals(value))
		{
			icon = "icons/JALTATOR/diagram/bpmn/ActivitiesTaskBusinessRule.png";
		}
		else if ("BPScriptTask".equals(value))
		{
			icon = "icons/JALTATOR/diagram/bpmn/ActivitiesTaskScript.png";
		}
		else if ("BPReferenceTask".equals(value))
		{
			icon = "icons/JALTATOR/diagram/bpmn/ActivitiesTaskRef.png";
		}
		else
		{
			// Unknown values, and null, get the plain task image, because equals is called on the
			// literals.
			icon = "icons/JALTATOR/diagram/bpmn/ActivitiesTask.png";
		}
		return IconLoader.getIcon(icon);
	}
	
	TaskIconProvider(BpmnMenuBuilder adaptee)
	{
		super();
		this.owner = adaptee;
	}

	public void afterPropertyChange(ModelElement3 m3, String propertyName, ModelElement3 m4)
	{
		// The field is cleared before it is used, so a later change never sees an implementation
		// saved for an earlier one.
		Task me = (Task) m3;
		ModelElement3 impl = previousImplementation;
		previousImplementation = null;
		Message2 message = null;
		if (impl instanceof SendTask)
		{
			message = ((SendTask) impl).getMessage();
		}
		else if (impl instanceof ReceiveTask)
		{
			message = ((ReceiveTask) impl).getMessage();
		}
		// The message is copied only when the old implementation had one and the new element is
		// itself a send or receive task. For example, going from send to receive keeps the
		// message, while going from send to user task drops it.
		if (null != message)
		{
			if (m4 instanceof SendTask)
			{
				((SendTask) m4).setMessage(message);
			}
			else if (m4 instanceof ReceiveTask)
			{
				((ReceiveTask) m4).setMessage(message);
			}
		}
	}
	
	public void beforePropertyChange(ModelElement3 m3, String propertyName, ModelElement3 m4)
	{
		// Remember the implementation being replaced so its message can be carried over.
		previousImplementation = ((Task) m3).getImplementation();
	}
	
	final BpmnMenuBuilder owner;

	/**
	 * Set by beforePropertyChange and read and cleared by afterPropertyChange; it is null between
	 * changes.
	 */
	private ModelElement3 previousImplementation;
}
