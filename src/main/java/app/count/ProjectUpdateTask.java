/*
 * Synchronizes every package of the project into the model rooted at target. start runs
 * countProjectPackages inside a read action through ComputeCount. That pass also fills packageMap,
 * grouping packages by qualified name, so doWork depends on start having run. Total work is that
 * count plus three, one unit for each advance(1) in doWork. doWork resets the session model, sets
 * the root state to '2', collects all nodes under the root and passes the groups and nodes to
 * PackageSynchronizer.
 */
package app.count;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiPackage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import app.base3.CompositeBuilder;
import app.core.IdeSession;
import app.teldato.PackageNode;
import app.model3.DefaultRoot;
import app.model3.Namespace2;
import app.monitor.DebugWindow;
import app.codegen7.ModelLookup;
import app.psi.PsiUtil;
import app.util.Logger;
import sync.apply.PackageSynchronizer;
import sync.apply.SyncBase;

public class ProjectUpdateTask extends ElementCounter
{
    /**
     * Package-private so ComputeCount can pass it back into countProjectPackages.
     */
    Project project;
    private DefaultRoot target;
    private CompositeBuilder progress;
    /**
     * Maps a qualified package name to its PackageNode group. It is filled during start and read
     * in doWork.
     */
    private HashMap packageMap = new HashMap();

public void start(Project project, DefaultRoot target, CompositeBuilder progress)
{
    this.project = project;
    this.target = target;
    this.progress = progress;

    int count = 3
                +  ((Integer) ApplicationManager.getApplication().runReadAction(new ComputeCount(this))).intValue();
    setTotalWork(count);
}

int countProjectPackages(Project project)
{
    int count = 0;
    try
    {
        PsiPackage [] packages = PsiUtil.getInstance().getAllPackages(project);
        for (int i=0, len = packages != null ? packages.length : 0; i< len; i++)
        {
            // Only packages that accepts rejects are grouped. Packages sharing a qualified name go
            // into one PackageNode.
            if (! PsiUtil.getInstance().accepts(packages[i].getQualifiedName()))
            {
                String name = packages[i].getQualifiedName();
                PackageNode group = (PackageNode) packageMap.get(name);
                if (group == null)
                {
                    group = new PackageNode(name);
                    packageMap.put(name, group);
                }
                group.addPackage(packages[i]);
            }
        }
    }
    catch (Throwable ex)
    {
        Logger.error(ex);
    }
    // Counting runs outside the try, so groups built before a failure are still counted.
    for (Iterator i = packageMap.entrySet().iterator(); i.hasNext();)
    {
        Map.Entry entry = (Map.Entry) i.next();
        count += countPackages((PackageNode) entry.getValue());
    }
    return count;
}


@Override
public void doWork()
{
    IdeSession.getInstance().getModel().reset();

    // prepare update
    this.setMessage("Prepare update ...");
    PackageNode [] arrayPkg = null;
    try
    {
        arrayPkg = new PackageNode [packageMap.size()];
        packageMap.values().toArray(arrayPkg);
    }
    catch (Throwable ex)
    {
        Logger.error(ex);
    }

    advance(1);

    // add all to results
    target.setState('2');
    Namespace2 [] fileNsArray = null;
    Vector temp = new Vector();
    // Every existing node under the root becomes a candidate for matching against the groups.
    ModelLookup.collectNodes(target, temp);
    fileNsArray = (Namespace2 []) temp.toArray(new Namespace2[temp.size()]);
    advance(1);

    // update list
    SyncBase base = new SyncBase();
    // Groups and existing nodes are reconciled in one call, with this task as the progress sink.
    new PackageSynchronizer(target).synchronizePackages(arrayPkg, fileNsArray, this, base);
    base.finish();

    DebugWindow.trace(target, "before => UML");
    advance(1);
}

}
