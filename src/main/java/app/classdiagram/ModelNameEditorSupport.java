/*
 * Connects a TextEditor2 to the pane's inline editor. The display text always comes from the
 * current renderer's description of the edited model, and the edited text is read live from the
 * editor component.
 */
package app.classdiagram;

import java.awt.Component;

import javax.swing.text.JTextComponent;

import app.text.TextEditor2;
import app.model.ModelElement3;

class ModelNameEditorSupport extends TextEditor2
{
	final ModelElement3 model;
	final CompartmentPane editor;

	ModelNameEditorSupport(CompartmentPane editor, String text, Component iconDisplay,
			JTextComponent editorComponent, ModelElement3 model)
	{
		super(text, iconDisplay, editorComponent);
		this.model = model;
		this.editor = editor;
	}

	@Override
	protected String getTextFor(ModelElement3 key)
	{
		// The key argument is not used; the text always describes this editor's model in the
		// context of the pane's model.
		return editor.currentRenderer.describeElement(model, editor.model, false);
	}

	@Override
	protected String getEditorText(ModelElement3 key)
	{
		return editor.editorComponent.getText();
	}

}
