package app.notify;

import com.vp.selritia.model.TWKAuthorLookup;

import app.ui.BaseLoadTask;
import app.ui.ItemConverter;

/**
 * Reloads items in the background, then publishes the result to the owning renderer.
 */
class LookupLoadTask extends BaseLoadTask<TWKAuthorLookup> {

	final Runnable callback;
	final AssigneeSelectorField owner;

	LookupLoadTask(AssigneeSelectorField owner, TWKAuthorLookup[] currentItems, TWKAuthorLookup[] incomingItems, ItemConverter converter, Runnable callback) {
		super(currentItems, incomingItems, converter);
		this.owner = owner;
		this.callback = callback;
	}

	/**
	 * Publishes the results to the owner before rebuilding labels, because rebuildLabels reads
	 * owner.selected; the optional callback runs last.
	 */
	protected void onFinished() {
		owner.selected = results();
		owner.list.rebuildLabels();
		if(callback != null) {
			callback.run();
		}
	}

	/**
	 * Always asynchronous, so onFinished runs after the load rather than inside the constructor
	 * call.
	 */
	protected boolean isAsync() {
		return true;
	}
}
