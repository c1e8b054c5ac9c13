package v.workbench;

import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;

import org.junit.Test;

import app.dependents.EditorState;
import app.dependents.ForwardingNotifier;
import app.dependents.PaneFactory;
import app.dependents.PropertyEditor;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.undo4.UndoManager2;

public class ElementPropertyEditorTest {

	/**
	 * The editor of an element-valued property shows its value and writes the element picked;
	 * Undo gives the property its former value back.
	 */
	@Test
	public void theElementPickedBecomesThePropertysValue() {
		ModelRegistry.getInstance().initialize();
		UndoManager2.setSyncHandler(new WorkbenchStarter.LocalUndoHost());
		Project2 project = new Project2();
		ModelElement3 attribute = project.getRepository().createElement("Attribute", "total");
		ModelElement3 money = project.getRepository().createElement("Class", "Money");
		ModelElement3 number = project.getRepository().createElement("Class", "Number");
		attribute.setModelPropertyAsMetaModelElement("type", money);

		PropertyEditor descriptor = new PropertyEditor();
		descriptor.setPropertyName("type");
		descriptor.setComponentType("MetaModelElementPropertyTreeEditor");
		EditorState editor = PaneFactory.getInstance().createEditor(descriptor, project.getRepository(), attribute);
		JComboBox<?> combo = find(editor);
		assertSame(money, combo.getSelectedItem());

		combo.setSelectedItem(number);
		editor.apply(new ForwardingNotifier());
		assertSame(number, attribute.getModelPropertyAsMetaModelElement("type"));

		UndoManager2.getCurrent().undo();
		assertSame(money, attribute.getModelPropertyAsMetaModelElement("type"));
	}

	private static JComboBox<?> find(Container parent) {
		for (Component child : parent.getComponents()) {
			if (child instanceof JComboBox) {
				return (JComboBox<?>) child;
			}
		}
		return null;
	}
}
