package app.diagram;

import java.awt.Point;

import app.model.ActionElement;
import app.model.ModelElement3;
import app.shapes.PolylineShape;
import app.undo4.UndoManager2;
import app.view.DiagramNode;
import app2.changes.DiagramElementChange;

/**
 * A message of an interaction (sequence) diagram of the in-memory diagram model (connector type
 * "Message"), its model element an ActionElement. Its options of how it is drawn (the operation
 * signature, parameter names and types, arguments and name: 0 follows the diagram, 1 shows, 2
 * hides) are also read and written under the names of the diagram options they follow, as the
 * message menu records them for undo. A message runs level between its activations, one below the
 * other in the order of their sequence numbers; its swap command ("swapWith") trades sequence
 * numbers with another message.
 */
public class MemoryMessageConnector extends MemoryConnector implements PolylineShape {

    /** The connector type of a message. */
    public static final String TYPE = "Message";

    /** How far apart the messages stand, one below the other. */
    private static final int STEP = 20;

    public MemoryMessageConnector(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public int getShowMessageOperationSignature() {
        return getShowOperationSignature();
    }

    public void setShowMessageOperationSignature(int show) {
        setShowOperationSignature(show);
    }

    public int getShowParameterNamesInMessageOperationSignature() {
        return getShowParameterNames();
    }

    public void setShowParameterNamesInMessageOperationSignature(int show) {
        setShowParameterNames(show);
    }

    public int getShowParameterTypesInMessageOperationSignature() {
        return getShowParameterTypes();
    }

    public void setShowParameterTypesInMessageOperationSignature(int show) {
        setShowParameterTypes(show);
    }

    public int getShowArgumentsInMessageOperationSignature() {
        return getShowArguments();
    }

    public void setShowArgumentsInMessageOperationSignature(int show) {
        setShowArguments(show);
    }

    /** Runs swapWith ("swapWith", with the other message) and the commands every connector runs. */
    @Override
    public void execute(String name, Object[] objects) {
        if ("swapWith".equals(name) && objects != null && objects.length > 0
                && objects[0] instanceof MemoryMessageConnector) {
            swapWith((MemoryMessageConnector) objects[0]);
        } else {
            super.execute(name, objects);
        }
    }

    /**
     * Trades places with the other message, as one undo step with the menu's: each takes the
     * other's sequence number, which gives its height.
     */
    public void swapWith(MemoryMessageConnector other) {
        ModelElement3 mine = getModelElement();
        ModelElement3 theirs = other.getModelElement();
        if (mine instanceof ActionElement && theirs instanceof ActionElement) {
            UndoManager2.getCurrent().remember(new DiagramElementChange(mine, "sequenceNumber", String.class));
            UndoManager2.getCurrent().remember(new DiagramElementChange(theirs, "sequenceNumber", String.class));
            String number = ((ActionElement) mine).getSequenceNumber();
            ((ActionElement) mine).setSequenceNumber(((ActionElement) theirs).getSequenceNumber());
            ((ActionElement) theirs).setSequenceNumber(number);
        }
    }

    /** A message without a sequence number takes the one after the last of the diagram's messages. */
    @Override
    public void setModelElement(ModelElement3 modelElement) {
        if (modelElement instanceof ActionElement && empty(((ActionElement) modelElement).getSequenceNumber())) {
            int last = 0;
            for (DiagramElement element : getDiagram().getDiagramElements()) {
                String number = number(element);
                if (element != this && number != null) {
                    try {
                        last = Math.max(last, Integer.parseInt(number.split("\\.")[0].trim()));
                    } catch (NumberFormatException e) {
                        // a number that is no number does not count
                    }
                }
            }
            ((ActionElement) modelElement).setSequenceNumber(String.valueOf(last + 1));
        }
        super.setModelElement(modelElement);
    }

    /**
     * A message runs level from its sender's side to its receiver's, lower the later it comes
     * among the diagram's messages (by sequence number), below the top of the lower activation.
     */
    @Override
    public Point[] getPoints() {
        DiagramNode from = getFrom();
        DiagramNode to = getTo();
        String number = number(this);
        if (from == null || to == null || number == null) {
            return super.getPoints();
        }
        int earlier = 0;
        for (DiagramElement element : getDiagram().getDiagramElements()) {
            String other = number(element);
            if (element != this && other != null && ActionElement.compareSequenceNumbers(other, number) < 0) {
                earlier++;
            }
        }
        int y = Math.max(from.getY().intValue(), to.getY().intValue()) + STEP * (earlier + 1);
        boolean right = to.getX().intValue() >= from.getX().intValue();
        int fromX = from.getX().intValue() + (right ? from.getWidth().intValue() : 0);
        int toX = to.getX().intValue() + (right ? 0 : to.getWidth().intValue());
        return new Point[] { new Point(fromX, y), new Point(toX, y) };
    }

    /** Its sequence number, then its name unless it hides it (or follows a diagram that hides names). */
    @Override
    String label() {
        String number = number(this);
        int show = getShowMessageName();
        boolean name = show == 1 || (show == 0
                && (!(getDiagram() instanceof ComponentDescriptor) || ((ComponentDescriptor) getDiagram()).isShowMessageName()));
        String text = name ? getName() : null;
        return number == null ? text : text == null ? number : number + ": " + text;
    }

    /** The text it shows: its sequence number and name. */
    @Override
    public String getDisplayName() {
        return label();
    }

    /** Draws the line and its label, then the arrowhead at the receiver's end. */
    @Override
    void paint(java.awt.Graphics2D g, boolean selected) {
        super.paint(g, selected);
        Point[] points = getPoints();
        if (points.length >= 2) {
            Point end = points[points.length - 1];
            int dx = Integer.signum(end.x - points[points.length - 2].x);
            g.drawLine(end.x, end.y, end.x - dx * 8, end.y - 4);
            g.drawLine(end.x, end.y, end.x - dx * 8, end.y + 4);
        }
    }

    private static String number(DiagramElement element) {
        if (!(element instanceof MemoryMessageConnector) || !(element.getModelElement() instanceof ActionElement)) {
            return null;
        }
        String number = ((ActionElement) element.getModelElement()).getSequenceNumber();
        return empty(number) ? null : number;
    }

    private static boolean empty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
