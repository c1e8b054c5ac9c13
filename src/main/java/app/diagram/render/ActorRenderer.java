/*
 * Renders actors with the base behaviour under the type name Actor.
 */
package app.diagram.render;

public class ActorRenderer
  extends ElementRenderer
{
  public ActorRenderer()
  {
    super("Actor");
  }
}
