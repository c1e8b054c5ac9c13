package app.awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Detaches the use case shown from its task pool: it is linked to none, the chip is hidden and the
 * Link to... button shown again.
 */
class DetachAction implements ActionListener {

	final TaskPoolEditor owner;
	final TaskPoolChip chip;

	DetachAction(TaskPoolEditor owner, TaskPoolChip chip) {
		this.owner = owner;
		this.chip = chip;
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.currentModel != null) {
			owner.currentModel.setModelPropertyAsInt("taskPoolId", 0);
			owner.updateTaskPoolState(owner.currentModel);
		}
	}
}
