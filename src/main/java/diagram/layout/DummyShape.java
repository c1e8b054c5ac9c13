/*
 * Stands in for a real shape wherever a Container2 is needed but no diagram element exists, as
 * when ShapeFactory creates placeholder layout nodes. Every setter and layout method does nothing.
 * Name, label, type and title, and the text and type name derived from them, all report Dummy, and
 * isSelected and isVisible are false. Every other getter returns null, so callers must tolerate
 * null ports, figures, bounds and children.
 */
package diagram.layout;

import java.awt.Rectangle;

import app.diagram.model3.Container2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;
import app.model.ModelElement3;
import app.diagram.DiagramElement;

class DummyShape implements Container2{

	DummyShape(){
		
	}
	public Port[] getPorts() {
		return null;
	}

	public Figure getFigure() {
		return null;
	}

	public Figure getLabelFigure() {
		return null;
	}

	public Port[] getConnectedPorts() {
		return null;
	}

	public String getDescription() {
		return null;
	}

	public void update() {
		
	}

	public void setBounds(Rectangle arg0) {
		
	}

	public void setX(int arg0) {
		
	}

	public void setY(int arg0) {
		
	}

	public Rectangle getBounds() {
		return null;
	}

	public Container2[] getChildren() {
		return null;
	}

	public DiagramElement getDiagramElement() {
		return null;
	}

	public String getName() {
		return "Dummy";
	}

	public String getLabel() {
		return "Dummy";
	}

	public Rectangle getInnerBounds() {
		return null;
	}

	public ModelElement3 getModelElement() {
		return null;
	}

	public String getType() {
		return "Dummy";
	}

	public boolean isSelected() {
		return false;
	}

	public void setInnerBounds(Rectangle arg0) {
		
	}

	public Port[] getInputPorts() {
		return null;
	}

	public Port[] getOutputPorts() {
		return null;
	}

	public Figure getParentFigure() {
		return null;
	}

	public Figure getParent() {
		return null;
	}

	public Figure getRootFigure() {
		return null;
	}

	public void setLayoutBounds(Rectangle arg0) {
	}

	public void setWidth(int arg0) {
	}

	public void setHeight(int arg0) {
	}

	public void layout() {
	}

	public void moveChildren(Rectangle arg0) {
	}

	public String getTitle() {
		return "Dummy";
	}

	public String getGroupName() {
		return null;
	}

	public String getKey() {
		return null;
	}

	public ModelElement3[] getParameters() {
		return null;
	}

	/**
	 * Delegates to getLabel, so the text always matches the label that ShapeFactory stores for the
	 * node.
	 */
	public String getText() {
		return getLabel();
	}

	public String getTypeName() {
		return getType();
	}

	public Container2[] getContainers() {
		return getChildren();
	}

	public Rectangle getFrame() {
		return getBounds();
	}

	/**
	 * Routed through setBounds, so any behavior given to setBounds also applies here.
	 */
	public void setFrame(Rectangle arg0) {
		setBounds(arg0);
	}

	public Rectangle getDisplayFrame() {
		return getBounds();
	}

	public boolean isVisible() {
		return false;
	}
}
