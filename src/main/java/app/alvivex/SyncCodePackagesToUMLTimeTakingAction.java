package app.alvivex;

import java.util.Iterator;
import java.util.Vector;

import app.code.CodeElement;
import app.code.CodePackage;
import app.code.CodeProject;
import app.log.Log;
import app.codegen7.ModelLookup;
import app.model.ModelElement3;
import app.project.Project2;
import app.sync.SyncSession;
import app.syncmap.ProjectUpdater;
import app.syncmap.SyncManager;
import app.sync.apply.PackageUpdater;
import app.model.ModelView;

/**
 * Syncs selected code packages, or the whole project if one is selected, into the UML model.
 */
public class SyncCodePackagesToUMLTimeTakingAction extends CodeModelTimeTakingAction {
    private CodeProject codeProject;
    private ModelView modelView;
    private SyncSession session;
    private Vector<CodePackage> packages = new Vector<>();
    private SyncManager syncManager;

    public SyncCodePackagesToUMLTimeTakingAction(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    public void prepare(CodePackage[] selected, ModelView modelView, SyncSession session) {
        this.modelView = modelView;
        this.session = session;
        collectPackages(selected);
    }

    private void collectPackages(CodePackage[] selected) {
        // A null array throws here.
        int length = selected.length;
        for (int i = 0; i < length; i++) {
            packages.add(selected[i]);
        }
        Vector<CodePackage> removed = new Vector<>();
        for (int i = 0; i < length; i++) {
            CodePackage codePackage = selected[i];
            // a selected project replaces all other packages
            if (codePackage instanceof CodeProject) {
                codeProject = (CodeProject) codePackage;
                packages.clear();
                packages.add(codeProject);
                break;
            }
            CodeElement parent = codePackage.getParent();
            while (parent != null) {
                // A parent in removed still counts as selected, so a chain of three nested
                // packages keeps only the top one.
                if (!packages.contains(parent) && !removed.contains(parent)) {
                    parent = parent.getParent();
                    // The climb stops at the first parent that is not a CodePackage.
                    if (!(parent instanceof CodePackage)) {
                        parent = null;
                    }
                    continue;
                }
                packages.remove(codePackage);
                removed.add(codePackage);
                parent = null;
            }
        }
        int total = 1;
        if (codeProject != null) {
            total += countPackageElements(codeProject);
        } else {
            for (CodePackage codePackage : packages) {
                total += countPackageElements(codePackage);
            }
        }
        setTotal(total);
    }

    @Override
    protected void doProgress() {
        Project2 project = session.getProject();
        boolean fullSync = session.isFullSync();
        if (codeProject != null) {
            if (session.isBackupEnabled()) {
                // Here a backup failure is not caught; it aborts the whole sync through execute's
                // catch.
                session.backup(codeProject);
            }
            ProjectUpdater updater = syncManager.getProjectUpdater();
            setStatus("Preparing...");
            syncManager.getMapper().linkProject(codeProject, project);
            addWorked(1);
            updater.update(codeProject, project, fullSync, modelView, this);
            addWorked(1);
        } else {
            if (session.isBackupEnabled()) {
                CodePackage[] all = packages.toArray(new CodePackage[packages.size()]);
                session.backup(all);
            }
            setStatus("Preparing...");
            Iterator<CodePackage> iterator = packages.iterator();
            while (iterator.hasNext()) {
                // A package whose lookup or link fails is only logged; it is still updated in the
                // loop below.
                try {
                    CodePackage codePackage = iterator.next();
                    ModelElement3 model = ModelLookup.findPackage(project, codePackage, true);
                    syncManager.getMapper().linkPackage(codePackage, model);
                } catch (Throwable e) {
                    Log.debug(e);
                }
            }
            addWorked(1);
            // Hashes are refreshed after linking and before any package is updated.
            syncManager.refreshHashes();
            for (CodePackage codePackage : packages) {
                // The package is looked up again instead of reusing the model linked above.
                ModelElement3 model = ModelLookup.findPackage(project, codePackage, true);
                setStatus("Update package: " + codePackage.getPackageName());
                new PackageUpdater(codePackage, model, modelView, syncManager).update(project, fullSync, this);
            }
        }
    }
}
