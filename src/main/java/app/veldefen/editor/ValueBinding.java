package app.veldefen.editor;

/**
 * Client value binding interface for an editor.
 */
interface ValueBinding {
	/**
	 * The value as text for the editor; getRawValue gives the stored form passed on when saving.
	 */
	void setValue(String newValue);
	String getValue();
	Object getRawValue();
}
