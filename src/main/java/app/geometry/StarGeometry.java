package app.geometry;

/**
 * A star's geometry: its centre, the angle and distance of its inner and outer points, the step
 * between points and how many times the outline turns about the centre. The inner angle is NaN
 * until it is set, and is then left out when written.
 */
public class StarGeometry extends ShapeGeometry
{
	private double centerX;
	private double centerY;
	private double inDeg = Double.NaN;
	private double inDist;
	private double outDeg;
	private double stepDist;
	private int turn = 1;

	public double getCenterX()
	{
		return centerX;
	}

	public void setCenterX(double centerX)
	{
		this.centerX = centerX;
	}

	public double getCenterY()
	{
		return centerY;
	}

	public void setCenterY(double centerY)
	{
		this.centerY = centerY;
	}

	public double getInDeg()
	{
		return inDeg;
	}

	public void setInDeg(double inDeg)
	{
		this.inDeg = inDeg;
	}

	public double getInDist()
	{
		return inDist;
	}

	public void setInDist(double inDist)
	{
		this.inDist = inDist;
	}

	public double getOutDeg()
	{
		return outDeg;
	}

	public void setOutDeg(double outDeg)
	{
		this.outDeg = outDeg;
	}

	public double getStepDist()
	{
		return stepDist;
	}

	public void setStepDist(double stepDist)
	{
		this.stepDist = stepDist;
	}

	public int getTurn()
	{
		return turn;
	}

	public void setTurn(int turn)
	{
		this.turn = turn;
	}
}
