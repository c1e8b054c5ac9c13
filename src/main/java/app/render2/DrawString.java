/*
 * Records a text-drawing call from either a plain String or an AttributedCharacterIterator and,
 * when executed, produces a TextItem node through buildTextNode. The iterator constructor copies
 * the characters into text and keeps the iterator so execute can read attributes from it later.
 * buildTextNode reads font, paint, transform and clip from the graphics at call time, so execute
 * can change the font first to apply an attributed font.
 */
package app.render2;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.text.AttributedCharacterIterator;
import java.text.CharacterIterator;
import java.util.Map;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ClipPath;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import svg.paint.SvgElement;
import svg.paint.TextItem;

/**
 * Describes draw string.
 */
public class DrawString extends DrawCommand {

    private String text;
    /**
     * Null in the plain-String form; execute uses that null to tell the two forms apart.
     */
    private AttributedCharacterIterator attributedText;
    private float x;
    private float y;

    public DrawString(RecordingGraphics overlayGraphics, String text, float xx, float yy) {
        super(overlayGraphics);
        
        this.text = text;
        x = xx;
        y = yy;
    }

    public DrawString(RecordingGraphics overlayGraphics,
            AttributedCharacterIterator iterator, float xx, float yy) {
        super(overlayGraphics);
        
        attributedText = iterator;
        int firstIdx = attributedText.getBeginIndex();
        int lastIdx = attributedText.getEndIndex();
        // An empty range, where the begin index equals the end index, gives the empty string
        // without touching the iterator.
        if (firstIdx != lastIdx) {
            int len = lastIdx - firstIdx;
            attributedText.first();
            char[] charText = new char[len];
            int idx = 0;
            // The array length is end minus begin, so begin 3 and end 8 give five characters read
            // from first() until DONE.
            for (char ch = attributedText.first(); ch != CharacterIterator.DONE; ch = attributedText.next()) {
                charText[idx++] = ch;
            }
            
            text = new String(charText);
        } else {
            text = "";
        }
        x = xx;
        y = yy;
        Map attrMap = null;
    }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#execute(svg.paint.GroupNode2)
     */
    @Override
    public ExecResult execute(GroupNode2 parent) {
        Graphics2D g2D = super.getGraphics();
        
        // Only the iterator form looks at attributes; the plain form goes straight to
        // buildTextNode with the graphics font.
        if (attributedText != null) {
            // Only the attributes at the iterator's first character are read.
            attributedText.first();
            Map attrMap = attributedText.getAttributes();
            Font font = null;
            // Only TextAttribute.FONT holding a Font is used, and other attributes are ignored;
            // the graphics font is swapped in only while the node is built and then restored, so
            // later commands see the original font.
            Object fontAttrib = attrMap.get(TextAttribute.FONT);
            if (fontAttrib != null && fontAttrib instanceof Font) {
                Font origFont = g2D.getFont();
                g2D.setFont((Font)fontAttrib);
                TextItem node = buildTextNode(text, x, y, g2D, parent);
                g2D.setFont(origFont);
                return node;
            }
        }
        return buildTextNode(text, x, y, g2D, parent);
    }
    
    /**
     * The node takes the graphics' font, paint and transform at call time together with the text
     * and its attach point at (x, y).
     */
    static TextItem buildTextNode(String text, double x, double y, 
            Graphics2D g2D, SvgElement parent) {
        
        Paint op = g2D.getPaint();
        AffineTransform transform = g2D.getTransform();
        Shape clipShape = g2D.getClip();
        
        Font font = g2D.getFont();
        Paint paint = g2D.getPaint();
        
        Point2D.Double attachPoint = new Point2D.Double(x, y);
        TextItem node = new TextItem(parent, null, true, font, paint, text, attachPoint, transform);
        
        // The user-space clip is mapped through the graphics transform and attached with setClip.
        if (clipShape != null) {
            GeneralPath clip = new GeneralPath(clipShape);
            if (transform != null) {
                clip.transform(transform);
            }
            node.setClip(new ClipPath(node, clip, null));
        }
        return node;
    }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#log()
     */
    @Override
    public void log() {
        // Only the flattened text and position are logged; attributes are not.
        String params = "text:" + text + " x:" + x + " y:" + y;
        Logger.debug(super.getIndex() + ": Draw String: " + params);
    }
}
