package app.editor;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.project.Project2;

/** What the editors of a model element ask before they let it be edited. */
public class EditorUtil {

	/**
	 * Whether the element's editor opens read-only: where it was asked to, where the project or the
	 * diagram is read-only, or where the element is locked and may not be modified while locked.
	 */
	public static boolean isReadOnly(boolean readOnly, ModelElement3 element, Diagram2 diagram, Project2 project) {
		return readOnly || (project != null && project.isReadOnly()) || (diagram != null && diagram.isReadOnly())
				|| (element != null && element.isElementLocked() && !element.isAllowModifyForLocked());
	}
}
