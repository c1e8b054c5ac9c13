/*
 * Routes entry events to the panel. A local focus change selects the first list item that shows
 * the newly focused entry. A detail change from any source is passed to onEntryChanged. Plain
 * entry notifications are ignored.
 */
package app.ui.usecase;

import app.changes.ChangeDetail;
import app.changes.ChangeInfo;
import app.changes.ModelEventListener;
import app.core.EventSource;
import app.usecase.UseCaseEntry;

/**
 * {@link UseCaseEventListener} forwards use case entry change notifications
 * to the use case panel.
 */
public class UseCaseEventListener implements ModelEventListener {

	private final UseCaseListPanel panel;

	public UseCaseEventListener(UseCaseListPanel panel) {
		this.panel=panel;
	}

	@Override
	public void onChange(EventSource source, ChangeInfo ce) {
		if (source==EventSource.LOCAL) {
			if (ce.hasChange(UseCaseEntry.CHANGE_FOCUS)) {
				UseCaseEntry uce=(UseCaseEntry)ce.getNewValue();
				if (uce!=null) {
					UseCaseListItem[] items=panel.entriesFor(uce.getId());
					// With no item for the entry nothing is selected. With several items, only the
					// first one's entry is selected.
					if (items!=null&&items.length>0)
						panel.selectEntry(items[0].getUseCase());
				}
			}
		}
	}

	@Override
	public void onChange(EventSource source, ChangeDetail je) {
		if (je.hasChange(UseCaseEntry.CHANGE_DETAIL))
			panel.onEntryChanged((UseCaseEntry)je.getValue());
	}

	@Override
	public void onChange(EventSource source, UseCaseEntry useCase) {
	}

}
