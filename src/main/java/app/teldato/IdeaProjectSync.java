/*
 * Connects the code model to an IntelliJ project. PSI packages, classes and Java files are mapped
 * to model elements, and IDE state is pulled into the model by update tasks that run inside read
 * actions for the project, for packages and for classes. Elements are refreshed recursively with
 * paths and virtual files read from PSI. Classes or packages that are marked deleted, and classes
 * the IDE no longer has, are bound as deleted. Most lookups use the project from getDialogParent,
 * and the sync entry points check isReady first: when it is false they only log an error.
 */
package app.teldato;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiPackage;

import java.util.Vector;

import sync.apply.ClassSynchronizer;
import sync.apply.PackageSynchronizer;
import sync.apply.SyncBase;
import app.base3.CyraVio;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.codegen7.ModelLookup;
import app.model3.DefaultRoot;
import app.model3.ModelContainer;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import jaltator.ideaapi.DefaultModifierService;
import jaltator.ideaapi.ModifierService;
import app.lanrivel.ClassNode;
import app.lanrivel.ModuleNode;
import project.info.ProjectPathProvider;
import app.psi.PackageRootUpdater;
import app.psi.PsiModelSynchronizer;
import app.psi.PsiUtil;
import app.util.Logger;
import ark.refactor.ProjectState;
import app.count.FileUpdateTask;
import app.count.PackageUpdateTask;
import app.count.ProjectUpdateTask;

public class IdeaProjectSync extends CyraVio {
    
    static {
        // Installs the default ModifierService once, when the class is loaded and before any
        // instance exists.
        ModifierService.setInstance(new DefaultModifierService());
    }

    /**
     * Maps a PSI package, class or Java file to model elements. Matches are collected in a Vector
     * and returned as an array; an unsupported element type is logged and yields an empty array.
     */
    @Override
    public ModelElement2[] getElementsFor(Object element) {
        
        Vector v = new Vector();
        DefaultRoot root = getIdeProject().getRootElement();
        
        if (element instanceof PsiPackage) {
            
            String pkgName = ((PsiPackage) element).getQualifiedName();
            
            // The default package has an empty qualified name, so it maps to the model root itself
            // rather than to a package node.
            if ("".equals(pkgName)) { 
                
                v.add(root);
            } else {
                
                v.add(ModelLookup.findPackageNode(pkgName, root));
            }
        } else
        
        if (element instanceof PsiClass) {
            
            Namespace2 container = null; 
            PsiClass psiClass = (PsiClass) element;
            
            // The class's package decides which container is searched, and the class is then
            // looked up by its simple name in that container only.
            String packageName = PsiUtil.getInstance()
                                        .getContainingPackage(psiClass)
                                        .getQualifiedName();
            
            if ("".equals(packageName)) {

                container = root;
            } else {

                container = ModelLookup.findPackageNode(packageName, root);
            }
            
            // If no package node is found, nothing is added for this class.
            if (container != null) {

                v.add(ModelLookup.findChildBlockByName(
                                                psiClass.getName(), 
                                                (ModelContainer) container));
            }
        } else
            
        if (element instanceof PsiJavaFile) {
            
            // Each class returned by the file goes through the PsiClass branch recursively, and
            // its results are appended. Any exception is logged, and the elements gathered so far
            // are still returned.
            try {
                PsiClass[] types = ((PsiJavaFile) element).getClasses();
                
                int classLength = types == null ? 0 : types.length;
                
                for (int i = 0; i < classLength; i++) {
                    
                    ModelElement2[] subClasses = this.getElementsFor(types[i]);
                    
                    int subLength = subClasses == null ? 0 : subClasses.length;
                    
                    for (int j = 0; j < subLength; j++) {
                        
                        v.add(subClasses[j]);
                    }
                }
            } catch (Throwable thr) {
                
                Logger.error(thr);
            }
        } else {
            Logger.error("Not support to get by " + element.getClass().getName());
        }
        
        ModelElement2[] elements = new ModelElement2[v.size()];
        v.toArray(elements);
        return elements;
    }
    
    /**
     * Returns the current project from the global ProjectState. It serves PSI lookups and
     * ModelSyncer, even where a public method received a project argument.
     */
    final Project getDialogParent() {
        return ProjectState.getInstance().getProject();
    }

    /**
     * Resets the model only when no root exists yet or clear is true. The module node from the
     * parent holder is renamed to empty, emptied, reset and installed as the project root, the
     * ClassSynchronizer caches are dropped, and the node is put in state '2'.
     */
    @Override
    public void setWorkingMode(boolean clear) {
        
        ProjectPathProvider pathProvider = (ProjectPathProvider) getIdeProject();
        
        DefaultRoot root = pathProvider.getRootElement();
        
        if (root == null || clear) {
            
            ModuleNode node = (ModuleNode) pathProvider.getParentHolder().getModelRoot();            
            node.setName("");
            node.clearChildren();
            node.resetState();
            
            pathProvider.setProject(node);
            
            ClassSynchronizer.clearCaches();
            
            // Set work mode
            //
            node.setState('2');
        }
    }
    
    /**
     * Runs a ProjectUpdateTask for the given project and the current model root under a read
     * action. The force flag is not read, and when the sync is not ready only an error is logged.
     */
    @Override
    public void syncProject(Object project, boolean force) {

        if (isReady()) {

            ProjectUpdateTask task = new ProjectUpdateTask();
            
            // The task gets the project, the root and this owner here; ProjectSyncTask.compute
            // then calls its run inside the read action.
            task.start((Project) project, getIdeProject().getRootElement(), this);
            
            ApplicationManager.getApplication().runReadAction(new ProjectSyncTask(this, task));
        } else {
            Logger.error("not ready to sync from ide project");
        }
    }

    /** An IDE project is read into the code model (syncProject) before the code model is reversed. */
    @Override
    public void reverseIdeProject(Object ideProject, boolean synchronize) {
        // Only an IntelliJ Project is synced first, always with force true; any other object goes
        // straight to the superclass reverse.
        if (ideProject instanceof Project) {
            syncProject(ideProject, true);
        }
        super.reverseIdeProject(ideProject, synchronize);
    }

    /** The IDE's classes are read into the code model (selectClasses), and those are the ones reversed. */
    @Override
    public Namespace[] toElements(Object[] classes, boolean selectedOnly) {
        return selectClasses(classes, selectedOnly);
    }

    /**
     * Synchronizes one model package from its IDE package group. It returns false without changes
     * when the group is missing or has no packages; otherwise a PackageSynchronizer on the model
     * root fills a SyncBase, which is then applied, and the method returns true.
     */
    @Override
    public boolean syncPackage(Namespace2 nm) {
        
        boolean sync = false;
        
        PsiUtil util = PsiUtil.getInstance();
        
        PackageNode locator = util.findPackageGroup(nm.getQualifiedName(), getDialogParent());
            
        if (locator != null && locator.hasPackages()) {
            
            PackageNode[] pns = new PackageNode[] {locator};
            Namespace2[] namespaces = new Namespace2[] {nm};
            
            ModelContainer container = (ModelContainer) nm.getParent();
            
            // syncBase is passed to synchronizePackages and applied afterwards, so apply must
            // follow that call.
            SyncBase syncBase = new SyncBase();
            
            PackageSynchronizer synchronizer;
            synchronizer = new PackageSynchronizer(getIdeProject().getRootElement());
            
            synchronizer.synchronizePackages(pns, namespaces, null, syncBase);
            syncBase.apply();
            
            sync = true;
        }
        
        return sync;
    }

    /**
     * Runs a PackageUpdateTask over the given IDE packages inside a read action and returns the
     * namespaces it produced. When not ready it returns null, not an empty array, and force is not
     * read.
     */
    @Override
    public Namespace2[] syncPackages(Object[] pkgs, boolean force) {

        Namespace2[] paks = null;

        if (isReady()) {

            Vector v = new Vector();
            Project project = getDialogParent(); 

            // v is handed to the task and read back after the read action, so the result holds
            // whatever the task added while it ran.
            PackageUpdateTask task = new PackageUpdateTask();
            
            task.start(v, pkgs, 
                    getIdeProject().getRootElement(), project, this);
            
            ApplicationManager.getApplication().runReadAction(
                    new PackageSyncTask(this, task));
            
            paks = new Namespace2[v.size()];
            v.toArray(paks);
            
        } else {
            Logger.error("not ready to syn from ide packages");
        }
        
        return paks;
    }

    /**
     * Finds the PSI class by the model class's qualified name. If it is found, that single pair is
     * synchronized by a ClassSynchronizer built on the class's parent container. The result tells
     * whether a PSI class was found.
     */
    @Override
    public boolean syncClass(Namespace cls) {
        
        boolean sync = false;
        
        PsiClass psiClass = PsiUtil.getInstance()
                                   .findClassByQualifiedName(cls.getQualifiedName(), getDialogParent());
        
        if (psiClass != null) {
            
            PsiClass[] psiClasses = new PsiClass[] {psiClass};
            Namespace[] classes = new Namespace[] {cls};
            
            ModelContainer container = (ModelContainer) cls.getParent();
            
            new ClassSynchronizer(container).synchronizeClasses(psiClasses, classes, true, null, null);
            
            sync = true;
        }
        
        return sync;
    }

    /**
     * Gathers the distinct files of the given PSI classes that are not read-only, and runs a
     * FileUpdateTask on them in a read action, returning the namespaces the task collected. For
     * example, three classes from two files, one of them read-only, give the task one file. When
     * not ready it returns null.
     */
    @Override
    public Namespace[] selectClasses(Object[] classes, boolean isSync) {
        
        PsiUtil util = PsiUtil.getInstance();        
        Namespace[] namespaces = null;
        
        if (isReady()) {
            Vector v = new Vector();            
            Project project = getDialogParent();
            
            Object[] files = null;
            
            // Collect the distinct files of the given classes
            //
            {
                Vector vFiles = new Vector();
                int classesLength = classes == null ? 0 : classes.length;
                
                for (int i = 0; i < classesLength; i++) {
                    
                    // Each entry must be a PsiClass; the cast fails for anything else.
                    PsiClass psiClass = (PsiClass) classes[i];
                    PsiFile psiFile = psiClass.getContainingFile();
                    
                    if (!util.isReadOnly(psiFile)) {
                        
                        // Vector.contains compares with equals, so several classes from one file
                        // add that file only once.
                        if (!vFiles.contains(psiFile)) {
                            
                            vFiles.add(psiFile);
                        }
                    }
                }
                
                files = vFiles.toArray();
            }
            
            FileUpdateTask task = new FileUpdateTask();
            
            task.start(v, files, getIdeProject().getRootElement(), 
                                project, this);
            
            ApplicationManager.getApplication().runReadAction(
                    new ClassSyncTask(this, task));
            
            namespaces = new Namespace[v.size()];
            v.toArray(namespaces);
            
        } else {
            Logger.error("not ready to syn from ide classes");
        }
        
        return namespaces;
    }

    /**
     * Runs an ElementCheckTask inside a read action, so each element is checked through a
     * ModelSyncer while PSI may be read.
     */
    @Override
    public void checkElements(ModelElement2[] elements) {
        
        Logger.error(">>>>>>> >>>>>>>> >>>>>>> Check Code Element");

        ApplicationManager.getApplication().runReadAction(new ElementCheckTask(this, elements));
    }

    /**
     * Opens a ModelSyncer on the current project and model root, asks whether it contains the
     * element, and closes the syncer before returning the answer.
     */
    @Override
    public boolean existsElement(ModelElement2 element) {
        
        ModelSyncer syncer = new ModelSyncer(getDialogParent(), 
                                getUmlRoot());
        
        boolean isOk = syncer.contains(element);
        
        syncer.close();
        
        return isOk;
    }

    /**
     * Refreshes a model element from the IDE by recursion. A class takes its path and virtual file
     * from PSI, then its nested namespaces are updated; a package takes its path and virtual files
     * from its package group, then its classes and sub-packages are updated.
     */
    @Override
    public void updateElement(ModelElement2 element) {
        
        PsiUtil util = PsiUtil.getInstance();
        
        if (element instanceof Namespace) {
            
            Namespace nm = (Namespace) element;            
            
            switch (nm.getState()) {
                
            // A state of 'd' or 'D' marks a deleted class, which is bound to a null PSI class.
            case 'd':
            case 'D':

                // Handle as deleted class
                //
                ClassSynchronizer.bind(null, nm);
                break;
                
            default: {
                    String className = nm.getQualifiedName();
                    PsiClass psiClass = util.findClassByQualifiedName(className, getDialogParent());

                    if (psiClass != null) {

                        // A class namespace that was found must be a ClassNode here, or the cast
                        // fails.
                        nm.setPath(util.getFilePath(psiClass));
                        ((ClassNode) nm).setVirtualFile(util.getVirtualFile2(psiClass));
                        ClassSynchronizer.isChanged(psiClass);

                        // The loop is bounded by countNamespaces, not by the array length.
                        Namespace[] nms = nm.getNamespaceArray();
                        int length = nm.countNamespaces();
                        
                        for (int i = 0; i < length; i++) {
                            
                            updateElement(nms[i]);
                        }
                        
                        // The break leaves the switch only when the class was found. Otherwise
                        // control continues below and the class is handled as deleted.
                        break;
                    }

                    Logger.error("Can't find: " + className + "; then handle as delete");

                    // Handle as deleted class
                    //
                    ClassSynchronizer.bind(null, nm);
                    
                    // The class's previous virtual file, if any, supplies a path for the message;
                    // when the reference is not a VirtualFile, the path is left out.
                    Object fileRef = ((ClassNode) nm).getVirtualFile();
                    String path = fileRef instanceof VirtualFile 
                                  
                                  ? ((VirtualFile) fileRef).getPath() 
                                  
                                  : null;
                                  
                    // The dispatched text names the class and, when known, its file, for example
                    // "...generate code: a.B (/src/a/B.java)".
                    LogMessage msg = new LogMessage();
                    msg.setLevel(4);
                    
                    msg.setText("The class not found/read-only when generate code: "
                                    + className
                                    + (path == null ? "" : (" (" + path + ")")));
                    
                    LogDispatcher.getInstance().dispatch(msg);
                }
            }
       
        } else if (element instanceof Namespace2) {
            
            Namespace2 nm = (Namespace2) element;
            
            switch (nm.getState()) {

            case 'd':
            case 'D':

                // A deleted package binds each of its classes as deleted, recursing through its
                // sub-packages.
                deletePackage(nm);
                break;
                
            default: {

                    PsiUtil u2 = PsiUtil.getInstance();                    
                    PackageNode locator = u2.findPackageGroup(nm.getQualifiedName(), 
                                                    getDialogParent());
                    
                    // When no package group is found, the package is left unchanged and nothing
                    // below it is updated.
                    if (locator != null) {
                        
                        // The path is taken from the group's package name.
                        nm.setPath(locator.getPackageName());
                        nm.setVirtualFiles(locator.getVirtualFiles());
                        
                        Namespace[] elementns = nm.getNamespaceArray();
                        int elementLength = nm.countNamespaces();
                        
                        for (int i = 0; i < elementLength; i++) {
                            
                            updateElement(elementns[i]);
                        }
                        
                        Namespace2[] subs = nm.getSubNamespaces();
                        int subLength = nm.countSubNamespaces();
                        
                        for (int i = 0; i < subLength; i++) {
                            
                            updateElement(subs[i]);
                        }
                    }
                }
            }
        } else {

            Logger.error("not yet handle update of " + element);
        }
    }
    
    /**
     * Works depth-first: it binds every class of this package to null, then repeats for each
     * sub-package. The package namespaces themselves are not bound.
     */
    private void deletePackage(Namespace2 nm) {

        Namespace[] clses = nm.getNamespaceArray();
        int clsLength = nm.countNamespaces();
        
        for (int i = 0; i < clsLength; i++) {
            
            // Handle as deleted class
            //
            ClassSynchronizer.bind(null, clses[i]);
        }
        
        Namespace2[] paks = nm.getSubNamespaces();
        int pakLength = nm.countSubNamespaces();
        
        for (int i = 0; i < pakLength; i++) {
            
            deletePackage(paks[i]);
        }
    }
    
    @Override
    public String readUmlName() {
        // Fixed label for the IDE side of the sync.
        return "IntelliJ IDEA";
    }

    @Override
    public String readDisplayName() {
        
    	// Uses the name of the project that getDialogParent returns.
    	return getDialogParent().getName();
    }
    
    @Override
    public Namespace[] collectClasses(Object[] elements, boolean isSync) {
        // Delegates to ModelLookup.removeClasses with this sync as the owner.
        return ModelLookup.removeClasses(elements, isSync, this);
    }

    /**
     * Maps each element, a VirtualFile directory, to its model namespace and skips elements that
     * have none. If the package still exists, child directories recurse, sub-packages that no
     * longer exist are marked 'D', files go to collectClasses, and the namespace's virtual files
     * and path are refreshed. A namespace whose package is gone is marked 'D' and updated as
     * deleted. Null or empty input returns null.
     */
    @Override
    public Namespace2[] selectPackages(Object[] elements, boolean isSync) {
        
        PsiModelSynchronizer.getInstance();
        int length = elements == null ? 0 : elements.length;
        Namespace2[] paks = null;
        
        if (length > 0) {
            
            DefaultRoot root = getUmlRoot();
            Vector v = new Vector();            
            
            for (int i = 0; i < length; i++) {
                
                // A failure on one element is logged and the loop moves to the next, so one bad
                // element does not stop the rest.
                try {
                    Namespace2 nm = PsiModelSynchronizer.findNamespace(elements[i], root);
                    
                    if (nm == null) {
                        
                        continue;
                    }
                    
                    if (PsiModelSynchronizer.exists(nm)) {

                        // The element is cast to VirtualFile here, so an element of another type
                        // ends in the catch and is logged.
                        VirtualFile[] paths = ((VirtualFile) elements[i]).getChildren();
                        int pathLength = paths == null ? 0 : paths.length;
                        
                        for (int j = 0; j < pathLength; j++) {
                            
                            VirtualFile path = paths[j];
                            Object[] e = new Object[] {path};
                            
                            if (path.isDirectory()) {
                                
                                // Each child directory is handled by a recursive call with a
                                // one-element array; the sub-namespaces it returns are not added
                                // to this result.
                                Namespace2[] subPaks = selectPackages(e, isSync);
                                int subPaksLength = subPaks == null ? 0 : subPaks.length;
                                
                                for (int k = 0; k < subPaksLength; k++) {
                                    
                                    // Only namespaces whose package no longer exists are marked 'D';
                                    // the collectClasses result is discarded.
                                    if (!PsiModelSynchronizer.exists(subPaks[k])) {
                                        subPaks[k].setState('D');
                                    }
                                }
                                
                            } else {
                                
                                collectClasses(e, isSync);
                            }
                        }
                        
                        // Back fill package data
                        //
                        PsiPackage p = PsiManager.getInstance(getDialogParent())
                                            .findPackage(nm.getLabel());
                        
                        PsiUtil u2 = PsiUtil.getInstance();                    
                        
                        // The virtual files and path come from the PSI package found by the
                        // namespace label, and are refreshed after the children are processed.
                        nm.setVirtualFiles(u2.getVirtualFiles(p));
                        nm.setPath(u2.getPackagePath(p));
                        
                    } else {
                        
                        // The state is set before updateElement, so the call takes the deleted
                        // branch and binds the package's classes as deleted.
                        nm.setState('D');
                        updateElement(nm);
                    }
                    
                    // Namespaces whose package still exists and namespaces just marked deleted are
                    // both returned.
                    v.add(nm);
                } catch (Throwable thr) {
                    
                    Logger.error(thr);
                }
            }
            
            paks = new Namespace2[v.size()];
            v.toArray(paks);                
        }
        
        return paks;
    }

    @Override
    public void prepareCodeModel(DefaultRoot root) {

        // Refreshes the package roots of the given root through PackageRootUpdater, using the PSI
        // manager and virtual file system of the current project.
        Project project = getDialogParent();
        
        PsiManager mgr = PsiManager.getInstance(project);
        
        PsiUtil util = PsiUtil.getInstance();
        VirtualFileSystem vfs = util.getFileSystem(project);
        
        PackageRootUpdater updater = PackageRootUpdater.getInstance();
        updater.refreshRoots(root, vfs, mgr, util);
    }
}
