package app2.editorfactory;

import app.editor.FontHolder;
import app2.editorcontext.EditorContext2;
import app2.formatting.ScenarioTableModel;

/** Makes the table model that a use case's editor lists the use case's scenarios in. */
public class EditorFactory {

	public static EditorFactory create() {
		return new EditorFactory();
	}

	/** The scenarios of the context's element, in the editors' font. */
	public ScenarioTableModel createTableModel(EditorContext2 context) {
		return new ScenarioTableModel(context.getElement(), new FontHolder(), null);
	}
}
