/*
 * Builds an SVG use element by cloning its DOM element, turning x, y, width and height into
 * resolved useX, useY, useWidth and useHeight attributes on that clone, and then resolving the
 * href target into content. A symbol target becomes a SymbolViewport that carries those
 * attributes. Any other target except svg is appended under the clone and wrapped in a
 * GroupElement, with a translate prepended to the transform. validate then drops content that has
 * nothing to show, and painting, bounds and hit tests delegate to what remains.
 */
package svg.paint;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.w3c.dom.Element;

/**
 * represents an SVG &lt;use&gt; element, which resolves its
 * <B>xlink:href</B> target to a symbol or a group
 * */
public class SvgUse extends ExecResult
{

  //####### The Content ################## //
  private SvgElement content = null;

  /** constructor creates the element. To access the content please
   * call #getContent()
   * @param root the DOM element of this element
   * @param parent the parent for this element
   */
  public SvgUse(Element root, SvgElement parent)
  {
    super(root, parent);
    // Every later edit (use attributes, transform rewrite, appended child) lands on this deep
    // clone, so the parsed document is left unchanged. applyUseAttributes must run before
    // resolveTarget, because resolveTarget reads the use attributes it writes.
    Element copyRoot = (Element)root.cloneNode(true);
    applyUseAttributes(copyRoot);
    resolveTarget(copyRoot);
    validate();
  }

  /** Constructor for Copy Method */
  public SvgUse(SvgElement parent){
    super(parent);
  }

//########## Functional Methods    ################# //

  /** checks, wether this element contains valid data for painting or not */
  private void validate()
  {
    // Clears content when a resolved group, or the group inside a symbol, has nothing to paint, so
    // hasContent then reports false.
    if (content instanceof GroupElement)
    {
      GroupElement svgGroup = (GroupElement)content;
      if (!svgGroup.hasContent())
        content = null;
    }
    else if (content instanceof SymbolViewport)
    {
      SymbolViewport symbol = (SymbolViewport)content;
      if (!symbol.getContent().hasContent())
        content = null;
    }
  }
  /** Inherits some SVGUse Root Attributes ****/
  private void applyUseAttributes(Element root)
  {
   String useXStyle      = root.getAttribute("x"),
          useYStyle      = root.getAttribute("y"),
          useWidthStyle  = root.getAttribute("width"),
          useHeightStyle = root.getAttribute("height");

   Element tempRoot = (Element)root.cloneNode(false);
   tempRoot.removeAttribute("x");
   tempRoot.removeAttribute("y");
   tempRoot.removeAttribute("width");
   tempRoot.removeAttribute("height");
   tempRoot.removeAttribute("xlink:href");

   //apply the use attributes
   double x = 0.0,
          y = 0.0,
          w = 0.0,
          h = 0.0;

   // getAttribute returns an empty string for an absent attribute, so each value stays 0.0 unless
   // it is given. The second argument is 1 for x and width and 2 for y and height.
   if (!useXStyle.equals(""))
     x =	super.getRoot().resolveLength(useXStyle,
                                      1);
   if (!useYStyle.equals(""))
    y = super.getRoot().resolveLength(useYStyle,
                                     2);
   if (!useWidthStyle.equals(""))
     w = super.getRoot().resolveLength(useWidthStyle,
                                      1);
   if (!useHeightStyle.equals(""))
     h = super.getRoot().resolveLength(useHeightStyle,
                                      2);
   // All four attributes are always written as decimal strings: an absent x gives useX "0.0", and
   // an x that resolves to 10 gives "10.0".
   root.setAttribute("useX",x + "");
   root.setAttribute("useY",y + "");
   root.setAttribute("useWidth",w + "");
   root.setAttribute("useHeight",h + "");

  }

  /** follows the <B>xlink:href</B> to custom SVGElement(s) */
  private void resolveTarget(Element root){

    String target = root.getAttribute("xlink:href");
    if(target.equals("")){
      app.util.Logger.error("SVGUSe wrong xlink:href : " + target);
      return;
    }

    Element toClone = null;
    // The first character of the trimmed reference is dropped, so "#star" looks up "star".
    String key = target.trim().substring(1);

      //look it up in the id maps
      if(super.getRoot().getIdMaps()!=null){
        // The loop does not stop at a match, so when several maps hold the key, the last map's
        // element is used.
        for(int i=0;i<super.getRoot().getIdMaps().length;i++){

          ElementMap emap = super.getRoot().getIdMaps()[i];
          if(emap.containsElement(key))
            toClone = (Element)emap.getElement(key).cloneNode(true);
        }
      }//end if
      // The root's id table is consulted only when no id map matched, and its element is cloned
      // before any attribute is set on it.
      if(toClone==null){
      toClone = super.getRoot().getIds().getElement(key);
      if (toClone != null)
       toClone = (Element)toClone.cloneNode(true);
      }
    if (toClone == null)
    return;

    String nodeName = toClone.getNodeName();

    // A symbol receives the use transform and geometry as use-prefixed attributes and applies them
    // itself through SymbolViewport.
    if (nodeName.equals("symbol"))
    {
       //inherit the SVGUseRoot Atrributes to the Symbol
       toClone.setAttribute("useTransform",root.getAttribute("transform"));
       toClone.setAttribute("useX",root.getAttribute("useX"));
       toClone.setAttribute("useY",root.getAttribute("useY"));
       toClone.setAttribute("useWidth",root.getAttribute("useWidth"));
       toClone.setAttribute("useHeight",root.getAttribute("useHeight"));


       content = new SymbolViewport(toClone,this);

    }
    else if(! nodeName.equals("svg")){

        //inherit the SVGUseRoot Atrributes to the Childrem
        root.setAttribute("transform","translate("
        + root.getAttribute("useX") + ","
        + root.getAttribute("useY") + ")"
        + root.getAttribute("transform"));

      // For other targets the transform was prefixed with the offset: useX "10.0", useY "5.0" and
      // transform "scale(2)" give "translate(10.0,5.0)scale(2)". An svg target leaves content
      // null.
      root.appendChild(toClone);

      content = new GroupElement(root,this);
    }
  }

  @Override
  public void paint(Graphics2D g, ShapeProperties state)
  {

    if (content == null)
      return;
    // ExecResult content is checked first and painted with the caller's state; for a symbol, only
    // its inner group is painted.
    if(content instanceof ExecResult){
      ((ExecResult) content).paint(g, state);
    }else if (content instanceof SymbolViewport)
    {
      SymbolViewport svgSymbol = (SymbolViewport)content;
      svgSymbol.getContent().paint(g, state);
    }
  }


  @Override
  public Rectangle2D getBounds()
  {
    if (!super.isVisible())
      return null;

    if (content == null)
      return null;
    // Any content that is neither an ExecResult nor a SymbolViewport yields null bounds.
    if(content instanceof ExecResult){
      return ((ExecResult) content).getBounds();
    }else if (content instanceof SymbolViewport)
    {
      SymbolViewport svgSymbol = (SymbolViewport)content;
      GroupElement svgGroup = svgSymbol.getContent();

      if (svgGroup == null)
        return null;
      return svgGroup.getBounds();
    }
    else return null;
  }

  @Override
  public boolean hasContent()
  {
   // After construction, content is non-null only when the target resolved and passed validate.
   if (content == null)
     return false;
   return true;
  }

  @Override
  public Rectangle2D getStrokeBounds()
  {
    if (!super.isVisible())
      return null;

    if (content == null)
      return null;
    if(content instanceof ExecResult){
      return ((ExecResult) content).getStrokeBounds();
    }else if (content instanceof SymbolViewport)
    {
      SymbolViewport svgSymbol = (SymbolViewport)content;
      GroupElement svgGroup = svgSymbol.getContent();

      if (svgGroup == null)
        return null;
      return svgGroup.getStrokeBounds();
    }
    else return null;
  }
  @Override
  public boolean contains(double x, double y)
  {
    if (content == null)
      return false;

    if(content instanceof ExecResult){
      return ((ExecResult) content).contains(x,y);
    }else if (content instanceof SymbolViewport)
    {
      SymbolViewport svgSymbol = (SymbolViewport)content;
      GroupElement svgGroup = svgSymbol.getContent();

      if (svgGroup == null)
        return false;
      return svgGroup.contains(x, y);
    }
    else return false;
  }

  //####### Copy / Getters /  Setters ####### //
  /**
   * @return the resolved content
   */
  public SvgElement getContent()
  {
    return content;
  }

  /**
   * @param element the new content
   */
  public void setContent(SvgElement element)
  {
    content = element;
  }

}
