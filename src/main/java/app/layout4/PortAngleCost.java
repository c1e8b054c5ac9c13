/*
 * Scores a label candidate by how closely a side value, taken from the low three sides bits of its
 * label, matches a position value taken from its target; the score is 1 minus twice their
 * distance. Candidates whose context is a LabelModelItem always score 1.
 */
package app.layout4;

/**
 * Cost function that compares the preferred side of a label with the
 * position of its candidate.
 *
 */
public class PortAngleCost implements LabelCostFunction
{
	public double cost(LabelCandidate candidate)
	{
		Object ctx = candidate.getContext();
		if (ctx instanceof LabelModelItem)
		{
			return 1;
		}
		LabelSpec label = (LabelSpec) ctx;
		byte sides = label.getSides();
		EdgeLabelKind labelKind = label.getKind();

		double sideAngle = 0;
		switch (sides & 7)
		{
			case 1:
				sideAngle = 0;
				break;

			case 2:
				sideAngle = 1;
				break;

			default:
				sideAngle = 0.5;
				break;
		}

		double connAngle = 0;
		if (labelKind instanceof RouteSampleLabelKind)
			connAngle = ((LinkSection) candidate.getTarget()).getRatio();

		// For position-code kinds, each listed code sets the position value to 0.95, the first
		// group by falling through into the second; any other code leaves it at 0.
		if (labelKind instanceof PositionCodeLabelKind)
			switch (((Integer) candidate.getTarget()).intValue())
			{
				case 1:
				case 8:
				case 64:
				{
					double angle = .05;
				}
					//NO_BREAK
				case 2:
				case 16:
				case 128:
				{
					double angle = 0.5;
					connAngle = 0.95;
					break;
				}

				case 4:
				case 32:
				case 256:
					connAngle = 0.95;
					break;

				default:
					break;
			}

		// Example: sides & 7 of 1 gives 0 and a route-sample ratio of 0.25 gives 0.25, so the
		// score is 1 - 0.5 = 0.5. It drops below zero when the two values are more than 0.5 apart.
		double diff = Math.abs(2 * (sideAngle - connAngle));
		return 1 - diff;
	}
}
