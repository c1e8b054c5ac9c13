/*
 * Orders a node's loop edges by the side codes of their two ends as ChannelRouter resolves them.
 * Opposite-side loops (difference 2) come after all others and sort by descending smaller side
 * code; the rest sort by start side code.
 */
package graph.layout;

import app.graph.Edge;
import app.layout4.PortConstraint;

import java.util.Comparator;

final class DirectionComparator implements Comparator {
  int [] offsets;
  private final ChannelRouter owner;

  DirectionComparator(ChannelRouter channelRouter) {
    super();
    owner = channelRouter;
    offsets = new int[]{0,0,1,0};
  }

  public int compare(Object o1, Object o2) {
    PortConstraint pc1 = this.owner.startConstraint((Edge)o1);
    PortConstraint pc2 = this.owner.startConstraint((Edge)o2);
    PortConstraint pc3 = this.owner.endConstraint((Edge)o1);
    PortConstraint pc4 = this.owner.endConstraint((Edge)o2);
		
	int r1 = OrthogonalRouter.sideCode(pc1.getSide(),2);
    int r2 = OrthogonalRouter.sideCode(pc2.getSide(),2);
    int r3 = OrthogonalRouter.sideCode(pc3.getSide(),0);
    int r4 = OrthogonalRouter.sideCode(pc4.getSide(),0);
	

		
	int type = r3 + 4 - r1 &3;
	int type2 = r4 + 4 - r2 &3;

    if (type==2&&type2==2) {
      // Example: smaller codes 1 and 2 give -1+2 = 1, so the second edge comes first.
      return -Math.min(r1,r3)+Math.min(r2,r4);
	}
	int offset1 = offsets[type];
	int offset2 = offsets[type2];
	
	if (offset1==offset2) {
		return r1-r2;
	}
	return offset1 - offset2;
  }
}
