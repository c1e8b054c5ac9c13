/*
 * Collects ModelChange objects in one shared queue and runs them against an UpdateContext fetched
 * once, when the singleton is built. While the manager is disabled, changes wait in the queue.
 * Enabling it, or enqueuing while it is enabled, drains the queue through flush. flush executes
 * each change in insertion order, traces it to the frame, then notifies the tracker once.
 */
package app.change;

import java.util.Vector;

import app.codesync.ModificationTracker;
import app.editor3.CodeModelFrame;
import model.sync.UpdateContext;

// ModelChange objects are queued up pending flush

public class ChangeManager {

	private static ChangeManager instance;
	private UpdateContext context;

	private ChangeManager () {
		context = app.lanviren.JavaModelFactory2.getInstance().getRootAccess();
	}

	public static ChangeManager getInstance() {
		if (ChangeManager.instance == null) {
			ChangeManager.instance = new ChangeManager();
		}
		return instance;
	}

	/** PendingChanges Queue */

	private Vector pendingChanges = new Vector (0); // queued changes, flushed while enabled

	public void enqueue(ModelChange change, ModificationTracker session) {
		if (change != null) {
			pendingChanges.add(change);
		}
		// A null change is not queued, but an enabled manager still flushes, so the tracker is
		// notified even then.
		if (isEnabled()) {
			flush(session);
		}
	}

	private boolean enabled = false;
	public void setEnabled(boolean enable, ModificationTracker session, UpdateContext update) {
		enabled = enable;
		// Disabling keeps queued changes, and enabling flushes them at once when any are waiting.
		if (enabled && pendingChanges.size() > 0) {
			flush(session);
		}
	}
	public boolean isEnabled() { return enabled; }

	public void flush(ModificationTracker tracker) {

		ModelChange[] changes = (ModelChange[]) null;
		// The snapshot is taken and the queue cleared before any execute runs, so a change
		// enqueued during execution lands in the emptied queue, not in this snapshot. If an
		// execute throws, the rest of the snapshot is already off the queue.
		changes = (ModelChange[]) pendingChanges.toArray(new ModelChange [pendingChanges.size()]);
		pendingChanges.clear();

		int length = changes.length;
		if (length > 0) {
			for (int i = 0; i < length; i++) {
				ModelChange step = changes[i];
				step.execute(tracker, context);
				// The trace line has the form kind_ticket_[value]_[root], for example
				// Attribute_Update_Final_[...]_[true].
				log(step.flushListeners() + "_" + step.currentTicket() + "_[" + step.getValue() + "]_[" + step.getRoot() + "]");
			}
		}
		tracker.flushListeners();
	}
	/** trace to frame */
	public static void log(String eventString) {
		CodeModelFrame.appendTrace(eventString);
	}
}
