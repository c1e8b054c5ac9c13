/*
 * Lets a UI model carry its DiagramElement so that DiagramUI.findUIModel can match it.
 */
package app.uimodel;

import app.diagram.DiagramElement;

public interface ElementHolder {

	public void setElement(DiagramElement element);

	public DiagramElement getElement();
}
