/*
 * Synchronises a Java package (a Namespace2) with its UML package and registers or unregisters a
 * whole package tree with the ListenerRegistry. updatePackage first syncs subpackages, then the
 * package's classes. Each pass queues children in state 'D', found by walking getChildren() from
 * last to first, ahead of the current ones, then applies app.sync.apply workers and reports
 * progress to the sink. Classes are first offered to BeanFactory; its EJB handlers run dalsaVia,
 * and only classes it does not claim get generic ClassUpdater workers. addPackageContents and
 * removePackageContents recurse depth-first through subpackages and classes and handle the package
 * itself last.
 */
package model.sync;

import java.util.ArrayList;
import java.util.Vector;

import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.ejb2.BeanFactory;
import app.ejb2.BeanSet;
import app.model.ModelElement3;
import ejb.action.EjbClassHandler;
import app.dispatch4.ListenerRegistry;
import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.util.Logger;

/**
 * Update Entry representing the properties of a Java package in the class diagram.
 */
public class PackageUpdater extends ElementUpdater {

	public PackageUpdater(UpdateContext context) {
		super(context);
	}

	/**
	 * Synchronization UML to Java. Goes through all subpackages and collects those for update.
	 * 
	 * @param namespace
	 * @param modelElement
	 */
	private void updateSubpackages(Namespace2 namespace,
			ModelElement3 modelElement, boolean initGuiProps,
			ModificationTracker collector, Sink sink) {
		modelElement.getModelRepository();

		Vector<app.sync.apply.PackageUpdater> namespacesToUpdate = new Vector<app.sync.apply.PackageUpdater>();
		
		ModelElement2[] oldChildren = namespace.getChildren();
		// Queues a worker for each Namespace2 child in state 'D', bound to its own diagram
		// element. Both branches decrement i, and a null children array gives no iterations.
		for (int i = ((oldChildren != null) ? oldChildren.length : 0) - 1; i >= 0;) {
			ModelElement2 oldVar = oldChildren[i];
			if (oldVar instanceof Namespace2) {
				Namespace2 inner = (Namespace2) oldVar;
				i--;
				if (inner.getState() == 'D') {
					namespacesToUpdate.add(createPackageUpdater(
							inner, inner.getDiagram(), collector));
				}
			}else 
				i--;
		}

		// Every current subpackage is queued. A missing diagram element is logged, but the worker
		// is still created with null.
		Namespace2[] children = namespace.getSubNamespaces();
		for( Namespace2 _namespace : children) {
			ModelElement3 element = null;
			element = _namespace.getDiagram();

			if (element == null) {
				Logger.error(new RuntimeException("Why update package, " + _namespace.getName()
						+ ", without model!?"));
			}
			namespacesToUpdate.add(createPackageUpdater( _namespace, element, collector));
		}
		
		// Progress lines use getLabel() and are sent only when both the sink and the worker's
		// element are non-null.
		for (app.sync.apply.PackageUpdater element : namespacesToUpdate) {
			Namespace2 ns = element.getElement();
			if ((ns != null) && (sink != null)) {
				sink.report("Update package: " + ns.getLabel());
			}
			element.applyChange(modelElement, initGuiProps, sink);
		}
	}

	/**
	 * Synchronization UML to Java. Goes through all classes and collects those for update.
	 * 
	 * @param namespace
	 * @param modelElement
	 */
	private void updateClasses(Namespace2 namespace, ModelElement3 modelElement,
			boolean initGuiProps, ModificationTracker collector, Sink sink) {
		modelElement.getModelRepository();
		
		Vector<app.sync.apply.ClassUpdater> classesToUpdate = new Vector<app.sync.apply.ClassUpdater>();

		int idx = 0;
		ArrayList<Object> source = new ArrayList<Object>();
		ModelElement2[] oldChildren = namespace.getChildren();
		// Counts Namespace children in state 'D' in idx while collecting them from the end, so the
		// array below is sized exactly.
		for (int i = ((oldChildren != null) ? oldChildren.length : 0) - 1; i >= 0; ) {
			ModelElement2 oldChild = oldChildren[i];
			if ( oldChild instanceof Namespace) {
				Namespace oldClass = (Namespace) oldChild;
				i--;
				if (oldClass.getState() == 'D') {
					source.add( oldClass);
					idx++;
				}
			}else
				i--;
		}
		
		Namespace[] classesArray = 
			new Namespace[ idx]; 
		source.toArray( classesArray);
		Namespace[] classes = namespace.getNamespaceArray();
		// collectLinkedBeans receives only the state 'D' classes and the current classes. The
		// tracker reaches the EJB handlers through dalsaVia, which runs for each of them before
		// any generic worker is queued.
		BeanSet builderResult = 
			BeanFactory.getInstance().collectLinkedBeans( classesArray, classes);
		EjbClassHandler[] array = builderResult.toBeanArray();
		int count = ( array != null) ? array.length: 0;
		
		for ( int i = 0; i < count; i++) {
			EjbClassHandler classSync = array[ i];
			classSync.dalsaVia(modelElement, initGuiProps, sink, collector, getContext());
		}

		idx = 0;
		// Unclaimed state 'D' classes are queued with their diagram element, and a null element is
		// not logged here.
		while ( idx < classesArray.length) {
			Namespace clazz = classesArray[ idx];
			if ( !builderResult.containsFeature( clazz)) {
				ModelElement3 element = clazz.getDiagram();

				classesToUpdate.add( createClassUpdater( clazz, element, collector));
			}
			idx++;
		}
		// Unclaimed current classes are queued as well, with a log entry when their diagram
		// element is missing.
		for (Namespace clazz : classes) {
			if ( !builderResult.containsFeature( clazz)) {
				ModelElement3 element = null;
				element = clazz.getDiagram();

				if (element == null) {
					Logger.error(new RuntimeException("Why update class, "
							+ clazz.getQualifiedName()
							+ ", without model!?"));
				}
				classesToUpdate.add(createClassUpdater(clazz, element, collector));
			}
		}
		for (app.sync.apply.ClassUpdater element : classesToUpdate) {
			Namespace ns = element.getNamespace();
			if ((ns != null) && (sink != null)) {
				// Unlike the subpackage pass, classes are reported by qualified name.
				sink.report("Update class: " + ns.getQualifiedName());
			}
			element.applyModelChange(modelElement, initGuiProps, sink);
		}
	}

	/**
	 * Protected factory hooks for the package and class workers, so a subclass can supply other
	 * workers.
	 */
	protected app.sync.apply.PackageUpdater createPackageUpdater(Namespace2 namespace,
			ModelElement3 modelElement, ModificationTracker collector) {
		return new app.sync.apply.PackageUpdater(namespace, modelElement, collector, getContext());
	}

	protected app.sync.apply.ClassUpdater createClassUpdater(Namespace namespace,
			ModelElement3 modelElement, ModificationTracker collector) {
		return new app.sync.apply.ClassUpdater(namespace, modelElement, collector, getContext());
	}

	/**
	 * Update given package according to given UML package.
	 * @param namespace
	 * @param modelElement The model element being a UML representation of the package.
	 * @param addListeners
	 */
	public void updatePackage(Namespace2 namespace, ModelElement3 modelElement,
			boolean addListeners, ModificationTracker collector, Sink sink) {
		// Subpackages are synced before classes. The package is registered afterwards, only when
		// addListeners is true, and that flag also reaches each worker as initGuiProps.
		updateSubpackages(namespace, modelElement, addListeners, collector, sink);
		updateClasses(namespace, modelElement, addListeners, collector, sink);

		if ( addListeners)
			ListenerRegistry.getInstance().add( namespace);
	}
	
	/**
	 * Adding package to model repository. Iterates through packages and/or classes and performs the same method.
	 */
	void addPackageContents( Namespace2 namespace) {
		// Subpackages are handled through the context's PackageUpdater, and classes through
		// ClassUpdater.addContents, which covers each class's whole member tree.
		for ( Namespace2 currentNamespace: namespace.getSubNamespaces()) {
			// all subpackages
			getPackageUpdater().addPackageContents(currentNamespace);
		}
		for( Namespace currentClass : namespace.getNamespaceArray()) {
			// all inner classes
			getClassUpdater().addContents(currentClass);
		}
		ListenerRegistry.getInstance().add( namespace);
	}

	/**
	 * Removing package from model repository. Iterates through packages and/or classes and performs the same method.
	 */
	void removePackageContents( Namespace2 namespace) {
		// Same depth-first walk as addPackageContents, so the package is unregistered only after
		// all its subpackages and classes.
		for ( Namespace2 currentNamespace : namespace.getSubNamespaces()) {
			// all subpackages
			getPackageUpdater().removePackageContents(currentNamespace);
		}
		for( Namespace currentClass : namespace.getNamespaceArray()) {
			// all inner classes
			getClassUpdater().removeContents(currentClass);
		}
		ListenerRegistry.getInstance().remove(namespace);
	}

}
