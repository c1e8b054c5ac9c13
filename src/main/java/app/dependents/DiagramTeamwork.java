package app.dependents;

import java.awt.Component;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.project.Project2;
import app.settings2.OptionsRegistry;
import v.workbench.WorkbenchActions;
import v.workbench.WorkbenchDiagramHandler;
import v.workbench.WorkbenchStarter;

/**
 * The teamwork of a diagram's Teamwork menu: it hands on to the running workbench's diagram
 * handler, which commits through the teamwork client and shows the visual history. Before the
 * workbench starts there is none, and every item answers unavailable. SelriTia, the teamwork
 * server's web portal, its page and topic pane are offered as the workbench's presenter says; the
 * pane's check state is the diagram option that remembers it.
 */
public class DiagramTeamwork {

	private WorkbenchDiagramHandler handler() {
		WorkbenchActions actions = WorkbenchStarter.getActions();
		return actions == null ? null : (WorkbenchDiagramHandler) actions.getDiagramHandler();
	}

	public boolean canCommit() {
		WorkbenchDiagramHandler handler = handler();
		return handler != null && handler.canCommit();
	}

	/** Whether the workbench keeps revisions at all (the Visual History item is offered). */
	public boolean supportsRevisions() {
		return handler() != null;
	}

	public boolean canBrowseRevisions() {
		WorkbenchDiagramHandler handler = handler();
		return handler != null && handler.canShowHistory(handler.getProject());
	}

	/** Opens the visual history of the element's diagram. */
	public void browseRevisions(DiagramElement element) {
		WorkbenchDiagramHandler handler = handler();
		if (handler != null && element != null && element.getDiagram() != null) {
			handler.showVisualHistory(element.getDiagram());
		}
	}

	/**
	 * Commits the project, limited to the diagrams, the diagram elements of the target (a
	 * diagram's commit target) and the models given; a null of each leaves that kind out.
	 */
	public void commit(Component source, Project2 project, Diagram2[] diagrams, Object target, ModelElement3[] models) {
		WorkbenchDiagramHandler handler = handler();
		if (handler != null) {
			DiagramElement[] elements = target instanceof DiagramElement[] ? (DiagramElement[]) target
					: target instanceof DiagramElement ? new DiagramElement[] { (DiagramElement) target } : null;
			handler.getClient().partialCommit(source, project, diagrams, elements, models);
		}
	}

	public boolean canOpenSelriTiaPage() {
		return ExplorerEvents.getInstance().getPresenter().isSelriTiaPageAvailable();
	}

	public void openSelriTiaPage() {
		ExplorerEvents.getInstance().getPresenter().showPage();
	}

	public boolean isSelriTiaSidePanelShown() {
		return OptionsRegistry.getInstance().getDiagramOptions().getShowSelriTiaSidePanel();
	}

	public boolean canShowSelriTiaSidePanel() {
		return ExplorerEvents.getInstance().getPresenter().isTopicPaneAvailable();
	}
}
