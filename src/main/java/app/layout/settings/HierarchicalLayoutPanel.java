/*
 * Settings panel that edits a LayoutPreferences4 model through three distance spinners and three
 * combos for orientation, shape placement and connector style. A model is bound by setSettings or
 * by reloadFromDocument, which fetches it from OptionsRegistry, and loadFromModel then copies its
 * values into the widgets. getSettings and flushEdits run saveToModel, which commits typed spinner
 * text and writes everything back. The combos hold label strings, and parallel label and code
 * arrays translate between them and the model's byte codes by index. While no model is bound,
 * loading and saving do nothing.
 */
package app.layout.settings;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.preferences.LayoutPreferences4;
import app.ui.LayoutComboRenderer;
import app.util.Logger;

public class HierarchicalLayoutPanel extends LayoutPanel {
  public HierarchicalLayoutPanel() {
    super(LanguageManager.getInstance().translate("Hierarchical Layout"));
    buildLayout();
  }

  private void buildLayout() {
    LanguageManager lm = LanguageManager.getInstance();
    // The spinner and combo fields are already initialized here, because buildLayout runs in the
    // constructor body after super returns.
    addRow(new JLabel(lm.translate("Min. Layer Distance")), layerDistanceSpinner);
    addRow(new JLabel(lm.translate("Min. Shape Distance")), shapeDistanceSpinner);
    addRow(new JLabel(lm.translate("Min. Connector Distance")), connectorDistanceSpinner);

    // The combo items are the untranslated label constants, and the code lookups later compare the
    // selected item against these same strings.
    DefaultComboBoxModel orientationModel = new DefaultComboBoxModel(ORIENTATION_LABELS);
    orientationCombo.setModel(orientationModel);
    // One renderer instance is shared by all three combos.
    LayoutComboRenderer renderer = new LayoutComboRenderer();
    orientationCombo.setRenderer(renderer);
    addRow(new JLabel(lm.translate("Orientation")), orientationCombo);

    DefaultComboBoxModel placementModel = new DefaultComboBoxModel(PLACEMENT_LABELS);
    placementCombo.setModel(placementModel);
    placementCombo.setRenderer(renderer);
    addRow(new JLabel(lm.translate("Shape Placement")), placementCombo);

    DefaultComboBoxModel styleModel = new DefaultComboBoxModel(STYLE_LABELS);
    styleCombo.setModel(styleModel);
    styleCombo.setRenderer(renderer);
    addRow(new JLabel(lm.translate("Connector Style")), styleCombo);
  }

  @Override
  public Object getSettings() {
    // Writes the widgets into the model first so the returned object reflects current edits; with
    // no bound model it returns null.
    saveToModel();
    return layoutModel;
  }

  @Override
  public void setSettings(Object obj) {
    // Any other type is logged and ignored, so the previously bound model and the widgets stay as
    // they were.
    if (obj instanceof LayoutPreferences4) {
      layoutModel = (LayoutPreferences4) obj;
      loadFromModel();
    } else {
      Logger.log("[#] Layout Setting Model not set");
    }
  }

  @Override
  public void saveToModel() {
    if (layoutModel != null) {
      // commitEdit pushes typed but uncommitted text into the spinner value; without it a value
      // still being typed would be lost.
      // A ParseException leaves only that spinner at its last valid value, which is then written
      // below; the other spinners are still committed.
      commitSpinners(connectorDistanceSpinner, layerDistanceSpinner, shapeDistanceSpinner);

      // SpinnerNumberModel built from int arguments holds Integer values, which makes these casts
      // hold.
      layoutModel.setMinimalLayerDistance(((Integer) layerDistanceSpinner.getValue()).intValue());
      layoutModel.setMinimalNodeDistance(((Integer) shapeDistanceSpinner.getValue()).intValue());
      layoutModel.setMinimalEdgeDistance(((Integer) connectorDistanceSpinner.getValue()).intValue());
      // A null selection matches no label, so the lookup stores -1 as the code.
      layoutModel.setOrientation(orientationCodeFor((String) orientationCombo.getSelectedItem()));
      layoutModel.setNodePlacement(placementCodeFor((String) placementCombo.getSelectedItem()));
      layoutModel.setEdgeRouting(styleCodeFor((String) styleCombo.getSelectedItem()));
    }
  }

  @Override
  public void loadFromModel() {
    if (layoutModel != null) {
      layerDistanceSpinner.setValue(new Integer(layoutModel.getMinimalLayerDistance()));
      shapeDistanceSpinner.setValue(new Integer(layoutModel.getMinimalNodeDistance()));
      connectorDistanceSpinner.setValue(new Integer(layoutModel.getMinimalEdgeDistance()));
      // A code with no entry in the code array yields a null label from the lookup.
      orientationCombo.setSelectedItem(orientationLabelFor(layoutModel.getOrientation()));
      placementCombo.setSelectedItem(placementLabelFor(layoutModel.getNodePlacement()));
      styleCombo.setSelectedItem(styleLabelFor(layoutModel.getEdgeRouting()));
    }
  }

  /**
   * Scans from the end and returns the code at the matching index, for example "Bottom To Top" at
   * index 2 gives 2; a label not in the array, including null, gives -1.
   */
  private byte orientationCodeFor(String label) {
    for (int i = ORIENTATION_LABELS.length - 1; i >= 0; i--) {
      if (ORIENTATION_LABELS[i].equals(label)) {
        return ORIENTATION_CODES[i];
      }
    }
    return -1;
  }

  /**
   * Reverse of orientationCodeFor: code 3 matches index 3 and returns "Right To Left"; an
   * unmatched code returns null.
   */
  private String orientationLabelFor(byte code) {
    for (int i = ORIENTATION_CODES.length - 1; i >= 0; i--) {
      if (ORIENTATION_CODES[i] == code) {
        return ORIENTATION_LABELS[i];
      }
    }
    return null;
  }

  /**
   * Same index mapping for placement, for example "Tree" at index 3 gives code 3; unknown labels
   * give -1.
   */
  private byte placementCodeFor(String label) {
    for (int i = PLACEMENT_LABELS.length - 1; i >= 0; i--) {
      if (PLACEMENT_LABELS[i].equals(label)) {
        return PLACEMENT_CODES[i];
      }
    }
    return -1;
  }

  /**
   * Code 4 returns "Simplex"; unmatched codes return null.
   */
  private String placementLabelFor(byte code) {
    for (int i = PLACEMENT_CODES.length - 1; i >= 0; i--) {
      if (PLACEMENT_CODES[i] == code) {
        return PLACEMENT_LABELS[i];
      }
    }
    return null;
  }

  /**
   * "Orthogonal" at index 1 gives code 1; unknown labels give -1.
   */
  private byte styleCodeFor(String label) {
    for (int i = STYLE_LABELS.length - 1; i >= 0; i--) {
      if (STYLE_LABELS[i].equals(label)) {
        return STYLE_CODES[i];
      }
    }
    return -1;
  }

  private String styleLabelFor(byte code) {
    for (int i = STYLE_CODES.length - 1; i >= 0; i--) {
      if (STYLE_CODES[i] == code) {
        return STYLE_LABELS[i];
      }
    }
    return null;
  }

  @Override
  public void reloadFromDocument() {
    // Replaces any model passed through setSettings with the registry's model, then refreshes the
    // widgets from it.
    layoutModel = OptionsRegistry.getInstance().getHierarchicGroupLayoutSettingModel();
    loadFromModel();
  }

  @Override
  public void flushEdits() {
    saveToModel();
  }

  public static final String TOP_TO_BOTTOM = "Top To Bottom";

  public static final String LEFT_TO_RIGHT = "Left To Right";

  public static final String BOTTOM_TO_TOP = "Bottom To Top";

  public static final String RIGHT_TO_LEFT = "Right To Left";

  public static final String PENDULUM = "Pendulum";

  public static final String LINEAR_SEGMENTS = "Linear Segments";

  /**
   * This has the same text as POLYLINE_STYLE, but each lookup searches only its own label array,
   * so the two never collide.
   */
  public static final String POLYLINE_PLACEMENT = "Polyline";

  public static final String TREE = "Tree";

  public static final String SIMPLEX = "Simplex";

  public static final String POLYLINE_STYLE = "Polyline";

  public static final String ORTHOGONAL = "Orthogonal";

  /**
   * Order matters: position i here must pair with position i in ORIENTATION_CODES.
   */
  public static final String[] ORIENTATION_LABELS = new String[] { TOP_TO_BOTTOM, LEFT_TO_RIGHT, BOTTOM_TO_TOP,
      RIGHT_TO_LEFT };

  public static final String[] PLACEMENT_LABELS = new String[] { PENDULUM, LINEAR_SEGMENTS, POLYLINE_PLACEMENT,
      TREE, SIMPLEX };

  public static final String[] STYLE_LABELS = new String[] { POLYLINE_STYLE, ORTHOGONAL };

  // Model codes, matched to the label arrays above by index.
  public static final byte[] ORIENTATION_CODES = new byte[] { 0, 1, 2, 3 };

  public static final byte[] PLACEMENT_CODES = new byte[] { 0, 1, 2, 3, 4 };

  public static final byte[] STYLE_CODES = new byte[] { 0, 1 };

  /**
   * Starts at 30 within 0 to 1024 in steps of 5 until loadFromModel overwrites it.
   */
  private JSpinner layerDistanceSpinner = new JSpinner(new SpinnerNumberModel(30, 0, 1024, 5));

  private JSpinner shapeDistanceSpinner = new JSpinner(new SpinnerNumberModel(30, 0, 1024, 5));

  private JSpinner connectorDistanceSpinner = new JSpinner(new SpinnerNumberModel(30, 0, 1024, 5));

  private JComboBox orientationCombo = new JComboBox();

  private JComboBox placementCombo = new JComboBox();

  private JComboBox styleCombo = new JComboBox();

  /**
   * Stays null until setSettings or reloadFromDocument binds a model.
   */
  private LayoutPreferences4 layoutModel;
}
