package app.dispatch;

import app.model.ModelElement3;

/**
 * Routes a ModelElement3 to the appropriate ModelHandler by the model
 * element's type tag (the result of getModelType()).
 */
public abstract class ModelDispatcher
  {
  /**
   * Find the handler for the given model's type and invoke it.
   *
   * @param model the model element to dispatch on
   * @param arg a caller-supplied argument passed through to the handler
   * @return the handler's result, or false if no handler was found
   */
  public boolean dispatch( ModelElement3 model, Object arg )
    {
    // Returns false for a null model and for a type with no registered handler. In that case
    // nothing is called.
    boolean result = false;
    if( model != null )
      {
      ModelHandler handler = findHandler( model.getModelType() );
      if( handler != null )
        {
        // Passes the dispatcher itself so a handler can dispatch nested elements.
        result = handler.handle( model, this, arg );
        }
      }
    return result;
    }

  /**
   * Locate the handler registered for the given model type tag.
   *
   * @param modelType the type string returned by getModelType()
   * @return the matching handler, or null if none is registered
   */
  protected abstract ModelHandler findHandler( String modelType );
  }
