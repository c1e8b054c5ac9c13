package app.ui.menu;

import java.util.Comparator;

import app.model.ActionElement;
import app.shapes.PolylineShape;

/**
 * Orders messages by their sequence numbers (MessageOrder); messages without one come last.
 */
class MessageComparator implements Comparator<PolylineShape> {
    final SequenceMessageMenu owner;
    private final MessageOrder order = new MessageOrder();

    MessageComparator(SequenceMessageMenu owner) {
        this.owner = owner;
    }

    public int compare(PolylineShape first, PolylineShape second) {
        String a = number(first);
        String b = number(second);
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return order.compare(a, b);
    }

    private static String number(PolylineShape message) {
        Object model = message.getModel();
        String number = model instanceof ActionElement ? ((ActionElement) model).getSequenceNumber() : null;
        return number == null || number.length() == 0 ? null : number;
    }
}
