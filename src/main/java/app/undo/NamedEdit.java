package app.undo;

/**
 * An undo record whose name, shown in the undo menu, the caller sets after recording it.
 */
public interface NamedEdit
{
	void setName(String name);
}
