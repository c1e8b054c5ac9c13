/*
 * Blocks class-level lazy loading when it would be combined with smart collections. The check only
 * runs for persistence type 1 with fetch mode 0. Lazy mode then decides the outcome: mode 0 fails
 * if any selected class's ORMClassDetail is marked lazy, mode 1 always fails, and every other mode
 * passes.
 */
package orm.validation2;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import validation.base.Validator;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelUtil;
import app.model.ORMClassDetail;
import app.bus.MessageBus;

public class LazyClassValidator extends Validator {

  public LazyClassValidator(GeneratorSettings settings){
    super(settings);
  }

  @Override
  public boolean validate(Component parent) throws Exception {
    if (context.getPersistenceType() != 1) return true;
    // Either early exit means lazy mode is never consulted.
    if (context.getFetchMode() != 0) return true;

    switch(context.getLazyMode()) {
    case 0: {
      ModelElement3[] selection = context.getSelectedElements();
      if (selection == null) return true;
      for (int i = 0; i < selection.length; i++) {
        ORMClassDetail detail = (ORMClassDetail) ModelUtil.getDetail(
            selection[i], "ORMClassDetail", selection[i].getModelRepository());
        // A selected element without an ORMClassDetail counts as not lazy.
        if (detail != null && detail.isLazyClass()) {
          report();
          return false;
        }
      }
      // Reached only when no selected class is lazy, so it falls to the final return true.
      break;
    }
    case 1: {
        // In this mode the selection is not examined; the combination itself is rejected.
        report();
        return false;
    }
    }
    return true;
  }

  @Override
  public void report() {
    ErrorMessage msg = new ErrorMessage();
    msg.setSeverity(4);
    // No element is attached, since the message concerns settings rather than one class.
    msg.setMessage("C# class lazy is not supported with smart collection, please turn off class lazy or smart collection.");
    MessageBus.getInstance().publish(msg);
  }

}
