/*
 * Adds a 3 by 3 node at a given position to a layout graph. It tags the node with a DummyShape
 * under the node-type data provider and with that shape's label, Dummy, under the node-label data
 * provider.
 */
package diagram.layout;

import app.graph.MapAccessor;
import app.graph.Node2;
import app.graphkeys.LayoutKeys;
import app.layout4.DefaultGraphAdapter;

public class ShapeFactory extends DiagramLayoutBuilder{
	protected Node2 createShape(final DefaultGraphAdapter dp, final int x, final int y) {
		final MapAccessor nodeTypeAccessor =
			(MapAccessor) dp.getDataProvider(LayoutChooser.NODE_TYPE_KEY);
		final MapAccessor shapeContainerAccessor =
			(MapAccessor) dp.getDataProvider(LayoutKeys.NODE_LABEL_KEY);
		final Node2 n  = dp.createNode();
		dp.setSize(n,3.0,3.0);
		
		dp.setLocation(n, x, y);
		final DummyShape cont = new DummyShape();
		nodeTypeAccessor.setObject(n, cont);
		shapeContainerAccessor.setObject(n, cont.getLabel());
		
		return n;
		
	}

}
