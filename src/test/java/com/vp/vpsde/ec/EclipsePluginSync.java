package com.vp.vpsde.ec;

import org.eclipse.jdt.core.IJavaProject;

import app.codegen7.ModelLookup;
import app.eclipse.sync.EclipseSync;
import app.model15.JavaProjectContext;
import app.model3.Namespace;
import app.model3.Namespace2;

/**
 * Loaded in the plug-in's class space (a fragment of the plug-in in EclipsePluginLaunchTest's
 * launch): hands the plug-in's sync the workspace's Java project as its IDE project, which no class
 * of the tree does yet, and syncs the code model from it.
 */
public class EclipsePluginSync {

	/** The package's classes in the code model after the sync, as "package: Class, Class". */
	public static String syncProject(Object javaProject, String packageName) {
		JavaProjectContext ideProject = new JavaProjectContext();
		ideProject.setJavaProject((IJavaProject) javaProject);
		EclipseSync sync = new EclipseSync();
		sync.setIdeProject(ideProject);
		sync.prepare();
		sync.syncFromProject(javaProject, true);
		Namespace2 node = ModelLookup.findPackageNode(packageName, ideProject.getRootElement());
		StringBuilder classes = new StringBuilder(node == null ? "none" : node.getName() + ":");
		for (Namespace type : node == null ? new Namespace[0] : node.getNamespaces()) {
			classes.append(' ').append(type.getName());
		}
		return classes.toString();
	}
}
