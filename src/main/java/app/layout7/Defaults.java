/*
 * Holds shared font, size and spacing defaults in a single static instance, DEFAULT, which is
 * built once when the class loads. It extends NodeList2, so it can also carry child nodes.
 */
package app.layout7;

public class Defaults extends NodeList2 {

 public static final Defaults DEFAULT;

 static {
  DEFAULT = new Defaults();
  DEFAULT.setFontName("");
  DEFAULT.setWidth(0);
  DEFAULT.setHeight(0);
  // setSpacing writes the lineSpacing field and setLineSpacing writes spacing. Each getter reads
  // the field its own setter writes, so DEFAULT reports spacing 300 and line spacing 200.
  DEFAULT.setSpacing(300);
  DEFAULT.setLineSpacing(200);
  DEFAULT.setItalic(false);
 }

 private String fontName;
 private boolean italic;
 private int width;
 private int height;
 private int lineSpacing;
 private int spacing;

 public void setFontName(String fontName) {
  this.fontName = fontName;
 }

 public String getFontName() {
  return this.fontName;
 }

 public void setWidth(int width) {
  this.width = width;
 }

 public int getWidth() {
  return this.width;
 }

 public void setHeight(int height) {
  this.height = height;
 }

 public int getHeight() {
  return this.height;
 }

 public void setSpacing(int spacing) {
  this.lineSpacing = spacing;
 }

 public int getSpacing() {
  return this.lineSpacing;
 }

 public void setLineSpacing(int spacing) {
  this.spacing = spacing;
 }

 public int getLineSpacing() {
  return this.spacing;
 }

 public void setItalic(boolean italic) {
  this.italic = italic;
 }

 public boolean isItalic() {
  return this.italic;
 }

}
