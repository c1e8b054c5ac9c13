/*
 * Tabbed panel holding the scrapbook, database editor and class tree panels, each built with the
 * shared project controller. Its popup menu follows the selected tab: the editor's menu, the class
 * tree's menu, or none.
 */
package app.selrinor;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

import app.exec.ProjectController;

public class WorkspacePanel extends JPanel {
	private final ProjectController host;
	private JTabbedPane tabs;
	
	public WorkspacePanel(ProjectController host) {
		this.host = host;
		initTabs();
	}

	private void initTabs() {
		tabs = new JTabbedPane();
		
		ScrapbookPanel sbPanel = new ScrapbookPanel(host);
		tabs.addTab("Scrapbook", sbPanel);
		// The controller receives the scrapbook panel here and the class tree panel through
		// setOwner, each right after it is built.
		host.setHistoryManager(sbPanel);
		
		EditorPanel editorPanel = new EditorPanel(host);
		tabs.addTab("Database", editorPanel);
		
		PersistenceTreePanel ptPanel = new PersistenceTreePanel(host);
		tabs.addTab("Class", ptPanel);
		host.setOwner(ptPanel);
		
		this.setLayout(new BorderLayout());
		this.add(tabs, BorderLayout.CENTER);
	}

	void addChangeListener(ChangeListener listener) {
		tabs.addChangeListener(listener);
	}

	public JPopupMenu getPopupMenu() {
		if (tabs.getSelectedComponent() instanceof EditorPanel)
			return ((EditorPanel) tabs.getSelectedComponent()).getPopupMenu();
		else if (tabs.getSelectedComponent() instanceof PersistenceTreePanel)
			return ((PersistenceTreePanel) tabs.getSelectedComponent()).buildPopupMenu();
		// Null for the Scrapbook tab, whose tree shows its own context menu.
		return null;
	}

}
