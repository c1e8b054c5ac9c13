package app.ui.property;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.ModelRegistry;
import app.model.ORMDiagramUI;

public class ColumnConstraintsEditorTest {

	@Test
	public void setsTheOrmDiagramViewMode() {
		ModelRegistry.getInstance().initialize();
		ORMDiagramUI diagram = (ORMDiagramUI) ModelRegistry.getInstance().createDiagram("ORMDiagram");
		ColumnConstraintsEditor editor = new ColumnConstraintsEditor(diagram);
		assertEquals("Class Mapping", editor.getValue());
		editor.setValue("Attribute Mapping");
		assertEquals(1, diagram.getMode());
		assertEquals("Attribute Mapping", editor.getValue());
	}
}
