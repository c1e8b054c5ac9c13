/*
 * Turns a shape's geometry section into an ElementList of model elements by two routes.
 * readGeometry walks every child element and hands it to a GeomHandler found through the static
 * map from tag to class. The static readCellGeometry instead reads Cell children by their N
 * attribute and Row children by their T attribute, and builds the same model types directly. The
 * map is filled once when the class loads and is only read afterwards.
 */
package visio.reader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import app.util.Logger;
import app.xml.XmlElement;
import visio.model.Anchor2;
import visio.model.ClampedConnector;
import visio.model.Connector;
import visio.model.ElementList;
import visio.model.FirstIndexed;
import visio.model.FourthIndexed;
import visio.model.ModelElement2;
import visio.model.Offset;
import visio.model.SecondIndexed;
import visio.model.ThirdIndexed;

public class GeometryReader implements VisioConstants {
 	/**
 	 * Raw map from a geometry tag string to a handler class, not an instance;
 	 * StencilParser.instantiate receives it together with each child element. Only the eight tags
 	 * put below are present.
 	 */
 	private static Map handlers;


    static {
		handlers = new HashMap();
		handlers.put(NoFillTag, NoFillHandler.class);
		handlers.put(NoLineTag, NoLineHandler.class);
		handlers.put(NoShowTag, NoShowHandler.class);
		handlers.put(NoSnapTag, NoSnapHandler.class);
		handlers.put(MoveToTag, MoveToHandler.class);
		handlers.put(LineToTag, LineToHandler.class);
		// The two arc-like tags map to reader classes rather than to the handlers above;
		// readCellGeometry builds ClampedConnector and Connector for the same two tags.
		handlers.put(EllipticalArcToTag, ClampedConnectorReader.class);
		handlers.put(EllipseTag, ConnectorReader.class );

	}

	/**
	 * An instance method, though the only state it touches is the static map.
	 */
	public ElementList readGeometry(XmlElement element) {
			ElementList he = new ElementList();
			Iterator ci = element.children();
			// A null child iterator gives back an empty list rather than an error.
			if(ci != null){
				while(ci.hasNext()){
					XmlElement ce = (XmlElement)ci.next();	
					// A child without a handler is logged and skipped, and a handler that returns
					// null adds nothing, so the list can hold fewer elements than there are
					// children.
					GeomHandler handler = StencilParser.instantiate(handlers, ce);
					if(handler != null){
						ModelElement2 me = handler.createShape(ce);	
						if(me != null){
							he.addElement(me);
						}
					}else{
						Logger.warn("IVGeom not handle child : " + ce.tagName());
					}
				}
			}
						
			return he;
	}


	/**
	 * All Cell children are read before any Row child, so every flag element comes before every
	 * path element in the result, whatever their order in the XML.
	 */
	public static ElementList readCellGeometry(XmlElement element) {
		ElementList hltem = new ElementList();
		/* reading the Cell element */
		Iterator cit = element.childrenNamed("Cell");
		while(cit.hasNext()){
			XmlElement cele = (XmlElement)cit.next();
			// A missing N gives null, and each test calls equals on the constant, so null and
			// unknown names match no branch. Duplicate cells each add their own element.
			String cellName = cele.attribute(XmlAttributes.NAttr, (String)null);
			if(NoFillTag.equals(cellName)){
				FirstIndexed nofill = new FirstIndexed();
				// The index comes from CellReader.intAttr on the enclosing geometry element,
				// looked up by the cell name, with 0 passed as the fallback.
				nofill.setIndex(CellReader.intAttr(element, cellName, 0));	
				hltem.addElement(nofill);
			}else if(NoLineTag.equals(cellName)){
				SecondIndexed noline = new SecondIndexed();
				noline.setIndex(CellReader.intAttr(element, cellName, 0));	
				hltem.addElement(noline);
			}else if(NoShowTag.equals(cellName)){
				ThirdIndexed noshow = new ThirdIndexed();
				noshow.setIndex(CellReader.intAttr(element, cellName, 0));	
				hltem.addElement(noshow);
			}else if(NoSnapTag.equals(cellName)){
				FourthIndexed nosnap = new FourthIndexed();
				nosnap.setIndex(CellReader.intAttr(element, cellName, 0));	
				hltem.addElement(nosnap);
			}

		}

		/* reading the Row elements */
		cit = element.childrenNamed("Row");
		while(cit.hasNext()){
			XmlElement relem = (XmlElement)cit.next();
			// Rows are chosen by T; a row with any other T, or with none, adds nothing.
			String type  = relem.attribute(XmlAttributes.TAttr, (String)null);
			if(MoveToTag.equals(type)){
		        	double x = CellReader.doubleAttrOrDefault(relem, XAttr, 0);
        			double y = CellReader.doubleAttrOrDefault(relem, YAttr, 0);
				Anchor2 anchor = new Anchor2();
				anchor.setPosX(x);
				anchor.setPosY(y);
				hltem.addElement(anchor);
			}else if(LineToTag.equals(type)){
		        	double x = CellReader.doubleAttrOrDefault(relem, XAttr, 0);
        			double y = CellReader.doubleAttrOrDefault(relem, YAttr, 0);
				Offset offset = new Offset();
				offset.setPosX(x);
				offset.setPosY(y);
				hltem.addElement(offset);
			}
			// This is a plain if rather than an else if, but T can equal at most one tag string,
			// so at most one branch runs for each row.
			if(EllipticalArcToTag.equals(type)){
		        	double x = CellReader.doubleAttrOrDefault(relem, XAttr, 0);
        			double y = CellReader.doubleAttrOrDefault(relem, YAttr, 0);
		        	double aval = CellReader.doubleAttrOrDefault(relem, AAttr, 0);
        			double bval = CellReader.doubleAttrOrDefault(relem, BAttr, 0);
		        	// A and B become the begin point and C and D the end point. C and D go through
		        	// doubleAttrOr, while the other four go through doubleAttrOrDefault.
		        	double cval = CellReader.doubleAttrOr(relem, CAttr, 0);
        			double dval = CellReader.doubleAttrOr(relem, DAttr, 0);

				ClampedConnector clamped = new ClampedConnector(); 
				clamped.setPosX(x);
				clamped.setPosY(y);
				clamped.setBeginX(aval);
				clamped.setBeginY(bval);
				clamped.setEndX(cval);
				clamped.setEndY(dval);

				hltem.addElement(clamped);
			}
			// Example: a row with T="Ellipse", X=1, Y=2, A=3, B=4, C=5 and D=6 yields a Connector
			// at (1, 2) that begins at (3, 4) and ends at (5, 6).
			if(EllipseTag.equals(type)){
	        		double x = CellReader.doubleAttrOrDefault(relem, XAttr, 0);
    	    			double y = CellReader.doubleAttrOrDefault(relem, YAttr, 0);
        			double aval = CellReader.doubleAttrOrDefault(relem, AAttr, 0);
        			double bval = CellReader.doubleAttrOrDefault(relem, BAttr, 0);
        			double cval = CellReader.doubleAttrOrDefault(relem, CAttr, 0);
        			double dval = CellReader.doubleAttrOrDefault(relem, DAttr, 0);

				Connector connector = new Connector(); 
				connector.setPosX(x);
				connector.setPosY(y);
				connector.setBeginX(aval);
				connector.setBeginY(bval);
				connector.setEndX(cval);
				connector.setEndY(dval);

				hltem.addElement(connector);
			}

		}
		
		return hltem;
	}

}
