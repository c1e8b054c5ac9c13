package app.layout.settings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.border.Border;

/*
 * A base class for all layout settings panels. Provides common 
 * UI features like row based layout and titled border.
 */
public abstract class LayoutPanel extends JPanel implements ChangeNotifier {
  /**
   * Creates a layout settings panel whose titled border shows the default
   * title.
   */
  public LayoutPanel() {
    // Keeps the default border title "Layout".
    buildLayout();
  }

  /**
   * Constructor that creates a default layout settings panel with a titled
   * border.
   * 
   * @param title
   */
  public LayoutPanel(String title) {
    // Has to be set before buildLayout, which reads it into the titled border.
    borderTitle = title;
    buildLayout();
  }

  private void buildLayout() {
    Border border = BorderFactory.createTitledBorder(borderTitle);
    titledPanel.setBorder(border);
    titledPanel.setLayout(new BorderLayout());
    border = BorderFactory.createEmptyBorder(1, 1, 1, 1);
    rowsPanel.setBorder(border);
    rowsPanel.setLayout(new BoxLayout(rowsPanel, BoxLayout.Y_AXIS));
    // NORTH keeps the rows at their preferred height at the top instead of stretched to fill the
    // panel.
    titledPanel.add(rowsPanel, BorderLayout.NORTH);

    border = BorderFactory.createEmptyBorder(1, 1, 1, 1);
    setBorder(border);
    setLayout(new BorderLayout());
    add(titledPanel, BorderLayout.CENTER);
  }

  /**
   * Adds a new settings row. I.e. a JLabel on the left and a settings component
   * on the right.
   * 
   * @param label
   *          The label entry for this row.
   * @param content
   *          The content entry for this row.
   */
  public void addRow(Component label, Component content) {
    // Label sits at WEST and content at EAST; either may be null, as OrganicLayoutPanel passes a
    // null label for its card panel.
    JPanel row = new JPanel();
    Border border = BorderFactory.createEmptyBorder(1, 1, 1, 1);
    row.setBorder(border);
    row.setLayout(new BorderLayout());
    if (label != null) {
      row.add(label, BorderLayout.WEST);
    }
    if (content != null) {
      row.add(content, BorderLayout.EAST);
    }

    JPanel area = new JPanel();
    area.setLayout(new BorderLayout());
    area.add(row, BorderLayout.NORTH);

    // Only the row is added; the area panel built above is never attached.
    rowsPanel.add(row);

    // Combos are at least 120 pixels wide; spinners are exactly 120, so the columns line up.
    if (content instanceof JComboBox) {
      JComboBox box = (JComboBox) content;
      Dimension size = box.getPreferredSize();
      size.width = Math.max(120, size.width);
      box.setPreferredSize(size);
    } else if (content instanceof JSpinner) {
      JSpinner spinner = (JSpinner) content;
      Dimension size = spinner.getPreferredSize();
      size.width = 120;
      spinner.setPreferredSize(size);
    }
  }

  /**
   * Commits the text typed into each spinner. A spinner whose text does not parse keeps its last
   * valid value; the spinners after it are still committed.
   */
  protected static void commitSpinners(JSpinner... spinners) {
    for (JSpinner spinner : spinners) {
      try {
        spinner.commitEdit();
      } catch (ParseException e) {
      }
    }
  }

  public void addListener(LayoutChangeListener listener) {
    if (listener != null) {
      listeners.add(listener);
    }
  }

  /**
   * Calls listeners from last to first, so later listeners hear the change first.
   */
  public void fireChange(String key) {
    for (int i = listeners.size() - 1; i >= 0; i--) {
      LayoutChangeListener listener = (LayoutChangeListener) listeners.get(i);
      listener.onChange(key);
    }
  }

  public String getLayoutKey() {
    return layoutKey;
  }

  public void setLayoutKey(String layoutKey) {
    this.layoutKey = layoutKey;
  }

  public abstract Object getSettings();

  public abstract void setSettings(Object settings);

  public abstract void saveToModel();

  public abstract void loadFromModel();

  public abstract void reloadFromDocument();

  public abstract void flushEdits();

  private Vector listeners = new Vector();

  private String borderTitle = "Layout";

  private JPanel placeholderPanel = new JPanel();

  private JPanel titledPanel = new JPanel();

  private JPanel rowsPanel = new JPanel();

  private String layoutKey = null;
}
