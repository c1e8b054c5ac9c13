/*
 * Interpolates a fill paint between two endpoints, choosing the case by the start paint's type. A
 * solid color blends with the end's first color, and a gradient blends stop by stop against the
 * end padded to the same count. Any other paint is cloned unchanged. Because Interpolator.lerp
 * weights its first value by t, t = 1 yields the start's values and t = 0 the end's; setEndpoints
 * must run before valueAt.
 */
package app.morph;

import java.awt.Color;

import app.paint.GradientPaint2;
import app.paint.LinearGradientPaint2;
import app.paint.Paint2;
import app.paint.PaintStyle;
import app.gradient.RadialGradient;
import svg.shading.CycleMethod;

public class PaintMorph {

	/**
	 * Used when the end paint has no color: fully transparent white, so blending red with it at t
	 * = 0.5 gives (255, 127, 127, 127) after truncation.
	 */
	private static final Color transparent = new Color(255, 255, 255, 0);

	private Paint2 start;
	private Paint2 end;

	public PaintMorph () {

	}

	public void setEndpoints ( Paint2 s, Paint2 t ) {		
		start = s;
		end = t;
	}

	public Paint2 valueAt ( double t ) {
		Paint2 p1 = start;
		Paint2 p2 = end;

		if ( p1 instanceof PaintStyle ) {
			Color c = Interpolator.lerpColor (
						t, ((PaintStyle)p1).getColor(), firstColorOf( p2 ) );
			return new PaintStyle( c );

		} else if ( p1 instanceof GradientPaint2 ) {
			GradientPaint2 gp = (GradientPaint2) p1;
			Color[] thiscolors = gp.getColors();
			int mincount = thiscolors.length;
			// colorsOf returns a new array, so the blend below writes over it without touching the
			// end paint's own colors.
			Color[] thatcolors = colorsOf( mincount, p2 );
			for ( int i = 0; i < mincount; ++ i ) {
				thatcolors [i] = Interpolator.lerpColor(t, thiscolors [i], thatcolors [i] );
			}

			// With a non-gradient end the end fractions are {0}, so only the first stop moves:
			// start {0.2, 0.5, 1} at t = 0.5 gives {0.1, 0.5, 1}.
			double [] thoseStops = Interpolator.lerpArray( t,
					gp.getFractions(), doublesOf( p2 ) );
			CycleMethod cmethod = gp.getCycleMethod();
			GradientPaint2 g = null;
			// Any gradient that is not linear is rebuilt as a RadialGradient.
			if ( gp instanceof LinearGradientPaint2 )
				g = new LinearGradientPaint2();
			else 
				g = new RadialGradient();
			g.setColors(thatcolors);
			g.setFractions (thoseStops);
			g.setCycleMethod(cmethod);
			return g;
		} else {
			return (Paint2) start.clone();
		}
	}

	private double[] doublesOf(Paint2 p) {
		if ( p instanceof GradientPaint2 )
			return ((GradientPaint2)p).getFractions();
		return new double[] { 0 };
	}

	private Color[] colorsOf(int mincount, Paint2 p1) {
		Color[] thiscolors = new Color[ mincount ];
		if ( p1 instanceof PaintStyle ) {
			Color c = ((PaintStyle) p1).getColor();
			for ( int i = 0; i < mincount; ++ i ) {
				thiscolors[ i ] = c;
			}
		} else if ( p1 instanceof GradientPaint2 ) {
			Color[] tmp = ((GradientPaint2) p1).getColors();
			int orignum = tmp.length;
			if ( orignum >= mincount) {
				for ( int i = 0; i < mincount; ++ i ) {
					thiscolors[i] = tmp[i];
				}
			} else {
				// pad with the last available color
				for ( int i = 0; i < mincount; ++ i ) {
					if ( i < orignum ) 
						thiscolors[i] = tmp[i];
					else
						thiscolors[i] = tmp[ orignum-1 ];
				}
			}
		} else {
			for ( int i = 0; i < mincount; ++ i )
				thiscolors[i] = transparent;
		}
		return thiscolors;
	}

	private Color firstColorOf(Paint2 p2) {
		if ( p2 instanceof PaintStyle ) {
			return ((PaintStyle) p2).getColor();
		} else if (  p2 instanceof GradientPaint2 ) {
			return (  ((GradientPaint2) p2).getColors() )[0];
		}
		return transparent;
	}

}
