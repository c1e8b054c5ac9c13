/*
 * Horizontal rule element for both outputs: in a PDF it adds a near-empty paragraph, and in HTML
 * it emits an hr tag. Thickness, width percent and color default to 1, 100 and black, and setters
 * can change them.
 */
package app.html.table;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;

import java.awt.Color;

import app.util.Logger;

public class HorizontalRule extends BaseElement {
  public static final int DEFAULT_MODE = 0;
  private float thickness;
  private float widthPercent;
  private Color color;

  public HorizontalRule() {
    thickness = 1.0f;
    widthPercent = 100.0f;
    color = Color.black;
  }

  /**
   * Defaults are set first, so a null color passed here is refused by setColor and black stays in
   * place.
   */
  public HorizontalRule(final float thickness, final float widthPercent, final Color color) {
    this.thickness = 1.0f;
    this.widthPercent = 100.0f;
    this.color = Color.black;
    setThickness(thickness);
    setWidthPercent(widthPercent);
    setColor(color);
  }

  /**
   * Adds a paragraph holding one newline with a leading of one point, so the line advances very
   * little; any failure from the document is logged.
   */
  @Override
  public void render(final Document doc) {
    try {
      final Paragraph p = new Paragraph("\n");
      p.setLeading(1.0f);
      doc.add(p);
    } catch (Exception err) {
      Logger.error(err);
    }
  }

  public void setThickness(final float thickness) {
    this.thickness = thickness;
  }

  public float getThickness() {
    return thickness;
  }

  public void setWidthPercent(final float pct) {
    widthPercent = pct;
  }

  public void setColor(final Color color) {
    if (color != null) {
      this.color = color;
    } else {
      Logger.error("setting null color to VPDocGraphic");
    }
  }

  /**
   * java.awt.Color throws for components outside 0 to 255; that is caught here and the previous
   * color is kept.
   */
  public void setRgb(final int r, final int g, final int b) {
    try {
      this.color = new Color(r, g, b);
    } catch (Exception err) {
      Logger.error("cannot set color, RGB parameter over range");
    }
  }

  @Override
  public boolean isVisible() {
    return true;
  }

  @Override
  public StringBuffer emptyBuffer() {
    return buildRuleHtml();
  }

  public StringBuffer buildRuleHtml() {
    return new StringBuffer("<hr>");
  }
}
