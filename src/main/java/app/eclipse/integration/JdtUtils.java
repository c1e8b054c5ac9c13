/*
 * Static helpers that connect the application's model with the Eclipse workspace, the JDT Java
 * model and the JDT DOM. The path helpers turn absolute file paths into workspace resources
 * through toProjectRelativePath, and findSourceFile looks for Java files under the source roots
 * that getSourceRoots returns; getSourceRoots may create a "src" folder and add it to the
 * classpath. renameElement and moveElement build JDT refactoring processors and check their
 * conditions. They then run SaveDirtyEditors on the UI thread before creating and performing the
 * change, and record any status that is not OK, with its previews, in the caller's ChangeList. The
 * DOM helpers convert types and annotations into TypeReference and annotation model objects, read
 * Javadoc tags and format source. The workspace root and its path are read once, when the class
 * loads, and the move helpers keep reflective lookups in static fields.
 */
package app.eclipse.integration;

import java.beans.Introspector;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTMatcher;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.IExtendedModifier;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.ParameterizedType;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.WildcardType;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.internal.corext.refactoring.rename.JavaRenameProcessor;
import org.eclipse.jdt.internal.corext.refactoring.rename.MethodChecks;
import org.eclipse.jdt.internal.corext.refactoring.rename.RenameCompilationUnitProcessor;
import org.eclipse.jdt.internal.corext.refactoring.rename.RenameFieldProcessor;
import org.eclipse.jdt.internal.corext.refactoring.rename.RenameJavaProjectProcessor;
import org.eclipse.jdt.internal.corext.refactoring.rename.RenameNonVirtualMethodProcessor;
import org.eclipse.jdt.internal.corext.refactoring.rename.RenamePackageProcessor;
import org.eclipse.jdt.internal.corext.refactoring.rename.RenameSourceFolderProcessor;
import org.eclipse.jdt.internal.corext.refactoring.rename.RenameTypeProcessor;
import org.eclipse.jdt.internal.corext.refactoring.rename.RenameVirtualMethodProcessor;
import org.eclipse.jdt.internal.corext.refactoring.reorg.IReorgPolicy.IMovePolicy;
import org.eclipse.jdt.internal.corext.refactoring.reorg.JavaMoveProcessor;
import org.eclipse.jdt.internal.corext.refactoring.reorg.ReorgPolicyFactory;
import org.eclipse.jdt.internal.corext.refactoring.reorg.ReorgUtils;
import org.eclipse.jdt.internal.formatter.DefaultCodeFormatter;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextChange;
import org.eclipse.ltk.core.refactoring.participants.MoveRefactoring;
import org.eclipse.ltk.core.refactoring.participants.RenameRefactoring;
import org.eclipse.swt.widgets.Display;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;

import app.mapping4.AssociationMapping;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ElementMapping;
import app.mapping4.MappingFlags;
import app.mapping4.ParameterMapping;
import app.model11.TypeNode;
import app.model12.AnnotationEntry;
import app.model12.ArrayAnnotation;
import app.model12.Annotation2;
import app.model12.AttributeList;
import app.model12.ElementGroup;
import app.model12.NameValuePair;
import app.model12.Resettable;
import app.model12.ValueExpression;
import app.model15.JavaProjectContext;
import app.model16.ClassifierImpl;
import app.model16.ModelElement2;
import app.model16.OperationImpl2;
import app.settings2.OptionsRegistry;
import app.signature.ClassKind;
import app.signature.TypeReference;
import app.up.PackageNames;
import codegen.style.CodeStyle;
import refactor.rename.ChangeList;
import refactor.rename.ChangePreview;
import refactor.rename.RenameOutcome;
import app.util.Logger;

@SuppressWarnings("unchecked")
public class JdtUtils {

	/**
	 * Shared monitor used only when toChangePreviews reads preview contents; rename and move
	 * create their own monitors.
	 */
	private final static IProgressMonitor noProgressMonitor = new NullProgressMonitor();

	public final static String SOURCE_FOLDER = "src";

	/**
	 * Read once during class initialization, so the workspace must already be available when the
	 * class is first used, and a later change of workspace location is not seen.
	 */
	private final static IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

	/**
	 * Stored as an absolute OS path so toProjectRelativePath can compare it by string prefix with
	 * absolute file paths.
	 */
	private final static File workspaceDir = new File(workspaceRoot.getLocation().toOSString());

	private final static String workspacePath = workspaceDir.getAbsolutePath();

	/**
	 * Produces a path of the form "project/rest" that IWorkspaceRoot.getFile or getFolder accept.
	 * Inside the workspace directory it strips the workspace prefix and the separator after it:
	 * with workspace "/ws", "/ws/proj/src/A.java" becomes "proj/src/A.java". Outside it, the path
	 * is matched against project locations instead, and null means no project contains it.
	 */
	public static String toProjectRelativePath(String fileAbsolutePath) {
		if (!fileAbsolutePath.startsWith(workspacePath)) {
			IProject[] projects = JdtUtils.workspaceRoot.getProjects();
			IProject project = null;
			String projectLocation = null;

			if (projects != null) {
				// Scans projects from last to first and takes the first one whose location is a
				// prefix. For example, project "lib" located at "/ext/lib" and file
				// "/ext/lib/src/B.java" give "lib" plus separator plus "src/B.java".
				for (int i = projects.length - 1; i >= 0; i--) {
					String projectPath = new File(projects[i].getLocation().toOSString()).getAbsolutePath();

					if (fileAbsolutePath.startsWith(projectPath)) {
						project = projects[i];
						projectLocation = projectPath;
						break;
					}
				}
			}

			if (project != null) {
				StringBuffer path = new StringBuffer();
				path.append(project.getName());
				path.append(File.separator);
				// The +1 skips the separator that follows the project location.
				path.append(fileAbsolutePath.substring(projectLocation.length() + 1));
				return path.toString();
			}

			else {
				return null;
			}
		}

		return fileAbsolutePath.substring(workspacePath.length() + 1);
	}

	/**
	 * Prefers the active window and falls back to the first open window when there is no active
	 * one. Returns null when no window is open, and may also return null when the chosen window
	 * has no pages.
	 */
	public static IWorkbenchPage getActivePage() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow win = workbench.getActiveWorkbenchWindow();

		if (win == null) {
			if (workbench.getWorkbenchWindowCount() <= 0) {
				return null;
			}
			win = workbench.getWorkbenchWindows()[0];
		}

		IWorkbenchPage page = win.getActivePage();

		if (page == null) {
			IWorkbenchPage[] pages = win.getPages();
			if (pages.length > 0) {
				page = pages[0];
			}
		}

		return page;
	}

	/**
	 * When the path maps to a project-relative path, returns the getFile handle, which need not
	 * exist. Otherwise asks the workspace for every file mapped to that file-system location and
	 * returns the first one that exists, or null if none does.
	 */
	public static IFile findFile(String absolutePath) {
		if (absolutePath == null) {
			return null;
		}

		String relativePath = toProjectRelativePath(absolutePath);
		IFile file;

		if (relativePath == null) {
			IPath location = Path.fromOSString(absolutePath);
			IFile[] files = JdtUtils.workspaceRoot.findFilesForLocation(location);

			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].exists()) {
						return files[i];
					}
				}
			}
		}

		file = relativePath == null ? null : JdtUtils.workspaceRoot.getFile(new Path(
																						relativePath));
		return file;
	}

	/**
	 * Picks the page in three steps: a page that already has an editor on this file, then a page
	 * showing the Java perspective, then getActivePage. The breaks leave only the innermost loop,
	 * so a later matching page overwrites an earlier one and the last match wins. The opened
	 * editor is given focus before it is returned.
	 */
	public static IEditorPart openEditor(IFile file) throws PartInitException {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchPage page = null;
		IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j = 0; j < pages.length; j++) {
				IEditorReference[] references = pages[j].getEditorReferences();
				for (int k = 0; k < references.length; k++) {
					try {
						IEditorInput editorInput = references[k].getEditorInput();
						if (editorInput instanceof FileEditorInput) {
							IFile editorFile = ((FileEditorInput) editorInput).getFile();
							if (editorFile != null) {
								if (editorFile.equals(file)) {
									page = pages[j];
									break;
								}
							}
						}
					} catch (PartInitException e) {
						// Failing to restore an editor's input is only logged, and the scan goes
						// on with the next reference.
						Logger.exception(e);
					}
				}
			}
		}

		if (page == null) {
			for (int i = 0; i < windows.length; i++) {
				IWorkbenchPage[] pages = windows[i].getPages();
				for (int j = 0; j < pages.length; j++) {
					IPerspectiveDescriptor pers = pages[j].getPerspective();
					if (pers != null) {
						if ("org.eclipse.jdt.ui.JavaPerspective".equals(pers.getId())) {
							page = pages[j];
							break;
						}
					}
				}

			}
		}
		if (page == null) {
			page = getActivePage();
		}

		IEditorPart editorPart = IDE.openEditor(page, file);
		editorPart.setFocus();
		return editorPart;
	}

	/**
	 * Uses the same prefix mapping as findFile but has no location fallback. It returns a folder
	 * handle that may not exist, or null when no project contains the path.
	 */
	public static IFolder findFolder(String absolutePath) {
		if (absolutePath == null) {
			return null;
		}

		String relativePath = toProjectRelativePath(absolutePath);
		return relativePath == null ? null : JdtUtils.workspaceRoot.getFolder(new Path(
																						   relativePath));
	}

	/**
	 * Builds one candidate handle "Name.java" under every source root of the current project,
	 * going down one folder per package segment. For example, package "a.b", name "C" and root
	 * "src" give src/a/b/C.java, and a null or blank package puts the file directly in the root.
	 * Returns the first candidate that exists, else the first candidate so the caller knows where
	 * to create it, else null when there are no roots.
	 */
	public static IFile findSourceFile(String pkgName, String name)
		throws CoreException {
		// Passing true means that a project with no source root of its own gets a "src" folder
		// created and added to its classpath as a side effect of this lookup.
		IPackageFragmentRoot[] roots = JdtUtils.getSourceRoots(((JavaProjectContext) PackageNames
																				   .getInstance()
																				   .getDelegate())
																				   .getJavaProject(),
																true);
		List<IFile> files = new ArrayList<IFile>(5);

		for (IPackageFragmentRoot root : roots) {
			IContainer dir = (IContainer) root.getResource();
			if (pkgName != null && !pkgName.trim().equals("")) {
				String[] pSegments = pkgName.split("\\.");
				for (int i = 0; i < pSegments.length; i++) {
					dir = dir.getFolder(new Path(pSegments[i]));
				}
			}

			files.add(dir.getFile(new Path(name + ".java")));
		}

		int size = files.size();
		for (int i = 0; i < size; i++) {
			IFile file = files.get(i);
			if (file.exists()) {
				return file;
			}
		}

		return files.size() > 0 ? files.get(0) : null;
	}

	public static IPackageFragment getOrCreatePackage(IPackageFragmentRoot sourceFolder,
													  String packageName, boolean create)
		throws JavaModelException {
		// getPackageFragment gives a handle whether or not the package exists, so with create
		// false a missing package comes back as a non-existent handle; callers must check
		// exists().
		IPackageFragment fragment = sourceFolder.getPackageFragment(packageName);

		if (fragment == null || !fragment.exists()) {
			if (create) {
				// Created with force set and no progress monitor.
				fragment = sourceFolder.createPackageFragment(packageName, true, null);
			}
		}

		return fragment;
	}

	/**
	 * getAllPackageFragmentRoots also lists roots from libraries and required projects. This
	 * method keeps only folder-based source roots whose resource belongs to this project, leaving
	 * out archives, binary roots and roots of other projects.
	 */
	public static IPackageFragmentRoot[] getSourceRoots(IJavaProject project, boolean create)
		throws CoreException {
		IPackageFragmentRoot[] allRoots = project.getAllPackageFragmentRoots();
		List<IPackageFragmentRoot> roots = new ArrayList<IPackageFragmentRoot>(allRoots == null
																					   ? 0
																					   : allRoots.length);

		for (int i = 0; (allRoots != null) && (i < allRoots.length); i++) {
			IResource resource = allRoots[i].getResource();
			if ((!allRoots[i].isArchive()) && allRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE &&
				resource != null && resource.getProject() == project.getProject()) {
				roots.add(allRoots[i]);
			}
		}

		// The fallback runs only when the project has no source root of its own and the caller
		// asked for creation. The folder must exist before its classpath entry is added and its
		// root handle is made.
		if (roots.size() == 0 && create) {
			// Create a source folder and add it to the class path
			IFolder folder = project.getProject().getFolder(SOURCE_FOLDER);

			if (!folder.exists()) {
				folder.create(true, true, null);
			}

			addClasspathEntries(project, new IClasspathEntry[] { JavaCore.newSourceEntry(folder
																							 .getFullPath()) });
			roots.add((IPackageFragmentRoot) JavaCore.create(folder));
		}

		return roots.toArray(new IPackageFragmentRoot[roots.size()]);
	}

	/**
	 * setRawClasspath replaces the whole classpath, so the existing entries are copied first and
	 * the new ones are appended after them in the given order. No check is made for entries that
	 * are already present.
	 */
	public static void addClasspathEntries(IJavaProject project, IClasspathEntry[] newEntries)
		throws JavaModelException {
		IClasspathEntry[] oldEntries = project.getRawClasspath();
		IClasspathEntry[] resultEntries = new IClasspathEntry[oldEntries.length + newEntries.length];
		System.arraycopy(oldEntries, 0, resultEntries, 0, oldEntries.length);
		System.arraycopy(newEntries, 0, resultEntries, oldEntries.length, newEntries.length);
		project.setRawClasspath(resultEntries, null);
	}

	/**
	 * For a TypeNode, reads the static bit of getSize() as a java.lang.reflect.Modifier mask. For
	 * any other element, the result comes from MappingFlags.isPublic on getKindFlags.
	 */
	public static boolean isStaticMember(ModelElement2 element) {
		if (element instanceof TypeNode) {
			return Modifier.isStatic(element.getSize());
		}

		else {
			return MappingFlags.isPublic(element.getKindFlags());
		}
	}

	public static boolean isPublic(ModelElement2 element) {
		int kind = element.getKindFlags();

		// True when the lowest bit of getKindFlags is set; no other bit is looked at.
		if ((kind & 1) != 0) {
			return true;
		}

		return false;
	}

	/**
	 * This helper and the modifier tests below read getSize() as a JDT Flags modifier mask and
	 * test one Acc bit each; isAbstract simply delegates here.
	 */
	public static boolean isAbstractMember(ModelElement2 element) {
		return (element.getSize() & Flags.AccAbstract) != 0;
	}

	public static boolean isAbstract(ModelElement2 element) {
		return isAbstractMember(element);
	}

	public static boolean isTransient(ModelElement2 element) {
		return (element.getSize() & Flags.AccTransient) != 0;
	}

	/** The package part of a qualified name ("java.util" of "java.util.List"); "" for none. */
	public static String packageOf(String qualifiedName) {
		// A name with no dot, such as "List", gives "" here, whereas getPackageName returns null
		// for the same input.
		int dot = qualifiedName.lastIndexOf('.');
		return dot < 0 ? "" : qualifiedName.substring(0, dot);
	}

	/**
	 * The three kind tests compare getClassKind with one ClassKind constant, so an element matches
	 * at most one of them.
	 */
	public static boolean isEnum(ClassifierImpl element) {
		return element.getClassKind() == ClassKind.ENUM;
	}

	public static boolean isInterface(ClassifierImpl element) {
		return element.getClassKind() == ClassKind.INTERFACE;

	}

	public static boolean isAnnotation(ClassifierImpl element) {
		return element.getClassKind() == ClassKind.ANNOTATION;
	}

	public static boolean isFinal(ModelElement2 element) {
		int modifiers = element.getSize();

		if ((modifiers & Flags.AccFinal) != 0) {
			return true;
		}

		return false;
	}

	public static boolean isVarargs(ModelElement2 element) {
		int modifiers = element.getSize();

		if ((modifiers & Flags.AccVarargs) != 0) {
			return true;
		}

		return false;
	}

	public static boolean isVolatile(ModelElement2 element) {
		int modifiers = element.getSize();

		if ((modifiers & Flags.AccVolatile) != 0) {
			return true;
		}

		return false;
	}

	public static boolean isSynchronized(ModelElement2 element) {
		int modifiers = element.getSize();

		if ((modifiers & Flags.AccSynchronized) != 0) {
			return true;
		}

		return false;
	}

	public static boolean isStrictfp(ModelElement2 element) {
		int modifiers = element.getSize();

		if ((modifiers & Flags.AccStrictfp) != 0) {
			return true;
		}

		return false;
	}

	public static boolean isNative(ModelElement2 element) {
		int modifiers = element.getSize();

		if ((modifiers & Flags.AccNative) != 0) {
			return true;
		}

		return false;
	}

	/**
	 * The operation's flags are 1 for a constructor (as the tree builder and the import set them).
	 */
	public static boolean isConstructor(OperationImpl2 element) {
		// The comparison is exact rather than a bit test, so a flags value that combines this with
		// other bits is not treated as a constructor.
		return element.getFlags() == 1;
	}

	/**
	 * Runs SaveDirtyEditors synchronously on the display thread. It runs directly when the caller
	 * is already on that thread; otherwise syncExec blocks the caller until it finishes. Rename
	 * and move call it before creating their change, so its work is done before the change is
	 * computed.
	 */
	public static void runOnUiThread() {
		Runnable runnable = new SaveDirtyEditors();

		if (Display.getCurrent() == null) {
			Display.getDefault().syncExec(runnable);
		}

		else {
			runnable.run();
		}
	}

	/**
	 * Chooses a JDT rename processor from the element's kind; for any other kind it returns false
	 * and leaves changes untouched. Unless checkAllConditions reports a fatal error, the change is
	 * created, previewed and performed. Any status that is not OK, warnings included, is recorded
	 * as a "Rename" RenameOutcome. Its previews are null when the status is fatal. Returns whether
	 * the change was performed.
	 */
	public static boolean renameElement(IJavaElement element, String newName, ChangeList changes)
		throws CoreException, InterruptedException, InvocationTargetException {
		JavaRenameProcessor processor = null;

		// A source folder root is renamed with the source folder processor.
		if (element instanceof IPackageFragmentRoot) {
			processor = new RenameSourceFolderProcessor((IPackageFragmentRoot) element);
		}

		else if (element instanceof ICompilationUnit) {
			processor = new RenameCompilationUnitProcessor((ICompilationUnit) element);
		}

		else if (element instanceof IField) {
			// A field rename also renames its getter and setter.
			processor = new RenameFieldProcessor((IField) element);
			((RenameFieldProcessor) processor).setRenameGetter(true);
			((RenameFieldProcessor) processor).setRenameSetter(true);
		}

		else if (element instanceof IJavaProject) {
			processor = new RenameJavaProjectProcessor((IJavaProject) element);
		}

		else if (element instanceof IMethod) {
			IMethod method = (IMethod) element;
			// Virtual methods take the virtual processor, which deals with the method across its
			// type hierarchy; all other methods use the non-virtual one.
			processor = MethodChecks.isVirtual(method)
								? new RenameVirtualMethodProcessor(
										  method)
								: new RenameNonVirtualMethodProcessor(
										  method);
		}

		else if (element instanceof IPackageFragment) {
			processor = new RenamePackageProcessor((IPackageFragment) element);
		}

		else if (element instanceof IType) {
			processor = new RenameTypeProcessor((IType) element);
		}

		if (processor == null) {
			return false;
		}

		RenameRefactoring renameRefactoring = new RenameRefactoring(processor);
		// Conditions are checked without a UI validation context.
		renameRefactoring.setValidationContext(null);
		// The new name has to be set before checkAllConditions, because that check validates it.
		processor.setNewElementName(newName);
		NullProgressMonitor pm = new NullProgressMonitor();
		RefactoringStatus status = renameRefactoring.checkAllConditions(pm);
		boolean performed = false;
		ChangePreview[] previews = null;

		if (!status.hasFatalError()) {
			// The steps run in a fixed order: save editors, create the change, take previews while
			// the files still hold their old text, initialize validation data, then perform.
			runOnUiThread();
			Change change = renameRefactoring.createChange(pm);
			previews = toChangePreviews(change);
			change.initializeValidationData(pm);
			change.perform(pm);
			performed = true;
		}

		if (!status.isOK()) {
			changes.add(new RenameOutcome(element, "Rename", status, previews));
		}

		return performed;
	}

	/**
	 * Flattens a composite change tree depth-first into one preview per leaf. For example, a
	 * composite holding two text changes and a nested composite with one more gives three
	 * previews. Text changes carry their current and preview content; other changes, or a failure
	 * while reading, leave both texts null.
	 */
	private static ChangePreview[] toChangePreviews(Change change) {
		if (change instanceof CompositeChange) {
			List<ChangePreview> result = new ArrayList<ChangePreview>();

			Change[] changes = ((CompositeChange) change).getChildren();
			for (int i = 0; i < changes.length; i++) {
				ChangePreview[] items = toChangePreviews(changes[i]);
				for (int k = 0; k < items.length; k++) {
					result.add(items[k]);
				}
			}

			return result.toArray(new ChangePreview[result.size()]);
		}

		String oldText = null;
		String newText = null;

		if (change instanceof TextChange) {
			try {
				oldText = ((TextChange) change).getCurrentContent(noProgressMonitor);
				newText = ((TextChange) change).getPreviewContent(noProgressMonitor);
			} catch (Throwable e) {
				Logger.error("Cannot get the preview content of the refactoring");
				Logger.exception(e);
			}
		}

		return new ChangePreview[] { new ChangePreview(change.getName(), oldText, newText) };
	}

	/**
	 * Set once by the static initializer below; it decides which construction path
	 * createMoveProcessor takes.
	 */
	private static boolean moveCreateAvailable;

	// Detect whether JavaMoveProcessor offers a static create factory
	static {
		try {
			// Looks for a public create(IResource[], IJavaElement[]). Any throwable, whether a
			// missing method or a linkage error, leaves this flag false.
			JavaMoveProcessor.class.getMethod("create", new Class[] { IResource[].class,
																	  IJavaElement[].class });
			moveCreateAvailable = true;
		} catch (Throwable e) {
			moveCreateAvailable = false;
		}
	}

	/**
	 * These lazily filled reflective lookups are set on the first createMoveProcessor call that
	 * needs them and reused after that.
	 */
	private static Method createMethod = null;
	private static Class policyClass = null;
	private static Method canEnableMethod = null;
	private static Constructor policyConstructor = null;

	/**
	 * Builds a move processor and gives it the query factory and the destination. It updates
	 * references but not qualified names, then checks, previews, performs and records a "Move"
	 * outcome the same way renameElement does. When no processor can be made, it logs an error and
	 * returns false.
	 */
	public static boolean moveElement(IJavaElement element, IJavaElement destination,
									  ChangeList changes) throws CoreException {
		JavaMoveProcessor processor = createMoveProcessor(element);
		boolean performed = false;

		if (processor != null) {
			processor.setReorgQueries(ReorgQueryFactory.getInstance());
			MoveRefactoring move = new MoveRefactoring(processor);

			NullProgressMonitor pm = new NullProgressMonitor();
			move.setValidationContext(null);
			try {
				try {
					// First tries setDestination(IJavaElement). When that method is absent, it
					// builds a reorg destination through ReorgDestinationFactory and passes it to
					// setDestination(IReorgDestination). Both classes are loaded through the
					// processor's class loader so they match the running JDT. A failure here is
					// only printed, and the move still goes on to checkAllConditions.
					Method m = processor.getClass().getMethod("setDestination",
															  new Class[] { IJavaElement.class });
					m.invoke(processor, new Object[] { destination });
				} catch (NoSuchMethodException e) {
					// Fall back to a reorg destination when setDestination(IJavaElement) is missing
					Class<?> c = processor.getClass().getClassLoader().loadClass("org.eclipse.jdt.internal.corext.refactoring.reorg.ReorgDestinationFactory");
					Object obj = c.getMethod("createDestination", new Class[] { Object.class }).invoke(null, new Object[] { destination });
					Class<?> c2 = processor.getClass().getClassLoader().loadClass("org.eclipse.jdt.internal.corext.refactoring.reorg.IReorgDestination");
					Method m = processor.getClass().getMethod("setDestination", new Class[] { c2 });
					m.invoke(processor, new Object[] { obj });
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}

			processor.setUpdateReferences(true);
			// References to the moved element are rewritten; qualified names in non-Java text are
			// left as they are.
			processor.setUpdateQualifiedNames(false);

			RefactoringStatus status = move.checkAllConditions(pm);
			ChangePreview[] previews = null;

			if (!status.hasFatalError()) {
				runOnUiThread();
				Change change = move.createChange(pm);
				previews = toChangePreviews(change);
				change.initializeValidationData(pm);
				change.perform(pm);
				performed = true;
			}

			if (!status.isOK()) {
				changes.add(new RenameOutcome(element, "Move", status, previews));
			}
		}

		else {
			Logger.error("No java move processor, move refactoring disabled");
		}

		return performed;
	}

	/**
	 * Wraps the single element in a list so that ReorgUtils can split it into resources and Java
	 * elements. Then it uses either the static create factory or the policy-based constructor,
	 * depending on moveCreateAvailable. Returns null when the policy cannot be enabled or when any
	 * reflective step throws, in which case a warning is logged.
	 */
	private static JavaMoveProcessor createMoveProcessor(IJavaElement element)
		throws JavaModelException {
		List<IJavaElement> elements = new ArrayList<IJavaElement>();
		elements.add(element);
		IResource[] resources = ReorgUtils.getResources(elements);
		IJavaElement[] javaElements = ReorgUtils.getJavaElements(elements);

		JavaMoveProcessor processor = null;

		try {
			if (moveCreateAvailable) {
				if (JdtUtils.createMethod == null) {
					JdtUtils.createMethod = JavaMoveProcessor.class.getMethod("create",
																			  new Class[] { IResource[].class,
																							IJavaElement[].class });
				}

				processor = (JavaMoveProcessor) createMethod.invoke(null, new Object[] {
					resources, javaElements });
			}

			else {
				if (policyClass == null) {
					policyClass = JavaMoveProcessor.class.getClassLoader().loadClass(
							"org.eclipse.jdt.internal.corext.refactoring.reorg.IReorgPolicy$IMovePolicy");
					// The null parameter list selects the no-argument canEnable.
					canEnableMethod = policyClass.getMethod("canEnable", null);
					policyConstructor = JavaMoveProcessor.class.getConstructor(new Class[] {
																						   policyClass });
				}

				IMovePolicy policy = ReorgPolicyFactory.createMovePolicy(resources,
																		 javaElements);
				boolean enabled = ((Boolean) canEnableMethod.invoke(policy, null)).booleanValue();

				if (enabled) {
					// Uses the processor constructor that takes the move policy; when the policy
					// is not enabled, no processor is made and null is returned.
					processor = (JavaMoveProcessor) policyConstructor.newInstance(new Object[] { policy });
				}
			}
		} catch (Throwable e) {
			Logger.warning("Cannot create java move processor");
			Logger.warningException(e);
		}

		return processor;
	}

	public static Annotation findAnnotation(BodyDeclaration bodyDeclaration, Name name) {
		Iterator it = bodyDeclaration.modifiers().iterator();

		while (it.hasNext()) {
			IExtendedModifier modifier = (IExtendedModifier) it.next();

			if (modifier.isAnnotation()) {
				Annotation annotation = (Annotation) modifier;

				if (annotation.getTypeName().subtreeMatch(new ASTMatcher(), name)) {
					return annotation;
				}
			}
		}

		return null;
	}

	/**
	 * Uses the same structural name match as findAnnotation but keeps every match in modifier
	 * order; returns an empty array when nothing matches.
	 */
	public static Annotation[] findAnnotations(BodyDeclaration bodyDeclaration, Name name) {
		Iterator it = bodyDeclaration.modifiers().iterator();
		List<Annotation> annotations = new ArrayList<Annotation>();

		while (it.hasNext()) {
			IExtendedModifier modifier = (IExtendedModifier) it.next();

			if (modifier.isAnnotation()) {
				Annotation annotation = (Annotation) modifier;

				if (annotation.getTypeName().subtreeMatch(new ASTMatcher(), name)) {
					annotations.add(annotation);
				}
			}
		}

		return annotations.toArray(new Annotation[annotations.size()]);
	}

	/**
	 * newModifiers builds only keyword modifiers, so clearing the list first also removes any
	 * annotations on the declaration.
	 */
	public static void setModifiers(BodyDeclaration bodyDeclaration, int modifiers) {
		List nodes = bodyDeclaration.getAST().newModifiers(modifiers);

		List target = bodyDeclaration.modifiers();

		target.clear();
		target.addAll(nodes);
	}

	/**
	 * Builds a TypeReference recursively. Array dimensions are added to arrayCount and written as
	 * a suffix, so String[][] gives element String with suffix "[][]". Simple types use the
	 * resolved qualified name when a binding exists and the written name otherwise. Type kinds not
	 * handled here give null.
	 */
	public static TypeReference toTypeReference(Type type, int arrayCount) {
		TypeReference tr = null;

		if (type.isArrayType()) {
			tr = toTypeReference(((ArrayType) type).getElementType(), 0);
			arrayCount += ((ArrayType) type).getDimensions();
		}

		else if (type.isParameterizedType()) {
			String name = typeName(((ParameterizedType) type).getType());
			int p = name.indexOf("<");
			// Cuts everything from the first '<' so only the base name is kept; a name that starts
			// with '<' (p == 0) is left as it is.
			if (p > 0) {
				name = name.substring(0, p);
			}
			tr = new TypeReference(name);
			Iterator it = ((ParameterizedType) type).typeArguments().iterator();

			while (it.hasNext()) {
				tr.addTypeArgument(toTypeReference((Type) it.next(), 0));
			}
		}

		else if (type.isPrimitiveType()) {
			tr = new TypeReference(((PrimitiveType) type).getPrimitiveTypeCode().toString());
		}

		else if (type.isQualifiedType()) {
			tr = new TypeReference(getTypeNameNode(type).getFullyQualifiedName());
		}

		else if (type.isSimpleType()) {
			ITypeBinding binding = type.resolveBinding();
			String qualifiedName = binding == null
										   ? getTypeNameNode(type).getFullyQualifiedName()
										   : binding.getQualifiedName();
			tr = new TypeReference(qualifiedName);
		}

		else if (type.isWildcardType()) {
			WildcardType wildcardType = (WildcardType) type;
			Type bound = wildcardType.getBound();

			// An unbounded wildcard "?" gets code 1 and no name. With a bound, the bound is
			// converted first and then marked 2 for "extends" or 3 for "super".
			if (bound == null) {
				tr = new TypeReference((String) null);
				tr.setWildcard((short) 1);
			}

			else {
				tr = toTypeReference(bound, 0);
				tr.setWildcard(wildcardType.isUpperBound()
					? (short) 2
					: (short) 3);
			}

		}

		if (tr != null && arrayCount > 0) {
			// A null name counts as "", and only the bracket part is stored. For example,
			// arrayCount 2 builds "X[][]" and keeps the substring after the name, "[][]".
			String name = tr.getName() == null
								? ""
								: tr.getName();
			StringBuffer buffer = new StringBuffer(name.length() + 2 * arrayCount);
			buffer.append(name);
			for (int i = 0; i < arrayCount; i++) {
				buffer.append("[]");
			}
			tr.setSuffix(buffer.substring(name.length()));
		}

		return tr;
	}

	public static String typeName(Type type) {
		// A missing type node is treated as void, for example a method declaration that has no
		// return type.
		if (type == null) {
			return "void";
		}

		ITypeBinding binding = type.resolveBinding();
		// Falls back to the source text when bindings are not available.
		return binding == null ? nodeToString(type) : binding.getQualifiedName();
	}

	/**
	 * Marker annotations become AnnotationEntry. Single-member annotations become ArrayAnnotation
	 * with a converted value. Normal annotations become AttributeList with one NameValuePair per
	 * member, in source order. The type name is taken as written, not resolved, and any other
	 * annotation kind gives null.
	 */
	public static Annotation2 convertAnnotation(Annotation toConv) {
		TypeReference tr = new TypeReference(toConv.getTypeName().getFullyQualifiedName());
		Annotation2 a2 = null;

		if (toConv.isMarkerAnnotation()) {
			a2 = new AnnotationEntry(tr, toConv);
		}

		else if (toConv.isSingleMemberAnnotation()) {
			a2 = new ArrayAnnotation(tr, toConv);
			Expression exp = ((SingleMemberAnnotation) toConv).getValue();
			((ArrayAnnotation) a2).setValue(convertExpression(exp));
		}

		else if (toConv.isNormalAnnotation()) {
			a2 = new AttributeList(tr, toConv);
			List props = ((NormalAnnotation) toConv).values();
			int n = props.size();
			for (int i = 0; i < n; i++) {
				MemberValuePair mvp = (MemberValuePair) props.get(i);
				NameValuePair nvp = new NameValuePair(mvp.getName().getFullyQualifiedName(),
													  convertExpression(mvp.getValue()));
				((AttributeList) a2).addItem(nvp);
			}
		}

		return a2;
	}

	public static Resettable convertExpression(Expression toConv) {
		Resettable vgn = null;

		if (toConv instanceof Annotation) {
			vgn = convertAnnotation((Annotation) toConv);
		}

		else if (toConv instanceof ArrayInitializer) {
			vgn = new ElementGroup();
			List expressions = ((ArrayInitializer) toConv).expressions();
			int n = expressions.size();
			for (int i = 0; i < n; i++) {
				((ElementGroup) vgn).add(convertExpression((Expression) expressions.get(i)));
			}
		}

		else {
			vgn = new ValueExpression(nodeToString(toConv));
		}

		return vgn;
	}

	public static Type createSimpleType(AST ast, String name) {
		// newSimpleName accepts one identifier only; a dotted name throws
		// IllegalArgumentException.
		SimpleName sn = ast.newSimpleName(name);
		return ast.newSimpleType(sn);
	}

	/**
	 * Concatenates the text of every tag whose name is not in exclude, with the names given
	 * without "@". The untagged main description has a null tag name and so is never excluded.
	 * Tags are appended without a separator between them, and the result is trimmed.
	 */
	public static String getTagTextExcluding(Javadoc javadoc, String[] exclude) {
		List tags = javadoc.tags();
		StringBuffer text = new StringBuffer(50);

		int size = tags.size();
		for (int i = 0; i < size; i++) {
			TagElement tag = (TagElement) tags.get(i);
			boolean exclusion = false;

			if (exclude != null) {
				for (int j = 0; j < exclude.length; j++) {
					if (("@" + exclude[j]).equals(tag.getTagName())) {
						exclusion = true;
						break;
					}
				}
			}

			if (!exclusion) {
				String tagText = nodeToString(tag);
				// Removes the "\n * " continuation prefixes that toString puts inside multi-line
				// tags.
				text.append(tagText.replaceAll("\\n \\* ", "\n"));
			}
		}

		String result = text.toString();
		return result.trim();
	}

	public static String[] getTagValues(Javadoc javadoc, String tagName) {
		if (javadoc == null) {
			return new String[0];
		}

		List tags = javadoc.tags();
		List result = new ArrayList();

		int size = tags.size();
		for (int i = 0; i < size; i++) {
			TagElement tag = (TagElement) tags.get(i);

			if (("@" + tagName).equals(tag.getTagName())) {
				StringBuffer value = new StringBuffer(tag.getLength());
				List fragments = tag.fragments();

				int fragmentCount = fragments.size();
				for (int j = 0; j < fragmentCount; j++) {
					value.append(j == 0
								 ? ""
								 : (" ")).append(nodeToString((ASTNode) fragments.get(j)).trim());
				}

				result.add(value.toString());
			}
		}

		return (String[]) result.toArray(new String[result.size()]);
	}

	/**
	 * Formats only when the option is enabled, treating the whole source as K_UNKNOWN with
	 * JavaCore's global options, indentation 0 and "\n" line endings. Any failure is logged and
	 * the source is returned unformatted.
	 */
	public static String formatCode(String source) {
		String formattedCode = source;
		if (OptionsRegistry.getInstance().getEclipseIntegrationOptions().getApplyEclipseCodeFormatting()) {
			try {
				DefaultCodeFormatter formatter = new DefaultCodeFormatter(JavaCore.getOptions());
				TextEdit edit = formatter.format(CodeFormatter.K_UNKNOWN, source, 0,
												 source.length(), 0, "\n");
				BufferedDocument document = new BufferedDocument(source);
				edit.apply(document);
				formattedCode = document.get();
			} catch (Throwable e) {
				Logger.error("Cannot perform the code formatting");
				Logger.exception(e);
			}
		}

		return formattedCode;
	}

	/**
	 * Walks through array, parameterized and wildcard wrappers down to the underlying name node.
	 * Null, primitive types and unbounded wildcards give null. For a qualified type only its last
	 * simple name is returned, and toTypeReference uses that for qualified types.
	 */
	public static Name getTypeNameNode(Type type) {
		if (type != null) {
			if (type.isSimpleType()) {
				return ((SimpleType) type).getName();
			}

			if (type.isArrayType()) {
				return getTypeNameNode(((ArrayType) type).getElementType());
			}

			else if (type.isParameterizedType()) {
				return getTypeNameNode(((ParameterizedType) type).getType());
			}

			else if (type.isPrimitiveType()) {
				return null;
			}

			else if (type.isQualifiedType()) {
				return ((QualifiedType) type).getName();
			}

			else if (type.isWildcardType()) {
				return getTypeNameNode(((WildcardType) type).getBound());
			}
		}

		return null;
	}

	/**
	 * Returns null for node kinds not listed here.
	 */
	public static Name getDeclarationName(ASTNode node) {
		Name name = null;

		if (node instanceof VariableDeclarationFragment) {
			name = ((VariableDeclarationFragment) node).getName();
		}

		else if (node instanceof AbstractTypeDeclaration) {
			name = ((AbstractTypeDeclaration) node).getName();
		}

		else if (node instanceof EnumConstantDeclaration) {
			name = ((EnumConstantDeclaration) node).getName();
		}

		else if (node instanceof SingleVariableDeclaration) {
			name = ((SingleVariableDeclaration) node).getName();
		}

		else if (node instanceof MethodDeclaration) {
			name = ((MethodDeclaration) node).getName();
		}

		return name;
	}

	/**
	 * The fallback that every source-text conversion in this class goes through.
	 */
	public static String nodeToString(ASTNode node) {
		return node.toString();
	}

	/**
	 * A class mapping climbs its parent chain to the root. An association gives its delegate, and
	 * a parameter gives its owner association's delegate. An attribute gives its owner class as it
	 * is, without climbing. Any other mapping gives null.
	 */
	public static ClassMapping resolveTopBinding(ElementMapping mapping) {
		if (mapping instanceof ClassMapping) {
			ClassMapping classMapping = (ClassMapping) mapping;

			if (classMapping.getParent() == null) {
				return classMapping;
			}

			return resolveTopBinding(classMapping.getParent());
		}

		else if (mapping instanceof AssociationMapping) {
			return ((AssociationMapping) mapping).getDelegate();
		}

		else if (mapping instanceof ParameterMapping) {
			return ((ParameterMapping) mapping).getOwnerAssociation().getDelegate();
		}

		else if (mapping instanceof AttributeMapping) {
			return ((AttributeMapping) mapping).getOwnerClass();
		}

		return null;
	}

	/**
	 * Upper-cases only the first character: "name" becomes "setName". fieldName must not be empty,
	 * or charAt(0) throws.
	 */
	public static String toSetterName(String fieldName) {
		return "set" + Character.toUpperCase(fieldName.charAt(0)) +
			   (fieldName.length() > 1
					   ? fieldName.substring(1)
					   : "");
	}

	/**
	 * Uses "is" only when boolType is true and the code-style option is on, so "active" gives
	 * "isActive" or else "getActive". fieldName must not be empty.
	 */
	public static String toGetterName(String fieldName, boolean boolType) {
		String namePrefix = "get";

		if (boolType && CodeStyle.getInstance().getUseIsPrefixForReturnBooleanGetters()) {
			namePrefix = "is";
		}

		return namePrefix + Character.toUpperCase(fieldName.charAt(0)) +
			   (fieldName.length() > 1
					   ? fieldName.substring(1)
					   : "");
	}

	/**
	 * The inverse of the accessor builders. Names shorter than four characters are rejected, and
	 * "is" works only for a boolean return type (any case) with the code-style option on. "get"
	 * needs a non-void return and "set" a void one. For example, ("getName", "String") and
	 * ("setName", "void") both give "name". decapitalize keeps a leading capital run, so "getURL"
	 * gives "URL".
	 */
	public static String fieldNameFromAccessor(String accessorName, String returnType) {
		if (accessorName == null || returnType == null || accessorName.length() < 4) {
			return null;
		}

		else if (accessorName.startsWith("is")) {
			if (returnType.toLowerCase().equals("boolean") &&
				CodeStyle.getInstance().getUseIsPrefixForReturnBooleanGetters()) {
				return Introspector.decapitalize(accessorName.substring(2));
			}

			return null;
		}

		else if (accessorName.startsWith("get")) {
			if ("void".equals(returnType)) {
				return null;
			}

			return Introspector.decapitalize(accessorName.substring(3));
		}

		else if (accessorName.startsWith("set")) {
			if (!"void".equals(returnType)) {
				return null;
			}

			return Introspector.decapitalize(accessorName.substring(3));
		}

		return null;
	}

	public static String getPackageName(String fullName) {
		if (fullName == null) {
			return fullName;
		}

		// Returns null when there is no dot or only a leading dot; "java.util.List" gives
		// "java.util".
		int p = fullName.lastIndexOf('.');
		return p > 0
					 ? fullName.substring(0, p)
					 : null;
	}

	public static String getSimpleName(String fullName) {
		if (fullName == null) {
			return fullName;
		}

		// "a.B" gives "B"; a name with no dot, or a name ending in a dot, is returned unchanged.
		int p = fullName.lastIndexOf('.');
		return p > 0 && p < (fullName.length() - 1)
					   ? fullName.substring(p + 1)
					   : fullName;
	}

	/**
	 * Inserts after the last existing declaration whose class is the new one's class or a
	 * supertype of it, which keeps like declarations together; it appends when there is none. For
	 * example, in [Field, Method, Field] a new MethodDeclaration goes to index 2, between the
	 * method and the last field.
	 */
	public static void insertDeclaration(List listRewrite, BodyDeclaration declaration) {
		boolean found = false;

		for (int i = listRewrite.size() - 1; i >= 0; i--) {
			BodyDeclaration decl = (BodyDeclaration) listRewrite.get(i);

			if (decl.getClass().isAssignableFrom(declaration.getClass())) {
				listRewrite.add(i + 1, declaration);
				found = true;
				break;
			}
		}

		if (!found) {
			listRewrite.add(declaration);
		}
	}

	/**
	 * Returns null when the system default encoding is to be used, and the configured text-file
	 * encoding otherwise.
	 */
	public static String getOptionalValue() {
		if (OptionsRegistry.getInstance().getCodeSyncOptions().isTextFileEncodingUseSystemDefault()) {
			return null;
		}
		return OptionsRegistry.getInstance().getCodeSyncOptions().getTextFileEncoding();
	}

}
