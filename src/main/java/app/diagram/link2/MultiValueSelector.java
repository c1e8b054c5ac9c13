package app.diagram.link2;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import app.i18n.LanguageManager;
import app.widgets.TransparencySlider;

/**
 * Slider for a value that may differ across several selections; when it does, a button offers up
 * to five distinct values.
 */
public class MultiValueSelector extends JPanel {
  TransparencySlider valueField;
  private JButton menuButton;
  private boolean multiValued;
  private int[] choices;
  public MultiValueSelector(int[] values) {
    // A single value or none never counts as multi-valued.
    if (values != null && values.length > 1) {
      ArrayList allValues = new ArrayList();
      for (Integer value : values) {
        if (!allValues.contains(value)) {
          allValues.add(value);
          // Stops collecting at five distinct values, so later values never appear in the menu.
          if (allValues.size() >= 5) {
            break;
          }
        }
      }
      // Values that are all equal leave multiValued false and choices null.
      if (allValues.size() > 1) {
        this.multiValued = true;
        int numValues = allValues.size();
        this.choices = new int[numValues];
        for (int i = 0; i < numValues; i++) {
          this.choices[i] = ((Integer)allValues.get(i)).intValue();
        }
      }
    }
    buildUi();
  }
  private void buildUi() {
    this.valueField = new TransparencySlider();
    setLayout(new BorderLayout());
    add(this.valueField, BorderLayout.CENTER);
    if (this.multiValued) {
      add(createMenuButton(), BorderLayout.EAST);
    }
  }
  /**
   * Listeners go on the slider, where value changes happen, not on this panel.
   */
  @Override public void addPropertyChangeListener(String name,
    PropertyChangeListener listener) {
    this.valueField.addPropertyChangeListener(name, listener);
  }
  private JButton createMenuButton() {
    LanguageManager lang = LanguageManager.getInstance();
    JButton button = new JButton(lang.translate("..."));
    button.addActionListener(new PopupOpenListener(this));
    this.menuButton = button;
    return button;
  }
  /**
   * Only reachable through the menu button, which exists only when multiValued, so choices is set.
   */
  final void showMenu() {
    JPopupMenu menu = new JPopupMenu();
    for (int value : this.choices) {
      JMenuItem menuItem = new JMenuItem(value + "");
      menuItem.addActionListener(new ValueSelectListener(this, value));
      menu.add(menuItem);
    }
     // Opens just below the button's bottom edge.
     menu.show(this.menuButton, 0, this.menuButton.getHeight());
  }
  // Return the value.
  // If the value is unknown -- multi-valued or unset --
  // return the first preferred value
  public int getValue() {
    return getValue(true);
  }
  // Return the value.
  // If the value is unknown -- multi-valued or unset --
  // return just the first preferred value if firstPreferred is true
  // or -1 if firstPreferred is false
  public int getValue(boolean firstPreferred) {
    int value = this.valueField.getSliderValue();
    // Mixed state only counts when several values were given; otherwise the slider value is
    // returned as is.
    if (this.multiValued && this.valueField.isMixed()) {
      if (firstPreferred) {
        value = this.choices[0];
      } else {
        value = -1;
      }
    }
    return value;
  }
  // Set the value.  Note:  do not set multi value state
  // if the multiValued field is false (the normal case)
  public void setValue(int value, boolean multiValued) {
    if (this.multiValued && multiValued) {
      this.valueField.setMixed();
    } else {
      this.valueField.setValue(value);
    }
  }
  public void setValue(int value) {
    this.valueField.setValue(value);
  }
  public boolean isMultiValued() {
    return this.multiValued;
  }
}
