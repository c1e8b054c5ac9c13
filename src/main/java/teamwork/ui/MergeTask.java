/*
 * Merges one project into a target project in the background behind a progress dialog. merge
 * stores the manager, both projects, the revision options and the merge context, then showTask
 * runs runTask. runTask calls mergeProjects and returns its CheckoutOptions to the caller of
 * merge.
 */
package teamwork.ui;

import java.awt.Component;

import app.bug.MergeContext;
import app.i18n.LanguageManager;
import app.model8.CheckoutOptions;
import app.model8.RevisionInfo;
import app.sync2.TeamworkManager;

class MergeTask extends BackgroundTask {

    private TeamworkManager context;
    private ProjectItem project;
    private ProjectItem targetProject;
    private RevisionInfo mergeOptions;
    private MergeContext mergeMonitor;
    final TeamworkActionService owner;

    MergeTask(TeamworkActionService owner) {
        this.owner = owner;
    }
    
    @Override
    protected void buildPane(ProgressDialog pane) {
        LanguageManager lm = LanguageManager.getInstance();
        pane.setTitle(lm.translate("Merge"));
        pane.setMessage(lm.translate("Merging..."));
    }
    
    protected CheckoutOptions mergeInBackground(ProgressHandle progress) {
        
        // cancelled is checked only after mergeProjects returns, so a cancel made during the merge
        // takes effect once it ends.
        CheckoutOptions local = context.mergeProjects(project, targetProject, mergeOptions,
                mergeMonitor, progress);
        
        // When the task was cancelled, finish the merge on the target project
        if (cancelled) {
            context.finishMerge(targetProject, local);
        }
        return local;
    } 
    
    
    @Override
    protected Object runTask(ProgressHandle handle) {
        return mergeInBackground(handle);
    }
    
    public CheckoutOptions merge(TeamworkManager context, ProjectItem project, ProjectItem targetProject,
        RevisionInfo mergeOptions, MergeContext mergeMonitor, Component parent) {

        this.context = context;
        this.project = project;
        this.targetProject = targetProject;
        this.mergeOptions = mergeOptions;
        this.mergeMonitor = mergeMonitor;

        // Returns null when showTask yields no result; unlike the commit and update tasks, no
        // message is shown here.
        return (CheckoutOptions) super.showTask(parent);
    }
    
}
