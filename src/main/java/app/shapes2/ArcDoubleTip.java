/*
 * Draws two identical open heads one after another along the shaft, sized from per-size factor
 * tables scaled by getAlpha.
 */
package app.shapes2;

import app.shape4.BaseArrow;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class ArcDoubleTip  extends BaseArrow {
	private OpenTip headTip;
	private HorizontalLine barPainter;

	public ArcDoubleTip(String lbl)
	{
		super(lbl);
		setWidth(8);
		setHeight(13);
		headTip = new OpenTip(this);
		barPainter = new HorizontalLine(this);

        // Index 2 of both tables is left as inherited.
        widthFactors[0] = 0.7;
        widthFactors[1] = 0.8;
        widthFactors[3] = 1.2;
        widthFactors[4] = 1.4;
        widthFactors[5] = 2.7;
        widthFactors[6] = 5.1;
        heightFactors[0] = 13.0/19.0;
        heightFactors[1] = 15.0/19.0;
        heightFactors[3] = 23.0/19.0;
        heightFactors[4] = 26.0/19.0;
        heightFactors[5] = 53.0/19.0;
        heightFactors[6] = 101.0/19.0;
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
		// Each head takes half the total height, so the second starts where the first ends. Size 3
		// at alpha 1 gives smallAxis 13*23/19 ≈ 15.74 and a shift of ≈ 7.87.
		double he = smallAxis/2.0;

		// top tip
		headTip.drawTip(g, from, to, base, he);
		// bottom tip
		Point2D bottom = new Point2D.Double(cx, cy+he);
		headTip.drawTip(g, from, bottom, base, he);
	}
}
