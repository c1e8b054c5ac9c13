package app.dispatch;

import app.model.ModelElement3;

/**
 * Handles one kind of model element. Implementations process the element
 * identified through getModelType().
 */
public interface ModelHandler
  {
  /**
   * Process the model element, with access to the dispatcher,
   * plus a caller-supplied argument.
   *
   * @param model the model element to process
   * @param dispatcher the dispatcher that selected this handler
   * @param arg a caller-supplied argument
   * @return true if the element was handled
   */
  public boolean handle( ModelElement3 model, ModelDispatcher dispatcher, Object arg );
  }
