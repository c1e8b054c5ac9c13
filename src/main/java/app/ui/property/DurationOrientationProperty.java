/*
 * A two-way choice between "Horizontal" (value 1) and "Vertical" (value 0) for the orientation of
 * a duration constraint's layout. Reading looks up the holder's layout without creating one.
 * Applying asks for the layout with creation allowed, records an undo entry if the holder is a
 * diagram element, and then stores the orientation.
 */
package app.ui.property;

import app.diagram.DiagramElement;
import app.shape.ShapeLayout;
import app.layout.ShapeLayoutHolder;
import app.ui.undo.CommandHistory;
import app.util.Logger;

public class DurationOrientationProperty extends MappedChoice
{
	private final ShapeLayoutHolder constraint;

	public DurationOrientationProperty(ShapeLayoutHolder aConstraintElement)
	{
		this.constraint = aConstraintElement;
	}

	@Override
	protected int getCurrentValue()
	{
		// false only looks the layout up; if there is none yet, the value reads as 0, which shows
		// as Vertical.
		ShapeLayout lDurationConstraintUIInfo = constraint.getDurationConstraintInfo(false);
		if (lDurationConstraintUIInfo != null)
			return lDurationConstraintUIInfo.getOrientation();
		else
			return 0;
	}

	@Override
	protected void applyValue(int value)
	{
		// true lets the holder create the layout so there is somewhere to store the value. If the
		// result is still null, the change is logged and dropped.
		ShapeLayout lDurationConstraintUIInfo = constraint.getDurationConstraintInfo(true);

		if (lDurationConstraintUIInfo == null)
		{
			Logger.error("lDurationConstraintUIInfo null ");
			Logger.printStackTrace();
			return;
		}

		// Holders that are not diagram elements change without any undo entry.
		if (constraint instanceof DiagramElement)
		{
			CommandHistory.getInstance().recordAttributeChange(
					(DiagramElement) constraint, "durationConstraintOrientation", Integer.TYPE);
		}
		lDurationConstraintUIInfo.setOrientation(value);
	}

	@Override
	protected String[] getLabels()
	{
		return new String[] { "Horizontal", "Vertical" };
	}

	@Override
	protected int[] getValues()
	{
		// The values line up with getLabels by position: Horizontal is 1 and Vertical is 0.
		return new int[] { 1, 0 };
	}
}
