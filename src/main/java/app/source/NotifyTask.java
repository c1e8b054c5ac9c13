/*
 * Runs on the UI thread to deliver a DirtyEditorListener's collected types in one call, then
 * empties the list and clears scheduled.
 */
package app.source;

import org.eclipse.jdt.core.IType;

class NotifyTask implements Runnable {

	final DirtyEditorListener listener;

	NotifyTask(DirtyEditorListener listener) {
		this.listener = listener;
	}

	public void run() {
		IType[] received;
		if (listener.collectedTypes.size() > 0) {
			received = (IType[])listener.collectedTypes.toArray(new IType[listener.collectedTypes.size()]);
			listener.owner.onTypesChanged(received);
			listener.collectedTypes.clear();
		}
		listener.scheduled = false;
	}
}
