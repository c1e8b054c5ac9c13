/*
 * Renders use cases with the base behaviour under the type name UseCase.
 */
package app.diagram.render;

public class UseCaseRenderer
  extends ElementRenderer
{
  public UseCaseRenderer()
  {
    super("UseCase");
  }
}
