/*
 * Rejects mapped columns that use the "guid" generator with a non-string data type. For each
 * selected element, it finds the table through the element's ORMClassDetail and walks the table's
 * "DBColumn" children. The first offending column is stored in guidColumn and reported, and
 * validation stops there.
 */
package orm.validation2;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import validation.base.Validator;
import app.types.DataTypes;
import app.model.Column;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.model.ORMClassDetail;
import app.bus.MessageBus;

public class GuidColumnTypeValidator extends Validator {

  /**
   * The offending column, attached to the published message so it can be located.
   */
  private ModelElement3 guidColumn;

  public GuidColumnTypeValidator(GeneratorSettings settings) {
    super(settings);
  }

  @Override
  public void report() {
    ErrorMessage msg = new ErrorMessage();
    msg.setSeverity(4);
    msg.setMessage("guid generator only accept string type.");
    msg.setElement(guidColumn);
    MessageBus.getInstance().publish(msg);
	}

  @Override
  public boolean validate(Component parent) throws Exception {
    if (!context.isOrmEnabled()) return true;
    ModelElement3[] selection = context.getSelectedElements();
    // A null selection passes, and an empty array skips the loop and also passes.
    if (selection == null) return true;
    for (int i = 0; i < selection.length; i++) {
      // A selected element with no ORMClassDetail has no table to check.
      ORMClassDetail detail = (ORMClassDetail) ModelUtil.getDetail(
          selection[i], "ORMClassDetail", selection[i].getModelRepository());
      ModelElement3 table = detail != null ? detail.getTable() : null;
      if (table == null) continue;
      Iterator it = table.childIterator("DBColumn");
      for(; it.hasNext();) {
        Column column = (Column)it.next();
        // Unmapped columns are skipped whatever their generator.
        if (!column.isMapped()) continue;
        String strategy = column.getTypeName();
        // type code 14 is the string type
        if ("guid".equals(strategy) && 
            DataTypes.forType(column.getDataType()).getTypeCode() != 14) {
          guidColumn = column;
          report();
          // It returns at the first bad column, so later columns or elements with the same problem
          // are not reported in this run.
          return false;
        }
      }
    }
    return true;
  }
}
