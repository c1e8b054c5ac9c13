/*
 * Builds a Geometry holding pin, local pin, size, angle and flips for a shape element. A nested
 * XForm child is read when present; otherwise the values come from the shape's cells. In the cell
 * route, width, height and the local pins can fall back to the master's geometry. readXForm is a
 * single static call that keeps no state between calls.
 */
package visio.reader;

import app.xml.XmlElement;
import visio.model.Geometry;
import visio.model.Master;

public class XFormReader implements VisioConstants {

    /**
     * Always returns a new Geometry, and any field with nothing to read stays 0. master may be
     * null, and only the cell branch looks at it.
     */
    public static Geometry readXForm(XmlElement noll, Master master){
        double pinX = 0;
        double pinY = 0;
        double locPinX = 0;
        double locPinY = 0;
        double width = 0;
        double height = 0;
        double angle = 0;
        int flipX = 0;
        int flipY = 0;
        // Only the first XForm child counts. Its presence selects this branch, which never
        // consults the master.
        XmlElement xf = noll.childElement(XForm, Zero);
        if(xf !=null) {
                XmlElement pinXE = xf.childElement(PinX, Zero);
                XmlElement pinYE = xf.childElement(PinY, Zero);
                XmlElement locPinXE = xf.childElement(LocPinX, Zero);
                XmlElement locPinYE = xf.childElement(LocPinY, Zero);
                XmlElement widthE = xf.childElement(Width, Zero);
                XmlElement heightE = xf.childElement(Height, Zero);
                XmlElement angleE = xf.childElement(Angle, Zero);
                XmlElement flipXE = xf.childElement(FlipX, Zero);
                XmlElement flipYE = xf.childElement(FlipY, Zero);
				pinX = CellReader.convertUnit(CellReader.doubleOf(pinXE));
				pinY = CellReader.convertUnit(CellReader.doubleOf(pinYE));
				locPinX = CellReader.convertUnit(CellReader.doubleOf(locPinXE));
				locPinY = CellReader.convertUnit(CellReader.doubleOf(locPinYE));
				width = CellReader.convertUnit(CellReader.doubleOf(widthE));
				height = CellReader.convertUnit(CellReader.doubleOf(heightE));
				// Angle is kept as read, without convertUnit, and the flips are read as ints.
				angle = CellReader.doubleOf(angleE);
				flipX = CellReader.intValue(flipXE);
				flipY = CellReader.intValue(flipYE);
        }else{
                // Lengths from cells become pixels too, as in the XForm branch.
                pinX = CellReader.getCellLength(noll, PinX, 0);
                pinY = CellReader.getCellLength(noll, PinY, 0);	
                locPinX = CellReader.getCellLength(noll, LocPinX, 0);
                locPinY = CellReader.getCellLength(noll, LocPinY, 0);	
                width = CellReader.getCellLength(noll, Width, 0);
                height = CellReader.getCellLength(noll, Height, 0);	
                angle = CellReader.doubleAttrOr(noll, Angle, 0);
                flipX = CellReader.intAttr(noll, FlipX, 0);	
                flipY = CellReader.intAttr(noll, FlipY, 0);
	
				// cells missing on the shape fall back to the master's geometry
				if(master != null && master.getGeometry() != null){
					Geometry geom = master.getGeometry();
					// Width and height each fall back only when the value is 0 and the shape has
					// no cell of that name, so an explicit zero stays zero. The local pin on that
					// axis is inherited only inside that fallback, and pin, angle and flips never
					// fall back. Example: master width 4 and LocPinX 2 with a shape that has
					// neither cell gives width 4 and locPinX 2; a shape with Width 3 and no
					// LocPinX cell keeps its own cell-read locPinX.
					if(width == 0 && CellReader.cellValue(noll, "Cell", Width) == null){
						width = geom.getWidth();
						if(locPinX == 0 && CellReader.cellValue(noll, "Cell", LocPinX) == null){
							locPinX = geom.getLocPinX();
						}
					}
					if(height == 0 && CellReader.cellValue(noll, "Cell", Height) == null){
						height = geom.getHeight();
						if(locPinY == 0 && CellReader.cellValue(noll, "Cell", LocPinY) == null){
							locPinY = geom.getLocPinY();
						}
					}
				}
        }
		Geometry geom = new Geometry();
		geom.setPinX(pinX);
		geom.setPinY(pinY);
		geom.setLocPinX(locPinX);
		geom.setLocPinY(locPinY);
		geom.setWidth(width);
		geom.setHeight(height);
		geom.setAngle(angle);
		geom.setFlipX(flipX);
		geom.setFlipY(flipY);
		return geom;
    }

}
