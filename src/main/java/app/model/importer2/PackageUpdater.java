package app.model.importer2;

import java.util.Iterator;
import java.util.Vector;

import app.model3.ElementList;
import app.model3.ModelElement2;
import app.model3.Namespace2;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.updater.BaseUpdater;
import app.model.updater.UpdaterFactory;
import app.base3.CyraVio;
import app.base3.Sink;
import app.flags.ModelCodeGenerator;
import model.codesync.SyncHandler;
import app.progress4.ProgressAction;
import app.codegen7.ModelLookup;
import app.codegen7.ModelUtil;
import v.settings2.ProjectSettings;

/**
 * Matches code packages to model packages under one owner and runs a node updater for each pair or
 * leftover.
 */
public class PackageUpdater {
	private Namespace2 owner;
	private ModificationTracker options;
	private ElementSynchronizer context;
	private SyncHandler scope;
	private UpdaterFactory elementFactory;
	/**
	 * Constructs package updater.
	 * @param o Owner of this package.
	 * @param comparer Model-code comparer that defines the update action.
	 * @param factories Node updater factories.
	 * @param synchronizer Handler passed on to the package updaters.
	 */
	public PackageUpdater(Namespace2 o,ModificationTracker comparer,
		ElementSynchronizer factories,SyncHandler synchronizer)
	{
		owner = o;
		options = comparer;
		context = factories;
		scope = synchronizer;
		elementFactory = factories.getClassReader();
	}
	/**
	 * Gets the model comparer external object.
	 * @return The model comparer.
	 */
	private ModificationTracker getOptions()
	{
		return options;
	}
	/**
	 * Updates the packages and their elements, nested packages.
	 * @param cls Array of packages to update.
	 * @param buildList Nodes on the undo/redo stack.
	 * @param m Progress monitor.
	 * @param repository Reference to model repository.
	 * @param intentions Pending updates passed on to the package updaters.
	 */
	public void updatePackages(Namespace2[] cls,ElementList buildList,
		Sink m,ModelRepository2 repository,PendingUpdates intentions)
	{
		int total = (cls != null) ? cls.length : 0;
		for (int i = 0; i < total; i++) {
			Namespace2 cls2 = cls[i];
			BaseUpdater packageUpdater = elementFactory
				.createUpdater(cls2.getModelElement(),cls2,options,context);
			ModelElement3 mElem = packageUpdater.getModelElement();
			// An invalid package name skips the whole subtree, and the monitor advances by the
			// number of model elements it holds so progress stays correct.
			if ((mElem == null) || ModelCodeGenerator.isValidElement(mElem)) {
				packageUpdater.updateNode(owner,buildList,m,
					repository,intentions,scope);
			} else {
				CyraVio.logElement(mElem,"Package name is not valid." +
					" The package name '" + mElem.getName() + "' is not a valid identifier.");
				if (m != null) {
					m.advance(ProgressAction.countModelElements(mElem));
				}
			}
		}
	}
	/**
	 * Updates the packages and their elements, nested packages deep according
	 * to a certain matching algorithm.
	 * @param elements Packages model given on forward direction.
	 * @param cls Packages code given on reverse direction.
	 * @param buildList Nodes on the undo/redo stack.
	 * @param m Progress monitor.
	 * @param repository Reference to model repository.
	 * @param informationSource Pending updates passed on to the package updaters.
	 */
	public void reconcilePackages(ModelElement3[] elements,Namespace2[] cls,
		ElementList buildList,Sink m,ModelRepository2 repository,PendingUpdates informationSource)
	{
		Vector createList = new Vector();
		Vector traverseList = new Vector();
		Vector changeList = new Vector();
		int count = (elements != null) ? elements.length : 0;
		for (int i = 0; i < count; i++) {
			changeList.add(elements[i]);
		}
		// cls must not be null here.
		for (int l = 0; l < cls.length; l++) {
			Namespace2 cls2 = cls[l];
			ModelElement3 mElem = cls2.getModelElement();
			if (changeList.contains(mElem)) {
				traverseList.add(elementFactory.createUpdater(
					mElem,cls2,getOptions(),context));
				changeList.remove(mElem);
			} else if ((mElem != null) && (mElem.getModelRepository() == getOptions().getRoot()))
			{
				// Model element of the compared repository that is not in the list
				ModelLookup.buildDetachedNode(cls2,mElem,getOptions(),m,context);
			} else {
				// Add create list
				BaseUpdater col2 = elementFactory.createUpdater(null,cls2,getOptions(),context);
				createList.add(col2);
				traverseList.add(col2);
			}
		}
		ModelElement3[] changes = new ModelElement3[changeList.size()];
		changes = (ModelElement3[])changeList.toArray(changes);
		// Leftover model elements are searched for anywhere under the root package, since the
		// package may have moved in code.
		for (int i = changes.length - 1; i >= 0; i--) {
			ModelElement3 mElem = changes[i];
			Namespace2 root = (Namespace2)ModelLookup.findRootPackage((ModelElement2)owner);
			Namespace2 cls2 = ModelLookup.findNodeByModelDeep(mElem,root);
			if (cls2 != null) {
				// The model element has a code node elsewhere under the root package
				ModelLookup.buildDetachedNode(cls2,mElem,getOptions(),m,context);
				// A found node is marked updated unless already created ('c'), so the created
				// state is not lost.
				if (cls2.getState() != 'c') {
					cls2.setState('u');
				}
				traverseList.add(elementFactory.
					createUpdater(mElem,cls2,getOptions(),context));
				changeList.remove(mElem);
			}
		}
		// Check if some changed model child should be added to a single new class
		if ((changeList.size() == 1) && (createList.size() == 1) &&
			(ProjectSettings.getVisibilityChar() == ProjectSettings.MERGE_VISIBILITY))
		{
			// Add model changes to the created element
			BaseUpdater methodCollection =
				(BaseUpdater)createList.get(0);
			methodCollection.setModelElement((ModelElement3)changeList.get(0));
		} else {
			// Create updaters for the remaining model elements
			Iterator it = changeList.iterator();
			while (it.hasNext()) {
				ModelElement3 item = (ModelElement3)it.next();
				traverseList.add(elementFactory
					.createUpdater(item,(Namespace2)null,getOptions(),context));
			}
		}
		Iterator it = traverseList.iterator();
		while (it.hasNext()) {
			BaseUpdater u = (BaseUpdater)it.next();
			ModelElement3 mElem = u.getModelElement();
			if ((mElem != null) && (m != null)) {
				m.setMessage("Update package: " + ModelUtil.getQualifiedName(mElem));
			}
			// Reads the element again after the status message; the value is the same as above.
			mElem = u.getModelElement();
			if ((mElem == null) || ModelCodeGenerator.isValidElement(mElem)) {
				u.updateNode(owner,buildList,m,
					repository,informationSource,scope);
			} else {
				CyraVio.logElement(mElem,"Package name is not valid." +
					" The package name '" + mElem.getName() + "' is not a valid identifier.");
				if (m != null) {
					m.advance(ProgressAction.countModelElements(mElem));
				}
			}
		}
	}
}
