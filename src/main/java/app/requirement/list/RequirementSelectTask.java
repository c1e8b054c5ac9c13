/*
 * First step of the chain started by findElement: holds the new requirement and its owner, and
 * only requeues RequirementFocusTask one event-queue turn later.
 */
package app.requirement.list;

import javax.swing.SwingUtilities;

import app.model.ModelElement3;

class RequirementSelectTask implements Runnable {

    final ModelElement3 requirement;

    final RequirementTableActions owner;

    RequirementSelectTask(RequirementTableActions owner, ModelElement3 element) {
        this.owner = owner;
        this.requirement = element;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(new RequirementFocusTask(this));
    }
}
