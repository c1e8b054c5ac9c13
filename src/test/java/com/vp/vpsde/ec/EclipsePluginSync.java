package com.vp.vpsde.ec;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

import javax.swing.SwingUtilities;

import app.codegen7.ModelLookup;
import app.diagram.Diagram2;
import app.core.IdeSession;
import app.eclipse.sync.EclipseSync;
import app.model.ModelElement3;
import app.model15.JavaProjectContext;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.view.DiagramView;
import app.view.SdeApplication;
import v.workbench.WorkbenchStarter;
import v.settings2.LanguageSettings;

/**
 * Loaded in the plug-in's class space (a fragment of the plug-in in EclipsePluginLaunchTest's
 * launch), it runs the plug-in's project open and the IDE layer's Update UML Model through the
 * sync the plug-in hands the session.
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
	public static String modelNames() {
		StringBuilder names = new StringBuilder();
		for (ModelElement3 element : IdeSession.getInstance().getCurrentProject().getModelRepository().toModelElementArray()) {
			names.append(' ').append(element.getName());
		}
		return names.toString();
	}

	/**
	 * The plug-in's sync reads the project into the code model and updates the workbench's model
	 * from it, as the IDE layer's Update UML Model does; answers the package's classes in the code
	 * model, as "package: Class Class".
	 */
	public static String syncProject(Object javaProject, String packageName) {
		EclipseSync sync = (EclipseSync) IdeSession.getInstance().getModelSync();
		JavaProjectContext ideProject = IdeSession.getInstance().getModelRoot();
		sync.syncFromProject(javaProject, true);
		sync.updateProjectModel(null, ideProject, false);
		Namespace2 node = ModelLookup.findPackageNode(packageName, ideProject.getRootElement());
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

	/**
	 * Off the UI thread: the workbench opens a new class diagram of the project and attaches its view
	 * to the IDE, as a diagram shown in the IDE is; answers the diagram's name.
	 */
	public static String openDiagram() throws Exception {
		String[] name = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			Diagram2 diagram = WorkbenchStarter.getActions().newClassDiagram();
			DiagramView view = SdeApplication.getInstance().getUmlController().getViewProvider().getViewFor(diagram);
			SdeApplication.getInstance().getIdeController().attachView(view);
			name[0] = diagram.getName();
		});
		return name[0];
	}

	// ----- Update Code: the model written into the project's Java files -----

	/**
	 * On the workbench's event thread, as its panel runs Update Code: the class of the workbench's
	 * model gets an attribute email, its package a new class, and the session's model sync writes
	 * the model into the code.
	 */
	public static void updateCode(String className, String packageName, String newClass) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			app.model.ModelRepository2 repository = IdeSession.getInstance().getCurrentProject().getModelRepository();
			for (ModelElement3 element : repository.toModelElementArray()) {
				if (className.equals(element.getName())) {
					element.addChild(repository.createElement("Attribute", "email"));
				} else if (packageName.equals(element.getName())) {
					element.addChild(repository.createElement("Class", newClass));
				}
			}
			IdeSession.getInstance().getModelSync().updateCode();
		});
	}
}
