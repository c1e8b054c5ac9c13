package app.copy;

import java.awt.Component;

import app.model.ModelElement3;
import app.transfer.CopyOptions;

/**
 * What a copy or cut of model elements asks for (app.model.ModelCopier.copy): the view it comes
 * from, the elements, whether they move (a cut) and whether the move is taken now, and how they are
 * copied. finished runs once the elements are on the clipboard.
 */
public class CopyRequest {

	public Component owner;

	public ModelElement3[] elements;

	public boolean move;

	public boolean moveNow;

	public CopyOptions options;

	/** Runs once the copy is done. */
	public void finished() {
	}
}
