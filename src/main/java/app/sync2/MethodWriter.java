package app.sync2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Operation-side sink.
public class MethodWriter implements ModelWriter {

	/**
	 * Operation change list; it mirrors AttributeWriter for operations.
	 */
	final List<app.model.ItemRef> items;
	private AttributeRegistry index = new AttributeRegistry();
	Map<String, app.model.OperationMember> byName = new HashMap<>();

	public MethodWriter(List<app.model.ItemRef> items) {
		this.items = items;
	}
	// Records an added operation.
	public void add(NamedFlag flag) {
		app.change.NewOperation op;
		items.add(op = new app.change.NewOperation(flag.value, new String[]{flag.key}));
		index.addItem(op);
	}
	// Records an operation matched in the other session; it is listed only
	// when its name differs.
	public void replace(NamedFlag from, NamedFlag to) {
		app.model.MergedOperation elem = new app.model.MergedOperation(from.value, new String[]{to.key, from.key});
		elem.setOriginalName(to.value);
		index.addItem(elem);
		// Always indexed so that find works; listed only when the name differs.
		if (!from.value.equals(to.value)) items.add(elem);
	}
	// Records a removed operation.
	public void remove(NamedFlag flag) {
		app.change.DeletedOperation op;
		items.add(op = new app.change.DeletedOperation(flag.value, new String[]{flag.key}));
		index.addItem(op);
	}
	// Looks up the synchronizer view for an operation; deleted operations
	// get none.
	public Synchronizer find(String id) {
		// Looked up by name, while AttributeWriter looks up by alias.
		app.change.OperationBase op = index.findByName(id);
		if (op != null) {
			if (op instanceof app.change.DeletedOperation) return null;
			return new RepoSynchronizer(this, op);
		}
		return null;
	}
}
