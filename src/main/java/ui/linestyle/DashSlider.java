/*
 * A bordered strip that draws the DashModel's points as alternating filled and empty segments,
 * with DashMouseHandler editing the points. Changes reach listeners through fireChanged, which
 * runs only when a drag ends, not on each drag step.
 */
package ui.linestyle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DashSlider extends JPanel {
	private Dimension preferredSize;
	DashModel model;
	private List listeners= new ArrayList();
	final StrokeDemo demo;
	
	public DashSlider(StrokeDemo demo1){
		demo= demo1;
		model= new DashModel(demo);
		setBorder(BorderFactory.createLineBorder(Color.BLACK));
		installMouse();
	}
	
	public void addChangeListener(ChangeListener c){
		listeners.add(c);
	}
	
	public void removeChangeListener(ChangeListener c){
		listeners.remove(c);
	}
	
	final void fireChanged(){
		if(listeners.size() < 1){
			return;
		}
		final ChangeEvent e= new ChangeEvent(this);
		// Listeners hear events in the order they were added, and all of them receive the same
		// ChangeEvent, whose source is this slider.
		for(ChangeListener c:(List<ChangeListener>)listeners){
			c.stateChanged(e);
		}
	}
	
	private void installMouse(){
		final DashMouseHandler m= new DashMouseHandler(this);
		addMouseListener(m);
		addMouseMotionListener(m);		
	}
	
	@Override
	protected void paintComponent(Graphics g){
		super.paintComponent(g);
		final int w= getWidth();
		final int h= getHeight();

		// With points 0.3 and 0.6 at width 100, the loop fills 0 to 30, leaves 30 to 60 empty, and
		// the code after it fills 60 to 100.
		final float[] v= model.getScaledValues((float) w);
		final int len= v.length;
		if(len==1){
			g.fillRect(0, 0, (int) v[0], h);
		}
		else{
			float last= 0;
			int i=0;
			for(; i<len; i++){
				final float current= v[i];
				if(i%2==0){
					g.fillRect((int)last, 0, (int)(current-last), h);
				}
				last= current;
			}
			// the segment after the last point alternates like the others
			if(i%2==0){
				g.fillRect((int) last, 0, (int) (w-last), h);
			}		
		}
	}
	
	@Override
	public Dimension getPreferredSize(){
		// preferredSize is never assigned here, so the size is always 100 by 20.
		if(preferredSize!=null){
			return preferredSize;
		}
		return new Dimension(100, 20);
	}
	
	public float[] getDashes(float total){
		return model.getDashes(total);
	}
	
	public float[] getValues(){
		return model.getValues();
	}
	
	public void setValues(float[] f){
		model.setValues(f);
	}
	
	public void addPoint(float f){
		model.append(f);	
	}
}
