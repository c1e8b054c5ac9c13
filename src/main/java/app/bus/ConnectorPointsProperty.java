/*
 * Presents a connector's bend points as one diff tree node. The point lists and the offsets that
 * shift them are each held in their own ChangeState. The constructor works out x and y offsets,
 * parses each point string and formats three texts: one from the base value, one from the base
 * original and one from the base override. The override text also uses the start and end override
 * offsets when those are numbers. refresh resets every changed state and copies the resolved text
 * into the current text. close applies every changed state with no project. isExpandable and
 * getKind let the tree tell whether anything changed.
 */
package app.bus;

import java.awt.Point;
import java.util.List;
import java.util.Vector;

import app.diff.ChangeState;
import app.diagram.DiagramElement;
import app.project.Project2;
import app.sync2.ModelProvider;
import teamwork.ui.ChangeRecord;
import teamwork.ui.DiffNodeFactory;

public class ConnectorPointsProperty implements TreeNode2 {
    /**
     * Holds the point string. It is dereferenced without a null check in the constructor,
     * isExpandable and getKind, so it must be non-null.
     */
    private final ChangeState baseValue;
    private final ChangeState overrideValue;
    /**
     * The x offset source. When it is null, the owned element's default X is used instead.
     */
    private final ChangeState startValue;
    /**
     * The y offset source, read the same way as startValue but for Y.
     */
    private final ChangeState endValue;
    private String originalText;
    private String currentText;
    private String resolvedText;
    private final ChangeState sourceValue;
    private final ChangeState targetValue;

    public ConnectorPointsProperty(ModelProvider context1, ChangeRecord changeRecord, ChangeState baseValue, ChangeState overrideValue, ChangeState startValue, ChangeState endValue, ChangeState sourceValue, ChangeState targetValue) {
        this.baseValue = baseValue;
        this.overrideValue = overrideValue;
        this.startValue = startValue;
        this.endValue = endValue;
        this.sourceValue = sourceValue;
        this.targetValue = targetValue;

        // The owned element gives the offset only when a start or end value is null; if it cannot
        // be found, that offset is 0.
        DiagramElement diagramElement2 = ValueRenderer.findOwnedElement(context1, changeRecord.getOwner(), changeRecord.getStatus());
        // The offset is the start value as an int, or 0 when it is not a Number. It falls back to
        // the element's default X only when startValue itself is null.
        int offsetX;
        if (this.startValue == null) {
            offsetX = diagramElement2 != null ? diagramElement2.getDefaultX() : 0;
        } else {
            if (this.startValue.getValue() instanceof Number) {
                offsetX = ((Number) this.startValue.getValue()).intValue();
            } else {
                offsetX = 0;
            }
        }
        int offsetY;
        if (this.endValue == null) {
            offsetY = diagramElement2 != null ? diagramElement2.getDefaultY() : 0;
        } else {
            if (this.endValue.getValue() instanceof Number) {
                offsetY = ((Number) this.endValue.getValue()).intValue();
            } else {
                offsetY = 0;
            }
        }
        // Both the value text and the original text use the same offsets, taken from getValue. For
        // example, points "1, 2; 3, 4" with offsets 10 and 20 give "11, 22; 13, 24".
        this.originalText = formatPoints(parsePoints(this.baseValue.getValue()), offsetX, offsetY);

        this.currentText = formatPoints(parsePoints(this.baseValue.getOriginal()), offsetX, offsetY);

        // The offsets are replaced only when overrides are numbers, and only after the first two
        // texts are built, so only resolvedText sees them.
        if (this.startValue != null && this.startValue.getOverride() instanceof Number) {
            offsetX = ((Number) this.startValue.getOverride()).intValue();
        }
        if (this.endValue != null && this.endValue.getOverride() instanceof Number) {
            offsetY = ((Number) this.endValue.getOverride()).intValue();
        }

        this.resolvedText = formatPoints(parsePoints(this.baseValue.getOverride()), offsetX, offsetY);
    }

    public Object getSecondaryChildren() {
        return this.originalText;
    }

    public Object getPrimaryChildren() {
        return this.currentText;
    }

    public boolean isExpandable() {
        // The node is expandable if any of the six states changed. Null optional states count as
        // unchanged.
        return this.baseValue.isChanged() || this.overrideValue != null && this.overrideValue.isChanged() || this.startValue != null && this.startValue.isChanged() || this.endValue != null && this.endValue.isChanged() || this.sourceValue != null && this.sourceValue.isChanged() || this.targetValue != null && this.targetValue.isChanged();
    }

    public Object getPayload() {
        return this.resolvedText;
    }

    /**
     * Each changed state gets a new handler from the factory and is reset. Afterwards the current
     * text shows the resolved text, without parsing again.
     */
    public void refresh() {
        if (this.baseValue != null && this.baseValue.isChanged()) {
            DiffNodeFactory.getInstance().createNode(this.baseValue).reset();
        }
        if (this.overrideValue != null && this.overrideValue.isChanged()) {
            DiffNodeFactory.getInstance().createNode(this.overrideValue).reset();
        }
        if (this.startValue != null && this.startValue.isChanged()) {
            DiffNodeFactory.getInstance().createNode(this.startValue).reset();
        }
        if (this.endValue != null && this.endValue.isChanged()) {
            DiffNodeFactory.getInstance().createNode(this.endValue).reset();
        }
        if (this.sourceValue != null && this.sourceValue.isChanged()) {
            DiffNodeFactory.getInstance().createNode(this.sourceValue).reset();
        }
        if (this.targetValue != null && this.targetValue.isChanged()) {
            DiffNodeFactory.getInstance().createNode(this.targetValue).reset();
        }
        this.currentText = this.resolvedText;
    }

    /**
     * Applies each changed state through a newly created handler with a null project. The texts
     * are not recomputed here.
     */
    public void close() {
        if (this.baseValue != null && this.baseValue.isChanged()) {
            DiffNodeFactory.getInstance().createNode(this.baseValue).apply((Project2) null);
        }
        if (this.overrideValue != null && this.overrideValue.isChanged()) {
            DiffNodeFactory.getInstance().createNode(this.overrideValue).apply((Project2) null);
        }
        if (this.startValue != null && this.startValue.isChanged()) {
            DiffNodeFactory.getInstance().createNode(this.startValue).apply((Project2) null);
        }
        if (this.endValue != null && this.endValue.isChanged()) {
            DiffNodeFactory.getInstance().createNode(this.endValue).apply((Project2) null);
        }
        if (this.sourceValue != null && this.sourceValue.isChanged()) {
            DiffNodeFactory.getInstance().createNode(this.sourceValue).apply((Project2) null);
        }
        if (this.targetValue != null && this.targetValue.isChanged()) {
            DiffNodeFactory.getInstance().createNode(this.targetValue).apply((Project2) null);
        }
    }

    public String getLabel() {
        return "connector";
    }

    public int getKind() {
        return this.baseValue.getKind();
    }

    /**
     * Each point is shifted by (x, y) and the points are joined as "x, y; x, y". A null array
     * gives an empty string.
     */
    public static String formatPoints(Point[] points, int x, int y) {
        final StringBuffer stringBuffer = new StringBuffer();

        if (points != null) {
            for (int i = 0; i < points.length; i++) {
                if (i > 0) {
                    stringBuffer.append("; ");
                }
                stringBuffer.append(x + points[i].x).append(", ").append(y + points[i].y);
            }
        }

        return stringBuffer.toString();
    }

    // Parses "x, y; x, y; ..." and skips entries that are not valid points
    public static Point[] parsePoints(Object value) {
        // A null value becomes "null" and yields no points. An entry without a comma makes
        // substring(0, -1) throw, and an entry that is not an integer fails to parse. Either way
        // the catch drops that entry, so "5, 6; bad; 7, 8" gives two points.
        String[] values = String.valueOf(value).split(";");
        List pointList = new Vector(values.length);
        for (String string : values) {
            try {
                final int idx = string.indexOf(",");
                final int x = Integer.parseInt(string.substring(0, idx).trim());
                final int y = Integer.parseInt(string.substring(idx + 1).trim());
                pointList.add(new Point(x, y));
            } catch (Throwable t) {
                ;
            }
        }
        return (Point[]) pointList.toArray(new Point[pointList.size()]);
    }
}
