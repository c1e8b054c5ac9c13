/*
 * Runnable that syncs a set of workspace resources into the UML model. It adapts each resource to
 * a Java element and sorts the results: a Java project, package fragments (including every package
 * under a package fragment root) and all types of compilation units. It then notifies the
 * code-sync model of the change, optionally unstashes version control, and passes the project, the
 * packages and the remaining types on to the version control in that order. Lookup failures for
 * roots and compilation units are logged and the rest of the resources are still processed.
 */
package app.diagram.project;

import com.vp.vpsde.ec.VPSDEECLogger;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

import app.view.SdeApplication;
import app.codesync.AbstractCodeElement;
import app.core.VersionControlBase;

class ModelSyncTask implements Runnable {
    final IResource[] resources;
    final boolean     unstash;
    final ProjectMenu menu;

    ModelSyncTask(ProjectMenu menu, IResource[] source, boolean flag) {
        this.menu = menu;
        resources = source;
        unstash   = flag;
    }

    public void run() {
        // Ends up as the last resource that adapted to a Java element; only its Java project is
        // used for the change notice.
        IJavaElement element = null;
        IJavaProject project = null;

        Vector packages = new Vector();
        Vector types    = new Vector();

        IJavaElement element1;
        for (int i = 0; i < resources.length; i++) {
            element1 =
            resources[i].getAdapter(IJavaElement.class);

            if (element1 != null) {
                element = element1;

                // If several resources adapt to Java projects, the last one wins, since only one
                // project is kept.
                if (element1 instanceof IJavaProject) {
                    project = (IJavaProject) element1;
                } else if (element1 instanceof IPackageFragment) {
                    packages.add(element1);
                } else if (element1 instanceof IPackageFragmentRoot) {
                    try {
                        IJavaElement[]
                                children = ((IPackageFragmentRoot) element1).getChildren();
                        for (int j = 0; j < children.length; j++) {
                            if (children[j] instanceof IPackageFragment) {
                                packages.add(children[j]);
                            }
                        }
                    } catch (JavaModelException e) {
                        VPSDEECLogger.logError("Cannot get the children of the IPackageFragmentRoot :"
                                + element1);
                    }
                } else if (element1 instanceof ICompilationUnit) {
                    try {
                        // getAllTypes includes nested types as well as top-level ones, so each of
                        // them is listed separately.
                        IType[] classes = ((ICompilationUnit) element1).getAllTypes();
                        for (int j = 0; j < classes.length; j++) {
                            types.add(classes[j]);
                        }
                    } catch (JavaModelException e) {
                        VPSDEECLogger.logError("Cannot get the type in compilation unit["
                                + element1 + "]");
                        VPSDEECLogger.logException(e);
                    }
                }
            }
        }

        // No resource adapted to a Java element, so there is nothing to notify or sync.
        if (element == null) {
            return;
        }

        IJavaProject docProject = element.getJavaProject();
        AbstractCodeElement model = 
                SdeApplication.getInstance().getIdeController().getCodeSyncModel().getCodeElement();
        // Called before any version-control update, so the model is told about the change first.
        model.onChanged(docProject);

        VersionControlBase mainModel =
        SdeApplication.getInstance().getUmlController().getVersionControl();

        // Unstashing happens before objects are added, so the additions apply to the unstashed
        // state.
        if (unstash) {
            mainModel.unstash();
        }

        if (project != null) {
            mainModel.addObject(project, model, false);
        }

        if (packages.size() > 0) {
            // Packages are added as one batch and typed as an IPackageFragment array, which holds
            // because only IPackageFragment elements were put into the vector.
            mainModel.addObjects(packages
                    .toArray(new IPackageFragment[packages.size()]),
                    model, false);
        }

        if (types.size() > 0) {
            Vector items = new Vector(types.size());
            Iterator typeIter = types.iterator();

            // types already covered by one of the packages are skipped
            while (typeIter.hasNext()) {
                IType type = (IType) typeIter.next();
                // Vector.contains compares with equals. A type whose package fragment is null, or
                // whose package is not among those just added, is kept; a type inside an added
                // package is left out.
                if ((type.getPackageFragment() == null)
                        || !packages.contains(type.getPackageFragment())) {
                    items.add(type);
                }
            }

            // Only the kept types are passed here, as one IType array.
            mainModel.removeObjects(
                    items.toArray(new IType[items.size()]),
                    model, false);
        }
    }
}
