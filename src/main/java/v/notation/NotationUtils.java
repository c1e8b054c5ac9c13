/*
 * Reads notation diagram XML into diagram element bounds and adds the views that imported elements
 * need. Static helpers find a layoutConstraint child by its xmi:type and convert its x, y, width
 * and height from hundredths of a millimetre into screen pixels, using one scale factor computed
 * from the screen resolution. applyBounds combines those values with per-shape adjustments taken
 * from the element's builder. After the base importer has run, visitLink and visitRelation align
 * shapes with covered lifelines, size some shapes from their text, set class compartment flags,
 * and create missing interface, realization, usage and child views. findParentElement redirects
 * some elements to a different parent before falling back to the base class.
 */
package v.notation;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import app.model.PackageElement;
import app.model.CombinedFragment;
import app.model.Generalization;
import app.model.Classifier;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.RealizingClassifier;
import app.model.InterfaceGeneralization;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.model.Classifier3;
import v.model.DependencyRelation;
import app.comment.CommentHelper;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.connector.Realization;
import app.connector.UsageConnector;
import app.shapes.ActionWidget;
import app.shape.ShapeElement;
import app.shapes.CompartmentNode;
import app.shapes.AnchorShape;
import app.shape.ElementPresentation;
import app.shapes.LabelNode;
import app.shapes.ContainerNode;
import app.shape.InterfaceNode;
import app.shapes.ActivationView;
import app.shape.NamedNode;
import app.shapes.CompartmentShape;
import app.nodes.ClassNode;
import app.shapes.OperationNode;
import v.cju.AssociationNode;
import v.cju.CallMessageView;
import app.xmi.NotationNames;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramElementImporter;
import app.xmi.util2.XmiValues;
import app.uml.mapping3.NamedElementRef;
import app.uml.mapping3.UmlElementMapper;
import app.text.TextStyle;
import app.xml.XmlElement;

/**
 * Imports notation diagram elements, with
 * utilities to load element size and location.
 *
 */
public class NotationUtils extends DiagramElementImporter 
  implements NotationNames
{

  /**
   * Returns the element's position in pixels, or null when no Bounds or Location constraint
   * carries an x or y. A Bounds constraint is preferred over a Location constraint. A missing x or
   * y counts as 0. The parent's absolute location is added in file units before conversion, so it
   * must also be in hundredths of a millimetre. For example, a parent at x=1000 and a constraint
   * x=500 gives toPixels(1500), about 57 pixels at 96 dpi.
   */
  public static Point readLocation(XmlElement hElement, DiagramElementBuilder builder)
  {
    XmlElement hBounds = null;
    XmlElement hBounds2 = findLayoutConstraint(hElement, "notation:Bounds");
    if (hBounds2 != null)
    {
      hBounds = hBounds2;
    }

    if (hBounds == null)
    {
      hBounds = findLayoutConstraint(hElement, "notation:Location");
    }
    if (hBounds != null)
    {
      // Requiring at least one coordinate lets a Bounds constraint that holds only a size yield
      // null, so callers can tell that no position was stored.
      if (hBounds.hasAttribute("x") || hBounds.hasAttribute("y"))
      {
        Point parentLocation = null; 
        // Only a UmlElementMapper builder knows an absolute parent location; any other builder, or
        // a null result, leaves the origin at 0,0.
        if (builder instanceof UmlElementMapper)
        {
          parentLocation = ((UmlElementMapper)builder).getAbsoluteLocation();
        }
        if (parentLocation == null)
        {
          parentLocation = new Point(0,0);
        }
        return new Point(toPixels(parentLocation.x + hBounds.getIntOr("x", 0)), toPixels(parentLocation.y + hBounds.getIntOr("y", 0)));
      }
    }
    return null;
  }

  /**
   * Returns the size in pixels from a Bounds or else a Size constraint, but only when both width
   * and height are present; a constraint with just one of them yields null. readWidth and
   * readHeight handle that partial case.
   */
  public static Dimension readSize(XmlElement hElement)
  {
    XmlElement hBounds = findLayoutConstraint(hElement, "notation:Bounds");
    if (hBounds == null)
    {
      hBounds = findLayoutConstraint(hElement, "notation:Size");
    }
    if (hBounds != null && hBounds.hasAttribute("width") && hBounds.hasAttribute("height"))
    {
      return new Dimension(toPixels(hBounds.getIntOr("width", 0)), toPixels(hBounds.getIntOr("height", 0)));
    }
    return null;
  }

  /**
   * Same constraint lookup as readSize but needs only the height. The -1 result means absent, so a
   * stored height of 0 still returns 0 and is not confused with a missing one.
   */
  public static int readHeight(XmlElement hElement)
  {
    XmlElement hBounds = findLayoutConstraint(hElement, "notation:Bounds");
    if (hBounds == null)
    {
      hBounds = findLayoutConstraint(hElement, "notation:Size");
    }
    if (hBounds != null && hBounds.hasAttribute("height"))
    {
      return toPixels(hBounds.getIntOr("height", 0));
    }
    return -1;
  }

  /**
   * Width counterpart of readHeight, returning -1 when no Bounds or Size constraint has a width
   * attribute.
   */
  public static int readWidth(XmlElement hElement)
  {
    XmlElement hBounds = findLayoutConstraint(hElement, "notation:Bounds");
    if (hBounds == null)
    {
      hBounds = findLayoutConstraint(hElement, "notation:Size");
    }
    if (hBounds != null && hBounds.hasAttribute("width"))
    {
      return toPixels(hBounds.getIntOr("width", 0));
    }
    return -1;
  }

  /**
   * Derives a position and size from the XML and then adjusts them by element type. The
   * ActionWidget test stands alone, so such an element can still enter the chain below. In that
   * chain only the first matching type applies, so subclass order matters. The final block writes
   * whatever is known: full bounds, size only, or position plus a width or height read separately,
   * with auto-size as the last fallback.
   */
  @Override
  protected void applyBounds(DiagramElementBuilder builder, XmlElement hElement, DiagramElement element, DiagramContext context)
  {
    Point point = readLocation(hElement, builder);
    Dimension size = readSize(hElement);

    // Forces the vertical position to 40 whatever the file says, keeping any x that was read.
    if (element instanceof ActionWidget)
    {
      if (point == null)
      {
        point = new Point(0, 0);
      }
      point.y = 40;
    }

    // Named nodes are always placed at 50,100, ignoring any stored location.
    if (element instanceof NamedNode)
    {
      if (point == null)
      {
        point = new Point(0, 0);
      }
      point.x = 50;
      point.y = 100;
    }

    else if (element instanceof LabelNode || element instanceof CompartmentNode)
    {
      // Labels and compartments without their own constraints inherit the builder's absolute
      // location and size. Both are converted here because the builder reports them in file units.
      if (builder instanceof UmlElementMapper)
      {
        if (point == null)
        {
          point = ((UmlElementMapper)builder).getAbsoluteLocation();
          if (point != null)
          {
            point = new Point(toPixels(point.x), toPixels(point.y));
          }
        }
        if (size == null)
        {
          size = ((UmlElementMapper)builder).getSize();
          if (size != null)
          {
            size = new Dimension(toPixels(size.width), toPixels(size.height));
          }
        }
      }
    }
    else if (element instanceof ActivationView)
    {
      // For activations the builder's padding values supply the geometry. Padding-right becomes
      // the height with a fixed width of 9. Padding-left is added below a base y of 40, and
      // padding-top becomes x. Each value is used only when positive, so zero or negative values
      // keep what was read from the file.
      if (builder instanceof UmlElementMapper)
      {
        int width = ((UmlElementMapper)builder).getPaddingRight();
        if (width > 0)
        {
          size = new Dimension(9, toPixels(width));
        }

        int x = ((UmlElementMapper)builder).getPaddingLeft();
        if (x > 0)
        {
          if (point == null)
          {
            point = new Point(0, 0);
          }
          point.y = 40 + toPixels(x);
        }
        int y = ((UmlElementMapper)builder).getPaddingTop();
        if (y > 0)
        {
          if (point == null)
          {
            point = new Point(0, 0);
          }
          point.x = toPixels(y);
        }
      }
    }
    else if (element instanceof OperationNode)
    {
      // A positive spacing moves the node down by that many converted units. A positive minimum
      // height replaces the height, starting from a width of 80 when no size was read.
      if (builder instanceof UmlElementMapper)
      {
        int spacing = ((UmlElementMapper)builder).getSpacing();
        if (spacing > 0)
        {
          if (point == null)
          {
            point = new Point(0, 0);
          }
          point.y += toPixels(spacing);
        }
        int minHeight = ((UmlElementMapper)builder).getMinimumHeight();
        if (minHeight > 0)
        {
          if (size == null)
          {
            size = new Dimension(80, 0);
          }
          size.height = toPixels(minHeight);
        }
      }
    }
    else if (element instanceof ShapeElement && builder instanceof UmlElementMapper)
    {
      // A positive nesting level shifts the shape down by that amount, converted to pixels, from
      // its read or default position.
      int stackOrder = ((UmlElementMapper)builder).getNestingLevel();
      if (stackOrder > 0)
      {
        if (point == null)
        {
          point = new Point(0, 0);
        }
        point.y += toPixels(stackOrder);
      }
    }
    else if (element instanceof ElementPresentation && builder instanceof UmlElementMapper)
    {
      // An attached element is snapped onto the nearest edge of the element whose XML node
      // encloses it. It needs a read position, and it defaults to 13 by 13 when no size is stored.
      if (point != null)
      {
        if (size == null)
        {
          size = new Dimension(13, 13); // default size of an attached element
        }
        if (hElement.getParent() instanceof XmlElement)
        {
          String fromId = hElement.getParent().getAttribute("xmi:id", (String)null);
          if (fromId != null)
          {
            DiagramElement fromElement = context.findElementByModelId(element.getDiagram(), fromId);
            if (fromElement != null)
            {
              int fromElementX = fromElement.getX(), fromElementY = fromElement.getY();
              int fromElementWidth = fromElement.getWidth(), fromElementHeight = fromElement.getHeight();
              // Comparing against the owner's centre picks the nearer vertical and the nearer
              // horizontal edge. The fractions measure how far inside each edge the point lies,
              // relative to the owner's size.
              int midX = fromElementX + fromElementWidth / 2;
              int midY = fromElementY + fromElementHeight / 2;
              // attached side: 1 = top, 2 = right, 3 = bottom, 4 = left
              int stackOrderX = 0;
              int boundX = 0;
              float fractionX = 0;
              if (point.x < midX)
              {
                stackOrderX = 4;
                boundX = fromElementX;
                fractionX = (float)(point.x - boundX) / (float)fromElementWidth;
              }
              else
              {
                stackOrderX = 2;
                boundX = fromElementX + fromElementWidth;
                fractionX = (float)(boundX - point.x) / (float)fromElementWidth;
              }
              int stackOrderY = 0;
              int boundY = 0;
              float fractionY = 0;
              if (point.y < midY)
              {
                stackOrderY = 1;
                boundY = fromElementY;
                fractionY = (float)(point.y - boundY) / (float)fromElementHeight;
              }
              else
              {
                stackOrderY = 3;
                boundY = fromElementY + fromElementHeight;
                fractionY = (float)(boundY - point.y) / (float)fromElementHeight;
              }
              // The axis with the smaller fraction wins, and the element is centred on that edge.
              // For example, with an owner at 100,100 sized 200 by 100 and a point at 110,180, the
              // left fraction is 10/200=0.05 and the bottom fraction is 20/100=0.2. So x becomes
              // 100-13/2=94 and the stack order is set to 4.
              if (fractionX < fractionY)
              {
                point.x = boundX - size.width / 2;
                ((UmlElementMapper)builder).setStackOrder(stackOrderX);
              }
              else
              {
                point.y = boundY - size.height / 2;
                ((UmlElementMapper)builder).setStackOrder(stackOrderY);
              }
            }
          }
        }
      }
    }
    else if (builder instanceof UmlElementMapper)
    {
      // Elements tied to an interface are placed relative to that interface's view, but only after
      // the interface's builder has recorded a non-zero side above. The interface must therefore
      // be processed before this element for the branch to apply.
      String interfaceId = ((UmlElementMapper)builder).getInterfaceId();
      if (interfaceId != null)
      {
        DiagramElementBuilder interfaceBuilder = context.getHandlerByKey(interfaceId);
        if (interfaceBuilder instanceof UmlElementMapper)
        {
          int stackOrder = ((UmlElementMapper)interfaceBuilder).getStackOrder();
          if (stackOrder != 0)
          {
            DiagramElement interfaceElement = interfaceBuilder.getElement();
            if (interfaceElement != null)
            {
              // position relative to interface element
              XmlElement interfaceConstraint = findLayoutConstraint(hElement, "notation:Bounds");
              if (interfaceConstraint == null)
              {
                interfaceConstraint = findLayoutConstraint(hElement, "notation:Location");
              }
              if (interfaceConstraint != null)
              {
                if (point == null)
                {
                  point = new Point(0,0);
                }
                // The constraint's x and y are treated as offsets from the interface element's
                // top-left corner, not as absolute coordinates.
                int x = toPixels(interfaceConstraint.getIntOr("x", 0));
                int y = toPixels(interfaceConstraint.getIntOr("y", 0));
                point.x = interfaceElement.getX() + x;
                point.y = interfaceElement.getY() + y;
              }
            }
          }
        }
      }
    }
    // Setting width and height alone keeps whatever position the element already has when no
    // location was found.
    if (point != null && size != null)
    {
      element.setBounds(point.x, point.y, size.width, size.height);
    }
    else if (size != null)
    {
      element.setWidth(size.width);
      element.setHeight(size.height);
    }
    else
    {
      if (point != null)
      {
        element.setX(point.x);
        element.setY(point.y);
      }

      // The element must be a DiagramNode here, because the cast is not checked. A stored width
      // wins over a stored height, and layout mode 2 or 1 records which one was given. Auto-size
      // is used only when neither exists.
      DiagramNode node = (DiagramNode)element;
      int width = readWidth(hElement);
      if (width > -1)
      {
        node.setWidth(width);
        node.setLayoutMode(2);
      }
      else
      {
        int height = readHeight(hElement);
        if (height > -1)
        {
          node.setHeight(height);
          node.setLayoutMode(1);
        }
        else
        {
          node.setAutoSize(true);
        }
      }
    }
  }

  // screen pixels per 1/100 mm
  private static double pixelsPerUnit = 0.0003937007874015748 * Toolkit.getDefaultToolkit().getScreenResolution();

  /**
   * Rounds to the nearest pixel, so values under about 13 units at 96 dpi become 0. toUnits
   * applies the inverse scale and rounds the same way, so a round trip can differ by a unit or so.
   */
  public static int toPixels(int units)
  {
    return (int)Math.round(pixelsPerUnit * units);
  }
  public static int toUnits(int pixels)
  {
    return (int)Math.round(pixels/pixelsPerUnit);
  }
  /** A size given in pixels of a 96 dpi screen, in pixels of this screen. */
  public static int scaleSize(int pixels)
  {
    // Multiplying by pixelsPerUnit*2540 recovers the screen dpi, so this scales by dpi/96. At 120
    // dpi, 96 pixels become 120, and at 96 dpi the input is returned unchanged.
    return (int)Math.round(pixels * pixelsPerUnit * 2540 / 96);
  }
  /**
   * scale and offset are both plain aliases of scaleSize, so all three give the same result.
   */
  public static int scale(int pixels)
  {
    return scaleSize(pixels);
  }
  public static int offset(int pixels)
  {
    return scaleSize(pixels);
  }
  /** An offset given in the file's 1/100 mm, in pixels. */
  public static int scaleOffset(int units)
  {
    return toPixels(units);
  }
  /**
   * Returns null when the attribute is missing. The stored integer keeps red in its low byte,
   * green in the next byte and blue in the third. For example, 0x0000FF gives pure red and
   * 0xFF0000 gives pure blue.
   */
  public static Color readColor(XmlElement hElement, String xml)
  {
    Color color = null;
    if (hElement.hasAttribute(xml))
    {
      int rgb = hElement.getInt(xml);
      color = new Color(rgb & 0xFF, (rgb & 0x00FF00) >> 8, (rgb >> 16) & 0xFF);
    }
    return color;
  }
  
  /**
   * Runs the base visit first so the element already has its imported bounds, container and model
   * before these adjustments are applied.
   */
  @Override
  public void visitLink(XmlElement hLink, XmlElement hUmlElement, DiagramElement element, DiagramContext context, DiagramElementBuilder builder)
  {
    super.visitLink(hLink, hUmlElement, element, context, builder);

    // These shapes arrive with coordinates relative to their container's centre. Adding that
    // centre makes them absolute; an element without a container is left as read.
    if (element instanceof AssociationNode || element instanceof CallMessageView)
    {
      DiagramElement container = ((DiagramNode)element).getContainer();
      if (container != null)
      {
        int containerCenterX = container.getX()+container.getWidth()/2;
        int containerCenterY = container.getY()+container.getHeight()/2;
        element.setX(element.getX() + containerCenterX);
        element.setY(element.getY() + containerCenterY);
      }
    }

    if (element instanceof ShapeElement)
    {
      Component component = context.getComponent();
      if (component != null && element.getModelElement() != null)
      {
        String comment = CommentHelper.getBody(element.getModelElement());
        if (comment != null)
        {
          // Windows and old Mac line endings are normalised to \n so the tokenizer below counts
          // each line break once.
          comment = comment.replaceAll("\\r\\n", "\n");
          comment = comment.replaceAll("\\r", "\n");
          // StringTokenizer skips empty tokens, so blank lines are not counted, and the extra 1
          // adds a spare line. For example, "a\nb" gives 2 tokens and 3 lines. With a font height
          // of 15 that makes the height 15*3+10=55.
          int lineCount = 1 + new StringTokenizer(comment, "\n").countTokens();
          FontMetrics fontMetrics = component.getFontMetrics(((TextStyle) element.getTextStyle()).getFont());
          int height = fontMetrics.getHeight()*lineCount + 10;
          element.setHeight(height);
        }
      }

      // The element's model id leads to the XML of the model element. Its space-separated
      // "covered" ids are resolved, and only those that are lifelines are kept for alignment.
      String modelId = UmlElementMapper.getModelElementId(hLink);
      if (modelId != null)
      {
        // align with the lifelines the element covers
        ElementBuilder profileBuilder = context.findElementByName(modelId);
        if (profileBuilder != null)
        {
          Collection lifelines = new ArrayList();
          String[] coveredIds = XmiValues.getTokenValues(profileBuilder.getHandle(), "covered");
          int count = coveredIds == null?0:coveredIds.length;
          for (int i = 0; i < count; i++)
          {
            ModelElement3 coveredElement = context.findModel(coveredIds[i]);
            if (coveredElement instanceof Lifeline)
            {
              lifelines.add(coveredElement);
            }
          }

          ModelElement3[] covered = new ModelElement3[lifelines.size()];
          lifelines.toArray(covered);
          // alignToCovered does nothing when no lifeline shape is found. The height default and
          // the auto-size switch below apply only when at least one lifeline was covered.
          alignToCovered(covered, element);

          if (covered != null && covered.length > 0)
          {
            if (element.getHeight() == 0)
            {
              element.setHeight(100);
            }
            (((DiagramNode)element)).setAutoSize(false);
          }
        }
      }
    }

    // A combined fragment is widened to span the elements its meta-model lists. Its compartments
    // are then stacked inside it from 10 pixels below its top.
    if (element instanceof OperationNode)
    {
      ModelElement3 content = element.getModelElement();
      if (content instanceof CombinedFragment)
      {
        CombinedFragment fragment = (CombinedFragment)content;
        ModelElement3[] mm = fragment.getMetaModel().toMetaModelElementArray();
        alignToCovered(mm, element);
      
        if (mm != null && mm.length > 0)
        {
          int dy = 10;
          DiagramNode[] children = element.getChildren();

          int count = children == null?0:children.length;
          for (int i = 0; i < count; i++)
          {
            if (children[i] instanceof CompartmentNode)
            {
              CompartmentNode compartmentNode = (CompartmentNode)children[i];
              compartmentNode.setWidth(element.getWidth());
              // Each compartment takes the fragment's width and is at least 50 high. For example,
              // compartments of 30 and 70 are placed at +10 and +60, and dy ends at 130. An empty
              // fragment height then becomes max(60,130)=130.
              if (compartmentNode.getHeight() < 50)
              {
                compartmentNode.setHeight(50);
              }
              compartmentNode.setY(element.getY() + dy);
              dy += compartmentNode.getHeight();
            }
          }

          if (element.getHeight() == 0)
          {
            element.setHeight(Math.max(60, dy));
          }
          (((DiagramNode)element)).setAutoSize(false);
        }
      }
    }

    // Reads the visible flag of the class's compartment children, with a missing flag counting as
    // visible. When the same type appears more than once, the last one decides.
    if (element instanceof ClassNode)
    {
      // The structure flag is set to 1 if either the attribute or enumeration compartment is
      // visible. It is set to 0 only when the attribute compartment was found hidden and the
      // enumeration compartment is hidden or absent. With no attribute compartment and no visible
      // enumeration, the flag stays undefined and the class node is left unchanged.
      int structureCompartmentVisible = 3; // 3 = undefined, 0 = false, 1 = true
      int enumerationVisible = 0; // 0 = false, 1 = true
      for (Iterator iter = hLink.getChildrenNamed("children"); iter.hasNext();)
      {
        XmlElement hChild = (XmlElement)iter.next();
        String childType = hChild.getAttribute("type", (String)null);
        if ("AttributeCompartment".equals(childType))
        {
          if (hChild.getBooleanAttribute("visible", true))
          {
            structureCompartmentVisible = 1;
          }
          else
          {
            structureCompartmentVisible = 0;
          }
        }
        else if ("EnumerationCompartment".equals(childType))
        {
          if (hChild.getBooleanAttribute("visible", true))
          {
            enumerationVisible = 1;
          }
          else
          {
            enumerationVisible = 0;
          }
        }
        else if ("OperationCompartment".equals(childType))
        {
          if (hChild.getBooleanAttribute("visible", true))
          {
            ((ClassNode)element).setOperationCompartment(1);
          }
          else
          {
            ((ClassNode)element).setOperationCompartment(0);
          }
        }
      }

      if(structureCompartmentVisible == 1 || enumerationVisible == 1)
      {
        ((ClassNode)element).setStructureCompartment(1);
      }
      else if(structureCompartmentVisible == 0 && enumerationVisible == 0)
      {
        ((ClassNode)element).setStructureCompartment(0);
      }
      
      Component component = context.getComponent();
      if (component != null && element.getModelElement() instanceof PackageElement)
      {
        // Template parameters take room above the class, so the shape moves down by one text line
        // per parameter plus 2. For example, 2 parameters with a font height of 15 give dh=32, so
        // y rises by 32 and a height of 200 becomes 168. It shrinks only if more than dh+20
        // remains.
        int elementCount = ((PackageElement)element.getModelElement()).getTemplateParameters().metaModelElementCount();
        if (elementCount > 0)
        {
          FontMetrics fontMetrics = component.getFontMetrics(((TextStyle) element.getTextStyle()).getFont());
          int dh = elementCount*fontMetrics.getHeight()+2;
          element.setY(element.getY()+dh);
          if (element.getHeight() > dh + 20)
          {
            element.setHeight(element.getHeight()-dh);
          }
        }
      }
    }
  }

  /**
   * After the base visit, adds views for the interfaces realized by the element's realized
   * classifier when they are not already on the diagram. It also adds usage connectors to the
   * interfaces that classifier depends on, and fills container nodes with child shapes and their
   * connectors.
   */
  @Override
  public void visitRelation(XmlElement hLink, XmlElement hUmlElement, DiagramElement element, DiagramContext context, DiagramElementBuilder builder)
  {
    super.visitRelation(hLink, hUmlElement, element, context, builder);

    if (builder instanceof UmlElementMapper && element instanceof ElementPresentation)
    {
      if (element.getModelElement() instanceof RealizingClassifier)
      {
        RealizingClassifier realizingClassifier = (RealizingClassifier)element.getModelElement();
        ModelElement3 realizedClassifier = realizingClassifier.getRealizedElement();
        if (realizedClassifier != null)
        {

          UmlElementMapper realizingClassifierBuilder = (UmlElementMapper)builder;
          String ownerId = hLink.getAttribute("xmi:id", (String)null);
          int interfaceIndex = 0;

          // Find other interfaces and add notation for links and for interfaces
          // if interfaces are not attached to source classifier

          Collection realizedClassifiers = new ArrayList();
          
          // An interface-stereotyped target is used directly. Otherwise interfaces are gathered
          // from its interface generalizations and those of its generalization ancestors. Any
          // other kind of target leaves the list empty.
          if (realizedClassifier instanceof PackageElement)
          {
            if (isInterfaceClassifier((PackageElement)realizedClassifier))
            {
              realizedClassifiers.add(realizedClassifier);
            }
            else
            {
              collectInterfaces((PackageElement)realizedClassifier, realizedClassifiers, new ArrayList());
            }
          }
        
          int realizedClassifierCount = realizedClassifiers.size();
          PackageElement[] allClassifiers = new PackageElement[realizedClassifierCount];      
          realizedClassifiers.toArray(allClassifiers);
          
          for (int relationIndex = 0; relationIndex < realizedClassifierCount; relationIndex++)
          {
            PackageElement interfaceClassifier = allClassifiers[relationIndex];

            // check for embedded interface diagram element
            // using stored diagram element relationships or
            // realization connectors to interface
            boolean interfaceExists = false;
            // Two ways to decide whether an interface is already shown. One searches the whole
            // diagram for any view of it. The other accepts only a realization connector on this
            // element whose source node is a class or interface node for that interface.
            if (realizingClassifierBuilder.isInterfaceLinked())
            {
              DiagramElement interfaceElement = DiagramElementBuilder.findElementByModel(element.getDiagram().getElementIterator(), interfaceClassifier);
              interfaceExists = interfaceElement != null;
            }
            else
            {
              Connector[] connectors = element.getConnectors();
              int count = connectors == null?0:connectors.length;
              for (int k = 0; k < count; k++)
              {
                Connector connector = connectors[k];
                if (connector instanceof Realization)
                {
                  DiagramNode target = connector.getSourceNode();
                  if ((target instanceof ClassNode || target instanceof InterfaceNode) && target.getModelElement() == interfaceClassifier)
                  {
                    interfaceExists = true;
                    break;
                  }
                }
              }
            }

            // interfaceIndex counts only the interfaces created here. It later offsets the usage
            // interfaces so they do not land on these. Each new interface is offset by 20 pixels
            // per list position.
            if (!interfaceExists)
            {
              Diagram2 diagram = builder.getContext().getDiagram();
              interfaceIndex++;
              int px = 20 * relationIndex;
              int py = px;

              // new interface
              DiagramNode interfaceNode = (DiagramNode)UmlElementMapper.getOrCreateView(diagram,
                    ownerId + "_interface" + (relationIndex == 0 ? "" : "_" + relationIndex), "StructuredClass", interfaceClassifier, context, false);

              DiagramNode owningElement = (DiagramNode)element;

              // place the interface beside the owning element, relative to its container
              if (owningElement.getContainer() != null)
              {
                DiagramElement container = owningElement.getContainer();
                // The container's size is clamped to at least 80 by 40, and the owner's size to at
                // least 15, so empty shapes still give distinct positions. The owner's place
                // relative to its container chooses above, below, right or left, with above as the
                // default. For example, with height 40 the above case puts y at owner y+20-20-40,
                // which is 40 pixels higher.
                int containerWidth = Math.max(80, container.getWidth());
                int containerHeight = Math.max(40, container.getHeight());
                
                int width = Math.max(15, owningElement.getWidth());
                int height = Math.max(15, owningElement.getHeight());

                if (owningElement.getY() < container.getY())
                {
                  interfaceNode.setX(owningElement.getX() + px);
                  interfaceNode.setY(owningElement.getY() + height/2 - 20 - height);
                }
                else if (owningElement.getY() > container.getY() + containerHeight)
                {
                  interfaceNode.setX(owningElement.getX() + px);
                  interfaceNode.setY(owningElement.getY() + height/2 + 20);
                }
                else if (owningElement.getX() > container.getX() + containerWidth)
                {
                  interfaceNode.setX(owningElement.getX() + width/2 + 20);
                  interfaceNode.setY(owningElement.getY() + py);
                }
                else if (owningElement.getX() < container.getX())
                {
                  interfaceNode.setX(owningElement.getX() + width/2 - 20);
                  interfaceNode.setY(owningElement.getY() + py);
                }
                else
                {
                  interfaceNode.setX(owningElement.getX() + px);
                  interfaceNode.setY(owningElement.getY() + height/2 - 20 - height);
                }
              }

              // new implements
              NamedElementRef namedRef = realizingClassifierBuilder.findOrCreateElement(hLink, context, "Realization", "realization_model", true);
              // View ids are built from the owner's xmi:id plus a suffix that carries the list
              // index after the first. getOrCreateView can therefore find the same view again on a
              // later import instead of making a duplicate.
              Realization realization = (Realization)UmlElementMapper.getOrCreateView(diagram,
                    ownerId + "_realization" + (relationIndex == 0 ? "" : "_" + relationIndex), "Realization", namedRef.element, context, false);
              realization.setSource(interfaceNode);
              realization.setTarget((DiagramNode)element);
              
            }
          }

          // create usage connectors to the interfaces the realized classifier depends on
          if (realizedClassifier instanceof Classifier)
          {
            // Dependencies of the realized classifier whose other end is an interface get a usage
            // connector from this element. One is skipped when the realizing classifier already
            // has a dependency to that interface with a view on the diagram.
            Relationship2[] relationships = ((Classifier)realizedClassifier).toFromRelationshipArray();
            int relationshipCount = relationships == null?0:relationships.length;
            for (int i = 0; i < relationshipCount; i++)
            {
              Relationship2 relationship = relationships[i];
              if (relationship instanceof DependencyRelation)
              {
                Classifier dependencyClassifier = relationship.getFromModelElement();
                if (dependencyClassifier instanceof PackageElement)
                {
                  if (isInterfaceClassifier((PackageElement)dependencyClassifier))
                  {
                    DiagramElement diagramElement;
                    DiagramNode dependencyNode;
                    
                    // check for an existing usage between the realizing classifier
                    // and the interface
                    boolean usageRelationshipFound = false;
        
                    Relationship2[] realizeRelationships = realizingClassifier instanceof Classifier ? ((Classifier)realizingClassifier).toFromRelationshipArray() : null;
                    int realizeRelationshipCount = realizeRelationships == null?0:realizeRelationships.length;
                    for (int j = 0; j < realizeRelationshipCount; j++)
                    {
                      Relationship2 realizeRelationship = realizeRelationships[j];
                      if (realizeRelationship instanceof DependencyRelation)
                      {
                        if (realizeRelationship.getToModelElement() == dependencyClassifier)
                        {
                          DiagramElement lineElement = DiagramElementBuilder.findElementByModel(element.getDiagram().getElementIterator(), realizeRelationship);
                          if (lineElement != null)
                          {
                            usageRelationshipFound = true;
                            break;
                          }
                        }
                      }
                    }
                    
                    // An existing class or interface view of the dependency is reused. Only when
                    // none exists is a new one created and placed with the same side rules as
                    // above, offset by interfaceIndex*20.
                    if (!usageRelationshipFound)
                    {
                      // find existing interface view
                      diagramElement = DiagramElementBuilder.findElementByModel(element.getDiagram().getElementIterator(), dependencyClassifier);
                      if (diagramElement instanceof ClassNode || diagramElement instanceof InterfaceNode)
                      {
                        dependencyNode = (DiagramNode) diagramElement;
                      }
                      else
                      {
                        // if necessary create interface above/left/right/below source package
                        Diagram2 diagram = builder.getContext().getDiagram();
                        int px = 20 * interfaceIndex;
                        int py = px;

                        // new interface
                        dependencyNode = (DiagramNode)UmlElementMapper.getOrCreateView(diagram,
                              ownerId + "_usage_interface_" + i, "StructuredClass", dependencyClassifier, context, false);

                        DiagramNode owningElement = (DiagramNode)element;

                        // place the interface beside the owning element, relative to its container
                        if (owningElement.getContainer() != null)
                        {
                          DiagramElement container = owningElement.getContainer();
                          int containerWidth = Math.max(80, container.getWidth());
                          int containerHeight = Math.max(40, container.getHeight());
                          
                          int width = Math.max(15, owningElement.getWidth());
                          int height = Math.max(15, owningElement.getHeight());

                          if (owningElement.getY() < container.getY())
                          {
                            dependencyNode.setX(owningElement.getX() + px);
                            dependencyNode.setY(owningElement.getY() + height/2 - 20 - height);
                          }
                          else if (owningElement.getY() > container.getY() + containerHeight)
                          {
                            dependencyNode.setX(owningElement.getX() + px);
                            dependencyNode.setY(owningElement.getY() + height/2 + 20);
                          }
                          else if (owningElement.getX() > container.getX() + containerWidth)
                          {
                            dependencyNode.setX(owningElement.getX() + width/2 + 20);
                            dependencyNode.setY(owningElement.getY() + py);
                          }
                          else if (owningElement.getX() < container.getX())
                          {
                            dependencyNode.setX(owningElement.getX() + width/2 - 20);
                            dependencyNode.setY(owningElement.getY() + py);
                          }
                          else
                          {
                            dependencyNode.setX(owningElement.getX() + px);
                            dependencyNode.setY(owningElement.getY() + height/2 - 20 - height);
                          }
                        }
                      }

                      // new usage
                      NamedElementRef namedRef = realizingClassifierBuilder .findOrCreateElement(hLink, context, "Usage", "usage_model", true);
                      // Both the usage id and the usage interface id use the dependency's index i,
                      // so each dependency gets its own stable id within this owner.
                      UsageConnector usage = (UsageConnector)UmlElementMapper.getOrCreateView(builder.getContext().getDiagram(),
                            ownerId + "_usage_" + i, "Usage", namedRef.element, context, false);
                      usage.setSource((DiagramNode)element);
                      usage.setTarget(dependencyNode);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Creates views for the model children of a container's classifier. Then it stacks label
    // children inside it and connects every pair of children that a relationship links.
    if (element instanceof ContainerNode)
    {
      if (element.getModelElement() instanceof Classifier3)
      {
        Map shapes = new HashMap();
        Diagram2 diagram = element.getDiagram();
        DiagramElement[] children = createChildShapes(element.getModelElement(), element, diagram, context, shapes);
        Collection labels = new ArrayList();
        for (int i = 0, n = children == null?0:children.length; i < n; i++)
        {
          DiagramElement childShape = children[i];
          if (childShape instanceof LabelNode)
          {
            childShape.setX(element.getX());
            childShape.setY(element.getY()+10);
            ((LabelNode)childShape).setAutoSize(false);
            labels.add(childShape);
          }
        }
        // Labels share the height left after a 10-pixel margin. For example, a height of 100 with
        // 3 labels gives dy=30, so the labels sit at y+10, y+40 and y+70, each 30 high and as wide
        // as the container. A height of 10 or less leaves the labels at y+10.
        int y = element.getHeight()-10;
        if (y > 0)
        {
          int labelCount = labels.size();
          if (labelCount > 0)
          {
            DiagramElement[] labelShapes = new DiagramElement[labelCount];
            labels.toArray(labelShapes);
            int w = element.getWidth();
            int dy = y/labelCount;
            for (int i = 0; i < labelCount; i++)
            {
              labelShapes[i].setY(labelShapes[i].getY()+i*dy);
              labelShapes[i].setHeight(dy);
              labelShapes[i].setWidth(w);
            }
          }
        }
        
        // The shapes map holds every child and grandchild, both found and created, so connectors
        // can join existing views too. The map is keyed by model element, and a relationship is
        // skipped when its target has no shape there.
        DiagramElement[] array = new DiagramElement[shapes.values().size()];
        shapes.values().toArray(array);
        for (int i = 0; i < array.length; i++)
        {
          DiagramElement sourceChild = array[i];
          ModelElement3 modelElement3 = array[i].getModelElement();
          if (modelElement3 instanceof Classifier)
          {
            Relationship2[] relationships = ((Classifier)modelElement3).toFromRelationshipArray();
            for (int r = 0, n = relationships == null?0:relationships.length; r < n; r++)
            {
              Relationship2 relationship = relationships[r];
              // A view of the relationship already anywhere on the diagram prevents a second one.
              // The connector's id is derived from the relationship id so repeated imports reuse
              // it.
              DiagramElement targetChild = (DiagramElement)shapes.get(relationship.getToModelElement());
              if (targetChild != null)
              {
                // check if link has already been created
                if (DiagramElementBuilder.findElementByModel(diagram.getElementIterator(), relationship) == null)
                {
                  String shapeName = DiagramElementBuilder.findSupportedShape(relationship.getModelType(), diagram);
                  Connector connector = (Connector)UmlElementMapper.getOrCreateView(diagram,
                        relationship.getId()+"_shape", shapeName, relationship, context, false);
                  // Either end may be a node or a connector. Each is cast to whichever type the
                  // shape is, because the child may be a connector view.
                  if (sourceChild instanceof DiagramNode)
                  {
                    connector.setSource((DiagramNode)sourceChild);
                  }
                  else
                  {
                    connector.setSource((Connector)sourceChild);
                  }
                  if (targetChild instanceof DiagramNode)
                  {
                    connector.setTarget((DiagramNode)targetChild);
                  }
                  else
                  {
                    connector.setTarget((Connector)targetChild);
                  }
                }
              }
            }
          }
        }
      }
    }
    
  }    

  /**
   * Walks the model tree under parentModel, depth first, skipping relationship children because
   * those are drawn as connectors later. Every visited child is recorded in shapes, whether it was
   * found or new. Only the new direct children are returned; new grandchildren go into the map but
   * not into the returned array.
   */
  private static DiagramElement[] createChildShapes(ModelElement3 parentModel, DiagramElement parentElement, Diagram2 diagram, DiagramContext context, Map shapes)
  {
    Collection results = new ArrayList();
    ModelElement3[] children = parentModel.toChildrenArray();
    for (int childIndex = 0, n = children == null?0:children.length; childIndex < n; childIndex++)
    {
      ModelElement3 child = children[childIndex];
      if (!(child instanceof ModelRelationship))
      {
        // check if shape has already been created
        DiagramElement element = DiagramElementBuilder.findElementByModel(diagram.getElementIterator(), child);
        if (element == null)
        {
          String shapeName = DiagramElementBuilder.findSupportedShape(child.getModelType(), diagram);
          element = UmlElementMapper.getOrCreateView(diagram,
                child.getId() + "_shape", shapeName, child, context, false);

          // force layout
          int size = results.size()*30;
          element.setX(parentElement.getX()+size + 10);
          element.setY(parentElement.getY()+size + 10);
          element.setAutoLayout(true);
          if (element instanceof DiagramNode)
          {
            (((DiagramNode)element)).setAutoSize(true);
            parentElement.addChild((DiagramNode)element);
          }

          results.add(element);
        }

        shapes.put(child, element);
        // add grand children
        createChildShapes(child, element, diagram, context, shapes);
      }
    }
    DiagramElement[] array = new DiagramElement[results.size()];
    results.toArray(array);
    return array;
  }
  
  /**
   * Decides where an imported element is nested before the base class's usual rules run.
   */
  @Override
  protected DiagramElement findParentElement(DiagramElement element, XmlElement hElement, DiagramElement parentElement, DiagramContext context)
  {
    // An interface-stereotyped interface node is taken out of an element-presentation container.
    // It keeps the given parent only when its model element is owned by a package element.
    // Otherwise it falls through to the rules below.
    if (element instanceof InterfaceNode && element.getModelElement() instanceof PackageElement && isInterfaceClassifier((PackageElement)element.getModelElement()))
    {
      if (((DiagramNode)element).getContainer() instanceof ElementPresentation)
      {
        ((DiagramNode)element).getContainer().removeChildShape((DiagramNode)element);
      }
      if (element.getModelElement().getParent() instanceof PackageElement)
      {
        return parentElement;
      }
    }
    // Anchors always keep the parent they were given, without consulting the base rules.
    if (element instanceof AnchorShape)
    {
      return parentElement;
    }

    // an element inside a partition compartment goes into the
    // compartment shape of the owning partition
    if (parentElement == null && hElement.getParent() instanceof XmlElement)
    {
      // The swimlane lookup applies only when no parent was found. The XML grandparent's xmi:id
      // names the partition's builder, and its secondary label becomes the parent. Any gap along
      // that chain falls back to the base class.
      XmlElement hParent = hElement.getParent();
      if ("PartitionCompartment".equals(hParent.getAttribute("type", (String)null)))
      {
        if (hParent.getParent() instanceof XmlElement)
        {
          String dimensionId = hParent.getParent().getAttribute("xmi:id", (String)null);
          if (dimensionId != null)
          {
            DiagramElementBuilder dimensionBuilder = context.getHandlerByKey(dimensionId);
            if (dimensionBuilder instanceof UmlElementMapper)
            {
              CompartmentShape swimlane = ((UmlElementMapper)dimensionBuilder).getSecondaryLabel();
              if (swimlane != null)
              {
                return swimlane;
              }
            }
          }
        }
      }
    }

    return super.findParentElement(element, hElement, parentElement, context);
  }


  /**
   * Parses for LayoutConstraint element which matches type attribute.
   *
   */
  public static XmlElement findLayoutConstraint(XmlElement hElement, String type)
  {
    // Returns the first layoutConstraint child whose xmi:type equals the given type exactly, or
    // null. Later matches are ignored, and children without an xmi:type are skipped.
    for (Iterator iter = hElement.getChildrenNamed("layoutConstraint"); iter.hasNext();)
    {
      XmlElement hChild = (XmlElement)iter.next();
      String childType = hChild.getAttribute("xmi:type", (String)null);
      if (childType != null && childType.equals(type))
      {
        return hChild;
      }
    }
    return null;
  }

  /**
   * findChild, readDimension and getSize are aliases that add no behaviour of their own.
   */
  public static XmlElement findChild(XmlElement hElement, String type)
  {
    return findLayoutConstraint(hElement, type);
  }

  public static Dimension readDimension(XmlElement hElement)
  {
    return readSize(hElement);
  }

  public static Dimension getSize(XmlElement hElement)
  {
    return readSize(hElement);
  }

  /**
   * Moves every descendant and every connector attached to a descendant by dx horizontally,
   * recursing into both. The element itself is not moved, so callers move it separately. A
   * connector reached from two children is shifted once per child.
   */
  public static void shiftChildren(DiagramElement element, int dx)
  {
    DiagramNode[] children = element.getChildren();
    for (int i = 0, n = children == null?0:children.length; i < n; i++)
    {
      DiagramElement child = children[i];
      child.setX(child.getX()+dx);
      Connector[] connectors = child.getConnectors();
      for (int c = 0, m = connectors == null?0:connectors.length; c < m; c++)
      {
        Connector connector = connectors[c];
        // The x of each point returned by getPoints is updated in place; y is never touched.
        java.awt.Point[] points = connector.getPoints();
        for (int j = 0, k = points == null?0:points.length; j < k; j++)
        {
          points[j].x = points[j].x + dx;
        }
        shiftChildren(connector, dx);
      }
      shiftChildren(child, dx);
    }
  }

  /**
   * Widens and moves the element so it starts at the leftmost shape of any covered model element.
   * For example, lifelines at x=50 (w=100) and x=300 (w=100) give x=50 and right=400. An element
   * at 80 moves by -30 along with its children. A width of 200, being under 350, becomes 370.
   */
  private void alignToCovered(ModelElement3[] covered, DiagramElement element)
  {
    int x = Integer.MAX_VALUE;
    int right = 0;
    DiagramElement[] elements = element.getDiagram().getElements();
    for (int e = 0, n2 = elements == null?0:elements.length; e < n2; e++)
    {
      // Every diagram element is compared with every covered entry by identity, so the cost grows
      // with their product. Several views of one model element all count.
      for (int i = 0, n = covered == null?0:covered.length; i < n; i++)
      {
        ModelElement3 coveredElement = covered[i];
        if (coveredElement == elements[e].getModelElement())
        {
          x = Math.min(elements[e].getX(), x);
          right = Math.max(elements[e].getX()+elements[e].getWidth(), right);
        }
      }
    }
    // When no covered element has a view, x stays at MAX_VALUE and the element is left as it is.
    if (x < Integer.MAX_VALUE)
    {
      int xMove = x - element.getX();
      element.setX(x);
      shiftChildren(element, xMove);
      if (element.getWidth() < right-x)
      {
        element.setWidth(right-x+20);
      }
    }
  }

  /**
   * Accepts either capitalisation of the stereotype name; no other spelling counts as an
   * interface.
   */
  private static boolean isInterfaceClassifier(PackageElement classifier)
  {
    return classifier.getStereotypes().hasStereotype("Interface") || classifier.getStereotypes().hasStereotype("interface");
  }

  /**
   * Adds to classifiers the interface-stereotyped sources of this classifier's interface
   * generalizations. It recurses into the sources of its plain generalizations. The visited
   * collection stops repeated or cyclic inheritance from looping.
   */
  private static void collectInterfaces(PackageElement classifier, Collection classifiers, Collection visitedClassifiers)
  {
    if (visitedClassifiers.contains(classifier))
    {
      return;
    }

    // find all interfaces implemented by this classifier and its ancestors
    visitedClassifiers.add(classifier);
    Relationship2[] allToRelations = classifier.toToRelationshipArray();
    int allRelations = allToRelations == null?0:allToRelations.length;
    for (int relationIndex = 0; relationIndex < allRelations; relationIndex++)
    {
      Relationship2 relation = allToRelations[relationIndex];
      // The interface generalization test comes first, so a relation that is also a Generalization
      // is treated only as an interface link and is not followed further.
      if (relation instanceof InterfaceGeneralization)
      {
        if ((relation.getFromModelElement() instanceof PackageElement) && isInterfaceClassifier((PackageElement)relation.getFromModelElement()))
        {
          classifiers.add(relation.getFromModelElement());
        }
      }
      else if (relation instanceof Generalization)
      {
        if (relation.getFromModelElement() instanceof PackageElement)
        {
          collectInterfaces((PackageElement)relation.getFromModelElement(), classifiers, visitedClassifiers);
        }
      }
    }
  }
}
