/*
 * Pairs a PackageNode, the source side, with the model namespace matched to it, and reconciles the
 * two in sync. With no source, the element is deleted. With no element, one is created from the
 * source. When both exist, a ParameterNode's names, placement and virtual files are updated, and
 * the contained classes are passed to ClassSynchronizer. State 'o' is promoted to '2' first, and a
 * changed node gets 'U'.
 */
package app.sync;

import com.intellij.psi.PsiClass;

import app.base3.Sink;
import app.codegen7.ModelLookup;
import app.diff.SyncElement;
import app.teldato.PackageNode;
import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.Namespace2;
import v.signature.NameSplitter;
import app.psi.PsiModelSynchronizer;
import app.util.Logger;
import sync.apply.ClassSynchronizer;
import sync.apply.SyncBase;
import app.lanrivel.ParameterNode;

public class ClassSyncer extends SyncElement
{
    private PackageNode classInfo;
    private Namespace2 element;

public ClassSyncer(PackageNode classInfo, Namespace2 element)
{
    this.classInfo = classInfo;
    this.element = element;
}

public void setClassInfo(PackageNode classInfo)
{
    this.classInfo = classInfo;
}

public PackageNode getClassInfo()
{
    return  classInfo;
}

public void setElement(Namespace2 element)
{
    this.element = element;
}

/** The namespace the package node is matched to, as the other syncers name it. */
public void setTarget(Namespace2 target)
{
    setElement(target);
}

public Namespace2 getElement()
{
    return this.element;
}

public void sync(DefaultRoot root, Sink sink, SyncBase base)
{
    // Promotes 'o' to '2' before reconciling, so later steps see the node as in sync.
    if (element != null  &&  element.getState() == 'o')
    {
        element.setState('2');
    }
    // With no source, the element is detached and marked 'D'. element must be non-null on this
    // path.
    if (classInfo == null)
    {
        element.updateSignature();
        element.detachFromParent();
        element.setState('D');
    }
    else if (element == null)
    {
        try
        {
            // Conversion errors are logged, and element stays null.
            element = PsiModelSynchronizer.getInstance().convertModuleClass(classInfo, root, 'C', true, sink, base);
        }
        catch (Throwable ex)
        {
            Logger.error(ex);
        }
    }
    else
    {
        // Only ParameterNode elements get their names and parent path adjusted. Other Namespace2
        // types go straight to class synchronization.
        if (element instanceof ParameterNode)
        {
            syncClassFields((ParameterNode) element, classInfo, root);
            element.updateSignature();
        }

        if (sink != null)
        {
            // One progress unit per matched element, counted before its classes are synchronized.
            sink.advance(1);
        }

        PsiClass [] classArray = classInfo.getClasses();
        Namespace [] nsArray = element.getNamespaceArray();
        new ClassSynchronizer(element).synchronizeClasses(classArray, nsArray, sink, base);
    }
}

/** Binds the namespace the matcher found for the package node. */
@Override
public void assign(Namespace2 item)
{
    setElement(item);
}

/** The package's full name, as the matcher compares it. */
@Override
public String getFullName()
{
    return getName();
}

/**
 * Returns null when no PackageNode is set. getFullName relies on this value.
 */
public String getName()
{
    String result = null;

    PackageNode info = getClassInfo();
    if (info != null)
    {
        result = info.getName();
    }
    return result;
}

/**
 * Copies names from info onto node, moves node under a new parent path when the path segments
 * differ, and copies the base name and virtual files.
 */
private static void syncClassFields(ParameterNode node, PackageNode info, DefaultRoot root)
{
    String oldQName = node.getQualifiedName();
    String newQName = info.getName();
    boolean changed = false;

    // Here oldName is the simple name derived from info and newName is the node's current name. On
    // any null-aware difference, the node takes the value from info.
    String oldName = getSimpleName(info.getName());
    String newName = node.getName();
    if ((oldName == null  &&  newName != null)  ||  (oldName != null  &&  newName == null)  ||  (oldName != null  &&  (! (oldName.equals(newName)))))
    {
        changed = true;
        node.setName(oldName);
    }

    if ((newQName == null  &&  oldQName != null)  ||  (newQName != null  &&  oldQName == null)  ||  (newQName != null  &&  (! (newQName.equals(oldQName)))))
    {
        changed = true;
        node.setQualifiedName(newQName);
    }

    // if namespace structure is changed -> adjust the class node to its new parent
    boolean separate = false;
    // oldNames splits the qualified name from info, and newNames splits the node's previous one.
    // The paths differ when the segment counts differ or any segment but the last differs. For
    // example, [a,b,C] against [a,x,C] differs at index 1, while [a,b,C] against [a,b,D] does not.
    String [] oldNames = NameSplitter.getInstance().splitNames(newQName);
    int oldLen = oldNames != null ? oldNames.length : 0;
    String [] newNames = NameSplitter.getInstance().splitNames(oldQName);
    int newLen = newNames != null ? newNames.length : 0;

    if (newLen != oldLen)
    {
        separate = true;
    }
    else
    {
        for (int i=0; (! separate)  &&  i < newLen - 1; i++)
        {
            separate = ! newNames[i].equals(oldNames[i]);
        }
    }
    if (separate)
    {
        // Walks from root along all but the last segment, creating any missing namespace in state
        // 'C'. node is then reattached under the final namespace.
        Namespace2 parent = root;
        oldLen = oldNames != null ? oldNames.length : 0;
        for (int i = 0; i < oldLen - 1; i++)
        {
            Namespace2 child = ModelLookup.findChildNodeByName(oldNames[i], parent);
            if (child == null)
            {
                child = parent.getOwner().createChild();
                child.setName(oldNames[i]);
                parent.addChildNode(child);
                child.setState('C');
                child.updateSignature();
                child.updateQualifiedName();
                child.setCodeSignature(child.getCodeSignature());
            }
            parent = child;
        }
        node.detach(false);
        parent.addChildNode(node);
    }

    // The node's base name follows info's package name, using the same null-aware comparison.
    String oldPackageName = node.getBaseName();
    String newPackageName = info.getPackageName();
    if ((newPackageName == null  &&  oldPackageName != null)  ||  (newPackageName != null  &&  (oldPackageName == null))  ||  (newPackageName != null  &&  (! (newPackageName.equals(oldPackageName)))))
    {
        changed = true;
        node.setBaseName(newPackageName);
    }

    // Virtual files are copied on every call and never affect changed.
    node.setVirtualFiles(info.getVirtualFiles());
    if (changed)
    {
        node.setState('U');
    }
}

}
