/*
 * Commits a project in the background behind a progress dialog. commit stores the project,
 * modified files, added folders and locked items, then showTask runs runTask. runTask calls
 * commitAll, sets committed and closes any dialog registered on the owning service. The wait
 * handler is a ForceCommitAction, whose canClose lets the dialog close only once committed is set.
 * Back in the caller, a failed result shows a message and a successful one logs the new revision
 * to the console.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.console.ConsoleWindow;
import app.model.ModelElement3;
import app.events2.EventDispatcher;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.model8.LocalOptions;
import app.model8.VersionInfo;
import app.sync2.TeamworkManager;

class CommitTask2 extends BackgroundTask {
    
    private String comment;
    
    /**
     * Set by commit before showTask; ForceCommitAction also uses it to reload the project on
     * cancel.
     */
    TeamworkManager context;
    private ProjectItem project;
    private Diagram2[] modifiedFiles;
    private DiagramElement[] addedFolders;
    private ModelElement3[] lockedItems;
    /**
     * Set once commitAll returns; until then ForceCommitAction.canClose keeps the progress dialog
     * open.
     */
    boolean committed;
    final TeamworkActionService owner;

    CommitTask2(TeamworkActionService sService) {
    	owner = sService;
    }

    
    @Override
    protected void buildPane(ProgressDialog pane) {
        LanguageManager lm = LanguageManager.getInstance();
        
        pane.setMessage(lm.translate("Commiting..."));
        pane.setTitle(lm.translate("Commit"));
        // The OK button is hidden; the null check covers panes that have none.
        if (pane.getOkButton() != null)
        	pane.getOkButton().setVisible(false);
    }
    
    
    @Override
    protected ProgressCallbacks createWaitHandler() {
        // check force commit and get lock date
        String user = this.context.getState().getName();
        String lockUser = null;
        long lockDate = 0;
        VersionInfo ii = this.context.getLockInfo(this.project);
        
        if (ii != null)
        	lockUser = ii.getAuthor();
        		
        // True only when a lock author exists and differs from the current user both as stored and
        // after trimming, e.g. author ' bob ' and user 'bob' count as the same user.
        boolean troller = ii != null && lockUser != null && !lockUser.trim().equals(user) && !lockUser.equals(user);

        if (ii != null)
        	ii.getTimestamp();
        
        return new ForceCommitAction(this, this.project, troller);
    }
    
    
    public Object commit(TeamworkManager context, Component parent,
        ProjectItem project, Diagram2[] modifiedFiles, DiagramElement[] addedFolders,
        ModelElement3[] lockedItems) {
        
        this.context = context;
        this.project = project;
        this.modifiedFiles = modifiedFiles;
        this.addedFolders = addedFolders;
        this.lockedItems = lockedItems;
       
        LocalOptions ii = (LocalOptions) super.showTask(parent);
        
        if (ii != null) {
            // A failed commit shows its error message if there is one, otherwise its name as
            // information; when both are empty nothing is shown.
            if(!ii.isSuccessful()) {

                String errorMsg = ii.getErrorMessage();
                
                if(errorMsg != null && errorMsg.length() > 0) {
                    Dialogs.showMessage(parent, errorMsg, LanguageManager.getInstance().translate("Error"),
                            JOptionPane.ERROR_MESSAGE);
                }
                else {
                    String msg = ii.getName();
                    if(msg != null && msg.length() > 0) {
                        Dialogs.showMessage(parent, msg, LanguageManager.getInstance().translate("Commit"),
                            JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            }
            else {
                //log to output window
                LogMessage log = new LogMessage();
                log.setLevel(2);
                LanguageManager lm = LanguageManager.getInstance();
                log.setMessage(lm.format(
                    "Project {0} is successfully committed to server (current revision: {1}).",
                    new String[]{project.getPlainName(), String.valueOf(ii.getCount())}));
                
                // Event dispatch is switched on while the console is shown and the log is sent,
                // and the finally block restores the saved state even if either call throws.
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
        }
        // Returned whether or not the commit succeeded; a null result shows no message.
        return ii;
    }
    
    
    
    protected LocalOptions commitInBackground(ProgressHandle progress) {
    	LocalOptions options = this.context.commitAll(this.project, this.modifiedFiles, this.addedFolders, this.lockedItems, progress);
        this.committed = true;
        
        // close the progress dialog if one was registered
        if (this.owner.currentDialog != null) {
            this.owner.currentDialog.close();
        	this.owner.currentDialog = null;
        }
        return options;
    }
    
    
    @Override
    protected Object runTask(ProgressHandle handle) {
        return commitInBackground(handle);
    }
    
}
