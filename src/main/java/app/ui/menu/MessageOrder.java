package app.ui.menu;

import java.util.Iterator;

import app.diagram.Connector;
import app.model.ActionElement;
import app.shapes.PolylineShape;
import app.view.DiagramNode;

/**
 * The order of the messages of a sequence diagram, by their sequence numbers
 * (ActionElement.compareSequenceNumbers).
 */
class MessageOrder {

    /** Whether the message numbered first comes before the one numbered second; false when either is unset. */
    boolean precedes(String first, String second) {
        if (first == null || second == null || first.length() == 0 || second.length() == 0) {
            return false;
        }
        return compare(first, second) < 0;
    }

    int compare(String first, String second) {
        return ActionElement.compareSequenceNumbers(first, second);
    }

    /** The message between the same two activations (either way) that comes last before operation; null if none. */
    PolylineShape findMessageAbove(DiagramNode from, DiagramNode to, PolylineShape line, String operation) {
        return find(from, to, line, operation, true);
    }

    /** The message between the same two activations (either way) that comes first after operation; null if none. */
    PolylineShape findMessageBelow(DiagramNode from, DiagramNode to, PolylineShape line, String operation) {
        return find(from, to, line, operation, false);
    }

    private PolylineShape find(DiagramNode from, DiagramNode to, PolylineShape line, String operation, boolean above) {
        PolylineShape found = null;
        String foundNumber = null;
        for (Iterator it = from.connectorIterator(); it != null && it.hasNext();) {
            Object next = it.next();
            if (!(next instanceof PolylineShape) || next == line) {
                continue;
            }
            PolylineShape message = (PolylineShape) next;
            Connector c = message;
            boolean samePair = (c.getFrom() == from && c.getTo() == to) || (c.getFrom() == to && c.getTo() == from);
            if (!samePair || !(message.getModel() instanceof ActionElement)) {
                continue;
            }
            String number = ((ActionElement) message.getModel()).getSequenceNumber();
            boolean candidate = above ? precedes(number, operation) : precedes(operation, number);
            if (candidate && (foundNumber == null
                    || (above ? precedes(foundNumber, number) : precedes(number, foundNumber)))) {
                found = message;
                foundNumber = number;
            }
        }
        return found;
    }
}
