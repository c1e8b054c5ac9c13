package app.model.importer2;

import app.model3.DefaultRoot;
import app.model3.ElementList;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.base3.Sink;
import model.codesync.SyncHandler;

/**
 * Starts a code-to-model update from the tree root: packages first, then entities.
 */
public class ClassUpdater {
	private ElementSynchronizer context;
	private SyncHandler factory;
	/**
	 * Constructs class updater.
	 * @param c Element synchronizer that passed the update to updaters.
	 * @param factory Handler that supplies the model elements.
	 */
	public ClassUpdater(ElementSynchronizer c,SyncHandler factory)
	{
		context = c;
		this.factory = factory;
	}
	/**
	 * Updates the nodes in model tree that are determined by code model.
	 * @param repository Reference to model repository.
	 * @param treeModel Top model tree node.
	 * @param stack Nodes on the undo/redo stack.
	 * @param comparer Model-code comparer that defines the update action.
	 * @param m Progress monitor.
	 */
	public void updateClass(ModelRepository2 repository,
		DefaultRoot treeModel,ElementList stack,ModificationTracker comparer,Sink m)
	{
		// A root in state 'o' is recorded on the undo/redo stack before its children change.
		if (treeModel.getState() == 'o') {
			stack.addItem(treeModel);
		}
		// Update packages and their children
		Namespace2[] cpCodePackages = treeModel.getSubNamespaces();
		ModelElement3[] cpModelPackages = factory.getProjectClasses(repository);
		PackageUpdater packageCollection = new PackageUpdater(
			treeModel,comparer,context,factory);
		// Packages are reconciled before entities, so entity updates can rely on updated package
		// nodes.
		packageCollection.reconcilePackages(cpModelPackages,
			cpCodePackages,stack,m,repository,null);
		// Update entities and their children
		Namespace[] cpCodeModels = treeModel.getClasses();
		ModelElement3[] cpModelModels = factory.collectClasses(repository);
		ModelUpdater modelCollection = new ModelUpdater(
			treeModel,comparer,context,factory);
		modelCollection.reconcileEntities(cpModelModels,
			cpCodeModels,stack,m,repository,null);
		// The root is registered with the comparer only after both passes complete.
		comparer.addListener(treeModel);
	}
}
