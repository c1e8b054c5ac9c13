package app.alvivex;

import app.code.CodeProject;
import app.log.Log;
import app.project.Project2;
import app.sync.SyncSession;
import app.syncmap.ProjectUpdater;
import app.syncmap.SyncManager;
import app.model.ModelView;

/**
 * Syncs the whole code project into the UML project.
 */
public class SyncCodeModelToUMLTimeTakingAction extends CodeModelTimeTakingAction {
    private ModelView modelView;
    private SyncSession session;
    private Object context;
    private SyncManager syncManager;

    public SyncCodeModelToUMLTimeTakingAction(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    public void prepare(Object context, ModelView modelView, SyncSession session) {
        this.modelView = modelView;
        this.session = session;
        this.context = context;
        computeTotal();
    }

    private void computeTotal() {
        // The extra 1 covers the step reported after linkProject.
        setTotal(1 + countPackageElements(session.getCodeProject()));
    }

    @Override
    protected void doProgress() {
        Log.debug("SyncCodeModelToUMLTimeTakingAction::doProgress....");
        CodeProject codeProject = session.getCodeProject();
        // A backup failure is only logged, so the sync continues without one.
        if (session.isBackupEnabled()) {
            try {
                session.backup(codeProject);
            } catch (Throwable e) {
                Log.debug(e);
            }
        }
        Project2 project = session.getProject();
        boolean fullSync = session.isFullSync();
        ProjectUpdater updater = syncManager.getProjectUpdater();
        setStatus("Preparing...");
        syncManager.getMapper().linkProject(codeProject, project);
        addWorked(1);
        updater.update(codeProject, project, fullSync, modelView, this);
        // This second step is not in the total; it may push worked past the total, and then
        // endProgress adds no padding.
        addWorked(1);
    }
}
