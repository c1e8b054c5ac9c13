package app.reverse4;

import java.util.Iterator;
import java.util.StringTokenizer;

import app.ddl2.FilteredIterator;
import app.ddl2.SchemaFilter;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Base class for all ORM-reverse functionality for *Container ModelElements.
 */
public abstract class ContainerReverser
{
    private final ModelRepository2 repository;
    private final String containerType;

    /**
     * Create a new ContainerReverser.
     * @param repository The repository
     * @param containerType The type of container
     */
    public ContainerReverser(ModelRepository2 repository, String containerType)
    {
        this.repository = repository;
        this.containerType = containerType;
    }

    /**
     * Find existing ModelElement in user's model by container-type, name and schema.
     * @param schema The schema to find
     * @param name The name to find
     * @param fallBackToEmptySchemaNames Use empty schemas if no fitting part could be found
     * @return The found ModelElement3 or null, if none could be found
     */
    protected ModelElement3 findElement(String schema, String name, boolean fallBackToEmptySchemaNames)
    {
        // Only elements passing SchemaFilter are searched. A null schema counts as an empty one on
        // both sides.
        Iterator iter = new FilteredIterator(repository.getElements(containerType), new SchemaFilter());
        if(iter != null)
        {
            while(iter.hasNext())
            {
                final ModelElement3 child = (ModelElement3)iter.next();
                if(child.getName().equalsIgnoreCase(name))
                {
                    final String s = nullToEmpty(child.getModelPropertyAsString("schema"));
                    if(s.equalsIgnoreCase(nullToEmpty(schema)))
                    {
                        return child;
                    }
                    // An exact schema match is preferred only when it comes first in iteration. An
                    // earlier element with an empty schema wins when fallback is on.
                    if(fallBackToEmptySchemaNames && nullToEmpty(s).length() == 0)
                    {
                        return child;
                    }
                }
            }
        }

        return null;
    }

    private String nullToEmpty(String s){
        if (s == null)
            return "";
        return s;
    }

    /**
     * Create a new child for given ModelElement.
     * @param parent The ModelElement to create child for
     * @return The created child
     */
    protected ModelElement3 getOrCreateChild(ModelElement3 parent)
    {
        if(parent == null)
        {
            return repository.createElement(containerType);
        }
        else
        {
            return parent.createChild(containerType);
        }
    }

    /**
     * Create a Package like structure from package name.
     * @param parent The ModelElementParent
     * @param packageName The package name
     * @return the created structure holding the last *Container.
     */
    protected ModelElement3 getOrCreatePackageChild(ModelElement3 parent, String packageName)
    {
        if(packageName == null || packageName.length() == 0)
        {
            return getOrCreateChild(parent);
        }

        final ModelElement3 currentParent = resolvePackagePath(parent, packageName);

        ModelElement3 metaModelElement2;

        // Reached only for a null parent with a package path that yields no tokens, such as ".".
        if(currentParent == null)
        {
            if(parent == null)
            {
                metaModelElement2 = repository.createNamedElement(containerType, packageName);
            }
            else
            {
                metaModelElement2 = parent.createChild(containerType, packageName);
            }
        }
        else
        {
            metaModelElement2 = currentParent.createChild(containerType, packageName);
        }

        return metaModelElement2;
    }

    /**
     * Resolve and create a package path in repository / model.
     * @param parentModelElement The current parent ModelElement
     * @param packagePath The package path
     * @return the resulting parent ModelElement, which can be used in calls like createChild()
     */
    protected ModelElement3 resolvePackagePath(ModelElement3 parentModelElement, String packagePath)
    {
        ModelElement3 currentParent = parentModelElement;
        if(packagePath != null)
        {
            final StringTokenizer st = new StringTokenizer(packagePath, ".");
            while(st.hasMoreTokens())
            {
                currentParent = getOrCreatePackage(currentParent, st.nextToken());
            }
        }

        return currentParent;
    }

    private ModelElement3 getOrCreatePackage(ModelElement3 parent, String name)
    {
        if(parent == null)
        {
            // At top level, packages are looked up repository-wide by name, so equal names share
            // one package.
            ModelElement3 m = repository.findByName("Package", name);
            if(m == null)
            {
                m = repository.createNamedElement("Package", name);
            }
            return m;
        }
        else
        {
            ModelElement3 m = parent.getChildByName("Package", name);
            if(m == null)
            {
                m = parent.createChild("Package", name);
            }
            return m;
        }
    }

    /**
     * Return the repository 
     * @return the repository to work with
     */
    protected ModelRepository2 getRepository()
    {
        return repository;
    }

    /**
     * Test whether the access flag is 256 and the value is "public".
     * @param accessFlag The accessFlag
     * @param stringValue String value
     * @return true if the flag is 256 and "public" string was passed
     */
    public static boolean isPublicModifier(int accessFlag, String stringValue)
    {
        if(256 == accessFlag)
        {
            return "public".equals(stringValue);
        }
        return false;
    }
}
