/*
 * Ranks diagram elements for sorting: connectors first, then lane shapes, lane elements and
 * container shapes, with everything else last.
 */
package app.diagram12;

import java.util.Comparator;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.ContainerShape;
import app.shapes.LaneElement;
import app.shapes.LaneShape;

public class ElementTypeComparator implements Comparator
{
	public int compareTypes(DiagramElement ele1,DiagramElement ele2)
	{
		int rank1 = typeRank(ele1);
		int rank2 = typeRank(ele2);
		// Difference of the two ranks; a connector against a container gives 1-4 = -3.
		return (rank1-rank2);
	}

	private int typeRank(DiagramElement ele)
	{
		if (ele instanceof Connector)
		{
			return 1;
		}
		else if (ele instanceof LaneShape)
		{
			return 2;
		}
		else if (ele instanceof LaneElement)
		{
			return 3;
		}
		else if (ele instanceof ContainerShape)
		{
			return 4;
		}

		return 5;
	}

	public int compare(Object o1,Object o2)
	{
		return compareTypes((DiagramElement)o1,(DiagramElement)o2);
	}
}
