/*
 * Lets the mouse edit a DashSlider's points. A press at either edge creates a point there and
 * starts dragging it, a press on an existing handle drags that handle, dragging sets the point to
 * x divided by the width, and release calls fixOrder, repaints and fires the slider's change
 * event.
 */
package ui.linestyle;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

class DashMouseHandler implements MouseListener, MouseMotionListener {
	private int tolerance;
	private int dragIndex;
	final DashSlider slider;
	
	DashMouseHandler(DashSlider slider1){
		slider= slider1;
		tolerance= 2;
		dragIndex= -1;
	}
	
	public void mouseClicked(MouseEvent e){
	}

	/**
	 * Within 2 pixels of the left edge a point at 0 is inserted first; near the right edge one at
	 * 1 is appended; anywhere else dragIndex is -1 unless a handle is hit.
	 */
	public void mousePressed(MouseEvent e){
		final int x= e.getX();
		if(x<=tolerance){
			slider.model.insert(0, 0.0f);
			dragIndex= 0;
		}
		else if(x>=slider.getWidth()-1-tolerance){
			slider.model.append(1.0f);
			dragIndex= slider.model.size() - 1;
		}
		else{
			dragIndex= indexAt(e.getX());
		}
	}
		
	public void mouseReleased(MouseEvent e){
		if(dragIndex!=-1){
			slider.model.fixOrder(dragIndex);
			slider.repaint();
			dragIndex= -1;
			slider.fireChanged();
		}		
	}
	
	public void mouseDragged(MouseEvent e){
		if(dragIndex!=-1){
			final int x= e.getX();
			slider.model.set(dragIndex, (float) x/slider.getWidth());
			slider.repaint();
		}
	}
	
	public void mouseMoved(MouseEvent e){
		updateCursor(e);		
	}
	
	private void updateCursor(MouseEvent e){
		final int x= e.getX();
		// Shows the resize cursor at either edge or over a handle, so the user sees where a press
		// will grab or add a point.
		if(x <= tolerance || x >= slider.getWidth()-1){
			slider.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));			
		}
		else{
			if(-1 != findHandle(x, tolerance)){
				slider.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));	
			}
			else{
				slider.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}
		
	public void mouseEntered(MouseEvent e){
	}

	public void mouseExited(MouseEvent e){
	}

	private int indexAt(int x){
		return findHandle(x, tolerance);
	}
	
	/**
	 * Scales the points to pixels and returns the first within tol on either side; with width 100,
	 * a point at 0.3 sits at 30 and is hit for x from 29 to 31.
	 */
	private int findHandle(int x, int tol){
		final float[] f= slider.model.getScaledValues((float) slider.getWidth());
		for(int i=0, l=f.length; i<l; i++){
			if(x > f[i]-tol && x < f[i]+tol){
				return i;
			}
		}
		return -1;
	}
}
