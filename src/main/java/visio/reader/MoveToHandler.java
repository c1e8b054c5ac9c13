/*
 * Builds an Anchor2 from the X and Y attributes of an element. GeometryReader's map picks this
 * class for the MoveTo tag, and readCellGeometry builds the same type from MoveTo rows.
 */
package visio.reader;

import app.xml.XmlElement;
import visio.model.Anchor2;
import visio.model.ModelElement2;

public class MoveToHandler implements GeomHandler {

     public MoveToHandler() {
     }

    public ModelElement2 createShape(XmlElement noll) {
        Anchor2 anchor = new Anchor2();
        double x = CellReader.doubleAttr(noll, VisioConstants.XAttr);
        double y = CellReader.doubleAttr(noll, VisioConstants.YAttr);
        anchor.setPosX(x);
        anchor.setPosY(y);
        return anchor;
    }
}
