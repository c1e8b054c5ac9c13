/*
 * Builds a VisioDocument from a stencil by walking the reader's sections in a fixed order: colors,
 * style sheets, masters, then pages. Masters must come before pages. Each master's shapes are
 * registered in shapesById under the master ID and the shape ID, and page shapes find their master
 * and master shape through those maps. readShape fills each shape attribute from its own element
 * first. Otherwise it inherits from the matched master shape or, when there is none, from a style
 * sheet. The masters and shapesById maps are never cleared, so a parser reused for several files
 * keeps earlier entries; colors and styleSheets are replaced only when the new file has those
 * sections.
 */
package visio.reader;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import app.util.Logger;
import license.codec.Base64Codec;
import app.xml.XmlElement;
import visio.model.Anchor2;
import visio.model.ElementList;
import visio.model.FillStyle;
import visio.model.FirstIndexed;
import visio.model.FourthIndexed;
import visio.model.LineStyle;
import visio.model.Master;
import visio.model.MasterCollection;
import visio.model.ModelElement2;
import visio.model.Offset;
import visio.model.Page;
import visio.model.PageCollection;
import visio.model.Picture;
import visio.model.SecondIndexed;
import visio.model.Shape2;
import visio.model.ShapeKind;
import visio.model.ShapeStyle;
import visio.model.ShapeTemplate;
import visio.model.TextBlock;
import visio.model.TextRuns;
import visio.model.ThirdIndexed;
import visio.model.VisioDocument;

/**
 * Reads a Visio stencil.
 */
public class StencilParser
	implements VisioConstants
{
	/**
	 * Maps ColorEntry IX strings to colors and is passed to CellReader to resolve color cells; it
	 * stays null until loadColors finds a ColorEntry list.
	 */
	private Map<String,Color> colors;
	/**
	 * Filled in document order, so a sheet can only inherit from sheets that appear before it.
	 */
	private Hashtable<String,ShapeTemplate> styleSheets;

	/**
	 * Looks up a class by the element's tag name and creates it through its no-argument
	 * constructor. A null map, an unmapped tag or a failed instantiation (logged) all give null.
	 */
	public static GeomHandler instantiate(Map geoms, XmlElement tstParentEl) {
		if (geoms != null) {
			Class geomClass = (Class) geoms.get(tstParentEl.getTagName());
			if (geomClass != null) {
			try {
				return (GeomHandler) geomClass.newInstance();
			}
			catch(Exception e) {
				Logger.logException(e);
			}
			}
		}
		return null;
	}


	//maps master IDs to their masters
	private Map<String,Master> masters = new HashMap<String,Master>();
	/**
	 * Master shapes keyed by namespace (the master ID) and shape ID; filled only while masters are
	 * read, and queried through page shapes' MasterShape attribute.
	 */
	private Map<ShapeKey,Shape2> shapesById = new HashMap<ShapeKey,Shape2>();

	/**
	 * Reads a stencil.
	 * @param file stencil file
	 * @return a stencil which includes shape definitions of all master shapes
	 */
	public VisioDocument read(File file) {
		// The reader is closed in the finally block whether parsing succeeds or throws.
		StencilReader reader = StencilReader.open(file);
		try {
		XmlElement cursor = reader.getRoot();
		VisioDocument stencil = new VisioDocument(file);

		// Colors must load first, because readFill and readLine, used by style sheets and shapes,
		// resolve color cells through the colors map.
		loadColors(cursor, reader);
		loadStyleSheets(cursor, reader);
		ignore(cursor, reader);

		XmlElement mastersEl = reader.getMasters(cursor);
		if (mastersEl != null) {
			MasterCollection masterCollection = new MasterCollection();
			stencil.setMasters(masterCollection);

			Iterator iter = mastersEl.getChildren("Master");

			//add all master shapes into stencil
			if (iter != null) {
				while (iter.hasNext()) {
					XmlElement masterEl = (XmlElement)iter.next();
					// The master's name is its ID attribute, so the masters key matches the Master
					// attribute that page shapes carry; the Name attribute becomes the unique ID.
					Master shapeMaster = new Master();
					masterCollection.addMaster(shapeMaster);
					String id = masterEl.getAttribute("ID", null);
					shapeMaster.setName(id);
					shapeMaster.setUniqueId(masterEl.getAttribute("Name", null));
					
					shapeMaster.setGeometry(XFormReader.readXForm(masterEl, null));
					
					ShapeSource shapeSource = reader.getShapeSource(masterEl);
					if (shapeSource != null) {
						// Master shapes are registered under the master's ID. A package stencil also
						// passes its map of foreign files, so bitmaps stored outside the XML can
						// be loaded.
						List<Shape2> shapes = readShapes(true, id, shapeSource.shapes, shapeSource.foreignFiles);
						shapeMaster.addShapes(shapes);
					}
					// Stored even when it has no shapes, so later lookups by ID still find it.
					masters.put(shapeMaster.getName(), shapeMaster);
				}
			}
		}

		//add all shapes in pages into stencil
		XmlElement pagesEl = reader.getPages(cursor);
		if (pagesEl != null) {
			PageCollection pageCollection = new PageCollection();
			stencil.setPages(pageCollection);

			Iterator iter = pagesEl.getChildren("Page");

			if (iter != null) {
				while (iter.hasNext()) {
					XmlElement pageEl = (XmlElement)iter.next();
					Page page = new Page();
					page.setName(pageEl.getAttribute("NameU", null));
					pageCollection.addPage(page);

					// Page shapes are read with isPageContainer false and no namespace, so they
					// resolve MasterShape references instead of registering themselves. A page
					// without shapes gets null here and stays empty.
					Collection shapes = readShapes(false, null, reader.getShapes(pageEl), null);
					if(shapes != null) {
						Iterator shapeIter = shapes.iterator();
						while (shapeIter.hasNext()) {
							Shape2 shp = (Shape2)shapeIter.next();
							page.addShape(shp);
						}
					}
				}
			}
		}
		return stencil;
		}
		finally {
			reader.close();
		}
	}

	@Deprecated
	private void ignore(XmlElement root, StencilReader reader) {
	}

	/**
	 * Loads the style sheet elements into ShapeTemplates.
	 * @param root the document root.
	 * @param reader is the stencil reader.
	 */
	private void loadStyleSheets(XmlElement root, StencilReader reader) {
		XmlElement styleSheetsEl = reader.getStyleSheets(root);
		if (styleSheetsEl != null) {
			Iterator iter = styleSheetsEl.getChildren("StyleSheet");
			if(iter != null) {
				// The map exists only when a StyleSheet list is found; without it findStyleSheet
				// returns null for every id.
				styleSheets = new Hashtable<String,ShapeTemplate>();
				while (iter.hasNext()) {
					ShapeTemplate ss = readStyleSheet((XmlElement)iter.next());
					// Sheets without an ID come back null and are skipped.
					if (ss != null && ss.getName() != null) {
						styleSheets.put(ss.getName(),ss);
					}
				}
			}
		}

	}

	/**
		Instantiates a ShapeTemplate, reads contents of a stylesheet section, and
		stores values into the ShapeTemplate.
	*/
	private ShapeTemplate readStyleSheet(XmlElement cursor) {
		if (cursor == null) {
			return null;
		}
		String id = cursor.getAttribute("ID", null);
		if (id == null) {
			return null;
		}
		ShapeTemplate ss = new ShapeTemplate(id);

		// Fill, line and text are each taken from this sheet when present, otherwise copied from
		// the sheet named by FillStyle, LineStyle or TextStyle. Because the map grows as the loop
		// runs, that sheet must appear earlier in the document or the value stays null.
		ShapeStyle style = readFill(cursor);
		if(style == null) {
			// look up the referenced fill style sheet
			String lk = cursor.getAttribute("FillStyle", null);
			ShapeTemplate base;
			if (lk != null && (base = findStyleSheet(lk)) != null) {
				style = base.getStyle();
			}
		}
		ss.setStyle(style);

		LineStyle lineStyle = readLine(cursor);
		if(lineStyle == null) {
			String lk = cursor.getAttribute("LineStyle", null);
			ShapeTemplate base;
			if (lk != null && (base = findStyleSheet(lk)) != null) {
				lineStyle = base.getLineStyle();
			}
		}
		ss.setLineStyle(lineStyle);

		TextBlock text = null;
		XmlElement textBlockEl = cursor.getChild("TextBlock",0);

		if (textBlockEl != null) {
			TextMarginsHandler visitor = new TextMarginsHandler();
			text = (TextBlock)visitor.createShape(textBlockEl);
		}
		else {
			String lk = cursor.getAttribute("TextStyle", null);
			ShapeTemplate base;
			if (lk != null && (base = findStyleSheet(lk)) != null) {
				text = base.getSource();
			}
		}
		ss.setSource(text);
		return ss;
	}

	/**
	 * Finds a style sheet by id.
	 * @param id is the StyleSheet element's ID field.
	 * @return ShapeTemplate.
	 */
	public ShapeTemplate findStyleSheet(String id) {
		// A null id or a stencil without style sheets gives null, so callers can pass a missing
		// attribute straight in.
		if (id != null && styleSheets != null) {
			return styleSheets.get(id);
		}
		return null;
	}

	/**
	 * Entries without IX are skipped, as are RGB values not starting with '#'; for example
	 * "#FF0000" becomes "0xFF0000", which decodes to red (255, 0, 0) and is stored under its IX
	 * string.
	 */
	private void loadColors(XmlElement root, StencilReader reader) {
		XmlElement colorsEl = reader.getColors(root);
		if(colorsEl != null) {
			Iterator iter = colorsEl.getChildren("ColorEntry");

			if (iter != null) {
				colors = new Hashtable<String,Color>();
				while (iter.hasNext()) {
					XmlElement colorEntryEl = (XmlElement) iter.next();
					String ix = colorEntryEl.getAttributeValue("IX");
					if (ix != null) {
						// If there is an index, retrieve the color value.
						String rgb = colorEntryEl.getAttributeValue("RGB");
						// The color value is in the form "#rrggbb"
						if (rgb.startsWith("#")) {
							Color color = Color.decode("0x" + rgb.substring(1) );
							// Hash table using index for lookups.
							colors.put(ix,color);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null rather than an empty list when root is null, has no Shape list or yields no
	 * shapes, so callers test for null. isPageContainer is true for master shapes, which get
	 * registered; namespace passes unchanged into nested Shapes.
	 */
	private List<Shape2> readShapes(boolean isPageContainer, String namespace, XmlElement root, Map<String,File> foreignFiles) {
		if(root != null) {
			Iterator shapeIter = root.getChildren("Shape");

			if (shapeIter != null) {
				List<Shape2> shapes = new ArrayList<Shape2>();
				while (shapeIter.hasNext()) {
					XmlElement shapeEl = (XmlElement)shapeIter.next();
					Shape2 shape = readShape(shapeEl, isPageContainer, namespace, foreignFiles);
					if(shape != null) {
						shapes.add(shape);
					}
				}
				if(!shapes.isEmpty()) {
					return shapes;
				}
			}
		}
		return null;
	}

	private Shape2 readShape(XmlElement shapeEl, boolean isPageContainer, String namespace, Map<String,File> foreignFiles) {
		Shape2 shape = new Shape2();
		String id = shapeEl.getAttribute("ID", null);
		shape.setName(id);

		Shape2 parent = null;
		// A Master attribute switches the namespace to that master's ID, so this shape and its
		// nested shapes resolve MasterShape inside that master, and the master's first shape
		// becomes the default parent. The master must already be in the map.
		String masterName = shapeEl.getAttribute("Master", null);
		if (masterName != null) {
			shape.setText(masterName);
			namespace = masterName;
			Master shapeMaster = masters.get(masterName);
			shape.setMaster(shapeMaster);
			parent = shapeMaster.getFirstShape();
		}

		// Duplicate keys are only warned about; put replaces the earlier shape, so the last one
		// read wins.
		if(isPageContainer) {
			ShapeKey lookupName = new ShapeKey(namespace, id);
			if(shapesById.containsKey(lookupName)) {
				Logger.warn("duplicated id "+lookupName);
				Logger.flush();
			}
			shapesById.put(lookupName, shape);
		}
		else {
			// MasterShape picks a specific parent: Master="2" with MasterShape="5" looks up the
			// key ("2", "5"). An unknown key sets a null parent, which turns off every inheritance
			// step below.
			String masterShaperName = shapeEl.getAttribute("MasterShape", null);
			if (masterShaperName != null) {
				shape.setId(masterShaperName);
				ShapeKey lookupName = new ShapeKey(namespace, masterShaperName);
				parent = shapesById.get(lookupName);
				shape.setParent(parent);
			}
		}
		
		shape.setGeometry(XFormReader.readXForm(shapeEl, shape.getMaster()));
		Rectangle2D.Double foreignBounds = null;

		// Foreign shapes carry an image in one of two ways. It can be inline Base64 text in
		// ForeignData, with image cells read from the Foreign child. When that is absent and a
		// file map exists, it is a package file resolved from ForeignData, with image cells read
		// from the shape itself and defaulting to 0.
		if("Foreign".equals(shapeEl.getAttribute("Type",null))) {
			XmlElement foreignDataEl = shapeEl.getChild("ForeignData",0);
			int containsData = 0;			

			if(foreignDataEl != null) {
				XmlElement foreignEl = shapeEl.getChild("Foreign",0);
				
				if(foreignEl != null && foreignDataEl.getContent(0) != null) {
					String foreignType = foreignDataEl.getAttributeValue("ForeignType");

					try {
						if ("Bitmap".equals(foreignType)) {
							double imgX = CellReader.getDouble(foreignEl, "ImgOffsetX") ;
							double imgY = CellReader.getDouble(foreignEl, "ImgOffsetY") ;
							double imgWidth = CellReader.getDouble(foreignEl, "ImgWidth") ;
							double imgHeight = CellReader.getDouble(foreignEl, "ImgHeight") ;
							XmlElement cn = foreignDataEl.getContent(0);
							String encoded = cn.getText();
							byte[] data = Base64Codec.decode(encoded);
							BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
							
							// The image box is also kept as foreignBounds for the outline check
							// further down.
							Picture picture = new Picture(image, imgX, imgY, imgWidth, imgHeight);
							shape.setPicture(picture);
							containsData = 1;
							// keep image box
							foreignBounds = new Rectangle2D.Double(imgX,imgY,imgWidth,imgHeight);
						}
						else if ("EnhMetaFile".equals(foreignType)) {
							// Metafiles are not decoded; the shape is hidden instead.
							shape.setHidden(true);
						}
						else {
							Logger.warn(">>> Unknown ForeignData from visio stencil: "+foreignType);
						}
					}
					catch (Exception exc) {
						// Decoding or reading failures are logged and the shape is still returned,
						// without its own picture.
						Logger.logException(exc);
					}
				}
				else if(foreignFiles != null) {
					String foreignType = foreignDataEl.getAttributeValue("ForeignType");
					File file = VsdxPackage.resolveTarget(foreignDataEl, foreignFiles);					

					try {
						if ("Bitmap".equals(foreignType) && file!=null) {
							double imgX = CellReader.readDouble(shapeEl, "ImgOffsetX", 0.0);
							double imgY = CellReader.readDouble(shapeEl, "ImgOffsetY", 0.0);
							double imgWidth = CellReader.readDouble(shapeEl, "ImgWidth", 0.0);
							double imgHeight = CellReader.readDouble(shapeEl, "ImgHeight", 0.0);
							BufferedImage image = ImageIO.read(file);

							Picture picture = new Picture(image, imgX, imgY, imgWidth, imgHeight);
							shape.setPicture(picture);
							containsData = 1;
							// keep image box
							foreignBounds = new Rectangle2D.Double(imgX,imgY,imgWidth,imgHeight);
						}
						else if ("EnhMetaFile".equals(foreignType)) {
							shape.setHidden(true);
						}
						else {
							Logger.warn(">>> Unknown ForeignData from visio stencil: "+foreignType);
						}						
					}
					catch (Exception exc) {
						Logger.logException(exc);
					}
				}
			}

			// A foreign shape with no picture of its own takes its parent's picture.
			if(containsData == 0 && parent != null) {
				shape.setPicture(parent.getPicture());
			}
		}

		// Fill and line use the shape's own cells first; otherwise a parent's value wins, and the
		// style sheet is consulted only when there is no parent.
		ShapeStyle style = readFill(shapeEl);
		if(style == null) {
			if (parent != null) {
				style = parent.getShapeStyle();
			}
			else {
				String lk = shapeEl.getAttributeValue("FillStyle");
				ShapeTemplate ss = findStyleSheet(lk);
				if (ss != null) {
					style = ss.getStyle();
				}
			}
		}
		shape.setShapeStyle(style);

		LineStyle lineStyle = readLine(shapeEl);
		if(lineStyle == null) {
			if(parent != null) {
				lineStyle = parent.getLineStyle();
			}
			else {
				String lk = shapeEl.getAttributeValue("LineStyle");
				ShapeTemplate ss = findStyleSheet(lk);
				if (ss != null) {
					lineStyle = ss.getLineStyle();
				}
			}
		}
		shape.setLineStyle(lineStyle);

		// Nested shapes replace the parent's children; the parent's are used when there is no
		// Shapes element or it yields no shapes.
		XmlElement subShapesEl = shapeEl.getChild("Shapes",0);

		if(subShapesEl != null) {
			List children = readShapes(isPageContainer,namespace,subShapesEl, foreignFiles);

			if(children == null && parent != null) {
				children = parent.getChildren();
			}
			shape.addChildren(children);
		}
		else if(parent != null) {
			shape.addChildren(parent.getChildren());
		}
		
		//Char element
		XmlElement charEl = shapeEl.getChild("Char",0);

		// Text color comes from a Char element, else from the first row of the Character section
		// with black as fallback. With neither, no FillStyle is set and nothing is inherited.
		if (charEl != null) {
			FillStyle fillStyle = new FillStyle();
			XmlElement colorEl = charEl.getChild("Color",0);
			if (colorEl != null) {
				Color textColor = CellReader.getColor(colorEl, colors);
				fillStyle.setColor(textColor);
			}
			shape.setFillStyle(fillStyle);
		}
		else {
			XmlElement section = CellReader.getSection(shapeEl, "Section", "Character");
			if(section != null) {
				XmlElement row = section.getChild("Row", 0);
				if(row != null) {
					FillStyle fillStyle = new FillStyle();
					Color textColor = CellReader.getColor(row, "Color", colors, "#000000");
					fillStyle.setColor(textColor);
					shape.setFillStyle(fillStyle);
				}
			}
		}

		//Para element
		ShapeKind shapeKind = null;
		// HorzAlign becomes the shape kind, read from Para or from the first Paragraph row with 0
		// as fallback; only when both are missing is the parent's kind used.
		XmlElement paraEl = shapeEl.getChild("Para",0);

		if (paraEl != null) {
			shapeKind = new ShapeKind();
			int horzAlign = CellReader.getInt(paraEl, "HorzAlign");
			shapeKind.setKind(horzAlign);
		}
		else {
			XmlElement section = CellReader.getSection(shapeEl, "Section", "Paragraph");
			if(section != null) {
				XmlElement row = section.getChild("Row", 0);
				if(row != null) {
					shapeKind = new ShapeKind();
					int horzAlign = CellReader.getInt(row, "HorzAlign" ,0);
					shapeKind.setKind(horzAlign);
				}
			}
		}

		if (shapeKind == null && parent != null) {
			shapeKind = parent.getKind();
		}
		shape.setKind(shapeKind);

		//Text element
		boolean textHandled = false;
		XmlElement textEl = shapeEl.getChild("Text",0);

		if (textEl != null) {
			TextContentReader visitor = new TextContentReader();
			TextRuns text = (TextRuns)visitor.createShape(textEl);
			shape.setTextRuns(text);
			// textHandled lets the outline check below drop a plain frame around text.
			textHandled = (text != null);
		}

		//TextBlock element
		TextBlock block = null;
		XmlElement textBlockEl = shapeEl.getChild("TextBlock",0);

		// Text block priority: the shape's own TextBlock, then the parent's, then the style sheet
		// named by TextStyle.
		if (textBlockEl != null) {
			TextMarginsHandler visitor = new TextMarginsHandler();
			block = (TextBlock)visitor.createShape(textBlockEl);
		}
		else if (parent != null) {
			block = parent.getSource();
		}
		else {
			String id2 = shapeEl.getAttribute("TextStyle", null);
			ShapeTemplate ss;
			if (id2 != null && (ss = findStyleSheet(id2)) != null) {
				block = ss.getSource();
			}
		}
		shape.setSource(block);

		//Geom element
		boolean isDefault = false;
		ArrayList<ElementList> elementsList = new ArrayList<ElementList>();

		// isDefault records that the shape has geometry of its own. It stays true even when the
		// outline below is removed, so a dropped frame is not replaced by the parent's geometry.
		if (shapeEl.hasChild("Geom")) {
			isDefault = true;
			Iterator geomIter = shapeEl.getChildren("Geom");
			if (geomIter != null && geomIter.hasNext()) {
				while (geomIter.hasNext()) {
					XmlElement geomEl = (XmlElement)geomIter.next();
					GeometryReader reader = new GeometryReader();
					ElementList eList = reader.readGeometry(geomEl);
					shape.addContainer(eList);
					elementsList.add(eList);
				}
			}
		}
		else {
			XmlElement[] arr = CellReader.getSections(shapeEl, "Section", "Geometry");

			if (arr != null && arr.length > 0) {
				isDefault = true;
				for (XmlElement geomEl : arr) {
					ElementList eList = GeometryReader.readCellGeometry(geomEl);
					shape.addContainer(eList);
					elementsList.add(eList);
				}
			}
		}

		//ignore storing element list if image exists, and if the list describes the rect
		//looking for the rect: move to, line to x 4, and line to [first value in move to] 
		if(elementsList.size() == 1 && (foreignBounds != null || textHandled)) {
			ElementList eList = elementsList.get(0);
			List<ModelElement2> xys = eList.getElements();

			// Only a nine-element list can match: four indexed entries at index 0, then an Anchor2
			// and four Offsets tracing the corners.
			if(xys.size() == 9) {
				ModelElement2 move1 = xys.get(0);
				ModelElement2 move2 = xys.get(1);
				ModelElement2 move3 = xys.get(2);
				ModelElement2 move4 = xys.get(3);
				ModelElement2 move5 = xys.get(4);
				ModelElement2 move6 = xys.get(5);
				ModelElement2 move7 = xys.get(6);
				ModelElement2 move8 = xys.get(7);
				ModelElement2 move9 = xys.get(8);

				if(move1 instanceof FirstIndexed && ((FirstIndexed)move1).getIndex() == 0 &&
						move2 instanceof SecondIndexed && ((SecondIndexed)move2).getIndex() == 0 &&
						move3 instanceof ThirdIndexed && ((ThirdIndexed)move3).getIndex() == 0 &&
						move4 instanceof FourthIndexed && ((FourthIndexed)move4).getIndex() == 0 &&
						move5 instanceof Anchor2 &&
						move6 instanceof Offset &&
						move7 instanceof Offset &&
						move8 instanceof Offset &&
						move9 instanceof Offset) {
					double left = ((Anchor2)move5).getX();
					double top = ((Anchor2)move5).getY();
					double right = ((Offset)move6).getX();
					double bottom = ((Offset)move7).getY();

					// Without an image the box starts at the origin. Anchor (0,0) with offsets
					// (2,0), (2,1), (0,1), (0,0) gives bounds (0,0,2,1), every test holds, and the
					// outline is removed. Anchor (1,1) fails left == bounds.x and is kept. With an
					// image the corners must equal the image box.
					Rectangle2D.Double bounds = foreignBounds==null ? new Rectangle2D.Double(0, 0, right-left, bottom-top) : foreignBounds;
					
					if(left == bounds.x && top == bounds.y &&
							((Offset)move6).getX() == bounds.x+bounds.width && ((Offset)move6).getY() == top &&
							((Offset)move7).getX() == right && ((Offset)move7).getY() == bounds.y+bounds.height &&
							((Offset)move8).getX() == left && ((Offset)move8).getY() == bottom &&
							((Offset)move9).getX() == left && ((Offset)move9).getY() == top) {

						shape.removeContainer(eList);
					}
				}
			}
		}

		// Parent geometry is used only when the shape had none of its own.
		if(!isDefault && parent != null) {
			shape.addContainer(parent.getContainers());
		}
		return shape;
	}

	/**
	 * Returns null when there is neither a Fill child nor any fill cell, which is what lets
	 * callers inherit. Transparencies go into the shadow offset fields and the foreground color
	 * into the line color field.
	 */
	public ShapeStyle readFill(XmlElement cursor) {
		XmlElement fillEl = cursor.getChild("Fill",0);
		if (fillEl != null) {
			ShapeStyle fillStyle = new ShapeStyle();

			//FillForegndTrans element → double
			double value = CellReader.readDouble(fillEl, "FillForegndTrans");
			fillStyle.setShadowOffsetX(value);

			//FillBkgndTrans element → double
			value = CellReader.readDouble(fillEl, "FillBkgndTrans");
			fillStyle.setShadowOffsetY(value);

			//FillBkgnd element → HexCode
			XmlElement hexCodeEl = fillEl.getChild("FillBkgnd",0);
			if (hexCodeEl != null) {
				Color color = CellReader.getColor(hexCodeEl, colors);
				fillStyle.setFillColor(color);
			}

			//FillForegnd element → HexCode
			hexCodeEl = fillEl.getChild("FillForegnd",0);

			if (hexCodeEl != null) {
				Color color = CellReader.getColor(hexCodeEl, colors);
				fillStyle.setLineColor(color);
			}
			//FillPattern element → int
			XmlElement patternIndexEl = fillEl.getChild("FillPattern",0);

			// A non-numeric pattern is logged and left unset; the rest of the style is still
			// returned.
			if (patternIndexEl != null && patternIndexEl.hasContent()) {
				String content = patternIndexEl.getContent(0).getText();
				try {
					int index = Integer.parseInt(content);
					fillStyle.setStyleIndex(new Integer(index));
				}
				catch (Exception e) {
					Logger.logException(e);
				}
			}
			return fillStyle;
		}

		else if (CellReader.hasAny(cursor,"FillBkgnd","FillForegnd", "FillPattern")) {
			ShapeStyle style = new ShapeStyle();

			// The pattern is set only when its cell exists, with 1 as the fallback; missing colors
			// pass null and missing transparencies 0.
			if(CellReader.hasAny(cursor, "FillPattern")) {
				int value = CellReader.getInt(cursor, "FillPattern", 1);
				style.setStyleIndex(value);
			}

			Color bkColor = CellReader.getColor(cursor, "FillBkgnd", colors, null);
			style.setFillColor(bkColor);

			Color color = CellReader.getColor(cursor, "FillForegnd", colors, null);
			style.setLineColor(color);

			style.setShadowOffsetX(CellReader.getDouble(cursor, "FillForegndTrans", 0));
			style.setShadowOffsetY(CellReader.getDouble(cursor, "FillBkgndTrans", 0));
			
			return style;
		}
		
		return null;
	}


	/**
	 * Reads a Line child or line cells on the element itself, and returns null when neither exists
	 * so callers inherit. LinePattern goes into the stroke index, the converted cap into the
	 * pattern index and LineColorTrans into the dash scale.
	 */
	public LineStyle readLine(XmlElement cursor) {
		XmlElement lineEl = cursor.getChild("Line",0);
		if(lineEl != null) {
			LineStyle lineStyle = new LineStyle();
			XmlElement weightEl = lineEl.getChild("LineWeight",0);

			if (weightEl != null) {
				double value = CellReader.readDouble(weightEl);
				value = CellReader.toInches(value);
				lineStyle.setWeight(value);
			}

			XmlElement colorEl = lineEl.getChild("LineColor",0);

			if (colorEl != null) {
				Color color = CellReader.getColor(colorEl, colors);
				lineStyle.setColor(color);
			}
			XmlElement patternEl = lineEl.getChild("LinePattern",0);

			if (patternEl != null) {
				int index = CellReader.getInt(patternEl);
				lineStyle.setStrokeIndex(index);
			}

			XmlElement capEl = lineEl.getChild("LineCap",0);

			if (capEl != null) {
				int capType = CellReader.getInt(capEl);
				lineStyle.setPatternIndex(convertLineCap(capType));
			}

			XmlElement lineColorTransEl = lineEl.getChild("LineColorTrans",0);
			if (lineColorTransEl != null) {
				double value = CellReader.readDouble(lineColorTransEl);

				lineStyle.setDashScale(value);
			}
			return lineStyle;
		}

		else if (CellReader.hasAny(cursor, "LineWeight", "LineColor", "LinePattern", 
				"LineCap", "LineColorTrans", "BeginArrow", "EndArrow")) {
			LineStyle lineStyle = new LineStyle();
			// -1 marks a missing weight, so a weight of exactly -1 is also skipped; any other
			// value is converted to inches.
			double value = CellReader.getDouble(cursor, "LineWeight", -1);

			if(value != -1) {
				value = CellReader.convertUnits(value, "IN", null);
				lineStyle.setWeight(value);
			}
			Color color = CellReader.getColor(cursor, "LineColor", colors, null);

			lineStyle.setColor(color);

			// The stroke index is always set, with 0 as the fallback, while the cap uses -1 to
			// stay unset when missing.
			int index = CellReader.getInt(cursor, "LinePattern", 0);
			lineStyle.setStrokeIndex(index);

			int capType = CellReader.getInt(cursor, "LineCap", -1);
			
			if (capType != -1) {
				lineStyle.setPatternIndex(convertLineCap(capType));
			}

			double trans = CellReader.getDouble(cursor, "LineColorTrans", 0);
			lineStyle.setDashScale(trans);
			return lineStyle;
		}
		return null;
	}

	/**
	 * Maps the cap code to a BasicStroke cap: 0 to round, 1 to square, and 2 or any other value to
	 * butt.
	 */
	private int convertLineCap(int capType) {
		if (capType == 0) {
			return BasicStroke.CAP_ROUND;
		}
		else if (capType == 1) {
			return BasicStroke.CAP_SQUARE;
		}
		return BasicStroke.CAP_BUTT;
	}
}
