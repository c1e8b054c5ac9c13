/*
 * Base for loaders that turn one XML diagram element into a diagram presentation bound to a model
 * element. render creates the presentation through the importer by type name, copies position,
 * size, appearance and font from the XML, runs the onPrepare hook and then processes child
 * loaders. finish resolves the model by id, binds it, and wraps long names to the label width.
 * Subclasses steer this by switching the type name in accepts before calling super, by overriding
 * the shape and label node hooks, or by installing a parent handler whose figure is reused.
 * Coordinates and sizes read here pass through readScaledInt.
 */
package app.diagram.render;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;

import app.containment.ContainmentCreator;
import app.diagram.kinds.AbstractDiagramLoader;
import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.layout.AnchorPlacement;
import app.model.ClassElement2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.style.FontStyle;
import app.shapes.ActionWidget;
import app2.widgets.ActivityElement;
import app2.widgets.ActivityFinalWidget;
import app2.widgets.DecisionWidget;
import app.shapes.ForkWidget;
import app.uml.InitialStateWidget;
import app2.widgets.StateNodeWidget;
import app.shapes.StateShape;
import app2.widgets.TextWidget;
import app.xml.XmlElement;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.EdgeGeometry;
import app.util.Logger;
import uml.xmi.handlers.BaseElementHandler;

public abstract class ElementRenderer
  extends ElementLoader
{
  /**
   * Type name passed to resolveConnector in render; subclasses may replace it in accepts before
   * render reads it.
   */
  private String typeName;
  /**
   * Optional handler set by subclasses. render falls back to its figure, and finish finishes it
   * before resolving this element's model.
   */
  private ElementLoader parent;
  
  protected ElementRenderer(String paramString)
  {
    this.typeName = paramString;
  }
  
  protected final void setTypeName(String paramString)
  {
    this.typeName = paramString;
  }
  
  protected final void setParent(ElementLoader paramElementLoader)
  {
    this.parent = paramElementLoader;
  }
  
  @Override
  public String readName(XmlElement paramXmlElement, ElementLoader paramElementLoader)
  {
    // Prefixes the name with the given loader's id and a dot, so owner id P3 and name Start give
    // P3.Start; linkEnds looks up connector ends in the same id-dot form. A null name stays null.
    String str = super.readName(paramXmlElement, paramElementLoader);
    if (str != null) {
      str = paramElementLoader.getElementId() + "." + str;
    }
    return str;
  }
  
  /**
   * Renderers are neither optional nor required, and may occur any number of times.
   */
  @Override
  public boolean isOptional()
  {
    return false;
  }
  
  @Override
  public boolean isRequired()
  {
    return false;
  }
  
  @Override
  public boolean isRepeatable()
  {
    return true;
  }
  
  protected final ElementLoader getParent()
  {
    return this.parent;
  }
  
  /** The loader of the XML element this one was read under, whose id prefixes this one's name. */
  protected final ElementLoader getOwner()
  {
    return getParent3();
  }
  
  public final ElementLoader getLoader()
  {
    return getOwner();
  }
  
  protected final XmlElement getNode()
  {
    return getXmlNode();
  }
  
  /**
   * The importer is ignored here; overrides may use it.
   */
  protected String getTypeName(VisualUmlImporter paramVisualUmlImporter)
  {
    return this.typeName;
  }
  
  /**
   * No child specifications are declared for renderers.
   */
  @Override
  protected String[][] getChildSpecs(XmlElement paramXmlElement, VisualUmlImporter paramVisualUmlImporter)
  {
    return (String[][])null;
  }
  
  @Override
  protected boolean accepts(XmlElement paramXmlElement, ElementLoader paramElementLoader, VisualUmlImporter paramVisualUmlImporter)
  {
    // Registers this renderer with the model handler found under its model id when that handler is
    // a BaseElementHandler; acceptance itself never depends on this lookup.
    String str = readModelId(paramXmlElement);
    if (str != null)
    {
      ElementLoader localElementLoader = paramVisualUmlImporter.getHandler(str);
      if ((localElementLoader instanceof BaseElementHandler)) {
        ((BaseElementHandler)localElementLoader).registerNamespace(this, paramElementLoader, paramVisualUmlImporter);
      }
    }
    return true;
  }
  
  /**
   * No-op; presentation setup is done in render and onPrepare.
   */
  @Override
  public void prepare(VisualUmlImporter paramVisualUmlImporter) {}
  
  @Override
  public final void render(VisualUmlImporter paramVisualUmlImporter, ElementLoader paramElementLoader, ModelElement3 paramModelElement3, ModelProperty paramModelProperty)
  {
    // A rejected element gets no presentation, and its children are not processed.
    if (!isAccepted()) {
      return;
    }
    XmlElement localXmlElement1 = getXmlNode();
    // With a null type name no presentation is created, but onPrepare and child processing still
    // run.
    String str = getTypeName(paramVisualUmlImporter);
    if (str != null)
    {
      DiagramElement localDiagramElement = paramVisualUmlImporter.resolveConnector(getElementId(), str, paramElementLoader);
      // An element with a parent handler takes that handler's figure when it has none of its own.
      if ((getFigure() == null) && (getParent() != null)) {
        setFigure(getParent().getFigure());
      }
      if (getFigure() != null) {
        attachModel(localDiagramElement, getFigure(), paramVisualUmlImporter);
      }
      setPresentation(localDiagramElement);
      // The shape and label nodes default to the element itself; subclasses may point them at
      // nested children.
      XmlElement localXmlElement2 = getShapeNode(localXmlElement1);
      XmlElement localXmlElement3 = getLabelNode(localXmlElement1);
      applyPosition(localXmlElement2, localDiagramElement);
      applySize(localXmlElement2, localDiagramElement);
      applyAppearance(localXmlElement2, localDiagramElement);
      applyFont(localXmlElement3, localDiagramElement);
      if ((localDiagramElement instanceof DiagramNode)) {
        localDiagramElement.setPlaced(true);
      }
    }
    // onPrepare runs after the presentation is set, so subclass overrides can read and cast
    // getPresentation() when a type name was given.
    onPrepare(paramVisualUmlImporter, paramElementLoader);
    ElementLoader[] arrayOfElementLoader = getChildren();
    if (arrayOfElementLoader != null)
    {
      ElementLoader[] arrayOfElementLoader1 = arrayOfElementLoader;
      int i = arrayOfElementLoader1.length;
      for (int j = 0; j < i; j++)
      {
        ElementLoader localElementLoader = arrayOfElementLoader1[j];
        // Each child loader is processed with this renderer as its parent loader.
        paramVisualUmlImporter.processHandler(localElementLoader, this, null, null);
      }
    }
  }
  
  /**
   * Binds the model. When AnchorPlacement.create returns a placement, it queues a PendingAction
   * whose perform applies that placement; each call may queue another.
   */
  protected final void attachModel(DiagramElement paramDiagramElement, ModelElement3 paramModelElement3, VisualUmlImporter paramVisualUmlImporter)
  {
    paramDiagramElement.setModel(paramModelElement3);
    AnchorPlacement localAnchorPlacement = AnchorPlacement.create(paramDiagramElement, paramVisualUmlImporter.isCreatedConnector(paramDiagramElement));
    if (localAnchorPlacement != null) {
      paramVisualUmlImporter.addPostProcessor(new PendingAction(this, localAnchorPlacement));
    }
  }
  
  /**
   * Hook naming the node that holds position, size and appearance; SystemBoundaryRenderer points
   * it at its box child.
   */
  protected XmlElement getShapeNode(XmlElement paramXmlElement)
  {
    return paramXmlElement;
  }
  
  protected XmlElement getLabelNode(XmlElement paramXmlElement)
  {
    return paramXmlElement;
  }
  
  protected void applyPosition(XmlElement paramXmlElement, DiagramElement paramDiagramElement)
  {
    // A missing position leaves the element's coordinates untouched.
    Point localPoint = readPosition(paramXmlElement);
    if (localPoint != null)
    {
      paramDiagramElement.setX(localPoint.x);
      paramDiagramElement.setY(localPoint.y);
    }
  }
  
  protected Point readPosition(XmlElement paramXmlElement)
  {
    // Returns the scaled x and y of the position child, so x=30 y=60 gives (40,80). A missing
    // attribute gives 0, and a missing child gives null.
    XmlElement localXmlElement = findChild(paramXmlElement, "position", true);
    if (localXmlElement != null) {
      return new Point(readScaledInt(localXmlElement, "x", 0), readScaledInt(localXmlElement, "y", 0));
    }
    return null;
  }
  
  protected Dimension readSize(XmlElement paramXmlElement)
  {
    // Works like readPosition, but on the size child; returns null when that child is absent.
    XmlElement localXmlElement = findChild(paramXmlElement, "size", true);
    if (localXmlElement != null) {
      return new Dimension(readScaledInt(localXmlElement, "width", 0), readScaledInt(localXmlElement, "height", 0));
    }
    return null;
  }
  
  protected void applySize(XmlElement paramXmlElement, DiagramElement paramDiagramElement)
  {
    XmlElement localXmlElement = findChild(paramXmlElement, "size", true);
    if (localXmlElement != null)
    {
      paramDiagramElement.setWidth(readScaledInt(localXmlElement, "width", 0));
      paramDiagramElement.setHeight(readScaledInt(localXmlElement, "height", 0));
      // Action widgets grow by the vertical span of their first primary lifeline; a lifeline
      // without a primary attribute counts as primary.
      if ((paramDiagramElement instanceof ActionWidget))
      {
        XmlElement localXmlElement1 = paramXmlElement.getChild("lifelines", 0);
        if (localXmlElement1 != null)
        {
          // Extend the height by the length of the primary lifeline.
          Iterator localIterator = localXmlElement1.getChildren("lifeline");
          XmlElement localXmlElement2;
          do
          {
            if (!localIterator.hasNext()) {
              // With no primary lifeline, the size read above is kept.
              return;
            }
            localXmlElement2 = (XmlElement)localIterator.next();
          } while (!readBoolean(localXmlElement2, "primary", true));
          Point[] arrayOfPoint = readPoints(localXmlElement2);
          if (arrayOfPoint != null)
          {
            // The span is the last point's y minus the first point's y, so height 60 with points
            // at y 30 and 330 becomes 360. The points are already scaled.
            int i = arrayOfPoint[(arrayOfPoint.length - 1)].y - arrayOfPoint[0].y;
            paramDiagramElement.setHeight(paramDiagramElement.getHeight() + i);
          }
        }
      }
    }
  }
  
  protected void applyAppearance(XmlElement paramXmlElement, DiagramElement paramDiagramElement)
  {
    XmlElement localXmlElement = findChild(paramXmlElement, "appearance", true);
    if (localXmlElement != null)
    {
      Object localObject;
      // These state and activity shapes take their fill from linecolor rather than from fillcolor.
      if ((((Object)paramDiagramElement instanceof InitialStateWidget)) || (((Object)paramDiagramElement instanceof StateNodeWidget)) || (((Object)paramDiagramElement instanceof DecisionWidget)) || (((Object)paramDiagramElement instanceof ForkWidget)) || (((Object)paramDiagramElement instanceof ActivityElement)) || (((Object)paramDiagramElement instanceof ActivityFinalWidget)) || (((Object)paramDiagramElement instanceof StateShape)))
      {
        localObject = (DiagramNode)paramDiagramElement;
        ((DiagramNode)localObject).getFill().setFillType(1);
        ((DiagramNode)localObject).getFill().setColor(readColor(localXmlElement, "linecolor"));
      }
      else
      {
        // Other nodes get fillcolor as a type-1 fill; elements that are not nodes get it as a
        // plain fill color.
        localObject = readColor(localXmlElement, "fillcolor");
        if ((paramDiagramElement instanceof DiagramNode))
        {
          DiagramNode localDiagramNode = (DiagramNode)paramDiagramElement;
          localDiagramNode.getFill().setFillType(1);
          localDiagramNode.getFill().setColor((Color)localObject);
        }
        else
        {
          paramDiagramElement.setFillColor((Color)localObject);
        }
      }
      // The line width is read unscaled, unlike positions and sizes.
      paramDiagramElement.setLineColor(readColor(localXmlElement, "linecolor"));
      paramDiagramElement.setLineWidth((float)localXmlElement.getInt("linewidth"));
    }
  }
  
  protected void applyFont(XmlElement paramXmlElement, DiagramElement paramDiagramElement)
  {
    XmlElement localXmlElement = findChild(paramXmlElement, "font", true);
    // Falls back to a font inside a label child when the element has no font child of its own.
    if (localXmlElement == null)
    {
      XmlElement localXmlElement1 = findChild(paramXmlElement, "label", false);
      if (localXmlElement1 != null) {
        localXmlElement = findChild(localXmlElement1, "font", true);
      }
    }
    if (localXmlElement != null)
    {
      // An absent name, size, bold or italic value keeps the current style value; a size that is
      // present is scaled.
      Object localObject = paramDiagramElement.getFontStyle();
      ((FontStyle)localObject).setName(localXmlElement.getAttribute("name", ((FontStyle)localObject).getName()));
      ((FontStyle)localObject).setColor(readColor(localXmlElement, "color"));
      ((FontStyle)localObject).setSize(readScaledInt(localXmlElement, "size", ((FontStyle)localObject).getSize()));
      ((FontStyle)localObject).setBold(localXmlElement.getBooleanAttribute("bold", ((FontStyle)localObject).isBold()));
      ((FontStyle)localObject).setItalic(localXmlElement.getBooleanAttribute("italic", ((FontStyle)localObject).isItalic()));
    }
  }
  
  protected Point[] readPoints(XmlElement paramXmlElement)
  {
    XmlElement localXmlElement = paramXmlElement.getChild("points", 0);
    if (localXmlElement != null)
    {
      // The count attribute caps how many point children are read, and without it every point
      // child is used. count=3 with 5 points reads the first 3; a count of 0 or less, or no point
      // children, returns null.
      int i = localXmlElement.getIntAttribute("count", Integer.MAX_VALUE);
      int j = Math.min(localXmlElement.countChildren("point"), i);
      if (j > 0)
      {
        Point[] arrayOfPoint = new Point[j];
        Iterator localIterator = localXmlElement.getChildren("point");
        for (int k = 0; k < j; k++)
        {
          XmlElement localXmlElement1 = (XmlElement)localIterator.next();
          arrayOfPoint[k] = new Point(readScaledInt(localXmlElement1, "x", 0), readScaledInt(localXmlElement1, "y", 0));
        }
        return arrayOfPoint;
      }
    }
    return null;
  }
  
  protected void applyPoints(XmlElement paramXmlElement, Connector paramConnector, boolean paramBoolean)
  {
    Point[] arrayOfPoint = readPoints(paramXmlElement);
    if ((arrayOfPoint != null) && (arrayOfPoint.length > 0))
    {
      paramConnector.clearPoints();
      int i = arrayOfPoint[0].x;
      int j = arrayOfPoint[0].y;
      int k = arrayOfPoint[0].x;
      int m = arrayOfPoint[0].y;
      int n = arrayOfPoint.length;
      // When the flag is set, the points are added from last to first; the bounding box is the
      // same either way.
      if (paramBoolean) {
        for (int i1 = n - 1; i1 >= 0; i1--)
        {
          paramConnector.addPoint(arrayOfPoint[i1]);
          i = Math.min(i, arrayOfPoint[i1].x);
          j = Math.min(j, arrayOfPoint[i1].y);
          k = Math.max(k, arrayOfPoint[i1].x);
          m = Math.max(m, arrayOfPoint[i1].y);
        }
      } else {
        for (int i1 = 0; i1 < n; i1++)
        {
          paramConnector.addPoint(arrayOfPoint[i1]);
          i = Math.min(i, arrayOfPoint[i1].x);
          j = Math.min(j, arrayOfPoint[i1].y);
          k = Math.max(k, arrayOfPoint[i1].x);
          m = Math.max(m, arrayOfPoint[i1].y);
        }
      }
      // The bounds are the points' box padded by 50 on every side, so points (100,40) and
      // (300,200) give x 50, y -10, width 300 and height 260.
      paramConnector.setBounds(i - 50, j - 50, k - i + 100, m - j + 100);
    }
  }
  
  protected void linkEnds(XmlElement paramXmlElement, Connector paramConnector, VisualUmlImporter paramVisualUmlImporter, boolean paramBoolean)
  {
    String str1;
    String str2;
    // The flag swaps the roles: endsin becomes the source and startsin the target.
    if (paramBoolean)
    {
      str1 = "endsin";
      str2 = "startsin";
    }
    else
    {
      str1 = "startsin";
      str2 = "endsin";
    }
    XmlElement localXmlElement1 = paramXmlElement.getChild(str1, 0);
    if (localXmlElement1 != null)
    {
      // Each end is found by the owner's id, a dot, and the referenced id or name; a result that
      // is neither a node nor a connector leaves that end unset.
      DiagramElement localDiagramElement1 = paramVisualUmlImporter.findConnector(getOwner().getElementId() + "." + readIdOrName(localXmlElement1));
      if ((localDiagramElement1 instanceof DiagramNode)) {
        paramConnector.setSource((DiagramNode)localDiagramElement1);
      } else if ((localDiagramElement1 instanceof Connector)) {
        paramConnector.setSource((Connector)localDiagramElement1);
      }
    }
    XmlElement localXmlElement3 = paramXmlElement.getChild(str2, 0);
    if (localXmlElement3 != null)
    {
      DiagramElement localDiagramElement = paramVisualUmlImporter.findConnector(getOwner().getElementId() + "." + readIdOrName(localXmlElement3));
      if ((localDiagramElement instanceof DiagramNode)) {
        paramConnector.setTarget((DiagramNode)localDiagramElement);
      } else if ((localDiagramElement instanceof Connector)) {
        paramConnector.setTarget((Connector)localDiagramElement);
      }
    }
  }
  
  protected void applyLabelBounds(XmlElement paramXmlElement, DiagramElement paramDiagramElement)
  {
    XmlElement localXmlElement = paramXmlElement.getChild("label", 0);
    if (localXmlElement != null)
    {
      EdgeGeometry localEdgeGeometry = paramDiagramElement.getLabelGeometry();
      Rectangle localRectangle = readBounds(localXmlElement);
      if (localRectangle != null)
      {
        localEdgeGeometry.setX(localRectangle.x);
        localEdgeGeometry.setY(localRectangle.y);
        // A zero width or height keeps the label's position but leaves its size unfixed instead of
        // setting it.
        if ((localRectangle.width != 0) && (localRectangle.height != 0))
        {
          localEdgeGeometry.setWidth(localRectangle.width);
          localEdgeGeometry.setHeight(localRectangle.height);
        }
        else
        {
          localEdgeGeometry.setFixedBounds(false);
        }
      }
      else
      {
        // A label child with no position and no size leaves the label bounds unfixed.
        localEdgeGeometry.setFixedBounds(false);
      }
    }
  }
  
  protected Rectangle readBounds(XmlElement paramXmlElement)
  {
    // Missing parts default to zero: a position alone gives a 0x0 rectangle, a size alone gives a
    // rectangle at the origin, and neither gives null.
    Point localPoint = readPosition(paramXmlElement);
    Dimension localDimension = readSize(paramXmlElement);
    if (localPoint != null)
    {
      if (localDimension != null) {
        return new Rectangle(localPoint.x, localPoint.y, localDimension.width, localDimension.height);
      }
      return new Rectangle(localPoint.x, localPoint.y, 0, 0);
    }
    if (localDimension != null) {
      return new Rectangle(0, 0, localDimension.width, localDimension.height);
    }
    return null;
  }
  
  // Reads an integer attribute scaled by 4/3, or the default when it is absent.
  protected final int readScaledInt(XmlElement paramXmlElement, String paramString, int paramInt)
  {
    // Multiplies before dividing, so integer division truncates toward zero: 30 gives 40, 10 gives
    // 13, and -10 gives -13.
    if (paramXmlElement.hasAttribute(paramString)) {
      return paramXmlElement.getInt(paramString) * 4 / 3;
    }
    return paramInt;
  }
  
  @Override
  public void finish(VisualUmlImporter paramVisualUmlImporter)
  {
    // Only elements that got a presentation in render are finished.
    DiagramElement localDiagramElement = getPresentation();
    if (localDiagramElement != null)
    {
      ElementLoader localElementLoader = getParent();
      if (localElementLoader != null) {
        // The parent handler is finished first, before this element's model is looked up.
        localElementLoader.finish(paramVisualUmlImporter);
      }
      Object localObject1 = null;
      String str = readModelId(getXmlNode());
      Object localObject2;
      // The model is found by its id, with resolveFigure as the fallback when there is no id or
      // the lookup fails. If neither finds a model, the error is logged and the presentation keeps
      // whatever model render gave it.
      if (str != null) {
        localObject1 = paramVisualUmlImporter.findElement(str);
      }
      if (localObject1 == null) {
        localObject1 = resolveFigure(getXmlNode(), paramVisualUmlImporter);
      }
      if (localObject1 != null)
      {
        attachModel(localDiagramElement, (ModelElement3)localObject1, paramVisualUmlImporter);
        setFigure((ModelElement3)localObject1);
      }
      else
      {
        Logger.error("Model not found from diagramElement: " + getElementId() + ", " + this + ", ref: " + str);
      }
      // Package and class names are never wrapped. For other elements the text is the model's name
      // or, when there is no model, a text widget's text.
      if ((!(localDiagramElement.getModel() instanceof PackageElement)) && (!(localDiagramElement.getModel() instanceof ClassElement2)))
      {
        if (localDiagramElement.getModel() != null) {
          localObject2 = localDiagramElement.getModel().getName();
        } else if (((Object)localDiagramElement instanceof TextWidget)) {
          localObject2 = ((TextWidget)(Object)localDiagramElement).getText();
        } else {
          localObject2 = null;
        }
        if ((localObject2 != null) && (((String)localObject2).length() > 0))
        {
          StringBuffer localStringBuffer = new StringBuffer(((String)localObject2).length());
          FontMetrics localFontMetrics = paramVisualUmlImporter.getComponent().getFontMetrics(localDiagramElement.getFontStyle().getFont());
          int i = localDiagramElement.getLabelGeometry().getWidth();
          // Wrap the name at spaces so that each line fits the label width.
          if (localFontMetrics.stringWidth((String)localObject2) > i)
          {
            // Example: the label fits "Place New" but not "Place New Order". The first space is at
            // 5 and "Place" fits, so the inner loop extends the break to the space at 9. The whole
            // string does not fit, so the break stays at 9. The result is "Place New", a newline,
            // and the remainder " Order"; later searches start at index 1 to skip that leading
            // space.
            int j = ((String)localObject2).indexOf(" ");
            while (j > -1)
            {
              int k = localFontMetrics.stringWidth(((String)localObject2).substring(0, j));
              // The first word fits, so the break is extended to the last space whose prefix still
              // fits; m becomes -1 when the whole remainder fits.
              if (k < i)
              {
                int m = j;
                while ((m > -1) && (k < i))
                {
                  int n = ((String)localObject2).indexOf(" ", m + 1);
                  String str2 = n > -1 ? ((String)localObject2).substring(0, n) : (String)localObject2;
                  k = localFontMetrics.stringWidth(str2);
                  if (k < i) {
                    m = n;
                  }
                }
                if (m > -1)
                {
                  localStringBuffer.append(((String)localObject2).substring(0, m));
                  localStringBuffer.append("\n");
                  localObject2 = ((String)localObject2).substring(m);
                }
                else
                {
                  localStringBuffer.append((String)localObject2);
                  localObject2 = "";
                }
              }
              else
              {
                // Even the first word is too wide, so the line breaks right after it.
                localStringBuffer.append(((String)localObject2).substring(0, j));
                localStringBuffer.append("\n");
                localObject2 = ((String)localObject2).substring(j);
              }
              if (((String)localObject2).length() > 1) {
                j = ((String)localObject2).indexOf(" ", 1);
              } else {
                j = -1;
              }
            }
            // The wrapped text replaces the model's name or the text widget's text, and is written
            // back only when the original text was wider than the label.
            localStringBuffer.append((String)localObject2);
            if (localDiagramElement.getModel() != null) {
              localDiagramElement.getModel().setName(localStringBuffer.toString());
            } else if (((Object)localDiagramElement instanceof TextWidget)) {
              ((TextWidget)(Object)localDiagramElement).setText(localStringBuffer.toString());
            }
          }
        }
      }
    }
  }
  
  @Override
  public void afterFinish(VisualUmlImporter paramVisualUmlImporter)
  {
    super.afterFinish(paramVisualUmlImporter);
  }
  
  public String getModelName()
  {
    // Walks up the owner chain to the first diagram loader and returns its diagram type; any other
    // kind of owner ends the walk with null.
    ElementLoader localElementLoader = getOwner();
    if ((localElementLoader instanceof AbstractDiagramLoader)) {
      return ((AbstractDiagramLoader)localElementLoader).getDiagramType();
    }
    if ((localElementLoader instanceof ElementRenderer)) {
      return ((ElementRenderer)localElementLoader).getModelName();
    }
    return null;
  }
  
  protected String resolveModelName(XmlElement paramXmlElement, VisualUmlImporter paramVisualUmlImporter)
  {
    // Returns the type name of the model handler registered under this element's model id;
    // subclasses call this in accepts to pick their type name.
    String str = readModelId(paramXmlElement);
    if (str != null)
    {
      ElementLoader localElementLoader = paramVisualUmlImporter.getHandler(str);
      if ((localElementLoader instanceof BaseElementHandler)) {
        return ((BaseElementHandler)localElementLoader).getTypeName();
      }
    }
    return null;
  }
  
  protected String readModelId(XmlElement paramXmlElement)
  {
    // Keeps only the text after the last colon of the modelelement id, so a:b:X7 gives X7. A
    // modelelement child without an id gives null rather than falling back to the element's own id
    // or name.
    XmlElement localXmlElement = findChild(paramXmlElement, "modelelement", true);
    if (localXmlElement != null)
    {
      String str = localXmlElement.getAttribute("id", (String)null);
      if (str != null)
      {
        int i = str.lastIndexOf(":");
        if (i > -1) {
          str = str.substring(i + 1);
        }
      }
      return str;
    }
    return readIdOrName(paramXmlElement);
  }
  
  protected final void attachContained()
  {
    DiagramElement localDiagramElement = getPresentation();
    if (localDiagramElement != null)
    {
      // Adopts owner-level sibling nodes whose bounds lie wholly inside this presentation's
      // bounds. This element at (0,0,200,200) adopts a free node at (20,20,50,50).
      Rectangle localRectangle1 = new Rectangle(localDiagramElement.getX(), localDiagramElement.getY(), localDiagramElement.getWidth(), localDiagramElement.getHeight());
      ElementLoader localElementLoader1 = getOwner();
      if (localElementLoader1 != null)
      {
        ElementLoader[] arrayOfElementLoader = localElementLoader1.getChildren();
        int i = arrayOfElementLoader == null ? 0 : arrayOfElementLoader.length;
        for (int j = 0; j < i; j++)
        {
          ElementLoader localElementLoader2 = arrayOfElementLoader[j];
          if ((localElementLoader2 != this) && ((localElementLoader2.getPresentation() instanceof DiagramNode)))
          {
            DiagramNode localDiagramNode1 = (DiagramNode)localElementLoader2.getPresentation();
            int k;
            // A node with no container, or with a connector as its container, is a candidate. A
            // node whose container overlaps or lies inside this element is left where it is, so a
            // node this element already holds is skipped when its bounds are non-empty.
            if ((localDiagramNode1.getContainer() == null) || ((localDiagramNode1.getContainer() instanceof Connector)))
            {
              k = 1;
            }
            else
            {
              DiagramElement localDiagramElement1 = localDiagramNode1.getContainer();
              Rectangle localRectangle2 = new Rectangle(localDiagramElement1.getX(), localDiagramElement1.getY(), localDiagramElement1.getWidth(), localDiagramElement1.getHeight());
              if (localRectangle1.contains(localRectangle2)) {
                k = 0;
              } else if (localRectangle1.intersects(localRectangle2)) {
                k = 0;
              } else {
                k = 1;
              }
            }
            if ((k != 0) && (localRectangle1.contains(new Rectangle(localDiagramNode1.getX(), localDiagramNode1.getY(), localDiagramNode1.getWidth(), localDiagramNode1.getHeight())))) {
              localDiagramElement.addChild(localDiagramNode1);
            }
          }
        }
      }
    }
  }
  
  protected final void connectMatchingEnds(VisualUmlImporter paramVisualUmlImporter, String paramString)
  {
    // Only unlocked node presentations take part.
    DiagramElement localDiagramElement1 = getPresentation();
    if ((localDiagramElement1 != null) && (!localDiagramElement1.isLocked()) && ((localDiagramElement1 instanceof DiagramNode)))
    {
      DiagramNode localDiagramNode1 = (DiagramNode)localDiagramElement1;
      Diagram2 localDiagram2 = localDiagramNode1.getDiagram();
      String str = readModelId(getXmlNode());
      if (str != null)
      {
        ElementLoader localElementLoader1 = paramVisualUmlImporter.getHandler(str);
        if (localElementLoader1 != null)
        {
          // Looks at each child of the model handler whose figure is shown in the same diagram as
          // a node with the given type name, and queues a ContainmentCreator post-processor
          // pairing that node with this one.
          ElementLoader[] arrayOfElementLoader = localElementLoader1.getChildren();
          int i = arrayOfElementLoader == null ? 0 : arrayOfElementLoader.length;
          for (int j = 0; j < i; j++)
          {
            ElementLoader localElementLoader2 = arrayOfElementLoader[j];
            ModelElement3 localModelElement3 = localElementLoader2.getFigure();
            if (localModelElement3 != null)
            {
              DiagramElement localDiagramElement2 = localDiagram2.findPresentation(localModelElement3);
              if ((localDiagramElement2 != null) && (paramString.equals(localDiagramElement2.getTypeName())) && ((localDiagramElement2 instanceof DiagramNode))) {
                paramVisualUmlImporter.addPostProcessor(new ContainmentCreator(localDiagram2, localDiagramNode1, (DiagramNode)localDiagramElement2, getOwner()));
              }
            }
          }
        }
      }
    }
  }
}
