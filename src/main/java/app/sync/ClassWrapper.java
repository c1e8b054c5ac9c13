/*
 * Pairs a PSI class with its model node, either of which may be null, and applies the PSI side to
 * the model. applyTo picks one of three outcomes. A missing PSI class sets state 'D' on the node.
 * A missing node has the class converted into a new one. A present pair has its properties copied
 * over, and then FieldSynchronizer, MethodSynchronizer and ClassSynchronizer take the fields,
 * methods and inner classes, in that order. Inner classes come back through ClassSynchronizer,
 * which builds a new ClassWrapper for each, so the walk recurses down the nesting.
 */
package app.sync;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiJavaCodeReferenceElement;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.javadoc.PsiDocComment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import sync.apply.ClassSynchronizer;
import sync.apply.FieldSynchronizer;
import sync.apply.MethodSynchronizer;
import app.sync5.SyncCoordinator;
import app.flags.BitFlags;
import jaltator.ideaapi.IdeBridge;
import app.codegen7.ModelLookup;
import app.diff.SyncItem;
import app.model3.DataTypeSynch;
import app.model3.DefaultRoot;
import app.model3.ModelContainer;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.SyncableField;
import app.model3.CodeMethod;
import app.lanrivel.ClassElement;
import app.lanrivel.ClassNode;
import app.lanrivel.MethodElement;
import app.psi.PsiModelSynchronizer;
import app.psi.PsiUtil;
import app.util.Logger;
import app.base3.Sink;

/**
 * Implements SyncItem, so ClassSynchronizer can hand the wrapper to SyncCoordinator.synchronize as
 * an item. Either side may be null at construction, and the model side can be re-paired later
 * through setModelNode.
 */
public class ClassWrapper implements SyncItem
{
    public ClassWrapper(PsiClass psiClass, Namespace classNode)
    {
        setPsiClass(psiClass);
        setModelNode(classNode);
    }

    public PsiClass getPsiClass()
    {
        return psiClass;
    }

    public void setPsiClass(PsiClass psiClass)
    {
        this.psiClass = psiClass;
    }

    public Namespace getModelNode() {
        return classNode;
    }

    public void setModelNode(Namespace classNode) {
        this.classNode = classNode;
    }

    // brings the model node in line with the PSI class
    public void applyTo(ModelContainer container, Sink monitor, SyncCoordinator setup)
    {
        // A node in state 'o' is moved to '2' before any branch runs, including the branch that
        // then sets 'D'.
        if(classNode != null && classNode.getState() == 'o')
        {
            classNode.setState('2');
        }

        // Exactly one branch runs. The first one uses classNode without a null check;
        // ClassSynchronizer only builds a wrapper with a null class when it has a node for it.
        if(psiClass == null)
        {
            // class does not exist
            classNode.updateSignature();
            classNode.mode();
            classNode.setState('D');
        }
        else if(classNode == null)
        {
            // class is new...add to model
            try
            {
                // If conversion throws, the error is logged and classNode stays null, so the
                // wrapper still reports no model node afterwards.
                PsiModelSynchronizer mediator = PsiModelSynchronizer.getInstance();
                classNode = mediator.convertClass(psiClass, container, 'C', true, monitor);

            } catch (Throwable e)
            {
                Logger.error(e);
            }
        }
        else
        {
            // The cast assumes that a node with a PSI counterpart is a ClassNode, whose setters
            // applyClassProperties needs.
            ClassNode naValue = (ClassNode) classNode;

            applyClassProperties(naValue, psiClass);
            // This runs after applyClassProperties has written the new name, flags and supertypes
            // onto the node.
            classNode.updateSignature();
            if(monitor != null)
            {
                // One step of progress for the class itself; each member wrapper advances the
                // monitor separately.
                monitor.advance(1);
            }

            // fields

            PsiField[] fields = null;
            // A failure to read the fields is logged and leaves fields null. FieldSynchronizer
            // counts that as zero fields, so every existing field node then gets a wrapper with no
            // PSI field.
            try
            {
                fields = psiClass.getFields();
            }
            catch (Throwable e)
            {
                Logger.error(e);
            }

            // Existing field nodes; any that the name lookup in FieldSynchronizer does not claim
            // end up as unmatched items.
            SyncableField[] fieldItems = classNode.getLinkArray();

            FieldSynchronizer fieldSynch = new FieldSynchronizer(classNode);
            fieldSynch.synchronizeFields(fields, fieldItems, monitor);


            // methods

            PsiMethod[] methods = null;
            try
            {
                methods = psiClass.getMethods();
            }
            catch (Throwable e)
            {
                Logger.error(e);
            }

            // Methods run after fields, against the same class node, and are paired on name,
            // parameter types and constructor flag together.
            CodeMethod[] items = classNode.getPropertyArray();

            MethodSynchronizer mSynch = new MethodSynchronizer(classNode);
            mSynch.synchronizeMethods(methods, items, monitor);

            // inner classes

            PsiClass[] classes = null;
            try
            {
                // A failure here leaves classes null, which ClassSynchronizer counts as -1. Its
                // loops then skip the classes, and every existing inner node gets a wrapper with
                // no class.
                classes = psiClass.getInnerClasses();
            }
            catch (Throwable e)
            {
                Logger.error(e);
            }

            Namespace[] nodes = classNode.getNamespaceArray();

            // The class node is the target container for inner classes, and the coordinator is
            // passed down so nested classes take the same route as outer ones.
            ClassSynchronizer sync = new ClassSynchronizer(classNode);
            sync.synchronizeClasses(classes, nodes, monitor, setup);
        }
    }

    /**
     * Copies flags, names, doc comment, supertypes, file path and virtual file from the PSI class
     * onto the node. It sets state 'U' if any of them changed in a way the code counts. The flag
     * section and both supertype sections each have their own try, so a failure in one is logged
     * and the later sections still run.
     */
    private static void applyClassProperties(ClassNode naValue, PsiClass psiClass)
    {
        PsiUtil service = PsiUtil.getInstance();

        boolean changed_flag = false;
        try
        {
            PsiModifierList psiExtras = psiClass.getModifierList();

            int flags = service.getModifierFlags(psiExtras);

            // 0x200 is ORed in only for interfaces, so a class that becomes an interface, or stops
            // being one, yields flags that differ from the stored ones.
            if(psiClass.isInterface())
            {
                flags |= 0x200;
            }

            int flags2 = naValue.getFlags();
            // The new flags are stored on any difference, but only a difference inside
            // ACTIVE_FLAGS sets changed_flag. Flags that differ only outside that mask are written
            // without marking the node.
            if(flags2 != flags)
            {
                naValue.setFlags(flags);

                // only changes to these bits are significant
                changed_flag = ! BitFlags.matchesFlags(flags, flags2, BitFlags.ACTIVE_FLAGS);
            }
        }
        catch(Throwable te)
        {
            Logger.error(te);
        }

        String extraValue = naValue.getName();
        String elementValue = psiClass.getName();

        // Null-safe inequality: true when exactly one side is null, or when both are set and
        // differ. Two nulls count as equal.
        if((extraValue == null && elementValue != null) ||
                (extraValue != null &&  elementValue == null) ||
                (extraValue != null && !extraValue.equals(elementValue)))
        {
            naValue.setName(elementValue);
            changed_flag = true;
        }

        extraValue = naValue.getQualifiedName();
        elementValue = service.getQualifiedBinaryName(psiClass);

        // On a changed binary qualified name, the node is re-parented from the PSI class's current
        // location before the name is stored. If no parent is found moveClassToParent only warns,
        // and the name is updated either way.
        if((extraValue == null && elementValue != null) ||
                (extraValue != null &&  elementValue == null) ||
                (extraValue != null && !extraValue.equals(elementValue)))
        {
            moveClassToParent(naValue, psiClass);

            naValue.setQualifiedName(elementValue);
            changed_flag = true;
        }

        extraValue = naValue.getDocComment();
        PsiDocComment docComment = psiClass.getDocComment();
        elementValue = PsiUtil.getInstance().getDocCommentText(docComment);

        if((extraValue != null && elementValue == null) ||
                (extraValue == null && elementValue != null) ||
                (extraValue != null && !extraValue.equals(elementValue)))
        {
            naValue.setDocComment(elementValue);
            changed_flag = true;
        }

        try
        {
            // Diffs the extends references against the node's operation array by name. The cache
            // starts with every existing entry keyed by getUmlName. Each reference whose text is
            // found is removed from the cache and kept, and each one not found becomes a new
            // ClassElement added with addImport. Whatever remains in the cache is then removed
            // with removeImport. Example: stored Base and Old against a class extending Base leave
            // Old in the cache, so Old is removed and nothing is added. Entries sharing a name
            // collapse to one cache key.
            HashMap cache = new HashMap();

            NamespaceSynch[] extraTypes = naValue.getOperationArray();

            int len = (extraTypes == null) ? 0 : extraTypes.length;
            for(int ii=0; ii<len; ii++)
            {
                NamespaceSynch extraType = extraTypes[ii];
                String fullName = extraType.getUmlName();
                cache.put(fullName, extraType);
            }

            PsiJavaCodeReferenceElement[] elements_sc1 = PsiUtil.getInstance().getExtendsReferences(psiClass);

            int len_sc1 = (elements_sc1 == null) ? 0 : elements_sc1.length;

            for(int kk = 0; kk < len_sc1; kk++)
            {
                PsiJavaCodeReferenceElement element_sc1 = elements_sc1[kk];
                String fullName_sc1 = element_sc1.getText();

                if(cache.containsKey(fullName_sc1))
                {
                    cache.remove(fullName_sc1);
                }
                else
                {
                    // A reference whose text is null is neither matched nor added.
                    if(fullName_sc1 != null)
                    {
                        ClassElement element_sc2 = (ClassElement) naValue.getFactory().createTypeElement();
                        element_sc2.setNames(fullName_sc1, element_sc1.getQualifiedName());
                        naValue.addImport(element_sc2);

                        changed_flag = true;
                    }
                }
            }
            // Any leftover entry counts as a change, however many are removed.
            if(cache.size() > 0)
            {
                Iterator entries_sc1 = cache.entrySet().iterator();

                while(entries_sc1.hasNext())
                {
                    Map.Entry entry = (Map.Entry) entries_sc1.next();

                    NamespaceSynch extraType = (NamespaceSynch) entry.getValue();
                    naValue.removeImport(extraType);
                }
                changed_flag = true;
            }
        }
        catch(Throwable te)
        {
            Logger.error(te);
        }
        try
        {
            // The same diff for the implements references, which are held as static imports on the
            // node and created as MethodElement attributes.
            HashMap cache = new HashMap();

            DataTypeSynch[] items = naValue.getStaticImports();

            int len = (items == null) ? 0 : items.length;
            for(int ii=0; ii<len; ii++)
            {
                DataTypeSynch item = items[ii];
                String fullName = item.getUmlName();
                cache.put(fullName, item);
            }

            PsiJavaCodeReferenceElement[] units_sc1 = PsiUtil.getInstance().getImplementsReferences(psiClass);

            int len_sc1 = (units_sc1 == null) ? 0 : units_sc1.length;

            for(int kk = 0; kk < len_sc1; kk++)
            {
                PsiJavaCodeReferenceElement unit_sc1 = units_sc1[kk];
                String fullName_sc1 = unit_sc1.getText();

                if(cache.containsKey(fullName_sc1))
                {
                    cache.remove(fullName_sc1);
                }
                else
                {
                    if(fullName_sc1 != null)
                    {
                        MethodElement item_sc2 = (MethodElement) naValue.getFactory().createAttribute();
                        item_sc2.setNames(fullName_sc1, unit_sc1.getQualifiedName());
                        naValue.addStaticImport(item_sc2);

                        changed_flag = true;
                        Logger.debug("B> " + changed_flag);
                    }
                }
            }
            if(cache.size() > 0)
            {
                Iterator entries_sc1 = cache.entrySet().iterator();

                while(entries_sc1.hasNext())
                {
                    Map.Entry entry = (Map.Entry) entries_sc1.next();

                    DataTypeSynch item = (DataTypeSynch) entry.getValue();
                    naValue.removeStaticImport(item);
                }
                changed_flag = true;
                Logger.debug("A> " + changed_flag);
            }
        }
        catch(Throwable te)
        {
            Logger.error(te);
        }

        // The file path uses the same null-safe comparison as the names above.
        extraValue = naValue.getFilePath();
        elementValue = service.getFilePath(psiClass);

        if((extraValue == null && elementValue != null) ||
                (extraValue != null && elementValue == null) ||
                (extraValue != null && !extraValue.equals(elementValue)))
        {
            naValue.setFilePath(elementValue);
            changed_flag = true;
        }

        // The virtual file is reassigned on every call and never marks the node as changed.
        naValue.setVirtualFile(service.getVirtualFile2(psiClass));

        // 'U' is set only here, after all sections have run. A node with no counted change keeps
        // its state, including the '2' that applyTo may have set.
        if(changed_flag)
        {
            naValue.setState('U');
        }
    }

    /**
     * Finds the model container that matches the PSI class's current package and enclosing
     * classes, and moves the node under it. The PSI parents are walked upward, pushing each
     * enclosing class and, at the Java file, the package of the file's directory. Popping then
     * resolves them top-down. For Inner nested in Outer in package a.b, the stack holds Outer then
     * a.b. So a.b is looked up under the root first, then Outer inside it, and Outer's node
     * becomes the new parent.
     */
    private static void moveClassToParent(ClassNode naValue, PsiClass psiClass)
    {
        DefaultRoot rootPackage = ModelLookup.findRootPackage((ModelElement2) naValue);

        // walk up to the package, then resolve the new parent node top-down
        ModelContainer iisParentPackage = null;
        try
        {
            Stack browseStack = new Stack();

            PsiElement psiPackage = psiClass.getParent();

            // Elements that are neither classes nor files are passed over. The walk ends once the
            // file's package is pushed or a null parent is reached.
            while(true)
            {
                if(psiPackage == null)
                {
                    break;
                }
                if(psiPackage instanceof PsiClass)
                {
                    browseStack.push(psiPackage);
                    psiPackage = psiPackage.getParent();
                }
                else if(psiPackage instanceof PsiJavaFile)
                {
                    PsiJavaFile psiFile = (PsiJavaFile) psiPackage;
                    PsiDirectory psiDirectory = psiFile.getParent();

                    psiPackage = IdeBridge.getInstance().getPackage2(psiDirectory);

                    browseStack.push(psiPackage);
                    // Setting null ends the loop at the next check, so nothing above the file is
                    // visited.
                    psiPackage = null;
                }
                else
                {
                    psiPackage = psiPackage.getParent();
                }
            }
            // Pops the package first, then the enclosing classes from outermost to innermost, each
            // looked up inside the container found by the step before. A popped element that is
            // neither a package nor a class leaves the current container as it was.
            while(! browseStack.empty())
            {
                PsiElement psiPackageChild = (PsiElement) browseStack.pop();

                if(psiPackageChild instanceof PsiPackage)
                {
                    PsiPackage pObj = (PsiPackage) psiPackageChild;
                    String mPackageQualifiedName = pObj.getQualifiedName();

                    iisParentPackage = ModelLookup.findPackageNode(mPackageQualifiedName, rootPackage);
                }
                else if(psiPackageChild instanceof PsiClass)
                {
                    PsiClass funObj = (PsiClass) psiPackageChild;
                    String funname = funObj.getName();

                    iisParentPackage = ModelLookup.findChildBlockByName(funname, iisParentPackage);
                }
            }

        }
        catch (Throwable e)
        {
            Logger.error(e);
        }

        // If no parent was resolved, or the walk threw, the node stays where it was and only a
        // warning is logged.
        if(iisParentPackage != null)
        {
            naValue.setEnabled(false);
            iisParentPackage.addNode(naValue);
        }
        else
        {
            Logger.warn("unable to move the class..." +
                "coz can't find the parent of " + naValue.getQualifiedName());
        }
    }

    /**
     * True when the wrapper has a model node, including one created by applyTo.
     */
    public boolean isLocal()
    {
        return classNode != null;
    }

    /**
     * True when the wrapper has a PSI class.
     */
    public boolean isRemote()
    {
        return psiClass != null;
    }

    /**
     * Null when there is no PSI class. This uses getQualifiedName, not the binary name used for
     * the comparisons elsewhere.
     */
    public String getClassName()
    {
        String className = null;
        if(psiClass != null)
        {
            className = psiClass.getQualifiedName();
        }
        return className;
    }

    /**
     * Updates the binding caches for this PSI class and its model node.
     */
    public void release()
    {
        ClassSynchronizer.bind(psiClass, classNode);
    }

    /**
     * PSI side of the pair; null when the class is absent from the code.
     */
    private PsiClass psiClass;
    /**
     * Model side of the pair; null until applyTo converts the class, and that call replaces it.
     */
    private Namespace classNode;
}
