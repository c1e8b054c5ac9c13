/*
 * Draws the current LineStyleElement along a closed rounded shape on a white background. The
 * stroke and paint of the Graphics2D are saved before drawing and put back afterwards, and
 * setStroke does not repaint, so callers must ask for a repaint themselves.
 */
package ui.linestyle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import app.style.LineStyleElement;

public class StrokePreview extends JPanel {
	private LineStyleElement stroke;
	
	public StrokePreview(){
		super();
		setPreferredSize(new Dimension(300, 120));
		setBorder(BorderFactory.createLineBorder(Color.BLACK));
		setBackground(Color.WHITE);
	}
	
	@Override
	protected void paintComponent(Graphics g){
		super.paintComponent(g);
		if(stroke==null){
			return;
		}
		final Graphics2D g2D= (Graphics2D) g;
		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		final Stroke s= g2D.getStroke();
		final Paint p= g2D.getPaint();
		
		g2D.setStroke(stroke.getStroke(1));
		g2D.setColor(Color.BLACK);
		final int w= getWidth();
		final int h= getHeight();
		// With w 300 and h 120 the path goes from (270,24) left to (90,24), curves round through
		// controls at x 30 to (90,96), runs right to (270,96), and closePath joins it back up.
		final int escape= w/10;
		
		final GeneralPath shape= new GeneralPath();
		shape.moveTo(w-escape, 1*h/5);
		shape.lineTo(w/5+escape, 1*h/5);
		shape.curveTo(escape, 1*h/5, escape, 4*h/5, w/5+escape, 4*h/5);
		shape.lineTo(w-escape, 4*h/5);
		shape.closePath();
		
		g2D.draw(shape);
		g2D.setPaint(p);
		g2D.setStroke(s);
	}
	
	public void setStroke(LineStyleElement s){
		stroke= s;
	}
}
