package app.launcher;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.JComponent;

/**
 * Off-screen drawing surface whose position is kept separately from the component's own bounds.
 */
abstract public class PixelCanvas extends JComponent {

	private int x = 0;
	private int y = 0;

	abstract public void setLabel(String label);
	abstract public String getLabel();
	abstract public int [] grabPixels(int width, int height);

	/**
	 * Does nothing here; subclasses may override.
	 */
	public void refresh() {
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}
	
	public void setPosition(int x, int y) {
		this.y = y;
		this.x = x;
	}
	
	public int getPositionX() {
		return this.x;
	}

	public int getPositionY() {
		return this.y;
	}
	
	/**
	 * Buffers come from the shared ImageFactory, so every canvas gets the same 4-byte ABGR image
	 * type.
	 */
	protected Image createBuffer(int x, int y){
		return ImageFactory.getInstance().createBufferedImage(x, y);
	}

	abstract public void setCanvasSize(Dimension d);
}
