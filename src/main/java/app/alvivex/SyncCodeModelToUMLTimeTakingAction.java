/*
 * Syncs the session's whole code root into the UML repository. prepare stores the tracker, session
 * and context and sets the progress total. doProgress optionally backs up the root, syncs the
 * package contents, then has the classifier updater update the model with this task as its sink.
 * At the end the project is notified.
 */
package app.alvivex;

import app.base3.CyraVio;
import app.codesync.ModificationTracker;
import app.log.Log;
import app.model3.DefaultRoot;
import app.project.Project2;
import model.sync.ModelSynchronizer;
import model.sync.UpdateContext;

public class SyncCodeModelToUMLTimeTakingAction extends CodeModelTimeTakingAction {
    private ModificationTracker modelView;
    private CyraVio session;
    private Object context;
    private UpdateContext syncManager;

    public SyncCodeModelToUMLTimeTakingAction(UpdateContext syncManager) {
        this.syncManager = syncManager;
    }

    public void prepare(Object context, ModificationTracker modelView, CyraVio session) {
        this.modelView = modelView;
        this.session = session;
        this.context = context;
        computeTotal();
    }

    private void computeTotal() {
        // The extra 1 is the preparing step; e.g. a root holding one package with two classes of 3
        // elements each gives 1 + (1 + (1 + 6)) = 9.
        setTotal(1 + countPackageElements(session.getUmlRoot()));
    }

    @Override
    protected void doProgress() {
        Log.debug("SyncCodeModelToUMLTimeTakingAction::doProgress....");
        DefaultRoot codeProject = session.getUmlRoot();
        if (session.isBackupEnabled()) {
            try {
                session.backup(codeProject);
            } catch (Throwable e) {
                Log.debug(e);
            }
        }
        Project2 project = session.getProject2();
        boolean fullSync = session.isRealtimeEnabled();
        ModelSynchronizer updater = syncManager.getClassifierUpdater();
        setStatus("Preparing...");
        syncManager.getModelUpdater().syncPackageContents(codeProject, project.getRepository());
        addWorked(1);
        updater.updateModel(codeProject, project.getRepository(), fullSync, modelView, this);
        addWorked(1);
        // the project is modified, and its views show the synced model
        project.notifyModelsChanged();
    }
}
