package app.editor;

import java.awt.Font;

/**
 * Told when the font size of an editor's font model changes: the model's base font and its bold and
 * italic forms at the new size.
 */
public interface FontChangeListener {

	void onFontChanged(Font base, Font bold, Font italic);
}
