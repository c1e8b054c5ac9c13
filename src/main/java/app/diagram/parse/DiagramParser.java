/*
 * Builds a Diagram2 from one diagram element, registers this parser with the reader context, and
 * collects the shapes and paths that the context has already resolved for each symbol under
 * c:Symbols. Symbols are gathered one tag group at a time, in a fixed order. Then every shape
 * location, freehand point and path point is flipped on the y axis. All of them are shifted so the
 * smallest coordinate, less a margin, becomes the origin, and converted from model units to
 * pixels. getDiagram() returns null until load() has run, because init() does nothing.
 */
package app.diagram.parse;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Iterator;

import app.visio.events.DiagramSupplier;
import app.visio.model.Diagram2;
import app.visio.model.FreehandShape;
import app.visio.model.Path2;
import app.visio.model.Shape2;
import app.report2.LogicalModelReader;
import app.visio.util.ShapeParser;
import app.xml.XmlElement;
import app.xml.XmlNode;

public class DiagramParser extends ObjectParserBase implements DiagramSupplier {
	/**
	 * Created anew by each call to load(); before the first load() it is null.
	 */
	private Diagram2 diagram;
	
	public DiagramParser(XmlElement element, LogicalModelReader context) {
		super(element, context);
	}
	public Diagram2 getDiagram() {
		return diagram;
	}
	/**
	 * The diagram is built and registered only in load().
	 */
	@Override
	public void init() {
	}
	@Override
	public void load() {
		LogicalModelReader context = getContext();
		XmlElement element = getNode();
		Diagram2 diagram = new Diagram2();
		this.diagram = diagram;
		
		diagram.setId(element.getAttribute("Id", (String) null));
		diagram.setRef(readString(element, "a:ObjectID"));
		diagram.setName(readString(element, context.getNameKey()));
		diagram.setCode(readString(element, context.getCodeKey()));
		diagram.setDescription(readString(element, "a:Comment"));
		// Kind is 2 for a physical diagram, 1 for a logical one and 0 for a conceptual one. For
		// any other element name setKind is not called.
		if ("o:PhysicalDiagram".equals(element.getName())) {
			diagram.setKind(2);
		} else if ("o:LogicalDiagram".equals(element.getName())) {
			diagram.setKind(1);
		} else if ("o:ConceptualDiagram".equals(element.getName())) {
			diagram.setKind(0);
		}

		// Registration happens after the basic properties are set but before any symbol is read.
		context.putItem(this);
		XmlElement parent = element.getChild("c:Symbols", 0);
		// Without a c:Symbols child the diagram keeps only its basic properties, and no coordinate
		// work is done.
		if (parent != null) {
			Shape2 shape;
			
			//	read shapes
			String[] shapeTags = new String[] {"o:TableSymbol", "o:ViewSymbol", "o:EntitySymbol"}; 
			for (int i = 0; i < shapeTags.length; i++) {
				Iterator<?> iterator = parent.getChildren(shapeTags[i]);
				while (iterator.hasNext()) {
					XmlElement tmp = (XmlElement) iterator.next();
					shape = context.findSymbol(tmp);
					// The index passed is the symbol's position among all children of c:Symbols,
					// not within its own tag group. Shapes therefore keep their document position
					// even though they are gathered tag by tag. Symbols the context cannot resolve
					// are skipped.
					if (shape != null) diagram.addShape(shape, parent.indexOf((XmlNode) tmp));
				}
			}
			
			//	read procedures
			Iterator<?> iterator = parent.getChildren("o:ProcedureSymbol");
			while (iterator.hasNext()) {
				XmlElement tmp = (XmlElement) iterator.next();
				shape = context.findProcedureSymbol(tmp);
				if (shape != null) diagram.addShape(shape, parent.indexOf((XmlNode) tmp));
			}
			
			//	read notes
			iterator = parent.getChildren("o:NoteSymbol");
			while (iterator.hasNext()) {
				XmlElement tmp = (XmlElement) iterator.next();
				shape = context.findNoteSymbol(tmp);
				if (shape != null) diagram.addShape(shape, parent.indexOf((XmlNode) tmp));
			}
			
			//	read relationships
			Path2 path;
			String[] linkTags = new String[] {"o:ReferenceSymbol", "o:ViewReferenceSymbol", "o:RelationshipSymbol"}; 
			for (int i = 0; i < linkTags.length; i++) {
				Iterator<?> iterator1 = parent.getChildren(linkTags[i]);
				while (iterator1.hasNext()) {
					XmlElement tmp = (XmlElement) iterator1.next();
					path = context.findLinkSymbol(tmp);
					// Paths take no index and are added in reading order: references, view
					// references and relationships, then note links.
					if (path != null) diagram.addPath(path);
				}
			}
			
			//	read note links
			iterator = parent.getChildren("o:NoteLinkSymbol");
			while (iterator.hasNext()) {
				XmlElement tmp = (XmlElement) iterator.next();
				path = context.findNoteLinkSymbol(tmp);
				if (path != null) diagram.addPath(path);
			}
			
			//	more shapes
			iterator = parent.getChildren("o:TextSymbol");
			while (iterator.hasNext()) {
				XmlElement tmp = (XmlElement) iterator.next();
				shape = context.findTextSymbol(tmp);
				if (shape != null) diagram.addShape(shape, parent.indexOf((XmlNode) tmp));
			}
			iterator = parent.getChildren("o:TitleSymbol");
			while (iterator.hasNext()) {
				XmlElement tmp = (XmlElement) iterator.next();
				shape = context.findTitleSymbol(tmp);
				if (shape != null) diagram.addShape(shape, parent.indexOf((XmlNode) tmp));
			}
			iterator = parent.getChildren("o:PolylineSymbol");
			while (iterator.hasNext()) {
				XmlElement tmp = (XmlElement) iterator.next();
				shape = context.findPolylineSymbol(tmp);
				if (shape != null) diagram.addShape(shape, parent.indexOf((XmlNode) tmp));
			}
			String[] connTags = new String[] {"o:RectangleSymbol", "o:RoundRectangleSymbol", "o:EllipseSymbol"}; 
			for (int i = 0; i < connTags.length; i++) {				
				Iterator<?> iterator1 = parent.getChildren(connTags[i]);
				while (iterator1.hasNext()) {
					XmlElement tmp = (XmlElement) iterator1.next();
					shape = context.findShapeSymbol(tmp);
					if (shape != null) diagram.addShape(shape, parent.indexOf((XmlNode) tmp));
				}
			}
			iterator = parent.getChildren("o:PackageSymbol");
			while (iterator.hasNext()) {
				XmlElement tmp = (XmlElement) iterator.next();
				shape = context.findPackageSymbol(tmp);
				if (shape != null) diagram.addShape(shape, parent.indexOf((XmlNode) tmp));
			}
			
			// Both minimums start at zero, so they can only fall. If every flipped coordinate is
			// zero or more, nothing is shifted and only the pixel conversion applies.
			int minimumX = 0;
			int minimumY = 0;
			int tmp;
			
			//	flip the y axis and find the minimum coordinates
			Shape2[] shapes = diagram.getShapes();
			Path2[] paths = diagram.getPaths();
			if (shapes != null) {
				for (int i = 0; i < shapes.length; i++) {
					shape = shapes[i];
					
					// After the flip, a sized shape's lower edge is its location minus its height,
					// and that edge decides the minimum. For example, y 500 with height 200 flips
					// to -500 and gives a minimum of -700.
					tmp = shape.isSized() ? shape.getSize().height : 0;
					Point location = shape.getLocation();
					location.y = -location.y;

					minimumX = Math.min(minimumX, location.x);
					minimumY = Math.min(minimumY, location.y - tmp);
					
					if (shape instanceof FreehandShape) {
						Point[] vector = ((FreehandShape) shape).getPoints();
						if (vector != null) {
							for (int j = 0; j < vector.length; j++) {
								vector[j].y = -vector[j].y;
								minimumX = Math.min(minimumX, vector[j].x);
								minimumY = Math.min(minimumY, vector[j].y);
							}
						}
					}
				}
			}
			if (paths != null) {
				for (Path2 path2 : paths) {
					Point[] vector = path2.getPoints();
					if (vector != null) {
						for (int j = 0; j < vector.length; j++) {
							vector[j].y = -vector[j].y;
							minimumX = Math.min(minimumX, vector[j].x);
							minimumY = Math.min(minimumY, vector[j].y);
						}
					}
				}
			}
			//	leave a margin
			if (minimumX < 0) minimumX = minimumX - ShapeParser.toModelUnits(30);
			if (minimumY < 0) minimumY = minimumY - ShapeParser.toModelUnits(30);

			//	move everything to the origin and convert to pixels
			if (shapes != null) {
				for (int i = 0; i < shapes.length; i++) {
					shape = shapes[i];
					
					Point location = shape.getLocation();
					int height = shape.isSized() ? shape.getSize().height : 0;
					location.x = ShapeParser.toPixels(location.x - minimumX);
					// Subtracting the height makes the flipped lower edge the shape's top pixel
					// row. In the example above, with the minimum at -700 and no margin, -500 -
					// (-700) - 200 gives 0.
					location.y = ShapeParser.toPixels(location.y - minimumY - height);

					Dimension size = shape.getSize();
					// The size is converted for every shape, whether it reports itself sized or
					// not.
					size.width = ShapeParser.toPixels(size.width);
					size.height = ShapeParser.toPixels(size.height);
					
					shape.setSelected(false);
				}
			}
			if (paths != null) {
				for (Path2 path2 : paths) {
					Point[] vector = path2.getPoints();
					int l = vector == null ? 0 : vector.length;
					if (l > 0) {
						for (int k = 0; k < l; k++) {
							vector[k].x = ShapeParser.toPixels(vector[k].x - minimumX);
							vector[k].y = ShapeParser.toPixels(vector[k].y - minimumY);
						}
					}
				}
			}
			if (shapes != null) {
				for (int i = 0; i < shapes.length; i++) {
					
					shape = shapes[i];
					// Freehand points were flipped in the first pass but are shifted and converted
					// only here, apart from the shape's location.
					if (!(shape instanceof FreehandShape)) continue;
						
					Point[] vector = ((FreehandShape) shape).getPoints();
					int l = vector == null ? 0 : vector.length;
					if (l > 0) {
						for (int k = 0; k < l; k++) {
							vector[k].x = ShapeParser.toPixels(vector[k].x - minimumX);
							vector[k].y = ShapeParser.toPixels(vector[k].y - minimumY);
						}

						//	make the points relative to their own top left corner
						int x = vector[0].x;
						int y = vector[0].y;

						for (int k = 1; k < l; k++) {
							x = Math.min(vector[k].x, x);
							y = Math.min(vector[k].y, y);
						}

						for (int k = 0; k < l; k++) {
							vector[k].x = vector[k].x - x;
							vector[k].y = vector[k].y - y;
						}
					}
				}
			}
		}
	}
	@Override
	public void release() {
	}
}
