/*
 * A named set of drawing attributes (kind, fill colour, dash array, layer, line width, shadow
 * flag, foreground and background) with copying, a reset chosen by name, and static installers
 * that seed a UserPreferences instance with default models. copyFrom is the single copying path:
 * the model-taking constructor, copy and merge all go through it. Each installer looks a name up
 * with the matching find method and adds a new style only when that lookup returns null, so a
 * style already held under that name is left as it is. resetToDefaults picks its values from
 * styleName alone.
 */
package app.diagram7;

import app.preferences.UserPreferences;
import java.awt.Color;

/**
 * ElementStyle holds a style name and its line attributes
 * (kind, color, dash pattern, layer, line width, plus a shadow toggle).
 *
 */
public class ElementStyle {

  /**
   * These are the values documented for setKind, but setKind stores any int, so nothing in the
   * class limits kind to these three.
   */
  public static final int KIND_FIRST = 0;
  public static final int KIND_SECOND = 1;
  public static final int KIND_THIRD = 2;

  /**
   * The installers look models up by this name, and resetToDefaults picks its branch from it; it
   * stays null after the default constructor.
   */
  private String styleName;
  private boolean shadowed = false;
  private int kind = KIND_FIRST;
  /**
   * setStrokeColor also writes this field, which starts black.
   */
  private Color fillColor = Color.BLACK;
  /**
   * Starts as an empty array, but installMindMapStyles stores null instead, so code reading
   * getDashPattern may get either.
   */
  private float[] dashPattern = new float[0];
  private int layer = 0;
  private float lineWidth = 1.0f;
  /** The colours of the text and of the fill of what the style draws. */
  private Color foreground = Color.BLACK;
  private Color background = Color.WHITE;

  /**
   * Default ctor
   */
  public ElementStyle() {
  }

  /**
   * Make a named shell
   */
  public ElementStyle(String styleName) {
    // Only the name is set and every other attribute keeps its field initializer. For example, new
    // ElementStyle("Oval") has width 1.0, KIND_FIRST, a black fill and an empty dash array until
    // installStyles sets its fill.
    this.styleName = styleName;
  }

  /**
   * Create a copy of the given style under the given name.
   */
  public ElementStyle(String styleName,
                      ElementStyle model) {
    // make a copy and re-label it!
    copyFrom(styleName, model);
  }

  /**
   * Copy another style to this style
   */
  public void copyFrom(String styleName,
                       ElementStyle model) {
    // Every attribute field comes from model, but the name comes from the argument, not from
    // model. A null model throws NullPointerException at the first getter. Color objects are
    // immutable, but the dash array is assigned by reference, so afterwards both styles hold the
    // same float array.
    this.styleName = styleName;
    // and other props
    shadowed = model.isShadowed();
    kind = model.getKind();
    fillColor = model.getFillColor();
    dashPattern = model.getDashPattern();
    layer = model.getLayer();
    lineWidth = model.getLineWidth();
    foreground = model.getForeground();
    background = model.getBackground();
  }

  /**
   * @param styleName the styleName to set
   */
  public void setStyleName(String styleName) {
    this.styleName = styleName;
  }

  /**
   * @return the styleName
   */
  public String getStyleName() {
    return styleName;
  }

  /**
   * @param shadowed the shadowed to set
   */
  public void setShadowed(boolean shadowed) {
    this.shadowed = shadowed;
  }

  /**
   * @return the shadowed
   */
  public boolean isShadowed() {
    return shadowed;
  }

  /**
   * @param kind the kind to set
   * @see ElementStyle#KIND_FIRST
   * @see ElementStyle#KIND_SECOND
   * @see ElementStyle#KIND_THIRD
   */
  public void setKind(int kind) {
    this.kind = kind;
  }

  /**
   * @return the kind
   */
  public int getKind() {
    return kind;
  }

  /**
   * @param fillColor the fillColor to set
   */
  public void setFillColor(Color fillColor) {
    this.fillColor = fillColor;
  }

  /**
   * @return the fillColor
   */
  public Color getFillColor() {
    return fillColor;
  }

  /**
   * @param dashPattern the dashPattern to set
   */
  public void setDashPattern(float[] dashPattern) {
    this.dashPattern = dashPattern;
  }

  /**
   * @return the dashPattern
   */
  public float[] getDashPattern() {
    return dashPattern;
  }

  public Color getForeground() {
    return foreground;
  }

  public void setForeground(Color foreground) {
    this.foreground = foreground;
  }

  public Color getBackground() {
    return background;
  }

  public void setBackground(Color background) {
    this.background = background;
  }

  /**
   * @param layer the layer to set
   */
  public void setLayer(int layer) {
    this.layer = layer;
  }

  /**
   * @return the layer
   */
  public int getLayer() {
    return layer;
  }

  /**
   * Set the line width
   */
  public void setLineWidth(float lineWidth) {
    this.lineWidth = lineWidth;
  }

  /**
   * Get the line width
   */
  public float getLineWidth() {
    return lineWidth;
  }

  /**
   * Restores shadow, kind, fill, dash, layer and width according to styleName, while the name,
   * foreground and background keep their values. There are three cases. "BPGroup" gets KIND_SECOND
   * with dashes {12, 6, 2, 6}, and the two sub-level flow names get the grey fill. Every other
   * name, null included because "BPGroup".equals(null) is false, takes the general case, so a
   * "RestResource" style reset here ends at width 1.
   */
  public void resetToDefaults() {
    // Note. These defaults are also defined by
    // methods #installStyles and #installLegacyStyles
    if ("BPGroup".equals(styleName)) {
      this.shadowed = false;
      this.kind = KIND_SECOND;
      this.fillColor = Color.BLACK;
      // A new array is built on each call, so a reset style shares this pattern with no other
      // instance.
      this.dashPattern = new float [] { 12f, 6f, 2f, 6f };
      this.layer = 0;
      this.lineWidth = 1f;
    } else if ("SubLevelInFlow".equals(styleName)
               || "SubLevelOutFlow".equals(styleName)) {
      this.shadowed = false;
      this.kind = KIND_FIRST;
      this.fillColor = new Color(112, 112, 113);
      this.dashPattern = new float [] {  };
      this.layer = 0;
      this.lineWidth = 1f;
    } else {
      // General defaults
      this.shadowed = false;
      this.kind = KIND_FIRST;
      this.fillColor = Color.BLACK;
      this.dashPattern = new float [] {  };
      this.layer = 0;
      this.lineWidth = 1f;
    }
  }

  /**
   * Add default style models to the provided user
   * preferences instance.
   * @param prefs the user preferences instance to work with
   */
  public static void installStyles(UserPreferences prefs) {
    // Adds each missing style in this order: Callout, Rectangle, Polygon, the three mind-map
    // styles, Oval, RestResource, BPGroup, the two sub-level flows, Gate, PERTTask, DBViewTable
    // and the name built below. Every block builds a new style and passes it to
    // addDefaultLineModel only when findDefaultLineModelByName returns null for that name.
    ElementStyle style = null;
    // Callout, Rectangle, Polygon and Oval differ only by name: each gets the same purple fill and
    // keeps the other field defaults.
    if (prefs.findDefaultLineModelByName("Callout") == null) {
      style = new ElementStyle("Callout");
      Color brace1Fill = new Color(204, 147, 225);
      style.setFillColor(brace1Fill);
      prefs.addDefaultLineModel(style);
    }
    if (prefs.findDefaultLineModelByName("Rectangle") == null) {
      style = new ElementStyle("Rectangle");
      Color brace1Fill = new Color(204, 147, 225);
      style.setFillColor(brace1Fill);
      prefs.addDefaultLineModel(style);
    }
    if (prefs.findDefaultLineModelByName("Polygon") == null) {
      style = new ElementStyle("Polygon");
      Color brace1Fill = new Color(204, 147, 225);
      style.setFillColor(brace1Fill);
      prefs.addDefaultLineModel(style);
    }
    // This call sits between the Polygon and Oval checks, so the mind-map styles are added ahead
    // of Oval.
    installMindMapStyles(prefs);
    if (prefs.findDefaultLineModelByName("Oval") == null) {
      style = new ElementStyle("Oval");
      Color brace1Fill = new Color(204, 147, 225);
      style.setFillColor(brace1Fill);
      prefs.addDefaultLineModel(style);
    }
    // Of the styles added here, only RestResource gets width 2.
    if (prefs.findDefaultLineModelByName("RestResource") == null) {
      style = new ElementStyle("RestResource");
      Color brace1Fill = new Color(0, 0, 0);
      style.setFillColor(brace1Fill);
      style.setLineWidth(2f);
      prefs.addDefaultLineModel(style);
    }
    // BPGroup sets layer 0 and width 1 explicitly, the same values resetToDefaults restores for
    // this name.
    if (prefs.findDefaultLineModelByName("BPGroup") == null) {
      style = new ElementStyle("BPGroup");
      Color brace1Fill = Color.BLACK;
      style.setFillColor(brace1Fill);
      style.setDashPattern(new float [] { 12f, 6f, 2f, 6f });
      style.setKind(KIND_SECOND);
      style.setLayer(0);
      style.setLineWidth(1f);
      prefs.addDefaultLineModel(style);
    }
    if (prefs.findDefaultLineModelByName("SubLevelInFlow") == null) {
      style = new ElementStyle("SubLevelInFlow");
      Color brace1Fill = new Color(112, 112, 113);
      style.setFillColor(brace1Fill);
      prefs.addDefaultLineModel(style);
    }
    if (prefs.findDefaultLineModelByName("SubLevelOutFlow") == null) {
      style = new ElementStyle("SubLevelOutFlow");
      Color brace1Fill = new Color(112, 112, 113);
      style.setFillColor(brace1Fill);
      prefs.addDefaultLineModel(style);
    }
    // These two use the same check-and-add as the blocks around them, through the helper, and set
    // only the fill.
    installStyle(prefs, "Gate", Color.LIGHT_GRAY);
    installStyle(prefs, "PERTTask", new Color(35, 106, 137));
    if (prefs.findDefaultLineModelByName("DBViewTable") == null) {
      style = new ElementStyle("DBViewTable");
      style.setFillColor(Color.DARK_GRAY);
      prefs.addDefaultLineModel(style);
    }
    // The constant is just the two literals joined; the style stored under it gets a grey fill and
    // width 6.
    final String DISCIPLINEPKG = "DocumentationCabinet" + "Cabinet";
    if (prefs.findDefaultLineModelByName(DISCIPLINEPKG) == null) {
      style = new ElementStyle(DISCIPLINEPKG);
      Color brace1Fill = Color.GRAY;
      style.setFillColor(brace1Fill);
      style.setLineWidth(6f);
      prefs.addDefaultLineModel(style);
    }
  }

  /**
   * Does nothing when the name is already found; otherwise it adds a style with that name, the
   * given fill and every other attribute at its default.
   */
  private static void installStyle(UserPreferences prefs,
          String name,
          Color color) {
    if (prefs.findDefaultLineModelByName(name) == null) {
            ElementStyle style = new ElementStyle(name);
            style.setFillColor(color);
            prefs.addDefaultLineModel(style);
    }
  }


  /**
   * Add default connector style models to the provided user
   * preferences instance.
   * @param prefs the user preferences instance to work with
   */
  public static void installLegacyStyles(UserPreferences prefs) {
    // Callout through BPGroup are checked and added against the connector line models, with the
    // same values installStyles uses. The mind-map call and the two sub-level blocks use the
    // default line model methods, so those names go to the same list as in installStyles.
    ElementStyle style = null;
    if (prefs.findDefaultConnectorLineModelByName("Callout") == null) {
      style = new ElementStyle("Callout");
      Color brace1Fill = new Color(204, 147, 225);
      style.setFillColor(brace1Fill);
      prefs.addDefaultConnectorLineModel(style);
    }
    if (prefs.findDefaultConnectorLineModelByName("Rectangle") == null) {
      style = new ElementStyle("Rectangle");
      Color brace1Fill = new Color(204, 147, 225);
      style.setFillColor(brace1Fill);
      prefs.addDefaultConnectorLineModel(style);
    }
    if (prefs.findDefaultConnectorLineModelByName("Polygon") == null) {
      style = new ElementStyle("Polygon");
      Color brace1Fill = new Color(204, 147, 225);
      style.setFillColor(brace1Fill);
      prefs.addDefaultConnectorLineModel(style);
    }
    installMindMapStyles(prefs);
    if (prefs.findDefaultConnectorLineModelByName("Oval") == null) {
      style = new ElementStyle("Oval");
      Color brace1Fill = new Color(204, 147, 225);
      style.setFillColor(brace1Fill);
      prefs.addDefaultConnectorLineModel(style);
    }
    if (prefs.findDefaultConnectorLineModelByName("BPGroup") == null) {
      style = new ElementStyle("BPGroup");
      Color brace1Fill = Color.BLACK;
      style.setFillColor(brace1Fill);
      style.setDashPattern(new float [] { 12f, 6f, 2f, 6f });
      style.setKind(KIND_SECOND);
      style.setLayer(0);
      style.setLineWidth(1f);
      prefs.addDefaultConnectorLineModel(style);
    }
    if (prefs.findDefaultLineModelByName("SubLevelInFlow") == null) {
      style = new ElementStyle("SubLevelInFlow");
      Color brace1Fill = new Color(112, 112, 113);
      style.setFillColor(brace1Fill);
      prefs.addDefaultLineModel(style);
    }
    if (prefs.findDefaultLineModelByName("SubLevelOutFlow") == null) {
      style = new ElementStyle("SubLevelOutFlow");
      Color brace1Fill = new Color(112, 112, 113);
      style.setFillColor(brace1Fill);
      prefs.addDefaultLineModel(style);
    }
  }

  /**
   * Add mind map styles to the default line models.
   * @param prefs the user profile container
   */
  private static void installMindMapStyles(UserPreferences prefs) {
    // Adds any of three missing styles to the default line models: the central and branch styles
    // at width 4, and the joining style at width 2. The last two share the blue fill, and all
    // three store null as their dash pattern.
    ElementStyle style = null;
    final String nodeStyleCentral = "CentralConceptMindMapNode";
    if (prefs.findDefaultLineModelByName(nodeStyleCentral) == null) {
      style = new ElementStyle(nodeStyleCentral);
      style.setLineWidth(4.0f);
      style.setFillColor(Color.BLACK);
      style.setKind(KIND_FIRST);
      style.setLayer(0);
      style.setDashPattern(null);
      prefs.addDefaultLineModel(style);
    }
    final String nodeStyleBranching = "BranchMindMapNode";
    if (prefs.findDefaultLineModelByName(nodeStyleBranching) == null) {
      style = new ElementStyle(nodeStyleBranching);
      style.setLineWidth(4.0f);
      style.setFillColor(new Color(0, 100, 190));
      style.setKind(KIND_FIRST);
      style.setLayer(0);
      style.setDashPattern(null);
      prefs.addDefaultLineModel(style);
    }
    final String nodeStyleJoining = "NodeMindMapNode";
    if (prefs.findDefaultLineModelByName(nodeStyleJoining) == null) {
      style = new ElementStyle(nodeStyleJoining);
      style.setLineWidth(2.0f);
      style.setFillColor(new Color(0, 100, 190));
      style.setKind(KIND_FIRST);
      style.setLayer(0);
      style.setDashPattern(null);
      prefs.addDefaultLineModel(style);
    }
  }

  /**
   * Protective copy clone
   */
  public ElementStyle copy() {
    // Goes through the two-argument constructor, so the copy keeps this name and every attribute
    // that copyFrom covers, including the shared dash array.
    return new ElementStyle(styleName, this);

  }

  /**
   * "Type" is another name for the style name: getType and setType read and write the same field.
   */
  public String getType() {
    return getStyleName();
  }

  public void setType(String type) {
    setStyleName(type);
  }

  /**
   * Stroke colour and width are stored as fillColor and lineWidth, because the class has no
   * separate stroke fields.
   */
  public void setStrokeColor(Color strokeColor) {
    setFillColor(strokeColor);
  }

  public void setStrokeWidth(float strokeWidth) {
    setLineWidth(strokeWidth);
  }

  /** Copies the given style's values into this one, stored under the given name. */
  public void merge(String styleName, ElementStyle model) {
    // Nothing is combined here: every attribute of this style is overwritten, exactly as copyFrom
    // does.
    copyFrom(styleName, model);
  }
}
