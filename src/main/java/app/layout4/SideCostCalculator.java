/*
 * Scores a label candidate from its label's sides bits. A context that is not a LabelSpec scores
 * 1, a target that is not a LinkSection scores 0.9, and otherwise the score comes from the ratio
 * along the section.
 */
package app.layout4;

class SideCostCalculator implements LabelCostFunction
{
	private final EdgeLabelLayouter layouter;


	SideCostCalculator(EdgeLabelLayouter layouter)
	{
		this.layouter = layouter;
	}


	public double cost(LabelCandidate candidate)
	{
		if (!(candidate.getContext() instanceof LabelSpec))
			return 1;

		byte sides = ((LabelSpec) candidate.getContext()).getSides();
		Object target = candidate.getTarget();
		if (target instanceof LinkSection)
		{
			LinkSection onEdge = (LinkSection) target;
			// With bit 1 set, ratio 0.2 scores 0.8; with neither bit set, ratio 0.5 scores 0.5.
			if ((sides & 1) != 0)
				return 1 - onEdge.getRatio();
			else if ((sides & 2) != 0)
				return onEdge.getRatio();
			else
				return Math.abs(.5 - onEdge.getRatio()) + .5;
		}
		else
			return 0.9;
	}
}
