package app.reverse;

import app.diagram.Diagram2;

/**
 * An operation performed on a diagram.
 */
public interface ElementAction
{

	/**
	 * The operation to perform on the specified diagram.
	 * @param element the diagram.
	 */
	public void perform(Diagram2 element);
}
