/*
 * Overrides findElement and resolvePackagePath as public methods that only call the
 * ContainerReverser versions, giving ModelDiffer lookups over one repository and container type.
 */
package db.diff;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.reverse4.ContainerReverser;

class ElementLookup extends ContainerReverser {
  public ElementLookup(ModelRepository2 repository, String containerType) {
    super(repository, containerType);
  }
  
  @Override
  public ModelElement3 findElement(String type, String name, boolean matchCase) {
    return super.findElement(type, name, matchCase);
  }
  
  @Override
  public ModelElement3 resolvePackagePath(ModelElement3 parent, String path) {
	return super.resolvePackagePath(parent, path);
  }
}
