package app.sync2;

import java.util.List;

import app.host.ModelBinding;
import v.callback.OpenCallback;
import v.callback.Relation;

/**
 * Resolves a relation by looking up its id in a list of bindings.
 */
public class ListLinkResolver implements OpenCallback {

	private List<ModelBinding> entries;

	public ListLinkResolver(List<ModelBinding> entries) {
		this.entries = entries;
	}

	/**
	 * The loop scans every entry, so when ids repeat, the last matching binding's label wins. A
	 * null entry list gives null.
	 */
	public String getValue(Relation relation) {
		String label = null;
		if(entries != null) {
			for(ModelBinding entry : entries) {
				// Assumes relation.getKey() is non-null. The models on the bindings must also be
				// non-null.
				if(relation.getKey().equals(entry.getModel().getId())) {
					label = entry.getLabel();
				}
			}
		}
		return label;
	}

	public void release(Relation relation) {
	}
}
