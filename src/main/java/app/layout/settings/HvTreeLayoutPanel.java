/*
 * Settings panel that edits the horizontal and vertical spacing of a SpacingPreferences model
 * through two spinners. A model is bound either by setSettings or by reloadFromDocument, which
 * fetches it from OptionsRegistry, and both then copy its values into the spinners. getSettings
 * and flushEdits write the spinners back through saveToModel. While no model is bound, loading and
 * saving do nothing.
 */
package app.layout.settings;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.preferences.SpacingPreferences;
import app.util.Logger;

public class HvTreeLayoutPanel extends LayoutPanel {
  public HvTreeLayoutPanel() {
    super(LanguageManager.getInstance().translate("Horizontal-Vertical Tree Layout"));
    buildLayout();
  }

  private void buildLayout() {
    addRow(new JLabel(LanguageManager.getInstance().translate("Horizontal Spacing")), horizontalSpacingSpinner);
    addRow(new JLabel(LanguageManager.getInstance().translate("Vertical Spacing")), verticalSpacingSpinner);
  }

  @Override
  public Object getSettings() {
    saveToModel();
    return layoutModel;
  }

  @Override
  public void setSettings(Object obj) {
    // Any other type is logged and ignored, and the previous model stays bound.
    if (obj instanceof SpacingPreferences) {
      layoutModel = (SpacingPreferences) obj;
      loadFromModel();
    } else {
      Logger.log("[#] Layout Setting Model not set");
    }
  }

  @Override
  public void saveToModel() {
    if (layoutModel != null) {
      // A ParseException on either spinner leaves that spinner's last valid value; each is
      // committed separately.
      commitSpinners(horizontalSpacingSpinner, verticalSpacingSpinner);

      layoutModel.setHorizontalSpacing(((Integer) horizontalSpacingSpinner.getValue()).intValue());
      layoutModel.setVerticalSpacing(((Integer) verticalSpacingSpinner.getValue()).intValue());
    }
  }

  @Override
  public void loadFromModel() {
    if (layoutModel != null) {
      // Setting the value through the spinner's model updates what the spinner displays.
      horizontalSpacingSpinner.getModel().setValue(new Integer(layoutModel.getHorizontalSpacing()));
      verticalSpacingSpinner.getModel().setValue(new Integer(layoutModel.getVerticalSpacing()));
    }
  }

  @Override
  public void reloadFromDocument() {
    // Replaces any model passed through setSettings with the registry's model.
    layoutModel = OptionsRegistry.getInstance().getHorizontalVerticalTreeLayoutSettingModel();
    loadFromModel();
  }

  @Override
  public void flushEdits() {
    saveToModel();
  }

  /**
   * Both spinners start at 50 within 0 to 1024 in steps of 5.
   */
  private JSpinner horizontalSpacingSpinner = new JSpinner(new SpinnerNumberModel(50, 0, 1024, 5));

  private JSpinner verticalSpacingSpinner = new JSpinner(new SpinnerNumberModel(50, 0, 1024, 5));

  private SpacingPreferences layoutModel;
}
