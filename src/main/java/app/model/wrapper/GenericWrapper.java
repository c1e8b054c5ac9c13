/*
 * Concrete ModelWrapper with nothing added, served as the provider's generic wrapper.
 */
package app.model.wrapper;

public class GenericWrapper extends ModelWrapper
{
}
