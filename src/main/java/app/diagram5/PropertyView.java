/*
 * Paints a property as name = "value" text, possibly over several lines, and reports a preferred
 * size from the same layout. bind supplies the key shown as the name, along with the choices and
 * selected entry handed to the CellRendererFactory's drawText with every drawn run. setText and
 * setExpanded decide what is shown. paint and getPreferredSize repeat the same prefix/suffix
 * decision, so both must change together for the size to match the drawing. The wrap width comes
 * from availableWidth, and wrapText, overridden by WrappingPropertyView, turns the suffix into
 * lines.
 */
package app.diagram5;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import app.text.TextSegment;

public class PropertyView extends JComponent
{
    private String key;
    private java.util.List<NodeEntry> choices;
    private NodeEntry selected;
    private String text;
    private boolean expanded;
    
    final CellRendererFactory context;

    public PropertyView(CellRendererFactory context)
    {
        super();
        this.context = context;
    }
    
    public final void setComponentName(String val) {
        super.setName(val);
    }		
    		
    public final String getComponentName() {
        return super.getName();
    }
    
    public void bind(String key, java.util.List<NodeEntry> choices, NodeEntry selected)
    {
        this.key = key;
        this.choices = choices;
        this.selected = selected;
    }

    /**
     * Overrides Component.getName to return the bound key, which paint shows as the property name.
     * The Swing component name is reached only through setComponentName and getComponentName,
     * which call super.
     */
    public String getName()
    {
        return key;
    }

    public java.util.List<NodeEntry> getChoices()
    {
        return choices;
    }

    public NodeEntry getSelected()
    {
        return selected;
    }

    public void setText(String value)
    {
        text = value;
    }

    public String getText()
    {
        return text;
    }

    public void setExpanded(boolean value)
    {
        expanded = value;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public void paint(final Graphics g)
    {
        super.paint(g);
        
        Graphics2D g2 = (Graphics2D)g;
        
        // When the component is opaque, its whole bounds are filled with the background before any
        // text is drawn.
        if (isOpaque())
        {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        
        g.setColor(getForeground());
        
        Font font = getFont();
        
        if (font == null)
        {
            font = g2.getFont();
        }
        else
        {
            g2.setFont(font);
        }

        // The factory's checked state chooses between two layouts: with a separate prefix and
        // indented lines, or with everything flowing from the left edge.
        boolean chooseable = context.isChecked();
        
        FontMetrics fm = g2.getFontMetrics(font);
        Border border = getBorder();
        Insets insets = border.getBorderInsets(this);
        int ox = 0 + insets.left;
        int oy = 0 + insets.top;
        double x = ox;
        // Baseline of the first line: top inset plus height minus descent. For example, height 16
        // and descent 4 put it 12 pixels below the top inset.
        double y = oy + fm.getHeight() - fm.getDescent();

        String name = getName();
        String text = getText();
        String prefix = "";
        String suffix = "";

        // Trace with name "w" and text "5". Collapsed and unchecked gives prefix "" and suffix w =
        // "5", so all of it wraps from the left edge. Collapsed and checked gives prefix w = " and
        // suffix 5", so later lines indent past the prefix. Expanded shows only w =, as the suffix
        // when unchecked and as the prefix when checked.
        if (!isExpanded())
        {
            prefix = name + " = \"";

            if (text == null)
            {
                text = "";
            }
            
            if (!chooseable)
            {
                text = prefix + text;
                prefix = "";
            }

            suffix = text + "\"";
        }
        else if (!chooseable)
        {
            suffix = name + " = ";
        }
        else
        {
            prefix = name + " = ";
        }

        // The prefix is drawn once, with offsets covering its whole length. An empty prefix draws
        // nothing and leaves x unchanged.
        context.drawText(g2, prefix, (float)x, (float)y, this, prefix, 0, prefix.length(), getChoices(), getSelected());
        
        x += SwingUtilities.computeStringWidth(fm, prefix);

        int textWidth = availableWidth(fm);
        
        TextSegment[] lines = wrapText(fm, suffix, textWidth);

        for (int i = 0; i < lines.length; i++)
        {
            String text2 = lines[i].text;

            String textString = text2;

            // Lines wider than the available width are ellipsized for display. drawText still gets
            // the full segment text and its start and end offsets.
            if (SwingUtilities.computeStringWidth(fm, lines[i].text) > 
                textWidth)
            {
                textString = CellRendererFactory.ellipsize(fm, textString, textWidth);
            }
            
            context.drawText(g2, textString, (float)x, (float)y, this, text2,
                lines[i].start, lines[i].end, getChoices(), getSelected());
            
            // When checked, continuation lines stay indented after the prefix
            if (!chooseable)
            {
                x = ox;
            }

            y += fm.getHeight();
        }
    }
    
    public Dimension getPreferredSize()
    {
        Font font = getFont();
        
        // Without a font no metrics exist, so the size collapses to zero.
        if (font == null)
        {
            return new Dimension(0, 0);
        }

        double width = 0;
        double height = 0;
        boolean chooseable = context.isChecked();

        FontMetrics fm = getFontMetrics(font);
        Border border = getBorder();
        Insets insets = border.getBorderInsets(this);
        width += insets.left + insets.right;
        height += insets.top + insets.bottom;
        String name = getName();
        String text = getText();
        String prefix = "";
        String suffix = "";

        if (!isExpanded())
        {
            if (text == null)
            {
                text = "";
            }
            
            prefix = name + " = \"";

            if (!chooseable)
            {
                text = prefix + text;
                prefix = "";
            }

            suffix = text + "\"";
        }
        else if (!chooseable)
        {
            suffix = name + " = ";
        }
        else
        {
            prefix = name + " = ";
        }

        TextSegment[] content = wrapText(fm, suffix, availableWidth(fm));
        
        // Height is the line height times the number of lines, plus vertical insets. For example,
        // 3 lines of 16 pixels with insets 2 and 2 give 52.
        height += (fm.getHeight() * content.length);

        width += SwingUtilities.computeStringWidth(fm, prefix);

        int maxWidth = 0;

        // Width is the horizontal insets plus the prefix width plus the widest unellipsized line.
        for (int i = 0; i < content.length; i++)
        {
            maxWidth = Math.max(SwingUtilities.computeStringWidth(fm, content[i].text), maxWidth);
        }
        
        width += maxWidth;

        return new Dimension((int)width, (int)height);
    }
    
    protected int availableWidth(FontMetrics fm)
    {
        boolean clickable = context.isChecked();
        Border border = getBorder();
        Insets insets = border.getBorderInsets(this);
        String name = getName();
        // The quoted prefix is measured even when expanded, where only name = is shown.
        String prefix = name + " = \"";
        int x = 0;

        // When checked, the prefix occupies space on every line
        if (clickable)
        {
            // Callers may pass null, so the component's own font metrics are used instead.
            if (fm == null)
            {
                fm = getFontMetrics(getFont());
            }
            
            x += SwingUtilities.computeStringWidth(fm, prefix);
        }
        
        // Viewport width in unscaled units, minus the right inset and, when checked, the prefix
        // width. For example, width 800 at scale 2 with inset 3 and prefix 40 gives 400 - 3 - 40 =
        // 357.
        return (int)(context.getContext().getViewport().getWidth() / context.getScale()) - insets.right - x;
    }

    protected TextSegment[] wrapText(FontMetrics fm, String text, double lineWidth)
    {
        // Delegates to TextUtil.splitLines without the metrics or width. Subclasses override this
        // to wrap by width.
        return TextUtil.splitLines(text);
    }
}
