/*
 * Builds an editor for a connector's line style: a style combo box and a color button at the top,
 * begin and end arrow choosers below them, and a live preview line underneath. setModel must be
 * called before applyToModel or createPreviewImage, because both read the connector stored there.
 * setModel loads the connector's stroke, arrows and color into the controls through
 * updateFromModel. Listeners on the controls update the preview as the user edits and keep the
 * chosen arrows in beginArrow and endArrow. applyToModel writes the combo's style, the color and
 * both arrows back to the connector.
 */
package app.diagram.link2;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.colors.ColorDefaults;
import app.connector.ArrowHead;
import app.connector.Canvas2;
import app.connector.Connector;
import v.diagram.LinkPanel;
import app.fill.FillStyle;
import app.diagram7.DashPatterns;
import app.editor.ShapeRenderer2;
import app.i18n.LanguageManager;
import app.shape4.ArrowRegistry;
import app.shape4.BaseArrow;
import app.shapes2.FilledShape;
import app.ui.colorpicker.ColorButton;

public class StrokeEditorPanel extends ShapeRenderer2 {
  /**
   * Package-visible so ColorChangeListener and StrokeSelectionListener can update and repaint it
   * directly.
   */
  LinkPanel preview;
  private ArrowChooser beginEditor, endEditor;
  /**
   * The arrows currently chosen for each end; updateFromModel and the chooser listeners set them,
   * and applyToModel and the preview read them.
   */
  private BaseArrow beginArrow, endArrow;
  JComboBox styleCombo;
  private JComboBox secondaryCombo, tertiaryCombo;
  ColorButton colorChooser;
  /**
   * Set only by setModel and null until then; the methods that read the model use it without a
   * check.
   */
  private Connector strokeModel;
  private Component createPreviewPanel(LanguageManager lang) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    this.preview = new LinkPanel();
    panel.setBorder(BorderFactory.createTitledBorder(lang.translate(
      "Preview")));
    // The preview asks for a height of 200; its width comes from the surrounding layout.
    panel.setPreferredSize(new Dimension(0, 200));
    panel.add(BorderLayout.CENTER, this.preview);
    return panel;
  }
  public StrokeEditorPanel() {
    this.preview = null;
    this.beginEditor = null;
    this.endEditor = null;
    this.beginArrow = null;
    this.endArrow = null;
    this.styleCombo = null;
    this.secondaryCombo = null;
    this.tertiaryCombo = null;
    this.colorChooser = null;
    // Creates every control and assigns the fields; the controls stay empty until setModel loads a
    // connector.
    buildLayout(LanguageManager.getInstance());
  }
  private void buildLayout(LanguageManager lang) {
    setLayout(new BorderLayout());
    // Placing the whole editor in NORTH keeps it at its preferred height instead of stretching it
    // when the panel grows.
    add(BorderLayout.NORTH, buildMainPanel(lang));
  }
  private Component buildMainPanel(LanguageManager lang) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    // The preview panel must be created before the editor panel, because the arrow choosers built
    // in buildEditorPanel are handed this.preview, which would otherwise still be null.
    panel.add(BorderLayout.CENTER, createPreviewPanel(lang));
    panel.add(BorderLayout.NORTH, buildEditorPanel(lang));
    return panel;
  }
  private Component createBeginEditor(LanguageManager lang) {
    this.beginEditor = new ArrowChooser(this.preview);
    this.beginEditor.setBorder(BorderFactory.createTitledBorder(
      lang.translate("Begin")));
    this.beginEditor.addPropertyChangeListener(new BeginArrowListener(this));
    return this.beginEditor;
  }
  void onBeginArrowChanged(PropertyChangeEvent event) {
    // The listener was added without a property name, so every property change of the chooser
    // arrives here; only arrowHead is acted on.
    if ("arrowHead".equals(event.getPropertyName())) {
      this.beginArrow = (BaseArrow)event.getNewValue();
      // The preview takes both ends as a pair, so the end arrow is passed again with its last
      // value.
      this.preview.setLineEnds(this.beginArrow, this.endArrow);
      this.preview.repaint();
    }
  }
  void onEndArrowChanged(PropertyChangeEvent event) {
    if ("arrowHead".equals(event.getPropertyName())) {
      // Mirrors onBeginArrowChanged for the end arrow, passing beginArrow unchanged.
      this.endArrow = (BaseArrow)event.getNewValue();
      this.preview.setLineEnds(this.beginArrow, this.endArrow);
      this.preview.repaint();
    }
  }
  private Component createArrowPanel(LanguageManager lang) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    JPanel arrowsPanel = new JPanel();
    // One row of two columns gives the begin and end choosers equal widths side by side; WEST
    // below keeps the pair at its preferred width.
    arrowsPanel.setLayout(new GridLayout(1, 2));
    arrowsPanel.add(createBeginEditor(lang));
    arrowsPanel.add(createEndEditor(lang));
    panel.add(BorderLayout.WEST, arrowsPanel);
    return panel;
  }
  private Component createEndEditor(LanguageManager lang) {
    this.endEditor = new ArrowChooser(this.preview);
    this.endEditor.setBorder(BorderFactory.createTitledBorder(
      lang.translate("End")));
    this.endEditor.addPropertyChangeListener(new EndArrowListener(this));
    return this.endEditor;
  }
  private Component buildEditorPanel(LanguageManager lang) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(BorderLayout.NORTH, createControlPanel(lang));
    panel.add(BorderLayout.CENTER, createArrowPanel(lang));
    return panel;
  }
  private Component createControlPanel(LanguageManager lang) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    JPanel rowsPanel = new JPanel();
    rowsPanel.setLayout(new BoxLayout(rowsPanel, BoxLayout.Y_AXIS));
    ArrayList components = new ArrayList(10);
    // Each row adds its label to components, so that equalizeWidths can give every label the width
    // of the widest and line up the controls to their right.
    addRows(rowsPanel, lang, components);
    equalizeWidths(components);
    panel.add(BorderLayout.WEST, rowsPanel);
    return panel;
  }
  private Component createStyleRow(LanguageManager lang, ArrayList components) {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    // The 4-pixel bottom gap separates this row from the next.
    panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
    JLabel label = new JLabel(lang.translate("Style: "), JLabel.LEFT);
    // Together with setLabelFor below, the mnemonic moves keyboard focus to the combo box.
    label.setDisplayedMnemonic('s');
    components.add(label);
    // The entries come from DashPatterns.strokes, so combo indices match DashPatterns.indexOf as
    // used by updateFromModel and the renderer.
    this.styleCombo = new JComboBox(DashPatterns.strokes);
    this.styleCombo.addItemListener(new StrokeSelectionListener(this));
    this.styleCombo.setRenderer(new StrokeCellRenderer());
    label.setLabelFor(this.styleCombo);
    panel.add(BorderLayout.WEST, label);
    panel.add(BorderLayout.CENTER, this.styleCombo);
    panel.setPreferredSize(new Dimension(200, 25));
    return panel;
  }
  private void equalizeWidths(ArrayList components) {
    // In two passes, the first finds the widest preferred width and the second gives it to every
    // component; for example, labels of 40 and 52 pixels both become 52 wide. The preferred height
    // of 0 leaves each row's height to the control beside the label, because the border layout
    // takes the tallest of its side and center parts. An empty list changes nothing.
    int maxWidth = 0;
    Iterator iter;
    iter = components.iterator();
    while (iter.hasNext()) {
      JComponent component = (JComponent)iter.next();
      int preferred = component.getPreferredSize().width;
      if (preferred > maxWidth) {
        maxWidth = preferred;
      }
    }
    iter = components.iterator();
    while (iter.hasNext()) {
      JComponent component = (JComponent)iter.next();
      component.setPreferredSize(new Dimension(maxWidth, 0));
    }
  }
  private Component createColorRow(LanguageManager lang, ArrayList components) {
    JPanel panel = new JPanel();
    panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
    panel.setLayout(new BorderLayout());
    JLabel label = new JLabel(lang.translate("Color: "), JLabel.LEFT);
    label.setDisplayedMnemonic('l');
    components.add(label);
    this.colorChooser = new ColorButton(ColorDefaults.getDefaults());
    this.colorChooser.setOwner(this);
    this.colorChooser.addPropertyChangeListener(new ColorChangeListener(this));
    label.setLabelFor(this.colorChooser);
    panel.add(BorderLayout.WEST, label);
    panel.add(BorderLayout.CENTER, this.colorChooser);
    return panel;
  }
  protected void addRows(JPanel panel, LanguageManager lang,
    ArrayList components) {
    // Rows whose label is not added to components are left out of the width equalization and keep
    // their own width.
    panel.add(createStyleRow(lang, components));
    panel.add(createColorRow(lang, components));
  }
  @Override public void applyToModel() {
    // Precondition: setModel has been called, since strokeModel is used directly.
    BasicStroke style = (BasicStroke)this.styleCombo.getSelectedItem();
    BasicStroke stroke = this.strokeModel.getStroke();
    // The style list only holds strokes of width 1, so the model keeps its own width
    if (style != null && stroke != null) {
      // For example, a model stroke of width 3 and a dashed style entry give a dashed stroke of
      // width 3.
      style = new BasicStroke(stroke.getLineWidth(), style.getEndCap(), style.getLineJoin(),
        style.getMiterLimit(), style.getDashArray(), style.getDashPhase());
    }
    // If the combo has no selection, style is null and the model's stroke is cleared; if the model
    // had no stroke, the style entry is stored at its list width.
    this.strokeModel.setStroke(style);
    this.strokeModel.setLineColor(this.colorChooser.getColor());
    // convertArrowToModel dereferences its argument, so both arrow fields must be set;
    // updateFromModel fills them, falling back to a None arrow.
    this.strokeModel.setBeginArrow(convertArrowToModel(
      this.beginArrow));
    this.strokeModel.setEndArrow(convertArrowToModel(
      this.endArrow));
  }
  private ArrowHead convertArrowToModel(BaseArrow arrow) {
    ArrowHead head = null;
    // A None arrow maps to null, meaning no head on the model. Otherwise the head's size takes the
    // arrow's height, its width takes the size index and its height takes the arrow's width.
    // convertArrowFromModel applies the inverse mapping, so a round trip restores each value. Fill
    // settings are copied only for FilledShape arrows.
    String name = arrow.getName();
    if (!"None".equals(name)) {
      head = new ArrowHead(name);
      head.setSize(arrow.getHeight());
      head.setWidth(arrow.getSizeIndex());
      head.setHeight(arrow.getWidth());
      if (arrow instanceof FilledShape) {
        FilledShape fillableArrow = (FilledShape)arrow;
        head.setUseFillColor(fillableArrow.isFilled());
        head.setFillColor(fillableArrow.getFillColor());
      }
    }
    return head;
  }
  @Override public void setModel(Canvas2 model) {
    // The model must be a Connector, or the cast throws ClassCastException.
    this.strokeModel = (Connector)model;
    updateFromModel();
  }
  private void updateFromModel() {
    // Note that we do not modify the model while importing from it.
    this.strokeModel.getStroke();
    BasicStroke stroke = this.strokeModel.getStroke();
    // The preview gets the model's stroke at its real width, while the combo is matched against a
    // rebuilt copy below.
    this.preview.setStroke(stroke);
    if (stroke != null) {
      // The style list only holds strokes of width 1, so match on style
      if (stroke.getLineWidth() != 1) {
        // For example, a width-4 dashed stroke is rebuilt at width 1 with the same cap, join,
        // miter and dash pattern so that it can equal a list entry.
        stroke = new BasicStroke(1, stroke.getEndCap(),stroke.getLineJoin(),
          stroke.getMiterLimit(), stroke.getDashArray(), stroke.getDashPhase());
      }
      int index = DashPatterns.indexOf(stroke);
      // When this changes the selection, the combo fires StrokeSelectionListener, which replaces
      // the preview stroke set above with the width-1 style.
      this.styleCombo.setSelectedIndex(index);
    } else {
      // A model without a stroke selects the entry at index 1.
      this.styleCombo.setSelectedIndex(1);
    }
    // Convert the model's arrows for the editors, falling back to "None"
    this.beginArrow = convertArrowFromModel(this.strokeModel.getBeginArrow());
    if (this.beginArrow == null) {
      this.beginArrow = ArrowRegistry.getInstance().instantiate("None");
    }
    this.beginEditor.setArrow(this.beginArrow);
    this.beginEditor.refreshView();
    this.endArrow = convertArrowFromModel(this.strokeModel.getEndArrow());
    if (this.endArrow == null) {
      this.endArrow = ArrowRegistry.getInstance().instantiate("None");
    }
    this.endEditor.setArrow(this.endArrow);
    this.endEditor.refreshView();
    // Both conversions are done here, so the preview gets its line ends once, as a pair.
    this.preview.setLineEnds(this.beginArrow, this.endArrow);
    Color color = this.strokeModel.getLineColor();
    this.colorChooser.setColor(color);
    // copy color to link for preview
    this.preview.setColor(color);
    // The preview's alpha comes from fill style index 0 rather than from the model.
    this.preview.setAlpha(FillStyle.fromIndex(0));
    this.preview.repaint();
  }
  private BaseArrow convertArrowFromModel(ArrowHead head) {
    // A null head yields null, so callers can fall back to None or skip drawing. A named head is
    // instantiated through ArrowRegistry and given the head's dimensions, plus its fill settings
    // when the arrow is a FilledShape.
    BaseArrow arrow = null;
    String name;
    if (head != null) {
      name = head.getName();
      arrow = ArrowRegistry.getInstance().instantiate(name);
      arrow.setHeight(head.getSize());
      arrow.setWidth(head.getHeight());
      arrow.setSizeIndex(head.getWidth());
      if (arrow instanceof FilledShape) {
        FilledShape harpoon = (FilledShape)arrow;
        harpoon.setFilled(head.isUseFillColor());
        harpoon.setFillColor(head.getFillColor());
      }
    }
    return arrow;
  }
  @Override public BufferedImage createPreviewImage() {
    // Draws the model's line and arrows into a 100 by 100 image, apart from the on-screen preview;
    // setModel must have been called first.
    int width = 100;
    int height = 100;
    int padding = 5;
    BufferedImage image = new BufferedImage(width, height,
      BufferedImage.TYPE_INT_ARGB);
    Graphics2D draw = image.createGraphics();
    int x1 = padding;
    // The padding is subtracted twice here, once through x1, so the line runs from 5 to 90.
    int x2 = width - padding - x1;
    int y1 = height / 2;
    int y2 = y1;
    Color lineColor = this.strokeModel.getLineColor();
    draw.setPaint(lineColor);
    // The arrow line width is 1 when the model has no stroke, and in that case only the arrows are
    // drawn; otherwise it is the stroke width truncated, so 2.5 gives 2.
    int strokeWeight = 1;
    BasicStroke stroke = this.strokeModel.getStroke();
    if (stroke != null) {
      strokeWeight = (int)stroke.getLineWidth();
      draw.setStroke(stroke);
      draw.draw(new Line2D.Double(x1, y1, x2, y2));
    }
    BaseArrow beginArrow = convertArrowFromModel(this.strokeModel.getBeginArrow());
    if (beginArrow != null) {
      beginArrow.setColor(lineColor);
      beginArrow.setLineWidth(strokeWeight);
      Point2D beginHead = new Point2D.Double();
      beginHead.setLocation(x1, y1);
      Point2D endHead = new Point2D.Double();
      endHead.setLocation(x2, y2);
      double arrowAngle = BaseArrow.angle(beginHead, endHead);
      double centerX = endHead.getX();
      double centerY = endHead.getY();
      // The begin arrow is drawn under a rotation by the begin-to-end angle about the line's far
      // end, and the opposite rotation afterwards restores the transform for the end arrow.
      draw.rotate(arrowAngle, centerX, centerY);
      beginArrow.draw(draw, beginHead, endHead);
      draw.rotate(-arrowAngle, centerX, centerY);
    }
    BaseArrow endArrow = convertArrowFromModel(this.strokeModel.getEndArrow());
    if (endArrow != null) {
      int harpWeight = strokeWeight;
      endArrow.setLineWidth(harpWeight);
      endArrow.setColor(lineColor);
      Point2D endHead = new Point2D.Double();
      endHead.setLocation(x2, y2);
      Point2D beginHead = new Point2D.Double();
      beginHead.setLocation(x1, y1);
      // Mirrors the begin arrow with the points swapped: the angle runs from end to begin, and the
      // rotation is about the begin point.
      double arrowAngle = BaseArrow.angle(endHead, beginHead);
      double centerX = beginHead.getX();
      double centerY = beginHead.getY();
      draw.rotate(arrowAngle, centerX, centerY);
      endArrow.draw(draw, endHead, beginHead);
      draw.rotate(-arrowAngle, centerX, centerY);
    }
    return image;
  }
}
