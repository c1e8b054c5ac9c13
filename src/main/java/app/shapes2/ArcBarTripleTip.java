/*
 * Draws two stacked open heads followed by a bar, all sized from factor tables chosen by
 * getSizeIndex and scaled by getAlpha. The same head painter is called twice at shifted points.
 */
package app.shapes2;

import app.shape4.BaseArrow;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class ArcBarTripleTip extends BaseArrow {
	private OpenTip headTip;
	private HorizontalLine barPainter;
	
	public ArcBarTripleTip(String lbl)
	{
		super(lbl);
		setWidth(8);
		setHeight(15);
		headTip = new OpenTip(this);
		barPainter = new HorizontalLine(this);
		
		widthFactors[0] = 0.7;
        widthFactors[1] = 0.8;
        widthFactors[3] = 1.2;
        widthFactors[4] = 1.4;
        widthFactors[5] = 2.7;
        widthFactors[6] = 5.1;
        heightFactors[0] = 8.0/11.5;
        heightFactors[1] = 9.0/11.5;
        heightFactors[3] = 14.0/11.5;
        heightFactors[4] = 33.0/23.0;
        heightFactors[5] = 66.0/23.0;
        heightFactors[6] = 126.0/23.0;
	}

	@Override
	public void draw(Graphics2D g, Point2D from, Point2D to) {
		int size = this.getSizeIndex();
		float scale = getAlpha();
		double wf = widthFactors[size] * scale;
		double hf = heightFactors[size] * scale;
		double base = getWidth()*wf;
		double smallAxis = getHeight()*hf;
		double cx = to.getX();
		double cy = to.getY();
		// Size 3 at alpha 1: smallAxis 15*14/11.5 ≈ 18.26, so he ≈ 7.30 and the second head starts
		// at to.y + 7.30.
		double he = smallAxis*2.0/5.0;
		// The bar sits a full smallAxis below to, just past the second head, and is drawn 2 units
		// narrower than the heads.
		Point2D c = new Point2D.Double(cx, cy+smallAxis);

		// top tip
		headTip.drawTip(g, from, to, base, he);
		// bottom tip
		Point2D bottom = new Point2D.Double(cx, cy+he);
		headTip.drawTip(g, from, bottom, base, he);
		// bar
		barPainter.drawTip(g, from, c, base-2.0, smallAxis);
	}

}
