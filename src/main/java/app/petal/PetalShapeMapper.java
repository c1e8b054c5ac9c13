/*
 * Abstract base for mappers that turn Petal objects into diagram shapes and model elements;
 * subclasses supply the create, update, init and finish hooks and the model element. The base
 * keeps a lazily built Hashtable from each registered View or FocusOfControl to the DiagramElement
 * made from it; findShapeByTag, getShapes, getViews and reassociateShapes all read that map, so
 * shapes must be registered through putViewShape or putFocusShape before those calls see them.
 * addShapes and addChildModels hand child Petal objects to the ControllerRegistry, and
 * addChildModels also links the children's model elements under a parent. setCommonProperties and
 * applyShapeProperties copy names, documentation, references, size, position, colors, fonts and
 * label placement, dividing every Petal coordinate by 3.125.
 */
package app.petal;

import cb.petal.ActivityStateView;
import cb.petal.ClassView;
import cb.petal.ExternalDoc;
import cb.petal.FocusOfControl;
import cb.petal.InterMessView;
import cb.petal.InterObjView;
import cb.petal.ItemLabel;
import cb.petal.List;
import cb.petal.Location;
import cb.petal.MessView;
import cb.petal.Named;
import cb.petal.ObjectView;
import cb.petal.PetalNode;
import cb.petal.PetalObject;
import cb.petal.SegLabel;
import cb.petal.SelfMessView;
import cb.petal.StateView;
import cb.petal.StringLiteral;
import cb.petal.UseCaseView;
import cb.petal.View;

import java.awt.Color;
import java.awt.Point;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import app.mapping.listener.PageListDelegate;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.model.ConceptTypeRegistry;
import app.model.ExternalReference;
import app.model.StereotypeProperty;
import app.diagram.EdgeGeometry;
import app.diagram.DiagramElement;
import app.diagram.ConnectorTarget;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.diagram.DiagramModel2;
import app.shapes.PolylineShape;
import app.style.FontStyle;
import app.shapes.ActorShape;
import app.shapes.Actor;
import app.shapes.StateShape;
import app.shapes.ForkWidget;

/**
* Petal Shape Mapper
*
* Base class for Shape mapping objects
**/

public abstract class PetalShapeMapper
{
	/** The initial and final states and the synchronization bars, which keep their own fill when the view gives none. */
	private static final java.util.List<String> INITIAL_FINAL_AND_BAR_TYPES = Arrays.asList("InitialState", "FinalState",
		"HorizontalSynchronizationbar", "VerticalSynchronizationbar");

	/**
	 * These four flags are only stored and returned by their setters and getters; nothing else in
	 * this class reads them.
	 */
	private boolean fResizable = false;
	private boolean fLocked = false;
	private boolean fFilled = false;
	private boolean fExpanded = false;
	/**
	 * Fallback size used by applyShapeProperties when the view reports a negative width or height.
	 */
	private int iDefaultWidth = 100;
	private int iDefaultHeight = 100;
	/**
	 * The origin is only stored and returned; no method here uses it in a calculation.
	 */
	private int iOriginX = 0;
	private int iOriginY = 0;

	/**
	 * Passed to registry.create as the owning element when addShapes builds child shapes.
	 */
	protected ModelElement3 modelElement;

	public void setModelElement(ModelElement3 element)
	{
		modelElement = element;
	}

	/**
	 * addChildModels calls this on each child mapper; a null result means the child is skipped and
	 * not linked to the parent.
	 */
	public abstract ModelElement3 getModelElement();

	/**
	 * Keys are View or FocusOfControl objects and values are the DiagramElement built from them.
	 * The map stays null until the first registration, so every reader checks for null first.
	 */
	protected Hashtable viewShapes;
	/**
	 * A separate list filled only by addShape and read only by containsShape; getShapes does not
	 * look at it.
	 */
	protected Vector shapes;

	public abstract void createShape(
		ModelRepository2 repository,
		DiagramModel2 model,
		ControllerRegistry registry,
		PetalObject petal,
		PageListDelegate pageList);

	public abstract void updateShape(
		ModelRepository2 repository,
		DiagramModel2 model,
		ControllerRegistry registry,
		PetalObject petal,
		PageListDelegate pageList);

	public abstract void initShape(
		ControllerRegistry registry,
		PageListDelegate pageList);

	public abstract void finishShape(
		ControllerRegistry registry,
		PageListDelegate pageList);

	/**
	 * Returns null when no label is given. Otherwise the label must carry a location, and each
	 * coordinate is divided by 3.125 and truncated, so (625, 312.5) becomes (200, 100).
	 */
	public static Point labelPosition(ItemLabel itemLabel)
	{
		Point position = null;

		if (itemLabel != null)
		{
			Location location = itemLabel.getLocation();

			double x = location.getFirstValue();
			double y = location.getSecondValue();

			position = new Point(
				(int)(x / 3.125),
				(int)(y / 3.125));
		}

		return position;
	}

	/**
	 * Scans the map keys one by one and stops at the first View or FocusOfControl whose tag
	 * matches. It returns null when nothing is registered or no tag matches. Hashtable enumeration
	 * order is unspecified, so if two keys share a tag, either shape may be returned.
	 */
	public final DiagramElement findShapeByTag(int nTag)
	{
		DiagramElement associatedShape = null;

		if (viewShapes != null)
		{
			Enumeration iterator = viewShapes.keys();

			while (associatedShape == null && iterator.hasMoreElements())
			{
				PetalObject shapeObject = (PetalObject)iterator.nextElement();


				if (shapeObject instanceof View)
				{
					View petalView = (View)shapeObject;

					if (petalView.getTag() == nTag)
					{
						associatedShape = (DiagramElement)viewShapes.get(petalView);
					}
				}
				else if (shapeObject instanceof FocusOfControl)
				{
					FocusOfControl petalView = (FocusOfControl)shapeObject;

					if (petalView.getTag() == nTag)
					{
						associatedShape = (DiagramElement)viewShapes.get(petalView);
					}
				}
			}
		}

		return associatedShape;
	}

	/**
	 * Creates a mapper for each element through the five-argument registry.create, passing
	 * modelElement as the owner, and ignores what it returns. Every element must be a PetalObject,
	 * or the cast throws.
	 */
	public void addShapes(
		List petals,
		ModelRepository2 repository,
		DiagramModel2 model,
		ControllerRegistry registry,
		PageListDelegate pageList)
	{
		if (petals != null)
		{
			int iSize = petals.size();

			if (iSize > 0)
			{
				for (int i = 0; i < iSize; i++)
					registry.create(
						(PetalObject)petals.get(i),
						repository,
						model,
						pageList,
						modelElement);
			}
		}
	}

	/**
	 * Behaves like the cb.petal List overload, but first copies the list into a correctly sized
	 * array. toArray throws ArrayStoreException if any element is not a PetalObject.
	 */
	public void addShapes(
		java.util.List petals,
		ModelRepository2 repository,
		DiagramModel2 model,
		ControllerRegistry registry,
		PageListDelegate pageList)
	{
		if (petals != null)
		{
			int iSize = petals.size();

			if (iSize > 0)
			{
				PetalObject[] objects = new PetalObject[iSize];
				petals.toArray(objects);

				for (int i = 0; i < iSize; i++)
					registry.create(objects[i], repository, model, pageList, modelElement);
			}
		}
	}

	/**
	 * Uses the four-argument registry.create, which takes no owner, and adds each resulting model
	 * element to strategy. A null mapper is logged and skipped. A mapper with a null model element
	 * is skipped silently.
	 */
	public void addChildModels(
		ModelElement3 strategy,
		List petals,
		ModelRepository2 repository,
		DiagramModel2 model,
		ControllerRegistry registry,
		PageListDelegate pageList)
	{
		if (petals != null)
		{
			int iSize = petals.size();

			if (iSize > 0)
			{
				for (int i = 0; i < iSize; i++)
				{
					PetalObject object = (PetalObject)petals.get(i);

					PetalShapeMapper mapper = registry.create(object, repository, model, pageList);

					if (mapper != null)
					{
						ModelElement3 child = mapper.getModelElement();

						if (child != null)
							strategy.addChild(child);
					}
					else
					{
						Logger.error("Cannot handle child: " + object.getClass().getName());
					}
				}
			}
		}
	}

	/**
	 * Same as the cb.petal List overload, but it copies the list into an array first and uses
	 * continue to skip children that cannot be mapped.
	 */
	public void addChildModels(
		ModelElement3 strategy,
		java.util.List petals,
		ModelRepository2 repository,
		DiagramModel2 model,
		ControllerRegistry registry,
		PageListDelegate pageList)
	{
		if (petals != null)
		{
			int iSize = petals.size();

			if (iSize > 0)
			{
				PetalObject[] objects = new PetalObject[iSize];
				petals.toArray(objects);

				for (int i = 0; i < iSize; i++)
				{
					PetalShapeMapper mapper = registry.create(objects[i], repository, model, pageList);

					if (mapper == null)
					{
						Logger.error("Cannot handle child: " + objects[i].getClass().getName());
						continue;
					}

					ModelElement3 child = mapper.getModelElement();

					if (child != null)
						strategy.addChild(child);
				}
			}
		}
	}

	/**
	 * Joins the lines of the named StringLiteral property with "\n", so the lines "a" and "b" give
	 * "a\nb". It returns null when the property is missing or has no lines. It also returns null
	 * when anything throws, for example when the property is not a StringLiteral; the exception is
	 * logged.
	 */
	public static String getMultiLineString(PetalObject petal, String petalKey)
	{
		String theString = null;

		try
		{
			StringLiteral stringLiteral = (StringLiteral)petal.getProperty(petalKey);

			if (stringLiteral != null)
			{
				Collection lines = stringLiteral.getLines();

				int lineSize = lines.size();

				if (lineSize > 0)
				{
					StringBuffer stringBuffer = new StringBuffer();

					String[] strings = new String[lineSize];

					lines.toArray(strings);

					for (int j = 0; j < lineSize; j++)
					{
						stringBuffer.append(strings[j]);

						stringBuffer.append("\n");
					}

					theString = stringBuffer.toString();

					// Removes the "\n" appended after the last line. This is safe because at least
					// one line was appended.
					theString = theString.substring(0, theString.length() - 1);
				}
			}
		}
		catch (Exception exception)
		{
			Logger.logException(exception);
		}

		return(theString);
	}

	/**
	 * Adds one Reference element to the parent's "references" collection for each ExternalDoc. A
	 * document path is preferred, and a URL is the fallback. Any exception, such as a list element
	 * that is not an ExternalDoc, stops the remaining entries and is only logged.
	 */
	protected void addExternalDocs(
		List petalExternalDocs,
		ModelRepository2 modelRepository,
		ModelElement3 parent)
	{
		try
		{
			if (petalExternalDocs != null)
			{
				int iSize = petalExternalDocs.size();

				if (iSize > 0)
				{
					ModelElementCollection detailCol = parent.getModelPropertyAsCompositeMetaModelElementCollection
						("references");

					for (int i = 0; i < iSize; i++)
					{
						// The element is created before the path is checked. A doc with neither a
						// path nor a URL leaves this element unattached.
						ExternalReference externalReference = (ExternalReference)modelRepository.createElement("Reference", false);
						ExternalDoc petalExternalDoc = (ExternalDoc)petalExternalDocs.get(i);

						String path = petalExternalDoc.getExternalDocPath();

						// Location type 0 marks a path and 1 marks a URL, and setLocationType
						// records which one was found.
						int urlDef = 0;

						if (path == null)
						{
							path = petalExternalDoc.getExternalDocUrl();
							urlDef = 1;
						}

						if (path != null)
						{
							// The regex matches two backslash characters and the replacement
							// writes one, so C:\\docs\\a.txt becomes C:\docs\a.txt.
							if(path.indexOf("\\\\") >= 0)
								path = path.replaceAll("\\\\\\\\", "\\\\");

							externalReference.setLocation(path);
							externalReference.setLocationType(urlDef);
							detailCol.addMetaModelElement(externalReference);
						}
					}
				}
			}
		}
		catch (Exception exception)
		{
			Logger.logException(exception);
		}
	}

	/**
	 * Copies the name, external documents and documentation onto parent. Each step has its own try
	 * block, so a failure in one is logged and the later steps still run. A null petal is logged
	 * with a stack dump and nothing is set.
	 */
	protected void setCommonProperties(
		PetalObject petal,
		ModelElement3 parent,
		ModelRepository2 modelRepository,
		DiagramModel2 model)
	{
		if (petal != null)
		{
			if (petal instanceof Named)
			{
				String objectName = ((Named)petal).getNameParameter();

				// Names that start with "$UNNAMED$" are stored as an empty name rather than the
				// placeholder.
				if (objectName.startsWith("$UNNAMED$"))
					parent.setName(""); /* empty */
				else
					parent.setName(objectName);
			}

			try
			{
				// A property of any type other than List throws ClassCastException here; it is
				// caught and logged.
				List petalExternalDocs = (List)petal.getProperty("external_docs");

				if (petalExternalDocs != null)
					addExternalDocs(petalExternalDocs, modelRepository, parent);
			}
			catch (Exception exception)
			{
				Logger.logException(exception);
			}

			try
			{
				// This runs even when there is no documentation, so the property is then set with
				// the null that getMultiLineString returns.
				parent.setModelPropertyAsString("documentation",
					getMultiLineString(petal, "documentation"));
			}
			catch (Exception exception)
			{
				Logger.logException(exception);
			}
		}
		else
		{
			Logger.error("PetalObject is null!");

			Logger.dumpStack();
		}
	}

	/**
	 * Applies seven independent steps, each in its own try block so that one failure does not stop
	 * the rest: name from the label, size, position, fill, font, line color, and label geometry.
	 * Both petalView and itemLabel may be null.
	 */
	protected void applyShapeProperties(
		PetalObject petalView,
		PetalObject itemLabel,
		ModelElement3 parent,
		DiagramElement shape,
		ModelRepository2 modelRepository,
		DiagramModel2 model)
	{
		String labelName = null;

		try
		{
			if (parent != null)
			{
				// When the label is an ItemLabel or SegLabel, its own "label" text is used; any
				// other non-null label object makes the text come from the view. When the label is
				// null, the name is left unchanged.
				if (itemLabel != null)
				{
					if (itemLabel instanceof ItemLabel)
						labelName = getMultiLineString(itemLabel, "label");
					else if (itemLabel instanceof SegLabel)
						labelName = getMultiLineString(itemLabel, "label");
					else
						labelName = getMultiLineString(petalView, "label");
				}

				if (labelName != null)
				{
					if (labelName.startsWith("$UNNAMED$"))
						parent.setName(""); /* empty */
					else
						parent.setName(labelName);
				}
			}
		}
		catch (Exception exception)
		{
			Logger.logException(exception);
		}

		try
		{
			// Size is set only for DiagramNode shapes built from a View. A width of 781.25 becomes
			// 250. A negative width or height uses the default of 100.
			if (shape != null && shape instanceof DiagramNode)
			{
				if (petalView != null && petalView instanceof View)
				{
					double shapeW;
					double shapeH;

					shapeW = ((View)petalView).getWidth();
					shapeH = ((View)petalView).getHeight();

					if (shapeW < 0)
						shapeW = getDefaultHeight();
					else
						shapeW = shapeW / 3.125;

					if (shapeH < 0)
						shapeH = getDefaultWidth();
					else
						shapeH = shapeH / 3.125;

					shape.setWidth((int)shapeW);
					shape.setHeight((int)shapeH);
				}
			}
		}
		catch (Exception exception)
		{
			Logger.logException(exception);
		}

		try
		{
			if (shape != null)
			{
				// First centers the shape on its item label: a label at (200, 100) with a 40x20
				// shape gives x 180 and y 90.
				if (itemLabel != null && itemLabel instanceof ItemLabel)
				{
					Point labelPosition = PetalShapeMapper.labelPosition((ItemLabel)itemLabel);

					shape.setX(labelPosition.x - shape.getWidth() / 2);

					shape.setY(labelPosition.y - shape.getHeight() / 2);
				}

				// A view location, when present, replaces the position set from the label just
				// above, again centering the shape on it.
				if (petalView instanceof View)
				{
					Location location = ((View)petalView).getLocation();

					if (location != null)
					{
						int x = (int)(location.getFirstValue() / 3.125);
						int y = (int)(location.getSecondValue() / 3.125);

						shape.setX(x - shape.getWidth() / 2);
						shape.setY(y - shape.getHeight() / 2);

						// Inter-object message polylines move down 50 and get two points, the
						// scaled origin and the scaled terminus.
						if (petalView instanceof InterMessView && shape instanceof PolylineShape)
						{
							shape.setY(shape.getY() + 50);
							PolylineShape polyShape = (PolylineShape)shape;

							Location origin = ((InterMessView)petalView).getOrigin();
							Location terminus = ((InterMessView)petalView).getTerminus();

							polyShape.addPoint(
								(int)(origin.getFirstValue() / 3.125),
								(int)(origin.getSecondValue() / 3.125));

							polyShape.addPoint(
								(int)(terminus.getFirstValue() / 3.125),
								(int)(terminus.getSecondValue() / 3.125));
						}
						else if (petalView instanceof SelfMessView && shape instanceof PolylineShape)
						{
							// Self messages draw a four-point loop. With origin (100, 200) and
							// terminus (100, 300) after scaling, the points are (100, 200), (150,
							// 200), (150, 330) and (100, 330).
							Location origin = ((SelfMessView)petalView).getOrigin();
							Location terminus = ((SelfMessView)petalView).getTerminus();

							shape.setY(shape.getY() + 50);
							PolylineShape polyShape = (PolylineShape)shape;

							polyShape.addPoint(
								(int)(origin.getFirstValue() / 3.125),
								(int)(origin.getSecondValue() / 3.125));

							polyShape.addPoint(
								(int)(terminus.getFirstValue() / 3.125)+50,
								(int)(origin.getSecondValue() / 3.125));

							polyShape.addPoint(
								(int)((terminus.getFirstValue() / 3.125)+50),
								(int)(terminus.getSecondValue() / 3.125)+30);

							polyShape.addPoint(
								(int)(origin.getFirstValue() / 3.125),
								(int)(terminus.getSecondValue() / 3.125)+30);
						}
					}
				}
			}
		}
		catch (Exception exception)
		{
			Logger.logException(exception);
		}

		try
		{
			if (shape != null && petalView != null && petalView instanceof View)
			{
				// A negative fill color means the view gives none. The listed types and the state,
				// actor and fork shapes still pass that value to ColorUtil.toColor, while every
				// other shape is filled white.
				int iColor = ((View)petalView).getFillColor();

				/* a missing fill color falls back to white, except for the listed shapes */
				if (iColor >= 0
					|| INITIAL_FINAL_AND_BAR_TYPES.contains(shape.getType())
					|| shape instanceof StateShape
					|| shape instanceof ActorShape
					|| shape instanceof ForkWidget
					|| shape instanceof Actor)
				{
					Color theColor = ColorUtil.toColor(iColor);

					// Nodes take the fill through their fill style with pattern 1; other elements
					// use setFillColor directly.
					if (shape instanceof DiagramNode)
					{
						((DiagramNode)shape).getFillStyle().setPattern(1);

						((DiagramNode)shape).getFillStyle().setColor(theColor);
					}
					else
						shape.setFillColor(theColor);
				}
				else
				{
					/* default fill color to WHITE */
					if (shape instanceof DiagramNode)
					{
						((DiagramNode)shape).getFillStyle().setPattern(1);

						((DiagramNode)shape).getFillStyle().setColor(Color.white);
					}
					else
						shape.setFillColor(Color.white);
				}
			}
		}
		catch (Exception exception)
		{
			Logger.logException(exception);
		}

		try
		{
			if (shape != null && petalView != null
				&& petalView instanceof View
				&& shape instanceof DiagramNode)
			{
				// Font settings are applied only to nodes, and only when the font's color is
				// non-negative. A negative color also leaves bold and italic unchanged.
				PetalObject font = (PetalObject)((View)petalView).getProperty("font");

				if (font != null)
				{
					int iColor = font.getPropertyAsInteger("color");
					boolean bBold = font.getPropertyAsBoolean("bold");
					boolean bItalics = font.getPropertyAsBoolean("italics");

					if (iColor >= 0)
					{
						Color theColor = ColorUtil.toColor(iColor);

						FontStyle font1 = ((DiagramNode)shape).getFontStyle();

						font1.setColor(theColor);
						font1.setBold(bBold);
						font1.setItalic(bItalics);
					}
				}
			}
		}
		catch (Exception exception)
		{
			Logger.logException(exception);
		}

		try
		{
			if (shape != null && petalView != null && petalView instanceof View)
			{
				int iColor = ((View)petalView).getLineColor();

				// A negative line color gets the fixed RGB color 153, 0, 51.
				if (iColor < 0)
				{
					if (shape instanceof DiagramNode)
						((DiagramNode)shape).setLineColor(new Color(153, 0, 51));
					else
						shape.setLineColor(new Color(153, 0, 51));
				}
				else
				{
					Color theColor = ColorUtil.toColor(iColor);

					if (shape instanceof DiagramNode)
						((DiagramNode)shape).setLineColor(theColor);
					else
						shape.setLineColor(theColor);
				}
			}
		}
		catch (Exception exception)
		{
			Logger.logException(exception);
		}

		try
		{
			// The label anchor comes first from a SegLabel stereotype's location. An item label or
			// segment label may then override it.
			double x = 0;
			double y = 0;

			boolean bUseStereoLocation = false;

			if (petalView instanceof View)
			{
				PetalNode stereotype = petalView.getProperty("stereotype");

				if (stereotype instanceof SegLabel)
				{
					/* SegLabel has a location with it. */
					Location location = (Location)((SegLabel)stereotype).getProperty("location");

					bUseStereoLocation = true;

					x = location.getFirstValue();
					y = location.getSecondValue();
				}
			}

			if (itemLabel != null && (itemLabel instanceof ItemLabel || itemLabel instanceof SegLabel))
			{
				Location location = null;
				double shiftX = 0;
				double shiftY = 0;

				if (itemLabel instanceof ItemLabel)
				{
					location = (Location)((ItemLabel)itemLabel).getProperty("location");
				}
				else if (itemLabel instanceof SegLabel)
				{
					// For message views with a segment label, the label position comes from the
					// message location shifted by 150 and 50. The shift is applied to the label
					// position only, leaving the view's location as it is.
					if (petalView instanceof MessView)
					{
						Location messLoc = ((MessView)petalView).getLocation();
						location = messLoc;
						shiftX = 150;
						shiftY = 50;
					}
					else
					{
						location = (Location)((SegLabel)itemLabel).getProperty("location");
					}
				}

				// For object, inter-object and activity state views, the item label's location is
				// not used, so only a stereotype location can set the anchor for them.
				if (!(petalView instanceof ObjectView)
					&& !(petalView instanceof InterObjView)
					&& !(petalView instanceof ActivityStateView))
				{
					bUseStereoLocation = true;

					x = location.getFirstValue() + shiftX;
					y = location.getSecondValue() + shiftY;
				}
			}

			// This branch is taken when no anchor was found, and also for use case, class, state
			// and object views even if one was found. Those views never get a free-standing label
			// geometry.
			if (!bUseStereoLocation
				|| petalView instanceof UseCaseView
				|| petalView instanceof ClassView
				|| petalView instanceof StateView
				|| petalView instanceof ObjectView)
			{
				// Inter-object, class, state and object views get centered labels. Activity state
				// views copy the shape's size into the geometry. Use case views and views with no
				// anchor get neither.
				if (petalView instanceof InterObjView
					|| petalView instanceof ClassView
					|| petalView instanceof StateView
					|| petalView instanceof ObjectView)
					shape.setLabelCentered(true);
				else if (petalView instanceof ActivityStateView)
				{
					EdgeGeometry shapeGeom = shape.getGeometry();
					int width = shape.getWidth();
					int height = shape.getHeight();

					/* set the initial width and height of the geometry
					so we know what our bounding box should look like */
					shapeGeom.setWidth(width);
					shapeGeom.setHeight(height);
				}
			}
			else
			{
				// The anchor is scaled like every other coordinate, so (468.75, 156.25) becomes
				// (150, 50). Width and height are set to -1.
				x = x / 3.125;
				y = y / 3.125;

				EdgeGeometry shapeGeom = shape.getGeometry();

				shapeGeom.setX((int)x);
				shapeGeom.setY((int)y);
				shapeGeom.setWidth(-1);
				shapeGeom.setHeight(-1);
			}
		}
		catch (Exception exception)
		{
			Logger.logException(exception);
		}
	}

	/**
	 * A null list is ignored. Otherwise the whole list is handed to the parent's "stereotypes"
	 * property, which must exist and be a StereotypeProperty.
	 */
	protected void addStereotypes(
		ModelElement3 parent,
		ModelRepository2 modelRepository,
		String stereotypeList
	)
	{
		if(stereotypeList != null)
		{
		StereotypeProperty stereoProlperty =
			(StereotypeProperty) parent.getModelPropertyByName(
				"stereotypes");
		stereoProlperty.addStereotypes(stereotypeList, modelRepository);
		}
	}


	/**
	 * Case-sensitive mapping where n becomes *: "1..n" gives "1..*" and "n" gives "*". Null gives
	 * "Unspecified", and any other text such as "2..5" is returned unchanged.
	 */
	protected static String convertMultiplicity(String rose)
	{
		String theValue = "Unspecified";

		if (rose != null)
		{
			if ("0".equals(rose))
			{
				theValue = "0";
			}
			else if ("0..1".equals(rose))
			{
				theValue = "0..1";
			}
			else if ("0..n".equals(rose))
			{
				theValue = "0..*";
			}
			else if ("1".equals(rose))
			{
				theValue = "1";
			}
			else if ("1..n".equals(rose))
			{
				theValue = "1..*";
			}
			else if ("n".equals(rose))
			{
				theValue = "*";
			}
			else
			{
				theValue = rose;
			}
		}

		return (theValue);
	}

	/**
	 * Case-insensitive: "PRIVATE" gives "private" and "Implementation" gives "package". Null or an
	 * unrecognised value such as "Friend" returns defaultValue.
	 */
	protected static String convertVisibility(String rose, String defaultValue)
	{
		String theValue = defaultValue;

		if (rose != null)
		{
			if ("Public".equalsIgnoreCase(rose))
			{
				theValue = "public";
			}
			else if ("Protected".equalsIgnoreCase(rose))
			{
				theValue = "protected";
			}
			else if ("Private".equalsIgnoreCase(rose))
			{
				theValue = "private";
			}
			else if ("Implementation".equalsIgnoreCase(rose))
			{
				theValue = "package";
			}
		}

		return (theValue);
	}

	/**
	 * Ignores null arguments. Registering the same view again replaces its previous shape.
	 */
	protected void putViewShape(View petalView, DiagramElement shape)
	{
		if (petalView != null && shape != null)
		{
			if (viewShapes == null)
			{
				viewShapes = new Hashtable();
			}

			viewShapes.put(petalView, shape);
		}
	}

	/**
	 * Focus shapes share the map with view shapes, so findShapeByTag and getShapes cover both.
	 */
	protected void putFocusShape(FocusOfControl focus, DiagramElement shape)
	{
		if (focus != null && shape != null)
		{
			if (viewShapes == null)
			{
				viewShapes = new Hashtable();
			}

			viewShapes.put(focus, shape);
		}
	}

	/**
	 * Reassociates all shapes registered with the mapper to the specified
	 * modelElement.
	 */

	protected void reassociateShapes(ModelElement3 modelElement)
	{
		// Takes a snapshot of the values first, so removing map entries below does not disturb the
		// loop.
		DiagramElement[] diagArr =
			viewShapes == null ?
			null :
			(DiagramElement[]) viewShapes.values()
			.toArray(new DiagramElement[viewShapes.size()]);

		if (diagArr != null)
		{
			int size = diagArr.length;

			for (int i = 0; i < size; i++)
			{

				// drop sub-diagrams that already contain this shape

					for (int j = modelElement.subDiagramCount() - 1; j >= 0; j--)
					{
						Diagram2 diagram2 = modelElement.getSubDiagramAt(j);

						DiagramElement[] diagElements =
							diagram2.getElementsOfType(diagArr[i].getShapeType());

						if(diagElements != null &&
						   Arrays.asList(diagElements).contains(diagArr[i]))
						   {
									modelElement.removeSubDiagram(diagram2);
						   }

					}

				String diagShapeType = diagArr[i].getShapeType();
				String diagElementMetaType  = ConceptTypeRegistry.getInstance().getModelType(diagShapeType);

				String modelType = modelElement.getModelType();

				// A match happens only when the registry's model type for the shape's type equals
				// the element's own type; only then is the shape moved to the new element.
				if (diagElementMetaType.equals(modelType))
				{
					diagArr[i].setModelElement(modelElement);

					// we might also need to add the child to its parent

					if(diagArr[i].hasParent())
					{
						// If the shape sits inside a parent shape, the new element is also added
						// as a child of the parent's model element.
						ModelElement3 parent = diagArr[i].getParent().getModelElement();
						if(parent != null)
						{
							parent.addChild(modelElement);
						}
					}
				}
				else
				{
					/* the shape type does not map to this model type:
					disassociate the shape */

					Logger.error("Cannot associate shape type " + diagShapeType + " to model type " + modelType);
					// A mismatched shape is detached from its connector target and then removed
					// from the map.
					diagArr[i].setConnectorTarget((ConnectorTarget) null);

					/* remove the diagram shape with mismatched model node type from
					the mapper */
					View[] views = getViews();

					// The labeled block lets break stop at the first key that maps to this shape.
					// Only the keys returned by getViews are searched.
					view:
					if (views != null)
					{
						for (int j = 0; j < views.length; j++)
						{
							if (viewShapes.get(views[j]) == diagArr[i])
							{
								viewShapes.remove(views[j]);

								break view;
							}
						}
					}
				}
			}
		}
	}


	/**
	 * Never returns null; it returns an empty array when nothing is registered. Shapes added only
	 * through addShape are not included.
	 */
	public DiagramElement[] getShapes()
	{
		Vector vector = new Vector();

		if (viewShapes != null)
			vector.addAll(viewShapes.values());

		DiagramElement[] array = new DiagramElement[vector.size()];

		vector.toArray(array);

		return array;
	}

	/**
	 * Returns null, not an empty array, when nothing was ever registered.
	 */
	public View[] getViews()
	{
		// Keys come out in Hashtable order, which is unrelated to the order of registration.
		View[] array = null;

		if (viewShapes != null)
		{
			Vector vector = new Vector();

			Enumeration enumeration = viewShapes.keys();

			while (enumeration.hasMoreElements())
				vector.add(enumeration.nextElement());

			array = new View[vector.size()];

			vector.toArray(array);
		}

		return array;
	}

	public void addShape(DiagramElement shape)
	{
		// Ignores null and any shape already present, compared with equals.
		if (shape != null)
		{
			if (shapes == null)
				shapes = new Vector();

			if (!shapes.contains(shape))
				shapes.add(shape);
		}
	}

	/** Shows the model element in each shape the mapper made. */
	protected void addModelElement(ModelElement3 element)
	{
		// Covers only shapes registered in the view map, not those added through addShape.
		DiagramElement[] all = getShapes();

		for (int i = 0; all != null && i < all.length; i++)
			all[i].setModelElement(element);
	}

	/** Sets the end's visibility from the Rose one, when the file gives one. */
	protected void applyVisibility(RelationshipEnd2 end, ModelRepository2 modelRepository, String rose)
	{
		// An unrecognised non-null value falls back to "public"; a null value leaves the end's
		// visibility untouched.
		if (rose != null)
			end.setModelPropertyAsStringSelection("visibility", convertVisibility(rose, "public"));
	}

	/**
	 * Checks only the list filled by addShape, not the view map. It returns false for null or when
	 * nothing was added.
	 */
	public boolean containsShape(DiagramElement shape)
	{
		boolean result = false;

		if (shape != null && shapes != null)
			result = shapes.contains(shape);

		return result;
	}

	public void setResizable(boolean bool)
	{
		fResizable = bool;
	}

	public void setLocked(boolean bool)
	{
		fLocked = bool;
	}

	public void setFilled(boolean bool)
	{
		fFilled = bool;
	}

	public void setExpanded(boolean bool)
	{
		fExpanded = bool;
	}

	public boolean isResizable()
	{
		return fResizable;
	}

	public boolean isLocked()
	{
		return fLocked;
	}

	public boolean isFilled()
	{
		return fFilled;
	}

	public boolean isExpanded()
	{
		return fExpanded;
	}

	public int getDefaultWidth()
	{
		return iDefaultWidth;
	}

	/**
	 * A new default takes effect only for applyShapeProperties calls made after it is set.
	 */
	public void setDefaultWidth(int width)
	{
		iDefaultWidth = width;
	}

	public int getDefaultHeight()
	{
		return iDefaultHeight;
	}

	public void setDefaultHeight(int height)
	{
		iDefaultHeight = height;
	}

	/** Returns the x coordinate of the origin. */
	public int getOriginX()
	{
		return iOriginX;
	}

	public void setOriginX(int x)
	{
		iOriginX = x;
	}

	/** Returns the y coordinate of the origin. */
	public int getOriginY()
	{
		return iOriginY;
	}

	public void setOriginY(int y)
	{
		iOriginY = y;
	}
}
