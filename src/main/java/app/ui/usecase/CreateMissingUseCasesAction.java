/*
 * Holding UseCase3.LOCK, the action makes two passes over the project's spec. The first removes
 * each entry whose element id does not resolve to a linked UseCase3 in the model. The second adds
 * an entry for each non-removed model use case that the spec cannot find. For server-managed
 * projects the removal pass is skipped, and each added entry posts a log message instead. The
 * panel reloads once at the end, and only if either pass changed something.
 */
package app.ui.usecase;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.routing.RemoveUseCaseEntryCommand;
import v.style.ComponentStyler;
import app.model.ContextSpec;
import app.usecase.UseCaseEntry;
import app.i18n.LanguageManager;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.UseCase3;
import app.project.Project2;

/**
 * {@link ActionListener} which synchronizes the use case entries with the
 * use cases of the model: entries without a linked use case are deleted
 * (unless the project is server managed) and use cases without an entry get
 * one.
 */
class CreateMissingUseCasesAction implements ActionListener {

	final UseCaseListPanel panel;

	CreateMissingUseCasesAction(UseCaseListPanel panel) {
		this.panel=panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.setFirstHighlight(true);
		panel.setSecondHighlight(true);
		Project2 project=panel.project;
		boolean ce=project.isServerManaged();
		boolean removeUnlinked=!ce;
		boolean createMissing=true;
		boolean changed=false;
		// Both passes run under the shared use case lock, so other holders of the lock never see
		// the entries half synchronized.
		synchronized (UseCase3.LOCK) {
			ContextSpec root=project.getSpec();
			if (root!=null) {
				ModelRepository2 model=project.getModel();
				Map<Integer,UseCaseEntry> uceList=root.getEntries();
				if (removeUnlinked) {
					// The loop walks a copy of the values, so removals made by the command during
					// the loop do not disturb the iteration.
					for (UseCaseEntry uce:new ArrayList<UseCaseEntry>(uceList.values())) {
						boolean synchronizedWithModel=false;
						String ucID=uce.getElementId();
						if (ucID!=null) {
							ModelElement3 modElem=model.getElement(ucID);
							if (modElem instanceof UseCase3) {
								UseCase3 useCase=(UseCase3)modElem;
								// An entry whose use case is marked removed is kept here rather
								// than deleted. The creation pass below skips such use cases too.
								if (useCase.isRemoved())
									continue;
								if (useCase.isLinked())
									synchronizedWithModel=true;
							}
						}
						// This branch removes an entry in each of these cases: it has no element
						// id, its id is missing from the model, the id names something other than
						// a UseCase3, or the use case is not linked.
						if (!synchronizedWithModel) {
							new RemoveUseCaseEntryCommand(uce.getId()).execute(project);
							changed=true;
						}
					}
				}
				if (createMissing) {
					@SuppressWarnings("unchecked")
					Iterator<UseCase3> it=
							(Iterator<UseCase3>)model.elementsOfType("UseCase");
					if (it!=null)
						while (it.hasNext()) {
							UseCase3 m=it.next();
							if (m.isRemoved())
								continue;
							// Entries are matched to model use cases by id, so a use case that
							// already has an entry is never added twice.
							if (root.getUseCases().find(m.getId())==null) {
								// The entry name is passed through ComponentStyler.truncate with a
								// limit of 255 before the entry is added.
								root.addEntry(m.getId(),ComponentStyler.truncate(m.getName(),255));
								if (ce) {
									LanguageManager lm=
											LanguageManager.getInstance();
									String msg=
											lm.formatOne("Use Case \"{0}\" is created in UeXceler.",
													m.getName());
									LogMessage logMessage=new LogMessage();
									logMessage.setLevel(2);
									logMessage.setText(msg);
									LogDispatcher.getInstance().post(logMessage);
								}
								changed=true;
							}
						}
				}
				// A run that neither removed nor added anything leaves the list as it is.
				if (changed)
					panel.reload(false);
			}
		}
	}

}
