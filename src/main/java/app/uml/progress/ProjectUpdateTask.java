/*
 * Rebuilds the model of a whole Java project while reporting progress. prepare groups the
 * project's non-excluded package fragments by package name into PackageScope objects kept in
 * packages, and sets the total work to their units plus three. run resets the session's model root
 * and collects every namespace below the given model. PackageSync then matches those namespaces
 * against the grouped scopes, with this task as progress sink. Three units are worked directly in
 * run, and finishTask covers any shortfall.
 */
package app.uml.progress;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;

import app.base3.CompositeBuilder;
import app.codegen7.ModelLookup;
import app.core.IdeSession;
import app.eclipse.sync.PackageScope;
import app.jdt.util.JdtSynchronizer;
import app.model3.DefaultRoot;
import app.model3.Namespace2;
import app.monitor.DebugWindow;
import app.sync7.PackageSync;
import app.sync7.SyncBase;
import app.util.Logger;

public class ProjectUpdateTask extends ProgressTask 
{
    
    private IJavaProject project;
    
    private DefaultRoot model;
    
    private CompositeBuilder filter;

    public ProjectUpdateTask() 
    {
    }

    /**
     * inject this project description into the progress mechanism
     */
    public void prepare(IJavaProject proj, DefaultRoot tree, CompositeBuilder fltr)
    {
        project = proj;
        model = tree;
        // countPackages reads the project field rather than its argument, so the assignment above
        // must come first.
        filter = fltr;
        
        int fragments = 3    // units worked directly in run()
            + countPackages(proj);
        setTotalWork(fragments);
    }
    
    /** 
     * collate the fragments for each package into a namespace
     * package group for this project.
     */
    private HashMap packages = new HashMap();

    /**
     * groups the package fragments of the project by package name and counts their work units
     * @param proj org.eclipse.jdt.core.IJavaProject
     */
    private int countPackages(IJavaProject proj) 
    {
        int cnt = 0;
        try {
            IPackageFragment[] array = project.getPackageFragments();
            int n = array != null ? array.length : 0;
            for (int ii = 0; ii < n; ii++)
            {
                IPackageFragment fragment = array [ii];
                if (JdtSynchronizer.getInstance().isExcludedPackage(fragment))
                    continue;
                String name = fragment.getElementName();
                PackageScope namespaceInfo = 
                    (PackageScope) packages.get(name);
                // Fragments sharing a name, such as a.b in two source folders, join one
                // PackageScope and are counted once.
                if (namespaceInfo == null)
                {
                    namespaceInfo = new PackageScope(name);
                    packages.put(name, namespaceInfo);
                }
                namespaceInfo.addFragment(fragment);
            }
        } 
        catch (Throwable t) {
            // If reading the fragments fails, the scopes grouped so far are still counted.
            Logger.logError(t);
        }

        // The map is only added to here and never cleared.
        for (Iterator ii = packages.values().iterator(); ii.hasNext(); )
        {
            PackageScope nspace = (PackageScope) ii.next();
            cnt += countTypes(nspace);
        }

        return cnt;
    }
    
    /**
     * synchronizes the model with all collected packages of the project.
     */
    public void run(IProgressMonitor monitor) 
        throws InvocationTargetException, InterruptedException 
    {
        // The session's model root is reset before the monitor is set up.
        IdeSession.getInstance().getModelRoot()
            .reset();
        setMonitor(monitor);
        beginTask2();
        setSubTask("Prepare update ...");
        
        PackageScope[] array = null;
        try {
        	array = new PackageScope[packages.size()];
        	packages.values().toArray(array);
        }
        catch (Throwable t) {
            Logger.logError(t);
        }
        work(1);
        
        // The model is set to state '2' before its namespaces are collected and matched.
        model.setState('2');
        Vector collection = new Vector();
        ModelLookup.collectNodes(model, collection);
        Namespace2[] array2 = 
            (Namespace2[]) collection.toArray(new Namespace2 [collection.size()]);
        work(1);
        
        SyncBase syncBase = new SyncBase();
        
        PackageSync pkgSync = new PackageSync(model);
        pkgSync.syncPackages(array, array2, this, syncBase);
        syncBase.clearCaches();
        

        DebugWindow.trace(model, "before => UML");
        
        // Third of the three units added in prepare; the other two follow the array building and
        // the namespace collection.
        work(1);    // final step complete
        
        finishTask();
    }


}
