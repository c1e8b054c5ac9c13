/*
 * Callbacks a SourceFile sends before and after its text changes, and when it is added or removed.
 */
package app.core;

public interface SourceFileListener {
	public void onTextChanging(SourceFile source, String value);

	public void onAdded(SourceFile source);
	
	public void onRemoved(SourceFile source);	
	
	public void onTextChanged(SourceFile source, String value);
}
