/*
 * Plugin shape UI model that reads position, size and colors through an ElementProxy wrapping a
 * diagram element. Each getter catches any exception and answers 0 or null, so it works even
 * before setElement has created the proxy. The model element is loaded through the UI model
 * repository instead.
 */
package app.uimodel;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.modelui.ShapeUIModelImpl;

import java.awt.Color;

import app.diagram.DiagramElement;

public class ShapeUI extends ShapeUIModelImpl implements ElementHolder {

	private ElementProxy elementProxy;

	@Override
	public int getX() {
		try {
			return elementProxy.getX();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public int getY() {
		try {
			return elementProxy.getY();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public int getWidth() {
		try {
			return elementProxy.getWidth();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public int getHeight() {
		try {
			return elementProxy.getHeight();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public Color getForegroundColor() {
		try {
			return elementProxy.getForegroundColor();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public Color getBackgroundColor() {
		try {
			return elementProxy.getBackgroundColor();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public ModelElement getModelElement() {
		try {
			return this.getUIModelRepository().loadModelElement(this);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void setElement(DiagramElement element) {
		// Each call builds a new proxy, so a second setElement rebinds every getter to the new
		// element.
		this.elementProxy = new ElementProxy(element);
	}

	@Override
	public DiagramElement getElement() {
		return elementProxy.getElement();
	}
}
