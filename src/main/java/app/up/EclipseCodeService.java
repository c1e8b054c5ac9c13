/*
 * Connects the round-trip engine to the Eclipse workspace. It turns JDT selections into OS file
 * paths, parses sources into model classes, writes model classes back, deletes sources and opens
 * editors. Round-trip requests either run at once or are queued on the Swing event thread as small
 * Runnable tasks, which call back into getContext and the path converters. Work that touches the
 * workbench goes to the SWT display thread through syncExec, which waits for it to finish. The
 * last service constructed is kept statically, and setProject sets the project and its Java
 * project together.
 */
package app.up;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IParent;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jdt.ui.PreferenceConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.part.FileEditorInput;

import app.binding2.BeanMethodLinker;
import app.codesync.AbstractCodeElement;
import app.binding2.PathResolver;
import app.model18.ClassDeclaration;
import app.model18.ModelFactory;
import app.codesync4.CodeSyncException;
import app.codesync4.ElementConsumer;
import app.codesync4.FileAccess;
import app.codesync4.RoundTripFactory;
import app.codesync4.RoundTripHost;
import app.codesync4.RoundTripper;
import app.codesync4.RunMonitor;
import app.codesync5.DetailedModelException;
import app.codesync5.ModelException;
import app.config.AppSettings;
import app.core.IdeSession;
import app.eclipse.integration.JdtUtils;
import app.model.ModelElement3;
import v.handler.OperationHandler;
import app.imports3.AstSynchronizer;
import app.imports3.EntryStack;
import app.imports3.FormatterOptions;
import app.imports3.NodePaths;
import app.imports3.SnippetParser;
import app.mapping4.ClassMapping;
import app.mapping4.ElementMapping;
import app.model16.ClassifierImpl;
import app.model16.ElementFactory;
import app.model16.MapHolder;
import app.project.Project2;
import app.settings2.OptionsRegistry;
import codegen.style.CodeStyle;
import model.convert.ModelUtils;
import model.convert.NameContext;
import refactor.preview.StatusReporter;
import refactor.rename.RenameProcessor2;
import app.util.Logger;
import validation.MessageList;
import validation.TreeWalker;

public class EclipseCodeService extends OperationHandler implements
		RoundTripHost {

	/**
	 * Only set through setProject, which also derives javaProject from it.
	 */
	private IProject project;
	private IJavaProject javaProject;

	/**
	 * Used by RefactorTask on the display thread before any code is written.
	 */
	RenameProcessor2 processor = new RenameProcessor2();
	/**
	 * Set at the start of applyElements and cleared when it returns or when its write step throws;
	 * read through isRefactoring.
	 */
	private boolean refactoringInProgress = false;

	/**
	 * Last service constructed; getInstance returns null until one exists.
	 */
	private static EclipseCodeService instance;

	public EclipseCodeService() {
		instance = this;
	}

	public static EclipseCodeService getInstance() {
		return instance;
	}

	/**
	 * Null input gives an empty array. Items that are neither Java elements nor adapt to one are
	 * skipped, so the result can be shorter than the input.
	 */
	@Override
	protected String[] toNames(Object[] items) {
		if (items == null) {
			return new String[0];
		}

		Vector vec = new Vector(items.length);
		IJavaElement el = null;
		for (int i = 0; i < items.length; i++) {
			el = null;
			if (items[i] instanceof IJavaElement) {
				el = (IJavaElement) items[i];
			} else if (items[i] instanceof IAdaptable) {
				el = ((IAdaptable) items[i])
						.getAdapter(IJavaElement.class);
			}
			if (el != null) {
				vec.add(el.getResource().getLocation().toOSString());
			}
		}

		return (String[]) vec.toArray(new String[vec.size()]);
	}

	/**
	 * Every item must be an IType, because copying into the IType array fails otherwise. Each type
	 * maps to the OS path of its compilation unit, so a file holding several types appears once,
	 * in first-seen order.
	 */
	@Override
	protected String[] toLabels(Object[] items) {
		List list = Arrays.asList(items);
		IType[] entries = (IType[]) list
				.toArray(new IType[items.length]);

		Vector vec = new Vector(entries.length);
		String str = null;
		for (int i = 0; i < entries.length; i++) {
			str = entries[i].getCompilationUnit().getResource().getLocation()
					.toOSString();
			if (!vec.contains(str))
				vec.add(str);
		}

		return (String[]) vec.toArray(new String[vec.size()]);
	}

	/**
	 * A package fragment contributes its own compilation units; any other IParent, such as a
	 * source root, contributes the units of its direct package-fragment children. Other items add
	 * nothing. A failure is logged per item, so one bad item does not stop the rest. Paths are not
	 * deduplicated.
	 */
	@Override
	protected String[] toKeys(Object[] items) {
		ArrayList list = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			try {
				IPackageFragment[] pckFragments = null;
				if (items[i] instanceof IPackageFragment) {
					pckFragments = new IPackageFragment[] { (IPackageFragment) items[i] };
				} else if (items[i] instanceof IParent) {
					IJavaElement[] elements = ((IParent) items[i]).getChildren();
					Vector vec = new Vector(elements.length);
					if (elements != null) {
						for (int j = 0, cnt = elements.length; j < cnt; j++) {
							if (elements[j] instanceof IPackageFragment) {
								vec.add(elements[j]);
							}
						}
					}
					pckFragments = (IPackageFragment[]) vec
							.toArray(new IPackageFragment[vec.size()]);
				}

				if (pckFragments != null) {
					for (int j = 0, cnt = pckFragments.length; j < cnt; j++) {
						ICompilationUnit[] units = pckFragments[j]
								.getCompilationUnits();
						for (int k = 0; k < units.length; k++) {
							list.add(units[k].getResource().getLocation()
									.toOSString());
						}
					}
				}

			} catch (Throwable ex) {
				Logger.warn("Cannot get the class for package:" + items[i]);
				Logger.error(ex);
			}
		}

		return (String[]) list.toArray(new String[list.size()]);
	}

	@Override
	public FileAccess getFactory() {
		return null;
	}

	/**
	 * Opens the file on the SWT display thread and waits, because workbench pages may only be used
	 * there.
	 */
	@Override
	public void onNameResolved(String name) {
		Display.getDefault().syncExec(new OpenEditorTask(this, name));
	}

	public ModelFactory getModel() {
		return ElementFactory.getInstance();
	}

	/**
	 * Returns true when the source file is absent. Otherwise the named type is looked up in the
	 * file. A non-public type is deleted from the file, while a public one sends the whole file to
	 * saveSource, which deletes it. JDT failures, including getFlags on a type that does not
	 * exist, become DetailedModelException. A saveSource failure is logged and gives false.
	 */
	public boolean generateCode(ClassMapping mapping, Component parent)
			throws DetailedModelException {
		try {
			IFile sourceFile = JdtUtils.findFile(mapping.getSourcePath());
			if (sourceFile == null || !sourceFile.exists()) {
				return true;
			}

			ICompilationUnit unit = JavaCore.createCompilationUnitFrom(sourceFile);
			IType type = unit.getType(mapping.getName());

			if (!Modifier.isPublic(type.getFlags())) {
				type.delete(true, new NullProgressMonitor());
				return true;
			} else {
				return saveSource(mapping.getSourcePath(), parent);
			}

		} catch (JavaModelException e) {
			Logger.error(e);
			throw new DetailedModelException(e);
		} catch (CodeSyncException e) {
			Logger.error(e);
			return false;
		}
	}

	/**
	 * Deletes the workspace file at the given OS path, first discarding and deleting any editor
	 * working copy for it. Returns false only when the file cannot be found, and wraps any failure
	 * in CodeSyncException.
	 */
	public boolean saveSource(String sourceFile, Component parent)
			throws CodeSyncException {
		try {
			Logger.info("  Deleting ->" + sourceFile);
			IFile file = JdtUtils.findFile(sourceFile);
			if (file != null && file.exists()) {
				ICompilationUnit unit = JavaUI.getWorkingCopyManager().getWorkingCopy(new FileEditorInput(file));
				if (unit != null) {
					Logger.info("    Working Copy found, discard and delete the working copy.");
					unit.discardWorkingCopy();
					unit.delete(true, null);
					unit.close();
				}

				file.delete(true, null);
				return true;
			} else {
				Logger.info("Path[" + sourceFile + "] not found");
				return false;
			}

		} catch (Throwable ex) {
			throw new CodeSyncException("Cannot delete the source :"
					+ sourceFile, ex);
		}
	}

	public void reset() {
	}

	/**
	 * Brings the types of changed compilation units into the model, as the auto update sends them
	 * (code to model, through the round trip of their files).
	 */
	public void saveUnits(Object[] units, AbstractCodeElement context, boolean batch) {
		List<IType> types = new ArrayList<IType>();
		for (int i = 0; i < units.length; i++) {
			try {
				// A unit whose types cannot be read is logged and skipped, so the other units
				// still go through.
				types.addAll(Arrays.asList(((ICompilationUnit) units[i]).getTypes()));
			} catch (JavaModelException e) {
				Logger.warn(e);
			}
		}
		saveTypes(types.toArray(new IType[types.size()]), context, batch);
	}

	/** Brings changed types into the model through the round trip of their files. */
	public void saveTypes(IType[] types, AbstractCodeElement context, boolean batch) {
		// Queued through executeBatch with no monitor, so the types reach toLabels later on the
		// Swing thread. The context and batch arguments are not used.
		executeBatch(getActiveWindow(), IdeSession.getInstance().getCurrentProject(), null, types);
	}

	/** Brings the source files of changed package fragments into the model. */
	public void loadPackages(IPackageFragment[] fragments, AbstractCodeElement context, boolean batch) {
		// Goes through execute with targets, so each fragment is expanded by toKeys on the Swing
		// thread when the task runs.
		execute(getActiveWindow(), IdeSession.getInstance().getCurrentProject(), null, fragments);
	}

	/** A removed package: the round trip of its fragments' remaining files updates the model. */
	public void savePackages(IPackageFragment[] fragments, AbstractCodeElement context, boolean batch) {
		loadPackages(fragments, context, batch);
	}

	/** The user declined to save the project: nothing is written. */
	public void cancelSave() {
		Logger.info("Project not saved");
	}

	/** The workbench's window the integration shows, the first visible frame; null when none shows. */
	public Component getActiveWindow() {
		java.awt.Frame[] frames = java.awt.Frame.getFrames();
		for (int i = 0; i < frames.length; i++) {
			if (frames[i].isVisible()) {
				return frames[i];
			}
		}
		return null;
	}

	public boolean isUpToDate(String sourceFile, String typeName) {
		IFile file = JdtUtils.findFile(sourceFile);
		if (file == null) { // file does not exist!
			return false;
		}
		if (typeName == null) { // not wanted to find the type, okay?
			return file.exists();
		}
		// otherwise, let's say that we also want the matching type!
		ICompilationUnit unit = JavaCore.createCompilationUnitFrom(file);
		// getType returns a handle even for a type that is absent, so exists() is the real check.
		IType type = unit.getType(typeName);
		return type != null && type.exists();
	}

	/**
	 * Steps run in this order. Renames run first on the display thread. Then each class goes to
	 * the consumer, is validated, has its imports refreshed, gets a type declaration if it has
	 * none, and has its source written. One class with non-zero modifiers stops the loop and
	 * returns false.
	 */
	public boolean applyElements(ClassDeclaration[] elements,
			ElementConsumer consumer, PathResolver resolver, Component parent)
			throws ModelException {
		refactoringInProgress = true;
		Logger.info("Perform refactoring...");
		// syncExec blocks until the renames have finished, so the loop below starts only after
		// them.
		Display.getDefault().syncExec(new RefactorTask(this, elements, parent));

		boolean result = true;
		// Uses JDT's global options when the integration option asks for Eclipse formatting, and
		// the formatter's own defaults otherwise.
		Hashtable opt = OptionsRegistry.getInstance()
				.getEclipseIntegrationOptions().getApplyEclipseCodeFormatting() ? JavaCore
				.getOptions() : new FormatterOptions();

		for (int i = 0, length = elements.length; i < length; i++) {
			consumer.accept(elements[i]);
			// Every element must be a ClassifierImpl, or this cast fails.
			ClassifierImpl cls = (ClassifierImpl) elements[i];
			// Any class with non-zero modifiers aborts the whole batch with false. Classes already
			// written stay written, and the refactoring flag is cleared.
			if (!(cls.getModifiers() == 0)) {
				Logger.info("Ignore class -> " + cls.getName());
				refactoringInProgress = false;
				return false;
			}

			Logger.info("Generate Code -> " + cls.getName() + "("
					+ cls.hashCode() + ")");
			Logger.info("Validating...");
			MessageList masg = TreeWalker.getInstance().validate(cls);
			// Validation messages are reported but do not stop the class from being written.
			if (!masg.isEmpty()) {
				masg.reportTo(StatusReporter.getInstance());
			}

			cls.getRegistry().refreshImports(cls, true);

			// create the type if it is missing before writing the java code
			EntryStack stack = cls.getModelItem();

			try {
				// A class with no model item gets its type declaration created, its node path
				// stored and its file looked up by package and name before the write.
				if (stack == null) {
					Logger.info("  Class not find, create!");
					AbstractTypeDeclaration typeDec = SnippetParser.getInstance()
							.loadType(cls, true);
					Logger.info("  Created Type : "
							+ (typeDec == null ? null : typeDec.getName()));
					cls.setModelItem(NodePaths.pathOf(typeDec));
					cls.setFile(JdtUtils.findSourceFile(cls.getPackageName(),
							cls.getName()));
				}

				AstSynchronizer.getInstance().writeClassSource(cls, resolver,
						opt);
			} catch (Throwable ex) {
				// Any failure ends the loop and clears refactoringInProgress.
				refactoringInProgress = false;
				throw new ModelException(ex);
			}
		}

		// Reached only when every class was written, so the result stays true.
		if (refactoringInProgress) {
			refactoringInProgress = false;

		}

		return result;
	}

	/** The plug-in round trips the Java sources of the workspace. */
	public String getTargetLanguage() {
		return "Java";
	}

	/**
	 * Lists the OS paths of the compilation units in every package fragment of the Java project's
	 * source roots, each path once. Any failure is logged and the paths gathered so far are
	 * returned, so the list may be partial.
	 */
	public String[] getExtensions() {
		ArrayList result = new ArrayList();
		try {
			IPackageFragmentRoot[] roots = JdtUtils.getSourceRoots(javaProject,
					false);
			if (roots != null) {
				for (int i = 0; i < roots.length; i++) {
					IJavaElement[] pckFrs = roots[i].getChildren();

					for (int j = 0; j < pckFrs.length; j++) {
						if (pckFrs[j] instanceof IPackageFragment) {
							ICompilationUnit[] units = ((IPackageFragment) pckFrs[j])
									.getCompilationUnits();

							for (int k = 0; k < units.length; k++) {
								String loc = units[k].getResource()
										.getLocation().toOSString();
								if (!result.contains(loc))
									result.add(loc);
							}
						}
					}
				}
			}

		} catch (Throwable ex) {
			Logger.warn("Cannot list the source roots");
			Logger.error(ex);
		}

		return (String[]) result.toArray(new String[result.size()]);
	}

	public ClassDeclaration[] sortElements(ClassDeclaration[] elements) {
		return elements;
	}

	public ClassDeclaration[] confirmElements(ClassDeclaration[] elements,
			Component parent) {
		return elements;

	}

	/**
	 * Null passes through unchanged. Otherwise the result of linkBeans on a linker built with a
	 * null argument is returned.
	 */
	public ClassDeclaration[] filterElements(ClassDeclaration[] elements) {
		if (elements == null) {
			return elements;
		}

		BeanMethodLinker linker = new BeanMethodLinker(null);
		return linker.linkBeans(elements);
	}

	/**
	 * Maps the OS path to a workspace file and parses the named type from its compilation unit
	 * into model classes. The result may be null, as the log line allows. Any failure, including a
	 * path with no file, is logged and rethrown as DetailedModelException, and one that already is
	 * that type is rethrown as it is.
	 */
	public ClassDeclaration[] parseSource(String sourceFile, String typeName,
			boolean isAutoMapping, PathResolver resolver, Component parent)
			throws DetailedModelException {

		Logger.info("Reverse Code -> " + sourceFile + " : " + typeName + "("
				+ isAutoMapping + ")");
		try {
			IFile file = JdtUtils.findFile(sourceFile);
			Logger.info("  Eclipse File : " + file.getLocation().toOSString()
					+ " (" + file.exists() + ")");

			ICompilationUnit unit = JavaCore.createCompilationUnitFrom(file);

			ClassifierImpl[] classes = AstSynchronizer.getInstance().parseTypes(
					unit, typeName, resolver);
			Logger.info("Reversed : "
					+ (classes == null ? "null" : classes.length + ""));

			return classes;
		} catch (Throwable e) {
			Logger.info(e);
			if (e instanceof DetailedModelException) {
				throw (DetailedModelException) e;
			} else {
				throw new DetailedModelException(e);
			}
		}

	}

	/**
	 * Fetches a round tripper for this host from the factory on every call; the deferred tasks
	 * reach it through here.
	 */
	@Override
	protected RoundTripper getContext() {
		return RoundTripFactory.loaderForHost(this);
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * Keeps both fields in step, and null clears both. getExtensions, getSourceRootPath and
	 * setOptions read javaProject.
	 */
	public void setProject(IProject project) {
		this.project = project;
		if (project != null) {
			this.javaProject = JavaCore.create(this.project);
		} else {
			this.javaProject = null;
		}
	}

	/**
	 * When isSdeVpActive is set, the check runs later on the Swing thread and its result is
	 * dropped. Otherwise it runs now, and a true result refreshes the view.
	 */
	@Override
	public void execute(Component c, Project2 project) {
		if (AppSettings.getInstance().isSdeVpActive()) {
			SwingUtilities.invokeLater(new ActionTask(this, c, project));
		} else {
			if (getContext().canRoundTrip(c, project)) {
				IdeSession.getInstance().getBridge().refreshView();
			}
		}
	}

	/**
	 * Same split as above, for the classes collected from the bundles.
	 */
	@Override
	public void execute(Component c, Project2 project, ModelElement3[] bundles) {
		if (AppSettings.getInstance().isSdeVpActive()) {
			SwingUtilities.invokeLater(new ActionWithBundlesTask(this, c,
					project, bundles));
		} else {
			if (getContext().canRoundTripElements(c, project,
					ModelUtils.collectClassesIn(bundles))) {
				IdeSession.getInstance().getBridge().refreshView();
			}

		}
	}

	/**
	 * Always deferred to the Swing thread, even when isSdeVpActive is not set.
	 */
	@Override
	public void execute(Component c, Project2 project, RunMonitor onComplete) {
		SwingUtilities
				.invokeLater(new ActionWithCommandTask(this, c, project, onComplete));
	}

	/**
	 * Deferred. The targets are expanded by toKeys when the task runs, so package fragments or
	 * their parents are expected.
	 */
	@Override
	public void execute(Component c, Project2 ctx, RunMonitor onComplete,
			Object[] targets) {
		SwingUtilities.invokeLater(new ActionWithItemsTask(this, c, ctx,
				onComplete, targets));
	}

	/**
	 * Deferred. The targets go through toLabels when the task runs, so each must be an IType.
	 */
	@Override
	public void executeBatch(Component c, Project2 ctx, RunMonitor onComplete,
			Object[] targets) {
		SwingUtilities.invokeLater(new ActionWithAltItemsTask(this, c, ctx,
				onComplete, targets));
	}

	/**
	 * Returns the OS location of the first source root. With no roots, or on failure, it logs and
	 * returns an empty string, which callers must handle.
	 */
	public String getSourceRootPath() {
		IPackageFragmentRoot[] roots;
		try {
			roots = JdtUtils.getSourceRoots(javaProject, false);
			if (roots != null && roots.length > 0) {
				return roots[0].getResource().getLocation().toOSString();
			}
		} catch (Throwable e) {
			Logger.info(e);
		}

		Logger.severe("Cannot get the source root.");
		return "";
	}

	/**
	 * The context must be a MapHolder. A name missing from its map maps to itself.
	 */
	public String mapName(NameContext context, String name) {
		String val = (String) ((MapHolder) context).getMap().get(name);
		return val == null ? name : val;
	}

	/**
	 * Null mappings do nothing. Otherwise the sources are opened on the display thread, and this
	 * call blocks until that is done.
	 */
	@Override
	public void collectNames(ElementMapping[] mappings) {
		if (mappings != null) {
			Display.getDefault().syncExec(new OpenElementsTask(this, mappings));
		}
	}

	/**
	 * Uses the is prefix for boolean getters only when this Java project's getter/setter
	 * preference reads "true", in any case. A missing preference therefore means off.
	 */
	public void setOptions(CodeStyle style) {
		style.setUseIsPrefixForReturnBooleanGetters("true"
				.equalsIgnoreCase(PreferenceConstants.getPreference(
						"org.eclipse.jdt.ui.gettersetter.use.is", javaProject)));
	}

	public boolean isRefactoring() {
		return refactoringInProgress;
	}
}
