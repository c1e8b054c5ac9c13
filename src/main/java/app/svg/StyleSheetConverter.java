/*
 * Converts a CSS style sheet to and from a "style" element with one "class" child per named style,
 * holding its key in id and its style text in data. decode rebuilds the same key-to-text table and
 * hands it to a new CssStyleSheet whose parent is the given element.
 */
package app.svg;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import app.container.Container;
import svg.paint.CssStyleSheet;
import svg.paint.SvgElement;
import app.xml.XmlElement;

public class StyleSheetConverter extends AbstractBridge {

    public StyleSheetConverter(Container context) {
        super(context);
    }
    @Override
    public void encode(XmlElement root, SvgElement obj) {

        final CssStyleSheet myObj = (CssStyleSheet)obj;
        XmlElement myRoot = root.newChild("style");
        // Classes come out in the map's key order; decode does not depend on that order.
        for (String key : (Set<String>) myObj.getStyles().keySet()) {
            String style = (String) myObj.getStyles().get(key);
            XmlElement classRoot = myRoot.newChild("class");
            classRoot.setAttr("id", key);
            classRoot.setAttr("data", style);
            myRoot.addChild(classRoot);
        }
        root.addChild(myRoot);
    }
    @Override
    public SvgElement decode(XmlElement myRoot, SvgElement parent) {
        final CssStyleSheet sheet = new CssStyleSheet(parent);
        final Hashtable styles = new Hashtable();
        final Iterator it = myRoot.childrenNamed("class");
        final int count = myRoot.countNamed("class");
        // Reads as many "class" children as countNamed reports; if an id repeats, the last data
        // for it wins.
        for(int i=0; i<count; i++) {
            final XmlElement style = (XmlElement)it.next();
            styles.put(style.getAttr("id"), style.getAttr("data"));
        }
        sheet.setStyles(styles);
        return sheet;
    }
}
