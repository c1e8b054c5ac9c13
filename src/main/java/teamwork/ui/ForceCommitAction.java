package teamwork.ui;

import app.util.Logger;

/**
 * Wait handler for a commit: it polls until the task ends, and cancelling marks the commit finished
 * and reloads the project.
 */
class ForceCommitAction implements ProgressCallbacks {
    
    static final long POLL_INTERVAL = 500;
    
    private ProjectItem project;
    private boolean shouldWarn;

	
	public ForceCommitAction(CommitTask2 instance, ProjectItem project, boolean warn) {
    	this.owner = instance;
        this.project = project;
		this.shouldWarn = warn;
	}

        @Override
        public void runTask() {
        	
        	// Polls every 500 ms until a result exists or the task finishes; an interrupt is only
        	// logged and polling continues.
        	while (owner.getResult() == null && !owner.isFinished())
        		try {
        			Thread.sleep(POLL_INTERVAL);
        		} catch (InterruptedException e) {
        			Logger.log(e);
        		}
		}

        public void onOkPressed() {
        }
        
        /**
         * Marks the task finished and cancelled before reloading, so the background code sees the
         * flags.
         */
        public void onCancelPressed() {
            owner.setFinished(true);
            owner.cancelled = true;
            owner.context.reloadProject(this.project);

        }
        
        @Override
        public boolean hasOkButton() {
        	return false;
        }

        @Override
        public String getOkButtonText() {
            return "Force Commit";
        }

        @Override
        public char getOkMnemonic() {
            return 'F'; //$NON-NLS-1$
        }
        
        @Override
        public boolean hasCancelButton() {
            return false;
        }
        
        @Override
        public boolean canClose(ProgressDialog pane) {
                
        	CommitTask2 iTask = owner;
        	// Registers the pane so the commit can close it once it is done; closing is refused
        	// until committed is set.
        	iTask.owner.currentDialog = pane;
                  
        	if (owner.committed) return true;	
    	    return false;  
        }

		final CommitTask2 owner;
    }
