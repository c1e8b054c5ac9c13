/*
 * Imports one Shape2 spec as a DiagramNode in two calls, apply and then link. apply reuses the
 * node with the spec's id or creates it, copies fill, details, label style, size, lock state and
 * location onto it, and then hands off to one type-specific builder. Depending on the node's
 * class, that builder adds styles, geometry, labels or document properties. link reads the node
 * and the created flag stored by apply, so apply must run first on the same instance.
 */
package app.pelrorex;

import java.awt.Color;
import java.awt.Component;
import java.awt.geom.AffineTransform;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import app.view.DiagramNode;
import app.model.ModelElement3;
import app.geometry.ArrowStyle;
import app.geometry.BasePoint;
import app.geometry.BasicStroke2;
import app.geometry.Fill;
import app.fill.FillStyle;
import app.style.FontStyle;
import app.geometry.GeometryList;
import app.geometry.LabelText;
import app.geometry.LineAttr;
import app.geometry.LineStyle;
import app.geometry.QuadGeometry;
import app.geometry.ReferenceAttr;
import app.geometry.RoundRectGeometry;
import app.shape.DocumentProperty;
import app.shapes.DocumentShape;
import app.shape.EllipseShape;
import app.shape.NoteShape;
import app.shape.RectangleShape;
import app.shape.RoundRectangleShape;
import app.shape.SnappedShape;
import app.shape.TextShape;
import app.style.Attributes2;
import app.sync8.ModelSynchronizer;
import app.text.TextUtils;
import app.visio.model.Annotation2;
import app.visio.model.Diagram2;
import app.visio.model.Element2;
import app.visio.model.FreehandShape;
import app.visio.model.Group;
import app.visio.model.Marker;
import app.visio.model.NamedShape;
import app.visio.model.Shape2;
import app.visio.model.Step;
import app.visio.model.TextBoxShape;

public class ShapeStage extends ImportTask {
	/**
	 * Description being imported; both apply and link read it.
	 */
	private Shape2 spec;
	
	/**
	 * Node produced by apply; stays null until apply has run.
	 */
	private DiagramNode shape;
	
	/**
	 * True only when apply had to create the node rather than find an existing one; link uses it
	 * to decide whether to clear the container.
	 */
	private boolean created = false;
	
	public ShapeStage(Shape2 spec) {
		this.spec = spec;
	}
	
	/**
	 * Returns null if apply has not run yet.
	 */
	public DiagramNode getShape() {
		return shape;
	}

	/**
	 * The steps run in order: fill, then size, then location, then the per-type builder. Centering
	 * reads the width and height set just before, and the builders compute anchors and corners
	 * from the final position and size. Only the first matching instanceof branch at the end runs.
	 * A node of none of those classes gets only the common settings.
	 */
	@Override
	public void apply(ModelSynchronizer sync) {
		//Select or create the shape
		Shape2 spec = this.spec;
		// The symbol is used only when the node has to be created.
		app.diagram.Diagram2 symbol = sync.getSymbolByKey(spec.getSheet());
		String type = spec.getTitle();
		// An existing node with the same id is reused, and every step below overwrites its
		// settings.
		DiagramNode shape = (DiagramNode) sync.findNode(spec.getNodeId());
		if(shape == null) {
			shape = (DiagramNode) sync.findOrCreateNode(symbol, type, spec.getNodeId());
			created = true;
			int padding = spec.getPadding();
			// Initial top comes from the sheet's step count and the spec padding; for example 10
			// steps with padding 3 gives 10*2 - 3*2 = 14.
			shape.setTop(spec.getSheet().getStepCount() * 2 - padding * 2);
		}
		this.shape = shape;

		//Set the shape's fill, stroke and stroke width
		if(spec.getFill() != null) {
			// Nothing here runs without a fill, so a stroke given alone is ignored. With a stroke
			// the mode is 2 and the width is applied only when positive; otherwise the mode is 1
			// and only the fill is set.
			FillStyle fs = shape.getFillStyle();
			if(spec.getStroke() != null) {
				fs.setMode(2);
				fs.setFill(spec.getFill());
				fs.setStroke(spec.getStroke());
				if(spec.getStrokeWidth() > 0)
					fs.setStrokeWidth(spec.getStrokeWidth());
			}
			else {
				fs.setMode(1);
				fs.setFill(spec.getFill());
			}
		}

		//Set the shape's details and label style
		if(spec.getDetails() != null) {
			Attributes2 attr = (Attributes2) shape.getAttributes();
			attr.setDetails(spec.getDetails());
		}
		if(spec.getLabelStyle() != null)
			((app.text.TextStyle) shape.getTextStyle()).setLabelStyle(spec.getLabelStyle());

		//Set the shape's size
		if(spec.getSize() != null) {
			// Integer division truncates toward zero, so 127 becomes 120 and a size under 10
			// becomes 0.
			if(shape instanceof SnappedShape) {
				//Snapped shapes get a size rounded down to a multiple of 10
				shape.setWidth((spec.getSize().width / 10) * 10);
				shape.setHeight((spec.getSize().height / 10) * 10);
			}
			else {
				shape.setWidth(spec.getSize().width);
				shape.setHeight(spec.getSize().height);
			}
		}
		else if(spec.getStyle() instanceof Group == true) {
			//Size the shape from the number of steps in the group
			Group group = (Group) spec.getStyle();
			Step steps[] = group.getSteps();
			int count = steps == null ? 0 : steps.length;
			// Fixed width; the height is 30 plus 18 per step, e.g. 3 steps give 84, and a null
			// step array gives 30.
			shape.setWidth(200);
			shape.setHeight((15*2) + (count*18));
		}
		else {
			// A shape with neither an explicit size nor a group style is locked at whatever size
			// it already has.
			shape.setLocked(true);
		}

		// This can only lock; a spec that is not locked never unlocks a shape locked above or
		// earlier.
		if(spec.isLocked() == true)
			shape.setLocked(true);

		//Set the shape's location, centering it on the given point if requested
		if(spec.getLocation() != null) {
			// Centering subtracts half the size with integer division, e.g. a 100x40 node at point
			// (200,100) is placed at (150,80).
			if(spec.isCentered() == true) {
				int w = shape.getWidth();
				int h = shape.getHeight();
				shape.setX(spec.getLocation().x - (w/2));
				shape.setY(spec.getLocation().y - (h/2));
			}
			else {
				shape.setX(spec.getLocation().x);
				shape.setY(spec.getLocation().y);
			}
		}

		//Apply the attributes specific to the type of shape
		if(shape instanceof NoteShape)
			applyNote((NoteShape) shape, spec);
		else if(shape instanceof TextShape)
			applyText((TextShape) shape, spec);
		else if(shape instanceof EllipseShape)
			applyEllipse((EllipseShape) shape, spec);
		else if(shape instanceof RectangleShape)
			applyRectangle((RectangleShape) shape, spec);
		else if(shape instanceof RoundRectangleShape)
			applyRoundRectangle((RoundRectangleShape) shape, spec);
		else if(shape instanceof DocumentShape)
			applyDocumentProperties((DocumentShape) shape, spec);
	}
	
	/**
	 * Sets the node's model element from the spec's style. The element may be null, in which case
	 * null is stored.
	 */
	@Override
	public void link(ModelSynchronizer sync) {
		//Link the shape to its model element. A newly created shape whose element
		//has no master model view loses its container.
		Shape2 spec = this.spec;
		DiagramNode shape = this.shape;
		ModelElement3 element = sync.getElement(spec.getStyle());
		shape.setModelElement(element);
		// Only newly created nodes are detached, and only when the element exists and has no
		// master model view id; reused nodes keep their container.
		if(created == true && element != null && element.getMasterModelViewId() == null)
			shape.setContainer((Component) null);
	}

	/**
	 * Explicit text takes priority. Content is used only when the text is null, becoming the type
	 * name and, converted by TextUtils, the text. With neither, or for specs that are not
	 * TextBoxShape, the note is unchanged.
	 */
	private void applyNote(NoteShape shape, Shape2 spec) {
		if(spec instanceof TextBoxShape) {
			TextBoxShape textBox = (TextBoxShape) spec;
			if(textBox.getText() != null)
				shape.setText(textBox.getText());
			else if(textBox.getContent() != null) {
				shape.setTypeName(textBox.getContent());
				shape.setText(TextUtils.toText(textBox.getContent()));
			}
		}
	}

	/**
	 * Only freehand specs supply points; any other spec leaves the text shape as it is.
	 */
	private void applyText(TextShape shape, Shape2 spec) {
		if(spec instanceof FreehandShape)
			shape.setPoints(((FreehandShape) spec).getPoints());
	}

	/**
	 * Only NamedShape specs are styled; others leave the ellipse unchanged. Each call adds new
	 * style, fill, geometry, font, line and label entries, so applying a reused node again appends
	 * further copies.
	 */
	private void applyEllipse(EllipseShape shape, Shape2 spec) {
		if(spec instanceof NamedShape) {
			NamedShape named = (NamedShape) spec;
			
			//Anchor at the center of the shape
			BasePoint bp = new BasePoint();
			shape.setAnchor(bp);
			// Center uses integer halves, e.g. x=10 with width 25 gives 22.
			bp.setPosition(
					new java.awt.Point(
							shape.getX()+shape.getWidth()/2,
							shape.getY()+shape.getHeight()/2));
			shape.setTypeName("VPELLIPSE");		
			shape.setStyleCode(9150);		
			shape.setScale(1.0);

			//Style referencing the shape's fill color
			FillStyle nullFillStyle = new FillStyle();
			shape.addStyle(nullFillStyle);
			// The six values form the identity transform, so the style is neither moved nor
			// scaled.
			nullFillStyle.setTransform(new AffineTransform(new double[]{1.0, 0.0, 0.0, 1.0, 0.0, 0.0}));

			//Reference mode should be 1
			FillStyle fs = shape.getFillStyle();
 			ReferenceAttr ra = new ReferenceAttr();
			nullFillStyle.setReference(ra);
			nullFillStyle.setMode(1);
			nullFillStyle.setStyleCode(9510);
			// Copies the fill color of the node's current fill style, which apply may have just
			// set from the spec.
			ra.setValue(fs.getColor());

			//Fill with a black reference color
			Fill f = new Fill();
			shape.addFill(f);			
			FillStyle fillStyle = new FillStyle();
			f.setStyle(fillStyle);
			fillStyle.setTransform(new AffineTransform(new double[]{1.0, 0.0, 0.0, 1.0, 0.0, 0.0}));
			ReferenceAttr refAttr = new ReferenceAttr();
			fillStyle.setReference(refAttr);
			fillStyle.setMode(1);
			fillStyle.setStyleCode(9510);
			// Fully opaque black.
			refAttr.setValue(new Color(0,0,0,255));
			
			//Corners of the shape's bounds
			QuadGeometry quad = new QuadGeometry();
			shape.addGeometry(quad);			
			// Corners follow the current bounds, e.g. x=10, y=20, width 30, height 40 give
			// (10,20), (40,20), (10,60) and (40,60).
			quad.setTopLeft(new java.awt.Point(shape.getX(), shape.getY()));
			quad.setTopRight(new java.awt.Point(shape.getX()+shape.getWidth(), shape.getY()));
			quad.setBottomLeft(new java.awt.Point(shape.getX(), shape.getY()+shape.getHeight()));
			quad.setBottomRight(new java.awt.Point(shape.getX()+shape.getWidth(), shape.getY()+shape.getHeight()));

			//Font style
			FontStyle fontStyle = new FontStyle();
			shape.addFontStyle(fontStyle);
			fontStyle.setStyleCode(520);
			// The font and color are taken from the node's present text style and font color, not
			// from the spec.
			fontStyle.setFont(shape.getTextStyle().getFont());
			fontStyle.setColor(shape.getFontColor());

			//Line style
			LineStyle lineStyle = new LineStyle();
			shape.addLineStyle(lineStyle);
			lineStyle.setStyleCode(505);
			lineStyle.setWidth(1.0f);
			lineStyle.setPattern(91);
			// Line color comes from the node's attributes; width and stroke thickness are fixed at
			// 1.
			lineStyle.setColor(shape.getAttributes().getLineColor());
			BasicStroke2 bs = new BasicStroke2();
			lineStyle.setStroke(bs);
			bs.setCap(2);
			bs.setThickness(1.0f);
			
			//Label text
			LabelText labelText = new LabelText();
			shape.addLabel(labelText);
			labelText.setStyleCode(1);
			// A null caption is stored as an empty string, so the label text is never null.
			if(named.getCaption() != null)
				labelText.setText(named.getCaption());
			else
				labelText.setText("");
			labelText.setAlignment(shape.getLabelBox().getAlign());		
		}
		
	}
	
	/**
	 * Same sequence as applyEllipse, differing only in type name and style code. A change to one
	 * builder usually needs the same change in the other.
	 */
	private void applyRectangle(RectangleShape shape, Shape2 spec) {
		if(spec instanceof NamedShape) {
			NamedShape named = (NamedShape) spec;
			
			//Anchor at the center of the shape
			BasePoint bp = new BasePoint();
			shape.setAnchor(bp);
			bp.setPosition(
					new java.awt.Point(
							shape.getX()+shape.getWidth()/2,
							shape.getY()+shape.getHeight()/2));
			shape.setTypeName("VPRECTANGLE");		
			shape.setStyleCode(9110);		
			shape.setScale(1.0);

			//Style referencing the shape's fill color
			FillStyle nullFillStyle = new FillStyle();
			shape.addStyle(nullFillStyle);
			nullFillStyle.setTransform(new AffineTransform(new double[]{1.0, 0.0, 0.0, 1.0, 0.0, 0.0}));

			//Reference mode should be 1
			FillStyle fs = shape.getFillStyle();
 			ReferenceAttr ra = new ReferenceAttr();
			nullFillStyle.setReference(ra);
			nullFillStyle.setMode(1);
			nullFillStyle.setStyleCode(9510);
			ra.setValue(fs.getColor());

			//Fill with a black reference color
			Fill f = new Fill();
			shape.addFill(f);			
			FillStyle fillStyle = new FillStyle();
			f.setStyle(fillStyle);
			fillStyle.setTransform(new AffineTransform(new double[]{1.0, 0.0, 0.0, 1.0, 0.0, 0.0}));
			ReferenceAttr refAttr = new ReferenceAttr();
			fillStyle.setReference(refAttr);
			fillStyle.setMode(1);
			fillStyle.setStyleCode(9510);
			refAttr.setValue(new Color(0,0,0,255));
			
			//Corners of the shape's bounds
			QuadGeometry quad = new QuadGeometry();
			shape.addGeometry(quad);			
			quad.setTopLeft(new java.awt.Point(shape.getX(), shape.getY()));
			quad.setTopRight(new java.awt.Point(shape.getX()+shape.getWidth(), shape.getY()));
			quad.setBottomLeft(new java.awt.Point(shape.getX(), shape.getY()+shape.getHeight()));
			quad.setBottomRight(new java.awt.Point(shape.getX()+shape.getWidth(), shape.getY()+shape.getHeight()));

			//Font style
			FontStyle fontStyle = new FontStyle();
			shape.addFontStyle(fontStyle);
			fontStyle.setStyleCode(520);
			fontStyle.setFont(shape.getTextStyle().getFont());
			fontStyle.setColor(shape.getFontColor());

			//Line style
			LineStyle lineStyle = new LineStyle();
			shape.addLineStyle(lineStyle);
			lineStyle.setStyleCode(505);
			lineStyle.setWidth(1.0f);
			lineStyle.setPattern(91);
			lineStyle.setColor(shape.getAttributes().getLineColor());
			BasicStroke2 bs = new BasicStroke2();
			lineStyle.setStroke(bs);
			bs.setCap(2);
			bs.setThickness(1.0f);
			
			//Label text
			LabelText labelText = new LabelText();
			shape.addLabel(labelText);
			labelText.setStyleCode(1);
			if(named.getCaption() != null)
				labelText.setText(named.getCaption());
			else
				labelText.setText("");
			labelText.setAlignment(shape.getLabelBox().getAlign());		
		}
		
	}

	/**
	 * Unlike the other two builders, geometry, line style, arrow style and the fill-color
	 * reference all sit inside a GeometryList and its LineAttr. The shape itself gets the black
	 * fill, font style, label and an identity transform.
	 */
	private void applyRoundRectangle(RoundRectangleShape shape, Shape2 spec) {
		if(spec instanceof NamedShape) {
			NamedShape named = (NamedShape) spec;
			
			//Anchor at the center of the shape
			BasePoint bp = new BasePoint();
			shape.setAnchor(bp);
			bp.setPosition(
					new java.awt.Point(
							shape.getX()+shape.getWidth()/2,
							shape.getY()+shape.getHeight()/2));
			shape.setTypeName("SERoundRectangleShape");		
			shape.setStyleCode(9043);		
			shape.setScale(1.0);

			//Rounded rectangle geometry over the shape's bounds, corner radius a
			//tenth of the smaller side
			GeometryList gl = new GeometryList();
			shape.addGeometryList(gl);
			
			RoundRectGeometry geo = new RoundRectGeometry();
			gl.addGeometry(geo);
			// Corner radius is a tenth of the smaller side, e.g. 200x84 gives min(20, 8) = 8, and
			// a side under 10 yields 0, i.e. square corners.
			int rad = Math.min(shape.getWidth()/10, shape.getHeight()/10);
			geo.setCornerX((double) rad);
			geo.setCornerY((double) rad);
			geo.setX((double) shape.getX());
			geo.setY((double) shape.getY());
			geo.setWidth(shape.getWidth());
			geo.setHeight(shape.getHeight());
			
			LineAttr lineAttr = new LineAttr();
			gl.addLineAttr(lineAttr);

			//Style referencing the shape's fill color
			FillStyle fillStyle = new FillStyle();
			lineAttr.addStyle(fillStyle);
			fillStyle.setTransform(new AffineTransform(new double[]{1.0, 0.0, 0.0, 1.0, 0.0, 0.0}));
			FillStyle fs = shape.getFillStyle();
			ReferenceAttr refAttr = new ReferenceAttr();
			fillStyle.setReference(refAttr);
			fillStyle.setMode(1);
			fillStyle.setStyleCode(9510);
			refAttr.setValue(fs.getColor());
			
			//Line and arrow styles of the geometry
			LineStyle lineStyle = new LineStyle();
			lineAttr.addLineStyle(lineStyle);
			lineStyle.setStyleCode(505);
			lineStyle.setWidth(1.0f);
			lineStyle.setPattern(91);
			lineStyle.setColor(shape.getAttributes().getLineColor());
			BasicStroke2 bs = new BasicStroke2();
			lineStyle.setStroke(bs);
			bs.setCap(2);
			bs.setThickness(1.0f);
			
			ArrowStyle arrowStyle = new ArrowStyle();
			lineAttr.addArrowStyle(arrowStyle);
			// Only a style code is set on the arrow style; no other arrow settings are given here.
			arrowStyle.setStyleCode(500);

			//Fill with a black reference color
			Fill f = new Fill();
			shape.addFill(f);			
			FillStyle fillStyle2 = new FillStyle();
			f.setStyle(fillStyle2);
			fillStyle2.setTransform(new AffineTransform(new double[]{1.0, 0.0, 0.0, 1.0, 0.0, 0.0}));
			ReferenceAttr refAttr2 = new ReferenceAttr();
			fillStyle2.setReference(refAttr2);
			fillStyle2.setMode(1);
			fillStyle2.setStyleCode(9510);
			refAttr2.setValue(new Color(0,0,0,255));
			
			//Font style
			FontStyle fontStyle2 = new FontStyle();
			shape.addFontStyle(fontStyle2);
			fontStyle2.setStyleCode(520);
			fontStyle2.setFont(shape.getTextStyle().getFont());
			fontStyle2.setColor(shape.getFontColor());
		
			//Label text
			LabelText labelText = new LabelText();
			shape.addLabel(labelText);
			labelText.setStyleCode(1);
			if(named.getCaption() != null)
				labelText.setText(named.getCaption());
			else
				labelText.setText("");
			labelText.setAlignment(shape.getLabelBox().getAlign());	      		  		
  
			// Identity transform on the shape itself, after the label is added.
			shape.setTransform(new AffineTransform(new double[]{1.0, 0.0, 0.0, 1.0, 0.0, 0.0}));

		}
		
	}

	/**
	 * The model, package, author, date and version values are gathered from the sheet's element
	 * chain. The Diagram property is the literal placeholder text "${name}". Every property is
	 * written even when its value is null, so stale values from a reused shape are overwritten.
	 */
	private void applyDocumentProperties(DocumentShape shape, Shape2 spec) {
		//Get the model and package names
		Annotation2 annotation = null;
		Marker marker = null;
		Diagram2 sheet = spec.getSheet();
		if(sheet != null) {
			// Walks from the sheet root through getParent and stops at the first Annotation2.
			// marker keeps the first Marker met before that point. A null sheet leaves both null.
			for(Element2 e=sheet.getRoot(); e!=null; e=e.getParent()) {
				if(e instanceof Annotation2 == true) {
					annotation = (Annotation2) e;
					break;
				}
				else if(marker == null && e instanceof Marker == true)
					marker = (Marker) e;
			}
		}
		
		//Set the model name
		String modelName = null;
		if(annotation != null)
			modelName = annotation.getModelName();
		setProperty(shape, "Model", modelName);

		//Set the package name
		String packageName = null;
		if(marker != null)
			packageName = marker.getPackageName();
		setProperty(shape, "Package", packageName);
		
		//Set the diagram name
		setProperty(shape, "Diagram", "${name}");
		
		//Set the author
		String author = null;
		if(annotation != null)
			author = annotation.getAuthor();
		setProperty(shape, "Author", author);

		//Set the date
		String date = null;
		if(annotation != null && annotation.getDate() != null) {
			// Month and day without leading zeros and a four-digit year; no date is written when
			// the annotation or its date is null.
			DateFormat df = new SimpleDateFormat("M/d/yyyy");
			date = df.format(annotation.getDate());
		}
		setProperty(shape, "Date", date);
		
		//Set the version
		String version = null;
		if(annotation != null)
			version = annotation.getText();
		setProperty(shape, "Version", version);
	}
	
	/**
	 * Updates the first property whose name matches exactly, case-sensitive, and stops there. With
	 * no match, or a null property array, a new property is created and added with the flag true.
	 * Calling it again with the same name therefore updates rather than duplicates.
	 */
	private void setProperty(DocumentShape shape, String name, String value) {
		DocumentProperty properties[] = shape.getProperties();
		int count = properties == null ? 0 : properties.length;
		for(int i=0; i<count; i++) {
			if(name.equals(properties[i].getName()) == true) {
				properties[i].setValue(value);
				return;
			}
		}
		DocumentProperty p = new DocumentProperty(shape);
		p.setName(name);
		p.setValue(value);
		shape.addProperty(p, true);
	}

	
}
