package v.cgi;

import java.awt.Component;

import app.model.Classifier2;
import app.model.TaggedValue;

/** Decides whether and how a name typed into an element's cell is applied. */
public class Dispatcher {

	/** Where the edit goes on as an edit of the cell's value. */
	public static final int EDIT = 1;

	/** Where the element is renamed after the edit ends. */
	public static final int RENAME = 0;

	private Dispatcher() {
	}

	/** A name is free to use where it is not blank. */
	public static boolean isNameFree(Component context, String name) {
		return name != null && name.trim().length() > 0;
	}

	/** A cell with a tagged value edits the value; a cell without one renames the element. */
	public static int resolve(Component context, Classifier2 owner, TaggedValue descriptor, String name) {
		return descriptor != null ? EDIT : RENAME;
	}
}
