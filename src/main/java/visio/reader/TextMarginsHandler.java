/*
 * Builds a TextBlock from four margin attributes of an element. Each is read with
 * CellReader.doubleAttr under the LeftMargin, RightMargin, TopMargin or BottomMargin name and
 * passed to the matching setter unchanged. GeometryReader's handler map does not list this class.
 */
package visio.reader;

import app.xml.XmlElement;
import visio.model.ModelElement2;
import visio.model.TextBlock;

public class TextMarginsHandler implements GeomHandler {

     public TextMarginsHandler() {
     }
    public ModelElement2 createShape(XmlElement noll) {
        TextBlock textblock = new TextBlock();
        double left = CellReader.doubleAttr(noll, VisioConstants.LeftMargin);
        double right = CellReader.doubleAttr(noll, VisioConstants.RightMargin);
        double top = CellReader.doubleAttr(noll, VisioConstants.TopMargin);
        double bottom = CellReader.doubleAttr(noll, VisioConstants.BottomMargin);
	textblock.setLeftMargin(left);
	textblock.setRightMargin(right);
	textblock.setTopMargin(top);
	textblock.setBottomMargin(bottom);
        
        return textblock;
    }
}
