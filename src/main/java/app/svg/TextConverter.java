/*
 * Reads and writes the part that all text elements share: style, text, font settings, layout
 * strings and transform. encode produces a "textElement" whose "shape" child holds the style from
 * StyleConverter, with the text in textContent, a "textDetail" child, and the transform as six
 * "M"-prefixed numbers; readTextAttributes reads the same layout back. The font and the other
 * settings travel in a Hashtable under the keys font, decoration, anchor, absolutePos and
 * divideTime. The path is cleared on read, so subclasses can build the outline.
 */
package app.svg;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.container.Container;
import svg.paint.SvgElement;
import svg.paint.TextBase;
import app.xml.XmlElement;

public abstract class TextConverter extends StyleConverter {

    public TextConverter(Container context) {
        super(context);
    }
    
    public final void decodeInto(XmlElement myRoot, TextBase parent) {
        readTextAttributes(myRoot, parent);
    }

    public final void readTextAttributes(XmlElement myRoot, TextBase parent) {
        XmlElement shape = myRoot.childrenNamed("shape").next();
        super.readStyle(shape, parent);
        parent.parseLength(myRoot.getAttr("textContent"));


        // The font is built only from family, size and an optional posture. decoration and anchor
        // are stored only when the XML has them, so absent ones read back as null.
        final Hashtable att;
        att = new Hashtable();
        XmlElement textRoot = myRoot.childrenNamed("textDetail").next();
        HashMap attMap = new HashMap();
        attMap.put(TextAttribute.FAMILY, textRoot.getAttr("font-family"));
        attMap.put(TextAttribute.SIZE, new Float(textRoot.getFloat("font-size")));
        if(textRoot.hasAttr("font-posture")) {
           attMap.put(TextAttribute.POSTURE, new Float(textRoot.getFloat("font-posture")));
        }
        att.put("font", new Font(attMap));
        if(textRoot.hasAttr("decoration"))
            att.put("decoration", new Integer(textRoot.getInt("decoration")));
        if(textRoot.hasAttr("anchor"))
            att.put("anchor", new Integer(textRoot.getInt("anchor")));
        att.put("absolutePos", textRoot.getAttr("absolutePos"));
        att.put("divideTime", textRoot.getAttr("divideTime"));
        parent.setAttributes(att);
        // Six values in AffineTransform.getMatrix order, e.g. "M1.0M0.0M0.0M1.0M0.0M12.0" is a
        // shift down by 12.
        Pattern pat = Pattern.compile("M([^M]+)");
        Matcher mat = pat.matcher(myRoot.getAttr("transform"));
        double[] tmpMatrix = new double[6];
        for(int ti=0; ti<tmpMatrix.length; ti++) {
            mat.find();
            tmpMatrix[ti] = Double.parseDouble(mat.group(1));
        }
        parent.setTransform(new AffineTransform(tmpMatrix));
        // The path is cleared here, and TextLayoutConverter replaces it after this call.
        parent.setPath((GeneralPath)null);

    }

    @Override
    public void encode(XmlElement root, SvgElement obj) {

        final TextBase myObj = (TextBase)obj;
        XmlElement myRoot = root.newChild("textElement");
        super.encode(myRoot, obj);
        myRoot.setAttr("textContent", myObj.getText());
        final XmlElement detail = myRoot.newChild("textDetail");
        Hashtable att = myObj.getAttributes();
        Font font = (Font)att.get("font");
        detail.setAttr("font-family",
            (String)font.getAttributes().get(TextAttribute.FAMILY));
        detail.setAttr("font-size",
            ((Float)font.getAttributes().get(TextAttribute.SIZE)).floatValue());
        // The font's map holds every key; a posture left at its default reads as null.
        Float posture = (Float)font.getAttributes().get(TextAttribute.POSTURE);
        if(posture != null) {
            detail.setAttr("font-posture", posture.floatValue());
        }
        // decoration and anchor are written only when set, matching the optional reads in
        // readTextAttributes.
        if(att.get("decoration") != null)
            detail.setInt("decoration", ((Integer)att.get("decoration")).intValue());
        if(att.get("anchor") != null)
            detail.setInt("anchor", ((Integer)att.get("anchor")).intValue());


        detail.setAttr("absolutePos", (String)att.get("absolutePos"));
        detail.setAttr("divideTime", (String)att.get("divideTime"));
        double[] matrix = new double[6];
        myObj.getTransform().getMatrix(matrix);
        myRoot.setAttr("transform", "M" + matrix[0] + "M" + matrix[1] + 
                       "M" + matrix[2] + "M" + matrix[3] + "M" + matrix[4] + "M" + matrix[5]);
        myRoot.addChild(detail);
        root.addChild(myRoot);
    }

}
