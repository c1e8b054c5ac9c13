package app.talmeza;

import java.io.File;
import java.util.Vector;

import app.core.SourceFile;
import app.project.Project2;
import app.model.ModelElement3;
import model.node.TypeNode;
import app.model.ModelUtil;
import app.model.ModelRepository2;
import model.load.ModelLoad;
import model.load.ModelLoadEntry;
import model.tree2.ElementNode;
import model.tree2.NodeHolder;
import app.util.Logger;

/**
 * Wraps a GenerateItemList and defers filling it from a pending ModelLoad until first use; every
 * accessor calls ensureLoaded before touching items.
 */
public class ClassCodeInterface implements GenerateItemCollection, ItemProvider {
	/** Collect the names of the generated source files. */
	public StringList collectNames() {
		StringList res = new StringList();
		for (java.util.Iterator it = this.iterator(); it.hasNext(); ) {
			SourceFile file = ((GenerateItem)it.next()).getGeneratedSource();
			if (file != null)
				res.add(file.getName());
		}
		return res;
	}

	/** Constructor. */
	public ClassCodeInterface(TalmeZaSetBase owner) {
		super();
		this.owner = owner;
	}

	private TalmeZaSetBase getOwner() {
		return owner;
	}
	private TalmeZaSetBase owner;

	private final GenerateItemList items = new GenerateItemList();
	private ModelLoad pending;

	/** Return the generation items held. */
	public GenerateItemCollection getItems() {
		return this.items;
	}
	/** Add specified item. */
	public boolean add(GenerateItem item) {
		// Loading first means items restored from the pending load are in place before this one is
		// appended, so duplicates against loaded items are seen.
		this.ensureLoaded();
		return this.items.add(item);
	}
	/** Remove specified item. */
	public boolean remove(GenerateItem item) {
		this.ensureLoaded();
		boolean res = this.items.remove(item);

		// unlink source path
		item.detachSourcePath();

		return res;
	}
	/** Remove specified item. */
	public GenerateItem removeAt(int index) {
		this.ensureLoaded();
		GenerateItem item = this.items.removeAt(index);
		if (item != null)
			item.detachSourcePath();
		return item;
	}
	/** Remove an item from the list by corresponding model element. */
	public GenerateItem removeByModel(ModelElement3 modelElement) {
		this.ensureLoaded();
		GenerateItem item = this.items.removeByModel(modelElement);
		if (item != null)
			item.detachSourcePath();
		return item;
	}

	/** Return specified item. */
	public GenerateItem get(int index) {
		this.ensureLoaded();
		return this.items.get(index);
	}
	/** Get the total number of items. */
	public int size() {
		this.ensureLoaded();
		return this.items.size();
	}
	/** Return an iterator over the collection of items. */
	public java.util.Iterator iterator() {
		this.ensureLoaded();
		return this.items.iterator();
	}
	/** Return the collection of items as an array. */
	public GenerateItem[] toArray() {
		this.ensureLoaded();
		return this.items.toArray();
	}

	/** return the index of the specified element. */
	public int indexOf(GenerateItem element) {
		this.ensureLoaded();
		return this.items.indexOf(element);
	}

	/** Add an item corresponding to the specified class model (as well as items corresponding to contained models). */
	public GenerateItem addClassItem(ModelElement3 modelElement) {
		if (ModelUtil.isTopLevelClass(modelElement)) {
			// Adding the model item also adds items for all nested classes, because addModelItem
			// recurses over child "Class" elements.
			return this.addModelItem(this.getOwner().getWorkingDirSourcePath(), modelElement);
		}
		else {
			ModelElement3 outermost = ModelUtil.getOutermostClassOrNull(modelElement);

			// For a nested class the item returned by addModelItem can be null, for example when
			// the model is not of type "Class", and then null is returned.
			GenerateItem nearestItem = this.addModelItem(this.getOwner().getWorkingDirSourcePath(), outermost != null ? outermost : modelElement);
			if (nearestItem == null)
				return null;
			ElementNode nearestCode = nearestItem.getGenerateOwner();
			// The returned item is searched for by model reference in the code tree below the
			// owner node, so it is null when that node was not generated yet.
			return findItemInNode(nearestCode, modelElement);
		}
	}

	/** Find the generateItem corresponding to the class. */
	public static GenerateItem findItemInNode(ElementNode code, ModelElement3 model) {
		if (code == null)
			return null;
		ModelElement3 codeModel = code.getModelElement();
		// Models are compared by reference here, unlike findByModel, which compares ids.
		if (codeModel == model) {
			return code.getPayload();
		}
		ElementNode[] children = code.getChildNodes();
		// Depth-first search: the first child subtree holding the model wins.
		for (int i = 0; i < children.length; i++) {
			ElementNode childCode = children[i];
			GenerateItem item = findItemInNode(childCode, model);
			if (item != null)
				return item;
		}
		return null;
	}
	/** Remove specified item. */
	public GenerateItem removeByCode(ElementNode codeElement) {
		this.ensureLoaded();

		GenerateItem item = this.items.findByCode(codeElement);
		// remove already detaches the source path, so the detach below runs a second time on the
		// same item.
		if (item != null)
			this.remove(item);

		// unlink source path
		if (item != null)
			item.detachSourcePath();
		return item;
	}

	/** Find the item of the model element. */
	public GenerateItem findUnit(ModelElement3 modelElement) {
		return this.findByModel(modelElement);
	}
	/** Set the listener the held items notify of additions and removals. */
	public void setListener(ItemListener listener) {
		this.items.setListener(listener);
	}

	/** Find the item corresponding to the specified model element. */
	public GenerateItem findByModel(ModelElement3 modelElement) {
		this.ensureLoaded();
		return this.items.findByModel(modelElement);
	}
	/** Find the item corresponding to the specified code node. */
	public GenerateItem findByCode(ElementNode node) {
		this.ensureLoaded();
		return this.items.findByCode(node);
	}
	/** Determines whether collection contains an item corresponding to the specified model element. */
	public boolean contains(ModelElement3 modelElement) {
		this.ensureLoaded();
		return this.items.contains(modelElement);
	}

	/** Add an item for the specified file. */
	public GenerateItem addFile(File file) {
		LocalSourceFile sourceFile = new LocalSourceFile(file);
		return this.addFileItem(this.getOwner().getWorkingDirSourcePath(), sourceFile);
	}
	/**
	 * Add an item for the specified source file and specify corresponding
	 * source path.
	 */
	public GenerateItem addFileItem(FileSource sourcePath, LocalSourceFile file) {
		this.ensureLoaded();
		GenerateItem item = this.items.addFileItem(file);

		if (item != null) {
			item.setOwner(this);
			item.setSourcePath(sourcePath);
		}
		return item;
	}
	/** Add an item corresponding to the specified model element. */
	public GenerateItem addModelItem(FileSource sourcePath, ModelElement3 modelElement) {
		this.ensureLoaded();
		// An existing item for this model stops the whole call, including the nested class walk,
		// so nested items are added only with a new parent.
		GenerateItem item = this.items.findByModel(modelElement);
		if (item == null) {
			// addClassItem returns null for models that are not of type "Class", yet their child
			// classes are still walked below.
			item = this.items.addClassItem(modelElement);
			if (item != null) {
				item.setOwner(this);
				item.setSourcePath(sourcePath);
			}
			// add items for nested classes
			java.util.Iterator e = modelElement.childIterator("Class");
			if (e != null) {
				while (e.hasNext()) {
					ModelElement3 child = (ModelElement3)e.next();
					this.addModelItem(sourcePath, child);
				}
			}
		}

		return item;
	}

	/** Return the dirty flag. */
	public boolean isEmpty() {
		// This is the inner dirty flag, not an emptiness test.
		this.ensureLoaded();
		return this.items.isEmpty();
	}
	/** Set or reset dirty flag. */
	public void setDirty(boolean flag) {
		this.ensureLoaded();
		this.items.setDirty(flag);
	}

	/**
	 * Convert the collection to an array of ModelElement.
	 *
	 * @return array of ModelElement.
	 */
	public ModelElement3[] toModels() {
		int count = this.size();
		ModelElement3[] result = new ModelElement3[count];
		for (int i = 0; i < count; i++)
			result[i] = this.get(i).getClassModel();
		return result;
	}
	/** Return total number of entries. */
	public int count() {
		return this.size();
	}
	/** Tests if specified model element is contained in current collection. */
	public boolean containsModelEntry(ModelElement3 modelElement) {
		ElementNode codeNode = this.findCodeByModel(modelElement);
		return codeNode != null;
	}
	/** Tests whether generate item having corresponding model is containing in current collection. */
	public boolean hasModelItem(ModelElement3 model) {
		GenerateItem item = this.findByModel(model);
		return item != null;
	}
	/** Find the code node corresponding to the specified model element. */
	public ElementNode findCodeByModel(ModelElement3 modelElement) {
		GenerateItem item = this.findByModel(modelElement);
		if (item != null)
			return item.getGenerateOwner();
		return null;
	}
	/** The generate item of the element's code in the code tree of its top-level class, or null. */
	public static GenerateItem findCode(TypeNode root, ModelElement3 element) {
		if (root == null)
			return null;
		if (root.getModelElement() == element)
			return root.getPayload();
		TypeNode[] inner = root.getClassElement().getInnerTypes();
		for (int i = 0; i < inner.length; i++) {
			GenerateItem found = findCode(inner[i], element);
			if (found != null)
				return found;
		}
		return null;
	}
	/** Find the code holder corresponding to the specified source file. */
	public NodeHolder findCode(SourceFile sourcefile) {
		NodeHolder res = null;
		// A local file that already holds its model is answered directly without scanning the
		// items.
		if (sourcefile instanceof LocalSourceFile)
			res = ((LocalSourceFile)sourcefile).getModel();
		if (res == null) {
			Vector v = this.findItemsByKey(sourcefile);
			if (v.size() > 0) {
				try {
					// Only the first item with a matching name is used; a missing owner node
					// throws, and the catch leaves the result null.
					res = ((GenerateItem)v.get(0)).getGenerateOwner().getOwnerHolder();
				} catch (Throwable ignore) {}
			}
		}
		return res;
	}
	/** Find items corresponding to the specified source file. */
	private Vector findItemsByKey(SourceFile sourceFile) {
		Vector v = new Vector();
		if (sourceFile != null) {
			GenerateItem aitem = null;
			java.util.Iterator e = this.iterator();
			while (e.hasNext()) {
				aitem = (GenerateItem)e.next();
				SourceFile thisFile = aitem.getGeneratedSource();
				if (thisFile != null && thisFile.getName().equals(sourceFile.getName()))
					v.add(aitem);
			}
		}
		return v;
	}
	/** Find item by source file name and display name. */
	public GenerateItem findByKeyAndName(SourceFile sourcefile, String name) {
		Vector v = this.findItemsByKey(sourcefile);
		for (int i = 0; i < v.size(); i++) {
			GenerateItem thisItem = (GenerateItem)v.get(i);
			// A matching item without a code node is skipped.
			ElementNode code = thisItem.getGenerateOwner();
			if (code != null && code.getLabel().equals(name))
				return thisItem;
		}
		return null;
	}

	/**
	 * Determines whether specified item can be move up in the collection.
	 */
	public boolean canMoveUp(GenerateItem node) {
		this.ensureLoaded();
		return this.items.canMoveUp(node);
	}
	/**
	 * Moves the specified item up one index in the collection.
	 */
	public boolean moveUp(GenerateItem node) {
		this.ensureLoaded();
		return this.items.moveUp(node);
	}
	/**
	 * Determines whether specified item can be moved down one index
	 * in the collection.
	 */
	public boolean canMoveDown(GenerateItem node) {
		this.ensureLoaded();
		return this.items.canMoveDown(node);
	}
	/**
	 * Moves the specified item down one index in the collection.
	 */
	public boolean moveDown(GenerateItem node) {
		this.ensureLoaded();
		return this.items.moveDown(node);
	}
	/**
	 * Moves the specified item to the new specified index.
	 */
	public boolean move(GenerateItem node, int newIndex) {
		this.ensureLoaded();
		return this.items.move(node, newIndex);
	}

	/** Remove stale items from the array. */
	public void removeStale() {
		// The work runs on a snapshot array in reverse order, so removing items does not disturb
		// the indexes still to visit.
		GenerateItem[] all = this.toArray();
		for (int i = all.length - 1; i >= 0; i--) {
			GenerateItem item = all[i];
			ModelElement3 classModel = item.getClassModel();
			// An item counts as stale when it has no class model or its model no longer belongs to
			// a repository.
			boolean remove = classModel == null || classModel.getModelRepository() == null;
			if (remove) {
				ElementNode code = item.getGenerateOwner();
				// A stale item whose code node is hidden is kept and only logged; all other stale
				// items are removed.
				if (code != null && !code.isVisible())
					Logger.warn("why model in ClassCodeInterface is NOT same");
				else
					this.remove(item);
			}
		}
	}

	private boolean pendingLoad = false;
	/** Return pending ModelLoad object. */
	public ModelLoad getPending() {
		return pending;
	}
	/** Start model load. */
	public ModelLoad startLoad(Project2 project) {
		// Loading is deferred: entries are turned into items only on the next call that runs
		// ensureLoaded.
		this.pending = new ModelLoad(project);
		this.pendingLoad = true;
		return this.pending;
	}
	/** Ensure resolved. */
	public void ensureLoaded() {
		ModelLoad pending = this.getPending();
		if (pending == null || !this.pendingLoad)
			return;

		// The flag is cleared before any items are added, because addModelItem and addFileItem
		// call ensureLoaded again and would otherwise run this loop again.
		this.pendingLoad = false;

		ModelRepository2 repository = pending.getRepository();
		java.util.Iterator e = pending.entries();
		while (e.hasNext()) {
			ModelLoadEntry wait = (ModelLoadEntry)e.next();
			String modelId = wait.getId();
			String dirPath = wait.getPath();
			LocalSourceFile sourceFile = null;
			if (wait.getFile() != null)
				sourceFile = new LocalSourceFile(wait.getFile());
			GenerateItem item = null;

			// findByPath can return null for an unknown directory, and then the item is created
			// without a source path.
			FileSource entry = this.getOwner().getSourcePaths().findNodeByPath(dirPath);

			// An entry with a model id becomes a model item, and the file is attached only when
			// the model is found; an entry with only a file becomes a file item.
			if (modelId != null) {
				ModelElement3 classModel = repository.findById(modelId);
				if (classModel != null) {
					item = this.addModelItem(entry, classModel);
					// addModelItem returns the existing item when one is already present, so a
					// repeated id overwrites that item's file.
					if (item != null)
						item.setFile(sourceFile);
				}
			}
			else if (sourceFile != null) {
				item = this.addFileItem(entry, sourceFile);
			}

			if (item != null) {
				item.setRealtime(true);
				item.setSkipFlag(wait.isRealtime());
			}
		}
		this.pending = null;
	}
}
