/*
 * Wraps the inherited BPMN layout run in two passes. Before the layout, task nodes get their
 * has-children flag set to false and label nodes are removed. After it, each pool lane node is
 * resized to reach the bounds of its children.
 */
package bpmn.layout;

import java.awt.Point;
import java.awt.Rectangle;

import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.graph.ElementCursor;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;
import app.layout4.Layouter;
import app.grouping.NodeKeys;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutChooser;

public class BpmnLayout extends LayoutBase {
	
	public BpmnLayout(Diagram2 d, Point location, String title) {
		super(d, location, title);
	}
	
	@Override
	protected void applyVisitor(Layouter layouter, GraphAdapter ga) {
		// prepareElements must change the graph before the layouter sees it, and resizePoolLanes
		// runs only after the layout.
		prepareElements(ga);
		super.applyVisitor(layouter, ga);
		resizePoolLanes(ga);
	}
	
	private void prepareElements(GraphAdapter ga) {
		ValueGetter nvg = ga.getValueGetter(LayoutChooser.NODE_TYPE_KEY);
		MapAccessor ma = (MapAccessor)ga.getValueGetter(NodeKeys.HAS_CHILDREN_KEY);
		ElementCursor cs = ga.getNodes();
		while (cs.hasCurrent()) {
			Node2 n = cs.getElement();
			Container2 gc = (Container2)nvg.getObject(n);
			if (!gc.getType().equals("BPIntermediateEvent") &&
				gc.getType().equals("BPTask")) {
				// Only BPTask nodes reach this branch; their HAS_CHILDREN value is set to false.
				ma.setBoolean(n, false);
			}
			else if (gc.getType().equals("Label")) {
				ga.removeNode(n);
			}
			cs.advance();
		}
	}
	private void resizePoolLanes(GraphAdapter ga) {
		ValueGetter nvg = ga.getValueGetter(LayoutChooser.NODE_TYPE_KEY);
		ElementCursor cs = ga.getNodes();
		while (cs.hasCurrent()) {
			Node2 n = cs.getElement();
			Container2 gc = (Container2)nvg.getObject(n);
			if (gc.getType().equals("BPPoolLane")) {
				Container2[] children = gc.getChildren();
				// A lane without children keeps its size.
				int length = children == null ? 0 : children.length;
				if (length > 0) {
					Rectangle r = null;
					for (int i = 0; i < length; i++) {
						Container2 c = children[i];
						if (r == null)
							r = c.getBounds();
						else
							r.add(c.getBounds());
					}
					// Example: a lane at (10, 20) whose children span (30, 50) to (130, 90) is
					// sized 100 + 20 = 120 by 40 + 30 = 70.
					Rectangle br = gc.getBounds();
					// The node reaches from the lane's own corner to the far corner of the union r
					// of the children's bounds.
					ga.setNodeSize(n, r.getWidth() + (r.getX() - br.getX()),
					               r.getHeight() + (r.getY() - br.getY()));
				}
			}
			cs.advance();
		}
	}
}
