/*
 * Task that passes a name to init on the task manager client and returns the init result;
 * SelritiaClient.initTaskManager queues it on the pool thread.
 */
package app.selritia.request;

import com.vp.task.model.TWKTaskManagerInitResult;

import app.teamwork3.TaskManagerClient;

class TaskManagerInitTask implements Task {

	final SelritiaClient owner;
	final TaskManagerClient service;
	final String name;

	TaskManagerInitTask(SelritiaClient owner, TaskManagerClient service, String name) {
		this.owner = owner;
		this.service = service;
		this.name = name;
	}

	public TWKTaskManagerInitResult execute() throws Throwable {
		return service.init(name);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
