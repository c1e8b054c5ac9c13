/*
 * Holds two counts, a width, a height and a ratio starting as NaN.
 */
package graph.layout;

final class Extent {
	int counts[] = new int[2];

	double width, height, cachedRatio = Double.NaN;
}
