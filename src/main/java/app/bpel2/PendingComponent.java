/*
 * Records one element reported to ComponentTypeGenerator.onStatus, together with its primary flag,
 * until onItems writes its service element.
 */
package app.bpel2;

import app.model.ContainerElement;

class PendingComponent
{
  final ComponentTypeGenerator generator;
  private ContainerElement component;
  private boolean primary;
  
  public PendingComponent(
      ComponentTypeGenerator source, 
      ContainerElement c, 
      boolean p)
  {
    generator = source;
    component = c;
    primary = p;
  }
  
  public ContainerElement getComponent()
  {
    return(component);
  }
  
  public boolean isPrimary()
  {
    return(primary);
  }
}
