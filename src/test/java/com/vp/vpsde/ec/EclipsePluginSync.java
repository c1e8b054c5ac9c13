package com.vp.vpsde.ec;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

import app.codegen7.ModelLookup;
import app.core.IdeSession;
import app.eclipse.integration.IntegrationManager;
import app.eclipse.sync.EclipseSync;
import app.model.ModelElement3;
import app.model15.JavaProjectContext;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.project.Project2;
import app.up.PackageNames;
import v.settings2.LanguageSettings;

/**
 * Loaded in the plug-in's class space (a fragment of the plug-in in EclipsePluginLaunchTest's
 * launch), it calls the plug-in's integration (IntegrationManager), which no class of the tree
 * calls yet, and hands the plug-in's sync the IDE project, which no class of the tree creates yet.
 */
public class EclipsePluginSync {

	/**
	 * On the UI thread: the plug-in's integration takes the project (its code services and the IDE
	 * project's Java project) and starts the workbench; answers whether it started.
	 */
	public static boolean launch(Object javaProject) {
		IntegrationManager.getInstance().loadProject((IJavaProject) javaProject);
		return IntegrationManager.getInstance().launch();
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
		// the IDE project that IntegrationManager.loadProject gave the Java project
		JavaProjectContext ideProject = (JavaProjectContext) PackageNames.getInstance().getDelegate();
		EclipseSync sync = new EclipseSync();
		sync.setIdeProject(ideProject);
		sync.prepare();
		sync.syncFromProject(javaProject, true);
		Project2 workbenchProject = IdeSession.getInstance().getCurrentProject();
		sync.setProject2(workbenchProject);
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
}
