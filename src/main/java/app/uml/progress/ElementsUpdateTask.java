/*
 * Synchronizes the model with a selection of package fragments and all their subpackages,
 * reporting progress on a monitor. prepare must run first: it reduces the selection, resolves each
 * subpackage name to a PackageScope, queues it in types and sums their work units. run then binds
 * each queued scope to a model namespace and gathers the namespaces below it into the caller's
 * results vector. It then hands the scopes and namespaces to PackageSync, with the task itself as
 * progress sink, and works the one extra unit counted in prepare.
 */
package app.uml.progress;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;

import app.base3.CompositeBuilder;
import app.codegen7.ModelLookup;
import app.eclipse.sync.PackageScope;
import app.jdt.util.ElementResolver;
import app.jdt.util.JavaModelLookup;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.ModelUtil;
import app.model3.Namespace2;
import app.sync7.PackageSync;
import app.sync7.SyncBase;
import app.util.Logger;

public class ElementsUpdateTask extends ProgressTask 
{
    /**
     * collects the namespaces touched by the update
     */
    private Vector results;
    
    private DefaultRoot model;
    
    /**
     * Package scopes queued by prepare, one per subpackage name, in the order run processes them.
     */
    private Vector types = new Vector();
    
    private CompositeBuilder filter;

    public ElementsUpdateTask() 
    {
    }

    public void prepare(Vector vectResults, Object[] xturds, DefaultRoot tree, CompositeBuilder fltr)
    {
        results = vectResults;
        model = tree;
        filter = fltr;
        int logicalUnits = 0;
        
        Vector vect = null;
        Vector collection = new Vector();
        int cnt0 = xturds != null ? xturds.length : 0;
        for (int ii = 0; ii < cnt0; ii++)
            collection.add(xturds [ii]);
        // Each selected object must be an IJavaElement or toArray fails; after the reduction
        // below, every remaining element is cast to IPackageFragment.
        IJavaElement [] array = (IJavaElement []) collection.toArray(new IJavaElement[cnt0]);
        JavaModelLookup lookup = JavaModelLookup.getInstance();
        array = lookup.removeRedundantElements(array);
        
        IJavaProject ijp = null;
        for (int ii = 0, cnt2 = array.length; ii < cnt2; ii++)
        {
            IPackageFragment ipf = (IPackageFragment) array [ii];
            // Subpackage lookups for every fragment use the project of the first fragment.
            if (ijp == null)
                ijp = ipf.getJavaProject();
            String [] parts = lookup
                    .getSubPackageNames(ipf);
            for (int kk = 0; kk < parts.length; kk++)
            {
                PackageScope pg = lookup
                    .findPackageGroupByName(parts [kk], ijp);
                types.add(pg);
                // Example: a scope with one type that has 2 fields and 3 methods counts 1 + (1 + 2
                // + 3) = 7 units.
                logicalUnits += countTypes(pg);
            }
        }
        
        logicalUnits++;
        setTotalWork(logicalUnits);
    }

    public void run(IProgressMonitor monitor) 
        throws InvocationTargetException, InterruptedException 
    {
        setMonitor(monitor);
        beginTask2();
        
        SyncBase syncBase = new SyncBase();
        
        boolean isLeaf = types.size() == 1;
        for (Iterator ii = types.iterator(); ii.hasNext(); )
        {
            PackageScope pg = (PackageScope) ii.next();
            Namespace2 ns = ElementResolver
                .findPackage(pg.firstFragment(), model, isLeaf);
            // A root namespace is kept even if filtered, a filtered package becomes null, and a
            // missing one falls back to a unique match; whatever is still null is then resolved
            // through resolveElement.
            if (ns instanceof DefaultRoot)
                ;
            else if (ns != null)
            {
                if (filter.isExcluded((ModelElement2) ns))
                    ns = null;  // filtered package (non-root)
            }
            else
            {
                // fall back to a unique package match
                ns = ElementResolver
                    .findUniquePackage(pg.firstFragment(), model);
            }
            if (ns == null)
            {
                ns = (Namespace2)
                    ElementResolver
                    .resolveElement(pg.firstFragment(), model, true);
            }
                
            // Only states '2', 'C' and 'o' are accepted; any other namespace is logged and
            // skipped, so nothing is collected for it.
            char state = ns.getState();
            if (state != '2' &&
                state != 'C' &&
                state != 'o')
            {
                Logger
                    .logError(new RuntimeException(
                        "unhandled: " + pg.name() + ", state=" + ModelUtil.syncStateName(state)));
                ns = null;
            }
            if (ns != null)
                ModelLookup.collectNodes(ns, results);
        }
        PackageScope[] array = (PackageScope[]) types.toArray(new PackageScope[types.size()]);
        int cnt = results.size();
        // results may already hold entries the caller put there, and all of them must be
        // Namespace2 for this cast.
        Namespace2 [] array2 = (Namespace2 []) results.toArray(new Namespace2[cnt]);
        PackageSync sync = new PackageSync(model);
        sync.syncPackages(array, array2, this, syncBase);

        syncBase.clearCaches();
        work(1);
        
        finishTask();
    }

}
