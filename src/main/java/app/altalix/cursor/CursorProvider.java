/*
 * Implemented by objects that can hand back one Cursor on request.
 */
package app.altalix.cursor;

import java.awt.Cursor;

public interface CursorProvider {
	Cursor getCursor();
}
