package db.diff;

import app.model.ModelElement;
import app.model.ModelRepository;
import app.reverse4.ContainerReverser;

/**
 * Exposes the lookup methods of ContainerReverser to this package.
 */
class ElementLookup extends ContainerReverser {
  public ElementLookup(ModelRepository repository, String containerType) {
    super(repository, containerType);
  }
  
  @Override
  public ModelElement findElement(String type, String name, boolean matchCase) {
    return super.findElement(type, name, matchCase);
  }
  
  @Override
  public ModelElement resolvePackagePath(ModelElement parent, String path) {
	return super.resolvePackagePath(parent, path);
  }
}
