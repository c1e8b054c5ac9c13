/*
 * Sorts edges incident to one reference node. configure must run first; it fixes the node, a slot
 * and a side rotation. Each edge yields its far-end node's index, its near-end port side and
 * point, and a crossing flag. The far-end index, the crossing flag, then side and coordinate
 * decide the order.
 */
package graph.layout;

import app.graph.Edge;
import app.graph.Node2;
import app.graph.ValueGetter;
import geometry.Point2;
import app.layout4.PortConstraint;

import java.util.Comparator;

/**
 * Orders the edges at a reference node by port side, crossing and the layer
 * of their other end.
 */
class SideComparator implements Comparator {
	private Node2 layerEdge;

	private int slot;

	private int offsetLevel;

	private int refIndex;

	private boolean reversedOrder;

	private boolean middleBand;

	private ValueGetter indexer;
	private final SameLayerEdgeRouter owner;

	SideComparator(final SameLayerEdgeRouter owner,
			ValueGetter nodeIndices) {
		super();
		this.owner = owner;
		indexer = nodeIndices;
	}

	/**
	 * edgeSlot 0 to 11 gives slot 0 to 3; values 4 to 10 select the middle band and a rotation of
	 * 2. Slots 1, 4, 7 and 10 keep reversedOrder from the previous call.
	 */
	void configure(Node2 reference, int edgeSlot) {
		layerEdge = reference;
		refIndex = indexer.getInt(layerEdge);

		slot = edgeSlot / 3;
		middleBand = edgeSlot > 3 && edgeSlot < 11;
		offsetLevel = (middleBand) ? 2 : 0;

		switch (edgeSlot) {
		case 0:
		case 3:
		case 5:
		case 8:
			reversedOrder = false;
			break;
		case 2:
		case 6:
		case 9:
		case 11:
			reversedOrder = true;
			break;
		default:
			break;
		}
	}

	public int compare(Object o1, Object o2) {
		if (reversedOrder) {
			Object tmp = o1;
			o1 = o2;
			o2 = tmp;
		}
		Edge edge1 = (Edge) o1;
		Edge edge2 = (Edge) o2;

		Node2 edgeEnd1, edgeEnd2;

		// find side representatives
		int edgeSide1, edgeSide2;
		Point2 endPos1, endPos2;
		boolean cross1, cross2;

		if (edge1.source() == layerEdge) {
			edgeEnd1 = edge1.target();
			edgeSide1 = PortSides.rotate(
					this.owner.getSourceConstraint(edge1).getSide(), offsetLevel);

			endPos1 = this.owner.graph.getSourcePoint(edge1);
			cross1 = false;
		} else {
			edgeEnd1 = edge1.source();
			edgeSide1 = PortSides.rotate(
					this.owner.getTargetConstraint(edge1).getSide(), offsetLevel);

			endPos1 = this.owner.graph.getTargetPoint(edge1);
			// Only slot and side 0 and 2, in either order, count: with slot 2 and side 0, 2^0 and
			// 2|0 both equal 2.
			cross1 = (slot ^ edgeSide1) == 2 && (slot | edgeSide1) == 2;

		}

		if (edge2.source() == layerEdge) {
			edgeEnd2 = edge2.target();
			PortConstraint portConstraint = this.owner
					.getSourceConstraint(edge2);
			endPos2 = this.owner.graph.getSourcePoint(edge2);

			edgeSide2 = PortSides.rotate(portConstraint
					.getSide(), offsetLevel);
			cross2 = false;
		} else {
			edgeEnd2 = edge2.source();
			edgeSide2 = PortSides.rotate(
					this.owner.getTargetConstraint(edge2).getSide(), offsetLevel);

			endPos2 = this.owner.graph.getTargetPoint(edge2);
			cross2 = (slot ^ edgeSide2) == 2 && (slot | edgeSide2) == 2;
		}

		final int edgeRow1 = indexer.getInt(edgeEnd1);
		final int edgeRow2 = indexer.getInt(edgeEnd2);
		final int gap1, gap2;
		int diff = edgeRow2 - edgeRow1;

		// A crossing edge sorts first in both modes, since XOR with reversedOrder cancels the
		// operand swap.
		if (diff == 0) {
			// check crossing vs crossing free
			if (cross2 != cross1)
				return (cross1 ^ reversedOrder) ? -1 : 1;

			int offset;
			if (edgeRow1 > this.refIndex)
				offset = middleBand ? 1 : 2;
			else
				offset = middleBand ? 3 : 3;

			return compareWithin(offset, edgeSide1, edgeSide2, middleBand,
					endPos1, endPos2);
		} else {
			if (cross2 != cross1)
				return (cross1 ^ reversedOrder) ? -1 : 1;

			// distance of the other end's layer from the reference layer
			{
				// Before reversal, refIndex 5 and far ends 3, 4, 7, 9 give gaps 2, 1, MAX-7,
				// MAX-9, so the order is 4, 3, 9, 7.
				if (edgeRow1 < this.refIndex)
					gap1 = this.refIndex - edgeRow1;
				else
					gap1 = Integer.MAX_VALUE - edgeRow1;

				if (edgeRow2 < this.refIndex)
					gap2 = this.refIndex - edgeRow2;
				else
					gap2 = Integer.MAX_VALUE - edgeRow2;

				return gap1 - gap2;
			}
		}
	}

	// side order takes precedence over end position
	private int compareWithin(final int reference, int edgeSide1, int edgeSide2,
			boolean nearSide, Point2 p1, Point2 p2) {
		final int refDiff;
		double d = 0;
		// Sides above the reference drop by 4 and lower values sort first: with reference 2, sides
		// 3 and 1 become -1 and 1.
		if (nearSide) {

			if (edgeSide1 > reference)
				edgeSide1 -= 4;
			if (edgeSide2 > reference)
				edgeSide2 -= 4;

			refDiff = edgeSide1 - edgeSide2;
			if (refDiff == 0) {

				// Adding 4 before masking maps the lowered sides back to 0 to 3.
				switch ((edgeSide1 + 4) & 3) {
				case 0:
					d = p2.x - p1.x;
					break;
				case 1:
					d = p2.y - p1.y;
					break;
				case 2:
					d = p1.x - p2.x;
					break;
				default:
					d = p1.y - p2.y;
					break;
				}

				if (d == 0)
					return 0;

				// Ties order by ascending x for side 0 and ascending y for 1, by descending x for
				// 2 and descending y for 3.
				return (d > 0) ? -1 : 1;

			} else
				return refDiff;
		} else {

			// Sides below the reference rise by 4 and higher values sort first; ties reverse the
			// near-side coordinate order.
			if (edgeSide1 < reference)
				edgeSide1 += 4;
			if (edgeSide2 < reference)
				edgeSide2 += 4;

			refDiff = edgeSide2 - edgeSide1;
			if (refDiff == 0) {
				switch ((edgeSide1 + 4) & 3) {
				case 0:
					d = p2.x - p1.x;
					break;

				case 1:
					d = p2.y - p1.y;
					break;

				case 2:
					d = p1.x - p2.x;
					break;

				default:
					d = p1.y - p2.y;
					break;
				}

				if (d == 0)
					return 0;

				return (d > 0) ? 1 : -1;
			} else
				return refDiff;
		}

	}
}
