package app.base3;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.alvivex.SyncCodeClassesToUMLTimeTakingAction;
import app.alvivex.SyncCodeModelToUMLTimeTakingAction;
import app.alvivex.SyncCodePackagesToUMLTimeTakingAction;
import app.codesync.AbstractCodeElement;
import app.core.DialogHelper;
import app.lanviren.JavaModelFactory2;
import app.codesync.ModificationTracker;
import app.codesync.SynchronizeInfo;
import app.model.ModelRepository2;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.progress4.ProjectSyncTask;
import app.project.Project2;
import app.session2.CodeModelAccess;
import app.view.SyncEngine;
import app.util.Logger;
import v.settings2.ProjectSettings;
import codemodel.persistence.CodeModelPersistence;
import ejb.descriptor.EjbJarDescriptorHandler;
import app.model.wrapper.DefaultWrapperProvider;
import model.codesync.DefaultCyraVio;
import model.codesync.SyncHandler;

/**
 * The code sync between an IDE's project and the UML project: it holds the IDE side's code model
 * (the IDE project and its root), the UML project that the model goes to and whether changes sync
 * as they happen. Each IDE integration (Eclipse, NetBeans, IntelliJ, Visual Studio, the test
 * frame) extends it and answers the IDE side: the elements of an IDE object, the classes and
 * packages of a selection, the names of the IDE and its project. Its hooks for syncing projects,
 * packages and classes do nothing here; an integration overrides those its IDE offers, under the
 * names it uses. Problems found while syncing go to the log through {@link #logElement}. It is the
 * sync engine that the Update UML Model and Update Code actions run through the UML controller.
 */
public abstract class CyraVio implements CompositeBuilder, SyncEngine {

    private AbstractCodeElement ideProject;
    private Project2 project;
    private String projectName;
    private final Object languageSession;
    private CodeModelPersistence persistence;
    private final List<ModelElement2> removed = new ArrayList<ModelElement2>();
    private boolean realtime;
    private boolean updated;
    private final SyncHandler modelAccess = new DefaultCyraVio();

    protected CyraVio() {
        this(null);
    }

    /** @param languageSession the session of the code model's language (C#, Visual Basic, C++), if the IDE has one */
    protected CyraVio(Object languageSession) {
        this.languageSession = languageSession;
    }

    /** Logs a problem that the sync found on a model or code element. */
    public static void logElement(Object element, String message) {
        Logger.warn((element == null ? "" : describe(element) + ": ") + message);
    }

    public static void logMessage(String message) {
        Logger.info(message);
    }

    private static String describe(Object element) {
        if (element instanceof ModelElement2) {
            return ((ModelElement2) element).getQualifiedName();
        }
        return String.valueOf(element);
    }

    // -- the two projects --

    public void setIdeProject(AbstractCodeElement ideProject) {
        this.ideProject = ideProject;
    }

    public AbstractCodeElement getIdeProject() {
        return ideProject;
    }

    /** The root of the IDE project's code model, or null before a project is set. */
    public DefaultRoot getUmlRoot() {
        return ideProject == null ? null : ideProject.getRootElement();
    }

    /**
     * The UML project the code model syncs with. Where it takes the place of another (the model file
     * opened again), the code model's elements are bound to the elements of the same ids in it, as a
     * load of the code model binds them; the old project's elements would count as strangers.
     */
    public void setProject2(Project2 project) {
        if (this.project != null && project != null && project != this.project) {
            rebind(getUmlRoot(), project.getModelRepository());
        }
        this.project = project;
    }

    private static void rebind(ModelElement2 element, ModelRepository2 repository) {
        if (element == null) {
            return;
        }
        app.model.ModelElement3 bound = element.getModelElement();
        if (bound != null && bound.getModelRepository() != repository) {
            element.setModelElement(repository.findElementById(bound.getId()));
        }
        ModelElement2[] children = element.getElementArray();
        for (int i = 0, count = children != null ? children.length : 0; i < count; i++) {
            rebind(children[i], repository);
        }
    }

    public Project2 getProject2() {
        return project;
    }

    public ModelRepository2 getModelRepository() {
        return project == null ? null : project.getModelRepository();
    }

    /** The access to the UML project's classes that the sync matches the code model with. */
    public SyncHandler getModelAccess() {
        return modelAccess;
    }

    /** The code model's sync id, saved with the code model: the UML project's name until one is set. */
    public String getProjectName() {
        if (projectName == null && project != null) {
            return project.getProjectName();
        }
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /** The name of the IDE. */
    public String getUmlName() {
        return readUmlName();
    }

    /** The name of the IDE's project. */
    public String getDisplayName() {
        return readDisplayName();
    }

    public void setPersistence(CodeModelPersistence persistence) {
        this.persistence = persistence;
    }

    public CodeModelPersistence getPersistence() {
        return persistence;
    }

    /** The folder of the UML project's file, or null for a project not saved yet. */
    public String getUmlProjectFolder() {
        File file = project == null ? null : project.getFile();
        return file == null || file.getParentFile() == null ? null : file.getParentFile().getPath();
    }

    /** Both sides are there: an IDE project with a code model root. */
    public boolean isReadyForSync() {
        return getUmlRoot() != null;
    }

    public boolean isReady() {
        return isReadyForSync();
    }

    // -- what the update tasks ask --

    public DefaultRoot getRoot() {
        return getUmlRoot();
    }

    /** An element removed during this sync is left alone by the updates that follow. */
    public boolean isSkipped(ModelElement2 element) {
        for (ModelElement2 each : removed) {
            if (each == element) {
                return true;
            }
        }
        return false;
    }

    /** Takes the element out of the code model; the updates of this sync skip it. */
    public void remove(ModelElement2 element) {
        if (element != null && !isSkipped(element)) {
            element.detachFromParent();
            removed.add(element);
        }
    }

    /** Starts an update of the code model from the UML project: nothing is removed yet. */
    public void start() {
        removed.clear();
        updated = false;
    }

    /** Ends that update: the model access is reset. */
    public void commit() {
        modelAccess.reset();
    }

    /**
     * Hands the elements to the IDE, which writes their code (its bridge's addFiles, the IDE's Update
     * Code), then has the IDE sync bind each to the code written (updateElement).
     */
    public void applyElements(ModelElement2[] elements) {
        app.core.IdeBridge ide = app.core.IdeSession.getInstance().getBridge();
        if (ide != null) {
            ide.addFiles(elements);
        }
        for (int i = 0, count = elements != null ? elements.length : 0; i < count; i++) {
            updateElement(elements[i]);
        }
    }

    /** Ends a sync: the elements it removed are forgotten. */
    public void cancelPending() {
        removed.clear();
    }

    // -- sync as changes happen --

    public boolean isRealtimeEnabled() {
        return realtime;
    }

    public void setRealtime(boolean realtime) {
        this.realtime = realtime;
    }

    /** The code model was changed from outside the sync (the debug window's edits). */
    public void markUpdated() {
        updated = true;
    }

    public boolean isUpdated() {
        return updated;
    }

    /** Whether a sync from code backs up the UML project first (the project's backup setting). */
    public boolean isBackupEnabled() {
        return ProjectSettings.isBackupEnabled();
    }

    /**
     * Before a sync from code changes the UML project, a copy of the project's file is written
     * beside it (name.bak); a project never saved has no file to back up. The elements are those
     * about to be synced: the code project, or its packages or classes.
     */
    public void backup(Object elements) {
        File file = project != null ? project.getFile() : null;
        if (file != null && !project.exportTo(new File(file.getPath() + ".bak"))) {
            Logger.warn("could not back up " + file + " before the sync from code");
        }
    }

    /** The element's code signature (its hash) is computed again from what it holds now. */
    public void refreshHash(ModelElement2 element) {
        element.updateSignature();
    }

    /** The tracker that collects the model elements one sync changes, for the UML project. */
    public ModificationTracker createSyncContext(SynchronizeInfo info) {
        return new ModificationTracker(project, info);
    }

    /** Before a sync: the IDE project is made ready for working and its code model prepared. */
    public void prepare() {
        setWorkingMode(false);
        DefaultRoot root = getUmlRoot();
        if (root != null) {
            prepareCodeModel(root);
        }
        updated = false;
    }

    // -- what each IDE answers --

    public abstract void setWorkingMode(boolean reset);

    protected abstract ModelElement2[] getElementsFor(Object ideObject);

    protected abstract String readUmlName();

    protected abstract String readDisplayName();

    /** The classes of the code model that the IDE objects stand for; none here. */
    protected Namespace[] selectClasses(Object[] ideObjects, boolean showDialog) {
        return null;
    }

    /** The packages of the code model that the IDE objects stand for; none here. */
    protected Namespace2[] selectPackages(Object[] ideObjects, boolean showDialog) {
        return null;
    }

    protected abstract void prepareCodeModel(DefaultRoot root);

    /** Whether the IDE holds the element's code. */
    public boolean createSyncContext(ModelElement2 element) {
        return false;
    }

    /** Writes the EJB deployment descriptor (META-INF/ejb-jar.xml of the IDE project) of the root's beans. */
    public void syncEjbFromCode(DefaultRoot root) {
        new EjbJarDescriptorHandler(root, this, new DefaultWrapperProvider()).writeDescriptor();
    }

    /**
     * Reverses the IDE project's code model into the UML project, through the sync context of the
     * IDE's language session (the Java session when the IDE has none); synchronize shows the
     * progress in a dialog. An IDE that first reads its project into the code model overrides it.
     */
    public void reverseIdeProject(Object ideProject, boolean synchronize) {
        SyncCodeModelToUMLTimeTakingAction task = new SyncCodeModelToUMLTimeTakingAction(getLanguageAccess().getRootAccess());
        task.prepare(ideProject, createSyncContext((SynchronizeInfo) null), this);
        DialogHelper.runTask(null, task, this, synchronize);
        logUml(ideProject, false);
    }

    /**
     * Syncs the code model's packages that the IDE objects stand for (toRoots), with their classes,
     * into the UML project; merge shows the progress in a dialog. An IDE that first reads its
     * packages into the code model overrides it.
     */
    public Namespace2[] reverseIdePackages(Object[] packages, boolean merge) {
        Namespace2[] roots = toRoots(packages, true);
        if (roots != null && roots.length > 0) {
            SyncCodePackagesToUMLTimeTakingAction task = new SyncCodePackagesToUMLTimeTakingAction(getLanguageAccess().getRootAccess());
            task.prepare(roots, createSyncContext((SynchronizeInfo) null), this);
            DialogHelper.runTask(null, task, this, merge);
            logUml(packages, true);
        }
        return roots;
    }

    /**
     * Syncs the code model's classes that the IDE objects stand for (toElements) into the UML
     * project; withSearch shows the progress in a dialog. An IDE that first reads its classes into
     * the code model overrides it.
     */
    public Namespace[] reverseIdeClasses(Object[] classes, boolean withSearch) {
        Namespace[] elements = toElements(classes, true);
        if (elements != null && elements.length > 0) {
            SyncCodeClassesToUMLTimeTakingAction task = new SyncCodeClassesToUMLTimeTakingAction(getLanguageAccess().getRootAccess());
            task.prepare(elements, createSyncContext((SynchronizeInfo) null), this);
            DialogHelper.runTask(null, task, this, withSearch);
            logUml(classes, true);
        }
        return elements;
    }

    private CodeModelAccess getLanguageAccess() {
        return languageSession instanceof CodeModelAccess ? (CodeModelAccess) languageSession : JavaModelFactory2.getInstance();
    }

    // -- the sync engine of the Update UML Model and Update Code actions --

    /** The IDE's items (its packages), or one item that stands for the whole project. */
    public void updateModel(Object items, AbstractCodeElement currentDoc, boolean showProgress) {
        if (items instanceof Object[]) {
            reverseIdePackages((Object[]) items, showProgress);
        } else {
            reverseIdeProject(items, showProgress);
        }
    }

    public void updateModelForFiles(Object[] files, AbstractCodeElement currentDoc, boolean showProgress) {
        reverseIdeClasses(files, showProgress);
    }

    public void updateProjectModel(Frame owner, AbstractCodeElement currentDoc, boolean showProgress) {
        reverseIdeProject(currentDoc, showProgress);
    }

    public void updateProjectModelFully(Frame owner, AbstractCodeElement currentDoc, boolean showProgress, boolean full) {
        reverseIdeProject(currentDoc, showProgress);
    }

    /** Builds the UML project's packages and classes into the code model, and has the IDE write them. */
    public void updateCode() {
        ProjectSyncTask task = new ProjectSyncTask(this, getLanguageAccess().getNameAccess());
        task.syncTo(createSyncContext((SynchronizeInfo) null));
        DialogHelper.runTask(null, task, this, false);
        logUml(null, false);
    }

    /** The next Update Code writes every element again: the code model forgets the tickets it was synced with. */
    public void prepareForceCodeUpdate() {
        forEachCodeElement(getUmlRoot(), false);
    }

    /** The next Update UML Model writes every element again: each synchronized code element counts as updated in code. */
    public void prepareForceModelUpdate() {
        forEachCodeElement(getUmlRoot(), true);
    }

    private void forEachCodeElement(ModelElement2 element, boolean markUpdated) {
        if (element == null) {
            return;
        }
        if (!markUpdated) {
            element.clearSyncData();
        } else if (element.getState() == '2') {
            element.setState('U');
        }
        if (element instanceof Namespace2) {
            forEachCodeElement(((Namespace2) element).getSubNamespaces(), markUpdated);
            forEachCodeElement(((Namespace2) element).getClasses(), markUpdated);
        } else if (element instanceof Namespace) {
            Namespace codeClass = (Namespace) element;
            forEachCodeElement(codeClass.getLinkArray(), markUpdated);
            forEachCodeElement(codeClass.getPropertyArray(), markUpdated);
            forEachCodeElement(codeClass.getNamespaceArray(), markUpdated);
        }
    }

    private void forEachCodeElement(ModelElement2[] elements, boolean markUpdated) {
        for (int i = 0, count = elements != null ? elements.length : 0; i < count; i++) {
            forEachCodeElement(elements[i], markUpdated);
        }
    }

    // -- hooks an IDE overrides under its own names; here they do nothing --

    public void syncFromProject(Object ideProject, boolean includeElements) {
    }

    public void syncProject(Object ideProject, boolean force) {
    }

    public void syncFromIde(Object ideProject, boolean showDialog) {
    }

    public Namespace2[] syncFromPackages(Object[] packages, boolean includeElements) {
        return null;
    }

    public Namespace2[] syncPackages(Object[] packages, boolean showDialog) {
        return null;
    }

    public Namespace2[] deleteIdePackages(Object[] packages, boolean merge) {
        return null;
    }

    public Namespace2[] toRoots(Object[] keys, boolean selectedOnly) {
        return null;
    }

    public Namespace[] syncFromClasses(Object[] classes, boolean includeElements) {
        return null;
    }

    public Namespace[] syncClasses(Object[] classes, boolean showDialog) {
        return null;
    }

    public Namespace[] deleteIdeClasses(Object[] classes, boolean withSearch) {
        return null;
    }

    public Namespace[] collectClasses(Object[] classes, boolean isSync) {
        return null;
    }

    public Namespace[] toElements(Object[] keys, boolean selectedOnly) {
        return null;
    }

    public boolean syncPackageFragment(Namespace2 namespace) {
        return false;
    }

    public boolean syncPackage(Namespace2 namespace) {
        return false;
    }

    public boolean addPackage(Namespace2 namespace) {
        return false;
    }

    public boolean removeNode(Namespace2 namespace) {
        return false;
    }

    public boolean acceptsRoot(Namespace2 namespace) {
        return false;
    }

    public boolean syncClass(Namespace namespace) {
        return false;
    }

    public boolean checkModel(Namespace namespace) {
        return false;
    }

    public boolean checkModel(Namespace2 namespace) {
        return false;
    }

    public boolean acceptsClass(Namespace namespace) {
        return false;
    }

    public boolean acceptsElement(Namespace namespace) {
        return false;
    }

    public boolean existsElement(ModelElement2 element) {
        return false;
    }

    public void updateElement(ModelElement2 element) {
    }

    public void updateNode(ModelElement2 element) {
    }

    public void removeElement(ModelElement2 element) {
    }

    public void deleteElements(ModelElement2[] elements) {
    }

    public void checkElements(ModelElement2[] elements) {
    }

    public void checkExistence(ModelElement2[] elements) {
    }

    public void visitAll(ModelElement2[] elements) {
    }

    public void setChildren(ModelElement2[] elements) {
    }

    protected void logUml(Object ideObject, boolean forSelection) {
    }
}
