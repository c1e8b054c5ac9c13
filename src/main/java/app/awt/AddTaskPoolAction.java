package app.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * New Task Pool...: has the task pool service make a task pool for the use case shown and link it;
 * the chip and persistence follow where it did.
 */
class AddTaskPoolAction implements ActionListener {

	final TaskPoolEditor owner;
	final Persistence persistence;

	AddTaskPoolAction(TaskPoolEditor owner, Persistence persistence) {
		this.owner = owner;
		this.persistence = persistence;
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.taskPoolService.createTaskPool(owner.scrollPane, owner.currentModel)) {
			owner.updateTaskPoolState(owner.currentModel);
			persistence.taskPoolChanged(owner.currentModel);
		}
	}
}
