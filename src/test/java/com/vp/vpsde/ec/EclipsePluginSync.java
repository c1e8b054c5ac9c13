package com.vp.vpsde.ec;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import app.codegen7.ModelLookup;
import app.core.IdeSession;
import app.evneren.BaseTreeNode;
import app.evneren.ModelExplorerTree;
import app.evneren.ModelTreePane;
import app.eclipse.sync.EclipseSync;
import app.model.ModelElement3;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.ui.menu2.ElementContextMenu;
import app.view.SdeApplication;
import v.workbench.WorkbenchStarter;
import v.settings2.LanguageSettings;

/**
 * Loaded in the plug-in's class space (a fragment of the plug-in in EclipsePluginLaunchTest's
 * launch), it runs the plug-in's project open and reads and changes the session's code model and
 * model for the driver.
 */
public class EclipsePluginSync {

	/**
	 * On the UI thread: the plug-in opens the project, which starts its integration and the
	 * workbench; answers whether the session's model sync is the plug-in's.
	 */
	public static boolean launch(Object javaProject) {
		VPSDEECPlugin.getDefault().openProject(((IJavaProject) javaProject).getProject());
		return IdeSession.getInstance().getModelSync() instanceof EclipseSync;
	}

	/** The names of the workbench project's model elements. */
	public static String modelNames() throws Exception {
		StringBuilder names = new StringBuilder();
		whenIdle(() -> {
			for (ModelElement3 element : IdeSession.getInstance().getCurrentProject().getModelRepository().toModelElementArray()) {
				names.append(' ').append(element.getName());
			}
		});
		return names.toString();
	}

	/**
	 * Runs the step on the workbench's event thread once no task runs there: a task started on that thread
	 * keeps a hidden modal dialog up until it ends, and its own thread changes the model meanwhile.
	 */
	private static void whenIdle(Runnable step) throws Exception {
		boolean[] done = new boolean[1];
		for (int i = 0; i < 150 && !done[0]; i++) {
			Thread.sleep(i == 0 ? 0 : 200);
			SwingUtilities.invokeAndWait(() -> {
				for (java.awt.Window w : java.awt.Window.getWindows()) {
					if (w instanceof java.awt.Dialog && ((java.awt.Dialog) w).isModal() && w.isShowing()) {
						return;
					}
				}
				step.run();
				done[0] = true;
			});
		}
		if (!done[0]) {
			throw new IllegalStateException("a modal dialog stays open in the workbench");
		}
	}

	/** The package's classes in the code model that the plug-in's sync reads the project into, as "package: Class Class". */
	public static String codeModel(String packageName) {
		Namespace2 node = ModelLookup.findPackageNode(packageName, IdeSession.getInstance().getModelRoot().getRootElement());
		StringBuilder classes = new StringBuilder(node == null ? "none" : node.getName() + ":");
		for (Namespace type : node == null ? new Namespace[0] : node.getNamespaces()) {
			classes.append(' ').append(type.getName());
		}
		return classes.toString();
	}

	/**
	 * On the UI thread, with the option to update the model after a source change on: the Java
	 * editor inserts the text into the file before the marker and saves it. Answers whether the
	 * editor was dirty and is saved.
	 */
	public static boolean saveEdited(Object javaProject, String path, String marker, String text) throws Exception {
		LanguageSettings.setUpdatePolicy(LanguageSettings.POLICY_ALWAYS);
		IEditorPart editor = IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(),
				((IJavaProject) javaProject).getProject().getFile(path));
		ITextEditor textEditor = (ITextEditor) editor;
		IDocument document = textEditor.getDocumentProvider().getDocument(textEditor.getEditorInput());
		document.replace(document.get().indexOf(marker), 0, text);
		boolean dirty = editor.isDirty();
		editor.doSave(new NullProgressMonitor());
		return dirty && !editor.isDirty();
	}

	// ----- a diagram opened in the plug-in's editor -----

	/** Off the UI thread: the workbench opens a new class diagram of the project; answers the diagram's name. */
	public static String openDiagram() throws Exception {
		String[] name = new String[1];
		SwingUtilities.invokeAndWait(() -> name[0] = WorkbenchStarter.getActions().newClassDiagram().getName());
		return name[0];
	}

	// ----- Update Code: the model the project's Java files are written from -----

	/** On the workbench's event thread, once no task runs there: the class of the workbench's model gets the attribute, its package (if named) a new class. */
	public static void addToModel(String className, String attribute, String packageName, String newClass) throws Exception {
		whenIdle(() -> {
			app.model.ModelRepository2 repository = IdeSession.getInstance().getCurrentProject().getModelRepository();
			for (ModelElement3 element : repository.toModelElementArray()) {
				if (className.equals(element.getName())) {
					element.addChild(repository.createElement("Attribute", attribute));
				} else if (packageName != null && packageName.equals(element.getName())) {
					element.addChild(repository.createElement("Class", newClass));
				}
			}
		});
	}

	// ----- Update to Eclipse, in the element menu of the plug-in's model explorer view -----

	/**
	 * On the workbench's event thread, once the plug-in's model explorer view shows its tree: the user opens the
	 * tree's nodes down to the class and right-clicks it, then clicks the menu's Update to Eclipse (a disabled item
	 * does nothing). Answers whether the menu is the element menu, and that item's label and state; null while the tree is not shown.
	 * With logicalView, the tree is the workbench's Logical View, and the item is only read.
	 */
	public static String updateToEclipse(String className, boolean logicalView) throws Exception {
		String[] clicked = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			if (logicalView) {
				WorkbenchStarter.getWindow().getDockingManager().activateFrame("Logical View");
			}
			ModelExplorerTree tree = logicalView ? app.dialog.Gui.find(WorkbenchStarter.getWindow(), ModelExplorerTree.class)
					: ((ModelTreePane) SdeApplication.getInstance().getUmlController().getViewProvider().getTreePanel().getComponent(0)).getTreeView();
			if (tree == null || !tree.isShowing()) {
				return;
			}
			int row = 0;
			while (row < tree.getRowCount() && !className.equals(nameAt(tree, row))) {
				tree.expandRow(row++);
			}
			java.awt.Rectangle bounds = tree.getRowBounds(row);
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
					bounds.x + 5, bounds.y + 5, 1, true, MouseEvent.BUTTON3));
			JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			clicked[0] = "element menu " + (menu instanceof ElementContextMenu);
			for (java.awt.Component item : menu.getComponents()) {
				if (item instanceof JMenuItem && "Update to Eclipse".equals(((JMenuItem) item).getText())) {
					clicked[0] += ", " + ((JMenuItem) item).getText() + ", enabled " + item.isEnabled();
					if (!logicalView) {
						((JMenuItem) item).doClick();
					}
				}
			}
			MenuSelectionManager.defaultManager().clearSelectedPath();
		});
		return clicked[0];
	}

	/** The name of the model element at the tree's row, or null. */
	private static String nameAt(ModelExplorerTree tree, int row) {
		Object node = tree.getPathForRow(row).getLastPathComponent();
		Object element = node instanceof BaseTreeNode ? ((BaseTreeNode) node).getUserObject() : null;
		return element instanceof ModelElement3 ? ((ModelElement3) element).getName() : null;
	}
}
