/*
 * Fills a fixed linear gradient through the owner editor's controller. It runs from (0,0) to
 * (500,500), with red at fraction 0.5 and blue at 0.9, using the default cycle method and an
 * identity transform.
 */
package app.stencil.frame;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;

import svg.shading.CycleMethods;

class DrawSampleAction implements ActionListener {
	
	final EditorFrame owner;
	
	DrawSampleAction(EditorFrame owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent ignore) {

		Point start = new Point(0, 0);
		Point end = new Point(500,500);
		// Fractions and colors pair by index: 0.5 goes with RED and 0.9 with BLUE.
		final double[] fractions =new double[] {0.5,0.9};
		final Color[] colors = new Color[] {Color.RED,Color.BLUE};
		final AffineTransform affTx = new AffineTransform();
		owner.editor.getController().fillLinearGradient(start, end,fractions,colors, CycleMethods.DEFAULT_CYCLE, affTx);
		
	}
}
