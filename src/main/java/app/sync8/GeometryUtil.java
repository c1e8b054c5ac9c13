/*
 * Computes the rectangle a connector between two diagram elements covers, one axis at a time:
 * computeRange writes that axis's start and end into one-element arrays, and getConnectorBounds
 * turns both pairs into position and size.
 */
package app.sync8;

import java.awt.Rectangle;

import app.diagram.DiagramElement;

public class GeometryUtil
{
	public static Rectangle getConnectorBounds(DiagramElement source, DiagramElement destination)
	{
		int[] xStart = new int[1];
		int[] xEnd = new int[1];
		int[] yStart = new int[1];
		int[] yEnd = new int[1];
		
		computeRange(source.getX(), source.getWidth(), destination.getX(), destination.getWidth(), xStart, xEnd);
		computeRange(source.getY(), source.getHeight(), destination.getY(), destination.getHeight(), yStart, yEnd);
		
		// Size is end minus start, so an overlapping axis gives zero: e.g. x ranges 0..10 and
		// 4..14 both map to 7, width 0.
		return new Rectangle(xStart[0], yStart[0], xEnd[0] - xStart[0], yEnd[0] - yStart[0]);
	}
	
	// Computes the range a connector covers along one axis; overlapping ranges collapse to the middle of their overlap.
	private static void computeRange(int start1, int size1, int start2, int size2, int[] begin, int[] end)
	{
		if ((start1 < start2 && start2 < start1 + size1) || (start2 < start1 && start1 < start2 + size2))
		{
			// Swapping makes the first range the one that starts earlier, so only one case
			// follows.
			if (start2 < start1 && start1 < start2 + size2)
			{
				int start = start1;
				int size = size1;
				start1 = start2;
				size1 = size2;
				start2 = start;
				size2 = size;
			}
	
			if (start2 + size2 <= start1 + size1)
			{
				begin[0] = start2 + size2 / 2;
			}
			else
			{
				begin[0] = start2 + (start1 + size1 - start2) / 2;
			}
			end[0] = begin[0];
		}
		else if (start1 + size1 < start2)
		{
			// Disjoint with a gap between them: e.g. 0..10 and 20..25 give 10 to 20.
			begin[0] = start1 + size1;
			end[0] = start2;
		}
		else
		{
			begin[0] = start1;
			end[0] = start2 + size2;
		}
	}
}
