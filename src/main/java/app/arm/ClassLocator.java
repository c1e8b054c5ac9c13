/*
 * Maps model namespaces to IntelliJ PSI classes. findClass works out a package name from the
 * namespace's parent, asks the IDE bridge for that package in the first open project, then looks
 * up the namespace's simple name inside it. findContainingFile builds on findClass to reach the
 * source file. findInnerClass instead walks a known class and its nested classes depth first. The
 * lazily created singleton holds no state.
 */
package app.arm;

import app.model3.DefaultRoot;
import app.model3.Namespace;
import app.model3.Namespace2;
import v.signature.NameSplitter;
import app.util.Logger;
import jaltator.ideaapi.IdeBridge;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiPackage;

public class ClassLocator
{
    private static ClassLocator instance = null;

    private ClassLocator()
    {
    }

    public static ClassLocator getInstance()
    {
        if (instance == null)
        {
            instance = new ClassLocator();
        }
        return instance;
    }

    /**
     * Searches pc and its inner classes for the class whose name matches the
     * namespace.
     *
     * @param pc
     * @param namespace
     * @return the matching class, or null if none matches
     */
    public PsiClass findInnerClass(PsiClass pc, Namespace namespace)
    {
        // The target name is recomputed on every recursive call: it is the last segment of the
        // qualified name when one exists and splits, otherwise namespace.attributes().
        if ((pc != null) && (namespace != null))
        {
            String name = "";
            PsiClass[] pcs = pc.getInnerClasses();
            // prefer the last segment of the qualified name
            if (namespace.getQualifiedName() != null)
            {
                try
                {
                    String[] lablen = NameSplitter.getInstance().split(namespace.getQualifiedName());
                    name = lablen[lablen.length - 1];
                }
                catch (Exception e)
                {
                    Logger.error("findCorrectInnerPsiClass--- [Error] But fixed");
                    name = namespace.attributes();
                }
            }
            else
            {
                name = namespace.attributes();
            }
            // The class itself is tested before its inner classes, so an outer class with the
            // matching simple name wins over a nested one.
            if (pc.getName().equals(name))
            {
                return pc;
            }
            int len = pcs == null ? 0 : pcs.length;
            for (int i = 0; i < len; i++)
            {
                PsiClass foundcc = findInnerClass(pcs[i], namespace);
                if (foundcc != null)
                {
                    return foundcc;
                }
            }
        }
        // Reached by every call that finds no match, including recursive calls into subtrees that
        // miss, so one failed search can log many times.
        Logger.error("findCorrectInnerPsiClass--- [Error] cc = " + ((namespace != null) ? namespace.attributes() : null) + "  pc = " + pc);
        return null;
    }

    public PsiClass findClass(Namespace cc, PsiPackage[] cPkg)
    {
        // Uses the parent's qualified name as package name (baseonlabel false) and passes dealCPkg
        // as true.
        return findClass(cc, cPkg, false, true);
    }

    public PsiClass findClass(Namespace cc, PsiPackage[] cPkg, boolean useLabel)
    {
        // The useLabel argument is passed on as dealCPkg, while baseonlabel stays false.
        return findClass(cc, cPkg, false, useLabel);
    }

    public PsiClass findClass(Namespace cc, PsiPackage[] sc, boolean baseonlabel, boolean dealCPkg)
    {
        if ((cc != null) && (sc != null))
        {
            Namespace2 parent = null;

            // The parent element is used only when it is a Namespace2; otherwise the owner element
            // is cast to Namespace2.
            if (cc.getParentElement() instanceof Namespace2)
            {
                parent = (Namespace2) cc.getParentElement();
            }

            if (parent == null)
            {
                parent = (Namespace2) cc.getOwnerElement();
            }

            if (parent == null)
            {
                parent = (Namespace2) cc.getOwnerElement();
            }

            // A DefaultRoot parent gives the empty package name, and the step below keeps it
            // empty.
            String packageName = (parent instanceof DefaultRoot) ? "" : parent.getLabel();

            // fall back to the qualified name of the parent
            if ((!baseonlabel) || (packageName == null))
            {
                packageName = (parent.getQualifiedName() != null && !(parent instanceof DefaultRoot)) ? parent.getQualifiedName() : packageName;
            }

            PsiPackage pkg = IdeBridge.getInstance().findPackage2(IdeUtils.getInstance().getFirstOpenProject(), packageName);

            if (pkg != null)
            {
                // The simple name from TypeNameUtil is preferred, and a null or empty result falls
                // back to attributes().
                String lab = TypeNameUtil.getSimpleName(cc);

                lab = ((lab != null) && !lab.equals("")) ? lab : cc.attributes();

                PsiClass pc = PsiUtil.getInstance().findClass(lab, pkg, dealCPkg);

                if (pc != null)
                {
                    DebugLogger.log("----findCorrectPsiClass ---4.1 " + pc.getName());
                    return pc;
                }
            }
        }

        DebugLogger.log("----findCorrectPsiClass ----[failed] baseclass = " + ((cc != null) ? (cc.attributes() + "") : "null"));

        return null;
    }

    public PsiFile findContainingFile(Namespace aCC, PsiPackage[] aSavedPackageWithProj)
    {
        if ((aCC == null) || (aSavedPackageWithProj == null))
        {
            return null;
        }

        // Goes through the two-argument findClass, so the package comes from the parent's
        // qualified name.
        PsiClass psiClass = findClass(aCC, aSavedPackageWithProj);

        if (psiClass != null)
        {
            return psiClass.getContainingFile();
        }
        else
        {
            return null;
        }
    }
}
