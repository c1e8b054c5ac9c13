/*
 * Static helpers that size progress work by counting PSI elements. A class counts itself plus its
 * fields, its methods and, recursively, its inner classes. Files and package groups sum the counts
 * of their classes. Each step catches and logs any Throwable, so a failure lowers the count
 * instead of aborting the caller.
 */
package app.count;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiPackage;

import app.teldato.PackageNode;
import app.progress3.ProgressTask;
import app.psi.PsiUtil;
import app.util.Logger;

public abstract class ElementCounter extends ProgressTask
{


/**
 * Starts at 1 so the group itself is one unit. For example, one package holding one class with two
 * fields and one method gives 1 + (1+2+1) = 5. A null class array counts as zero, and a failure
 * part way through keeps the partial sum.
 */
public static int countPackages(PackageNode group)
{
    int result = 1;
    try
    {
        PsiPackage [] packages = group.getPackageArray();
        for (int i= packages.length - 1; i>= 0; i--)
        {
            PsiClass [] classes = PsiUtil.getInstance().getNonGeneratedClasses(packages[i]);
            for (int j= (classes != null ? classes.length : 0) - 1; j>= 0; j--)
            {
                result += countClass(classes[j]);
            }
        }
    }
    catch (Throwable ex)
    {
        Logger.error(ex);
    }
    return result;
}

/**
 * Starts at 0, unlike countPackages, because a file adds nothing beyond its top-level classes.
 */
public static int countFile(PsiJavaFile file)
{
    int result = 0;
    try
    {
        PsiClass [] classes = file.getClasses();
        for (int i = 0, count = classes != null ? classes.length : 0; i< count; i++)
        {
            result += countClass(classes[i]);
        }
    }
    catch (Throwable ex)
    {
        Logger.error(ex);
    }
    return result;
}

public static int countClass(PsiClass element)
{
    int result = 1;
    // Fields, methods and inner classes each have their own try, so a failure reading one part
    // does not skip the others.
    try
    {
        PsiField [] fields = element.getFields();
        result += (fields != null) ? fields.length : 0;
    }
    catch (Throwable ex)
    {
        Logger.error(ex);
    }
    try
    {
        PsiMethod [] methods = element.getMethods();
        result += (methods != null) ? methods.length : 0;
    }
    catch (Throwable ex)
    {
        Logger.error(ex);
    }
    try
    {
        PsiClass [] innerClasses = element.getInnerClasses();
        for (int i = 0, count = innerClasses != null ? innerClasses.length : 0; i< count; i++)
        {
            result += countClass(innerClasses[i]);
        }
    }
    catch (Throwable ex)
    {
        Logger.error(ex);
    }
    return  result;
}

}
