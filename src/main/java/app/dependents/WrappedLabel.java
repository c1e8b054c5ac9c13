/*
 * Paints text as a stack of lines, wrapped to the label width unless noWrap is set, cut at
 * maxLines with an ellipsis, and with one character range highlighted. A dirty flag guards the
 * cached lines: setting the text, font or line limit, or changing width in setBounds, marks it,
 * and layoutLines rebuilds only when it is set. Size queries lay out on a temporary graphics
 * context through relayout, which forces a fresh layout and leaves the flag set, so the next paint
 * lays out again at the painted width. getScale returns 1.0 here, so the scaling paths leave
 * values unchanged.
 */
package app.dependents;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.UIManager;

import app.layout.TextLayoutHelper;
import app.text.TextRange;
import app.util.NameComparer;

public class WrappedLabel extends BaseLabel
{   
    /**
     * Fill and outline colors for the rectangle drawn behind highlighted text; the static getters
     * expose the same instances.
     */
    static final Color HIGHLIGHT_FILL = new Color(255, 240, 0);
    static final Color HIGHLIGHT_BORDER = new Color(232, 147, 166);

    public String getText()
    {
        return text;
    }
    
    /**
     * Caps the lines kept per paragraph, because layoutLines compares it with the line index
     * inside each paragraph; the default leaves lines uncapped.
     */
    private int maxLines = Integer.MAX_VALUE;
    
    @Override
    public void setFont(Font font)
    {
        Font oldFont = getFont();
        
        super.setFont(font);
        
        // Null-safe comparison, so only a real font change forces a relayout.
        if (oldFont == null ? font != null : !oldFont.equals(font))
            dirty = true;
    }
    
    public void setMaxLines(int maxLines)
    {
        if (maxLines != this.maxLines)
        {
            this.maxLines = maxLines;
            
            dirty = true;
        }
    }

    static final int DEFAULT_SCALE = 1;
    
    private String text;
    /**
     * Starts true so the first paint or size query builds the lines.
     */
    private boolean dirty = true;
    
    /**
     * Each entry holds one laid-out line's text and its character offset into text; it stays null
     * until a layout runs, and again after a layout of empty text.
     */
    private TextLine[] lines;
    
    private boolean noWrap = false;
    
    private static final String NEWLINE = "\n";
    
    private static final String ELLIPSIS = "...";
    private static final int ELLIPSIS_LENGTH = 3;
    
    
    /**
     * If <code>noWrap</code> is true, paragraphs are laid out without
     * word-wrapping; otherwise they are wrapped to the display area width.
     * 
     * @param noWrap
     */
    public void setNoWrap(boolean noWrap)
    {
        // This does not mark the layout dirty, so the new mode takes effect at the next layout
        // caused by some other change.
        this.noWrap = noWrap;
    }

    public void setText(String text)
    {
        // When NameComparer.isEqual reports no change, neither the cached lines nor a repaint are
        // touched.
        if (!NameComparer.isEqual(text, this.text))
        {
            this.text = text;
            dirty = true;
            
            repaint();
        }
    }
    
    public boolean isTruncated() {
        return truncated;
    }
    
    @Override
    public void setBounds(int x, int y, int width, int height)
    {
        // Only a width change invalidates the lines, because height and position do not affect
        // wrapping.
        if (width != getWidth())
            dirty = true;
        
        super.setBounds(x, y, width, height);
    }
    
    public double getScale()
    {
        return 1.0;
    }

    /**
     * Height is the wrapped line count times the font line height, plus the top and bottom insets.
     * For example, three lines at height 16 with insets 2 and 2 give 52. This also replaces the
     * cached lines with a layout for this width and leaves the layout dirty for the next paint.
     */
    public Dimension computeSizeForWidth(int width)
    {
        int height = 0;
        
        if (hasText())
        {
            Font font = getFont();
            // A temporary context disposed in finally lets this run even before the label is
            // displayed.
            Graphics2D g2d = createGraphics2D();
            
            try
            {
                // relayout rebuilds the lines for this width whatever the dirty flag says.
                relayout(width, g2d);
                
                if (lines != null && lines.length > 0)
                    height += lines.length * g2d.getFontMetrics(font).getHeight();
            }
            finally
            {
                g2d.dispose();
            }
        }
        
        Insets insets = getInsets();
        
        // Insets count even with no text, so an empty label is as tall as its top plus bottom
        // insets.
        if (insets != null)
            height += insets.top + insets.bottom;
                    
        return new Dimension(width, height);
    }

    private boolean hasText()
    {
        return (text != null && text.length() > 0);
    }

    private Graphics2D createGraphics2D()
    {
        // getGraphics returns null when the component is not displayable; a 1x1 image then
        // supplies a context for font metrics.
        Graphics2D result = (Graphics2D) getGraphics();
        
        if (result == null)
            result = (Graphics2D) (new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB)).getGraphics();
        
        if (isFractionalMetrics())
            result.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        
        return result;
    }

    private TextRange highlight = null;
    
    private final Rectangle2D highlightRect = new Rectangle2D.Float();
    
    private boolean truncated = false;
    
    private int alignment = SwingConstants.CENTER;

    public void setAlignment(int alignment)
    {
        this.alignment = alignment;
    }
    
    public int getAlignment()
    {
        return alignment;
    }
    
    @Override
    protected void paintComponent(Graphics g)
    {
        if (hasText() && g instanceof Graphics2D)
        {
            Graphics2D g2d = (Graphics2D) g;

            Paint oldPaint = g2d.getPaint();
            Font oldFont = g2d.getFont();
            AffineTransform oldTs = g2d.getTransform();
            
            // Width is divided by the scale so that layout works in unscaled units, matching the
            // scale applied to the context.
            double width = (double) getWidth();
            width /= getScale();
            
            double height = (double) getHeight();

            try
            {
                applyScale(g2d);
                
                Font font = getFont();
                
                g2d.setFont(font);

                // Cached lines are reused unless dirty, so a repaint at an unchanged width does
                // not wrap again.
                layoutLines(g2d, (int) width, font);
                
                if (lines != null && lines.length > 0)
                {
                    float ccur = 0, lcur = 0;
                    
                    Insets insets = getInsets();
                    
                    if (insets != null)
                    {
                        ccur += (float) insets.top;
                        lcur += (float) insets.left;
                    }
                    
                    Color fg = getForeground();
                    
                    FontMetrics metrics = g2d.getFontMetrics();
                    
                    int descent = metrics.getDescent();
                    int lineHeight = metrics.getHeight();
                    // The baseline sits lineHeight minus descent below the line top; for example,
                    // height 16 and descent 4 put it 12 down, and each line advances by baseLine
                    // plus descent, the full 16.
                    int baseLine = lineHeight - descent;
                    
                    for (TextLine line : lines)
                    {
                        String s = line.getText();
                        
                        // Left alignment starts at the left inset; any other alignment value
                        // centres the line in the full width without regard to insets, and a line
                        // wider than the label is pinned at 0.
                        float left = (alignment == SwingConstants.LEFT)
                            ? lcur 
                            : (float) ((width / 2.0) - (metrics.stringWidth(s) / 2.0F));
                        
                        if (left < 0)
                            left = 0F;
                        
                        // Selection/highlight
                        if (highlight != null)
                        {
                            int selStart = highlight.getStart();
                            int selEnd = highlight.getEnd();

                            int lineStart = line.getOffset(); 
                            int lineEnd = lineStart + s.length();
                            
                            // Drawn only when the highlight overlaps this line, clipped to the
                            // line's span; a line covering offsets 10 to 20 with a highlight from
                            // 15 to 30 fills characters 15 to 20.
                            if (selStart < lineEnd && selEnd > lineStart)
                            {
                                if (selStart < lineStart)
                                    selStart = lineStart;
                                
                                if (selEnd > lineEnd)
                                    selEnd = lineEnd;
                                
                                // Measure the highlighted range with plain font metrics
                                int offset = selStart - lineStart;
                        
                                // The rectangle starts at the line top, shifted left by half a
                                // pixel, and is lineHeight minus 1 tall.
                                double x = (double) (left - 0.5f
                                    + metrics.stringWidth(s.substring(0, offset)));
                                
                                double y = (double) ccur;
                                
                                double w = metrics.stringWidth(s.substring(offset, selEnd - lineStart));
                                double h = (double) (lineHeight - 1);
                                highlightRect.setRect(x, y, w, h);
                                
                                g2d.setPaint(HIGHLIGHT_FILL);
                                g2d.fill(highlightRect);
                                
                                g2d.setPaint(HIGHLIGHT_BORDER);
                                g2d.draw(highlightRect);
                            }
                        }
                        
                        // Foreground is reset for each line because the highlight changed the
                        // paint.
                        g2d.setPaint(fg);
                        
                        g2d.drawString(s, left, ccur + baseLine);
                        
                        ccur += (float) (baseLine + descent);
                    }
                }
            }
            finally 
            {
                // Restores paint, font and transform so the caller's context is left as it was
                // received.
                g2d.setPaint(oldPaint);
                g2d.setFont(oldFont);
                g2d.setTransform(oldTs);
            }    
        }
    }

    public static Color getHighlightFill()
    {
        return HIGHLIGHT_FILL;
    }

    public static Color getHighlightBorder()
    {
        return HIGHLIGHT_BORDER;
    }

    private void applyScale(Graphics2D g2d)
    {
        double scale = getScale();
        
        if (scale != 1.0)
            g2d.scale(scale, scale);
    }

    /**
     * Lays out text lines if dirty flag is set. Word-wraps text according
     * to current display area's width.
     */
    private void layoutLines(Graphics2D g2d, int width, Font font)
    {
        if (dirty)
        {
            truncated = false;
            
            lines = null;
            
            if (hasText())
            {
                // String.split drops trailing empty pieces, so trailing newlines add no
                // paragraphs; "a\n\nb" gives three paragraphs with an empty middle one.
                String[] paragraphs = text.split(NEWLINE);
                
                if (paragraphs != null && paragraphs.length > 0)
                {
                    g2d.setFont(font);
                    
                    boolean cont = true;
                    
                    List<TextLine> result = new ArrayList<>(6);

                    int offset = 0;
                    float left = 0F, right = 0F;
                    
                    Insets insets = getInsets();
                    
                    if (insets != null)
                    {
                        left = (float) insets.left;
                        right = (float) insets.right;
                    }
                    
                    int len = paragraphs.length;
                    
                    for (int i = 0; cont && i < len; i++)
                    {
                        // Adding one skips the newline removed by the split, keeping each line's
                        // offset an index into the full text.
                        if (i > 0)
                            ++offset;
                        
                        // The wrap width excludes the left and right insets; with noWrap the
                        // helper gets Integer.MAX_VALUE instead.
                        float layoutWidth = (float) width - left - right;
                        
                        TextLayout[] layouts = TextLayoutHelper.layoutText(
                            paragraphs[i], g2d, (noWrap) ? (double) Integer.MAX_VALUE : layoutWidth, font);

                        if (layouts != null && layouts.length > 0)
                        {
                            int paraLen = layouts.length;
                            
                            for (int j = 0; cont && j < paraLen; j++)
                            {
                                TextLayout layout = layouts[j];
                                
                                // Reaching line maxLines in any paragraph ends the whole layout:
                                // the last kept line is replaced by its ellipsis form and later
                                // paragraphs are skipped.
                                if (j >= maxLines)
                                {
                                    if (!result.isEmpty())
                                    {
                                        // Get previous line and append "..."
                                        TextLine line = result.remove(result.size() - 1);
                                        
                                        String text = line.getText();
                                        
                                        // When the stored line is exactly a newline, the ellipsis
                                        // goes on the line before it and is appended without
                                        // measuring width.
                                        if (NEWLINE.equals(text) && !result.isEmpty())
                                        {
                                            // Append ellipsis to previous line rather than newline
                                            line = result.remove(result.size() - 1);
                                            String prevText = line.getText();
                                            String truncated = new StringBuilder(prevText).append(ELLIPSIS).toString();
                                            
                                            result.add(new TextLine(truncated, line.getOffset()));
                                        }
                                        else
                                        {   
                                            String truncated = truncateWithEllipsis(g2d, layoutWidth, text);
                                            result.add(new TextLine(truncated, line.getOffset()));
                                        }
                                    }
                                    
                                    cont = false;
                                }
                                else
                                {
                                    int chars = layout.getCharacterCount();
                                    // Each line is cut from the full text by the layout's
                                    // character count, so offsets run on without gaps through each
                                    // paragraph.
                                    String line = text.substring(offset, offset + chars);
                                    
                                    result.add(new TextLine(line, offset));        
                                    offset += chars;
                                }
                            }
                        }
                    }
                    
                    // truncated reports only that maxLines cut the text, not that a line was
                    // clipped by width.
                    if (!cont)
                        truncated = true;
                    
                    lines = new TextLine[result.size()];
                    lines = result.toArray(lines);
                }
            }
            
            // Cleared even when there is no text, so lines stays null until the next change.
            dirty = false;
        }
    }

    /**
     * Drops one trailing character at a time until the text plus "..." fits the width, always
     * keeping one character: "abcdef" tries "abcdef...", "abcde..." and so on down to "a...",
     * which is returned even if still too wide. Width comes from the context's current font.
     */
    private static String truncateWithEllipsis(Graphics2D g2d, float width, String text)
    {
        String truncated = new StringBuilder(text).append(ELLIPSIS).toString();
        
        int i = 0;
        
        while (((text.length() - (i + 1)) > 0) 
            && (g2d.getFontMetrics().stringWidth(truncated) > width))
        {
            ++i;
            truncated = new StringBuilder(text.substring(0, text.length() - i))
                .append(ELLIPSIS).toString();
        }
        
        return truncated;
    }

    public void setHighlight(TextRange selRange)
    {
        this.highlight = selRange;
    }

    public WrappedLabel()
    {
        setFont(UIManager.getFont("Label.font"));
    }
    
    public int getPreferredWidth(int maxWidth)
    {
        // Measures in unscaled units, then applies the scale.
        return scaleValue(measureTextWidth(maxWidth));
    }

    public int measureTextWidth(int maxWidth)
    {
        int width = 0;
        
        if (hasText())
        {
            Graphics2D graphics2d = createGraphics2D();
            
            try
            {
                FontMetrics metrics = graphics2d.getFontMetrics(getFont());
                
                // The widest unwrapped paragraph is tried first; only when it exceeds maxWidth is
                // the text wrapped to maxWidth and the widest wrapped line used.
                width = measureMaxWidth(metrics);

                if (width > maxWidth)
                    width = measureLayoutWidth(maxWidth, graphics2d, metrics);
            }
            finally
            {
                graphics2d.dispose();
            }
        }
        
        return width;
    }

    private int measureMaxWidth(FontMetrics metrics)
    {
        int width = 0;
        
        if (metrics != null && text != null && text.length() > 0)
        {
            int start = 0, end = text.indexOf(NEWLINE, start);
            
            if (end >= 0)
            {
                width = measureSegments(metrics, width, start, NEWLINE, end);
            }
            else
            {
                width = metrics.stringWidth(text);
            }
        }
        
        return width;
    }

    /**
     * Takes the widest piece between newlines, then the text after the last newline if there is
     * any; "ab\ncdef" measures "ab" and then "cdef", and an empty piece measures 0.
     */
    private int measureSegments(FontMetrics metrics, int width, int start,
        String NEW_LINE, int end)
    {
        do
        {
            width = max((width),metrics.stringWidth(text.substring(start, end)));
            
            start = end + 1;
            end = text.indexOf(NEW_LINE, start);
            
        }
        while (end >= 0);
        
        if (start < text.length())
            width = max(width, metrics.stringWidth(text.substring(start)));
        
        return width;
    }

    private static int max(int i1, int i2)
    {
        return (i1 >= i2) ? i1 : i2;
    }

    /**
     * If the layout yields no lines, the given width is returned unchanged.
     */
    private int measureLayoutWidth(int width, Graphics2D graphics2d, FontMetrics metrics)
    {
        relayout(width, graphics2d);
        
        if (this.lines != null && this.lines.length > 0)
        {
            width = 0;
            
            for (TextLine line : this.lines)
            {
                int lineWidth = metrics.stringWidth(line.getText());
                
                if (lineWidth > width)
                    width = lineWidth;
            }
        }
        
        return width;
    }

    /**
     * Setting dirty first forces a layout at this width; setting it again afterwards makes the
     * next paint lay out at the painted width instead of reusing these lines.
     */
    private void relayout(int width, Graphics2D graphics2d)
    {
        dirty = true;
        
        layoutLines(graphics2d, width, getFont());
        
        dirty = true;
    }

    public void invalidateLayout()
    {
        dirty = true;
    }
    
    public Dimension getPreferredSizeForWidth(int width)
    {
        Dimension result;
        
        // An empty label is measured as a single space, so it reserves one line of height rather
        // than only its insets.
        if (hasText())
            result = computeSizeForWidth(width);
        else
            result = computeSizeUnwrapped(width);
        
        return result;
    }
    
    /**
     * setText in finally restores the old text; each of the two setText calls marks the layout
     * dirty and repaints.
     */
    private Dimension computeSizeUnwrapped(int width)
    {
        String oldText = text;
        
        try 
        {
            setText(" ");
            return computeSizeForWidth(width);
        }
        finally 
        {
            setText(oldText);   
        }
    }

    public Dimension computePreferredSize()
    {
        return scaleDimension(getUnwrappedSize());
    }

    int scaleValue(int value)
    {
        if (isScaled())
            value = (int) ((double) value * getScale());
        
        return value;
    }

    private boolean isScaled()
    {
        return getScale() != 1.0;
    }

    Dimension scaleDimension(Dimension dim)
    {
        if (dim != null && isScaled())
        {
            dim.width = scaleValue(dim.width);
            dim.height = scaleValue(dim.height);
        }
        
        return dim;
    }

    public Dimension getUnwrappedSize()
    {
        // measureTextWidth with no limit never wraps, so the width is the widest paragraph and the
        // height comes from laying out at that width.
        return computeSizeForWidth(measureTextWidth(Integer.MAX_VALUE));
    }

    /**
     * Returns the number of label text lines.
     */
    public int getLineCount()
    {
        // Counts the lines from the latest layout, which may be a size query's layout rather than
        // the painted one.
        return (lines != null) ? lines.length : 0;
    }
}
