package v.workbench;

import java.io.File;

import app.dependents.ExplorerEvents;
import app.diagram.Diagram2;
import app.dependents.NullWorkbench;
import app.settings2.OptionsRegistry;

/**
 * The running workbench as ExplorerEvents' presenter, which the ribbon's pop-ups ask: it opens a
 * project file through the workbench's File commands, names a project file by its file name and
 * lists the recent projects, and opens diagrams in the diagram area. What the workbench does not hold answers as before a workbench is set.
 */
public class WorkbenchPresenter extends NullWorkbench {

	private final WorkbenchActions actions;

	public WorkbenchPresenter(ExplorerEvents owner, WorkbenchActions actions) {
		super(owner);
		this.actions = actions;
	}

	/** Opens the project as File, Reopen does. */
	@Override
	public void openProject(String fileName) {
		actions.reopen(fileName);
	}

	@Override
	public String getDisplayName(File file) {
		return file.getName();
	}

	@Override
	public String[] getRecentFiles() {
		return OptionsRegistry.getInstance().getRecentProjects().getItems();
	}

	/** Opens the user story in its story pane, in a frame of the diagram area. */
	@Override
	public void open(app.registry.ElementReference reference) {
		actions.openUserStory(reference.getElement());
	}

	/** Opens the UeXceler use case list with the entry selected. */
	@Override
	public void open(app.usecase.UseCaseEntry entry) {
		actions.showUeXceler(entry);
	}

	/**
	 * A use case opens on its page (the use case lists' Open Use Case Details and Enter); its note
	 * ("OpenUseCaseNote") is not shown there.
	 */
	@Override
	public void openUseCase(app.model.UseCase3 useCase, String name, Object param) {
		if (!"OpenUseCaseNote".equals(name)) {
			actions.openUseCase(useCase);
		}
	}

	/** A use case entry opens while a project is open. */
	@Override
	public boolean canOpen(app.usecase.UseCaseEntry entry) {
		return actions.getProject() != null;
	}

	/** A bookmark chosen in the ribbon's Bookmarks pop-up selects the shape it marks, as Organize Bookmarks does. */
	@Override
	public void openBookmark(app.model.BookmarkEntry entry, java.awt.Component sender) {
		((WorkbenchNavigator) app.menu3.ActiveContext.getInstance().getProject().getNavigator()).openBookmark(entry.getName());
	}

	/** Opens each diagram in the diagram area, as a double click in the diagram tree does. */
	@Override
	public void openDiagrams(Diagram2[] diagrams) {
		for (Diagram2 diagram : diagrams) {
			actions.openDiagram(diagram);
		}
	}

	/** A profile opens its diagrams; one without a diagram is selected in the model tree. */
	@Override
	public void openProfile(app.model.ProfileNode profile) {
		actions.openProfile(profile);
	}

	/** A user story opens in its story pane (open above). */
	@Override
	public boolean canAccept(app.model.ContainerElement2 container) {
		return true;
	}

	/** A user story that may be changed is deleted from the explorer's menu. */
	@Override
	public boolean canDelete(app.model.ContainerElement2 container) {
		return container.isAllowModifyForLocked();
	}

	/** The SelriTia page and topic pane are offered once the workbench has made its teamwork manager. */
	@Override
	public boolean isSelriTiaPageAvailable() {
		return WorkbenchStarter.getTeamworkManager() != null;
	}

	@Override
	public boolean isTopicPaneAvailable() {
		return isSelriTiaPageAvailable();
	}

	/**
	 * The SelriTia notifications (the status bar's "SelriTia Notification" items) open in a frame of
	 * the diagram area once the team server's SelriTia manager has read them; before, it says that
	 * the team server is not available.
	 */
	@Override
	public void openNotifications() {
		app.sync2.TeamworkManager manager = WorkbenchStarter.getTeamworkManager();
		app.notify.SelritiaManager notifications = manager == null ? null : app.notify.SelritiaManager.getInstance(null);
		if (notifications == null || notifications.getInitData() == null || !manager.isLoggedIn()) {
			javax.swing.JOptionPane.showMessageDialog(actions.getWindow(), app.sync2.TeamworkManager.getTeamworkUnavailableMessage(),
					"SelriTia Notification", javax.swing.JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		actions.showNotifications(manager);
	}

	/** The status bar's right-click "SelriTia Notification" item: openNotifications. */
	@Override
	public void open() {
		openNotifications();
	}

	/** The unread notifications are counted on the status bar's message button. */
	@Override
	public void showUnreadCount(int count) {
		app.menu6.BadgePainter.setBadgeCount(count);
	}

	/**
	 * The page is the teamwork server's, which is not rebuilt here, so it says that the server is
	 * not available.
	 */
	@Override
	public void showPage() {
		javax.swing.JOptionPane.showMessageDialog(actions.getWindow(), app.sync2.TeamworkManager.getTeamworkUnavailableMessage(),
				"SelriTia Page", javax.swing.JOptionPane.INFORMATION_MESSAGE);
	}
}
