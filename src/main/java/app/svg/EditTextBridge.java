/*
 * Converts a TextItem, editable text with an origin, an optional transform, a paint and a Font, to
 * an "editText" element and back. Scalars become attributes, while the paint and the font go into
 * "textColor" and "font" children; matrices on both sides are written as six numbers each preceded
 * by "M". A paint that is itself an SvgElement goes through a BridgeRegistry so its own bridge
 * handles it, while a plain Color is written by hand as an ARGB string.
 */
package app.svg;

import app.container.Container;
import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.awt.font.TextAttribute;
import java.awt.font.TransformAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import svg.paint.SvgElement;
import svg.paint.TextItem;
import app.xml.XmlElement;

public class EditTextBridge extends ShapeBridge
{
  public EditTextBridge (Container _context)
    { super(_context); }
  @Override
  public void encode(XmlElement parent, SvgElement element)
  {
    // A fresh registry per call, used only for a paint that is an SvgElement.
    BridgeRegistry registry = new BridgeRegistry(super.getContext());
    TextItem textItem = (TextItem)element;
    XmlElement editText = parent.addChild("editText");
    super.encode(editText,textItem);
    String text = textItem.getText();
    Point2D origin = textItem.getOrigin();
    AffineTransform transform = textItem.getTransform();
    java.awt.Paint textColor = textItem.getPaint();
    Font font = textItem.getFont();
    // set editText properties.
    editText.setAttribute("text",text);
    // Origin coordinates are stored as doubles in "x" and "y" and read back into a Point2D.Double.
    editText.setAttribute("x",origin.getX());
    editText.setAttribute("y",origin.getY());
    // A null transform writes no attribute, and decode then leaves the item's transform null. The
    // six values are in getMatrix order (m00, m10, m01, m11, m02, m12); the identity becomes
    // "M1.0M0.0M0.0M1.0M0.0M0.0".
    if (transform != null)
    {
      StringBuffer buffer = new StringBuffer();
      double[] matrix = new double[6];
      transform.getMatrix(matrix);
      buffer.append("M").append(matrix[0]);
      buffer.append("M").append(matrix[1]);
      buffer.append("M").append(matrix[2]);
      buffer.append("M").append(matrix[3]);
      buffer.append("M").append(matrix[4]);
      buffer.append("M").append(matrix[5]);
      editText.setAttribute("transform",buffer.toString());
    }
    // set textColor
    if (textColor != null)
    {
      XmlElement e = editText.addChild("textColor");
      // A paint that is neither an SvgElement nor a Color leaves an empty "textColor" child.
      if (textColor instanceof SvgElement)
        registry.encode(e,(SvgElement)textColor);
      else if (textColor instanceof Color)
      {
        XmlElement solid = e.addChild("solid");
        Color color = (Color)textColor;
        StringBuffer buffer = new StringBuffer();
        // Alpha comes first and each component is followed by its letter: opaque red gives
        // "255A255R0G0B".
        buffer.append(color.getAlpha()).append("A");
        buffer.append(color.getRed()).append("R");
        buffer.append(color.getGreen()).append("G");
        buffer.append(color.getBlue()).append("B");
        solid.setAttribute("ARGB",buffer.toString());
        e.appendChild(solid);
      }
      editText.appendChild(e);
    }
    // Creates font
    XmlElement fontE = editText.addChild("font");
    // Only font attributes present in the font's map are written; decode restores each one from
    // the attribute of the same name.
    Map attributes = font.getAttributes();
    Integer bidiEmbedding = (Integer)attributes.get(TextAttribute.BIDI_EMBEDDING);
    if (bidiEmbedding != null)
      fontE.setIntAttribute("bidi",bidiEmbedding.intValue());
    String family = (String)attributes.get(TextAttribute.FAMILY);
    if (family != null)
      fontE.setAttribute("family",family);
    Float justification = (Float)attributes.get(TextAttribute.JUSTIFICATION);
    if (justification != null)
      fontE.setAttribute("justification",justification.floatValue());
    Float posture = (Float)attributes.get(TextAttribute.POSTURE);
    if (posture != null)
      fontE.setAttribute("posture",posture.floatValue());
    Boolean runDirection = (Boolean)attributes.get(TextAttribute.RUN_DIRECTION);
    if (runDirection != null)
      fontE.setAttribute("runDirection",runDirection.booleanValue());
    Float size = (Float)attributes.get(TextAttribute.SIZE);
    if (size != null)
      fontE.setAttribute("size",size.floatValue());
    Boolean strikethrough = (Boolean)attributes.get(TextAttribute.STRIKETHROUGH);
    if (strikethrough != null)
      fontE.setAttribute("strikethrough",strikethrough.booleanValue());
    Integer superscript = (Integer)attributes.get(TextAttribute.SUPERSCRIPT);
    if (superscript != null)
      fontE.setIntAttribute("superscript",superscript.intValue());
    TransformAttribute fontAttribute = null;
    Object tmpObj = attributes.get(TextAttribute.TRANSFORM);
    // Only a TransformAttribute value is written; any other value under TRANSFORM is skipped.
    if (tmpObj instanceof TransformAttribute)
      fontAttribute = (TransformAttribute)tmpObj;
    if (fontAttribute != null)
    {
      StringBuffer buffer = new StringBuffer();
      double[] matrix = new double[6];
      fontAttribute.getTransform().getMatrix(matrix);
      buffer.append("M").append(matrix[0]);
      buffer.append("M").append(matrix[1]);
      buffer.append("M").append(matrix[2]);
      buffer.append("M").append(matrix[3]);
      buffer.append("M").append(matrix[4]);
      buffer.append("M").append(matrix[5]);
      fontE.setAttribute("transform",buffer.toString());
    }
    Integer underline = (Integer)attributes.get(TextAttribute.UNDERLINE);
    if (underline != null)
      fontE.setIntAttribute("underline",underline.intValue());
    Float weight = (Float)attributes.get(TextAttribute.WEIGHT);
    if (weight != null)
      fontE.setAttribute("weight",weight.floatValue());
    Float textWidth = (Float)attributes.get(TextAttribute.WIDTH);
    if (textWidth != null)
      fontE.setAttribute("width",textWidth.floatValue());
    editText.appendChild(fontE);
    parent.appendChild(editText);
  }
  @Override
  public SvgElement decode(XmlElement element, SvgElement parent)
  {
    BridgeRegistry registry = new BridgeRegistry(super.getContext());
    TextItem textItem = new TextItem(parent);
    // reads TextItem properties.
    XmlElement elementGraphic = element.getChildrenNamed("graphic").next();
    super.readShapeCommon(elementGraphic,textItem);
    // read Editext properties.
    String text = null;
    Point2D.Double origin = null;
    java.awt.Paint textColor = null;
    Font font = null;
    AffineTransform transform = null;
    text = element.getString("text");
    origin = new Point2D.Double(element.getDouble("x"),element.getDouble("y"));
    // With no "textColor" child the paint stays null.
    if (element.countChildren("textColor") > 0)
    {
      XmlElement elementTextColor = element.getChildrenNamed("textColor").next();
      // Only the first child of "textColor" is read.
      XmlElement e = elementTextColor.getChildren().next();
      // No bridge handles the name "solid", so decode returns null for it and the ARGB path below
      // runs; any other child is taken as a bridge-decoded paint and cast to Paint.
      SvgElement tmpElement = registry.decode(e,textItem);
      if (tmpElement != null)
        textColor = (Paint)tmpElement;
      else
      {
        String ARGB = e.getAttribute("ARGB");
        // Groups come as alpha, red, green, blue, while the Color constructor takes red, green,
        // blue, alpha: "255A255R0G0B" gives Color(255, 0, 0, 255).
        Matcher matchInfo = Pattern.compile("([^A]+)A([^R]+)R([^G]+)G([^B]+)B").matcher(ARGB);
        matchInfo.find();
        textColor = new Color(Integer.parseInt(matchInfo.group(2)),Integer.parseInt(matchInfo.group(3)),
        Integer.parseInt(matchInfo.group(4)),Integer.parseInt(matchInfo.group(1)));
      }
    }
    if (element.hasAttribute("transform"))
    {
      String matrixStr = element.getString("transform");
      Matcher matchInfo = Pattern.compile("M([^M]+)").matcher(matrixStr);
      int count = 0;
      double[] matrix = new double[6];
      // Up to six "M"-prefixed numbers are read in getMatrix order; entries with no match stay
      // 0.0.
      while (count < matrix.length && matchInfo.find())
      {
        matrix[count] = Double.parseDouble(matchInfo.group(1));
        count++;
      }
      transform = new AffineTransform(matrix[0], matrix[1], matrix[2], matrix[3], matrix[4], matrix[5]);
    }
    // read font.
    Map fontAttrs = new Hashtable();
    XmlElement fontE = element.getChildrenNamed("font").next();
    // Only attributes found on the "font" child go into the map, so new Font falls back to its
    // defaults for the rest.
    if (fontE.hasAttribute("bidi"))
      fontAttrs.put(TextAttribute.BIDI_EMBEDDING,new Integer(fontE.getInt("bidi")));
    if (fontE.hasAttribute("family"))
      fontAttrs.put(TextAttribute.FAMILY,fontE.getString("family"));
    if (fontE.hasAttribute("justification"))
      fontAttrs.put(TextAttribute.JUSTIFICATION,new Float(fontE.getFloat("justification")));
    if (fontE.hasAttribute("posture"))
      fontAttrs.put(TextAttribute.POSTURE,new Float(fontE.getFloat("posture")));
    if (fontE.hasAttribute("runDirection"))
      fontAttrs.put(TextAttribute.RUN_DIRECTION,new Boolean(fontE.getBoolean("runDirection")));
    if (fontE.hasAttribute("size"))
      fontAttrs.put(TextAttribute.SIZE,new Float(fontE.getFloat("size")));
    if (fontE.hasAttribute("strikethrough"))
      fontAttrs.put(TextAttribute.STRIKETHROUGH,new Boolean(fontE.getBoolean("strikethrough")));
    if (fontE.hasAttribute("superscript"))
      fontAttrs.put(TextAttribute.SUPERSCRIPT,new Integer(fontE.getInt("superscript")));
    if (fontE.hasAttribute("transform"))
    {
      String matrixStr = fontE.getString("transform");
      Matcher matchInfo = Pattern.compile("M([^M]+)").matcher(matrixStr);
      int count = 0;
      double[] matrix = new double[6];
      while (count < matrix.length && matchInfo.find())
      {
        matrix[count] = Double.parseDouble(matchInfo.group(1));
        count++;
      }
      AffineTransform matrixobj = new AffineTransform(matrix[0], matrix[1], matrix[2], matrix[3], matrix[4], matrix[5]);
      // The font transform is put back as an AffineTransform built from the six parsed values.
      fontAttrs.put(TextAttribute.TRANSFORM,matrixobj);
    }
    if (fontE.hasAttribute("underline"))
      fontAttrs.put(TextAttribute.UNDERLINE,new Integer(fontE.getInt("underline")));
    if (fontE.hasAttribute("weight"))
      fontAttrs.put(TextAttribute.WEIGHT,new Float(fontE.getFloat("weight")));
    if (fontE.hasAttribute("width"))
      fontAttrs.put(TextAttribute.WIDTH,new Float(fontE.getFloat("width")));
    font = new Font(fontAttrs);
    // set the properties to textItem.
    textItem.setText(text);
    textItem.setOrigin(origin);
    textItem.setPaint(textColor);
    textItem.setFont(font);
    textItem.setTransform(transform);
    return textItem;
  }
}
