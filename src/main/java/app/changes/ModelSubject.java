package app.changes;

/**
 * A changed element that keeps its own original value: a change tree row shows it as the original
 * side in place of the change state's original value.
 */
public interface ModelSubject {

	Object getOriginalValue();
}
