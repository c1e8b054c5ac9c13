package app.alvivex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import app.code.CodeClass;
import app.code.CodeElement;
import app.exclusion.ExclusionChecker;
import app.log.Log;
import app.codegen7.ModelLookup;
import app.model.ModelElement3;
import app.project.Project2;
import app.resolve.TypeResolver;
import app.sync.SyncSession;
import app.syncmap.ElementMapper;
import app.syncmap.SyncManager;
import app.sync.apply.ClassUpdater;
import app.model.ModelView;

/**
 * Syncs selected code classes into the UML model, one ClassUpdater per top-level selected class.
 */
public class SyncCodeClassesToUMLTimeTakingAction extends CodeModelTimeTakingAction {
    private ModelView modelView;
    private SyncSession session;
    private Vector<CodeClass> classes = new Vector<>();
    private SyncManager syncManager;

    public SyncCodeClassesToUMLTimeTakingAction(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    /**
     * Excluded classes are dropped from the work list and unlinked from their model, so they are
     * not synced.
     */
    public void prepare(CodeClass[] selected, ModelView modelView, SyncSession session) {
        this.modelView = modelView;
        this.session = session;
        ArrayList<CodeClass> list = new ArrayList<>();
        int count = selected != null ? selected.length : 0;
        for (int i = 0; i < count; i++) {
            list.add(selected[i]);
        }
        // The unfiltered selection is passed to the checker; an excluded class that is selected
        // twice is removed only once by list.remove.
        CodeClass[] excluded = ExclusionChecker.getInstance().check(null, selected).getExcluded();
        int excludedCount = excluded != null ? excluded.length : 0;
        for (int i = 0; i < excludedCount; i++) {
            CodeClass excludedClass = excluded[i];
            list.remove(excludedClass);
            syncManager.getMapper().unlink((CodeElement) excludedClass);
        }
        collectClasses(list.toArray(new CodeClass[list.size()]));
    }

    private void collectClasses(CodeClass[] selected) {
        // A null array throws here; prepare always passes a non-null array.
        int length = selected.length;
        for (int i = 0; i < length; i++) {
            classes.add(selected[i]);
        }
        // drop classes nested in another selected class
        for (int i = 0; i < length; i++) {
            CodeClass codeClass = selected[i];
            CodeElement parent = codeClass.getParent();
            while (parent != null) {
                if (classes.contains(parent)) {
                    classes.remove(codeClass);
                    parent = null;
                    continue;
                }
                parent = parent.getParent();
                // Only enclosing classes are checked; the climb stops at the first parent that is
                // not a CodeClass, such as a package.
                if (!(parent instanceof CodeClass)) {
                    parent = null;
                }
            }
        }
        // Starts at 1 for the preparing step reported after the lookup loop.
        int total = 1;
        for (CodeClass codeClass : classes) {
            total += countClassElements(codeClass);
        }
        setTotal(total);
    }

    @Override
    protected void doProgress() {
        Project2 project = session.getProject();
        boolean fullSync = session.isFullSync();
        HashMap<CodeClass, ModelElement3> models = new HashMap<>();
        if (session.isBackupEnabled()) {
            try {
                CodeClass[] all = classes.toArray(new CodeClass[classes.size()]);
                session.backup(all);
            } catch (Throwable e) {
                Log.debug(e);
            }
        }
        setStatus("Preparing...");
        ElementMapper mapper = syncManager.getMapper();
        TypeResolver resolver = mapper.getContext().getResolver();
        Collection<Object> deletedNames = new HashSet<>();
        for (CodeClass codeClass : classes) {
            // 'D' marks a class deleted in code; such a class is not bound and not created in the
            // model.
            boolean deleted = codeClass.getSyncState() == 'D';
            // The fourth argument tells the lookup whether a deleted class with this name was
            // already seen.
            ModelElement3 model = ModelLookup.findClass(project, codeClass.getFullName(), !deleted, deletedNames.contains(codeClass.getFullName()));
            if (model != null && !deleted) {
                mapper.bindClass(model, codeClass, resolver);
                mapper.linkClass(codeClass, model);
            }
            // A deleted class with no model has nothing to update and is skipped in both loops.
            if (deleted && model == null) {
                continue;
            }
            models.put(codeClass, model);
            if (deleted) {
                deletedNames.add(codeClass.getFullName());
            }
        }
        addWorked(1);
        for (CodeClass codeClass : classes) {
            boolean deleted = codeClass.getSyncState() == 'D';
            ModelElement3 model = models.get(codeClass);
            if (deleted && model == null) {
                continue;
            }
            setStatus("Update class: " + codeClass.getClassName());
            new ClassUpdater(codeClass, model, modelView, syncManager).update(project, fullSync, this);
        }
    }
}
