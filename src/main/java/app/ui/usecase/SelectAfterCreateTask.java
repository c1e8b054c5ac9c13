/*
 * Runnable that refreshes the panel with a selection holding the use case's entry id, if it has
 * one, plus a focus request. It then focuses the list, clears the panel's lastCreated and flushes
 * its pending switch.
 */
package app.ui.usecase;

import java.util.Collection;
import java.util.HashSet;

import app.model.UseCase3;

/**
 * Selects use case with specified model element after refresh.
 */
class SelectAfterCreateTask implements Runnable {

	final UseCase3 useCase;
	final UseCaseListPanel panel;

	SelectAfterCreateTask(UseCaseListPanel panel,UseCase3 useCase) {
		this.panel=panel;
		this.useCase=useCase;
	}

	@Override
	public void run() {
		UseCaseSelection selection=new UseCaseSelection();
		Integer id=useCase.getEntryId(this.panel.project);
		if (id!=null) {
			Collection<Integer> ids=new HashSet<Integer>();
			ids.add(id);
			selection.setSelectedIds(ids);
		}
		selection.setNeedsFocus(true);
		panel.refresh(selection);
		panel.useCaseList.requestFocus();
		panel.lastCreated=null;
		panel.flushPendingSwitch();
	}

}
