/*
 * Organic tab content in which a combo chooses the classic or the smart organic variant and a
 * CardLayout shows that variant's settings panel. The choice is stored as code 'j' or 'k' in an
 * ArrowStyle. Changing the combo swaps the card and fires the variant's icon path as the change
 * key. Keys from the two sub-panels are passed upward, and the received layoutKey is then copied
 * down to both.
 */
package app.layout.settings;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.settings.style.ArrowStyle;

public class OrganicLayoutPanel extends LayoutPanel implements LayoutChangeListener {
  public OrganicLayoutPanel() {
    super(LanguageManager.getInstance().translate("Organic Layout"));
    buildUi();
  }

  private void buildUi() {
    typeCombo.addItem(CLASSIC_LABEL);
    typeCombo.addItem(SMART_LABEL);

    addRow(new JLabel(LanguageManager.getInstance().translate("Organic Type")), typeCombo);
    // The card panel fills a row with no label.
    addRow(null, cardPanel);
    cardPanel.setLayout(new CardLayout());
    // The component names double as the card keys that showPanel looks up.
    classicPanel.setName("Organic");
    smartPanel.setName("Smart Organic");
    cardPanel.add(classicPanel.getName(), classicPanel);
    cardPanel.add(smartPanel.getName(), smartPanel);

    // A JComboBox sends one deselect and one select event per change, so the card swap and the
    // fireChange run twice for each new choice.
    typeCombo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        showPanel(getSelectedPanel());
        String key = buildLayout();
        fireChange(key);
      }
    });

    iconPathByType.put(CLASSIC_LABEL, LayoutIconPaths.CLASSIC_ORGANIC_ICON);
    iconPathByType.put(SMART_LABEL, LayoutIconPaths.SMART_ORGANIC_ICON);

    classicPanel.addListener(this);
    smartPanel.addListener(this);

    // The first addItem already selected the classic label, and the classic card shows first
    // because it was added first, so this call changes nothing.
    typeCombo.setSelectedItem(CLASSIC_LABEL);
  }

  /**
   * Returns the icon path for the selected type, or null when the selection is not in the map.
   */
  public String buildLayout() {
    String type = (String) typeCombo.getSelectedItem();
    return (String) iconPathByType.get(type);
  }

  /**
   * Any selection other than the smart label falls back to the classic panel.
   */
  public LayoutPanel getSelectedPanel() {
    String type = (String) typeCombo.getSelectedItem();

    if (CLASSIC_LABEL.equals(type)) {
      return classicPanel;
    } else if (SMART_LABEL.equals(type)) {
      return smartPanel;
    } else {
      return classicPanel;
    }
  }

  // Layout type code of the selected organic variant; '?' when unknown.
  public char getSelectedLayoutCode() {
    String type = (String) typeCombo.getSelectedItem();
    if (CLASSIC_LABEL.equals(type)) {
      return 'j';
    } else if (SMART_LABEL.equals(type)) {
      return 'k';
    } else {
      return '?';
    }
  }

  @Override
  public Object getSettings() {
    saveToModel();
    return organicData;
  }

  @Override
  public void setSettings(Object settings) {
    if (settings instanceof ArrowStyle) {
      organicData = (ArrowStyle) settings;
      loadFromModel();
    }
  }

  @Override
  public void saveToModel() {
    // Needs organicData bound through setSettings.
    organicData.setSymbol(getSelectedLayoutCode());
  }

  @Override
  public void loadFromModel() {
    // Symbols other than 'j' and 'k' select the classic type.
    switch (organicData.getSymbol()) {
      case 'j':
        typeCombo.setSelectedItem(CLASSIC_LABEL);
        break;
      case 'k':
        typeCombo.setSelectedItem(SMART_LABEL);
        break;
      default:
        typeCombo.setSelectedItem(CLASSIC_LABEL);
    }
  }

  public void onChange(String key) {
    // Listeners run first, so the key they store on this panel is the one copied to both
    // sub-panels.
    fireChange(key);
    classicPanel.setLayoutKey(getLayoutKey());
    smartPanel.setLayoutKey(getLayoutKey());
  }

  @Override
  public void reloadFromDocument() {
    classicPanel.reloadFromDocument();
    smartPanel.reloadFromDocument();
  }

  @Override
  public void flushEdits() {
    classicPanel.flushEdits();
    smartPanel.flushEdits();
  }

  private void showPanel(LayoutPanel settingsPanel) {
    CardLayout layout = (CardLayout) cardPanel.getLayout();
    layout.show(cardPanel, settingsPanel.getName());
  }

  private Hashtable iconPathByType = new Hashtable();

  private JComboBox typeCombo = new JComboBox();

  private JPanel cardPanel = new JPanel();

  private OrganicLayoutSettings classicPanel = new OrganicLayoutSettings();

  private SmartOrganicPanel smartPanel = new SmartOrganicPanel();

  /**
   * Translated once, when the class loads, and compared against the combo's items.
   */
  private static final String CLASSIC_LABEL = LanguageManager.getInstance().translate("Organic");

  private static final String SMART_LABEL = LanguageManager.getInstance().translate("Smart Organic");

  private ArrowStyle organicData;
}
