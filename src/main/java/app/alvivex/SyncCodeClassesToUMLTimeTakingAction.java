/*
 * Syncs a chosen set of code classes into the UML repository. prepare must run before execute: it
 * stores the tracker and session, drops the classes the exclusion checker rejects and those nested
 * in another chosen class, and sets the progress total. doProgress then optionally backs up the
 * classes, finds each class's UML model and syncs its members and nested classifiers, then applies
 * diagram changes class by class through ClassUpdater. At the end the project is notified.
 */
package app.alvivex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import app.base3.CyraVio;
import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.exclusion.ExclusionChecker;
import app.log.Log;
import app.model.ModelElement3;
import app.model.wrapper.ClassWrapper;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.project.Project2;
import app.sync.apply.ClassUpdater;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

public class SyncCodeClassesToUMLTimeTakingAction extends CodeModelTimeTakingAction {
    private ModificationTracker modelView;
    private CyraVio session;
    /**
     * Classes left after exclusion and nesting removal, in selection order; filled by prepare and
     * read by doProgress.
     */
    private Vector<Namespace> classes = new Vector<>();
    private UpdateContext syncManager;

    public SyncCodeClassesToUMLTimeTakingAction(UpdateContext syncManager) {
        this.syncManager = syncManager;
    }

    public void prepare(Namespace[] selected, ModificationTracker modelView, CyraVio session) {
        this.modelView = modelView;
        this.session = session;
        ArrayList<Namespace> list = new ArrayList<>();
        int count = selected != null ? selected.length : 0;
        for (int i = 0; i < count; i++) {
            list.add(selected[i]);
        }
        Namespace[] excluded = ExclusionChecker.getInstance().check(null, selected).getExcluded();
        int excludedCount = excluded != null ? excluded.length : 0;
        for (int i = 0; i < excludedCount; i++) {
            Namespace excludedClass = excluded[i];
            // Excluded classes leave the list and lose their model-element link, so this sync
            // skips them.
            list.remove(excludedClass);
            excludedClass.setModelElement(null);
        }
        collectClasses(list.toArray(new Namespace[list.size()]));
    }

    private void collectClasses(Namespace[] selected) {
        // selected is never null here, because prepare always passes an array, which is empty when
        // the selection is null.
        int length = selected.length;
        for (int i = 0; i < length; i++) {
            classes.add(selected[i]);
        }
        // drop classes nested in another selected class
        for (int i = 0; i < length; i++) {
            Namespace codeClass = selected[i];
            ModelElement2 parent = codeClass.getParent();
            while (parent != null) {
                // When an enclosing class is also chosen, the nested class is dropped, so only the
                // outermost chosen class stays.
                if (classes.contains(parent)) {
                    classes.remove(codeClass);
                    parent = null;
                    continue;
                }
                parent = parent.getParent();
                // Only enclosing classes are checked; the climb stops at the first parent that is
                // not a class, such as a package.
                if (!(parent instanceof Namespace)) {
                    parent = null;
                }
            }
        }
        // The starting 1 is the preparing step that doProgress reports with addWorked(1); e.g. two
        // classes of 6 and 4 elements give a total of 11.
        int total = 1;
        for (Namespace codeClass : classes) {
            total += countClassElements(codeClass);
        }
        setTotal(total);
    }

    @Override
    protected void doProgress() {
        Project2 project = session.getProject2();
        boolean fullSync = session.isRealtimeEnabled();
        HashMap<Namespace, ModelElement3> models = new HashMap<>();
        if (session.isBackupEnabled()) {
            // A failed backup is only logged at debug level, and the sync goes on.
            try {
                Namespace[] all = classes.toArray(new Namespace[classes.size()]);
                session.backup(all);
            } catch (Throwable e) {
                Log.debug(e);
            }
        }
        setStatus("Preparing...");
        ModelSyncer mapper = syncManager.getModelUpdater();
        ClassWrapper resolver = mapper.getStore().getClassWrapper();
        // Full names of deleted classes already handled in this loop; findClassByName is told
        // whether the current name is among them.
        Collection<Object> deletedNames = new HashSet<>();
        for (Namespace codeClass : classes) {
            // Sync state 'D' marks a deleted code class: its model is looked up but not synced
            // from code.
            boolean deleted = codeClass.getSyncState() == 'D';
            ModelElement3 model = ModelUtil.findClassByName(project.getRepository(), codeClass.getFullName(), !deleted, deletedNames.contains(codeClass.getFullName()));
            if (model != null && !deleted) {
                mapper.syncClass(model, codeClass, resolver);
                mapper.syncNestedClassifiers(codeClass, model);
            }
            // A deleted class with no UML model is left out of models, so the second loop skips it
            // as well; a class that is not deleted but has no model is still stored, with null,
            // and reaches ClassUpdater.
            if (deleted && model == null) {
                continue;
            }
            models.put(codeClass, model);
            if (deleted) {
                deletedNames.add(codeClass.getFullName());
            }
        }
        // This step matches the 1 that collectClasses reserved in the total.
        addWorked(1);
        for (Namespace codeClass : classes) {
            boolean deleted = codeClass.getSyncState() == 'D';
            ModelElement3 model = models.get(codeClass);
            if (deleted && model == null) {
                continue;
            }
            setStatus("Update class: " + codeClass.getName());
            // This task is passed as the sink for the update, so ClassUpdater gets the progress
            // and status methods.
            new ClassUpdater(codeClass, model, modelView, syncManager).applyDiagramChange(project.getRepository(), fullSync, this);
        }
        project.notifyModelsChanged();
    }
}
