package app.transfer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.diagram.Connector;
import app.view.DiagramNode;

/**
 * Hands what hangs on one shape over to another when a shape is replaced: the connectors that
 * start or end on it now start or end on the other shape.
 */
public class ShapeTransfer {

    private ShapeTransfer() {
    }

    public static void transfer(DiagramNode from, DiagramNode to) {
        for (Connector connector : connectors(from.fromConnectorIterator())) {
            connector.setFrom(to);
        }
        for (Connector connector : connectors(from.toConnectorIterator())) {
            connector.setTo(to);
        }
    }

    /** The connectors first, as moving one changes the shape's lists. */
    private static List<Connector> connectors(Iterator it) {
        List<Connector> list = new ArrayList<Connector>();
        while (it != null && it.hasNext()) {
            list.add((Connector) it.next());
        }
        return list;
    }
}
