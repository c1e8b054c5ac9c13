/*
 * Element handler that accepts only DrawerLayoutElement instances and writes the layout number
 * given at construction into each element it handles.
 */
package app.drawerlayout;

import app.dependents.ElementHandler;
import app.diagram.DiagramElement;
import app.shapes.DrawerLayoutElement;

final class DrawerLayoutCommand extends ElementHandler {
	
	DrawerLayoutCommand(int layout) {
		super(layout);
	}
	
	public boolean accepts(DiagramElement element) {
		return element instanceof DrawerLayoutElement;
	}
	
	public void handle(DiagramElement element) {
		((DrawerLayoutElement) element).setLayout(layout);
	}
	
}
