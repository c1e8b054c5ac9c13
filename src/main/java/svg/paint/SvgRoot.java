/*
 * Parses an svg element into drawable items and keeps the document's size, viewBox, id maps and
 * style sheets. The element constructor runs in a fixed order: it strips prefixes so names compare
 * plainly, gathers the defs and the style sheet, and indexes ids. It then applies the root
 * attributes using those sheets, pushes them to the children, and turns each child element into an
 * ExecResult. After the items are built it calls clear on the id map and sets style and defs to
 * null, and draw, bounds and hit tests work only over the items array.
 */
package svg.paint;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import svg.shading.Length;

public class SvgRoot extends SvgElement {

  private ElementMap ids = null;
  /**
   * Every defs element in document order; only defs[0] supplies getDefsStyle.
   */
  private Defs[] defs = null;
  private CssStyleSheet style = null;
  private ExecResult[] items = null;
  private String source = null;
  private Dimension size = null;
  private Rectangle2D viewBox = null;
  private SvgSheet animation = null;

  /**
   * Axis selectors for resolveLength; any value other than DIM_WIDTH or DIM_HEIGHT is treated as
   * the diagonal.
   */
  public static final int DIM_DIAGONAL = 0;
  public static final int DIM_WIDTH = 1;
  public static final int DIM_HEIGHT = 2;

  /**
   * Used when width or height is missing, cannot be parsed or is below 1.
   */
  public static final double DEFAULT_WIDTH = 1024.0;
  public static final double DEFAULT_HEIGHT = 768.0;

  public SvgRoot(SvgElement parent) {
    super(parent);
  }

  public SvgRoot(Element root, SvgElement parent, String origin) {
    super(root, parent);

    source = origin;

    // Taken before stripSvgPrefix, but a DOM NodeList is live, so the loop below sees the renamed
    // children.
    NodeList nodes = root.getChildNodes();

    Vector temp = new Vector();
    // Must run before any name comparison, because a prefixed element such as svg:rect would
    // otherwise fail the equals checks and be skipped.
    stripSvgPrefix(root);
    collectDefs(root, temp);
    if (temp.size() > 0) {
      defs = new Defs[temp.size()];
      temp.toArray(defs);
    }

    // applyAttributes needs the defs and document sheets for class styles, so both are found
    // before it runs.
    findStyle(root);
    indexIds(root);
    applyAttributes(root);

    // Puts TextBase's current point at (0, 0) before any text child is built.
    TextBase.setCurrentPoint(0.0, 0.0);

    ExecResult s = null;
    String name = null;
    temp = new Vector();
    for (int i = 0; i < nodes.getLength(); ++i) {
      if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
        Element el = (Element) nodes.item(i);
        name = el.getNodeName();
        s = null;
        // Names not listed here produce no item, and metadata is skipped explicitly. Results whose
        // isRenderable is false are dropped, so items holds only renderable results, or stays null
        // when there are none.
        if (name.equals("g"))
          s = new GroupElement(el, this);
        else if (name.equals("rect") || name.equals("circle") ||
            name.equals("ellipse") || name.equals("line") ||
            name.equals("polyline") || name.equals("polygon"))
          s = new SvgShapeElement(el, this);
        else if (name.equals("path"))
          s = new PathShape(el, this);
        else if (name.equals("use"))
          s = new SvgUse(el, this);
        else if (name.equals("text"))
          s = new TextElement(el, this);
        else if (name.equals("image"))
          s = new ImageElement(el, this);
        else if (name.equals("a"))
          s = new Anchor2(el, this);
        else if ("switch".equals(name))
          s = new GroupNode(el, this);
        else if ("metadata".equals(name))
          continue;
        if (s != null && s.isRenderable())
          temp.add(s);
      }
    }

    if (temp.size() > 0) {
      items = new ExecResult[temp.size()];
      temp.toArray(items);
    }

    // Runs after every child has been built, so child constructors that use defs, style or ids do
    // so before this; afterwards style and defs are null.
    clear();
  }

  /**
   * When size is null it is taken from the items' outline bounds, rounded up, so bounds of 10.2 by
   * 4.0 give 11 by 4. A null viewBox then defaults to (0, 0, width, height), and stays null if no
   * size could be found.
   */
  public SvgRoot(SvgElement parent, ElementMap ids, Defs[] defs,
                 CssStyleSheet style,
                 ExecResult[] hits, String source, Dimension size,
                 Rectangle2D viewbox) {
    super(parent);
    this.ids = ids;
    this.defs = defs;
    this.style = style;
    this.items = hits;
    this.source = source;

    if (size != null)
      this.size = size;
    else if (this.items != null) {
      Rectangle2D r = getOutlineBounds();
      if (r != null)
        this.size = new Dimension( (int) Math.ceil(r.getWidth()),
                                  (int) Math.ceil(r.getHeight()));
    }

    if (viewbox != null)
      this.viewBox = viewbox;
    else if (this.size != null)
      this.viewBox = new Rectangle2D.Double(0, 0, this.size.width,
                                            this.size.height);
  }

  /**
   * Removes an svg prefix, in any letter case, from this node and all its descendants, so that
   * getNodeName returns the unprefixed name.
   */
  private void stripSvgPrefix(Node root) {
    if (root == null)
      return;
    String pr = root.getPrefix();
    if (pr != null && pr.toLowerCase().equals("svg"))
      root.setPrefix(null);
    NodeList nl = root.getChildNodes();
    for (int i = 0, n = nl.getLength(); i < n; ++i)
      stripSvgPrefix(nl.item(i));
  }

  /**
   * reads size, styles and viewBox of the <svg> element
   */
  private void applyAttributes(Element root) {
    // size
    double w = Length.parseOrDefault(root.getAttribute("width"),DEFAULT_WIDTH);
    double h = Length.parseOrDefault(root.getAttribute("height"), DEFAULT_HEIGHT);
    // A width below 1, including 0 or a negative value, falls back to the default, and the int
    // cast then truncates, so 800.7 becomes 800.
    if (w < 1.0)  w = DEFAULT_WIDTH;
    if (h < 1.0)  h = DEFAULT_HEIGHT;
    this.size = new Dimension((int) w, (int) h);

    // apply class styles to the root element
    boolean applied = false;
    // Class styles from the first defs sheet are tried first; the document sheet is used only when
    // that call returns false or no defs sheet exists.
    if (root.getAttribute("class") != "") {
      if (getDefsStyle() != null)
        applied = getDefsStyle().applyClassStyles(root);
      if (!applied) {
        if (getStyle() != null)
          getStyle().applyClassStyles(root);
      }
    }

    if (root.getAttribute("style") != "") {
      String style = root.getAttribute("style");
      String prop = null;
      String val = null;
      // Each declaration becomes a plain attribute on the root and replaces any attribute of that
      // name. A semicolon is appended so the last declaration matches too, so "fill:red;
      // stroke:blue" yields fill=red and stroke=blue.
      Pattern p = Pattern.compile("([^:]+):([^;]+);");
      Matcher m = p.matcher(style.trim() + ";");
      while (m.find()) {
        prop = m.group(1).trim();
        val = m.group(2).trim();
        root.setAttribute(prop, val);
      }
    }

    // distribute style attribs to children of the root element
    final String[] attrs = new String[] {
        "fill", "fill-rule", "fill-opacity", "color-rendering",
        "color-interpolation",
        "text-rendering", "stroke", "stroke-linecap", "stroke-miterlimit",
        "shape-rendering",
        "stroke-opacity", "fill", "stroke-dasharray", "font-weight",
        "stroke-width",
        "font-family", "font-style", "stroke-linejoin", "font-size",
        "stroke-dashoffset", "image-rendering"};
    // Only direct element children that lack the attribute receive the root's value; deeper
    // descendants are not touched here.
    for (int i = 0; i < attrs.length; ++i) {
      String att = attrs[i];
      if (root.getAttribute(att) != "") {
        NodeList nl = root.getChildNodes();
        for (int j = 0; j < nl.getLength(); ++j) {
          if (nl.item(j).getNodeType() == Node.ELEMENT_NODE) {
            Element e = (Element) nl.item(j);
            if (e.getAttribute(att) == "")
              e.setAttribute(att, root.getAttribute(att));
          }
        }
      }
    }

    // calculate viewbox
    if (!root.getAttribute("viewBox").isEmpty()) {
      // The numbers found fill x, y, width and height in order, so "0 0 100 50" gives a 100 by 50
      // box at the origin; any missing numbers stay 0.
      Pattern p = Pattern.compile("([0-9\\-\\.eE]+)");
      Matcher m = p.matcher(root.getAttribute("viewBox"));
      double[] data = new double[] {
          0, 0, 0, 0};
      int k = 0;
      while (m.find()) {
        data[k] = Double.parseDouble(m.group(1));
        ++k;
      }
      viewBox = new Rectangle2D.Double(data[0], data[1], data[2], data[3]);
    }
    else
      viewBox = new Rectangle2D.Double(0, 0, size.getWidth(), size.getHeight());

    // pass the root font-size down to child a, g, text and use elements
    double fontsize = 12.0;
    if (root.getAttribute("font-size") != "") {
      // Font-size is parsed as a length; a value that fails to parse keeps the default.
      fontsize = Length.parseOrDefault(root.getAttribute("font-size").trim(), fontsize);
    }
    // Every direct a, g, text or use child gets parent-font-size as the double's string form, such
    // as "12.0", replacing any earlier value.
    NodeList nl = root.getChildNodes();
    for (int i = 0; i < nl.getLength(); ++i) {
      if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
        String name = ( (Element) nl.item(i)).getNodeName();
        if (name.equals("a") || name.equals("g") || name.equals("text") ||
            name.equals("use")) {
          ( (Element) nl.item(i)).setAttribute("parent-font-size",
                                               fontsize + "");
        }
      }
    }
  }

  /**
   * given a string such as "40%", "6em" or "20". Always returns a number
   *
   * @param param String
   * @param dimAxis int Use one of the DIM_ constants
   * @return double
   */
  public double resolveLength(String param, int dimAxis) {
    // Percent and em values need size to be non-null.
    param = param.trim();
    double val = 0;

    // does the string contain a percentage?
    if (param.length() > 1 &&
        param.substring(param.length() - 1).equals("%")) {
      // For example, "40%" on DIM_WIDTH with width 1000 gives 0.4 × 1000 = 400. On the diagonal,
      // 1024 by 768 gives sqrt(1024² + 768²) / sqrt(2) = 1280 / 1.414 ≈ 905.1, so "40%" is about
      // 362.
      val = Double.parseDouble(param.substring(0, param.length() - 1)) / 100.0;

      if (dimAxis == DIM_WIDTH)
        val *= size.getWidth();
      else if (dimAxis == DIM_HEIGHT)
        val *= size.getHeight();
      else {
        // we assume diagonal value
        val *= (Math.sqrt(size.getWidth() * size.getWidth() +
                          size.getHeight() * size.getHeight()) / Math.sqrt(2.0));
      }
    }

    // does the string contain an em?
    else if (param.length() > 2 &&
             param.substring(param.length() - 2).equals("em")) {
      // An em value multiplies the number by the same axis size without dividing by 100, so "2em"
      // on DIM_WIDTH with width 1024 gives 2048.
      val = Double.parseDouble(param.substring(0, param.length() - 2));

      if (dimAxis == DIM_WIDTH)
        val *= size.getWidth();
      else if (dimAxis == DIM_HEIGHT)
        val *= size.getHeight();
      else {
        // we assume diagonal value
        val *= (Math.sqrt(size.getWidth() * size.getWidth() +
                          size.getHeight() * size.getHeight()) / Math.sqrt(2.0));
      }
    }
    else {
      // numeric string by itself, such as "20"
      val = Length.parse(param);
    }

    return val;
  }

  /**
   * getElementsByTagName searches all descendants, so the first style element found may be the one
   * inside a defs, the same one that Defs uses.
   */
  private void findStyle(Element root) {
    NodeList nl = root.getElementsByTagName("style");
    if (nl.getLength() > 0) {
      style = new CssStyleSheet( (Element) nl.item(0), this);
    }
  }

  /**
   * recursively traverse the children of 'root' looking for 'defs' elements and
   * collect all the 'defs' elements found.
   *
   * @param root the element whose children are traversed.
   * @param result add 'defs' elements to here
   */
  private void collectDefs(Element root, Vector result) {
    // The search goes into every node that has children, defs included, so a nested defs is
    // collected too, after the defs that encloses it.
    NodeList nodes = root.getChildNodes();
    for (int i = 0; i < nodes.getLength(); ++i) {
      Node n = nodes.item(i);
      if (n.getNodeType() == Node.ELEMENT_NODE &&
          n.getNodeName().equals("defs"))
        result.add(new Defs( (Element) n, this));
      if (n.hasChildNodes())
        collectDefs( (Element) n, result);
    }
  }

  /**
   * Uses the same order and duplicate rule as Defs: for root children x and g, with g holding a,
   * the list is a, x, g. The first listed element keeps a repeated id, and later duplicates lose
   * their id attribute in the DOM. Elements inside defs or other non-g containers are not indexed
   * here.
   */
  private void indexIds(Element root) {
    NodeList nl = root.getChildNodes();
    ids = new ElementMap();
    Vector v = new Vector();
    for (int i = 0; i < nl.getLength(); ++i) {
      Node n = nl.item(i);
      if (n.getNodeType() == Node.ELEMENT_NODE) {
        Element e = (Element) nl.item(i);
        v.add(e);
        if (e.getNodeName().equals("g"))
          collectElements(v, e.getChildNodes());
      }
    }

    for (int i = 0; i < v.size(); ++i) {
      Element e = (Element) v.elementAt(i);
      if (!e.getAttribute("id").equals("")) {
        String id = e.getAttribute("id");
        if (ids.containsElement(id)) {
          e.removeAttribute("id");
          continue;
        }
        ids.putElement(id, e);
      }
    }

  }

  /**
   * Inserts in reverse at the front, so siblings stay in document order ahead of the list built so
   * far.
   */
  private void collectElements(Vector elems, NodeList nodes) {
    for (int i = nodes.getLength() - 1; i >= 0; --i) {
      if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
        Element e = (Element) nodes.item(i);
        elems.insertElementAt(e, 0);
        if (e.getNodeName().equals("g")) {
          collectElements(elems, e.getChildNodes());
        }
      }
    }
  }

  /**
   * draw this element in the given Graphics2D context
   *
   * @param g2 Graphics2D
   */
  public void draw(Graphics2D g2, ShapeProperties cmd) {

    // Each item is drawn with render, and the Graphics2D paint is put back afterwards; with no
    // items nothing is drawn.
    Paint paint = g2.getPaint();
    if (items == null)
        return;
    for(int i=0; i<items.length; ++i)
        items[i].render(g2, cmd);

    g2.setPaint(paint);
  }

  /**
   * Call only when hasItems is true: items is null when the document produced nothing, and then
   * this and getItemCount throw.
   */
  public ExecResult getItem(int pos) {
    return items[pos];
  }

  public int getItemCount() {
    return items.length;
  }

  public ElementMap getIds() {
    return ids;
  }

  /**
   * One map per defs, in the same order; returns null when there were no defs or once clear has
   * run.
   */
  public ElementMap[] getIdMaps() {
    if (defs == null)
      return null;
    ElementMap[] maps = new ElementMap[defs.length];
    for (int i = 0; i < defs.length; ++i) {
      maps[i] = defs[i].getIndex();
    }
    return maps;
  }

  public void setStyle(CssStyleSheet cs) {
    style = cs;
  }

  public CssStyleSheet getStyle() {
    return style;
  }

  /**
   * Only the first defs element's sheet is considered.
   */
  public CssStyleSheet getDefsStyle() {
    if (defs == null)
      return null;
    else
      return defs[0].getStyle();
  }

  /**
   * Called at the end of the element constructor, where indexIds has already made ids non-null.
   */
  public void clear() {
    ids.clear();
    style = null;
    defs = null;
  }

  public Dimension getSize() {
    return size;
  }

  public Rectangle2D getViewBox() {
    return viewBox;
  }

  public String getSource() {
    return source;
  }

  /**
   * union of the bounds of all items
   *
   * @return Rectangle2D
   */
  public Rectangle2D getBounds() {
    // The first non-null child rectangle is copied through getBounds2D before result.add grows it.
    // For (0,0,10,10) and (5,5,10,10) the result is (0,0,15,15). Null child bounds are skipped,
    // and null is returned when none remain.
    Rectangle2D result = null;
    boolean nulval = true;
    Rectangle2D child = null;
    if (!hasItems())
      return null;
    for (int i = 0; i < items.length; ++i) {
      child = items[i].getBounds();
      if (child == null)
        continue;
      if (nulval) {
        result = child.getBounds2D();
        nulval = false;
      }
      else
        result.add(child);
    }
    return result;
  }

  /**
   * union of the outline bounds of all items
   *
   * @return Rectangle2D
   */
  public Rectangle2D getOutlineBounds() {
    // Same union as getBounds, taken over each item's outline bounds.
    Rectangle2D result = null;
    boolean nullval = true;
    Rectangle2D child = null;
    if (!hasItems())
      return null;
    for (int i = 0; i < items.length; ++i) {
      child = items[i].getOutlineBounds();
      if (child == null)
        continue;
      if (nullval) {
        result = child.getBounds2D();
        nullval = false;
      }
      else
        result.add(child);
    }
    return result;
  }

  /**
   * Requires items to be non-null; returns true at the first item that contains the point.
   */
  public boolean contains(double x, double y) {
    for (int i = 0; i < items.length; ++i) {
      if (items[i].contains(x, y)) {
        return true;
      }
    }
    return false;
  }

  public ExecResult[] getItems() {
    return items;
  }

  public void setItems(ExecResult[] items) {
    this.items = items;
  }

  public void setSize(Dimension d) {
    size = d;
  }

  public void setViewBox(Rectangle2D vb) {
    viewBox = vb;
  }

  public void setIds(ElementMap ids) {
    this.ids = ids;
  }

  public Defs[] getDefs() {
    return this.defs;
  }

  public void setDefs(Defs[] defs) {
    this.defs = defs;
  }

  public boolean hasItems() {
    if (items == null || items.length < 1)
      return false;
    return true;
  }

  public SvgSheet getAnimation() {
    return animation;
  }

  public void setAnimation(SvgSheet animation) {
    this.animation = animation;
  }

  /**
   * look up an element by identifier, first in the defs maps, then in the root map.
   *
   * @param identifier String
   * @return Element
   */
  public Element findElement(String identifier) {
    // The defs maps are searched in document order and the first hit wins; the root id map is
    // consulted only when none match. After the element constructor's clear, defs is null, so only
    // ids is searched.
    ElementMap[] maps = getIdMaps();
    Element e = null;
    if (maps != null) {
      for (ElementMap map : maps) {
        e = map.getElement(identifier);
        if (e != null) {
          break;
        }
      }
    }

    if (e == null) {
      ElementMap elements = getIds();
      if (elements != null) {
        e = elements.getElement(identifier);
      }
    }

    return e;
  }
}
