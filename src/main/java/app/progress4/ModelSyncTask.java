/*
 * Synchronizes selected UML model nodes into the code model as a task that reports progress.
 * syncNodes must run first: it stores the options, mapper and tracker, keeps the filtered root
 * nodes and sets the progress total. doProgress then abandons the run if any association name is
 * duplicated. Otherwise it checks each node and its ancestors, looks up the matching code element
 * and passes packages and classes to their updaters, all inside one start/commit bracket. The
 * elements gathered this way are filtered, collected and applied to the IDE, and when the root is
 * EJB related the EJB descriptor is regenerated first.
 */
package app.progress4;

import java.util.Iterator;
import java.util.Stack;

import app.base3.CyraVio;
import app.base3.CompositeBuilder;
import app.flags.ModelCodeGenerator;
import app.codesync.ModificationTracker;
import app.monitor.DebugWindow;
import app.monitor.FollowTracker;
import app.ejb2.EntityBeanCollector;
import app.ejb.naming.ZenraVoUtil;
import model.codesync.SyncHandler;
import app.model.importer2.ElementSynchronizer;
import app.model.importer2.ModelUpdater;
import app.model.importer2.PackageUpdater;
import app.model.importer2.PendingUpdates;
import app.model3.DefaultRoot;
import app.model3.ElementList;
import app.model3.ModelContainer;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import model.sync.UpdateContext;
import app.util.Logger;
import v.settings2.ProjectSettings;
import v.model.Association2;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRepository2;
import v.validation.NameValidator;

/**
 * Controller class for Class update synchronization of selected model Class
 * Nodes from the UML Model to the Code Model.
 */

public class ModelSyncTask extends ProgressAction {

	/**
	 * Root nodes to synchronize, after class filtering and filterRootNodes; null until syncNodes
	 * runs, and treated as an empty set when null.
	 */
	private ModelElement3[] nodes;
	private SyncHandler mapper;
	/**
	 * Options handed to the backup updaters in doProgress; set by syncNodes.
	 */
	private UpdateContext options;

	public ModelSyncTask(CompositeBuilder context, ElementSynchronizer builder) {
		super(context, builder);
	}

	public void syncNodes(ModelElement3[] modelNodes, ModificationTracker modelRoot,
			UpdateContext options) {
		
		this.options = options;
		this.mapper = getModelAccess().getModelAccess();
		this.monitor = modelRoot;
		// The 4 fixed steps match the four advance(1) calls in doProgress outside the per-node
		// loop: one after preprocessing and three after the update.
		int count = 4;
		this.nodes = filterRootNodes(mapper.filterClassArray(modelNodes));
		int size = (nodes != null ? nodes.length : 0);
		for (int i = 0; i < size; i++) {
			count += countModelElements(nodes[i], mapper);
		}
		// Adds one step per root node for the advance(1) after its element lookup; e.g. two nodes
		// holding 5 and 3 elements give 4 + 8 + 2 = 14.
		count += size;
		setTotal(count);
	}
	
	/**
	 * Checks the names of the node and all its ancestors, from the outermost parent down, because
	 * the stack reverses the upward walk. Every invalid name is logged, not just the first, and
	 * the result is false if any name was invalid.
	 */
	private boolean validateNames(ModelElement3 node) {
		Stack stack = new Stack();
		ModelElement3 temp = node;
		while (temp != null) {
			stack.push(temp);
			temp = temp.getParent();
		}
		boolean valid = true;
		while (stack.empty() == false) {
			ModelElement3 element = (ModelElement3)stack.pop();
			String name = element.getName();
			boolean nameValid = NameValidator.isValidIdentifier(name);
			if (!nameValid) {
				String modelType = element.getModelType();
				String message = modelType + " name is not valid. The " + modelType.toLowerCase() + " name '" + name + "' is not a valid identifier.";
				CyraVio.logElement(element, message);
				valid = nameValid;
			}
		}
		return valid;
	}
	

	@Override
	protected void doProgress() {
		DefaultRoot root = getModelAccess().getUmlRoot();

		ElementList list = new ElementList();

		String message;
		
		// validate elements
		setMessage("Preprocessing...");

		// A duplicated association name among the selected nodes stops the run before anything is
		// changed, after each duplicate is logged against its association.
		EntityBeanCollector collector = new EntityBeanCollector(getContext().getContext());
		collector.collectFromModels(nodes);
		Iterator ite = collector.iterateDuplicates();
		if (ite.hasNext()) {
			while(ite.hasNext()) {
				Association2 assoc = (Association2)ite.next();
				message = "Association Name '" + assoc.getName() + "' is duplicated.";
				CyraVio.logElement(assoc, message);
			}
			// abandon the synchronization because of the duplication.
			return;
		}
		advance(1);

		// update model element
		ZenraVoUtil ejbutil = ZenraVoUtil.getInstance();
		boolean ejbrelated = false;

		// Opens the update bracket; the finally block commits it on success and on failure,
		// including the early return in the catch.
		getModelAccess().start();
		PackageUpdater updater;
		PendingUpdates pending = null;

		try {
			setMessage("Updating ...");

			// Gathers deferred updates across every node so that they are flushed once, after the
			// loop.
			pending = new PendingUpdates(list, this.monitor.getRoot());

			int count = (nodes != null ? nodes.length : 0);
			for (int i = 0; i < count; i++) {
				ModelElement3 node = nodes[i];
				boolean fail = false;
				// A node is skipped when it or an ancestor is disconnected, when any name on its
				// ancestor path is invalid, or when the code generator rejects its name. A skipped
				// node still advances progress by its own step plus its elements.
				if (!shouldSyncNode(node, true)) {
					fail = true;
				}
				if (!fail) {
					fail = !validateNames(node);
				}
				if (!fail) {
					String[] error = new String[1];
					if (!ModelCodeGenerator.checkName(node, error)) {
						fail = true;
						CyraVio.logElement(node, error[0]);
					}
				}
				if (fail) {
					// advance
					advance(1 + countModelElements(node));
					// skip import for this item
					continue;
				}
				ElementList classes = new ElementList();
				// Holds the element's state as read before the update; if it was 'c', it is
				// written back after the updaters run, so that state survives them.
				char check = '1';
				ElementSynchronizer builder = getContext();
				// Looks up the code element for the node within the root and may return null; in
				// that case no updater runs, but this node's classes list is still merged.
				ModelElement2 element = builder.getClassWriter().resolveElementPath(node, root, true, false, true, classes,
						this.monitor, this, builder);
				if (element != null) {
					check = element.getState();
				}
				advance(1);

				if (element != null) {
					String modelType = node.getModelType();
					ModelRepository2 modelRoot = node.getModelRepository();
					if ("Package".equals(modelType)) {
						Namespace2 model = (Namespace2) element.getOwnerElement();
						ModelElement3[] packageNodes = new ModelElement3[] { node };
						Namespace2[] packageElements = new Namespace2[] { (Namespace2) element };						
						// When backup is enabled and checkModel accepts the package element, the
						// apply-side updater runs against the node's parent before reconciliation.
						// It is fully qualified to tell it apart from the imported PackageUpdater.
						if (ProjectSettings.isBackupEnabled() && getModelAccess().checkModel(packageElements[0])) {
							app.sync.apply.PackageUpdater ixupdater = 
									new app.sync.apply.PackageUpdater(packageElements[0], packageNodes[0], monitor, options);
							ixupdater.applyChange(packageNodes[0].getParent(), 
									getModelAccess().isRealtimeEnabled(), null);
						}
						updater = new PackageUpdater(model, this.monitor, getContext(), this.mapper);
						updater.reconcilePackages(packageNodes, packageElements, classes, this, modelRoot, pending);
						
					} else if ("Class".equals(modelType)) {
						ModelContainer model = (ModelContainer) element.getOwnerElement();
						ModelElement3[] classNodes = new ModelElement3[] { node };
						Namespace[] classElements = new Namespace[] { (Namespace) element };
						// Same backup step as for packages, using the apply-side class updater.
						if (ProjectSettings.isBackupEnabled() && getModelAccess().checkModel(classElements[0])) {
							app.sync.apply.ClassUpdater ixupdater = 
									new app.sync.apply.ClassUpdater(classElements[0], classNodes[0], monitor, options);
							ixupdater.applyModelChange(classNodes[0].getParent(), getModelAccess().isRealtimeEnabled(), null);
						}
						ModelUpdater updater2 = new ModelUpdater(model, this.monitor, getContext(), this.mapper);
						updater2.reconcileEntities(classNodes, classElements, classes, this, modelRoot, pending);
					} else {
						Logger.debug("unhandled model type " + modelType + " to sync from uml model");
					}
					if (check == 'c') {
						element.setState(check);
					}
				}

				// fill the list
				ModelElement2[] elements = classes.getItems();
				// Appends this node's gathered elements to the overall list, whether or not the
				// node resolved to an element.
				int size = (elements != null) ? elements.length : 0;
				for (int j = 0; j < size; j++) {
					list.addItem(elements[j]);
				}
			}
			// Applies the deferred updates gathered for all nodes; a throw inside the loop jumps
			// to the catch and skips this.
			pending.flush(this.mapper);
		} catch (Throwable e) {
			// A failure ends the update without applying the partial result to the IDE.
			Logger.error(e);
			return;
		} finally {
			getModelAccess().commit();
		}
		
		// Reached only after a successful update, since a failure has already returned.
		ejbrelated = ejbutil.isEjbRelated(root);
		Logger.debug("isEJBProject=" + ejbrelated);
		if (ejbrelated) {
			// sync uml ejb model to ejb xml
			setMessage("Generating ejb-jar.xml ...");
			getModelAccess().syncEjbFromCode(root);
		}

		// collect list
		setMessage("Checking Code Existence...");
		ModelElement2[] classes = list.getItems();
        advance(1);
        // Filters and collects the gathered elements before they are applied; the three advance(1)
        // calls from here on complete the fixed steps counted in syncNodes.
        classes = filterElements(classes);
        collectElements(classes);
        
		advance(1);

		DebugWindow.trace(root, "before => IDE(model)");
		getModelAccess().applyElements(classes);
		setMessage("Completing...");
		advance(1);
		DebugWindow.trace(root, "=> IDE");
		if (DebugWindow.debugEnabled) {
			Logger.debug("result count=" + classes.length);
			for (int i = 0; i < classes.length; i++) {
				Logger.debug("result: " + DebugWindow.objectId(classes[i]) + "; name=" + classes[i].getName());
			}
			FollowTracker.getInstance().logChange(root);
		}
	}
	
	/**
	 * Returns false if the node's connectToCodeModel property equals 3. With checkParent it
	 * repeats the test on each ancestor up to one with no parent, so a 3 anywhere on the path
	 * excludes the node.
	 */
	private boolean shouldSyncNode(ModelElement3 node, boolean checkParent) {
		if (node.getModelPropertyAsInt("connectToCodeModel") == 3) {
			return false;
		}
		if (checkParent) {
			ModelParent parent = node.getParent();
			if (parent != null) {
				return shouldSyncNode(parent, checkParent);
			} else {
				return true;
			}	        
		} else {
			return true;
		}	        
	}
}
