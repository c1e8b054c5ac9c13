/*
 * Updates a project in the background behind a progress pane and reports the outcome. update
 * stores the manager, project, mode and merge context, then showPane runs runTask. runTask builds
 * fresh ToggleState options from the mode and calls commitChanges. It then reloads the project if
 * cancelled, sets updated and closes any dialog registered on the owner. ForceUpdateAction cancels
 * the task and keeps the pane open until updated is set.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.bug.MergeContext;
import app.console.ConsoleWindow;
import app.events2.EventDispatcher;
import app.i18n.LanguageManager;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.model8.TransferTask;
import app.sync2.TeamworkManager;
import app.sync2.ToggleState;

class UpdateTask2 extends ProgressPaneTask {
    
    private TeamworkManager context;
    private ProjectItem project;
    /**
     * Defaults to 1; in update, only mode 1 shows the description of a failed update that has no
     * error message.
     */
    private int updateMode = 1;
    private MergeContext monitor;
    /**
     * Created anew on each background run; a cancel sets its flag only when it already exists.
     */
    ToggleState updateOptions;
    boolean updated = false;
    final TeamworkActionService owner;

    UpdateTask2(TeamworkActionService sService) {
    	super(sService);
    	this.owner = sService;
    }
    
    
    public TransferTask update(TeamworkManager context, ProjectItem project,
        int updateMode, MergeContext monitor, Component parent) {
    
        this.context = context;
        this.project = project;
        this.updateMode = updateMode;
        this.monitor = monitor;

        TransferTask options = (TransferTask) super.showPane(parent);
        
        // After a cancel, a null result is replaced by a new TransferTask whose finished flag
        // records the cancel, so the checks below have an object to read.
        if (this.cancelled) {
          if (options == null) options = new TransferTask();
          options.setFinished(this.cancelled);
        }
        
        // A failed update shows its error message titled with the project name, or, in mode 1
        // only, its description; anything else is silent.
        if (!options.isSuccessful()) {

            String errorMsg = options.getErrorMessage();
            if (errorMsg != null && errorMsg.length() > 0) {
                Dialogs.showMessage(parent, errorMsg, LanguageManager.getInstance().formatOne(
                    "Error {0}", project.getPlainName()), JOptionPane.ERROR_MESSAGE);
            }
            else if (updateMode == 1) {

                String msg = options.getDescription();
                if (msg != null && msg.length() > 0) {
                    Dialogs.showMessage(parent, msg, LanguageManager.getInstance().formatOne(
                        "Update {0}", project.getPlainName()), JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }
        else {
            // Log to output console
       	    LogMessage log = new LogMessage();
        	log.setLevel(2);
        	LanguageManager lm = LanguageManager.getInstance();
        	log.setMessage(lm.formatOne("Project {0} is successfully updated from server.",
            	    	project.getPlainName()));
        	
        	// Event dispatch is forced on while the console is shown and the log is sent, then
        	// restored to its saved state.
        	boolean save = EventDispatcher.begin().isEnabled();
        	try {
        		EventDispatcher.begin().setEnabled(true);

        		ConsoleWindow.getInstance().show();

        		LogDispatcher.getInstance().dispatch(log);
        	}
        	finally {
        		EventDispatcher.begin().setEnabled(save);
        	}
        }
        return options;
    }
    
    
    protected TransferTask updateInBackground(ProgressHandle handle) {
                
    	this.updateOptions = new ToggleState(this.updateMode);
        
        TransferTask options = this.context.commitChanges(this.project, this.monitor, handle,
         this.updateOptions);
     
        // The cancel button is hidden only after commitChanges returns, so a cancel can come only
        // while that call runs.
        handle.hideCancelButton();

        if(cancelled) {
            this.context.reloadProject(this.project);
        }
        // Set before the dialog is closed, because ForceUpdateAction.canClose allows closing only
        // once this flag is set.
        this.updated = true;
        
        // close the progress dialog if one was registered
        if (this.owner.currentDialog != null) {
            this.owner.currentDialog.close();
        	this.owner.currentDialog = null;
        }
        return options;
    }
    
    
    protected TaskWaitHandler createStopAction() {
        return new ForceUpdateAction(this);
    }
    
    @Override
    protected ProgressCallbacks createWaitHandler() {
        return createStopAction();
    }
    
    @Override
    protected Object runTask(ProgressHandle handle) {
        return updateInBackground(handle);
    }
    
    
}
