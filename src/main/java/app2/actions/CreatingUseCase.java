package app2.actions;

import app.text.BasePanel;

/**
 * The use case being created that a rich text editor is bound to; while there is one, the editor's
 * add menu offers its edit entries too.
 */
public interface CreatingUseCase {

	/** Whether the use case takes edits from this editor. */
	boolean accepts(BasePanel editor);
}
