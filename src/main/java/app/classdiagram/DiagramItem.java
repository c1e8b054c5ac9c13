/*
 * Base for one row of a diagram compartment. It holds the row's model element, its geometry in
 * item units (x, y, height, lineSpacing), its selection and marker state, and paints itself. Text
 * is laid out into line blocks or measured TextLayouts, and each step grows height. Lines are
 * drawn one by one through TextDrawTask, so link matches can be painted and hover areas
 * registered. paintItem calls the subclass's drawItem and then a one-shot border taken from
 * bounds; helper methods paint the highlight, separator, focus rectangle and position marker
 * around the row. The Node2 entry methods all delegate to a DiagramItemModel, which calls relayout
 * when entries change.
 */
package app.classdiagram;

import java.awt.BasicStroke;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import app.items.EntryQuery;
import app.items.ItemModel;
import app.items.ListItem2;
import app.items.Node2;
import app.labels.ExtraTextProvider;
import app.model.ModelElement3;
import app.split.TextUtils;
import app.colors.ElementStyleResolver;

abstract class DiagramItem implements Node2 {

    /**
     * Cached label text; null until set, and clearLabel resets it to null.
     */
    private String label = null;

    /**
     * Returns the label text of this DiagramItem.
     *
     * @return String
     */
    protected String getLabel() {
        return label;
    }

    /**
     * Sets the label text of this DiagramItem.
     *
     * @param newLabel
     */
    protected void setLabel(String newLabel) {
        label = newLabel;
    }

    /**
     * Layout width minus an inset scaled by zoom: width 200, inset 10 and zoom 1.5 give 185.
     */
    protected static double availableWidth(RenderState state, double inset) {
        return state.layout.getSize().getWidth() - inset * state.zoom;
    }

    /**
     * Drawing starts at yy + inc and steps down by the item's lineSpacing field, not by a
     * parameter. Each line is drawn with its character offset from getOffsets, so offsets needs at
     * least as many entries as wrap returns.
     */
    protected final void drawTextLines(Graphics2D graphics, RenderState state, FontMetrics metrics, int inc, double xx,
            double yy, TextLines lines, double width) {
        double y = yy + inc;
        String linesString[] = lines.wrap(metrics, state, width);
        int offsets[] = lines.getOffsets();
        int n = linesString.length;
        for (int j = 0; j < n; j++) {
            String line = linesString[j];
            // Clearing state.model makes TextDrawTask create a fresh TextPainter for each line
            // that has link matches.
            state.model = null;
            // The item's selected flag decides whether the link painter receives the line color.
            drawTextItem(graphics, line, (float) xx, (float) y, line, offsets[j], state, selected);
            y += lineSpacing;
        }
    }

    /**
     * Returns null when there is nothing to lay out: no newline on a Mac-like platform and no
     * extra text for the row. Otherwise the block is built, extended with any extra text, and its
     * offsets are computed.
     */
    protected final TextLines layoutText(RenderState state, int lineHeight, String text) {
        TextLines lines = null;
        if (CompartmentPane.isMacLike() && text.indexOf('\n') >= 0) {
            lines = createTextBlock(lineHeight, text, lines, null);
        }
        TextLines result = layoutWrappedText(state, lineHeight, text, lines);
        if (result != null) {
            result.computeOffsets();
        }
        return result;
    }

    /**
     * Adds the row's extra text. It is appended to an existing block; when there is none, a new
     * block starts with baseText and is followed by the extra text.
     */
    private TextLines layoutWrappedText(RenderState state, int lineHeight, String baseText, TextLines lines) {
        String extra = ExtraTextProvider.getExtraText(state.rowIndex, element);
        if (extra != null && extra.length() > 0) {
            String s = lines == null ? baseText : null;
            lines = createTextBlock(lineHeight, extra, lines, s);
        }
        return lines;
    }

    /**
     * The item's height is reset from the block's total line count on every call; for example,
     * lineHeight 14 and 3 lines give 42.
     */
    private TextLines createTextBlock(int lineHeight, String text, TextLines lines, String baseText) {
        if (lines == null) {
            lines = new TextLines(text, baseText);
        } else {
            lines.appendText(text);
        }
        this.height = lineHeight * lines.lineCount();
        return lines;
    }

    /**
     * Breaks each string into text layouts that fit the given width and adds
     * them to the given list; blank strings add a shared placeholder object.
     * Every line after the first grows the item's height.
     *
     * @param graphics Graphics2D
     * @param lineSpacing int
     * @param width double
     * @param list String[]
     * @param xx int indent of the first line
     * @param lines ArrayList
     * @return ArrayList the height of each added line
     */
    protected final ArrayList measureLines(Graphics2D graphics, int lineSpacing, double width, String list[], int xx,
            ArrayList lines) {
        // Every string is measured with the font currently set on the graphics.
        Map attributes = new HashMap<>();
        attributes.put(TextAttribute.FONT, graphics.getFont());
        // isFirst spans the whole list, so only the very first line overall is free. For example,
        // two strings that each wrap to two lines at lineSpacing 12 add 36 to height.
        boolean isFirst = true;
        ArrayList heights = new ArrayList();
        // One marker object is created per call, and every blank string in that call adds the same
        // instance.
        Object blankMarker = new Object();
        for (String text : list) {
            if (text != null && !text.equals("")) {
                AttributedString attributed = new AttributedString(text, attributes);
                LineBreakMeasurer measurer = new LineBreakMeasurer(attributed.getIterator(),
                        graphics.getFontRenderContext());
                float firstWidth = 0.0F;
                // The first layout leaves room for the indent: width 100 and xx 30 give 70, and an
                // indent wider than width gives 0. Later layouts of the same string use the full
                // width.
                if (width < xx) {
                    firstWidth = 0;
                } else {
                    firstWidth = (float) width - xx;
                }
                TextLayout layout = measurer.nextLayout(firstWidth);
                // offset tracks the characters already consumed, so each TextLine keeps exactly
                // the substring its layout covers.
                for (int offset = 0; layout != null; layout = measurer.nextLayout((float) width)) {
                    int count = layout.getCharacterCount();
                    lines.add(new TextLine(layout, text.substring(offset, offset + count)));

                    offset += count;
                    double lineHeight = lineSpacing;
                    heights.add(new Double(lineHeight));
                    if (!isFirst) {
                        this.height += lineHeight;
                    }
                    isFirst = false;
                }
            } else {
                lines.add(blankMarker);
                double y = lineSpacing;
                if (!isFirst) {
                    this.height += y;
                }
                heights.add(new Double(y));
                isFirst = false;
            }
        }
        return heights;
    }

    /**
     * Every Node2 entry-list method below delegates to this model.
     */
    private ItemModel<ElementFigure> children = new DiagramItemModel(this);
    /**
     * Set for a single paint only; paintItem clears it after drawing the border.
     */
    private Rectangle2D bounds;

    /**
     * Values of position: no marker, a marker above the row, or a marker below it. drawMarker
     * tests the bottom case by its literal value 2.
     */
    static final int POS_NONE = 0;
    static final int POS_TOP = 1;
    static final int POS_BOTTOM = 2;

    public final List<Node2> getNodes() {
        return this.children.getNodes();
    }

    public final List<ListItem2> queryEntries(EntryQuery query) {
        return this.children.queryEntries(query);
    }

    public final void setEntries(List<ListItem2> list) {
        this.children.setEntries(list);
    }

    public final void reset() {
        this.children.reset();
    }

    public final boolean removeEntry(ListItem2 item) {
        return this.children.removeEntry(item);
    }

    public final void refresh() {
        this.children.refresh();
    }

    public final List<ElementFigure> getItems() {
        return this.children.getItems();
    }

    public final ElementFigure getCurrentItem() {
        return this.children.getHead();
    }

    /**
     * Wraps the drawing in a TextDrawTask and passes it to ItemModel.drawText, together with this
     * item's entries, its current entry and the line's character offset.
     */
    protected final void drawTextItem(Graphics2D graphics, String text, float left, float baseline, String textString,
            int offset, RenderState state, boolean withLineColor) {
        TextDrawTask painter = new TextDrawTask(this, state, textString, graphics, text, left, baseline,
                withLineColor);
        ItemModel.drawText(graphics, text, left, baseline, 1.0, getItems(), getCurrentItem(), offset, painter);
    }

    protected void setBounds(Rectangle2D newBounds) {
        bounds = newBounds;
    }

    protected Rectangle2D getBounds() {
        return bounds;
    }

    /**
     * Bounds are one-shot: when set, drawBorder runs and the bounds are cleared, so the next paint
     * draws no border unless they are set again.
     */
    protected void paintItem(Graphics2D graphics, RenderState state, int index, DiagramItem items[]) {
        drawItem(graphics, state, index, items);
        Rectangle2D area = getBounds();
        if (area != null) {
            drawBorder(graphics, state, area);
            setBounds((Rectangle2D) null);
        }
    }

    /**
     * Draws a 2-pixel frame only when bounds are set, the item is selected and the style gives at
     * least one of the two colors; the missing color falls back to the fill color. The top, bottom
     * and right bars use the foreground. The left strip uses the background and is inset by 2 at
     * each end so it sits between the top and bottom bars.
     */
    protected void drawHighlight(Graphics2D graphics, RenderState state) {
        Rectangle2D area = getBounds();
        if (area == null) {
            return;
        } else {
            ElementStyleResolver bkgColors = new ElementStyleResolver(state.layout.getDiagramNode(), element);
            Paint background = bkgColors.getBackgroundColor();
            Paint foreground = bkgColors.getForegroundColor();
            if (!isSelected() || background == null && foreground == null) {
                return;
            }
            if (background == null) {
                background = state.fillColor;
            } else if (foreground == null) {
                foreground = state.fillColor;
            }
            graphics.setPaint(foreground);
            Rectangle rect = area.getBounds();
            graphics.fillRect(rect.x, rect.y, rect.width, 2);
            graphics.fillRect(rect.x, rect.y + rect.height - 2, rect.width, 2);
            graphics.setPaint(background);
            graphics.fillRect(rect.x, rect.y + 2, 2, rect.height - 2 - 2);
            graphics.setPaint(foreground);
            graphics.fillRect(rect.x + rect.width - 2, rect.y, 2, rect.height);
            return;
        }
    }

    /**
     * Selected items get no border here; unselected items get a 2-pixel frame in the fill color on
     * all four sides.
     */
    protected void drawBorder(Graphics2D graphics, RenderState state, Rectangle2D area) {
        if (isSelected()) {
            return;
        } else {
            graphics.setPaint(state.fillColor);
            Rectangle rect = area.getBounds();
            graphics.fillRect(rect.x, rect.y, rect.width, 2);
            graphics.fillRect(rect.x, rect.y + rect.height - 2, rect.width, 2);
            graphics.fillRect(rect.x, rect.y, 2, rect.height);
            graphics.fillRect(rect.x + rect.width - 2, rect.y, 2, rect.height);
            return;
        }
    }

    /**
     * Skipped for the first row, when there is no background paint, and when the previous row's
     * element has focus. The line runs along this row's top from x+1 to x + layout width / zoom -
     * 1, and the previous paint is restored afterwards.
     */
    protected void drawSeparator(Graphics2D graphics, RenderState state, int index, DiagramItem items[]) {
        if (index <= 0) {
            return;
        } else if (state.background == null) {
            return;
        } else if (state.layout.isFocusedElement(items[index - 1].element)) {
            return;
        } else {
            Paint oldPaint = graphics.getPaint();
            graphics.setPaint(state.background);
            byte inset = 1;
            graphics.draw(new Line2D.Float((float) (x + inset), (float) y,
                    (float) (x + state.layout.getSize().getWidth() / state.zoom - inset), (float) y));

            graphics.setPaint(oldPaint);
            return;
        }
    }

    /**
     * Returns whether the focus rectangle was drawn; the finally block restores the stroke even if
     * drawing throws. The rectangle's width is the layout width divided by zoom and its height is
     * the item's height.
     */
    protected boolean drawFocusRect(Graphics2D graphics, RenderState state) {
        boolean drawn = false;
        if (state.isEnabled && state.layout.isFocusedElement(element)) {
            drawn = true;
            Stroke oldStroke = graphics.getStroke();
            try {
                graphics.setStroke(new BasicStroke(2.0F));
                graphics.draw(new Rectangle2D.Double(x, y, state.layout.getSize().getWidth() / state.zoom, height));

            } finally {
                graphics.setStroke(oldStroke);
            }
        }
        return drawn;
    }

    void drawMarkerAt(Paint paint, Graphics2D graphics, double width, double zoom, double top, double itemHeight) {
        drawMarker(paint, graphics, width, zoom, top, itemHeight, position);
    }

    /**
     * A bottom marker (2) moves to the row's lower edge. Two short vertical ticks at x 1 and x 2
     * form the head. Two horizontal lines at top-1 and top then run from x 3 to (width-1)/zoom;
     * for example, width 201 and zoom 2 give 100.
     */
    static void drawMarker(Paint paint, Graphics2D graphics, double width, double zoom, double top, double itemHeight,
            int markerPosition) {
        graphics.setPaint(paint);
        if (markerPosition == 2) {
            top += itemHeight;
        }
        Line2D.Double line = new Line2D.Double(1.0D, top - 3D, 1.0D, top + 3D);
        graphics.draw(line);
        line.setLine(2D, top - 2D, 2D, top + 2D);
        graphics.draw(line);
        double right = (width - 1.0D) / zoom;
        line.setLine(3D, top - 1D, right, top - 1D);
        graphics.draw(line);
        line.setLine(3D, top, right, top);
        graphics.draw(line);
    }

    protected int position = 0;
    protected boolean selected = false;
    boolean highlighted = false;

    boolean isSelected() {
        return selected;
    }

    void setSelected(boolean value) {
        selected = value;
    }

    protected ModelElement3 element = null;

    public ModelElement3 getElement() {
        return element;
    }

    /**
     * Stays -1 until a position is assigned.
     */
    int index = -1;
    final int kind;
    final String name;
    protected final ModelElement3 owner;

    DiagramItem(ModelElement3 element, int kind, String name, ModelElement3 owner) {
        this.element = element;
        this.kind = kind;
        this.name = name;
        this.owner = owner;
    }

    final double getHeight() {
        return height;
    }

    abstract void relayout();

    abstract String getTitle();

    abstract void drawItem(Graphics2D graphics, RenderState state, int index, DiagramItem items[]);

    /**
     * x, y and height are in item units and are scaled, while width is used as given; all edges
     * are inclusive. Example: x 10, y 20, height 15 and scale 2 cover x from 20 to 20 + width and
     * y from 40 to 70.
     */
    boolean containsPoint(double px, double py, double width, double scale) {
        boolean result = false;
        double left = x * scale;
        if (px >= left) {
            double top = y * scale;
            if (py >= top && px <= left + width && py <= top + scale * height) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Example: y 20, height 15 and scale 2 give 40 + 15 = 55.
     */
    double getCenterY(double scale) {
        double result = y * scale;
        return result + (scale * height) / 2D;
    }

    /**
     * Geometry in item units, scaled by zoom when painted or hit-tested; height grows as text is
     * measured or laid out.
     */
    double x = 0.0;
    double y = 0.0;
    double height = 0.0;
    double lineSpacing = 0.0;
    /** The height of the item's lines as a multiple of its editor's line height. */
    double lineScale = 1.0;

    /**
     * Prefixes the stereotype label, if there is one, followed by a space, as in "<<entity>>
     * Order". The result is then truncated to fit width at the given zoom.
     */
    protected String formatWrappedLabel(String text, boolean withStereotypes, FontMetrics metrics, double width,
            double zoom) {
        String str = text;
        if (withStereotypes) {
            String stereotypes = StereotypeFormatter.buildStereotypeLabel(element);
            if (stereotypes != null) {
                str = new StringBuffer(stereotypes).append(' ').append(str).toString();
            }
        }
        return TextUtils.truncate(str, metrics, width, zoom);
    }

    /**
     * Applies the same prefix as formatWrappedLabel but does not truncate; with no stereotypes the
     * text is returned unchanged.
     */
    protected final String formatLabel(String text, boolean withStereotypes) {
        String str = text;
        if (withStereotypes) {
            String stereotypes = StereotypeFormatter.buildStereotypeLabel(element);
            if (stereotypes != null) {
                str = new StringBuffer(stereotypes).append(' ').append(str).toString();
            }
        }
        return str;
    }

    public void setPosition(int position){
        this.position = position;
    }

    /**
     * Adds a rectangle 1 wide and 4 high near the marker line: starting at y-3 for a top marker
     * and at y+height for a bottom marker. No position adds nothing.
     */
    void extendBounds(Rectangle2D bounds){
        if(position == DiagramItem.POS_TOP){
            bounds.add(new Rectangle2D.Double(x, y - 3, 1, 4));
        }else if(position == DiagramItem.POS_BOTTOM){
            bounds.add(new Rectangle2D.Double(x, y + height, 1, 4));
        }
    }

    void clearLabel(){
        label = null;
    }
}
