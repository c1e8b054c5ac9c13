/*
 * JTable for the requirement list whose tooltip appears only over a selected row and reports how
 * many rows are selected; elsewhere no tooltip is shown. E.g. hovering one of three selected rows
 * shows the message with 3.
 */
package app.requirement.list;

import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

import app.i18n.LanguageManager;
import app.table.EditableTable;

class RequirementTable extends EditableTable {
  final RequirementListPanel owner ;

  RequirementTable(RequirementListPanel owner, TableModel model) {
    super(model);
    this.owner = owner;
  }

  @Override
  public String getToolTipText(MouseEvent event) {
    int row = rowAtPoint(event.getPoint());
    if (row > -1 && isRowSelected(row)) {
      int selectedCount = getSelectedRowCount();
      return selectedCount == 0 ? null :
        selectedCount == 1 ? LanguageManager.getInstance().translate("1 row selected") :
        LanguageManager.getInstance().translate("{0} rows selected", String.valueOf(selectedCount));
    }
    else {
      return null;
    }
  }

}
