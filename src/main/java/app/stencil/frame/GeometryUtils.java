/*
 * Stateless numeric helpers for 2D geometry: line intersection, Bernstein-weighted curve and
 * surface evaluation with binomial coefficients, quadratic-to-cubic control points, direction
 * angles, rounding and clamping. All are static except intersectSegments, binomialRecursive and
 * their private helpers.
 */
package app.stencil.frame;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class GeometryUtils {

	// вычисление точки пересечения двух прямых
	public static Point2D intersectLines(final Line2D line1, final Line2D line2) {
		final double x1 = line1.getX1();
		final double x2 = line1.getX2();
		final double x3 = line2.getX1();
		final double x4 = line2.getX2();

		final double y1 = line1.getY1();
		final double y2 = line1.getY2();
		final double y3 = line2.getY1();
		final double y4 = line2.getY2();

		// ua is the position of the crossing along line1, 0 at P1 and 1 at P2; e.g. (0,0)-(2,2)
		// with (0,2)-(2,0) gives -4/-8 = 0.5, so (1,1). Parallel lines make the denominator zero
		// and the coordinates infinite or NaN.
		final double ua = ((x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3))
				/ ((y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1));

		Point2D result = new Point2D.Double(x1 + ua * (x2 - x1), y1 + ua
				* (y2 - y1));

		return result;
	}

	public Point2D intersectSegments(Line2D l1, Line2D l2) {
		// Solves m1 x + b1 = m2 x + b2 for the full lines in float precision, e.g. slopes 1 and -1
		// with intercepts 0 and 2 give (1,1); vertical or parallel lines divide by zero.
		float m1 = slope(l1); // угловой коэффициент прямой l1
		float m2 = slope(l2); // угловой коэффициент прямой l2
		float b1 = intercept(l1.getP1(), m1);
		float b2 = intercept(l2.getP1(), m2);
		float x = (b2 - b1) / (m1 - m2);
		float y = m1 * x + b1;
		return new Point2D.Float(x, y);
	}

	private float slope(Line2D l1) {
		return (float) ((l1.getP2().getY() - l1.getP1().getY()) / (l1.getP2()
				.getX() - l1.getP1().getX()));
	}

	private float intercept(Point2D p, float slope) {
		return (float) (p.getY() - slope * p.getX());
	}

	public static double evalSurface(double u, double v,
			final double[][] controlPoints) {
		double result = 0.0;

		// Tensor-product Bernstein sum: row i is weighted in v and column j in u, with every row
		// taken to be as long as row 0; a 2x2 grid at u = v = 0.5 averages its four corners.
		int n = controlPoints.length - 1; // degree along v (rows)
		int m = controlPoints[0].length - 1; // degree along u (columns)

		for (int i = 0; i <= n; i++) {
			for (int j = 0; j <= m; j++) {
				result += binomial(n, i) * Math.pow(1 - v, n - i)
						* Math.pow(v, i) * binomial(m, j)
						* Math.pow(1 - u, m - j) * Math.pow(u, j)
						* controlPoints[i][j];
			}
		}
		return result;
	}

	// биномиальный коэффициент, рекурсивно
	public int binomialRecursive(int n, int i) {
		// Needs 0 <= i <= n; other arguments never reach a base case.
		if (n == i || i == 0) {
			return 1;
		}
		return binomialRecursive(n - 1, i) + binomialRecursive(n - 1, i - 1);
	}

	// биномиальный коэффициент через строку треугольника Паскаля
	public static int binomial(int n, int k) {
		// Builds row n of Pascal's triangle in place, updating right to left so that bin[j - 1]
		// still holds the previous row; n = 4 yields 1 4 6 4 1. A k outside 0..n throws
		// ArrayIndexOutOfBoundsException, and from n = 34 the middle values exceed int.
		int[] bin = new int[n + 1];
		bin[0] = 1;
		for (int i = 1; i <= n; i++) {
			bin[i] = 1;
			for (int j = i - 1; j > 0; j--) {
				bin[j] = bin[j] + bin[j - 1];
			}
		}
		return bin[k];
	}

	public static double lerp(double s, double P0, double P1) {
		// s = 0 gives P0 and s = 1 gives P1; s is not clamped, so values outside [0, 1]
		// extrapolate.
		return (1 - s) * P0 + s * P1;
	}

	public static double evalBezier(double u, final double[] controlPoints) {
		double result = 0.0;

		int n = controlPoints.length - 1;
		for (int i = 0; i <= n; i++) {
			// Control point i is weighted by (1 - u)^i u^(n - i), so u = 0 returns the last point;
			// {0, 10} at u = 0.25 gives 7.5.
			result += binomial(n, i) * Math.pow(1 - u, i) * Math.pow(u, n - i)
					* controlPoints[i];
		}
		return result;
	}

	public static double[] quadToCubic(final double[] controlPoints) {
		double x0 = controlPoints[0];
		double y0 = controlPoints[1];
		double ax1 = controlPoints[2];
		double ay1 = controlPoints[3];
		double ax2 = controlPoints[4];
		double ay2 = controlPoints[5];

		// Each inner cubic control lies two thirds of the way from an end point to the quadratic
		// control, e.g. (0,0),(3,3),(6,0) becomes (0,0),(2,2),(4,2),(6,0).
		double bx1 = (x0 + 2 * ax1) / 3;
		double by1 = (y0 + 2 * ay1) / 3;

		double bx2 = (x0 + 4 * ax1 + ax2) / 3 - bx1;
		double by2 = (y0 + 4 * ay1 + ay2) / 3 - by1;

		double x2 = ax2;
		double y2 = ay2;

		return new double[] { x0, y0, bx1, by1, bx2, by2, x2, y2 };
	}

	public static double directionAngle(double x1, double y1, double x2,
			double y2) {
		double result = 0;
		// k is not used in the vertical branches, so its division by zero there does no harm.
		// Results lie in [0, 2π): 0 for +y, π/2 for -x, π for -y, 3π/2 for +x; (0,0) to (1,1)
		// gives 7π/4.
		double k = (y2 - y1) / (x2 - x1); // угловой коэффициент

		if (x1 == x2 && y1 <= y2) {
			result = 0;
		} else if (x1 == x2 && y1 > y2)
			result = Math.PI;
		else if (y1 == y2 && x1 < x2)
			result = 3 * Math.PI / 2;
		else if (y1 == y2 && x1 >= x2)
			result = Math.PI / 2;
		else {
			result = Math.PI / 2 - Math.atan(Math.abs(k));
			if (x1 > x2 && y1 > y2)
			{
				result = Math.PI - result;
			} else if (x1 < x2 && y1 >= y2)
			{
				result = Math.PI + result;
			} else if (x1 < x2 && y1 < y2)
			{
				result = 2 * Math.PI - result;
			}

		}
		return result;
	}

	// угол отрезка по его наклону
	public static double segmentAngle(double x1, double y1, double x2, double y2) {
		// Starts from the unsigned angle in [0, π/2]; (0,0) to (1,1) gives 3π/4 and the reverse
		// gives 7π/4, vertical segments stay π/2, and identical points give NaN.
		double result = Math.atan(Math.abs((y2 - y1) / (x2 - x1)));

		if (x1 > x2 && y1 > y2)
		{
			result = 2 * Math.PI - result;
		} else if (x1 < x2 && y1 >= y2)
		{
			result = Math.PI + result;
		} else if (x1 < x2 && y1 < y2)
		{
			result = Math.PI - result;
		}

		return result;
	}

	// evaluates a cubic polynomial
	public static double evalCubic(double f, double k0, double k1, double b1,
			double b2) {
		// Horner's scheme
		return f * (f * (f * b2 + b1) + k1) + k0;
	}

	public static int roundToInt(double num) {
		// Округление числа
		if (num < 0)
			return -roundToInt(-num);
		// rST is ten times the fractional part, so halves round away from zero: 2.25 gives 2, 2.5
		// and 2.75 give 3, and -2.5 gives -3.
		double rST = (num * 10) % 10;
		if (rST < 5)
			return (int) (num - rST / 10);
		else
			return (int) (num - rST / 10 + 1);
	}

	public static double clamp(double x, double min, double max)
	// Зажав, так сказать, значение x в ограниченный диапазон [min, max]
	{
		// NaN fails both tests and is returned unchanged.
		if (x < min) {
			return min;
		} else if (x > max) {
			return max;
		} else {
			return x;
		}

	}

	public static Point2D clampToRect(double x, double y, Rectangle2D r) {
		// Moves the point to the nearest point of r, edges included; e.g. (12, -3) with r spanning
		// (0,0) to (10,5) becomes (10, 0).
		double clampedX = clamp(x, r.getMinX(), r.getMaxX());
		double clampedY = clamp(y, r.getMinY(), r.getMaxY());

		return new Point2D.Double(clampedX, clampedY);
	}

}
