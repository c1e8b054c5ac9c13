/*
 * Holds one keyed, labelled string value that belongs to a Node2, plus its spacing, size, offset,
 * colour and display flags. The size and offset setters clamp negatives to zero and copy the
 * result into the matching rendered field. Each of the fill, stroke, text and hover setters also
 * writes a second colour: background, border, foreground and accent. Every colour getter except
 * getIconColor returns DEFAULT_COLOR while its field is null. Parent, key and label are fixed at
 * construction, while the value can be replaced.
 */
package app.layout7;

import java.awt.Color;

public class Cell2 {

 public static final int OUTER_OFFSET = -101;
 public static final int INNER_OFFSET = -100;

 public static final int INDEX_NONE = -1;

 public static final int DEFAULT_OFFSET = -100;

 public static final int INDEX_UNSET = -1;

 // Valid alignment Strings
 public static final String ALIGN_CENTER = "center";
 public static final String ALIGN_RIGHT = "right";
 public static final String ALIGN_LEFT = "left";
 public static final String ALIGN_TOP = "top";
 public static final String ALIGN_BOTTOM = "bottom";

 /**
  * Fallback that the colour getters here and in GroupNode return whenever the stored colour is
  * null.
  */
 public static final Color DEFAULT_COLOR = Color.BLACK;

 /**
  * Only the constructor assigns the parent, key and label, because their setters are private.
  */
 private Node2 parent;
 private String key;
 private String label;
 private String value;
 private boolean visible;
 private boolean enabled;
 private int spacingTop;
 private int spacingLeft;
 private int spacingBottom;
 private int spacingRight;
 private String format;
 private int width;
 private int height;
 private int offsetX;
 private int offsetY;

 private Color fillColor;
 private Color strokeColor;
 private Color textColor;
 private Color hoverColor;

 /**
  * The rendered geometry is written as a copy by setWidth, setHeight, setOffsetX and setOffsetY.
  * It also has its own public setters, so it can differ from the base values until the next base
  * setter call overwrites it.
  */
 private int renderedWidth;
 private int renderedHeight;
 private int renderedX;
 private int renderedY;
 /**
  * These four colours mirror fill, stroke, text and hover. The four setters keep them in step, but
  * each can also be set on its own.
  */
 private Color backgroundColor;
 private Color borderColor;
 private Color foregroundColor;
 private Color accentColor;

 private boolean locked;
 private Color iconColor;
 private int zOrder;
 private boolean hidden;

 /**
  * Flags start false, numbers 0 and colours null until set. Because visible starts false, a new
  * cell does not count as filled in Node2.hasFilledCell until setVisible(true) is called.
  */
 public Cell2(String value, Node2 parent, String key, String label) {
  setParent(parent);
  setKey(key);
  setLabel(label);
  setValue(value);
 }

 public void setValue(String value) {
  this.value = value;
 }

 public String getValue() {
  return value;
 }

 private void setParent(Node2 parent) {
  this.parent = parent;
 }

 public Node2 getParent() {
  return parent;
 }

 private void setKey(String key) {
  this.key = key;
 }

 public String getKey() {
  return key;
 }

 private void setLabel(String label) {
  this.label = label;
 }

 public String getLabel() {
  return label;
 }

 public void setVisible(boolean visible) {
  this.visible = visible;
 }

 public boolean isVisible() {
  return visible;
 }

 public void setEnabled(boolean enabled) {
  this.enabled = enabled;
 }

 public boolean isEnabled() {
  return enabled;
 }

 public void setSpacingTop(int spacing) {
  this.spacingTop = spacing;
 }

 public int getSpacingTop() {
  return spacingTop;
 }

 public void setSpacingLeft(int spacing) {
  this.spacingLeft = spacing;
 }

 public int getSpacingLeft() {
  return spacingLeft;
 }

 public void setSpacingBottom(int spacing) {
  this.spacingBottom = spacing;
 }

 public int getSpacingBottom() {
  return spacingBottom;
 }

 public void setSpacingRight(int spacing) {
  this.spacingRight = spacing;
 }

 public int getSpacingRight() {
  return spacingRight;
 }

 public void setFormat(String format) {
  this.format = format;
 }

 public String getFormat() {
  return format;
 }

 public void setWidth(int width) {
  // Example: a width of -5 is stored as 0 and renderedWidth becomes 0 too. Any renderedWidth set
  // separately before is replaced.
  this.width = Math.max(width, 0);
  setRenderedWidth(this.width);
 }

 public int getWidth() {
  return width;
 }

 public void setHeight(int height) {
  this.height = Math.max(height, 0);
  setRenderedHeight(this.height);
 }

 public int getHeight() {
  return height;
 }

 public void setOffsetX(int offsetX) {
  // Offsets are clamped the same way, so an offset of -3 becomes 0 in both offsetX and renderedX.
  this.offsetX = Math.max(offsetX, 0);
  setRenderedX(this.offsetX);
 }

 public int getOffsetX() {
  return offsetX;
 }

 public void setOffsetY(int offsetY) {
  this.offsetY = Math.max(offsetY, 0);
  setRenderedY(this.offsetY);
 }

 public int getOffsetY() {
  return offsetY;
 }

 public void setFillColor(Color color) {
  // Null is stored in both fields, and both getters then report DEFAULT_COLOR.
  this.fillColor = color;
  setBackgroundColor(color);
 }

 public Color getFillColor() {
  if (this.fillColor == null)
   return DEFAULT_COLOR;
  else
   return fillColor;
 }

 public void setStrokeColor(Color color) {
  this.strokeColor = color;
  setBorderColor(color);
 }

 public Color getStrokeColor() {
  if (this.strokeColor == null)
   return DEFAULT_COLOR;
  else
   return strokeColor;
 }

 public void setTextColor(Color color) {
  this.textColor = color;
  setForegroundColor(color);
 }

 public Color getTextColor() {
  if (this.textColor == null)
   return DEFAULT_COLOR;
  else
   return textColor;
 }

 public void setHoverColor(Color color) {
  this.hoverColor = color;
  setAccentColor(color);
 }

 public Color getHoverColor() {
  if (this.hoverColor == null)
   return DEFAULT_COLOR;
  else
   return hoverColor;
 }

 public void setRenderedWidth(int width) {
  this.renderedWidth = Math.max(width, 0);
 }

 public int getRenderedWidth() {
  return this.renderedWidth;
 }

 public void setRenderedHeight(int height) {
  this.renderedHeight = Math.max(height, 0);
 }

 public int getRenderedHeight() {
  return this.renderedHeight;
 }

 public void setRenderedX(int x) {
  this.renderedX = Math.max(x, 0);
 }

 public int getRenderedX() {
  return this.renderedX;
 }

 public void setRenderedY(int y) {
  this.renderedY = Math.max(y, 0);
 }

 public int getRenderedY() {
  return this.renderedY;
 }

 public void setBackgroundColor(Color backgroundColor) {
  this.backgroundColor = backgroundColor;
 }

 public Color getBackgroundColor() {
  if (this.backgroundColor == null)
   return DEFAULT_COLOR;
  else
   return this.backgroundColor;
 }

 public void setBorderColor(Color borderColor) {
  this.borderColor = borderColor;
 }

 public Color getBorderColor() {
  if (this.borderColor == null)
   return DEFAULT_COLOR;
  else
   return this.borderColor;
 }

 public void setForegroundColor(Color foregroundColor) {
  this.foregroundColor = foregroundColor;
 }

 public Color getForegroundColor() {
  if (this.foregroundColor == null)
   return DEFAULT_COLOR;
  else
   return this.foregroundColor;
 }

 public void setAccentColor(Color accentColor) {
  this.accentColor = accentColor;
 }

 public Color getAccentColor() {
  if (this.accentColor == null)
   return DEFAULT_COLOR;
  else
   return this.accentColor;
 }

 public void setLocked(boolean locked) {
  this.locked = locked;
 }

 public boolean isLocked() {
  return this.locked;
 }

 public void setIconColor(Color iconColor) {
  this.iconColor = iconColor;
 }

 public Color getIconColor() {
  // Unlike the other colour getters, this returns null when no icon colour has been set.
  return this.iconColor;
 }

 public void setZOrder(int z_order) {
  this.zOrder = z_order;
 }

 public int getZOrder() {
  return this.zOrder;
 }

 public void setHidden(boolean hidden) {
  this.hidden = hidden;
 }

 public boolean isHidden() {
  return this.hidden;
 }

}
