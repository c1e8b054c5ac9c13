/*
 * Pairs the PSI classes of one container with the model nodes under it and synchronizes each pair,
 * skipping the detailed pass for classes whose text checksum has not changed. Static maps shared
 * by every instance record the binding between PSI classes and nodes in both directions, plus the
 * last checksum per PSI class. bind keeps these maps in step, isChanged reads and refreshes the
 * checksum, and clearCaches empties all three. An instance holds only the target container, where
 * class nodes are looked up and onto which each ClassWrapper is applied.
 */
package sync.apply;

import com.intellij.psi.PsiClass;

import java.util.HashMap;
import java.util.Vector;

import app.sync5.SyncCoordinator;
import app.count.ElementCounter;
import app.codegen7.CommentFormatter;
import app.codegen7.ModelLookup;
import app.model3.ModelContainer;
import app.model3.Namespace;
import app.psi.PsiUtil;
import app.util.Checksums;
import app.util.Logger;
import app.base3.Sink;
import app.sync.ClassWrapper;

public class ClassSynchronizer
{
    public ClassSynchronizer(ModelContainer targetPackage)
    {
        this.targetPackage = targetPackage;
    }

    /***
     * Synchronizes changes in definition of nodes and classes.
     *
     * @param classes PSI classes to be synchronized
     * @param nodes Set of existing nodes available to consume this data (convert if needed).
     * @param publisher Handler for displaying messages to the user
     * @param setup Coordinator that synchronizes each changed class, or null to synchronize directly
     */
    public void synchronizeClasses(PsiClass[] classes, Namespace[] nodes, Sink publisher, SyncCoordinator setup)
    {
        synchronizeClasses(classes, nodes, false, publisher, setup);
    }

    /**
     * simpleSync forces the detailed pass for every pair, even when no change is detected.
     */
    public void synchronizeClasses(PsiClass[] classes, Namespace[] nodes, boolean simpleSync, Sink publisher, SyncCoordinator setup)
    {
        // -1 stands for a null array; the loops below then run zero times.
        int nResults = ((nodes != null) ? nodes.length : -1);
        int nClasses = ((classes != null) ? classes.length : -1);

        Vector<ClassWrapper> results = new Vector<ClassWrapper>();

        // With exactly one class and one node, the two are paired without comparing names.
        if(nResults == 1 && nClasses == 1)
        {
            results.add(new ClassWrapper(classes[0], nodes[0]));
        }
        else if(nResults > 0 || nClasses > 0)
        {
            Vector<Namespace> ignoredResults = new Vector<Namespace>();
            Vector<ClassWrapper> ignoredClasses = new Vector<ClassWrapper>();
            for(int i=0; i<nResults; i++)
            {
                ignoredResults.add(nodes[i]);
            }
            for(int i=0; i<nClasses; i++)
            {
                PsiClass psiClass = classes[i];
                // The name lookup searches the target container, not the nodes array. A node found
                // there but absent from the array is simply not removed.
                Namespace classNode = ModelLookup.findChildBlockByName(psiClass.getName(), targetPackage);

                ClassWrapper cw = new ClassWrapper(psiClass, classNode);
                results.add(cw);

                if(classNode != null)
                {
                    ignoredResults.remove(classNode);
                }
                else
                {
                    ignoredClasses.add(cw);
                }
            }
            // A single unmatched class and a single unmatched node are taken as the same class
            // renamed. Example: classes A and B2 against nodes A and B pair B2 with B. With
            // classes A, B2 and C2 instead, node B gets a wrapper with no class, and B2 and C2
            // stay without nodes, so applyTo converts them.
            if(ignoredClasses.size() == 1 && ignoredResults.size() == 1)
            {
                ClassWrapper classNode = ignoredClasses.get(0);
                classNode.setModelNode(ignoredResults.get(0));
            }
            else
            {
                // Leftover nodes get a wrapper with a null class, appended in reverse order after
                // the class wrappers; applyTo sets their state to 'D'.
                for(int i=ignoredResults.size()-1; i>=0; i--)
                {
                    Namespace classNode = ignoredResults.get(i);
                    ClassWrapper cw = new ClassWrapper(null, classNode);
                    results.add(cw);
                }
            }
        }
        for(ClassWrapper classNode : results)
        {
            // check for changes and sync sub-nodes, if any

            PsiClass psiClass = classNode.getPsiClass();

            boolean changed_flag;
            PsiUtil service = PsiUtil.getInstance();

            // isChanged stores the fresh checksum as a side effect, so it is called once per
            // class. A null class always counts as changed.
            changed_flag = ClassSynchronizer.isChanged(psiClass);
            if(! changed_flag)
            {
                Namespace nsClass = classNode.getModelNode();
                if(nsClass != null)
                {
                    String s1 = CommentFormatter.qualifiedNameOf(nsClass);
                    // An unchanged text still counts as changed when the binary qualified name
                    // differs from the node's qualified name.
                    if(! service.getQualifiedBinaryName(psiClass).equals(s1))
                    {
                        changed_flag = true;
                    }
                }
                else
                {
                    changed_flag = true;    // no model node yet
                }
            }

            if(changed_flag || simpleSync)
            {
                Namespace nsClass = classNode.getModelNode();
                if(nsClass != null && psiClass != null)
                {
                    // On a rename, the node's binding to its former PSI class is dropped before
                    // the pass, together with that class's reverse entry and checksum.
                    if(psiClass.getName() != null && !psiClass.getName().equals(nsClass.getName()))
                    {
                        // rename
                        bind(null, nsClass);
                    }
                }

                // With a coordinator, both the pass and the binding are left to it. Otherwise the
                // wrapper is applied here and bound straight after.
                if(setup != null)
                {
                    setup.synchronize(classNode, targetPackage, publisher);
                }
                else
                {
                    if(publisher != null && psiClass != null)
                    {
                        String message = "Synchronize class: " + service.getQualifiedBinaryName(psiClass);
                        publisher.report(message);
                    }

                    // fields, methods and inner classes
                    classNode.applyTo(targetPackage, publisher, null);
                    ClassSynchronizer.bind(psiClass, classNode.getModelNode());
                }
            }
            else
            {
                if(publisher != null && psiClass != null)
                {
                    String message = "Synchronize class: " + service.getQualifiedBinaryName(psiClass);
                    publisher.report(message);
                    // A skipped class still advances the monitor by its element count, keeping the
                    // progress total the same as with a full pass.
                    publisher.advance(ElementCounter.countClass(psiClass));
                }
                ClassSynchronizer.bind(psiClass, classNode.getModelNode());
            }
        }
    }

    /**
     * Binds psiClass and classNode in both maps. If the node was bound to a different PSI class,
     * that class's entries and checksum are dropped first, so each node maps to at most one class.
     * A null class with a node leaves the node unbound. A class with a null node removes the
     * node-to-class entry of the node that class was bound to.
     */
    public static void bind(PsiClass psiClass, final Namespace classNode)
    {
        if(classNode != null)
        {
            PsiClass boundPsiClass = (PsiClass) sourceToClass.get(classNode);
            if (boundPsiClass != null && !boundPsiClass.equals(psiClass)) {
                sourceToClass.remove(classNode);   // the old class has been deleted !
                classToSource.remove(boundPsiClass);
                classHashes.remove(boundPsiClass);
            }
        }
        if(psiClass != null)
        {
            if(classNode != null)
            {
                classToSource.put(psiClass, classNode);
                sourceToClass.put(classNode, psiClass);
            }
            else
            {
                Namespace oldClass = (Namespace) classToSource.get(psiClass);
                sourceToClass.remove(oldClass);
            }
        }
        else if(classNode != null)
        {
            PsiClass oldClass = (PsiClass) sourceToClass.get(classNode);
            classToSource.remove(oldClass);
            classHashes.remove(oldClass);
        }
    }

    public static boolean isTracked(PsiClass psiClass)
    {
        return (classHashes.containsKey(psiClass));
    }

    /**
     * Returns true for a null class, a class with no stored checksum, a changed checksum, or a
     * checksum that could not be computed. In the last case any stored checksum is removed, so the
     * next call returns true as well.
     */
    public static boolean isChanged(PsiClass psiClass)
    {
        if (psiClass == null)
            return true;

        String timeStamp1 = (String) classHashes.get(psiClass);
        String timeStamp2 = null;
        boolean equal = false;
        try {
            // get the hash-code of class (for change tracking)
            String text = PsiUtil.getInstance().getFileText(psiClass);
            timeStamp2 = Checksums.compute(text);
        }
        catch (Throwable te)
        {
            Logger.error(te);
        }
        if (timeStamp2 != null) {
            // store the new hash-code when it differs from the old one
            equal = timeStamp2.equals(timeStamp1);
            if (! equal) {
                classHashes.put(psiClass, timeStamp2);
            }
        }
        else if (timeStamp1 != null) {
            classHashes.remove(psiClass);
        }
        return (! equal);
    }

    /**
     * Empties all three maps, after which every class counts as changed at its next check.
     */
    public static void clearCaches() {
        classHashes.clear();
        sourceToClass.clear();
        classToSource.clear();
    }

    private static HashMap classToSource = new HashMap(); // PSI class => class node
    private static HashMap sourceToClass = new HashMap(); // class node => PSI class

    private static HashMap classHashes = new HashMap(); // PSI class => hash-code
    private ModelContainer targetPackage;
}
