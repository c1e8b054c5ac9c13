/*
 * Synchronizes selected packages and their sub-packages into the model rooted at target. start
 * filters the selection through PsiUtil.excludeElements and turns each sub-package name into a
 * PackageNode group kept in units. It sets total work to the summed group counts plus one. doWork
 * resets the session model and matches each group to a namespace, gathering that namespace's nodes
 * into results. It then runs PackageSynchronizer over all groups against results.
 */
package app.count;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPackage;

import java.util.Iterator;
import java.util.Vector;

import app.base3.CompositeBuilder;
import app.core.IdeSession;
import app.teldato.PackageNode;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace2;
import app.psi.PsiModelSynchronizer;
import app.psi.PsiUtil;
import app.util.Logger;
import sync.apply.PackageSynchronizer;
import sync.apply.SyncBase;
import app.model3.ModelUtil;

public class PackageUpdateTask extends ElementCounter
{
    private Vector results;
    private DefaultRoot target;
    private Vector units = new Vector();
    private CompositeBuilder progress;
    private Project project;

public void start(Vector results, Object [] objects, DefaultRoot target, Project project, CompositeBuilder progress)
{
    this.results = results;
    this.target = target;
    this.progress = progress;
    this.project = project;

    PsiUtil psiUtil = PsiUtil.getInstance();

    PackageNode group = null;
    String [] packageNames = null;

    Vector temp = new Vector();
    // objects must not be null. Every element must be a PsiElement, and every element left after
    // exclusion must be a PsiPackage, because of the casts below.
    int len = objects.length;
    for (int i = 0; i< len; i++)
    {
        temp.add(objects[i]);
    }
    PsiElement [] pe = psiUtil.excludeElements((PsiElement []) temp.toArray(new PsiElement[len]));

    int count = 0;
    for (int i = 0; i< pe.length; i++)
    {
        packageNames = psiUtil.getSubPackageNames((PsiPackage) pe[i], project);
        for (int j = 0; j< packageNames.length; j++)
        {
            group = psiUtil.findPackageGroup(packageNames[j], project);
            units.add(group);
            // Each sub-package group is counted separately, so the total sums countPackages over
            // all groups.
            count += countPackages(group);
        }
    }
    count++;
    setTotalWork(count);
}

@Override
public void doWork()
{
    IdeSession.getInstance().getModel().reset();
    setMessage("Prepare update ...");

    Namespace2 ns1 = null;

    PsiModelSynchronizer synchronizer = PsiModelSynchronizer.getInstance();

    SyncBase base = new SyncBase();

    // onlyFolder is true when exactly one group is updated, and it is passed to the first lookup.
    boolean onlyFolder = units.size() == 1;

    for (Iterator i = units.iterator(); i.hasNext();)
    {
        PackageNode group = (PackageNode) i.next();
        ns1 = synchronizer.findPackageNodeIfUnique(group.getFirstPackage(), target, project, onlyFolder);
        // A root match is kept as is. Otherwise a skipped match is dropped, and a missing match
        // falls back to findUniquePackageNode.
        if (! (ns1 instanceof DefaultRoot))
        {
            if (ns1 != null)
            {
                if (progress.isSkipped((ModelElement2) ns1))
                {
                    ns1 = null;
                }
            }
            else
            {
                ns1 = synchronizer.findUniquePackageNode(group.getFirstPackage(), target, project);
            }
        }

        if (ns1 == null)
        {
            // Last fallback. ns1 is read without a null check afterwards, so this lookup has to
            // yield a node.
            ns1 = (Namespace2) synchronizer.findElementNode(group.getFirstPackage(), target, true);
        }
        char state = ns1.getState();
        // Only states '2', 'C' and 'o' contribute nodes to results. Other states are logged, but
        // the group is still passed to PackageSynchronizer below.
        if ((state != '2'  &&  state != 'C'  &&  state != 'o'))
        {
            Logger.error(new RuntimeException("unhandled: " + group.getName() + ", state=" + ModelUtil.syncStateName(state)));
            ns1 = null;
        }
        if (ns1 != null)
        {
            PsiModelSynchronizer.collectNodes(ns1, results);
        }
    }

    PackageNode [] pga = (PackageNode []) units.toArray(new PackageNode [units.size()]);
    // results must hold only Namespace2 instances here, including any the caller added earlier, or
    // toArray fails.
    Namespace2 [] fns = (Namespace2 []) results.toArray(new Namespace2[results.size()]);
    new PackageSynchronizer(target).synchronizePackages(pga, fns, this, base);

    base.finish();
    // Consumes the unit reserved by count++ in start.
    advance(1);
}

}
