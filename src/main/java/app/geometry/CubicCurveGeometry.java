package app.geometry;

/**
 * A cubic curve across its rectangle, through its control point.
 */
public class CubicCurveGeometry extends ControlPointGeometry
{
}
