/*
 * Contract for every stroke editor: setStroke fills the controls, getStroke builds a new style
 * from them, and addListeners connects observers.
 */
package ui.linestyle;

import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import app.style.LineStyleElement;

public abstract class StrokePanel extends JPanel{
	public StrokePanel(){}
	public abstract void addListeners(ChangeListener c, ItemListener i);
	public abstract LineStyleElement getStroke();
	public abstract void setStroke(LineStyleElement s);
}
