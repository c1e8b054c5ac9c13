/*
 * Adapts an Eclipse Java project to the AbstractCodeElement contract, so code-sync callers can ask
 * it for source folders, the output folder, package names and registry-derived paths. Most queries
 * read the IJavaProject set through setJavaProject or onChanged. They walk its package fragment
 * roots, skipping jar roots and roots without a file-system location. Handlers stored by the five
 * handler setters are attached to model elements by bindEvent, so they must be set before binding.
 * Root and package query failures are shown in a dialog while UpdateGuard.updating is set, and
 * written to ErrorLog otherwise.
 */
package app.model15;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.internal.core.CompilationUnit;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;
import org.eclipse.jdt.internal.ui.packageview.ClassPathContainer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.UIPlugin;

import uml.eclipse.bridge.ProjectPathRegistry;
import app.cleanup.TimestampCache;
import app.codesync.AbstractCodeElement;
import app.codesync.CodeElementHolder;
import app.eclipse.integration.ErrorLog;
import app.eclipse.integration.UpdateGuard;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.util.Logger;
import app.model.tree2.ItemNameList;
import app.model.tree2.ModelEntry;
import app.model.tree2.ModelFactory;
import app.model.tree2.ModelList;
import app.model.tree2.ModelTerm;
import app.model.tree2.NodeFinder;
import app.up.PackageNames;
import v.visitor.ActorVisitor;
import v.visitor.ConnectorVisitor;
import v.visitor.LinkVisitor;
import v.visitor.NodeVisitor;
import v.visitor.TransitionVisitor;

public class JavaProjectContext extends AbstractCodeElement {
    /**
     * Set by setFiles and returned as is by getSourceFile; stays null until setFiles runs.
     */
    private File[] files = null;

    /**
     * Filled by trackCompilationUnits; getProjectPath reads its first entry.
     */
    private CompilationUnit[] compilationUnits = null;

    /**
     * Replaced only when setElements is given a non-null vector.
     */
    private Vector elements = null;

    /**
     * Passed to PackageNames.toPackageNames when getPackageNames builds its result; public so
     * callers can change it before asking for names.
     */
    public String packageSeparator = ".";

    /**
     * Returned by getRootElement as the model root.
     */
    private NodeFinder configuration = null;

    private String label5 = null;

    private AbstractCodeElement self = this;

    private IJavaProject javaProject = null;

    private IJavaElement javaElement = null;

    /**
     * Handlers attached by bindEvent; each stays null until its setter runs, and a null handler
     * means elements of the matching type get no listener.
     */
    private ConnectorVisitor classHandler = null;

    private NodeVisitor methodHandler = null;

    private LinkVisitor fieldHandler = null;

    private ActorVisitor packageHandler = null;

    private TransitionVisitor resourceHandler = null;

    public void setJavaElement(IJavaElement javaElement) {
        this.javaElement = javaElement;
    }

    public IJavaElement getJavaElement() {
        return this.javaElement;
    }

    /**
     * Takes the first branch whose type matches and whose handler is set, so one call attaches at
     * most one listener. Namespaces get the handler through setListener, which replaces; the other
     * types use addListener, which adds. If an element were both a Namespace and a ModelList, it
     * would get the class handler when that is set, and fall through to the field handler only
     * when the class handler is null.
     */
    public void bindEvent(ModelElement2 topComponent) {
        if (topComponent instanceof app.model3.Namespace
                && this.classHandler != null) {
            app.model3.Namespace target = (app.model3.Namespace) topComponent;
            target.setListener(this.classHandler);
        } else if (topComponent instanceof ItemNameList
                && this.methodHandler != null) {
            ItemNameList target = (ItemNameList) topComponent;
            target.addListener(this.methodHandler);
        } else if (topComponent instanceof ModelList
                && this.fieldHandler != null) {
            ModelList target = (ModelList) topComponent;
            target.addListener(this.fieldHandler);
        } else if (topComponent instanceof ModelTerm
                && this.packageHandler != null) {
            ModelTerm target = (ModelTerm) topComponent;
            target.addListener(this.packageHandler);
        } else if (topComponent instanceof ModelEntry
                && this.resourceHandler != null) {
            ModelEntry target = (ModelEntry) topComponent;
            target.addListener(this.resourceHandler);
        }
    }

    public void setResourceHandler(TransitionVisitor resourceHandler) {
        this.resourceHandler = resourceHandler;
    }

    public void setClassHandler(ConnectorVisitor handler) {
        this.classHandler = handler;
    }

    public void setMethodHandler(NodeVisitor handler) {
        this.methodHandler = handler;
    }

    public void setFieldHandler(LinkVisitor handler) {
        this.fieldHandler = handler;
    }

    public void setPackageHandler(ActorVisitor handler) {
        this.packageHandler = handler;
    }

    /**
     * Compares plain strings against each absolute root path from getSourceRootPaths, so the path
     * must be absolute and in File.getAbsolutePath form. It gives false when no project is set,
     * because the root list is then empty.
     */
    public boolean isInSourceRoot(String path) {
        String[] sourceRoots = getSourceRootPaths();
        for (int i = 0; i < sourceRoots.length; i++) {
            if (path.startsWith(sourceRoots[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null both when no project is set and when the query throws, so callers must check
     * for null.
     */
    public IPackageFragmentRoot[] getPackageFragmentRoots() {
        if (this.javaProject != null) {
            try {
                return this.javaProject.getPackageFragmentRoots();
            } catch (Exception x) {
                if (UpdateGuard.updating) {
                    // Builds the exception text followed by one line per stack frame for the
                    // dialog.
                    String msg = x + "\n";
                    for (int k = 0; k < x.getStackTrace().length; k++) {
                        msg += x.getStackTrace()[k].toString() + "\n";
                    }
                    JOptionPane.showMessageDialog(null, " " + msg);
                } else {
                    ErrorLog.log(x);
                }
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Collects the absolute location of each folder root in the project's root order, skipping jar
     * roots and roots with no resource or location. It returns an empty array, never null, when no
     * project is set or the query throws.
     */
    public String[] getSourceRootPaths() {
        if (this.javaProject != null) {
            try {
                IPackageFragmentRoot[] roots = this.javaProject.getPackageFragmentRoots();
                Vector paths = new Vector();
                for (int i = 0; i < roots.length; i++) {
                    if (roots[i] instanceof JarPackageFragmentRoot) {
                        continue;
                    }
                    IResource resource = roots[i].getResource();
                    if (resource != null && resource.getLocation() != null) {
                        paths.add(resource.getLocation().toFile().getAbsolutePath());
                    }
                }
                String[] pathVector = new String[paths.size()];
                for (int t = 0; t < pathVector.length; t++) {
                    pathVector[t] = paths.elementAt(t).toString();
                }
                return pathVector;
            } catch (Exception x) {
                if (UpdateGuard.updating) {
                    String msg = x + "\n";
                    for (int k = 0; k < x.getStackTrace().length; k++) {
                        msg += x.getStackTrace()[k].toString() + "\n";
                    }
                    JOptionPane.showMessageDialog(null, " " + msg);
                } else {
                    ErrorLog.log(x);
                }
                return new String[0];
            }
        } else {
            return new String[0];
        }
    }

    /** 
     * @param javaProject The javaProject to set.
     */
    public void setJavaProject(IJavaProject javaProject) {
        this.javaProject = javaProject;
    }

    public IJavaProject getJavaProject() {
        return javaProject;
    }

    /**
     * Returns the absolute path of the first non-jar root whose location is an existing directory;
     * for roots [lib.jar, src] it gives the src folder. It gives null when there is no project or
     * no such root, or on an exception, which is only logged as a warning.
     */
    @Override
    public String getDescription() {
        IJavaProject javaProject = this.javaProject;
        if (javaProject != null) {
            try {
                IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
                int len = roots != null ? roots.length : 0;
                for (int i = 0; i < len; i++) {
                    IPackageFragmentRoot sourceRoot = roots[i];
                    if (sourceRoot instanceof JarPackageFragmentRoot) {
                        continue;
                    }
                    IResource resource = sourceRoot.getResource();
                    if (resource == null || resource.getLocation() == null) {
                        continue;
                    }
                    File file = resource.getLocation().toFile();
                    if (file.isDirectory()) {
                        return file.getAbsolutePath();
                    }
                }
            } catch (Exception x) {
                Logger.logWarning(x);
            }
        }
        return null;
    }

    /**
     * Resolves the project's output location, a workspace path, to a workspace member and returns
     * its file-system path. Any failure in the chain, such as findMember returning null for an
     * output folder that does not exist yet, is caught, logged and turned into null.
     */
    @Override
    public String getQualifiedName() {
        IJavaProject javaProject = this.javaProject;
        if (javaProject != null) {
            try {
                return javaProject.getProject().getWorkspace().getRoot().findMember(
                        javaProject.getOutputLocation()).getLocation().toFile().getAbsolutePath();
            } catch (Exception x) {
                Logger.logWarning(x);
            }
        }
        return null;
    }

    /** 
     * Stores the compilation units and registers each one with the timestamp cache.
     * @param iter The iterator for the source files.
     */
    public void trackCompilationUnits(Iterator iter, int len) {
        // The array is sized from len, so the iterator must yield no more than len items, and each
        // must be a CompilationUnit. Any slots it leaves unfilled stay null.
        this.compilationUnits = new CompilationUnit[len];
        int i = 0;
        while (iter.hasNext()) {
            this.compilationUnits[i++] = (CompilationUnit) iter.next();
            // i was already incremented, so i - 1 is the slot just written; each unit goes to the
            // TimestampCache singleton right after it is stored.
            TimestampCache.getInstance().track(this.compilationUnits[i - 1]);
        }
    }

    /**
     * @param elements The elements to set.
     */
    public void setElements(Vector elements) {
        if (elements != null) {
            this.elements = elements;
        }
    }

    /**
     * Keeps fragments that have an underlying resource and a non-empty name, which leaves out the
     * default package and fragments inside jars. A package present in several source roots is
     * listed once per root. If the query throws, the names collected so far are still converted
     * and returned.
     */
    public String[] getPackageNames() {
        Vector packageNames = new Vector();
        try {
            IJavaProject project = getJavaProject();
            IPackageFragment[] fragments = project.getPackageFragments();
            for (int i = 0; i < fragments.length; i++) {
                IResource resource = fragments[i].getResource();
                String name = fragments[i].getElementName();
                if (resource != null && name != null && !name.equals("")) {
                    packageNames.add(fragments[i].getElementName());
                }
            }
        } catch (Exception x) {
            if (UpdateGuard.updating) {
                String msg = x + "\n";
                for (int k = 0; k < x.getStackTrace().length; k++) {
                    msg += x.getStackTrace()[k].toString() + "\n";
                }
                JOptionPane.showMessageDialog(null, " " + msg);
            } else {
                ErrorLog.log(x);
            }
        }

        String[] packageNames2 = new String[packageNames.size()];
        for (int p = 0; p < packageNames2.length; p++) {
            packageNames2[p] = packageNames.elementAt(p).toString();
        }
        PackageNames p = PackageNames.getInstance();
        return p.toPackageNames(packageNames2, this.packageSeparator);
    }

    public String getProjectPath() {
        // Reads the project location through the first tracked unit, so trackCompilationUnits must
        // have run first; with zero units the result is null.
        if (this.compilationUnits.length > 0) {
            return this.compilationUnits[0].getJavaProject().getResource().getLocation().toFile().getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * Builds a File for each path at the same index; the previous array is replaced, not merged.
     */
    public void setFiles(String[] files) {
        this.files = new File[files.length];
        for (int i = files.length - 1; i >= 0; i--) {
            this.files[i] = new File(files[i]);
        }
    }

    /**
     * @return Returns the files.
     */
    @Override
    public File[] getSourceFile() {
        return this.files;
    }

    /**
     * Ignores the text; no member of this class reads source text.
     */
    @Override
    public void setSourceText(String sourceText) {
    }

    /** 
     * @see app.codesync.AbstractCodeElement#getRootElement()
     */
    @Override
    public DefaultRoot getRootElement() {
        return configuration;
    }

    public void setConfiguration(NodeFinder configuration) {
        this.configuration = configuration;
    }

    private void showDetails(JTextArea logArea, ModelElement2 element, String rootPkgName) {
    }

    public void reset() {
    }

    public void close() {
    }

    /** 
     * @see app.codesync.AbstractCodeElement#getParentHolder()
     */
    @Override
    public CodeElementHolder getParentHolder() {
        // Creates a new ModelFactory on every call, so no two callers share a holder.
        return new ModelFactory();
    }

    /** 
     * @see app.codesync.AbstractCodeElement#clearChildren()
     */
    @Override
    public void clearChildren() {
    }

    /** 
     * @see app.codesync.AbstractCodeElement#onChanged(java.lang.Object)
     */
    @Override
    public void onChanged(Object source) {
        // Only an IJavaProject replaces the stored project, and null is ignored. Any other type is
        // logged with its class name and the log file is shown, leaving the current project
        // unchanged.
        if (source instanceof IJavaProject) {
            this.setJavaProject((IJavaProject) source);
        } else if (source != null) {
            Logger.logMessage("Imcompitable java project for eclipse: " + source.getClass().getName());
            Logger.showLogFile();
        }
    }

    /**
     * Uses the project selected in the package explorer, not the stored javaProject, and returns
     * its registry path. It gives null when that project does not adapt to IJavaElement.
     */
    @Override
    public String getPath2() {
        IProject project = getSelectedProject();
        IJavaElement jproject = project.getAdapter(IJavaElement.class);
        if (jproject != null) {
            ProjectPathRegistry r = ProjectPathRegistry.getInstance();
            return r.getPath(jproject.getJavaProject());
        }
        return null;
    }

    /** 
     * @return The project of the element selected in the package explorer.
     */
    public IProject getSelectedProject() {
        // Reads the selection of the view with id org.eclipse.jdt.ui.PackageExplorer, and only the
        // first selected element counts.
        IWorkbenchWindow window = getWorkbenchWindow();
        ISelectionService service = window.getSelectionService();
        ISelection sel = service.getSelection("org.eclipse.jdt.ui.PackageExplorer");

        IProject project = null;
        // Java projects, other Java elements, classpath containers and plain resources map to
        // their project. Any other element, an empty selection or a non-structured selection
        // leaves project null.
        if (sel instanceof IStructuredSelection) {
            IStructuredSelection ss = (IStructuredSelection) sel;
            Object obj = ss.getFirstElement();
            if (obj != null) {
                // IJavaProject is tested before IJavaElement, although the IJavaElement branch
                // would reach the same project.
                if (obj instanceof IJavaProject) {
                    IJavaProject jpro = (IJavaProject) obj;
                    project = jpro.getProject();
                } else if (obj instanceof IJavaElement) {
                    project = ((IJavaElement) obj).getJavaProject().getProject();
                } else if (obj instanceof ClassPathContainer) {
                    project = ((ClassPathContainer) obj).getJavaProject().getProject();
                } else if (obj instanceof IResource) {
                    project = ((IResource) obj).getProject();
                }
            }
        }
        return project;
    }

    /**
     * Prefers the active window, which is null when no window is active or the call runs off the
     * UI thread. It then falls back to the first open window, and returns null when none is open.
     */
    public IWorkbenchWindow getWorkbenchWindow() {
        IWorkbench wsBench = UIPlugin.getDefault().getWorkbench();
        IWorkbenchWindow view = wsBench.getActiveWorkbenchWindow();

        if (view == null) {
            IWorkbenchWindow[] views = wsBench.getWorkbenchWindows();
            if (views != null && views.length > 0) {
                view = views[0];
            }
        }
        return view;
    }

    /** 
     * @see app.codesync.AbstractCodeElement#getKindName()
     */
    @Override
    public String getKindName() {
        // Looks up the registry path for the project and creates that file empty if it is missing,
        // then returns the path of its parent folder; a registry path a/b/c gives a/b. A failed
        // creation is only logged, and the parent is still returned.
        if (this.javaProject != null) {
            ProjectPathRegistry r = ProjectPathRegistry.getInstance();
            String path = r.getPath(javaProject);
            File file = path != null ? new File(path) : null;
            if (file != null) {
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException x) {
                        Logger.logError(x);
                    }
                }
                file = file.getParentFile();
                if (file != null)
                    return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Goes two levels up from the registry path without touching the file, so a/b/c gives a. Any
     * exception, including getParentFile returning null for a path with too few levels, is logged
     * and yields null.
     */
    @Override
    public String getKind() {
    	try {
			if (this.javaProject == null) {
				return null;
			}

			ProjectPathRegistry r = ProjectPathRegistry.getInstance();
			String registryPath = r.getPath(javaProject);
			if (registryPath == null) {
				return null;
			}

			File registryFile = new File(registryPath);
			registryFile = registryFile.getParentFile();
			registryFile = registryFile.getParentFile();
			return registryFile.getAbsolutePath();
		} catch (Exception x) {
			Logger.logError(x);
			return null;
		}
    }
}
