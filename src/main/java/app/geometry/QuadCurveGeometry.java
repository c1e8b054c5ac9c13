package app.geometry;

/**
 * A quadratic curve across its rectangle, through its control point.
 */
public class QuadCurveGeometry extends ControlPointGeometry
{
}
