package app.classifier.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.Test;

import app.dependents.ForwardingNotifier;
import app.dependents.PaneFactory;
import app.dependents.PropertyEditor;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRegistry;
import app.project.Project2;

public class CollectionPropertyEditorTest {

	/** The list editor of an element's collection property takes out the row removed when applied. */
	@Test
	public void removingARowTakesTheElementOutOfTheCollection() {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		ModelElement3 line = project.getRepository().createElement("Class", "Line");
		ModelElement3 item = project.getRepository().createElement("Class", "Item");
		ModelElementCollection parts = order.getModelPropertyAsMetaModelElementCollection("parts", true);
		parts.addMetaModelElement(line);
		parts.addMetaModelElement(item);

		PropertyEditor descriptor = new PropertyEditor();
		descriptor.setPropertyName("parts");
		descriptor.setComponentType("MetaModelElementCollectionPropertyEditor");
		Container editor = (Container) PaneFactory.getInstance().createEditor(descriptor, project.getRepository(), order);
		JTable table = (JTable) find(editor, JTable.class, null);
		table.setRowSelectionInterval(0, 0);
		((JButton) find(editor, JButton.class, "Remove")).doClick();
		assertTrue(((MetaModelElementCollectionPropertyEditor) editor).isModified());
		((MetaModelElementCollectionPropertyEditor) editor).apply(new ForwardingNotifier());
		assertArrayEquals(new ModelElement3[] {item}, parts.toMetaModelElementArray());
	}

	private static Component find(Container parent, Class<?> kind, String text) {
		for (Component child : parent.getComponents()) {
			if (kind.isInstance(child) && (text == null || text.equals(((JButton) child).getText()))) {
				return child;
			}
			Component found = child instanceof Container ? find((Container) child, kind, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
