/*
 * Synchronizes selected compilation units with the model and reports progress. prepare stores the
 * units and sets the total work to the units of all their types plus one. For each unit, run finds
 * or creates its package namespace and picks the namespaces whose path equals the unit's path as
 * match targets. TypeSync then reconciles the unit's types against them, and afterwards every
 * namespace found at those paths is added once to the caller's results vector. A failure in one
 * unit is logged and the remaining units still run.
 */
package app.uml.progress;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

import app.base3.CompositeBuilder;
import app.jdt.util.ElementResolver;
import app.jdt.util.JavaModelLookup;
import app.jdt.util.JdtSynchronizer;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.ModelUtil;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.monitor.DebugWindow;
import app.sync7.SyncBase;
import app.sync7.TypeSync;
import app.util.Logger;

public class UnitsUpdateTask extends ProgressTask 
{
    /**
     * collects the namespaces touched by the update
     */
    private Vector results;
    
    /**
     *  tree of model elements for UML namespaces/types/features
     */
    private DefaultRoot model;
    
    /**
     * compilation units to be synchronized into the model
     */
    private Object[] units;
    
    /**
     * filter deciding which model elements are excluded
     */
    private CompositeBuilder filter;
    
    public UnitsUpdateTask() 
    {
    }


    /**
     * the count for this task is the total # of classes and members in the target units.
     */
    public void prepare(
        Vector vect, 
        Object[] projects, 
        DefaultRoot tree,
        CompositeBuilder fltr) 
    {
        this.results = vect;
        model = tree;
        // The projects argument holds compilation units; each entry is cast to ICompilationUnit.
        units = projects;
        filter = fltr;

        int logicalUnits = 0;
        int cnt2 = units != null ? units.length : 0;
        for (int ii = 0; ii < cnt2; ii++)
        {
            ICompilationUnit icu = (ICompilationUnit) units[ii];
            int cnt = countUnit(icu);
            // Example: one type with 1 field, 2 methods and an inner type with 1 method counts 1 +
            // 1 + 2 + (1 + 0 + 1) = 6, so the total becomes 7.
            logicalUnits += cnt;
        }
        
        logicalUnits++;
        setTotalWork(logicalUnits);
    }
    
    /**
     * synchronizes the types of each unit with the namespaces of its package.
     */
    public void run(IProgressMonitor monitor) 
        throws InvocationTargetException, InterruptedException 
    {
        setMonitor(monitor);
        beginTask2();
        
        HashMap map = new HashMap();    // unit path -> parent namespace
        SyncBase syncBase = new SyncBase();
        JavaModelLookup lookup = JavaModelLookup.getInstance();
        
        // unique holds only when exactly one unit is given and it declares exactly one type, which
        // is what makes classes [0] below safe to read.
        boolean unique = false;
        int numUnits = units != null ? units.length : 0;
        if (numUnits == 1)
        {
            try {
                IType[] types = lookup 
                        .getUnitTypes((ICompilationUnit)units [0]);
                unique = (types != null  ?  types.length  :  0) == 1;
            }
            catch (Throwable t) {
                Logger.logError(t);
            }
        }
        
        for (int ii = 0; ii < numUnits; ii++)
        {
            ICompilationUnit unit = (ICompilationUnit) units[ii];
            try {
                Vector classResults = new Vector();
                IType[] classes = 
                    lookup .getUnitTypes(unit);
                // The unit's parent is cast to IPackageFragment, and its name picks the model
                // package.
                IPackageFragment pack = (IPackageFragment)unit.getParent();
                Namespace2 parent = 
                    JdtSynchronizer.findPackageNode(pack.getElementName(), model);
                // A package with no model node yet is created through syncPackage with state 'C'.
                if (parent == null)
                {
                    parent = JdtSynchronizer.getInstance()
                        .syncPackage(pack, model, 'C', false, null);
                }
                String path = lookup.getUnitPath(unit);
                // The parent is remembered per unit path so results can be gathered after all
                // syncing; two units with the same path keep the later parent.
                map.put(path, parent);
                
                Namespace[] targets = collectOperations(parent, path);
                int cnt2 = targets != null ? targets.length : 0;
                // With at most one path match and a single type, the type is looked up directly;
                // an excluded hit is dropped without trying findUniqueType, and an accepted hit
                // replaces the targets.
                if (cnt2 <= 1 && unique)
                {
                    Namespace candidate = 
                        ElementResolver 
                            .findType(classes [0], model, unique);
                    if (candidate != null)
                    {
                        if (filter.isExcluded((ModelElement2)candidate))
                            candidate = null;
                    }
                    else
                        candidate = ElementResolver.findUniqueType(classes [0], model);
                    
                    if (candidate != null)
                    {
                        char state = candidate.getState();
                        // Only states '2', 'C' and 'o' are accepted; any other candidate is
                        // logged, and the path matches stay as targets.
                        if (state != '2' &&
                            state != 'C' &&
                            state != 'o')
                        {
                            Logger.logError(new RuntimeException(
                                "unhandled: " + 
                                candidate.getName() + 
                                ", state=" + 
                                ModelUtil.describeSyncState((ModelElement2)candidate) ));
                            candidate = null;
                        }
                        else
                        {
                            results.add(candidate);
                            targets = new Namespace[] { candidate };
                        }
                    }
                }
                
                TypeSync cspec = new TypeSync(parent);
                // The task itself is the sink, so TypeSync advances this task's progress.
                cspec.syncTypes(classes, targets, this, syncBase);
            }
            catch (Throwable t) {
                Logger.logError(t);
            }
        }
        syncBase.clearCaches();
        // Namespaces are collected again after the sync, so ones it created at the unit path are
        // included; the contains check keeps any from entering results twice.
        for (Iterator ii = map.entrySet().iterator(); ii.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) ii.next();
            String path = (String) entry.getKey();
            Namespace[] targets = collectOperations((Namespace2)entry.getValue(), path);
            int cnt2 = targets != null ? targets.length : 0;
            for (int kk = 0; kk < cnt2; kk++)
            {
                if (!results.contains(targets [kk]))
                    results.add(targets [kk]);
            }
        }
        
        DebugWindow.trace(model, "before => UML");
        
        // This is the one unit added in prepare beyond the type counts.
        work(1);    // final step complete
        
        finishTask();
    }

    /**
     * find all namespaces below the parent that belong to the unit path
     *
     * @param parent parent namespace
     * @param path java.lang.String
     * @return Namespace[]
     */
    private Namespace[] collectOperations(Namespace2 parent, String path) 
    {
        Vector vect = new Vector();

        // Both the namespace array and the children are searched, so a namespace present in both
        // appears twice in the result.
        Namespace[] markers = parent.getNamespaceArray();
        int cnt2 = markers != null ? markers.length : 0;
        for (int ii = 0; ii < cnt2; ii++)
        {
            Namespace enode = markers [ii];
            if (path.equals(enode.getPath()))
                vect.add(enode);
        }
        
        // additional search among the children
        ModelElement2[] children = parent.getChildren();
        int cnt = children != null ? children.length : 0;
        for (int ii = 0; ii < cnt; ii++)
        {
            if (children [ii] instanceof Namespace)
            {
                Namespace enode = (Namespace) children [ii];
                if (path.equals(enode.getPath()))
                    vect.add(enode);
            }
        }
        
        return (Namespace[]) vect.toArray(new Namespace[vect.size()]);
    }

}
