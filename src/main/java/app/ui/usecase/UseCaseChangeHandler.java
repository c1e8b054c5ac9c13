/*
 * Applies a UseCaseChangeEvent to the panel in a fixed order. Removed entries go first, then
 * changes to existing list items, then added entries. Last comes a single refresh(false), made if
 * the panel accepted an added entry or the event reports a structure change. Local and remote
 * events take the same path; any other source gets only the removal step.
 */
package app.ui.usecase;

import java.util.ArrayList;

import app.changes.ChangeInfo;
import app.changes.UseCaseChangeListener;
import app.checkout.UseCaseChangeEvent;
import app.core.EventSource;
import app.usecase.UseCaseEntry;

/**
 * {@link UseCaseChangeHandler} responds to model changes and refreshes the
 * UI accordingly.
 */
public class UseCaseChangeHandler implements UseCaseChangeListener {

	private final UseCaseListPanel panel;
	/**
	 * Set by checkModified when panel.addEntry accepts an entry, and read by notifyIfChanged. It
	 * is reset at the start of every event so an earlier event's result cannot leak in.
	 */
	private boolean refreshPending=false;

	public UseCaseChangeHandler(UseCaseListPanel panel) {
		this.panel=panel;
	}

	@Override
	public void onChanges(EventSource source, UseCaseChangeEvent event) {
		removeDeleted(event);
		refreshPending=false;
		if (source==EventSource.LOCAL) {
			applyEvents(event);
			checkModified(event);
			notifyIfChanged(event);
		} else if (source==EventSource.REMOTE) {
			applyEvents(event);
			checkModified(event);
			notifyIfChanged(event);
		}
	}

	private void notifyIfChanged(UseCaseChangeEvent event) {
		if (refreshPending||event.isStructureChanged())
			panel.refresh(false);
	}

	private void removeDeleted(UseCaseChangeEvent event) {
		ArrayList<UseCaseEntry> uces=event.getRemovedEntries();
		if (!uces.isEmpty())
			for (UseCaseEntry uce:uces)
				panel.removeEntries(uce);
	}

	private void applyEvents(UseCaseChangeEvent event) {
		ArrayList<ChangeInfo> ces=event.getChanges();
		if (!ces.isEmpty())
			for (ChangeInfo ce:ces) {
				UseCaseEntry uce=(UseCaseEntry)ce.getOldValue();
				if (uce!=null) {
					UseCaseListItem[] items=panel.entriesFor(uce.getId());
					if (items!=null)
						for (UseCaseListItem item:items) {
							item.refreshFrom(ce);
							// A content change re-renders the item. An element change also hands
							// the panel a UseCaseUpdate built from the same change.
							if (ce.hasChange(UseCaseEntry.CHANGE_CONTENT)) {
								panel.refreshItem(item);
							}
							if (ce.hasChange(UseCaseEntry.CHANGE_ELEMENT)) {
								panel.applyUpdate(item,new app.tasks.UseCaseUpdate(ce));
							}
						}
				}
			}
	}

	private void checkModified(UseCaseChangeEvent event) {
		ArrayList<UseCaseEntry> uces=event.getAddedEntries();
		if (!uces.isEmpty())
			for (UseCaseEntry uce:uces) {
				// Ids the panel already shows are skipped, so a duplicate addition is ignored. A
				// false result from addEntry does not request a refresh.
				if (!panel.hasEntries(uce.getId())&&panel.addEntry(uce)) {
					refreshPending=true;
				}
			}
	}

}
