/*
 * Gives other code access to the current Eclipse workbench page and shell, and edits Java source
 * through JDT's JDOM model. updateActiveWindow stores the page and shell in static fields, and
 * saveDirtyEditors and revealMember read them, so it must run before either of them. revealMember
 * hands a MemberRevealRunnable to the display thread. parseDomUnit builds a JDOM tree from a
 * unit's buffer, findDomNode looks up a top-level node in that tree, and saveDomUnit formats a
 * tree and writes it back to the unit.
 */
package app.eclipse.integration;

import javax.swing.JOptionPane;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICodeFormatter;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISaveablePart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

import app.codesync.AbstractCodeElement;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model15.JavaProjectContext;
import app.util.Logger;
import app.up.PackageNames;

/**
 * Provides capabilities to view editors and
 * their models as well as eclipse shell.
 */
public class EditorSupport {
	/**
	 * Lazily created by getInstance; it holds no state of its own.
	 */
	private static EditorSupport instance = null;
	/**
	 * Page and shell are static and shared by all callers, and only updateActiveWindow assigns
	 * them.
	 */
	private static IWorkbenchPage page = null;
	private static Shell shell = null;

	/**
	 * The page and shell are read in separate try blocks, so if reading the page fails the shell
	 * is still updated. A field whose read fails keeps its previous value.
	 */
	public static void updateActiveWindow() {
		try {
			getInstance().setPage(
				PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow()
					.getActivePage());
		} catch (Exception e) {
			Logger.log(e);
		}

		try {
			getInstance().setShell(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());

		} catch (Exception e) {
			Logger.log(e);
		}
	}
	private EditorSupport() {
	}

	public static EditorSupport getInstance() {
		if (instance == null)
			instance = new EditorSupport();

		return instance;
	}
	private void setShell(Shell s) {
		shell = s;
	}
	public Shell getShell() {
		return shell;
	}
	private void setPage(IWorkbenchPage p) {
		page = p;
	}

	public IWorkbenchPage getPage() {
		return page;
	}

	/**
	 * Saves all dirty Java compilation unit editors.
	 */
	public void saveDirtyEditors() {
		// If updateActiveWindow has not stored a page yet, getPage() returns null.
		IEditorPart[] editors = getPage().getDirtyEditors();

		NullProgressMonitor monitor = new NullProgressMonitor();

		for (int i = 0; i < editors.length; i++) {
			// Only editors with the JDT compilation unit editor id are saved; other dirty editors
			// are left as they are.
			if ("org.eclipse.jdt.ui.CompilationUnitEditor"
				.equals(editors[i].getSite().getId())) {
				((ISaveablePart) editors[i]).doSave(monitor);
			}
		}
	}

	public void revealMember(
		final ICompilationUnit unit,
		final IMember member) {

		try {

			// If any argument is null or no window has been captured, the method quietly does
			// nothing.
			if (unit != null
				&& member != null
				&& shell != null
				&& getPage() != null) {

				// Units whose resource is not a workspace IFile are skipped.
				if (unit.getResource() instanceof IFile) {

					final IFile file = (IFile) unit.getResource();

					// syncExec runs the runnable on the UI thread and blocks until it finishes,
					// because editors can only be opened from that thread.
					shell.getDisplay().syncExec(
						new MemberRevealRunnable(
							this,
							unit,
							file,
							member));
				}
			}
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}
	/**
	 * Assumes the PackageNames delegate is a JavaProjectContext; a failed cast or lookup is
	 * logged, and the method returns null.
	 */
	private IType findTypeByName(String name) {
		try {
			return ((JavaProjectContext) PackageNames
				.getInstance()
				.getDelegate())
				.getJavaProject().findType(name);
		} catch (Exception e) {
			ErrorLog.log(e);
			return null;
		}
	}
	private ICompilationUnit toCompilationUnit(IType t) {
		return t.getCompilationUnit();
	}

	/**
	 * Walks up the owner chain to the first Namespace whose owner is a package (Namespace2); returns
	 * null when the chain ends without one.
	 */
	private Namespace findBlockAncestor(ModelElement2 me) {
		if (me != null
			&& me instanceof Namespace
			&& me.getOwnerElement() instanceof Namespace2)
			return (Namespace) me;

		// The recursion stops when the owner chain runs out. For a field owned by a class that is
		// owned by a package, it returns the class.
		if (me == null)
			return null;

		return findBlockAncestor(me.getOwnerElement());
	}

	public IDOMNode findDomNode(
		ModelElement2 target,
		ICompilationUnit comu) {
		ModelElement2 blocks = findBlockAncestor(target);

		// A node is returned only when the target is itself that top-level namespace. The tree
		// child is matched by name, so nested members give null.
		if (target == blocks) {
			IDOMCompilationUnit domu = parseDomUnit(comu);
			IDOMNode node =
				domu == null ? null : domu.getChild(blocks.getName());

			if (node != null)
				return node; 
		}

		return null;
	}

	public void saveDomUnit(
		ICompilationUnit comu,
		IDOMCompilationUnit domu) {
		try {
			ICodeFormatter codeFormatter = ToolFactory.createCodeFormatter();
			// format the source

			if (domu.getContents() != null) {
				// The source is formatted at indentation level 0, with no tracked positions and
				// the default line separator. The result then replaces the whole buffer, and the
				// unit is saved with force set to true.
				String formatted = codeFormatter.format(domu.getContents(), 0, null, null);
				
				comu.getBuffer().setContents(formatted);
				comu.save(null, true);
			}
		} catch (Exception e) {
			ErrorLog.log("save comu = " + comu + " domu = " + domu);
			ErrorLog.log(e);
		}
	}

	public IDOMCompilationUnit parseDomUnit(ICompilationUnit comu) {
		try {

			IDOMCompilationUnit domu = null;

			ICompilationUnit comu2 = comu;

			// This reads the working buffer, so unsaved editor changes are parsed too.
			String unitSource = comu2.getBuffer().getContents();

			DOMFactory domFactory = new DOMFactory();

			Object domNode = null;

			domu =
				domFactory.createCompilationUnit(
					unitSource,
					comu2.getElementName());

			return domu;

		} catch (Exception e) {
			// While UpdateGuard.updating is set, the exception and its stack trace are shown in a
			// dialog instead of being logged. In both cases the method returns null.
			if (UpdateGuard.updating) {

				String ss = e + "\n";
				for (int i = 0; i < e.getStackTrace().length; i++) {
					ss += e.getStackTrace()[i].toString() + "\n";
				}

				JOptionPane.showMessageDialog(null," " + ss);
			} else {
				ErrorLog.log(e);
			}
			return null;
		}
	}

	public void onChange(AbstractCodeElement e) {
	}
}
