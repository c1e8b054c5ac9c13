/*
 * Gathers the PsiPackages that share one name under a single node. Arrays of those packages and of
 * their non-generated classes are built lazily and cached. addPackage clears both caches so that
 * the next getter rebuilds them. getClasses merges the classes of every package and drops repeats.
 * The package name and the virtual files come from the first package added only. Two nodes are
 * equal when their names match.
 */
package app.teldato;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiPackage;

import java.util.Vector;

import app.psi.PsiUtil;

public class PackageNode {
    private final String name;
    private final Vector packages;
    /**
     * Caches built on demand; both are null until first requested and after each addPackage.
     */
    private PsiPackage[] packageArray;
    private PsiClass[] classArray;

    public PackageNode(String sName) {
        this.name = sName;
        this.packages = new Vector();
    }

    public String getName() {
        return name;
    }

    public boolean hasPackages() {
        return !packages.isEmpty();
    }

    public void addPackage(PsiPackage psiPack) {
        packages.add(psiPack);
        // Clearing both caches makes the next getPackageArray or getClasses include the new
        // package.
        packageArray = null;
        classArray = null;
    }

    public PsiPackage[] getPackageArray() {
        if (packageArray == null) {
            packageArray = new PsiPackage[packages.size()];
            packages.toArray(packageArray);
        }
        // The cached array itself is returned, so the same instance is handed out until the next
        // addPackage.
        return packageArray;
    }

    public PsiClass[] getClasses() {
        PsiUtil helper = PsiUtil.getInstance();
        if (classArray == null) {
            Vector vClasses = new Vector();

            PsiPackage[] paks = getPackageArray();
            int iPakMax = (paks != null) ? paks.length : 0;

            for (int i=0; i<iPakMax; i++) {
                PsiPackage pPak = paks[i];
                PsiClass[] archivedClasses = helper.getNonGeneratedClasses(pPak);
                int iMax = (archivedClasses != null) ? archivedClasses.length : 0;
                for (int j=0; j<iMax; j++) {
                    PsiClass pClass = archivedClasses[j];
                    // Vector.contains uses equals, so a class reached through two packages appears
                    // only once, at its first position.
                    if (! vClasses.contains(pClass)) {
                        vClasses.add(pClass);
                    }
                }
            }
            classArray = new PsiClass[vClasses.size()];
            vClasses.toArray(classArray);
        }
        return classArray;
    }

    /**
     * Returns null on a node with no packages.
     */
    public PsiPackage getFirstPackage() {
        PsiPackage result = null;
        if (!packages.isEmpty()) {
            result = (PsiPackage) packages.firstElement();
        }
        return result;
    }

    @Override
    public boolean equals (Object other) {
        boolean result = false;
        if (other instanceof PackageNode) {
            PackageNode pNode = (PackageNode) other;
            String name1 = pNode.getName();
            // Two null names count as equal, and a null name never equals a non-null one.
            if ((name1 == null) && (name == null)) {
                result = true;
            }
            else if ((name1 != null) && name1.equals(name)) {
                result = true;
            }
        }
        return result;
    }

    public String getPackageName() {
        // The empty string is returned for a node with no packages.
        String result = "";
        PsiPackage pack = getFirstPackage();
        if (pack != null) {
            PsiUtil helper = PsiUtil.getInstance();
            String sName = helper.getPackagePath(pack);
            result = sName;
        }
        return result;
    }

    public VirtualFile[] getVirtualFiles() {
        PsiUtil helper = PsiUtil.getInstance();
        PsiPackage pack = getFirstPackage();
        // Only the first package's files are returned; with no packages, the helper receives null.
        return helper.getVirtualFiles(pack);
    }
}
