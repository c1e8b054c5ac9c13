/*
 * Passes cancellation from a progress monitor to a template model factory. The generator adds an
 * instance as a monitor step, and a cancel call on it sets the canceled flag of the factory given
 * at construction.
 */
package app.jalvano;

import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;

import app.codegen4.CancelListener;
import app.codegen4.ProgressMonitor2;

public class FactoryCancelListener
  implements CancelListener
{

  public FactoryCancelListener(JalvaNoGenerator pythontemplategenerator, TemplateModelFactory templatemodelfactory)
  {
    owner = pythontemplategenerator;
    initialize(templatemodelfactory);
  }

  protected void initialize(TemplateModelFactory templatemodelfactory)
  {
    setFactory(templatemodelfactory);
  }

  protected void setFactory(TemplateModelFactory templatemodelfactory)
  {
    factory = templatemodelfactory;
  }

  public TemplateModelFactory getFactory()
  {
    return factory;
  }

  /**
   * Reaches the factory through getFactory, so a subclass that overrides getFactory changes which
   * factory is canceled.
   */
  public void cancel(ProgressMonitor2 progressmonitor2)
  {
    getFactory().setCanceled(true);
  }

  private TemplateModelFactory factory;
  /**
   * Set to the generator that created this listener.
   */
  final JalvaNoGenerator owner;
}
