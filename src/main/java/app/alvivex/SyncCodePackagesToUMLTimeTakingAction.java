/*
 * Syncs chosen code packages into the UML repository. prepare must run first: it keeps the chosen
 * packages minus those nested in another chosen package, or only the project root if one is
 * chosen, and sets the total. doProgress then takes one of two paths. For a root it syncs the
 * package contents and updates the whole model. For plain packages it backs them up, links each
 * one to its UML package, refreshes their hashes and applies diagram changes package by package
 * through PackageUpdater. Both paths end by notifying the project.
 */
package app.alvivex;

import java.util.Iterator;
import java.util.Vector;

import app.base3.CyraVio;
import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.log.Log;
import app.model.ModelElement3;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace2;
import app.project.Project2;
import app.sync.apply.PackageUpdater;
import model.sync.ModelSynchronizer;
import model.sync.UpdateContext;

public class SyncCodePackagesToUMLTimeTakingAction extends CodeModelTimeTakingAction {
    /**
     * Set only when the selection includes a DefaultRoot; if set, doProgress takes the whole-root
     * path.
     */
    private DefaultRoot codeProject;
    private ModificationTracker modelView;
    private CyraVio session;
    private Vector<Namespace2> packages = new Vector<>();
    private UpdateContext syncManager;

    public SyncCodePackagesToUMLTimeTakingAction(UpdateContext syncManager) {
        this.syncManager = syncManager;
    }

    public void prepare(Namespace2[] selected, ModificationTracker modelView, CyraVio session) {
        this.modelView = modelView;
        this.session = session;
        collectPackages(selected);
    }

    private void collectPackages(Namespace2[] selected) {
        // selected must be non-null.
        int length = selected.length;
        for (int i = 0; i < length; i++) {
            packages.add(selected[i]);
        }
        Vector<Namespace2> removed = new Vector<>();
        for (int i = 0; i < length; i++) {
            Namespace2 codePackage = selected[i];
            // a selected project replaces all other packages
            if (codePackage instanceof DefaultRoot) {
                codeProject = (DefaultRoot) codePackage;
                packages.clear();
                packages.add(codeProject);
                break;
            }
            ModelElement2 parent = codePackage.getParent();
            while (parent != null) {
                // A parent that is still kept, or that was itself removed as nested, marks this
                // package as nested; e.g. with a, a.b and a.b.c chosen in that order, a.b is
                // dropped for its parent a, and a.b.c for its parent a.b, which is found in
                // removed.
                if (!packages.contains(parent) && !removed.contains(parent)) {
                    parent = parent.getParent();
                    // The climb stops at the first parent that is not a package.
                    if (!(parent instanceof Namespace2)) {
                        parent = null;
                    }
                    continue;
                }
                packages.remove(codePackage);
                removed.add(codePackage);
                parent = null;
            }
        }
        // 1 for the preparing step; with a root chosen only the root's count is used, since
        // packages then holds just the root.
        int total = 1;
        if (codeProject != null) {
            total += countPackageElements(codeProject);
        } else {
            for (Namespace2 codePackage : packages) {
                total += countPackageElements(codePackage);
            }
        }
        setTotal(total);
    }

    @Override
    protected void doProgress() {
        Project2 project = session.getProject2();
        boolean fullSync = session.isRealtimeEnabled();
        if (codeProject != null) {
            // On both paths a failing backup is not caught here, so it reaches execute's catch and
            // closes the task.
            if (session.isBackupEnabled()) {
                session.backup(codeProject);
            }
            ModelSynchronizer updater = syncManager.getClassifierUpdater();
            setStatus("Preparing...");
            syncManager.getModelUpdater().syncPackageContents(codeProject, project.getRepository());
            addWorked(1);
            updater.updateModel(codeProject, project.getRepository(), fullSync, modelView, this);
            addWorked(1);
        } else {
            if (session.isBackupEnabled()) {
                Namespace2[] all = packages.toArray(new Namespace2[packages.size()]);
                session.backup(all);
            }
            setStatus("Preparing...");
            Iterator<Namespace2> iterator = packages.iterator();
            while (iterator.hasNext()) {
                // A package whose lookup or link fails is logged and aborts the whole sync
                // through execute's catch.
                try {
                    Namespace2 codePackage = iterator.next();
                    ModelElement3 model = ModelUtil.findPackage(project.getRepository(), codePackage, true);
                    syncManager.getModelUpdater().syncNestedOperations(codePackage, model);
                } catch (Throwable e) {
                    Log.debug(e);
                    throw new RuntimeException(e);
                }
            }
            // One step covers the whole linking pass, however many packages there are.
            addWorked(1);
            // Hashes are refreshed after every package is linked and before any diagram update.
            for (Namespace2 codePackage : packages) {
                session.refreshHash(codePackage);
            }
            for (Namespace2 codePackage : packages) {
                ModelElement3 model = ModelUtil.findPackage(project.getRepository(), codePackage, true);
                setStatus("Update package: " + codePackage.getPackageName());
                new PackageUpdater(codePackage, model, modelView, syncManager).applyDiagramChange(project.getRepository(), fullSync, this);
            }
        }
        project.notifyModelsChanged();
    }
}
