/*
 * Checks whether the selected model elements would be generated into the default package.
 * validate() walks the selection, setting one flag for elements with no parent and another for
 * elements whose parent is a "Package". As soon as both flags are set, it publishes an error
 * through report() and fails. If every element sits in the default package, the user must confirm
 * a warning dialog before generation goes on. The check is skipped entirely when the application
 * setting or ORM is disabled.
 */
package orm.validation2;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.ddl.GenerationAbortException;
import app.dbsettings.GeneratorSettings;
import validation.base.Validator;
import app.dialog.Dialogs;
import app.report.LogMessage;
import app.model.ModelElement3;
import app.config2.AppConfig;
import app.bus.MessageBus;

public class DefaultPackageValidator extends Validator {

  /**
   * Selects which text report() publishes; it starts at 1, the mixed-package message.
   */
  private int problemKind = 1;

  public DefaultPackageValidator(GeneratorSettings settings){
    super(settings);
  }

  @Override
  public boolean validate(Component parent)
      throws GenerationAbortException
  {
    // Both early exits return true before any dialog can appear, so a disabled feature never
    // blocks generation.
    if(!AppConfig.getInstance().getSettings().isEnabled()) return true;
    if(!context.isOrmEnabled()) return true;

    ModelElement3[] selected = context.getSelectedElements();
    // A null selection counts as empty, so the loop is skipped and validation passes.
    int len = selected != null ? selected.length : 0;

    boolean packaged = false;
    boolean defaultPackaged = false;

    for(int i=0; i<len; i++) {
      ModelElement3 element = selected[i];
      // An element whose parent exists but is not of model type "Package" sets neither flag and
      // has no effect on the outcome.
      if(element.getParent() == null) {
        defaultPackaged = true;
        // The mix is caught at the first element that completes it. For example, with [packaged,
        // unpackaged], the second element fails before any later ones are looked at.
        if(packaged) {
          report();
          return false;
        }
      } else
      if(element.getParent().getModelType().equals("Package")) {
        packaged = true;
        if(defaultPackaged) {
          report();
          return false;
        }
      }
    }

    // Only a selection made purely of default-package elements reaches the dialog. Any answer
    // other than YES_OPTION aborts generation with an exception rather than returning false.
    if(!packaged && defaultPackaged) {
      String msg = "One or more classes will be generated in default package. Classes not in default package will not be able to access these classes. Are you sure?";
      String title = "Object Relational Mapping";
      int ret = Dialogs.showConfirmDialog(parent, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
      if(ret != JOptionPane.YES_OPTION) {
        throw new GenerationAbortException();
      }
    }
    return true;
  }

  @Override
  public void report() {
    LogMessage msg = new LogMessage();
    msg.setSeverity(4);
    if(problemKind == 1) {
      msg.setMessage("There are some classes with package, and some classes without package. Please define a package for all classes.");
    } else
    if (problemKind == 2) {
      msg.setMessage("Please define package for classes.");
    }
    MessageBus.getInstance().publish(msg);
  }
}
