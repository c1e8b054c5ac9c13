/*
 * Dispatches SvgElement-to-XmlElement conversion in both directions to one bridge: encode picks it
 * by the element's runtime type, decode by the XML element's name. Bridges build their own
 * registry to encode or decode nested children, clips and paints, so recursion through a tree
 * passes back through this class at each level. Each instance also keeps a string-keyed image map
 * and passes itself to the ImageHandler it builds.
 */
package app.svg;

import app.container.Container;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import svg.paint.Anchor2;
import svg.paint.ClipPath;
import svg.paint.CssStyleSheet;
import svg.paint.Defs;
import svg.paint.GroupElement;
import svg.paint.GroupNode;
import svg.paint.GroupNode2;
import svg.paint.ImageElement;
import svg.paint.LinearGradient;
import svg.paint.MarkedShape;
import svg.paint.MarkerElement;
import svg.paint.PatternPaint2;
import svg.paint.RadialGradient;
import svg.paint.SvgElement;
import svg.paint.SvgHrefElement;
import svg.paint.SvgRoot;
import svg.paint.SvgSheet;
import svg.paint.SvgStrokedElement;
import svg.paint.SvgUse;
import svg.paint.SymbolViewport;
import svg.paint.TextElement;
import svg.paint.TextItem;
import svg.paint.TextNode;
import app.xml.XmlElement;

public class BridgeRegistry
{
  /**
   * One bridge per supported kind of element. The constructor creates every one of them with the
   * same Container, so none of these fields is null once construction is done.
   */
  private LinkConverter anchorBridge = null;
  private ClipConverter clipBridge = null;
  private DefsConverter defsBridge = null;
  private DocumentConverter docBridge = null;
  private GroupBridge groupBridge = null;
  private ImageHandler imageBridge = null;
  private LinearGradientHandler linearGradientBridge = null;
  private PathHandler pathBridge = null;
  private PatternHandler patternBridge = null;
  private RadialGradientHandler radialGradientBridge = null;
  private StyleSheetConverter styleBridge = null;
  private SymbolConverter symbolBridge = null;
  private TextLayoutConverter textBridge = null;
  private TextShapeNode trefBridge = null;
  private TextSpanConverter tspanBridge = null;
  private UseConverter useBridge = null;
  private MarkerHandler markerBridge = null;
  private CommandBridge commandBridge = null;
  private CommandGroupBridge commandGroupBridge = null;
  private ShapeInfoConverter diagramShapeBridge = null;
  private EditTextBridge editTextBridge = null;
  private SwitchConverter switchBridge = null;
  /**
   * Images stored by string key. The map belongs to this instance only, so an image put here is
   * not seen by the registries that bridges create on their own with new BridgeRegistry.
   */
  private Map<String,BufferedImage> images = new HashMap<String,BufferedImage>();

  public BufferedImage getImage(String key)
    { return images.get(key); }

  public void putImage(String key, BufferedImage image)
    { images.put(key,image); }

  /**
   * ImageHandler is the only bridge given this registry as well as the context, so it is the one
   * that can reach getImage and putImage.
   */
  public BridgeRegistry(Container context)
  {
    anchorBridge = new LinkConverter(context);
    clipBridge = new ClipConverter(context);
    defsBridge = new DefsConverter(context);
    docBridge = new DocumentConverter(context);
    groupBridge = new GroupBridge(context);
    imageBridge = new ImageHandler(context,this);
    linearGradientBridge = new LinearGradientHandler(context);
    pathBridge = new PathHandler(context);
    patternBridge = new PatternHandler(context);
    radialGradientBridge = new RadialGradientHandler(context);
    styleBridge = new StyleSheetConverter(context);
    symbolBridge = new SymbolConverter(context);
    textBridge = new TextLayoutConverter(context);
    trefBridge = new TextShapeNode(context);
    tspanBridge = new TextSpanConverter(context);
    useBridge = new UseConverter(context);
    markerBridge = new MarkerHandler(context);
    commandBridge = new CommandBridge(context);
    commandGroupBridge = new CommandGroupBridge(context);
    diagramShapeBridge = new ShapeInfoConverter(context);
    editTextBridge = new EditTextBridge(context);
    switchBridge = new SwitchConverter(context);
  }
  /**
   * Tests runtime types top to bottom and hands the element to the first bridge that matches, so
   * order matters wherever one type is a subtype of another. GroupNode2 is tested before
   * GroupElement because a GroupNode2 is also a GroupElement (CommandGroupBridge passes one to
   * readGroupChildren); reversed, command groups would be written as plain "group" elements
   * without their commandGraphicsList. A null element, or one of no listed type, matches nothing
   * and nothing is written.
   */
  public void encode(XmlElement parent, SvgElement element)
  {
    if (element instanceof Anchor2)
      anchorBridge.encode(parent,element);
    else if (element instanceof ClipPath)
      clipBridge.encode(parent,element);
    else if (element instanceof Defs)
      defsBridge.encode(parent,element);
    else if (element instanceof SvgRoot)
      docBridge.encode(parent,element);
    else if (element instanceof GroupNode2)
      commandGroupBridge.encode(parent,element);
    else if (element instanceof GroupElement)
      groupBridge.encode(parent,element);
    else if (element instanceof ImageElement)
      imageBridge.encode(parent,element);
    else if (element instanceof LinearGradient)
      linearGradientBridge.encode(parent,element);
    else if (element instanceof MarkedShape)
      pathBridge.encode(parent,element);
    else if (element instanceof PatternPaint2)
      patternBridge.encode(parent,element);
    else if (element instanceof RadialGradient)
      radialGradientBridge.encode(parent,element);
    else if (element instanceof CssStyleSheet)
      styleBridge.encode(parent,element);
    else if (element instanceof SymbolViewport)
      symbolBridge.encode(parent,element);
    else if (element instanceof TextElement)
      textBridge.encode(parent,element);
    else if (element instanceof SvgHrefElement)
      trefBridge.encode(parent,element);
    else if (element instanceof SvgStrokedElement)
      tspanBridge.encode(parent,element);
    else if (element instanceof SvgUse)
      useBridge.encode(parent,element);
    else if (element instanceof MarkerElement)
      markerBridge.encode(parent,element);
    else if (element instanceof TextNode)
      commandBridge.encode(parent,element);
    else if (element instanceof SvgSheet)
      diagramShapeBridge.encode(parent,element);
    else if (element instanceof TextItem)
      editTextBridge.encode(parent,element);
    else if (element instanceof GroupNode)
      switchBridge.encode(parent,element);
  }
  /**
   * Picks the bridge by exact, case-sensitive element name, which must match the names the bridges
   * write, for example "g2dCommandGroup" for a GroupNode2 and "group" for a GroupElement.
   */
  public SvgElement decode(XmlElement element, SvgElement parent)
  {
    String nodeName = element.getName();
    if (nodeName.equals("a"))
      return anchorBridge.decode(element, parent);
    else if (nodeName.equals("clip"))
      return clipBridge.decode(element, parent);
    else if (nodeName.equals("defs"))
      return defsBridge.decode(element, parent);
    else if (nodeName.equals("doc"))
      return docBridge.decode(element, parent);
    else if (nodeName.equals("group"))
      return groupBridge.decode(element, parent);
    else if (nodeName.equals("image"))
      return imageBridge.decode(element, parent);
    else if (nodeName.equals("linearGradient"))
      return linearGradientBridge.decode(element, parent);
    else if (nodeName.equals("path"))
      return pathBridge.decode(element, parent);
    else if (nodeName.equals("pattern"))
      return patternBridge.decode(element, parent);
    else if (nodeName.equals("radialGradient"))
      return radialGradientBridge.decode(element, parent);
    else if (nodeName.equals("style"))
      return styleBridge.decode(element, parent);
    else if (nodeName.equals("symbol"))
      return symbolBridge.decode(element, parent);
    else if (nodeName.equals("text"))
      return textBridge.decode(element, parent);
    else if (nodeName.equals("tref"))
      return trefBridge.decode(element,parent);
    else if (nodeName.equals("tspan"))
      return tspanBridge.decode(element,parent);
    else if (nodeName.equals("use"))
      return useBridge.decode(element, parent);
    else if (nodeName.equals("marker"))
      return markerBridge.decode(element, parent);
    else if (nodeName.equals("g2dCommand"))
      return commandBridge.decode(element,parent);
    else if (nodeName.equals("g2dCommandGroup"))
      return commandGroupBridge.decode(element,parent);
    else if (nodeName.equals("vpDiagramShapeInfo"))
      return diagramShapeBridge.decode(element,parent);
    else if (nodeName.equals("editText"))
      return editTextBridge.decode(element,parent);
    else if (nodeName.equals("switch"))
      return switchBridge.decode(element,parent);
    // An unknown name yields null rather than an error; readGroupChildren drops such children, and
    // EditTextBridge relies on it to recognize its "solid" color child.
    return null;
  }
}
