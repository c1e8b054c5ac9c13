/*
 * Lets a progress monitor cancel template generation by setting the canceled flag on the
 * TemplateModelFactory given at construction. The factory is stored once through initialize and
 * setFactory.
 */
package app.codegen.template;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.codegen4.ProgressMonitor2;
import app.codegen4.CancelListener;

public class FactoryCanceller implements CancelListener {

  private TemplateModelFactory factory;
  
  public FactoryCanceller(TemplateModelFactory factory) {
    initialize(factory);
  }
  
  protected void initialize(TemplateModelFactory factory){
    setFactory(factory);
  }
  
  /**
   * @param factory The factory to set.
   */
  protected void setFactory(TemplateModelFactory factory) {
    this.factory = factory;
  }
  
  /**
   * @return Returns the factory.
   */
  public TemplateModelFactory getFactory() {
    return factory;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see app.codegen4.CancelListener#cancel
   */
  public void cancel(ProgressMonitor2 monitor) {
    // The monitor argument is not used; a null factory makes this throw NullPointerException.
    getFactory().setCanceled(true);
  }
}
