/*
 * Concrete ModelWrapper with nothing added, created as the shared ModelWrapper.getInstance()
 * object.
 */
package app.model.wrapper;

final class DefaultModelWrapper extends ModelWrapper
{

}
