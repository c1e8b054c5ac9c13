/*
 * Connects the base class's UML and code synchronization to a NetBeans project. Each sync entry
 * point checks isReadyForSync, then hands a scan, update or collector task the repository from the
 * PackageRegistry singleton together with the IDE project's root element, runs it through
 * ProgressHelper, and reads back the vector the task filled. Model folders are matched to
 * CachedEntry objects by qualified name, and updateNode copies each entry's path and files onto
 * the folder before recursing into its classes and sub-packages. SyncVisitor instances are created
 * per call and have their caches cleared before they are dropped.
 */
package netbeans.sync;

import java.util.Vector;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.filesystems.Repository;

import app.base3.CyraVio;
import app.codegen.sync.GenerationContext;
import app.codegen7.ModelLookup;
import app.core.IdeSession;
import app.lookup.ClassFinder;
import app.lookup.ClassPathBinder;
import app.lookup.PackageRegistry;
import app.model.ModelElement3;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.module.ui.ActionHeaderPanel;
import app.progress3.ProgressHelper;
import app.util.Logger;
import update.sync.PackageSynchronizer;
import update.sync.SyncCache;
import update.sync.SyncContext;
import update.wizard.PackageCollector;
import update.wizard.RepositoryScanTask;
import update.wizard.RepositoryUpdateTask;

/**
 * encapsulates sync interaction with NetBeans
 */
public class NetBeansProject extends CyraVio {
    
    public NetBeansProject() {
    }
    
    
    @Override
    public ModelElement2[] getElementsFor(Object object) {
        
        // Only a String qualified name is resolved; a match yields a one-element array, while no
        // match or any other key type returns null, the latter also logging a stack trace.
        ModelElement2[] elements = null;
        
        DefaultRoot root = getIdeProject().getRootElement();
        
        if(object instanceof String) {
            String fqName = (String) object;
            
            Namespace2 p = ClassFinder.findByName(fqName, root);
            if(p != null) {
                elements = new ModelElement2[1];
                elements[0] = p;
            }
        } else {
            Logger.debug("Not support to get by " + object.getClass().getName());
            Logger.dumpStack();
        }
        return elements;
    }
    
    
    /**
     * @see app.base3.CyraVio#setWorkingMode(boolean) 
     */
    @Override
    public void setWorkingMode(boolean isWorkingMode) {
        
        // The IDE project must be a GenerationContext, and its parent holder's model root must be
        // an ActionHeaderPanel, or the casts throw. Nothing happens when a root exists and working
        // mode is off.
        GenerationContext context = (GenerationContext) getIdeProject();
        
        DefaultRoot root =  context.getRootElement();
                
        if(root == null || isWorkingMode) {

            ActionHeaderPanel actionPanel = (ActionHeaderPanel) 
            
            context.getParentHolder().getModelRoot();
            
            
            // The panel is cleared, refreshed and rebuilt before being installed as the context's
            // settings; sync caches are cleared before the panel's state is set.
            actionPanel.setTitle("");
            actionPanel.refresh();	
            actionPanel.rebuild();	 
            
            context.setSettings(actionPanel);
            SyncCache.clearCaches();            	
            actionPanel.setState('2');
        } 
    }
    /**
     * @see app.base3.CyraVio#syncFromIde(Object, boolean)
     */
    @Override
    public void syncFromIde(Object matchKey, boolean showDialog) {
        
        // When not ready, only a warning is logged and no task is started; showDialog is forwarded
        // to ProgressHelper.
        if(isReadyForSync()) {
            
            Repository repository = getDialogParent();
            // The scan task gets the repository, the IDE project's root and this project, and is
            // started before ProgressHelper runs it.
            RepositoryScanTask task = new RepositoryScanTask();
            task.start(repository, getIdeProject().getRootElement(), this);
            ProgressHelper.runTask(task, this, showDialog);
            
        } else {
            Logger.warn("not ready to sync from ide project");
        }
        
    }

    /**
     * The IDE's project is first read into the code model (syncFromIde), which the UML project is
     * then synced with.
     */
    @Override
    public void reverseIdeProject(Object ideProject, boolean synchronize) {
        syncFromIde(ideProject, synchronize);
        super.reverseIdeProject(ideProject, synchronize);
    }

    /** The classes of the IDE's files, read into the code model (syncClasses), are the ones the UML project syncs with. */
    @Override
    public Namespace[] toElements(Object[] fileObjs, boolean showDialog) {
        return syncClasses(fileObjs, showDialog);
    }

    @Override
    public boolean removeNode(Namespace2 p) {
        // True only when the registry holds an entry for the package's qualified name; the entry
        // and package are passed as one-element arrays whose indexes pair them.
        boolean result = false;
        String fullName = p.getQualifiedName();
        
        CachedEntry e = PackageRegistry.getInstance().findPackage(fullName, getDialogParent());
        if(e != null) {                            
            CachedEntry[] entries = new CachedEntry[1];
            entries[0] = e;
            Namespace2[] folders = new Namespace2[1];
            folders[0] = p;
            Namespace2 folder = (Namespace2) p.getOwnerElement();
            SyncContext context = new SyncContext();
            PackageSynchronizer sync = new PackageSynchronizer(getUmlRoot());            
            // The null argument is passed to synchronize, and cancelPending() is called on the
            // context after it returns.
            sync.synchronize(entries, folders, null, context);
            context.cancelPending();
            result = true;
        }
        return result;
    }    
    
    
    
    /**
     * @see app.base3.CyraVio#syncPackages(Object[], boolean)
     */
    @Override
    public Namespace2[] syncPackages(Object[] nodes, boolean showDialog) {
        // The task fills roots, which is copied into the result after runTask returns; null is
        // returned when not ready, not an empty array.
        Namespace2[] folders = null;
        
        if(isReadyForSync()) {
            Vector roots = new Vector();
            Repository repository = getDialogParent();
            RepositoryUpdateTask task = new RepositoryUpdateTask();
            task.start(roots, nodes, getIdeProject().getRootElement(), repository, this);
            ProgressHelper.runTask(task, this, showDialog);
            
            folders = new Namespace2[roots.size()];
            roots.toArray(folders);
            
            
        } else {
            Logger.warn("not ready to sync from ide packages");
        }
        
        return folders;
        
    }
    
    /**
     * @see app.base3.CyraVio#acceptsClass(Namespace)
     */    
    @Override
    public boolean acceptsClass(Namespace c) {
        // Never accepts a class, whatever it is given.
        return false;
    }

    /**
     * @see app.base3.CyraVio#syncClasses(Object[], boolean)
     */
    @Override
    public Namespace[] syncClasses(Object[] fileObjs, boolean showDialog) {
        // The count logged is -1 for a null array, e.g. 3 for three file objects.
        Logger.warn("reverse Class Count> " + (fileObjs != null ? fileObjs.length : -1));
        Namespace[] result = null;
        
        if(isReadyForSync()) {
            Repository repository = getDialogParent();
            PackageRegistry packageCache = PackageRegistry.getInstance();            
            Vector classes = new Vector();
            
            PackageCollector collector = new PackageCollector();
            collector.start(classes, fileObjs, getIdeProject().getRootElement(), repository, this);
            ProgressHelper.runTask(collector, this, showDialog);
            // Result order follows the order in which the collector added classes to the vector.
            result = new Namespace[classes.size()];
            classes.toArray(result);
            
        } else {
            Logger.warn("not ready to sync from ide classes");
        }
        return result;
    }
    
    /**
     * Looked up from the registry singleton on every call rather than stored, so each sync uses
     * the repository the registry currently holds.
     */
    private Repository getDialogParent() {
        PackageRegistry packageCache = PackageRegistry.getInstance();
        return packageCache.getRepository();        
    }

    /**
     * @see app.base3.CyraVio#visitAll(app.model3.ModelElement2[])
     */
    @Override
    public void visitAll(ModelElement2[] elements) {
        
    	// Null and empty arrays do nothing; one visitor serves the whole batch, so its caches are
    	// shared across elements and cleared once after the last.
    	int size = (elements != null ? elements.length : 0);
    	
    	if(size > 0) {
    		SyncVisitor visitor = new SyncVisitor(getDialogParent(), getUmlRoot());
    		
                for(int i = 0; i < size; i++) {
    			visitor.visit(elements[i]);
    		}
    		visitor.clearCaches();
    	}    	
    }

    /**
     * @see app.base3.CyraVio#createSyncContext(app.model3.ModelElement2)
     */
    @Override
    public boolean createSyncContext(ModelElement2 p) {
        // A throwaway visitor answers checkExists; its caches are cleared before the result is
        // returned.
        SyncVisitor cls = new SyncVisitor(getDialogParent(), getUmlRoot());
        boolean exists = cls.checkExists(p);
        cls.clearCaches();
        return exists;
    }

    /**
     * The UML packages and classes of the code model's elements that the update from the UML
     * project hands on are written into the IDE project's Java files by the session's code writer
     * (its operation handler, over the project's source folders); then each element is updated.
     * A member (an attribute or operation of a class already in code) is written with its class.
     */
    @Override
    public void applyElements(ModelElement2[] elements) {
        Vector models = new Vector();
        // Each entry must be non-null. An element climbs its owner chain until it reaches a
        // Namespace or Namespace2 or an element with no owner; for example an attribute of class A
        // in package p stops at A.
        for (int i = 0, count = elements != null ? elements.length : 0; i < count; i++) {
            ModelElement2 each = elements[i];
            while (!(each instanceof Namespace) && !(each instanceof Namespace2) && each.getOwnerElement() != null) {
                each = each.getOwnerElement();
            }
            // Each distinct model element is kept once, so two members of the same class lead to
            // one write of that class; elements without a model element are dropped.
            if (each.getModelElement() != null && !models.contains(each.getModelElement())) {
                models.add(each.getModelElement());
            }
        }
        // The writer is called once for the whole set and only when something was collected; the
        // base class's handling runs afterwards in every case.
        if (!models.isEmpty()) {
            IdeSession.getInstance().getOperationHandler().execute(null, getProject2(),
                    (ModelElement3[]) models.toArray(new ModelElement3[models.size()]));
        }
        super.applyElements(elements);
    }

    /** An element's update (updateNode), under the name the sync calls it by. */
    @Override
    public void updateElement(ModelElement2 element) {
        updateNode(element);
    }

    /**
     * update existing files in Paths
     */
    @Override
    public void updateNode(ModelElement2 node) {
        
        if(node instanceof Namespace) {
            Namespace c = (Namespace) node;
            switch(c.getState()) {
                default:
                    break;
            }
            
        } else  if (node instanceof Namespace2) {
            Namespace2 folder = (Namespace2) node;
            
            // Folders in state 'D' or 'd' go to syncChildren without a registry lookup; any other
            // state looks the folder up by qualified name.
            switch(folder.getState()) {
                case 'D':
                case 'd':
                    syncChildren(folder);
                    break;
                    
                default:

                    CachedEntry entry = PackageRegistry.getInstance().findPackage(folder.getQualifiedName(), getDialogParent());
                	
                    // With no entry the folder and its children are left untouched. Loop bounds
                    // come from the count methods, which must not exceed the arrays' lengths;
                    // classes are updated before sub-packages.
                    if(entry != null) {
                        folder.setPath(entry.getPath());
                        folder.setFiles(entry.getFiles());

                        Namespace[] classes = folder.getNamespaceArray();
                        int count = folder.countNamespaces();
                        for(int i = 0; i < count; i++) {
                            updateNode(classes[i]);
                        }
                    	 Namespace2[] packages =  folder.getSubNamespaces();
                    	 count = folder.countSubNamespaces();
                    	 for(int i = 0; i < count; i++) {
                             updateNode(packages[i]);
                    	 }
                    }
                    break;
            }            			
        } else {
            Logger.warn("not yet handle update of " + node);
        }    	
    }

    private void syncChildren(Namespace2 folder) {
        Namespace2[] children = folder.getSubNamespaces();
        int mapSize = folder.countSubNamespaces();
        for(int i = 0; i < mapSize; i++) {
            syncChildren(children[i]);
        }
    }
    
    /**
     * @see app.base3.CyraVio#readUmlName() 
     */
    @Override
    public String readUmlName() {
        // A fixed name, independent of the project.
        return "NetBeans";
    }
    
    /**
     * @see app.base3.CyraVio#readDisplayName() 
     */
    @Override
    public String readDisplayName() {
        // The first attempt runs only for a non-null project; a project that is not a
        // GenerationContext throws ClassCastException, which is logged before falling through.
        try {
            GenerationContext context = (GenerationContext) getIdeProject();
            if(context != null) {
                FileObject obj = PackageRegistry.getInstance().getDefaultRoot();
                return FileUtil.toFile(obj).getName();
            }
        } catch(Exception e) {
            Logger.warn(e);
        }
        
        FileObject obj;
        String name = null;
        
        // The fallback repeats the lookup of the registry's default root without the project
        // check; the folder's disk name is returned, or null when anything throws.
        try {
            obj = PackageRegistry.getInstance().getDefaultRoot();
            name = FileUtil.toFile(obj).getName();
        } catch(Throwable t) {
            Logger.error(t);
        }
        return name;        
    }
    
    /**
     * @see app.base3.CyraVio#selectClasses(Object[], boolean)
     */
    @Override
    public Namespace[] selectClasses(Object[] nodes, boolean showDialog) {
        // Delegates to ModelLookup.removeClasses, passing this project.
        return ModelLookup.removeClasses(nodes, showDialog, this);
    }
    
    
    /**
     * select matching packages for fileObjects
     *   
     * check if folder in IDE project and live packages exist 
     * and if so return match; default synchronization
     * if folder has changed then match might be wrong 
     * 
     */
    @Override
    public Namespace2[] selectPackages(Object[] fileObjs, boolean showDialog) {
        
        ClassFinder finder = ClassFinder.getInstance();
        Namespace2[] folders = null;
        // Null or empty input returns null; otherwise an array, possibly empty, of the packages
        // matched in the UML root.
        int size = (fileObjs != null ? fileObjs.length : 0);
        
        if(size > 0) {
            DefaultRoot root = getUmlRoot();
            Vector matches = new Vector();

            for(int i = 0; i < size; i++) {
                try {
                    
                    // Inputs are resolved against the UML root; an input with no match is skipped
                    // without a log entry.
                    Namespace2 p = ClassFinder.findElement(fileObjs[i], root);
                	
                    if(p != null) {
                        /*
                         *  match in project file
                         * 
                         */
                        if(ClassFinder.isPackage(p)) {
                            // default to package
                            // select all classes/folder in the package(s) and above
                            FileObject fileObjects[] = ((FileObject)fileObjs[i]).getChildren();
                            int childCount = fileObjects != null ? 
                                    fileObjects.length : 0;
                                    
                                    // Child folders are selected recursively and every package
                                    // returned is set to 'D'; child files go to selectClasses, one
                                    // per call.
                                    for(int indx = 0; indx < childCount; indx++) {
                                        FileObject element 
                                        = fileObjects[indx];
                                        Object[] selection = new Object[1];
                                        selection[0] = element;
                                        if(element.isFolder()) {
                                            
                    					  /* folder */
                    					  Namespace2[] packages = selectPackages(selection, showDialog);
                    					  int pSize = (packages != null ? packages.length : 0);
                    					  for(int fSize = 0; fSize < pSize; fSize++) {
                    					     Namespace2 aProject =  packages[fSize];
                                                                             aProject.setState('D');
                    					  }
                                        } else {                                            
                                            selectClasses(selection, showDialog);
                                        }
                                    }
                                    
                                    // The registry entry is looked up by the package's label
                                    // rather than its qualified name; any Throwable, such as one
                                    // from a missing entry, is logged and leaves this input out
                                    // while later inputs continue.
                                    CachedEntry entry = PackageRegistry.getInstance().findPackage(p.getLabel(), getDialogParent());
                                    p.setFiles(entry.getFiles());
                                    p.setPath(entry.getPath());
                                    matches.add(p);
                        } else {
                            // default to package source with update
                            p.setState('D');
                            // Because the state is set to 'D' first, updateNode takes its
                            // syncChildren branch for this folder instead of a registry lookup.
                            updateNode(p);
                            matches.add(p);
                        }
                    }
                    
                } catch (Throwable t) {
                    Logger.error(t);
                }
            }
            
            folders = new Namespace2[matches.size()];
            matches.toArray(folders);
        }
        
        return folders;
        
    }
    
    
    @Override
    public void prepareCodeModel(DefaultRoot root) {
        
        // Binds the code model root's class paths using the registry and its current repository.
        PackageRegistry packageRegistry = PackageRegistry.getInstance();
        Repository repository = getDialogParent();
        ClassPathBinder.getInstance().bindPaths(root, packageRegistry, repository);
    }
    
    
}
