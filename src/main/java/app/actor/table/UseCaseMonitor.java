/*
 * Watches a placeholder goal created for an actor without goals; on a property change of the goal
 * or an editor context change, it moves the goal into the actor's goal collection, deletes it from
 * the repository and stops listening.
 */
package app.actor.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.editor.ContextListener;
import app.editor.EditorContext;
import app.model.ActorNode2;
import app.model.Goal;

class UseCaseMonitor implements PropertyChangeListener, ContextListener {

    private final ActorNode2 model;

    final Goal useCase;

    final DeriveUseCasePanel owner;

    public UseCaseMonitor(DeriveUseCasePanel r_this, ActorNode2 m, Goal g) {
        this.owner = r_this;

        this.model = m;
        this.useCase = g;
        owner.diagramPanel.setContextListener(this);
        g.addPropertyChangeListener(this);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        syncUseCase();
    }

    public void onContextChanged(EditorContext ctx) {
        syncUseCase();
    }

    /**
     * After this first sync both listeners are removed; the owner also unbinds the monitor when it
     * rebuilds or is disposed.
     */
    private void syncUseCase() {
        // Add the goal to the actor's goals:
        model.getGoals(true).addMetaModelElement(useCase);

        // Remove the element from the repository:
        owner.repository.deleteElement(useCase);

        unbind();
    }

    public void unbind() {
        this.owner.diagramPanel.setContextListener((ContextListener) null);
        this.useCase.removePropertyChangeListener(this);
    }
}
