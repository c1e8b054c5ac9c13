/*
 * Finds and creates packages and classes at repository level instead of under a parent element.
 * Packages are found by name through ModelUtil with a null third argument, and classes through the
 * repository's own lookup. Both are created with getOrCreateElement and a true flag.
 */
package app.codegen7;

import app.model.ModelElement3;
import app.model.ModelRepository2;

class RepositoryFactory
    implements PackageChildFactory
{

    RepositoryFactory(ModelSyncer modelSyncer, ModelRepository2 modelRepository)
    {
        owner = modelSyncer;
        repository = modelRepository;
    }

    public ModelElement3 createPackage()
    {
        return repository.getOrCreateElement("Package", true);
    }

    public ModelElement3 createClass()
    {
        return repository.getOrCreateElement("Class", true);
    }

    public ModelElement3 findPackage(String name)
    {
        return ModelUtil.findChildByName(repository, name, null);
    }

    public ModelElement3 findClass(String name)
    {
        return repository.findElement("Class", name);
    }

    final ModelSyncer owner;
    private ModelRepository2 repository;
}
