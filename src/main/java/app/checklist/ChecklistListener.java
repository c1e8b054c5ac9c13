package app.checklist;

/**
 * Told when the items of a story's checklist changed, so the owner can show or hide the checklist.
 */
public interface ChecklistListener {

	void onChanged();
}
