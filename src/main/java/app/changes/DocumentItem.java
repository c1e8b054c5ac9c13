package app.changes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.diff.ChangeState;
import app.model.ItemBinding;

/**
 * The project document itself in the change tree: the changes of its properties, one binding
 * for each of its entries that changed, and the two project files it was compared from.
 */
public class DocumentItem extends app.model.ModelItem implements DocumentChanges, app.model.SimpleChange {

	private final List<ChangeState> changes = new ArrayList<ChangeState>();
	private final List<ItemBinding> bindings = new ArrayList<ItemBinding>();
	private final String title;
	private File file;
	private File otherFile;

	public DocumentItem(String id, String title) {
		super(id, title);
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void addChange(ChangeState change) {
		changes.add(change);
	}

	public ChangeState[] getChanges() {
		return changes.toArray(new ChangeState[changes.size()]);
	}

	public void addBinding(ItemBinding binding) {
		bindings.add(binding);
	}

	public void removeBinding(ItemBinding binding) {
		bindings.remove(binding);
	}

	/** The changed entries of the project, as the change tree lists them. */
	public ItemBinding[] getChildren() {
		return getBindings();
	}

	public ItemBinding[] getBindings() {
		return bindings.toArray(new ItemBinding[bindings.size()]);
	}

	/** The entries only the first definition compared holds. */
	public ItemBinding[] getAdded() {
		return bindingsOf(ChangeType.ADDED);
	}

	/** The entries only the second definition compared holds. */
	public ItemBinding[] getRemoved() {
		return bindingsOf(ChangeType.DELETED);
	}

	private ItemBinding[] bindingsOf(ChangeType type) {
		List<ItemBinding> found = new ArrayList<ItemBinding>();
		for (ItemBinding binding : bindings) {
			if (binding.getType() == type) {
				found.add(binding);
			}
		}
		return found.toArray(new ItemBinding[found.size()]);
	}

	/** The project files the document was read from: this side's and the other side's. */
	public void setFiles(File file, File otherFile) {
		this.file = file;
		this.otherFile = otherFile;
	}

	public File getFile() {
		return file;
	}

	public File getOtherFile() {
		return otherFile;
	}
}
