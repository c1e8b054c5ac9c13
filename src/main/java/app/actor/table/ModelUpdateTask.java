/*
 * Carries an actor to the event dispatch thread, where run applies it to the owning panel's
 * diagram and button.
 */
package app.actor.table;

import app.model.ActorNode2;

class ModelUpdateTask implements Runnable {
    
        final ActorNode2 model;
        final DeriveUseCasePanel owner;
        
    ModelUpdateTask(DeriveUseCasePanel r_this, ActorNode2 model) {
        this.owner = r_this;
        this.model = model;
    }
    
    public void run() {
        owner.applyModel(model);
    }
}
