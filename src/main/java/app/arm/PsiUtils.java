/*
 * Static helpers over the PSI tree. They turn selections into writable Java files, read selected
 * elements from a data context, print a tree and insert elements. They also create package
 * directories, choose writable source roots and find Java tokens among an element's children. No
 * state is kept between calls.
 */
package app.arm;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiJavaToken;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import jaltator.ideaapi.IdeBridge;
import jaltator.ideaapi.ModifierService;

public class PsiUtils
{
    /**
     * Directories are expanded only when recursive is true; every other element is mapped to the
     * Java file that contains it. Read-only files and elements outside any Java file are dropped.
     * The same file appears twice when two elements lie in it, and a null array gives an empty
     * one.
     */
    public static PsiJavaFile[] toJavaFiles(PsiElement[] elements, boolean recursive)
    {
        if (elements == null)
        {
            return new PsiJavaFile[0];
        }
        ArrayList psiFiles = new ArrayList(elements.length);
        for (int i = 0; i < elements.length; i++)
        {
            if (recursive && (elements[i] instanceof PsiDirectory))
            {
                // A directory's own files are added before those of its subdirectories, which are
                // always expanded recursively.
                psiFiles.addAll(Arrays.asList(toJavaFiles(((PsiDirectory) elements[i]).getFiles(), recursive)));
                psiFiles.addAll(Arrays.asList(toJavaFiles(((PsiDirectory) elements[i]).getSubdirectories(), true)));
            }
            else
            {
                final PsiJavaFile psijavafile = elements[i] instanceof PsiJavaFile ? (PsiJavaFile) elements[i] : PsiTreeUtil.getParentOfType(elements[i], PsiJavaFile.class);
                if (psijavafile != null && psijavafile.isWritable())
                {
                    psiFiles.add(psijavafile);
                }
            }
        }
        return (PsiJavaFile[]) psiFiles.toArray(new PsiJavaFile[psiFiles.size()]);
    }

    public static PsiElement[] getPsiElements(final DataContext dataContext)
    {
        // Falls back to the single file under "psi.File" when no element array is set; null comes
        // back only when neither key has a value.
        PsiElement[] elements = (PsiElement[]) dataContext.getData("psi.Element.array");
        if (elements == null)
        {
            PsiFile psiFile = (PsiFile) dataContext.getData("psi.File");
            if (psiFile != null)
            {
                return new PsiElement[]
                { psiFile };
            }
        }
        return elements;
    }

    /**
     * Dump the whole PSI structure, starting from the current PSI element
     *
     * @param psiElement
     */
    public static void dumpPsiTree(PsiElement psiElement, int indentCount)
    {
        // One tab per level is printed on standard error, so the depth shown equals indentCount;
        // the root is meant to start at 0.
        for (int t = 0; t < indentCount; t++)
        {
            System.err.print('\t');
        }
        System.err.println("Psi Element: " + psiElement + " HASH: " + psiElement.hashCode());

        if (psiElement instanceof PsiClass)
        {
            for (int t = 0; t < indentCount; t++)
            {
                System.err.print('\t');
            }
            System.err.println("Psi Class name: " + ((PsiClass) psiElement).getName());

            for (int t = 0; t < indentCount; t++)
            {
                System.err.print('\t');
            }
            System.err.println("Psi Class identifier: " + ((PsiClass) psiElement).getNameIdentifier());
        }
        // getChildren is called anew on each pass, and each child is printed one level deeper.
        for (int t = 0; t < psiElement.getChildren().length; t++)
        {
            dumpPsiTree(psiElement.getChildren()[t], indentCount + 1);
        }
    }

    /**
     * @param e
     *            element to add
     * @param before
     *            if true, then add before the anchor, else add after it
     * @return the added element
     */
    public static PsiElement addElement(PsiElement parent, PsiElement e, PsiElement anchor, boolean before) throws IncorrectOperationException
    {
        PsiElement newChild = e;
        PsiElement addedElement = null;
        // With no anchor the element is appended as the last child; with one, before chooses
        // addBefore or addAfter. Callers should keep the returned element, which the platform may
        // give as a copy of e rather than e itself.
        if (anchor != null)
        {
            if (before)
            {
                addedElement = parent.addBefore(newChild, anchor);
            }
            else
            {
                addedElement = parent.addAfter(newChild, anchor);
            }
        }
        else
        {
            addedElement = parent.add(newChild);
        }

        return addedElement;
    }

    /**
     * Walks a dotted name one segment at a time: "com.acme" under src finds or creates "com", then
     * "acme" inside it, and returns the "acme" directory. Each pass cuts the first segment off
     * subdirName, and the pass with no dot left ends the loop, so a name without dots gives one
     * level.
     */
    public static PsiDirectory findOrCreateSubdirectory(PsiDirectory parent, String subdirName) throws IncorrectOperationException
    {
        String originalName = subdirName;
        do
        {
            // we have many subdirectories to create
            int index = subdirName.indexOf('.');
            String realDirName = subdirName;
            if (index != -1)
            {
                realDirName = subdirName.substring(0, index);
                subdirName = subdirName.substring(index + 1);
            }
            PsiDirectory psiDir = parent.findSubdirectory(realDirName);
            if (psiDir != null)
            {
                parent = psiDir;
            }
            else
            {
                parent = parent.createSubdirectory(realDirName);
            }
            if (index == -1)
            {
                break;
            }
            else
            {
                continue;
            }
        }
        while (true);
        return parent;
    }

    /**
     * Returns the first writable source directory, or null if there is none.
     *
     * @param manager
     * @return
     */
    public static PsiDirectory getWritableDirectory(PsiManager manager)
    {
        PsiDirectory[] sourceDirs = IdeBridge.getInstance().getSourceDirectories(manager);
        PsiDirectory effectiveSourceDir = null;
        // Source directories are tried in the order the IDE bridge returns them; the first
        // writable one wins, and null means none is writable.
        for (int i = 0; i < sourceDirs.length; i++)
        {
            if (sourceDirs[i].isWritable())
            {
                effectiveSourceDir = sourceDirs[i];
                break;
            }
        }
        return effectiveSourceDir;
    }

    /**
     * Returns all writable source directories.
     *
     * @param manager
     * @return
     */
    public static List getWritableDirectories(PsiManager manager)
    {
        PsiDirectory[] sourceDirs = IdeBridge.getInstance().getSourceDirectories(manager);
        // Keeps the bridge's order and returns an empty list, not null, when nothing is writable.
        ArrayList alDirs = new ArrayList(sourceDirs.length);
        for (int i = 0; i < sourceDirs.length; i++)
        {
            if (sourceDirs[i].isWritable())
            {
                alDirs.add(sourceDirs[i]);
            }
        }
        return alDirs;
    }

    /**
     * Looks only at direct children of parent and returns the first Java token that
     * ModifierService reports as tokenType, or null.
     */
    public static PsiJavaToken findJavaToken(PsiElement parent, short tokenType)
    {
        final PsiElement[] children = parent.getChildren();
        for (int i = 0; i < children.length; i++)
        {
            if (children[i] instanceof PsiJavaToken)
            {
                if (ModifierService.getInstance().hasTokenType((PsiJavaToken) children[i], tokenType))
                {
                    return (PsiJavaToken) children[i];
                }
            }
        }
        return null;
    }
}
