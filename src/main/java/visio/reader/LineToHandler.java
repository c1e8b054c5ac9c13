/*
 * Builds an Offset from the X and Y attributes of an element. GeometryReader's map picks this
 * class for the LineTo tag, and readCellGeometry builds the same type from LineTo rows.
 */
package visio.reader;

import app.xml.XmlElement;
import visio.model.ModelElement2;
import visio.model.Offset;

public class LineToHandler implements GeomHandler {

     public LineToHandler() {
     }

    public ModelElement2 createShape(XmlElement noll) {
        Offset offset = new Offset();
        double x = CellReader.doubleAttr(noll, VisioConstants.XAttr);
        double y = CellReader.doubleAttr(noll, VisioConstants.YAttr);
        offset.setPosX(x);
        offset.setPosY(y);
        return offset;
    }
}
