/*
 * Rejects class hierarchies that mix inheritance strategy 2, table per concrete class, with any
 * other strategy. validate() reduces the selection to distinct non-abstract root persistable
 * superclasses. For each root, it gathers the classes returned by OrmMapper.collectSubclasses and
 * flags which strategies occur. The first root found mixing both is reported, and validation
 * returns false.
 */
package orm.validation2;

import java.awt.Component;
import java.util.ArrayList;

import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.diagram.layout3.OrmMapper;
import validation.base.Validator;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.model.ORMClassDetail;
import app.bus.MessageBus;

public class TablePerConcreteClassValidator extends Validator {

  /**
   * The root of the failing hierarchy, named in and attached to the message.
   */
  private ModelElement3 entity;

  public TablePerConcreteClassValidator(GeneratorSettings settings){
    super(settings);
  }

  @Override
  public void report() {
    ErrorMessage msg = new ErrorMessage();
    msg.setSeverity(4);
    msg.setMessage("\"Table per concrete class\" cannot be mixed with other inheritance " +
        "strategy for class \""+ ErrorContext.getElementName(entity) +"\" hierarchy.");
    msg.setElement(entity);
    MessageBus.getInstance().publish(msg);
  }

  @Override
  public boolean validate(Component parent) throws Exception {
    if (!context.isOrmEnabled()) return true;
    boolean result = true;
    ModelElement3[] selection = context.getSelectedElements();
    if (selection == null) return result;

    ArrayList roots = new ArrayList(selection.length);
    for (int i = 0; i < selection.length; i++) {
      ModelElement3 root = OrmUtils.getRootPersistableSuperclass(selection[i]);
      // Abstract persistable roots are dropped after lookup, so a hierarchy under an abstract root
      // is never checked here.
      if (!roots.contains(root) && !OrmUtils.isAbstractPersistable(root)){
        roots.add(root);
      }
    }

    int len = roots.size();
    for (int i = 0; i < len; i++) {
      ModelElement3 root = (ModelElement3) roots.get(i);
      final ArrayList subClasses = new ArrayList();
      OrmMapper.collectSubclasses(root, subClasses, true, true);
      boolean usesTPC = false;
      boolean usesNotTPC = false;
      int size = subClasses.size();
      // The classes are tested against the strategy in the order they were collected.
      for (int k = 0; k < size; k++){
        ModelElement3 cls = (ModelElement3) subClasses.get(k);
        ORMClassDetail classDetail = (ORMClassDetail) ModelUtil.getDetail(
            cls, "ORMClassDetail", cls.getModelRepository());
        // strategy 2 is table per concrete class
        if (classDetail != null && classDetail.getInheritanceStrategy() == 2){
          usesTPC = true;
        }else{
          // A class with no ORMClassDetail counts as not using strategy 2.
          usesNotTPC = true;
        }
        // The mix is detected as soon as both kinds have been seen. For example, [strategy 2,
        // strategy 0] fails at the second class, while a list made only of strategy-2 classes
        // passes.
        if (usesNotTPC && usesTPC){
          entity = root;
          report();
          return false;
        }
      }
    }
    // result is never changed, so reaching this line always means true.
    return result;
  }


}
