/*
 * Hosts one StrokePanel at a time, chosen by the runtime type of the style passed to setStroke. It
 * keeps the most recent change and item listeners so that each new panel is connected to them, and
 * getStroke returns whatever the current panel builds.
 */
package ui.linestyle;

import java.awt.BorderLayout;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import app.stencil.dialog2.UiFactory;
import app.util.Logger;
import app.style.BasicLineStyle;
import app.style.CompositeLineStyle;
import app.style.LineStyleElement;
import app.style.ZigzagLineStyle;

public class StrokeEditor extends JPanel{
	private JPanel holder;
	private StrokePanel current;
	private ChangeListener changeListener;
	private ItemListener itemListener;
	
	public StrokeEditor(){
		buildUi();
	}
	
	private void buildUi(){
		final JPanel inner= new JPanel();
		inner.setLayout(new BorderLayout());
		inner.add(holder= new JPanel(new BorderLayout()), BorderLayout.NORTH);
		inner.add(Box.createGlue(), BorderLayout.CENTER);
		
		final JPanel outer= UiFactory.getInstance().createPaddedPanel(10, inner);
		setLayout(new BorderLayout());
		add(outer);
	}
	
	/**
	 * Stores the listeners for panels created later, and also connects them to the panel already
	 * showing.
	 */
	public void setListeners(ChangeListener c, ItemListener i){
		changeListener= c;
		itemListener= i;
		if(current!=null){
			current.addListeners(changeListener, itemListener);
		}		
	}
	public void setStroke(LineStyleElement s){
		// Builds a fresh panel on every call, so the old panel and its listeners are dropped.
		// Values are loaded before listeners are added, so filling the controls does not notify
		// anyone.
		current= createEditor(s);
		if(current!=null){
			current.setStroke(s);
			current.addListeners(changeListener, itemListener);
			holder.removeAll();
			holder.add(current);
			holder.updateUI();
		}
		else{
			// A null or unhandled style empties the holder and leaves current null, so getStroke
			// then returns null.
			holder.removeAll();
			holder.updateUI();
		}
	}
	
	public LineStyleElement getStroke(){
		if(current!=null){
			return current.getStroke();
		}
		return null;
	}
	
	private StrokePanel createEditor(LineStyleElement s){
		if(s!=null){
			// CompositeLineStyle and ZigzagLineStyle are tested before BasicLineStyle, so if
			// either extends it, the more specific panel is chosen.
			if(s instanceof CompositeLineStyle){
				return new InnerWidthStrokePanel();
			}
			else if(s instanceof ZigzagLineStyle){
				return new WaveStrokePanel();
			}
			else if(s instanceof BasicLineStyle){
				return new BasicStrokePanel();
			}
			else{
				Logger.error("not handle: " + s);
				Logger.trace();
			}
		}
		return null;
	}
}
