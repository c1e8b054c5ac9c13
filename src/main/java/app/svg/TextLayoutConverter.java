/*
 * Converts a text element laid out from per-piece positions to and from a "text" element. encode
 * wraps the shared text data from TextConverter and a "childText" list of child elements encoded
 * by a BridgeRegistry. decode reads both back and rebuilds the text outline from the absolutePos
 * and divideTime attributes. It then applies the element's transform unless an override transform
 * is set, and shifts the path by the anchor.
 */
package app.svg;

import java.awt.Font;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.container.Container;
import svg.paint.ExecResult;
import svg.paint.SvgElement;
import svg.paint.TextBase;
import svg.paint.TextElement;
import app.xml.XmlElement;

public class TextLayoutConverter extends TextConverter {
    
    public TextLayoutConverter(Container context) {
        super(context);
    }

    @Override
    public void encode(XmlElement root, SvgElement obj) {

        final BridgeRegistry reg = new BridgeRegistry(getContext());
        final TextElement myObj = (TextElement)obj;
        XmlElement myRoot = root.newChild("text");
        super.encode(myRoot, obj);
        XmlElement techRoot = myRoot.newChild("childText");
        if( myObj.getChildren() != null) {
            for(int i=0; i<myObj.getChildren().length; i++) {
                reg.encode(techRoot, myObj.getChildren()[i]);
            }
        }
        myRoot.addChild(techRoot);
        root.addChild(myRoot);
    }

    @Override
    public SvgElement decode(XmlElement myRoot, SvgElement parent) {
        final BridgeRegistry reg = new BridgeRegistry(getContext());
        final TextElement comp = new TextElement(parent);
        //text atributes
        XmlElement techRoot = myRoot.childrenNamed("textElement").next();
        super.readTextAttributes(techRoot, comp);

        // text paths

        Vector children = new Vector();
        Iterator it = myRoot.childrenNamed("childText").next().childIterator();
        int count = myRoot.childrenNamed("childText").next().childCount();
        for(int i=0; i<count; i++) {
            ExecResult tmp = (ExecResult)reg.decode((XmlElement)it.next(), comp);
            // Children that decode to null or report no content are dropped, and the children
            // array is set only when at least one is left.
            if(tmp!=null && tmp.hasContent())
                children.add(tmp);
        }
        if(children.size() > 0) {
            ExecResult[] results = new ExecResult[children.size()];
            children.toArray(results);
            comp.setChildren(results);
        }

        //  outlines
        String absolutePos = (String)comp.getAttributes().get("absolutePos");
        String divideTimeTxt = (String)comp.getAttributes().get("divideTime");
        int divideTime = 0;
        if(divideTimeTxt != null && !"".equals(divideTimeTxt.trim()))
            divideTime = Integer.parseInt(divideTimeTxt);
        final Pattern pat = Pattern.compile("x([^y]+)y([^x]+)");
        final Matcher positions = pat.matcher(absolutePos);
        final Font font = (Font)comp.getAttributes().get("font");
        final FontRenderContext frc = TextBase.FONT_RENDER_CONTEXT;
        comp.setPath(new GeneralPath(GeneralPath.WIND_EVEN_ODD,1));
        // divideTime pieces are laid out: piece i is character i and the last piece takes the
        // rest, so "Hello" with divideTime 3 gives "H", "e" and "llo". Each piece takes the next
        // x/y pair, e.g. "x10.0y20.0x18.0y20.0" yields (10,20) and then (18,20), and its outline
        // is appended to an even-odd path. A divideTime of 0 leaves the path empty.
        for(int i=0;i<divideTime; i++) {
            positions.find();
            final double x = Double.parseDouble(positions.group(1));
            final double y = Double.parseDouble(positions.group(2));
            String tx = null;
            if(i<divideTime-1)
                tx = comp.getText().substring(i, i+1);
            else
                tx = comp.getText().substring(i);
            TextLayout tl = new TextLayout(tx, font, frc);
            Shape outline = tl.getOutline(AffineTransform.getTranslateInstance(x,y));
            comp.getPath().append(outline,false);      
        }
        
        if(comp.getOverrideTransform()==null)
            comp.getPath().transform(comp.getTransform());
        
        // anchor multiplies a half-width shift to the left: 0 leaves the path in place, 1 moves it
        // by half the element's bounds width and 2 by the full width; a width of 40 with anchor 1
        // gives dx 20.
        final int anchor = ((Integer)comp.getAttributes().get("anchor")).intValue();
        final double dx = (comp.getBounds().getWidth() / 2f) * anchor;

        comp.getPath().transform(AffineTransform.getTranslateInstance(-dx, 0));
        return comp;
    }

}
