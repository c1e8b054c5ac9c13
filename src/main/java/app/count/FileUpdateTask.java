/*
 * Synchronizes a chosen set of Java files into the model tree rooted at target. start must run
 * first: it stores the inputs, commits each file's pending document edits so PSI reflects the
 * editor, and sets total work to the element count plus one. doWork then handles each file in
 * turn. It finds or creates the package namespace, collects the class nodes bound to that file and
 * may pin a single unique class match. It then hands the classes and nodes to ClassSynchronizer,
 * with this task as the progress sink. A final pass re-reads each file's bindings and appends any
 * missing nodes to results.
 */
package app.count;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiPackage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import app.base3.CompositeBuilder;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.ModelUtil;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.monitor.DebugWindow;
import app.lanrivel.ClassNode;
import app.psi.PsiModelSynchronizer;
import app.psi.PsiUtil;
import app.util.Logger;
import sync.apply.ClassSynchronizer;
import sync.apply.SyncBase;
import jaltator.ideaapi.IdeBridge;

public class FileUpdateTask extends ElementCounter
{
    private Vector results;
    private DefaultRoot target;
    private Object [] files;
    private Project project;
    private CompositeBuilder progress;

public void start(Vector results, Object [] files, DefaultRoot target, Project project, CompositeBuilder progress)
{
    this.results = results;
    this.target = target;
    this.files = files;
    this.project = project;
    this.progress = progress;

    PsiJavaFile file = null;
    PsiDocumentManager docMgr = PsiDocumentManager.getInstance(project);

    int count = 0;
    for (int i = 0, len = files != null ? files.length : 0; i< len; i++)
    {
        file = (PsiJavaFile) files[i];
        System.currentTimeMillis();
        docMgr.commitDocument(docMgr.getDocument(file));
        count += countFile(file);
    }
    // The extra unit is consumed by the final advance(1) in doWork.
    count++;
    setTotalWork(count);
}

@Override
public void doWork()
{
    HashMap nsMap = new HashMap();

    SyncBase base = new SyncBase();

    // single is true only when exactly one file is given and it holds exactly one top-level class.
    // Only then is a unique class match attempted below.
    boolean single = false;
    int len = files != null ? files.length : 0;
    if (len == 1)
    {
        try
        {
            PsiClass [] classes = ((PsiJavaFile) files[0]).getClasses();
            single = (classes != null ? classes.length : 0) == 1;
        }
        catch (Throwable ex)
        {
            Logger.error(ex);
        }
    }

    PsiModelSynchronizer synchronizer = PsiModelSynchronizer.getInstance();
    PsiUtil psiUtil = PsiUtil.getInstance();
    for (int i=0; i<len; i++)
    {
        PsiJavaFile file = (PsiJavaFile) files[i];
        try
        {
            Vector classVector = new Vector();
            Namespace2 ns1 = null;

            PsiClass [] classes = file.getClasses();

            String fileName;
            String packageName = file.getPackageName();
            // The literal "PACKAGE_NAME" is mapped to the empty name before the package lookup.
            if ("PACKAGE_NAME".equals(packageName))
            {
                packageName = "";
            }
            PsiPackage pp = IdeBridge.getInstance().findPackage2(project, packageName);
            // Reuses an existing package node with the same qualified name, or converts the
            // package into target with state 'C'.
            ns1 = PsiModelSynchronizer.findPackageNode(pp.getQualifiedName(), target);
            if (ns1 == null)
            {
                ns1 = synchronizer.convertPackage(pp, target, 'C', false, null);
            }
            fileName = psiUtil.getFilePath(file);

            // Keyed by file path, so the pass after base.finish() can collect each file's bindings
            // again.
            nsMap.put(fileName, ns1);
            // now, get the entries for the current file
            Namespace [] ca = collectBindings(ns1, fileName);

            // With at most one bound node and a single class, the code looks for a unique node
            // elsewhere in the model. It tries by class node first, dropping the match if the
            // builder marks it skipped, and by binding otherwise. An accepted match goes into
            // results and replaces ca, so ClassSynchronizer compares the class against that node.
            if ((ca != null ? ca.length : 0) <= 1  &&  single)
            {
                Namespace owner = synchronizer.findUniqueClassNode(classes[0], target, single);
                if (owner != null)
                {
                    if (progress.isSkipped((ModelElement2) owner))
                    {
                        owner = null;
                    }
                }
                else
                {
                    owner = synchronizer.findUniqueClassBinding(classes[0], target, project);
                }
                if (owner != null)
                {
                    char state = owner.getState();
                    // Only states '2', 'C' and 'o' are accepted. Any other state is logged and the
                    // match is discarded.
                    if ((state != '2'  &&  state != 'C'  &&  state != 'o'))
                    {
                        Logger.error(new RuntimeException("unhandled: "+ owner.getName() + ", state=" +ModelUtil.describeSyncState((ModelElement2) owner)));
                        owner = null;
                    }
                    if (owner != null)
                    {
                        results.add(owner);
                        ca = new Namespace [] {owner};
                    }
                }
            }
            // Any error for one file is logged, and the loop continues with the next file.
            new ClassSynchronizer(ns1).synchronizeClasses(classes, ca, this, base);
        }
        catch (Throwable ex)
        {
            Logger.error(ex);
        }
    }
    DebugWindow.trace(target, "check");
    // Completes the shared SyncBase once every file has been processed.
    base.finish();

    // Second pass: each file's bindings after synchronization are appended to results, skipping
    // nodes already present.
    for (Iterator i = nsMap.entrySet().iterator(); i.hasNext();)
    {
        Map.Entry entry = (Map.Entry) i.next();
        String name = (String) entry.getKey();
        Namespace [] namespaces = collectBindings((Namespace2) entry.getValue(), name);
        for (int j = 0, count = namespaces != null ? namespaces.length : 0; j< count; j++)
        {
            if (! results.contains(namespaces[j]))
            {
                results.add(namespaces[j]);
            }
        }
    }

    DebugWindow.trace(target, "before => UML");
    advance(1);
}

/**
 * Collects the ClassNode entries of ns whose base name equals the given name, from both the
 * namespace array and the children. Namespace-array entries are cast to ClassNode unconditionally,
 * while children are filtered by instanceof. The children are cleared before returning, so a
 * second call on the same ns reads only the namespace array.
 */
private Namespace [] collectBindings(Namespace2 ns, String fileOrPackageName)
{
    Vector vector = new Vector();

    Namespace [] nsArray = ns.getNamespaceArray();
    for (int i=0, count = nsArray != null ? nsArray.length : 0; i< count; i++)
    {
        ClassNode node = (ClassNode) nsArray[i];
        if (fileOrPackageName.equals(node.getBaseName()))
        {
            vector.add(node);
        }
    }
    ModelElement2 [] children = ns.getChildren();
    for (int i=0, count = children != null ? children.length : 0; i< count; i++)
    {
        if (children[i] instanceof ClassNode)
        {
            ClassNode node = (ClassNode) children[i];
            if (fileOrPackageName.equals(node.getBaseName()))
            {
                vector.add(node);
            }
        }
    }
    ns.clearChildren();
    return (Namespace []) vector.toArray(new Namespace[vector.size()]);
}



}
