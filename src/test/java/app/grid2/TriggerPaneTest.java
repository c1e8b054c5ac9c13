package app.grid2;

import static org.junit.Assert.assertEquals;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.ClassDiagram2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.split.NoOpPaneEventHandler;
import app.trigger.editor.HostedStyleProvider;
import app.view.DiagramNode;

public class TriggerPaneTest {

	private ModelElement3 table;
	private TriggerPane pane;
	private final JLayeredPane layer = new JLayeredPane();

	private void showTable(String... triggers) {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		table = project.getRepository().createElement("DBTable", "orders");
		for (String name : triggers) {
			table.createChild("DBTrigger", name);
		}
		Diagram2 diagram = project.getDiagramModel().createDiagram("ERDiagram");
		if (diagram instanceof ClassDiagram2) {
			((ClassDiagram2) diagram).setDataModel(ClassDiagram2.PHYSICAL);
		}
		DiagramElement shape = diagram.createShape("DBTable");
		shape.setModelElement(table);
		pane = new TriggerPane(new NoOpPaneEventHandler(), layer);
		pane.setView((DiagramNode) shape);
		pane.ensureLayoutUpdated();
	}

	private String rowNames() {
		StringBuilder names = new StringBuilder();
		for (HostedStyleProvider row : pane.layout.getRows()) {
			names.append(row.getElement().getName()).append(' ');
		}
		return names.toString().trim();
	}

	/** Rows dropped at an insertion point move there, and the table's triggers take that order. */
	@Test
	public void movesSelectedTriggersToTheDropPoint() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			showTable("audit", "stamp", "check");
			assertEquals("audit stamp check", rowNames());
			pane.layout.selectRow(2);
			pane.layout.setInsertionIndex(0);
			pane.moveSelectedTriggers();
			pane.requestRefresh();
			pane.ensureLayoutUpdated();
			assertEquals("check audit stamp", rowNames());
			assertEquals("check", table.toChildrenArray("DBTrigger")[0].getName());
		});
	}

	/** A row opened in its in-place editor takes the typed name when the edit is committed. */
	@Test
	public void renamesATriggerInPlace() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			showTable("audit", "stamp");
			pane.getEditor().openEditor(1, false, false);
			javax.swing.JTextField field = (javax.swing.JTextField) layer.getComponent(0);
			field.setText("stamp_modified");
			pane.getEditor().commitEdit();
			assertEquals("stamp_modified", table.toChildrenArray("DBTrigger")[1].getName());
		});
	}
}
