/*
 * Maps model and change objects to their node wrappers. wrap chooses a wrapper class from the
 * value's runtime type, testing one chain of ModelItem subtypes and another of ItemRef subtypes.
 * wrapAll applies wrap across an array that an ArrayFactory creates, so callers receive the
 * element type they need, as TypeDeclWrapper does with TypeArrayFactory. The single instance holds
 * no state, and both wrap and wrapAll are static.
 */
package app.vcs.nodes;

import app.change.ApprovalItem;
import app.model.BinaryContent;
import app.model.BinaryFile;
import app.model.BinaryLeaf;
import app.model.Branch;
import app.model.ByteArray;
import app.model.ChangeAdapter;
import app.model.ChangeDirectory;
import app.model.ChangeListSnapshot;
import app.model.ChangeTree;
import app.model.ChangeTreeItem;
import app.model.DeletedChange;
import app.model.DeletedElement;
import app.model.DeletedFile;
import app.diff.DetailItem;
import app.model.FileItem;
import app.model.ItemRef;
import app.model.Label;
import app.model.MergedElement;
import app.model.MergedOperation;
import app.model.ModelItem;
import app.model.NamedRef;
import app.diff.PackageItem;
import app.model.Patch;
import app.model.PatchGroup;
import app.model.Property;
import app.model.ReviewItem;
import app.change.RefItem;
import app.model.ShelfList;
import app.model.ShelvedChangeList;
import app.model.ShelvedFile;
import app.model.StructElement;
import app.change.ValueElement;
import app.model.SimpleChange;
import app.model.ConnectorItem;
import app.model.FileChange;
import app.model.Directory;
import app.diff.XmlFileItem;

public class WrapperFactory {
	/**
	 * Created on the first getInstance call.
	 */
	private static WrapperFactory instance;
	
	/**
	 * Builds the instance on first use and returns the same one afterwards.
	 */
	public static WrapperFactory getInstance() {
		if (instance == null) {
			instance = new WrapperFactory();
		}
		return instance;
	}
	
	private WrapperFactory() {
		
	}
	
	/** Creates the one instance before values are wrapped. */
	public static void initialize() {
		getInstance();
	}
	
	/**
	 * Returns null for null, for a value that is neither a ModelItem nor an ItemRef, and for one
	 * that matches no branch of its chain.
	 */
	public static ValueHolder wrap(Object value) {
		ValueHolder res = null;
		// A ModelItem is tested only against the first chain, so its ItemRef subtypes are never
		// reached.
		if (value instanceof ModelItem) {
			// The first matching instanceof wins, so a subtype placed below one of its supertypes
			// in a chain would get the supertype's wrapper.
			if (value instanceof ChangeListSnapshot) {
				 res = new ChangeListSnapshotNode((ChangeListSnapshot) value);
			} else if (value instanceof Patch) {
				 res = new PatchNode((Patch) value);
			} else if (value instanceof ChangeDirectory) {
				 res = new ChangeDirectoryNode((ChangeDirectory) value);
			} else if (value instanceof BinaryFile) {
				 res = new BinaryFileNode((BinaryFile) value);
			} else if (value instanceof ChangeTreeItem) {
				 res = new ChangeTreeLeaf((ChangeTreeItem) value);
			} else if (value instanceof BinaryContent) {
				 res = new BinaryContentNode((BinaryContent) value);
			} else if (value instanceof XmlFileItem) {
				 res = new ShelfNode((XmlFileItem) value);
			} else if (value instanceof ShelvedChangeList) {
				 res = new ShelvedChangeListNode((ShelvedChangeList) value);
			} else if (value instanceof DetailItem) {
				 res = new ModuleNode((DetailItem) value);
			} else if (value instanceof app.model.ChangeListModel) {
				 res = new ChangeListNodeFull((app.model.ChangeListModel) value);
			} else if (value instanceof DeletedChange) {
				 res = new DeletedChangeNode((DeletedChange) value);
			} else if (value instanceof DeletedFile) {
				 res = new DeletedFileNode((DeletedFile) value);
			} else if (value instanceof ShelvedFile) {
				 res = new ShelvedFileNode((ShelvedFile) value);
			} else if (value instanceof FileChange) {
				 res = new FileChangeNode((FileChange) value);
			} else if (value instanceof SimpleChange) {
				 res = new SimpleChangeNode((SimpleChange) value);
			} else if (value instanceof StructElement) {
				 res = new RevisionNode((StructElement) value);
			} else if (value instanceof DeletedElement) {
				 res = new ChangeRevisionNode((DeletedElement) value);
			} else if (value instanceof MergedElement) {
				 res = new ChangeNodeMarker((MergedElement) value);
			} else if (value instanceof ValueElement) {
				 res = new ChangeSetNode((ValueElement) value);
			} else if (value instanceof ChangeTree) {
				 res = new ChangeTreeNode((ChangeTree) value);
			} else if (value instanceof Label) {
				 res = new LabelNode((Label) value);
			} else if (value instanceof Directory) {
				 res = new DirectoryNode((Directory) value);
			} else if (value instanceof ConnectorItem) {
				 res = new ChangeListTreeNode((ConnectorItem) value);
			}
		} else if (value instanceof ItemRef) {
			if (value instanceof ChangeAdapter) {
				res = new ChangeNodeAdapter((ChangeAdapter) value);
			} else if (value instanceof PatchGroup) {
				res = new PatchGroupNode((PatchGroup) value);
			} else if (value instanceof RefItem) {
				res = new ModuleWrapper((RefItem) value);
			} else if (value instanceof BinaryLeaf) {
				res = new BinaryLeafNode((BinaryLeaf) value);
			} else if (value instanceof Branch) {
				res = new BranchNode((Branch) value);
			} else if (value instanceof ByteArray) {
				res = new ByteArrayWrapper((ByteArray) value);
			} else if (value instanceof ShelfList) {
				res = new ShelfListNode((ShelfList) value);
			} else if (value instanceof app.model.ShelfBranch) {
				res = new ShelfBranchNode((app.model.ShelfBranch) value);
			} else if (value instanceof ReviewItem) {
				res = new TypeDeclWrapper((ReviewItem) value);
			} else if (value instanceof app.model.NullChangeList) {
				res = new NullChangeListNode((app.model.NullChangeList) value);
			} else if (value instanceof app.model.RevisionLeaf) {
				res = new RevisionLeafNode((app.model.RevisionLeaf) value);
			} else if (value instanceof app.model.DeletedRevision) {
				res = new DeletedRevisionNode((app.model.DeletedRevision) value);
			} else if (value instanceof ApprovalItem) {
				res = new ParameterWrapper((ApprovalItem) value);
			} else if (value instanceof FileItem) {
				res = new FileWrapper((FileItem) value);
			} else if (value instanceof Property) {
				res = new PropertyWrapper((Property) value);
			} else if (value instanceof app.change.NewOperation) {
				res = new RevisionTreeNode((app.change.NewOperation) value);
			} else if (value instanceof app.change.DeletedOperation) {
				res = new ChangeRevisionsNode((app.change.DeletedOperation) value);
			} else if (value instanceof MergedOperation) {
				res = new ComponentWrapper((MergedOperation) value);
			} else if (value instanceof NamedRef) {
				res = new NamedRefWrapper((NamedRef) value);
			} else if (value instanceof app.model.Commit) {
				res = new CommitNode((app.model.Commit) value);
			} else if (value instanceof app.model.Empty) {
				res = new EmptyNode((app.model.Empty) value);
			} else if (value instanceof PackageItem) {
				res = new PackageWrapper((PackageItem) value);
			} 
		} 
		// Any unmatched type falls through to here still null.
		return res;
	}
	
	/**
	 * Convenience form that returns a ValueHolder array.
	 */
	public static ValueHolder[] wrapAll(Object[] value) {
		return wrapAll(value, new WrapperArrayFactory());
	}
	
	/**
	 * The factory fixes the runtime element type of the result, and the final cast relies on the
	 * factory returning that type.
	 */
	public static <Wrapper extends ValueHolder> Wrapper[] wrapAll(Object[] value, ArrayFactory<Wrapper> factory) {
		// A null input array gives a null result, not an empty array.
		if (value == null) {
			return null;
		}
		// The result has exactly the input's length; an empty input gives an empty array.
		ValueHolder[] res = factory.createArray(value.length);
		for (int i = 0; i < res.length; i++) {
			// Elements that wrap returns null for stay null, so the result can hold null entries.
			// Storing a wrapper that does not fit the factory's element type throws
			// ArrayStoreException.
			res[i] = wrap(value[i]);
		}
		return (Wrapper[]) res;
	}
}
