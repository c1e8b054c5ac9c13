/*
 * Connects the Eclipse Java model to the UML model tree of the current IDE project. The sync
 * methods find JDT projects, package groups, types or compilation units and pass them either to an
 * update task run by TaskRunner, which collects the resulting nodes into a Vector, or straight to
 * PackageSync and TypeSync. getElementsFor and selectPackages go the other way, from JDT elements
 * to model nodes, while updateElement walks nodes recursively and rebinds or unbinds them by their
 * state letter. Every method works on the project returned by getIdeProject, and the bulk sync
 * methods only log when isReadyForSync is false.
 */
package app.eclipse.sync;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Display;

import app.base3.CyraVio;
import app.codegen7.ModelLookup;
import app.codesync.AbstractCodeElement;
import app.jdt.util.JavaModelLookup;
import app.jdt.util.JdtSynchronizer;
import app.jdt.util.ModelBinder;
import app.model.tree2.NodeFinder;
import app.model15.JavaProjectContext;
import app.model3.DefaultRoot;
import app.model3.ModelContainer;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.monitor.DebugWindow;
import app.sync7.PackageSync;
import app.sync7.SyncBase;
import app.sync7.TypeSync;
import app.uml.progress.ElementsUpdateTask;
import app.uml.progress.ProjectUpdateTask;
import app.uml.progress.TaskRunner;
import app.uml.progress.UnitsUpdateTask;
import app.util.Logger;
import app.message.LogDispatcher;
import app.report.LogMessage;

public class EclipseSync extends CyraVio {

	public EclipseSync() {
		// The window is considered only when DebugWindow.debugEnabled is set, and shown only if
		// the system property code.sync.debug is "true"; asyncExec queues it on the SWT UI thread,
		// and a failure getting the display or queuing the task is dropped so construction still
		// completes.
		if (DebugWindow.debugEnabled) {
			try {
				if (Boolean.getBoolean("code.sync.debug")) {
					Display.getDefault().asyncExec(new ShowWindowTask(this));
				}
			} catch (Throwable ex) {
			}
			// The Java version is logged whenever debugging is enabled, even when no window is
			// requested.
			Logger.log("java.version=" + System.getProperty("java.version"));
		}
	}

	@Override
	public void syncFromProject(Object project, boolean includeElements) {
		if (this.isReadyForSync()) {
			ProjectUpdateTask task = new ProjectUpdateTask();
			// The project must be an IJavaProject or the cast throws; the task targets the model
			// root of the IDE project.
			task.prepare((IJavaProject)project,
			             this.getIdeProject().getRootElement(),
			             this);
			TaskRunner.run(task);
		} else {
			Logger.log("not ready to sync from ide project");
		}
	}

	/**
	 * Requires the IDE project to be a JavaProjectContext; every JDT lookup in this class goes
	 * through the Java project it returns.
	 */
	private IJavaProject getDialogParent() {
		return ((JavaProjectContext)getIdeProject()).getJavaProject();
	}

	@Override
	public boolean syncPackageFragment(Namespace2 mpackage) {
		boolean done = false;
		PackageScope packageScope = JavaModelLookup.getInstance().findPackageGroup(
		          mpackage.getName(), getDialogParent());
		// If no package group has the node's name, or the group has no fragments, nothing is
		// synced and false is returned.
		if (packageScope != null && packageScope.hasFragments()) {
			// PackageSync takes parallel arrays, so the single group and its node sit at matching
			// index 0.
			PackageScope[] pkgGroups = {packageScope};
			Namespace2[] pkgNodes = {mpackage};
			ModelContainer parentModel = (ModelContainer) mpackage.getOwnerElement();
			SyncBase base = new SyncBase();
			PackageSync updater = new PackageSync(this.getIdeProject().getRootElement());
			updater.syncPackages(pkgGroups, pkgNodes, null, base);
			// The SyncBase handed to syncPackages is flushed only after that call returns.
			base.flush();
			done = true;
		}
		return done;
	}

	@Override
	public Namespace2[] syncFromPackages(Object[] packages, boolean includeElements) {
		// When not ready, null is returned, not an empty array.
		Namespace2[] pkgNodes = null;
		if (this.isReadyForSync()) {
			// The task fills nodeList, which is copied into the array after run returns.
			Vector nodeList = new Vector();
			ElementsUpdateTask task = new ElementsUpdateTask();
			task.prepare(nodeList, packages,
			             this.getIdeProject().getRootElement(), this);
			TaskRunner.run(task);
			pkgNodes = new Namespace2[nodeList.size()];
			nodeList.toArray(pkgNodes);
		} else {
			Logger.log("not ready to sync from ide packages");
		}
		return pkgNodes;
	}

	@Override
	public boolean syncClass(Namespace classNode) {
		boolean done = false;
		IType type = JavaModelLookup.getInstance().findType(
		                 classNode.getName(), getDialogParent());
		// The node's name is looked up as a type in the Java project; with no match nothing is
		// synced and false is returned.
		if (type != null) {
			IType[] types = {type};
			Namespace[] classes = {classNode};
			ModelContainer parent = (ModelContainer) classNode.getOwnerElement();
			TypeSync revertor = new TypeSync(parent);
			// Type and node share index 0, and TypeSync is built on the node's owner container.
			revertor.syncTypesForced(types, classes, true, null, null);
			done = true;
		}
		return done;
	}

	@Override
	public Namespace[] syncFromClasses(Object[] classes, boolean includeElements) {
		Namespace[] nodes = null;
		if (this.isReadyForSync()) {
			JavaModelLookup lookup = JavaModelLookup.getInstance();
			Vector compilationUnits = new Vector();
			// A null classes array gives zero iterations and so an empty unit list; each element
			// must be an IType or the cast throws.
			for (int i = 0, length = classes != null ? classes.length : 0; i < length; i++) {
				IType type = (IType) classes[i];
				ICompilationUnit compilationUnit = type.getCompilationUnit();
				// Units are deduplicated and excluded ones skipped, so types A and B declared in
				// Foo.java cause Foo.java to be synced once.
				if (!compilationUnits.contains(compilationUnit))
					if (!lookup.isExcludedUnit(compilationUnit))
						compilationUnits.add(compilationUnit);
			}
			nodes = syncCompilationUnits(compilationUnits.toArray());
		} else {
			Logger.log("not ready to sync from ide classes");
		}
		return nodes;
	}

	/**
	 * The task appends nodes to nodeList while it runs; the array copied afterwards has exactly
	 * that many entries, possibly zero.
	 */
	private Namespace[] syncCompilationUnits(Object[] compilationUnits) {
		Namespace[] nodes = null;
		Vector nodeList = new Vector();
		UnitsUpdateTask task = new UnitsUpdateTask();
		task.prepare(nodeList, compilationUnits,
		             this.getIdeProject().getRootElement(), this);
		TaskRunner.run(task);
		nodes = new Namespace[nodeList.size()];
		nodeList.toArray(nodes);
		return nodes;
	}

	@Override
	public void setWorkingMode(boolean reset) {
		AbstractCodeElement ide = this.getIdeProject();
		// Runs only when no root element exists yet or a reset is requested; otherwise the current
		// finder state is kept.
		if (ide.getRootElement() == null || reset) {
			NodeFinder finder = (NodeFinder) ide.getParentHolder().getContent();
			// The finder is reloaded with an empty root name and reindexed before it becomes the
			// project configuration; TypeSync caches are cleared after that, and the state is set
			// to '2' last.
			finder.setRootName("");
			finder.reload();
			finder.rebuildIndex();
			((JavaProjectContext)ide).setConfiguration(finder);
			TypeSync.clearCaches();
			finder.setState('2');
		}
	}

	@Override
	public ModelElement2[] getElementsFor(Object codeElement) {
		Vector elements = new Vector();
		DefaultRoot root = this.getIdeProject().getRootElement();
		// Each supported element kind adds zero or more nodes; an unsupported kind only logs a
		// warning, so the answer is then empty.
		if (codeElement instanceof IPackageFragment) {
			IPackageFragment fragment = (IPackageFragment) codeElement;
			String fullName = fragment.getElementName();
			// An empty fragment name is the default package, which maps to the model root instead
			// of a named package node.
			if ("".equals(fullName)) elements.add(root);
			else elements.add(ModelLookup.findPackageNode(fullName, root));
		} else if (codeElement instanceof IType) {
			IType type = (IType) codeElement;
			Namespace2 pacNode = null;
			String packageName = type.getPackageFragment().getElementName();
			if ("".equals(packageName)) pacNode = root;
			else pacNode = ModelLookup.findPackageNode(packageName, root);
			Object classNode = null;
			// If the type's package has no model node, nothing is added; otherwise the type's
			// simple name is searched among that package's children.
			if (pacNode != null) {
				String typeName = type.getElementName();
				classNode = ModelLookup.findChildBlockByName(
				                typeName, (ModelContainer)pacNode);
				elements.add(classNode);
			}
		} else if (codeElement instanceof ICompilationUnit) {
			try {
				ICompilationUnit unit = (ICompilationUnit) codeElement;
				JavaModelLookup lookup = JavaModelLookup.getInstance();
				// Each type of the unit is resolved by recursing into the IType branch and the
				// results are appended in type order; a failure part way is logged and keeps what
				// was collected so far.
				IType[] types = lookup.getUnitTypes(unit);
				for (int j = 0, tlen = types != null ? types.length : 0; j < tlen; j++) {
					ModelElement2[] elems = getElementsFor(types[j]);
					for (int c = 0, clen = elems != null ? elems.length : 0; c < clen; c++)
						elements.add(elems[c]);
				}
			} catch (Throwable ex) {
				Logger.logError(ex);
			}
		} else {
			Logger.warn("Not support to get by " + codeElement.getClass().getName());
		}
		ModelElement2[] answer = new ModelElement2[elements.size()];
		elements.toArray(answer);
		return answer;
	}

	@Override
	public void deleteElements(ModelElement2[] elements) {
		// One mapper takes every element and finish runs once at the end, even when elements is
		// null and nothing was mapped.
		ElementMapper mapper = new ElementMapper(getDialogParent(), this.getUmlRoot());
		for (int i = 0, length = elements != null ? elements.length : 0; i < length; i++) {
			mapper.mapElement(elements[i]);
		}
		mapper.finish();
	}

	@Override
	public boolean createSyncContext(ModelElement2 element) {
		ElementMapper mapper = new ElementMapper(getDialogParent(), this.getUmlRoot());
		// finish is called even though this is only a query, before the answer is returned.
		boolean mapped = mapper.canMapElement(element);
		mapper.finish();
		return mapped;
	}

	@Override
	public void updateElement(ModelElement2 model) {
		// Namespace is tested before Namespace2, so a model that is an instance of both takes the
		// class branch.
		if (model instanceof Namespace) {
			Namespace classNode = (Namespace) model;
			switch (classNode.getState()) {
				// States 'D' and 'd' both mean deletion: the class node is bound to a null type.
				case 'D':
				case 'd':
					TypeSync.bindType(null, classNode);
					break;
				default:
					// The node's comment supplies the name to look up; on a match the comment is
					// overwritten with getTypeUnit and the base name with getTypePath, then child
					// class nodes are updated recursively.
					String className = classNode.getComment();
					JavaModelLookup lookup = JavaModelLookup.getInstance();
					IType type = lookup.findType(className, getDialogParent());
					if (type != null) {
						classNode.setBaseName(lookup.getTypePath(type));
						classNode.setComment(lookup.getTypeUnit(type));
						TypeSync.sourceChanged(type);
						Namespace[] children = classNode.getChildNamespaces();
						for (int i = 0, length = classNode.countChildNamespaces(); i < length; i++)
							updateElement((ModelElement2)children[i]);
					} else {
						// A type that cannot be found is unbound like a deleted one and reported
						// with severity 4, with the OS path appended when the user object is a
						// Java element that has a path.
						Logger.warn("Can't find: " + className + "; then handle as delete");
						TypeSync.bindType(null, classNode);
						Object userObject = classNode.getUserObject();
						String pathString = null;
						if (userObject instanceof IJavaElement) {
							IPath path = ((IJavaElement)userObject).getPath();
							if (path != null) {
								pathString = path.toOSString();
							}
						}
						LogMessage message = new LogMessage();
						message.setSeverity(4);
						message.setMessage("The class not found/read-only when generate code: " + className
						                 + (pathString == null ? "" : " (" + pathString + ")"));
						LogDispatcher.getInstance().dispatch(message);
					}
					break;
			}
		} else if (model instanceof Namespace2) {
			Namespace2 packageNode = (Namespace2) model;
			switch (packageNode.getState()) {
				case 'D':
				case 'd':
					this.deletePackage(packageNode);
					break;
				default:
					JavaModelLookup lookup = JavaModelLookup.getInstance();
					PackageScope fragments = lookup.findPackageGroup(
					                             packageNode.getName(), getDialogParent());
					// With no matching package group the node is left as it is and nothing is
					// logged; otherwise base name and label come from the group, then classes and
					// subpackages are updated recursively.
					if (fragments != null) {
						packageNode.setBaseName(
						    fragments.packageName());
						packageNode.setLabel(
						    fragments.fragmentArray());
						Namespace[] classes = packageNode.getChildNamespaces();
						for (int i = 0, length = packageNode.countChildNamespaces(); i < length; i++)
							updateElement(classes[i]);
						Namespace2[] subPackages = packageNode.getSubNamespaces();
						for (int j = 0, plen = packageNode.countNamespaces(); j < plen; j++)
							updateElement((ModelElement2)subPackages[j]);
					}
					break;
			}
		} else {
			Logger.log("not yet handle update of " + model);
		}
	}

	/**
	 * Only unbinds types, for the classes of this package and of every nested subpackage; the
	 * package nodes stay in the tree.
	 */
	private void deletePackage(Namespace2 packageNode) {
		Namespace[] classes = packageNode.getChildNamespaces();
		for (int i = 0, length = packageNode.countChildNamespaces(); i < length; i++)
			TypeSync.bindType(null, classes[i]);
		Namespace2[] subPackages = packageNode.getSubNamespaces();
		for (int j = 0, plen = packageNode.countNamespaces(); j < plen; j++)
			deletePackage(subPackages[j]);
	}

	@Override
	public String readUmlName() {
		return "Eclipse";
	}

	@Override
	public String readDisplayName() {
		IProject project = this.getDialogParent().getProject();
		// null when the Java project has no underlying Eclipse project.
		return project != null ? project.getName() : null;
	}

	@Override
	public Namespace[] selectClasses(Object[] elements, boolean focus) {
		return ModelLookup.removeClasses(elements, focus, this);
	}

	@Override
	public Namespace2[] selectPackages(Object[] elements, boolean focus) {
		Namespace2[] answer = null;
		JdtSynchronizer.getInstance();
		JavaModelLookup lookup = JavaModelLookup.getInstance();
		// null is returned for a null or empty array; otherwise an array of the package nodes
		// handled, which may be empty.
		if (elements != null && elements.length > 0) {
			DefaultRoot root = this.getUmlRoot();
			Vector holder = new Vector();
			for (int i = 0, length = elements != null ? elements.length : 0; i < length; i++) {
				try {
					// Each element is handled on its own; any failure, including the
					// IPackageFragment cast below, is logged and the loop continues with the next
					// element.
					Namespace2 mpackage = JdtSynchronizer.toModelElement(elements[i], root);
					if (mpackage != null) {
						// In this branch subpackages are selected recursively and every node they
						// return is marked 'D', each compilation unit goes through selectClasses,
						// and the node takes its label and base name from the group found by name.
						if (JdtSynchronizer.isExcludedPackage(mpackage)) {
							IPackageFragment fragment = (IPackageFragment)elements[i];
							IPackageFragment[] subFragments = lookup.getSubPackageFragments(fragment);
							for (int j = 0, flen = subFragments != null ? subFragments.length : 0; j < flen; j++) {
								IPackageFragment subFragment = subFragments[j];
								Namespace2[] nodes = selectPackages(new Object[]{subFragment}, focus);
								for (int n = 0, nlen = nodes != null ? nodes.length : 0; n < nlen; n++)
									nodes[n].setState('D');
							}
							ICompilationUnit[] units = fragment.getCompilationUnits();
							for (int j = 0, ulen = units != null ? units.length : 0; j < ulen; j++) {
								selectClasses((Object[]) new ICompilationUnit[]{units[j]}, focus);
							}
							PackageScope group = lookup.findPackageGroupByName(
							                         fragment.getElementName(), getDialogParent());
							mpackage.setLabel(group.fragmentArray());
							mpackage.setBaseName(group.packageName());
							holder.add(mpackage);
						} else {
							// The node is marked 'D' before updateElement, so it is handled as
							// deleted there.
							mpackage.setState('D');
							this.updateElement(mpackage);
							holder.add(mpackage);
						}
					}
				} catch (Throwable ex) {
					Logger.logError(ex);
				}
			}
			answer = new Namespace2[holder.size()];
			holder.toArray(answer);
		}
		return answer;
	}

	@Override
	public void prepareCodeModel(DefaultRoot root) {
		IJavaProject project = this.getDialogParent();
		JavaModelLookup lookup = JavaModelLookup.getInstance();
		IProject eProject = project.getProject();
		// Binds the given model root to the Eclipse project behind the Java project, using the
		// shared lookup.
		ModelBinder.getInstance().bindModel(root, eProject, lookup);
	}

}
