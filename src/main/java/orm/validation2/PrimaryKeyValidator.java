/*
 * Reports subclasses, under inheritance strategy 1, whose table holds columns that
 * OrmUtils.isColumnMapped rejects. validate() checks every selected element that has a persistable
 * superclass. It gathers the rejected columns into unreferencedKeys and publishes one message per
 * offending entity, listing the column names. Checking continues past failures, and the result is
 * false if any entity was reported.
 */
package orm.validation2;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import validation.base.Validator;
import app.model.Column;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ORMClassDetail;
import app.bus.MessageBus;

public class PrimaryKeyValidator extends Validator {

  private ModelElement3 entity;
  /**
   * Columns collected for the current entity only, or null when none were found.
   */
  private List unreferencedKeys;

  public PrimaryKeyValidator(GeneratorSettings settings){
    super(settings);
  }

  @Override
  public void report() {
    ErrorMessage msg = new ErrorMessage();
    msg.setSeverity(3);
    msg.setElement(entity);
    StringBuffer keyList = new StringBuffer();
    // The names are joined with ", ". For example, rejected columns ID and CODE produce "(ID,
    // CODE)".
    int len = unreferencedKeys.size();
    for (int i = 0; i < len; i++) {
      if (i > 0) keyList.append(", ");
      ModelElement3 key = (ModelElement3) unreferencedKeys.get(i);
      keyList.append(key.getName());
    }
    msg.setMessage(entity.getName() + "'s entity defined primary key not referencing super class's entity (" + keyList + "), which is not allowed.");
    MessageBus.getInstance().publish(msg);
  }

  @Override
  public boolean validate(Component parent) throws Exception {
    boolean result = true;
    ModelElement3[] selection = context.getSelectedElements();
    // The selection is null-checked here, as in the other validators.
    if (selection == null) return result;
    int len = selection.length;
    for (int i = 0; i < len; i++) {
      ModelElement3 persistable = selection[i];
      // Resetting this for each element stops one entity's columns from leaking into the next
      // entity's message.
      unreferencedKeys = null;
      ModelElement3 parentKeysModel = OrmUtils.getPersistableSuperclass(persistable);
      // Elements without a persistable superclass have nothing to reference and are skipped.
      if (parentKeysModel == null) continue;
      ORMClassDetail detail = (ORMClassDetail) persistable.getModelPropertyAsCompositeMetaModelElement("ormDetail");

      // Only inheritance strategy 1 is checked; any other strategy skips the element.
      if (detail.getInheritanceStrategy() != 1) {
        continue;
      }

      ModelElement3 dbModel = detail.getTable();
      if (dbModel == null) continue;
      
      Column[] columns = OrmUtils.getValidColumns(dbModel);
      if (columns == null) continue;

      for (int j = 0; j < columns.length; j++) {
        if (!OrmUtils.isColumnMapped(columns[j])) {
          entity = persistable;
          // The list is created lazily, so staying null after the loop means the entity passed.
          if (unreferencedKeys == null) {
            unreferencedKeys = new ArrayList();
          }
          unreferencedKeys.add(columns[j]);
        }
      }
      if (unreferencedKeys != null) {
        report();
        result = false;
      }
    }
    return result;
  }
}
