package app.morph;

import java.awt.Color;

public class Interpolator {

	/**
		Linear interpolation: yields x at t = 1 and y at t = 0.
	*/
	public static double lerp ( double t, double x, double y ) {
		// Note the order: at t = 0.25 with x = 10, y = 30 this gives 25.
		return x * t + y * (1 - t);
	}

	/**
		Interpolates each RGBA channel separately.
	*/
	public static Color lerpColor ( double t, Color c1, Color c2 ) {
		// Casting truncates, so 127.9 becomes 127; with t outside 0..1 a channel can leave 0..255
		// and the Color constructor throws.
		int r = (int) lerp ( t, c1.getRed(), c2.getRed() );
		int g = (int) lerp ( t, c1.getGreen(), c2.getGreen() );
		int b = (int) lerp ( t, c1.getBlue(), c2.getBlue() );
		int a = (int) lerp ( t, c1.getAlpha(), c2.getAlpha() );
		return new Color(r, g, b, a);
	}

	// entries beyond the length of arr2 are copied from arr1
	public static double[] lerpArray ( double t, double[] arr1, double[] arr2 ) {
		int count1 = arr1.length;
		int count2 = arr2.length;
		double[] arr = new double [ count1 ];
		for ( int i = 0; i < count1; ++ i ) {
			if ( i < count2 )
				arr[i] = t * arr1[i] + (1 - t) * arr2[i];
			else
				arr[i] = arr1[i];
		}
		return arr;
	}

}
