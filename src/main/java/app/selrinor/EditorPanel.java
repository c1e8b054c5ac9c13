/*
 * Wraps a DatabaseTreePanel as the workspace view that the ProjectController works through,
 * building the table and object SQL builders from that same controller and passing them to the
 * tree. Requests for connections, sessions, disposal and popup menus are all forwarded to the tree
 * panel.
 */
package app.selrinor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import app.jdbc.DatabaseConnection;
import app.exec.ObjectSqlBuilder;
import app.exec.ProjectController;
import app.exec.TableSqlBuilder;
import app.dbsettings.DatabaseSettings;
import app.main.WorkspaceView;

public class EditorPanel extends JPanel implements WorkspaceView {

	private final ProjectController controller;

	private final TableSqlBuilder schema;

	private final ObjectSqlBuilder history;

	private DatabaseTreePanel editor;

	public EditorPanel(ProjectController controller) {
		this.controller = controller;
		// The panel registers itself with the controller before editor is assigned in initLayout,
		// so the forwarding methods below only work once this constructor has finished.
		controller.setNavigator(this);
		this.schema = new TableSqlBuilder(controller);
		this.history = new ObjectSqlBuilder(controller);

		initLayout();

		setMinimumSize(new Dimension(150, 200));
	}

	private void initLayout() {

		setLayout(new BorderLayout());

		// --- center ---
		editor = new DatabaseTreePanel(controller, schema, history);
		this.add(editor, BorderLayout.CENTER);
	}

	@Override
	public DatabaseConnection getConnection(boolean force) {
		return editor.getConnection(force);
	}

	@Override
	public DatabaseSettings getSession() {
		return editor.getCurrentConnectionSetting();
	}

	@Override
	public void dispose() {
		editor.reset();
	}

	public JPopupMenu getPopupMenu() {
		return editor.createPopupMenu(false);
	}

}
