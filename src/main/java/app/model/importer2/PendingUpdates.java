/*
 * Collects element updaters keyed by the code element each one targets, so that a later flush runs
 * each one once against the owner list and repository given at construction. An updater whose
 * element is null is ignored by both register and unregister.
 */
package app.model.importer2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.model.updater.ModelElementUpdater;
import app.model3.ElementList;
import app.model3.ModelContainer;
import app.model3.Namespace;
import model.codesync.SyncHandler;
import app.model.ModelRepository2;

public class PendingUpdates {
	private HashMap entries;
	private ElementList owner;
	private ModelRepository2 repository;

	public PendingUpdates(ElementList owner, ModelRepository2 repository) {
		entries = new HashMap();
		this.owner = owner;
		this.repository = repository;
	}
	
	public void register(ModelElementUpdater mu) {
		Namespace tc2 = mu.getElement();
		if (tc2 == null) return;

		// When an element already has an updater, the first one is kept and later ones for the
		// same element are dropped.
		Object existing = entries.get(tc2);
		if (existing == null) {
			entries.put(tc2, mu);
		}
	}
	
	public void unregister(ModelElementUpdater mu) {
		Namespace tc2 = mu.getElement();
		if (tc2 == null) return;
		entries.remove(tc2);
	}

	public void flush(SyncHandler updateService) {
		for (Iterator iter = entries.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry)iter.next();
			ModelElementUpdater mu = (ModelElementUpdater)entry.getValue();
			// Each updater works in the container of its own element, with null passed for the
			// progress log and the pending queue; HashMap order is unspecified, so updaters run in
			// no set order.
			mu.update((ModelContainer)mu.getElement().getContainer(), owner, null, repository, null, updateService);
		}
	}

}
