/*
 * Builds the line properties panel: a line style combo with a Manage button, a weight spinner, a
 * colour button, and start and end arrow combos. Each control is wired to a small listener class
 * that calls the matching apply method of the StyleChangeListener. setLineStyle and setArrowStyle
 * load values into the controls with the updating flag cleared, and getLineStyle and getArrowStyle
 * read the controls back into new style objects. While the line style is NONE, every other control
 * is disabled.
 */
package app.marker.ui;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.border.Border;

import app.startpage.AltaLix;
import app.stencil.dialog2.UiFactory;
import app.ui.colorpicker.ColorPanel;
import app.arrow.ArrowType;
import app.shapes.ShapeHandles;
import app.util.UiScale;
import ui.colorformat.FormatHistory;

public class ShapePropertiesPanel extends JPanel {
  /**
   * Receives control changes. A null value turns off all applying, and setListener can replace it
   * at any time.
   */
  protected StyleChangeListener listener;
  private LineStyleComboBox styleCombo;
  final AltaLix owner;
  private WeightSpinnerModel weightModel;
  private ColorPanel         colorButton;
  private IntegerComboBox    startCombo;
  private IntegerComboBox    endCombo;
  private JSpinner           weightSpinner;
  /**
   * True except while setLineStyle or setArrowStyle load values; ChangeApplier checks it before
   * writing anything.
   */
  private boolean updating = true;

  public ShapePropertiesPanel(AltaLix editor) {
    this(editor, null);
  }

  public ShapePropertiesPanel(AltaLix editor,
                              FormatHistory model) {
    super();
    this.owner = editor;
    // The layout must be built first, because updateEnabled and addListeners use the controls it
    // creates.
    buildLayout();
    // Without a format history no ChangeApplier is made, so edits do nothing until setListener
    // supplies a listener.
    if (model != null) {
      this.listener = new ChangeApplier(this, model);
    } else {
      this.listener = null;
    }
    updateEnabled();
    // Listeners are attached last, so selections made while building the controls, such as the
    // style combo's initial NONE, fire no apply calls.
    addListeners();
  }

  final void updateEnabled() {
    // -1 is the NONE code: choosing it disables the weight, colour and arrow controls, and any
    // other code enables them.
    boolean b = styleCombo.getSelectedCode() != -1;
    weightSpinner.setEnabled(b);
    colorButton.setEnabled(b);
    startCombo.setEnabled(b);
    endCombo.setEnabled(b);
  }

  private void addListeners() {
    styleCombo.addItemListener(new LineStyleItemListener(this));
    weightModel.addChangeListener(new WeightChangeListener(this));
    colorButton.addColorListener(new ColorChangeListener(this));
    startCombo.addItemListener(new StartItemListener(this));
    endCombo.addItemListener(new EndItemListener(this));    
  }

  private void buildLayout() {
    setBorder(createBorder(2, 2, 2, 2));
    setLayout(new BorderLayout());
    add(createStylePanel(), BorderLayout.NORTH);
    add(Box.createGlue(), BorderLayout.CENTER);
  }

  private static Border createBorder(int top, int left, int bottom, int right) {
    return UiScale.getInstance().border(top, left, bottom, right);
  }

  private Component createStylePanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    final List labels = new ArrayList();

    JLabel label;
    // Line Style
    styleCombo = new LineStyleComboBox(owner.getUndoManager());
    Component manageButton = createManageButton();
    JPanel combos = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    combos.add(styleCombo);
    combos.add(Box.createHorizontalStrut(scaled(5)));
    combos.add(manageButton);
    label = new JLabel("Line style:");
    panel.add(labeledRow(label, combos));
    labels.add(label);

    // Weight
    weightModel = new WeightSpinnerModel();
    label = new JLabel("Weight:");
    weightSpinner = new JSpinner(weightModel);
    panel.add(labeledRow(label, weightSpinner));
    labels.add(label);

    // The colour button is sized to the width of the style combo plus the Manage button, so it
    // spans the same width as the row above.
    final Dimension comboSize = styleCombo.getPreferredSize();
    Dimension colorSize = new Dimension(comboSize.width +
                                    manageButton.getPreferredSize().width,
                                    comboSize.height);

    // Color
    colorButton = new ColorPanel(Color.BLACK);
    colorButton.setPreferredSize(colorSize);
    colorButton.setMinimumSize(colorSize);
    label = new JLabel("Color:");
    panel.add(labeledRow(label, colorButton));
    labels.add(label);

    // Arrows
    startCombo = new IntegerComboBox();
    label = new JLabel("Start:");
    panel.add(labeledRow(label, startCombo));
    labels.add(label);
    endCombo = new IntegerComboBox();
    label = new JLabel("End:");
    panel.add(labeledRow(label, endCombo));
    labels.add(label);

    panel.add(Box.createVerticalStrut(scaled(5)));

    // All row labels are passed to equalizeWidths with a scaled 60 so that the controls in each
    // row line up.
    UiFactory.getInstance().equalizeWidths((JComponent[]) labels.toArray(new JComponent[labels.size()]),
        scaled(60));

    return panel;
  }

  private static int scaled(int value) { return UiScale.getInstance().scale(value); }

  private Component createManageButton() {
    JideButton b = new JideButton("Manage");
    b.addActionListener(new ManageActionListener(this));
    return b;
  }

  /**
   * The label sits at the west edge and the control in a left-aligned flow row; the row is aligned
   * left so that rows stacked in the Y-axis BoxLayout share a left edge.
   */
  private Component labeledRow(JLabel label, Component component) {
    JPanel panel = new JPanel(new BorderLayout());
    JPanel row = new JPanel(createFlowLayout(FlowLayout.LEFT, 0, 2));
    row.add(component);
    panel.add(label, BorderLayout.WEST);
    panel.add(row, BorderLayout.CENTER);
    panel.setAlignmentX(Component.LEFT_ALIGNMENT);
    return panel;
  }

  private static FlowLayout createFlowLayout(int align, int hgap, int vgap) {
    return UiScale.getInstance().flowLayout(align, hgap, vgap);
  }
  
  public void setLineStyle(ShapeHandles style) {
    if (style == null) return;
    // With updating false, ChangeApplier ignores the events these setters fire, so loading a
    // selection's style does not write it back to the selection.
    updating = false;
    styleCombo.setStyle(style.getLineStyle(), style.getCustomStyle());
    colorButton.setColor(style.getColor());
    // The spinner model works in doubles, so the float weight is boxed as a Double.
    weightModel.setValue(new Double(style.getWeight()));
    updating = true;
  }
  
  public void setArrowStyle(ArrowType arrows) {
    if (arrows == null) return;
    updating = false;
    // A number outside 0 to 30 is not in the combo, so setSelectedItem leaves the current
    // selection unchanged.
    startCombo.setSelectedInt(arrows.getStartArrow());
    endCombo.setSelectedInt(arrows.getEndArrow());
    updating = true;
  }

  public ArrowType getArrowStyle() {
    // A new object is returned on each call, so changing it does not affect the controls.
    ArrowType style = new ArrowType();
    style.setStartArrow(startCombo.getSelectedInt());
    style.setEndArrow(endCombo.getSelectedInt());
    
    return style;
  }
  
  public ShapeHandles getLineStyle() {
    ShapeHandles style = new ShapeHandles();
    // The result is code 91 with its element for a custom style; for a preset it is the preset
    // code and a null custom element.
    style.setStyle(styleCombo.getSelectedCode());
    style.setCustomStyle(styleCombo.getSelectedCustom());
    style.setColor(colorButton.getColor());
    style.setWeight(weightModel.getNumber().floatValue());
    return style;
  }
  
  public void setListener(StyleChangeListener listener) { this.listener=listener; }

  //////////
  // Accessors

  public boolean isUpdating() { return updating; }
  public AltaLix getOwner() { return owner; }
  public LineStyleComboBox getStyleCombo() { return styleCombo; }
  public ColorPanel getColorButton() { return colorButton; }
  public IntegerComboBox getEndCombo() { return endCombo; }
  public IntegerComboBox getStartCombo() { return startCombo; }
  public WeightSpinnerModel getWeightModel() { return weightModel; }

}
