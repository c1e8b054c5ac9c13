package app.scripting;

import v.callback.ViewHandler;
import app.talmeza.GenerateItem;
import app.codegen5.GeneratorBase;
import app.model.ModelElement3;

/**
 * Basic callback handling interface.
 */
public interface ScriptHost extends ViewHandler
{
  /**
   * If target method is call, then target object will do nothing.
   * 
   * @return boolean true if opened (enabled).
   */
  boolean isEnabled();

  /**
   * Resume listening the design. Code engines will perform as default.
   */
  void resume();

  /**
   * Pause to listen the design. Code engines will do nothing.
   */
  void pause();
  
  /**
   * Returns the code engine by specifying the class code engine registered for
   * this. null if not found.
   */
  GeneratorBase getTalmeZa( String ceName );

  /**
   * Get output (generated implementation) with general model {@code model}.
   *
   * @param model The general model.
   * @return The implementation; null if not found.
   */
  GenerateItem getOutput( ModelElement3 model, String ceName );
}
