package app.editor2;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import org.junit.Test;

import app.commands.CreateTagCommand;
import app.fields.EditableField;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.TaggedValue;
import app.project.Project2;
import app.usecase.ElementInfo;

public class TaggedValuesEditorTest {

	/** A value typed into a tag's row and committed becomes the tagged value of the story's element. */
	@Test
	public void aCommittedRowWritesTheTaggedValue() {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		new CreateTagCommand(order.getId(), "owner", "ann", (short) 8, null, null).execute(project);
		ElementInfo story = new ElementInfo(order.getId(), "Order");
		story.setElement(order);

		TaggedValuesEditor editor = new TaggedValuesEditor(project);
		editor.setFonts(new Font("Dialog", Font.BOLD, 12), new Font("Dialog", Font.PLAIN, 12));
		editor.setEditable(true);
		editor.setElement(story);
		EditableField field = find(editor.getPanel());
		assertEquals("ann", field.getValue());

		field.setValue("bob", true);
		ModelElement3 tags = order.getModelPropertyAsCompositeMetaModelElement("taggedValues");
		assertEquals("bob", ((TaggedValue) tags.getChildByName("TaggedValue", "owner")).getValue());
	}

	/** Text still being typed when another element is selected goes to the element it was typed for. */
	@Test
	public void aPendingEditIsKeptByItsOwnElement() {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		ModelElement3 order = project.getRepository().createElement("Class", "Order");
		new CreateTagCommand(order.getId(), "owner", "ann", (short) 8, null, null).execute(project);
		ElementInfo story = new ElementInfo(order.getId(), "Order");
		story.setElement(order);
		ModelElement3 customer = project.getRepository().createElement("Class", "Customer");
		ElementInfo other = new ElementInfo(customer.getId(), "Customer");
		other.setElement(customer);

		TaggedValuesEditor editor = new TaggedValuesEditor(project);
		editor.setFonts(new Font("Dialog", Font.BOLD, 12), new Font("Dialog", Font.PLAIN, 12));
		editor.setEditable(true);
		editor.setElement(story);
		find(editor.getPanel()).getTextComponent().setText("bob");
		editor.setElement(other);

		ModelElement3 tags = order.getModelPropertyAsCompositeMetaModelElement("taggedValues");
		assertEquals("bob", ((TaggedValue) tags.getChildByName("TaggedValue", "owner")).getValue());
	}

	private static EditableField find(Container parent) {
		for (Component child : parent.getComponents()) {
			if (child instanceof EditableField) {
				return (EditableField) child;
			}
		}
		return null;
	}
}
