/*
 * Holds mutable drawing state for painting compartment rows, with defaults for zoom, origin,
 * colours and display flags, while subclasses supply font metrics. toPlain and toItalic change
 * only the italic bit of a font's style and return the same font when it already has the wanted
 * style.
 */
package app.classdiagram;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Paint;

abstract class RenderState {
  abstract FontMetrics metricsFor(Font font);

  Font toPlain(Font font) {
    Font font2;

    if (font.isItalic()) {
      // Font.ITALIC is 2, so subtracting 2 clears italic and keeps bold, e.g. BOLD|ITALIC (3)
      // becomes BOLD (1).
      font2 = font.deriveFont(font.getStyle() - 2);
    } else {
      font2 = font;
    }
    return font2;
  }

  Font toItalic(Font font) {
    Font font2;

    if (!font.isItalic()) {
      // Adding 2 sets italic because the bit was just checked clear, e.g. PLAIN (0) becomes ITALIC
      // (2) and BOLD (1) becomes 3.
      font2 = font.deriveFont(font.getStyle() + 2);
    } else {
      font2 = font;
    }
    return font2;
  }

  v.ceu.Highlights context;

  boolean showLabel = true;

  boolean showIcon = true;
  CompartmentPane layout = null;
  double zoom = 1.0D;
  double originX = 0.0D;
  double originY = 0.0D;
  Paint fillColor = null;
  Paint lineColor = null;
  Paint textColor = null;
  boolean isBold = false;

  boolean underlined = false;
  boolean isSelected = false;
  boolean isLocked = false;
  Paint background;
  boolean hasShadow;
  boolean isVisible;
  boolean isNested;
  short depth = 0;
  boolean isHidden = false;
  boolean isEnabled = true;

  boolean isCollapsed;

  boolean isExpanded = true;

  boolean isDragging = false;
  boolean isFocused = false;
  boolean isEditing = false;
  boolean isDirty = false;
  boolean isResizable = true;
  boolean isMovable = false;
  boolean isHighlighted = false;
  boolean isPinned = false;
  boolean isSnapped = false;
  boolean isAnimated = true;
  boolean isSelectable = true;
  public v.ceu.PainterBase model;
  int rowIndex = 0;

  // The node's display options, copied by CompartmentPane.createRenderState for one paint.
  boolean showBorder;
  boolean showDrop;
  short kindCode;
  boolean showParameters;
  boolean showReturnType;
  boolean showParameterKind;
  int graphMode;
  boolean showOperationProperties;
  boolean showInitialValue;
  boolean showOperationSignature;
  boolean showParameterTypes;
  boolean showVisibility;
  boolean showAttributeType;
  int visibilityStyle;
  boolean attributeVisible;
  boolean textShown;
  boolean operationVisible;
  boolean enumerationVisible;
  boolean inheritedVisible;
  boolean stereotypeVisible;
  boolean nameVisible;
  boolean typeVisible;
  boolean attributeFocused;
  double scale = 1.0D;
  /** The paint of the drop marker, from the node's font style. */
  Paint renderingMode;
  Paint inverseColor;
  Paint baseColor;
  java.awt.Color localPaint;
  CompartmentPane pane;
  boolean dynamicWidth;
  boolean fixedWidth;
  /** Where the next row is drawn. */
  double x;
  double y;
  boolean autoSizing;
  app.render.FontList fontList;
  boolean isFrozen = false;
}
