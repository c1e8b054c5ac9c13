package app.geometry;

import java.awt.geom.PathIterator;

/**
 * The outline of a drawn diagram shape: its curve segments in order and the winding rule that
 * tells its inside.
 */
public class CurveList
{
	private int windingRule = PathIterator.WIND_NON_ZERO;
	private CurveSegment[] curves;

	public int getWindingRule()
	{
		return windingRule;
	}

	public void setWindingRule(int windingRule)
	{
		this.windingRule = windingRule;
	}

	public CurveSegment[] getCurves()
	{
		return curves;
	}

	public void setCurves(CurveSegment[] curves)
	{
		this.curves = curves;
	}
}
