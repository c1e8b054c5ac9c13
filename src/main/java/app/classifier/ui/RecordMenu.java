package app.classifier.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.model.ModelElement3;
import app.project.Project2;
import app.model.RecordEntry;
import app.records.RecordLister;
import app.record.RecordMenuItem;
import app.config2.PlatformFlags;
import app.editor.ui.RichTextToolBar;
import app.i18n.Translator;

/**
 * A menu containing options for modifying recording and playback behaviour.
 */
public class RecordMenu extends ToolbarMenuBase {
  final ModelSource source;
  final Project2 diagram;
  final Component anchor;
  final JMenuItem recordItem;
  private final JMenuItem manageItem;


  /**
   * Initializes the new menu.
   * @param model the model element for which to enable recording interactions
   * @param diagram the project containing the model
   * @param anchor the anchor component for the menu
   */
  public RecordMenu(ModelElement3 model, Project2 diagram, Component anchor) {
    // A fixed source always gives the same element.
    this(new FixedModelSource(model), diagram, anchor);
  }


  /**
   * Initializes the new menu.
   * @param source the source for model elements for which to enable recording interactions
   * @param diagram the project containing the model
   * @param anchor the anchor component for the menu, which is also used for positioning
   * recording and playback dialogs
   */
  public RecordMenu(ModelSource source, Project2 diagram, Component anchor) {
    this.source = source;
    this.diagram = diagram;
    this.anchor = anchor;
    this.recordItem = new JMenuItem(Translator.translate("Record..."), RichTextToolBar.LINK_ICON);
    // The item stays visible but is disabled when recording is unavailable.
    this.recordItem.setEnabled(RecordLister.isAvailable());
    // With recording turned off in the flags, both items are hidden.
    this.recordItem.setVisible(PlatformFlags.recordingEnabled);
    this.recordItem.addActionListener(new RecordItemListener(this));
    this.manageItem = new JMenuItem(Translator.translate("Manage..."), RichTextToolBar.CLEAR_FORMAT_ICON);
    this.manageItem.setVisible(PlatformFlags.recordingEnabled);
    this.manageItem.addActionListener(new ManageItemListener(this));
  }

  /**
   * Invoked when the record button is clicked.
   * @param component the button that was clicked
   */
  @Override
  protected void runRecord(Component component) {
    ModelElement3 model = this.source.getModel();
    // With no current element the click does nothing.
    if (model != null) {
      ModelVoicesEditor.open(model, this.diagram, this.anchor);
    }
  }

  /**
   * Obtains the item used to initiate record/playback operations.
   * @return the record item
   */
  @Override
  protected JMenuItem getRecordItem() {
    return this.recordItem;
  }

  /**
   * Obtains the item used to initiate setup of the recorded interaction list.
   * @return the manage item
   */
  @Override
  protected JMenuItem getManageItem() {
    return this.manageItem;
  }

  /**
   * Obtains a list of recorded interactions as menu items
   * @return the menu item array of recorded interactions
   */
  @Override
  @SuppressWarnings("unchecked")
  protected JMenuItem[] getExtraItems() {
    // Each recorded entry for the current element becomes its own menu item; a null element gives
    // an empty array.
    Collection items = new ArrayList();
    ModelElement3 model = this.source.getModel();
    if (model != null) {
      Project2 project = this.diagram;
      RecordEntry[] entries = new RecordLister(model, project).listRecords(model);
      for (int rx=0; rx<entries.length; ++rx) {
        items.add(new RecordMenuItem(entries[rx], model, project));
      }
    }
    return (JMenuItem[])items.toArray(new JMenuItem[items.size()]);
  }

  /**
   * Creates a popup menu to be shown at a given anchor.
   * @return the new menu to be shown
   * @see javax.swing.JPopupMenu
   */
  @Override
  protected JPopupMenu createPopup() {
    // A fresh menu on every call, so no state is kept between showings.
    return new JPopupMenu();
  }

  /**
   * Initializes a popup menu to be shown at a given anchor.
   * @see javax.swing.JPopupMenu
   */
  @Override
  protected void prepareMenu() {}
}
