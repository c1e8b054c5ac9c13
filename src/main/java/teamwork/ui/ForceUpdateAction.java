/*
 * Wait handler for an update task that offers a cancel button. Cancelling marks the task cancelled
 * and finished and sets the flag on its toggle options. canClose registers the pane on the service
 * so the task can close it, and allows closing only after the update has run.
 */
package teamwork.ui;

class ForceUpdateAction extends TaskWaitHandler {
    
    ForceUpdateAction(UpdateTask2 instance) {
    	super(instance);
    	this.owner = instance;
    }
    
    @Override
    public boolean hasCancelButton() {
    	return true;
    }
    
    @Override
    public void onCancelPressed() {
        super.onCancelPressed();
        owner.cancelled = true;
        owner.setFinished(true);        
        if(owner.updateOptions != null) {
            owner.updateOptions.setFlag(true);
        }
    }
    
    @Override
    public boolean canClose(ProgressDialog pane) {

    	UpdateTask2 iTask = owner;
    	iTask.owner.currentDialog = pane;
              
    	if (owner.updated) return true;	
	    return false;  
    	
    }

	final UpdateTask2 owner;
}
