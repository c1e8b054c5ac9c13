/*
 * Grid cell label for one library item. The item's shape elements are rendered once, at
 * construction, into a 78 by 78 image that is scaled to fit and centred, and paint overlays a
 * translucent selection colour while the thumbnail is selected.
 */
package app.valtedex;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import app.geom.ShapeBounds;
import app.shape.Shape2;
import app.shapes.ShapeElement;
import app.shapes.ShapeList;
import app.util.ListUtils;

/** Visual representation of the saved shape */
class ShapeThumbnail extends JLabel {

	private final ShapeItem item;
	private boolean selected = false;
	  
	public ShapeThumbnail(ShapeItem item) {
		this.item = item;
		setPreferredSize(new Dimension(ShapeGridView.CELL_WIDTH, ShapeGridView.CELL_HEIGHT));
		Icon icon = renderIcon(item);
		setIcon(icon);
	}
	
	private Icon renderIcon(ShapeItem item) {
		
		ShapeList shapes = item.getShape();
		
		// The image is 2 pixels smaller than the cell in each direction, giving 78 by 78 for the
		// 80 by 80 cells.
		int img_w = ShapeGridView.CELL_WIDTH - 2;
		int img_h = ShapeGridView.CELL_HEIGHT - 2;
			
		// calc bounds
		ShapeBounds b = ListUtils.getBounds(shapes.getElements());
		
		// calc transform
		double scale = img_w / b.getWidth();
		// Scale fits the width first, then the height if the width fit would overflow: bounds 156
		// wide by 312 high give 78/156 = 0.5, then 156 > 78, so 78/312 = 0.25.
		if(b.getHeight() * scale > img_h) {
			scale = img_h / b.getHeight();
		}
		AffineTransform transform = new AffineTransform();
		transform.scale(scale,scale);
		// The translation is in unscaled units because it is applied after scale, so the spare
		// room (image size / scale minus bound size) is split evenly to centre the shape; with
		// scale 0.25 the horizontal room is (312 - 156) / 2 = 78.
		transform.translate(-b.getX() + (img_w/scale - b.getWidth())/2.0,
							-b.getY() + (img_h/scale - b.getHeight())/2.0);
		
		// draw		
		BufferedImage image = new BufferedImage(img_w, img_h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.transform(transform);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
  		for(Object elem : shapes.getElements()) {
  			// Only ShapeElement entries are drawn, each cast to Shape2.
  			if(elem instanceof ShapeElement) {
  				Shape2 shape = (Shape2)elem;
  				shape.draw(g, false);
  			}
  		}
  		g.dispose();
  		
  		return new ImageIcon(image);
	}
	  
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if(selected) {
			g.setColor(ShapeGridView.selectionColor());
	    	g.drawRect(0, 0, getWidth()-1, getHeight()-1);
	    	g.fillRect(0, 0, getWidth()-1, getHeight()-1);
		}
	}
	  
	  public ShapeItem getItem() {
		  return this.item;
	  }
	  
	  public void setSelected(boolean b) {
		  this.selected = b;
	  }
}
