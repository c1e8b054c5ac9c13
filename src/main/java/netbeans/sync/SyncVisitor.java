/*
 * Walks a UML tree and checks its folders against the PackageRegistry entries of one repository.
 * visitFolder acts by state: a 'c' folder with an entry becomes 'u' and dirty, a 'u' folder
 * without an entry is marked removed, and in both cases with an entry its children are checked,
 * where a later sibling sharing an earlier one's name is set to 'c'. Only namespaces in the
 * repository are accepted and classes never are; NetBeansProject creates one per call and clears
 * its caches afterwards.
 */
package netbeans.sync;

import java.util.Vector;

import org.openide.filesystems.Repository;

import app.base3.AbstractTreeBuilder;
import app.lookup.ClassFinder;
import app.lookup.PackageRegistry;
import app.model3.CodeMethod;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SyncableField;

/**
 * synchronize values for tree from repository
 * 
 * 
 */
public class SyncVisitor extends AbstractTreeBuilder {

    /**
     * All registry lookups made by this visitor are scoped to this repository.
     */
    private Repository repository; 
    
    public SyncVisitor(Repository repository, DefaultRoot folder) {
        super(folder);
        this.repository = repository;
    }
    
    
    
    /**
     * @see app.base3.AbstractTreeBuilder#accepts(app.model3.Namespace2)
     */
    @Override
    public boolean accepts(Namespace2 p) {
        // A namespace is accepted when the ClassFinder singleton places it in this visitor's
        // repository.
        return ClassFinder.getInstance().isInRepository(p, repository);
    }
    
    
    
    /**
     * @see app.base3.AbstractTreeBuilder#acceptsClass(app.model3.Namespace)
     */
    @Override
    public boolean acceptsClass(Namespace  c) {
        return false;
    }
    
    
    
    
    /**
     * @see app.base3.AbstractTreeBuilder#visitProject(app.model3.DefaultRoot)
     */
    @Override
    public void visitProject(DefaultRoot proj) {
    }
    
    /**
     * lookup children of folder and compare
     */
    private void syncFolderChildren(Namespace2 folder, CachedEntry  entry) {

        // container				
        Namespace2[] ns =  folder.getSubNamespaces();
       
        // A null sub-namespace array counts as empty, but getNamespaceArray below must not return
        // null.
        int size = (ns != null) ? ns.length : 0;

        Vector folders = new Vector(size);	
        // Names are compared through getNodeName and a Vector, so each check is linear; for
        // example with two sub-folders both named a.b, the first is visited, the second is only
        // set to 'c' and not descended into.
        for (int i=0; i < size; i++) {
            Namespace2 subFolder = ns[i];
            String folderName = getNodeName(subFolder);
            
            if (! folders.contains(folderName)) {
                visitFolder(subFolder);
                folders.add(folderName);
            } else {
                subFolder.setState('c');	
            }				
        }		
        folders.clear();
        
        Namespace[] subFiles =  folder.getNamespaceArray();
        
        int count = subFiles.length;
        Vector files = new Vector(count);
        // Classes get the same first-wins rule, but none is visited here.
        for (int i=0; i < count; i++) {
            Namespace subFile = subFiles[i];
            String nodeName = getNodeName(subFile);
            if (! files.contains(nodeName)) {
                files.add(nodeName);
            } else {
                subFile.setState('c');
            }					
        }		
        files.clear();
    }
    
    
    /**
     * @see app.base3.AbstractTreeBuilder#visitFolder(app.model3.Namespace2)
     */
    @Override
    public void visitFolder(Namespace2 treeNode) {
        
        // The root itself is never checked.
        if(treeNode instanceof DefaultRoot) {
            return;

        }
        
        // States other than 'c' and 'u' are ignored.
        switch(treeNode.getState()) {
        	
        case 'c' : 
            {
                // A folder with no entry stays in state 'c'.
                CachedEntry entry =	lookupEntry(treeNode);	

                if(entry != null) { 
                    treeNode.setState('u');
                    treeNode.markDirty();
                    syncFolderChildren(treeNode, entry);
                }
            }
            break;
            
        case 'u' :
            {
                CachedEntry entry = lookupEntry(treeNode);
                if(entry == null) {
                    markRemoved(treeNode);
                } else {
                    // remove missing children
                    syncFolderChildren(treeNode, entry);
                }
            }
            break;			
        }
    }
    
    
    /**
     * compare folder contents
     */
    private boolean differs(Namespace2 folder, CachedEntry  entry) {
        return ! folder.getLabel().equals(entry.getName());
    }
    
    
    /**
     * find folder for node in repository
     */
    private CachedEntry  lookupEntry(Namespace2 treeNode) {
        // The name comes from getNodeName; visitFolder returns before this for a DefaultRoot.
        String packageName = "";
        if (! (treeNode instanceof DefaultRoot)) {
            packageName = getNodeName(treeNode);
        }
        return lookupEntry(packageName);        
    }

    
    private CachedEntry  lookupEntry(String name) {
        // Resolved through the registry singleton against this visitor's repository.
        return PackageRegistry.getInstance().resolvePackage(name, repository, false);        
    }
    
    /**
     * lookup and compare class
     */
    @Override
    public void visitClass(Namespace  clazz) {
        // Only 'c' and 'u' classes are handled; other states do nothing.
        switch(clazz.getState()) {
        	
        case 'c' : 
            {
                getNodeName(clazz);
            }
            break;
            
        case 'u' :
            {
                ModelElement2 owner = clazz.getOwnerElement();
        		
                if(owner instanceof Namespace2) {
                    String fqName = getNodeName(clazz);
                    String packageName = "";
                    
                    // The package name is the text before the last dot: a.b.C gives index 3 and
                    // a.b, while C or .C gives an index of -1 or 0 and leaves the name empty.
                    int index = fqName.lastIndexOf(".");
        			
                    if(index > 0) {
                        packageName = fqName.substring(0, index);
                    }
        			
                    PackageRegistry.getInstance().
                    findPackage(packageName, repository);
                } else if(owner instanceof Namespace) {
                    getNodeName(owner);
                }
            }
            break;			
        }
        
    }
    
    
    /**
     * @see app.base3.AbstractTreeBuilder#visitLink(app.model3.SyncableField)
     */
    @Override
    public void visitLink(SyncableField  link) {
    }
    
    
    /**
     * @see app.base3.AbstractTreeBuilder#visitPackage(app.model3.CodeMethod)
     */
    @Override
    public void visitPackage(CodeMethod pkg) {
    }
    
    
    
    /**
     * @see app.base3.AbstractTreeBuilder#visitTarget(app.model3.Parameter2)
     */
    @Override
    public void visitTarget(Parameter2 target) {
    }
}
