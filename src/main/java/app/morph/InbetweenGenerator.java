/*
 * Produces n evenly spaced in-between figures at t = k/(n+2) for k = 1..n, so n = 2 gives t = 0.25
 * and 0.5.
 */
package app.morph;

import app.shape.Shape2;

public class InbetweenGenerator {

	public Shape2[] generate ( int n, Shape2 s1, Shape2 s2 ) {
		FigureMorph p = new FigureMorph();
		p.setEndpoints ( s1, s2 );
		Shape2[] sh = new Shape2 [n];
		double interval = 1.0 / (n + 2.0);
		for (int i = n - 1; i>=0; -- i ) {
			sh[ i ] = p.frameAt ( interval * (i + 1) );
		}
		return sh;
	}
	
}
