/*
 * Prints one line per graph node to standard output in the form "name: type = (x, y, width,
 * height)". The container comes from the NODE_TYPE_KEY mapping and the position and size come from
 * the adapter's node geometry.
 */
package diagram.layout;

import app.graph.ElementCursor;
import app.graph.ValueGetter;
import app.graph.Node2;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.diagram.model3.Container2;

/**
 * Simple utility class to dump the values of a <code>Shape2</code> object to
 * <code>System.out</code>.
 */
public class GraphDumper
{

    /*
     * Print out description for each node of the graph
     */
    public static void dumpNodes(GraphAdapter ga)
    {      
        ValueGetter nodeTypeMap = (ValueGetter) ga.getMapping(LayoutChooser.NODE_TYPE_KEY);
        ElementCursor curs = ga.nodeCursor();
        while (curs.hasNext())
        {
            Node2 node = curs.getElement();
            Container2 container = (Container2) nodeTypeMap.getObject(node);
            NodeLayout geometry = ga.getNodeGeometry(node);
            // Nodes with no linked container print nothing, but the cursor still advances below,
            // so the loop doesn't stall.
            if (container != null)
                System.out.println(container.getName() + ": " + container.getType() 
                                   + " = (" + geometry.getX() 
                                   + ", " + geometry.getY() 
                                   + ", " + geometry.getWidth()
                                   + ", " + geometry.getHeight()
                                   + ")");
            curs.advance();
        }
    }
}
