/*
 * Action for the "Existing Task Pool..." menu item. It asks the task pool service to link the
 * editor's current use case to an existing pool, and any messages appear through a
 * TaskPoolErrorHandler.
 */
package app.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExistingTaskPoolAction implements ActionListener
{
    final Persistence persistence;
    final TaskPoolEditor owner;
	ExistingTaskPoolAction(TaskPoolEditor owner, Persistence persistence) {
		this.owner = owner;
		this.persistence = persistence;
	}

	@Override
    public void actionPerformed(ActionEvent e) {
		// link the use case to an existing task pool
        boolean changed = owner.taskPoolService.linkExistingTaskPool(owner.scrollPane, 
				owner.currentModel, new TaskPoolErrorHandler(this));		
        // Only a reported change refreshes the chip and persists the new link.
        if (changed) {
        	// update the task pool chip
            owner.updateTaskPoolState(owner.currentModel);
            this.persistence.taskPoolChanged(owner.currentModel);
        }
    }


}
