/*
 * Builds a SecondIndexed whose index is the element's integer value, through the inherited
 * applyText; GeometryReader maps the NoLine tag here.
 */
package visio.reader;

import app.xml.XmlElement;
import visio.model.ModelElement2;
import visio.model.SecondIndexed;

public class NoLineHandler extends GeomElementHandler {

     public NoLineHandler() {
     }

    public ModelElement2 createShape(XmlElement noll) {
        SecondIndexed elem = new SecondIndexed();
	super.applyText(noll, elem);
        return elem;
    }
}
