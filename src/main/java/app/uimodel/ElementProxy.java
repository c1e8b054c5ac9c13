/*
 * Wraps a DiagramElement and turns each geometry or color query into 0 or null when the element's
 * call throws, including when the element is null. ShapeUI and ConnectorUI build it in setElement,
 * and its element is never changed after the constructor.
 */
package app.uimodel;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.modelui.UIModelRepository;

import java.awt.Color;

import app.diagram.DiagramElement;

public class ElementProxy {

	private DiagramElement element;

	private UIModelRepository repository;

	public ElementProxy(DiagramElement element) {
		this.element = element;
	}

	public int getX() {
		try {
			return element.getX();
		} catch (Exception e) {
			return 0;
		}
	}

	public int getY() {
		try {
			return element.getY();
		} catch (Exception e) {
			return 0;
		}
	}

	public int getWidth() {
		try {
			return element.getWidth();
		} catch (Exception e) {
			return 0;
		}
	}

	public int getHeight() {
		try {
			return element.getHeight();
		} catch (Exception e) {
			return 0;
		}
	}

	public Color getForegroundColor() {
		try {
			return element.getUIModelForegroundColor();
		} catch (Exception e) {
			return null;
		}
	}

	public Color getBackgroundColor() {
		try {
			return element.getUIModelBackgroundColor();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns the element exactly as passed to the constructor, with no guard and null included.
	 */
	public DiagramElement getElement() {
		return element;
	}

	/**
	 * Always returns null, whichever way the check on getModelElement() goes.
	 */
	public ModelElement getModelElement() {
		if (element.getModelElement() != null)
			return null;
		return null;
	}
}
