/*
 * Dialog that shows a LayoutTabsPanel for the given diagram beside a preview icon, with a reset
 * button and OK, Cancel and Help buttons below. It listens to the tabs, so each change key they
 * fire is loaded as an icon into the preview, and construction calls onChange once for the tab
 * selected at the start. Callers pass an EdgeStyle in through setLayoutData and read it back
 * through getLayoutData. They call reloadLayout and applyLayoutChanges to load each layout panel
 * from the document and to write its edits back.
 */
package app.layout.settings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.diagram.Diagram2;
import app.dialog.BaseDialog2;
import help.ui.HelpManager;
import app.i18n.LanguageManager;
import app.settings.style.EdgeStyle;
import app.util.ResourceLoader2;
import app.format.panel.ButtonBar;

public class LayoutDialog extends BaseDialog2 implements LayoutChangeListener {
  public LayoutDialog(Diagram2 diagram) {
    this.diagram = diagram;
    buildUi();
  }

  private void buildUi() {
    setLayout(new BorderLayout());
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    layoutTabs = new LayoutTabsPanel(diagram);
    panel.add(layoutTabs, BorderLayout.NORTH);

    JPanel optionPanel = new JPanel();
    optionPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    optionPanel = new JPanel();
    optionPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    JPanel iconPanel = new JPanel();
    iconPanel.setLayout(new BorderLayout());
    iconPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    iconPanel.add(previewLabel, BorderLayout.NORTH);

    JPanel buttonPanel = buildButtonBar();
    add(panel, BorderLayout.CENTER);
    add(iconPanel, BorderLayout.EAST);
    add(buttonPanel, BorderLayout.SOUTH);

    // Registers the dialog before the first onChange call, so later tab and sub-panel changes also
    // reach the preview.
    layoutTabs.addListener(this);
    // Replaces the placeholder icon with the icon of the tab selected at the start.
    onChange(layoutTabs.getSelectedLayoutKey());
  }

  public char getSelectedLayoutCode() {
    return layoutTabs.getSelectedLayoutCode();
  }

  /**
   * Returns the innermost panel for the selected tab, for example the chosen sub-panel when the
   * tree or organic tab is selected.
   */
  public LayoutPanel getSelectedLayoutPanel() {
    return layoutTabs.buildLayout();
  }

  // Shows the preview icon stored under the given key.
  public void onChange(String key) {
    ImageIcon icon = iconLoader.loadIcon(key);
    previewLabel.setIcon(icon);
    // When LayoutTabsPanel.onChange calls this, it runs inside that method's fireChange, so the
    // key stored here is the one that method then copies to every child panel.
    String layoutKey = layoutTabs.getSelectedLayoutKey();
    layoutTabs.setLayoutKey(layoutKey);
  }

  public void reloadLayout() {
    layoutTabs.reloadFromDocument();
  }

  public void applyLayoutChanges() {
    layoutTabs.flushEdits();
  }

  private JPanel buildButtonBar() {
    JPanel buttonPanel = new JPanel(new BorderLayout());
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 0));

    JPanel leftArea = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    leftArea.add(customButton);

    JPanel rightArea = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
    rightArea.add(okButton);
    rightArea.add(cancelButton);

    // The help button joins the visible row only when online help is in use, though the button bar
    // below still receives it.
    if (HelpManager.useOnlineHelp()) {
      rightArea.add(helpButton);
    }

    // The negative right inset shifts the right-hand buttons 5 pixels further right.
    rightArea.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, -5));
    buttonPanel.add(rightArea, BorderLayout.EAST);
    buttonPanel.add(leftArea, BorderLayout.WEST);

    setOkButton(okButton);
    setCancelButton(cancelButton);

    ButtonBar buttonBar = new ButtonBar();
    buttonBar.add(customButton);
    buttonBar.add(okButton);
    buttonBar.add(cancelButton);
    buttonBar.add(helpButton);
    buttonBar.setButtonWidth(75);

    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // OK sets result 0 and Cancel sets result 2 before the dialog closes.
        owner.setDialogResult(0);
        owner.closeDialog();
      }
    });

    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        owner.setDialogResult(2);
        owner.closeDialog();
      }
    });

    helpButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        HelpManager.open("layoutDiagramDialog", LayoutDialog.this);
      }
    });

    return buttonPanel;
  }

  public void setLayoutData(EdgeStyle styles) {
    layoutTabs.setSettings(styles);
  }

  public EdgeStyle getLayoutData() {
    // The tabs panel returns the EdgeStyle it was given, after writing the selected layout codes
    // into it.
    return (EdgeStyle) layoutTabs.getSettings();
  }

  private JButton customButton = new ResetButton(this);

  private JButton okButton = new JButton(LanguageManager.getInstance().translate("OK"));

  private JButton cancelButton = new JButton(LanguageManager.getInstance().translate("Cancel"));

  private JButton helpButton = new JButton(LanguageManager.getInstance().translate("Help"));

  private ResourceLoader2 iconLoader = ResourceLoader2.getInstance();

  private LayoutTabsPanel layoutTabs;

  /**
   * The placeholder icon is shown until the first onChange call loads a layout's icon.
   */
  private ImageIcon tempIcon = iconLoader.loadIcon(LayoutIconPaths.TEMP_ICON);

  private JLabel previewLabel = new JLabel(tempIcon);

  private final Diagram2 diagram;

  /**
   * Gives the anonymous button listeners a name for the dialog.
   */
  BaseDialog2 owner = this;
}
