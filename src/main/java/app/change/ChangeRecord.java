package app.change;

import app.elements.BorderTarget;
import app.names.BorderStyle;
import app.project.Project2;
import app.undo.SwapRecord;

/**
 * A change of a project's own setting made by an editor, handed to the undo history before it
 * is made: it keeps the project and the saved flag (plain or rich documentation text) that the
 * project had when the record was made, so that the change can be taken back. The border chooser
 * makes one of a border target, which keeps the target's border style instead.
 */
public class ChangeRecord extends SwapRecord {

	private final Project2 project;

	private final char savedFlag;

	public ChangeRecord(Project2 project) {
		this.project = project;
		this.savedFlag = project.getSavedFlag();
	}

	private BorderTarget target;

	private BorderStyle style;

	public ChangeRecord(BorderTarget target) {
		this.project = null;
		this.savedFlag = 0;
		this.target = target;
		this.style = target.getStyle();
	}

	public Project2 getProject() {
		return project;
	}

	/** The saved flag the project had when the record was made. */
	public char getSavedFlag() {
		return savedFlag;
	}

	/** A record of what the same project or target holds now. */
	public ChangeRecord again() {
		return target != null ? new ChangeRecord(target) : new ChangeRecord(project);
	}

	/** Gives the project back the saved flag it had when the record was made, or the target its style. */
	public void restore() {
		if (target != null) {
			target.setStyle(style);
			return;
		}
		project.setSavedFlag(savedFlag);
	}
}
