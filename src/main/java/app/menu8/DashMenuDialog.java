/*
 * Builds the dash-menu dialog: a palette of items sits above a dash list, both inside a drag layer
 * with no layout manager, so a dragged image can float over either of them. The build order
 * matters. createDragArea assigns dragLayer before it builds the dash pane, and createTopPanel
 * creates itemPalette before createDashList. Both the list's DragController and the palette's
 * MenuDragHandler need these objects. The Done button closes the dialog with return code 0, and
 * closing resets the palette. A "vpMenuImported" change from the dash list clears the palette and
 * rebuilds the list's tabs.
 */
package app.menu8;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import app.dialog.BaseDialog2;
import app.i18n.Translator;
import app.config2.ProductEnvironment;
import app.util.Logger;
import app.util.UiScale;
import app.format.panel.ButtonBar;
import app.layout.LayoutUtils;

public class DashMenuDialog extends BaseDialog2 implements ActionListener, PropertyChangeListener {

  public DashMenuDialog() {
    setLayout(new BorderLayout());
    add("Center", createDragArea());
    add("South", createButtonPanel());
    setDialogTitle(Translator.translate("Configure Dash Menu"));
    setDialogType(2);
    setDialogSize(700, 600);
  }

  private Component createDragArea() {
    dragLayer = createDragLayer();
    // With a null layout the layer never places its children; DashDragLayer.doLayout is what sizes
    // dashPane to the whole layer.
    dragLayer.setLayout(null);
    dragLayer.add(createDashPane());
    return dragLayer;
  }

  private Component createDashPane() {
    dashPane = new JPanel();
    dashPane.setLayout(new BorderLayout());
    dashPane.add("North", createTopPanel());
    dashPane.add("Center", createDashList());
    // Runs only after createTopPanel and createDashList, so dragLayer, dashList and itemPalette
    // are all set when the handler is built.
    itemPalette.addSource(new MenuDragHandler(dragLayer, dashList, itemPalette));
    return dashPane;
  }

  private DragLayer createDragLayer() {
    return new DashDragLayer(this);
  }

  private Component createTopPanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add("North", createHintLabel());
    panel.add("Center", createPalettePane());
    return panel;
  }

  private Component createPalettePane() {
    itemPalette = new SidebarPanel();
    return LayoutUtils.withInsets(itemPalette, scale(8), scale(0), scale(15), scale(0));
  }

  private static int scale(int i) {
    return UiScale.instance().scale(i);
  }

  private Component createHintLabel() {
    return new JLabel(Translator.translate(HINT_TEXT));
  }

  private Component createDashList() {
    // dragLayer is already set here because createDragArea assigns it before it builds the dash
    // pane.
    dashList = new MenuPanel(new DragController(dragLayer, itemPalette));
    // Subscribes only to the import property; propertyChange still checks the name and source
    // before acting.
    dashList.addPropertyChangeListener("vpMenuImported", this);
    return dashList;
  }

  private Component createButtonPanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    doneButton = new JButton(Translator.translate("Done"));
    doneButton.setMnemonic('d');
    doneButton.addActionListener(this);
    panel.add(doneButton);
    ButtonBar buttonBar = new ButtonBar();
    buttonBar.setDefaultButton(doneButton);
    buttonBar.setAlignment(ButtonBar.ALIGN_RIGHT);
    // Done is registered as both the OK and the cancel button of the base dialog, so either role
    // maps to the same button.
    setOkButton(doneButton);
    setCancelButton(doneButton);
    return panel;
  }

  public static void main(String args[]) {
    // Sets static environment state before any dialog component is built.
    ProductEnvironment.edition = 14;
    Logger.setEnabled(true);
    JFrame frame = new JFrame();
    frame.setBounds(10, 10, 800, 700);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    DashMenuDialog dialog = new DashMenuDialog();
    frame.add(dialog);
    frame.setJMenuBar(createMenuBar(dialog));
    frame.setVisible(true);
  }

  private static JMenuBar createMenuBar(DashMenuDialog dialog) {
    JMenuBar menuBar = new JMenuBar();
    menuBar.add(createFileMenu(dialog));
    return menuBar;
  }

  private static JMenu createFileMenu(DashMenuDialog dialog) {
    JMenu file = new JMenu("File");
    addExportItem(file, dialog);
    return file;
  }

  private static void addExportItem(JMenu fileMenu, DashMenuDialog dialog) {
    JMenuItem exportItem = new JMenuItem("Export");
    fileMenu.add(exportItem);
    exportItem.addActionListener(new ExportListener(dialog));
  }

  public void export() { }

  /**
   * Only the Done button is handled; other action sources are ignored.
   */
  public void actionPerformed(ActionEvent event) {
    if (event.getSource() == doneButton) {
      setReturnCode(0);
      closeDialog();
    }
  }

  @Override
  protected void onClose() {
    // The palette is reset before the base class finishes closing.
    itemPalette.reset();
    super.onClose();
  }

  public void propertyChange(PropertyChangeEvent event) {
    if (event.getSource() == dashList) {
      if ("vpMenuImported".equals(event.getPropertyName())) {
        // After an import, the palette's entries are cleared and the list rebuilds its tabs.
        itemPalette.clearAll();
        dashList.refreshTabs();
      }
    }
  }

  private static final String HINT_TEXT = "Add or remove items by dragging to or from the Dash Menu";
  private JButton doneButton;
  private DragLayer dragLayer;
  JPanel dashPane;
  private SidebarPanel itemPalette;
  private MenuPanel dashList;

}
