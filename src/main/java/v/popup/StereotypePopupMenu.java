/*
 * A popup for checking or unchecking stereotypes on one or more model elements. populateTable must
 * be called before the popup is used. It fills a two-column table that pairs a tri-state check
 * value with each stereotype; when several elements are edited, only stereotypes available to all
 * of their types are listed. PopupEventHandler and SpaceKeyListener drive the popup: search text
 * selects the first matching row, and clicks and keys toggle rows. applySelections writes the
 * checks back to each element inside a compound edit, then stops the owning cell editor. The
 * elements and owners arrays are paired by index.
 */
package v.popup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import app.table.cell.ChoiceCellEditor;
import app.table.cell.ChoiceCellRenderer;
import app.table.cell.StereotypeCellEditor;
import app.colors.StereotypeStyleApplier;
import app.config.AppSettings;
import app.dependents.ElementValidator;
import app.diagram.DiagramElement;
import app.undo.CompoundEdit;
import app.stereotype.StereotypeEditor;
import app.model.DiagramOwner;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.StereotypeProperty;
import app.model.UseCase3;
import app.propertyeditor.ComponentUtils;
import v.stereotype.StereotypeUtils;
import app.table.ObjectTable;
import app.undo4.UndoManager2;
import app.util.UiScale;
import app.field.EditableTextField;

public class StereotypePopupMenu extends JPopupMenu {

  //~ Variables ------------------------------------------------------------------------------------------------------

  private StereotypeCellEditor cellEditor;
  private JPanel            mainPanel;
  private JPanel            northPanel;
  EditableTextField searchField;
  private JScrollPane       scrollPane;
  JTable             table;
  private JPanel            buttonPanel;
  JButton             okButton;
  JButton             applyButton;
  JButton             clearButton;
  JButton             cancelButton;

  
  private PopupEventHandler listener;
  /**
   * StereotypeTableModel reads these elements to decide which rows may be changed.
   */
  ModelElement3[]      elements;
  /**
   * When this is null, applySelections applies to the elements alone, with no diagram element.
   */
  private DiagramElement[]  owners;

  //~ Constructors ---------------------------------------------------------------------------------------------------

  /**
   * Create a <code>StereotypePopupMenu</code>.
   */
  public StereotypePopupMenu(StereotypeCellEditor cellEditor) {
    super();


    this.cellEditor = cellEditor;

    northPanel = new JPanel();
    searchField = new EditableTextField();

    northPanel.setLayout(new BorderLayout());

   

    // The search field is left out only when integration and IDE mode are both active; its
    // listeners are still attached and show still focuses it.
    if(!AppSettings.getInstance().isIntegrationActive() || !(AppSettings.getInstance().isIdeMode())){
      northPanel.add(searchField, BorderLayout.CENTER);
    }
   

    table = new ObjectTable();
    table.setShowGrid(false);

    scrollPane = new JScrollPane(table);
    scrollPane.getViewport().setOpaque(true);
    // Giving the viewport the table's background makes the empty area below the rows match the
    // rows.
    scrollPane.getViewport().setBackground(table.getBackground());

    buttonPanel = new JPanel();
    okButton = new JButton("OK");

    applyButton = new JButton("Apply");
    clearButton = new JButton("Clear");
    cancelButton = new JButton("Cancel");
    buttonPanel.setLayout(new GridLayout(1, 4));
    buttonPanel.add(okButton, 0);
    buttonPanel.add(applyButton, 1);
    buttonPanel.add(clearButton, 2);
    buttonPanel.add(cancelButton, 3);

    mainPanel = new JPanel();
    mainPanel.setPreferredSize(UiScale.getInstance().scale(new Dimension(250, 150)));
    mainPanel.setLayout(new BorderLayout());
    mainPanel.add(northPanel, BorderLayout.NORTH);
    mainPanel.add(scrollPane, BorderLayout.CENTER);
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);
    super.add(mainPanel);
    listener = new PopupEventHandler(this);
    searchField.getDocument().addDocumentListener(listener);
    searchField.addKeyListener(listener);
    table.addMouseMotionListener(listener);
    table.addMouseListener(listener);
    table.addKeyListener(new SpaceKeyListener(this));
    okButton.addActionListener(listener);
    applyButton.addActionListener(listener);
    clearButton.addActionListener(listener);
    cancelButton.addActionListener(listener);
    ComponentUtils.installTableKeys(table);
  }

  //~ Methods --------------------------------------------------------------------------------------------------------

  @Override
  public void show(Component invoker, int x, int y) {
    super.show(invoker, x, y);
    // Focusing the search field lets typing start a search at once.
    searchField.requestFocus();
  }

  public void populateTable(ModelElement3[] elements, DiagramElement[] owners) {
    this.elements = elements;
    this.owners = owners;

    // The first element supplies the base stereotype list and the repository; an empty elements
    // array throws here.
    ModelElement3   el = elements[0];
    String    elementType = el.getModelType();
    ModelRepository2 repository = el.getModelRepository();
    ModelElement3[]  stereotypes = NameUtil.findStereotypes(elementType, repository, false);

    // keep only the selectable stereotypes
    if ((stereotypes != null) && (el instanceof DiagramOwner)) {
      stereotypes = ((DiagramOwner) el).filterSelectableStereotypes(stereotypes);
    }

    // if multiple elements are selected, we display only
    // the intersection of all stereotypes
    if ((stereotypes != null) && (stereotypes.length > 0) && (elements.length > 1)) {
      // For example, if the first type offers A, B and C and a second type offers B, C and D, only
      // B and C remain. A type with no stereotypes empties the list. Types already seen, including
      // the first, are not looked up again.
      ArrayList<ModelElement3> list = new ArrayList<ModelElement3>(Arrays.asList(stereotypes));
      HashSet<String> typeSet = new HashSet<String>();

      typeSet.add(elementType);
      for (ModelElement3 element : elements) {
        String  type = element.getModelType();

        if (!typeSet.contains(type)) {
          typeSet.add(type);

          ModelElement3[] pss = NameUtil.findStereotypes(type, repository, false);

          if ((pss == null) || (pss.length < 1)) {
            list.clear();

            break;
          }

          // determine which of the currently displayed stereotypes
          // are restricted to the other elements
          HashSet<String>  names = new HashSet<String>();

          for (ModelElement3 ps : pss) {
            names.add(ps.getName());
          }

          // Removing in place and decrementing both j and n keeps the index on the next entry not
          // yet checked.
          for (int j = 0, n = list.size(); j < n; j++) {
            ModelElement3 ps = list.get(j);

            if (!names.contains(ps.getName())) {
              list.remove(ps);
              j--;
              n--;
            }
          }

          if (list.isEmpty()) {
            break;
          }
        }
      }

      stereotypes = list.toArray(new ModelElement3[list.size()]);
    }

    // A null lookup result, which happens when none are found for a single element, becomes an
    // empty array.
    if (stereotypes == null) {
      stereotypes = new ModelElement3[0];
    }
    // Rows appear in nickname order, ignoring case.
    Arrays.sort(stereotypes, new NicknameComparator(this));

    int     count = elements.length;
    ModelElement3[][] current = new ModelElement3[count][];

    for (int j = 0; j < count; j++) {
      // current[j] holds the stereotypes already applied to element j, and is compared by name
      // below.
      current[j] = elements[j].getModelPropertyAsMetaModelElementCollection("stereotypes").toMetaModelElementArray();
    }

    Object[][] data = new Object[stereotypes.length][2];

    for (int i = stereotypes.length - 1; i >= 0; i--) {
      String  stereotypeNickname = stereotypes[i].getName();
      boolean selected = false;
      ModelElement3[] selectedInFirstEl = current[0];

      for (ModelElement3 stereotype : selectedInFirstEl) {
        if (stereotypeNickname.equals(stereotype.getName())) {
          selected = true;

          break;
        }
      }

      // A row is TRUE or FALSE when every element agrees with the first one, and null (mixed)
      // otherwise. For example, a stereotype applied on element 0 but not on element 1 gives null.
      boolean valuesEqual = true;

      count = current.length;
      for (int j = 1; j < count; j++) {
        ModelElement3[] currentStereotypesOfJElement = current[j];
        boolean current_result = false;

        for (ModelElement3 stereotype : currentStereotypesOfJElement) {
          if (stereotypeNickname.equals(stereotype.getName())) {
            current_result = true;

            break;
          }
        }

        if (current_result != selected) {
          valuesEqual = false;
        }
      }

      Boolean value = valuesEqual ? new Boolean(selected) : null;

      data[i][0] = value;
      data[i][1] = stereotypes[i];
    }

    StereotypeTableModel model = new StereotypeTableModel(this, data, new String[] { "Selected", "Name" });

    table.setModel(model);
    // With the header removed, the table shows only the rows.
    table.setTableHeader(null);
    table.getColumnModel().getColumn(0).setMaxWidth(scale(100));
    table.getColumnModel().getColumn(0).setResizable(false);
    table.getColumnModel().getColumn(1).setMaxWidth(scale(200));
    table.getColumnModel().getColumn(1).setResizable(false);
    table.getColumnModel().getColumn(0).setCellEditor(new ChoiceCellEditor('c'));
    table.getColumnModel().getColumn(0).setCellRenderer(new ChoiceCellRenderer('c'));
    table.getColumnModel().getColumn(1).setCellEditor(new ChoiceCellEditor('l'));
    table.getColumnModel().getColumn(1).setCellRenderer(new ChoiceCellRenderer('l'));
  }

  private static int scale(int unscaledValue) {
    return UiScale.getInstance().scale(unscaledValue);
  }

  /**
   * Select first row with matching stereotype.
   */
  final void selectMatchingRow() {
    // Matching is a case-insensitive prefix test. An empty text matches the first row that has a
    // non-null nickname.
    String s = searchField.getText().toLowerCase();

    if (s != null) {
      TableModel model = table.getModel();
      int     n = model.getRowCount();

      for (int i = 0; i < n; i++) {
        // Column 1 holds the stereotype and column 0 its check value.
        ModelElement3 el = (ModelElement3) model.getValueAt(i, 1);
        String  nickname = el.getNickname();

        if ((nickname != null) && nickname.toLowerCase().startsWith(s)) {
          table.getSelectionModel().setSelectionInterval(i, i);
          table.scrollRectToVisible(table.getCellRect(i, 1, true));

          break;
        }
      }
    }
  }

  /**
   * Update the association of all selected stereotypes.
   */
  final void applySelections() {
    // If a diagram element holds this very model element, the change goes through a
    // StereotypeEditor, which calls back into applyStereotype through ApplyActionListener.
    // Otherwise stereotype styles are applied around a direct call and reverted afterwards.
    if (owners != null) {
      int len = owners.length;

      for (int j = 0; j < len; j++) {
        DiagramElement owner = owners[j];
        ModelElement3     el = elements[j];

        if (owner.getModelElement() == el) {
          StereotypeEditor paneEditor = new StereotypeEditor();

          paneEditor.edit(new ApplyActionListener(this, el, owner), owner,
            (StereotypeProperty) el.getModelPropertyByName("stereotypes"),
            el.getModelRepository());
        } else {
          ModelRepository2         rep = el.getModelRepository();
          StereotypeStyleApplier styleApplier = new StereotypeStyleApplier();

          styleApplier.applyStereotypeStyles(el, rep);
          applyStereotype(el, owner);
          styleApplier.revertStereotypeStyles(el, rep);
        }
      }
    } else {
      int len = elements.length;

      for (int i = 0; i < len; i++) {
        ModelElement3 el = elements[i];

        applyStereotype(el, null);
      }
    }

    // Stopping the owning cell editor ends the edit in the table that opened the popup.
    cellEditor.stopCellEditing();
  }

  void applyStereotype(ModelElement3 el, DiagramElement owner) {
    // Nothing changes if the element, or the diagram of a given owner, does not allow modification
    // while locked.
    if (el.isAllowModifyForLocked()
        && ((owner == null) || owner.getDiagram().isAllowModifyForLocked())) {
      StereotypeProperty  p = (StereotypeProperty) el.getModelPropertyByName("stereotypes");
      ModelRepository2     rep = el.getModelRepository();
      // This list, taken before any change, is passed to restoreStereotypes together with the list
      // after the changes.
      ArrayList stereotypes = (rep != null) ? StereotypeUtils.listStereotypes(p, rep) : null;
      UndoManager2      undoManager = UndoManager2.getCurrent();

      // Undo recording is skipped when the manager is disabled or already running.
      if ((undoManager != null) && (!undoManager.isEnabled() || undoManager.isRunning())) {
        undoManager = null;
      }

      CompoundEdit edit = new CompoundEdit();

      // The finally block ends the compound edit even when a change throws.
      edit.start(0);

      try {
        if (undoManager != null) {
          for (Object anE : StereotypeEditor.collectElements(owner)) {
            undoManager.remember(anE);
          }

          undoManager.remember(p);
        }

        TableModel model = table.getModel();

        for (int i = model.getRowCount() - 1; i >= 0; i--) {
          ModelElement3 ps = (ModelElement3) model.getValueAt(i, 1);
          String  nickname = ps.getNickname();
          Object  value = model.getValueAt(i, 0);

          // Null (mixed) rows leave each element as it is. TRUE adds the stereotype. FALSE removes
          // it only if it is present, UseCase3 allows it, and ElementValidator approves the
          // removal with the active window.
          if (value instanceof Boolean) {
            if ((Boolean) value) {
              p.add(nickname, el.getModelRepository());
            } else if (p.contains(nickname)) {
              if (UseCase3.isModifiable(el, nickname) && ElementValidator.validateRemoval(el, nickname,
                    FocusManager.getCurrentManager().getActiveWindow())) {
                p.remove(nickname);
              }
            }
          }
        }
      } finally {
        edit.end();
      }

      if (rep != null) {
        StereotypeUtils.restoreStereotypes(stereotypes, StereotypeUtils.currentStereotypes(p), el);
      }
    }
  }

  final void clearSelections() {
    // StereotypeTableModel ignores writes to non-editable rows, so those rows keep their values.
    TableModel model = table.getModel();

    for (int i = model.getRowCount() - 1; i >= 0; i--) {
      model.setValueAt(Boolean.FALSE, i, 0);
    }
  }

  final void hidePopup() {
    super.setVisible(false);
  }

  /**
   * Acts on the selected row, not on the point: TRUE and FALSE swap. A mixed row becomes TRUE when
   * there is no point. When there is a point and column 0 is selected, a click left of the
   * column's middle checks the row and one right of it unchecks it; for example, with width 100,
   * x=30 is less than 50, which gives TRUE. A click with column 1 selected leaves a mixed row
   * unchanged.
   */
  void toggleRow(Point p) {
    int row = table.getSelectedRow();

    if (row < 0) {
      return;
    }

    DefaultTableModel model = (DefaultTableModel) table.getModel();
    Object  value = model.getValueAt(row, 0);

    if (value instanceof Boolean) {
      if ((Boolean) value) {
        model.setValueAt(Boolean.FALSE, row, 0);
      } else {
        model.setValueAt(Boolean.TRUE, row, 0);
      }

      model.fireTableRowsUpdated(row, row);
    } else if (value == null) {
      Boolean v = null;

      if (p == null) {
        v = Boolean.TRUE;
      } else if (table.getSelectedColumn() == 0) {
        // check which part of the checkbox has been clicked on
        int width = table.getColumnModel().getColumn(0).getWidth();

        v = new Boolean(p.getX() < (width / 2));
      }

      if (v != null) {
        model.setValueAt(v, row, 0);
        model.fireTableRowsUpdated(row, row);
      }
    }
  }
}
