/*
 * Tree source contract: a title, which diagram elements are accepted, populating from an element
 * with an undo manager, and release.
 */
package app.dependents;

import app.diagram.DiagramElement;
import app.undo4.UndoManager2;

public interface TreeDelegate {

	public abstract String getTitle();

	public abstract boolean accepts(DiagramElement de);

	public abstract void populate(UndoManager2 undoManager,DiagramElement element);

	public abstract void release(DiagramElement currentTopLevelSelection);

}
