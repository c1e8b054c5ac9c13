/*
 * Decides which model elements and diagram elements pass a filter. The `types` array lists type
 * names to exclude, and an optional default-type list limits what can pass at all. accepts reads
 * the model type of a ModelElement3 or the element type of a DiagramElement. It lets the object
 * through only when that name is a default type and is not in `types`. The default list comes from
 * computeDefaultTypes; the constructors fetch it through getDefaultTypes and cache it.
 */
package app.diagram.types;

import app.diagram.DiagramElement;
import app.model.ModelElement3;

public class BaseElementFilter implements ElementFilter
{
    /**
     * Excluded type names. While this is null the filter is off and accepts lets every object
     * through.
     */
    protected String[] types;
    /**
     * Cached result of computeDefaultTypes. Null means there is no limit, so isDefaultType answers
     * true for any type.
     */
    private String[] defaultTypes;

    public BaseElementFilter()
    {
        this.types = null;
        this.defaultTypes = getDefaultTypes();
    }

    public BaseElementFilter(String[] types)
    {
        setTypes(types);
        this.defaultTypes = getDefaultTypes();
    }

    public String[] getTypes()
    {
        return types;
    }

    /** The model types whose elements the filter may let through; null for every type. */
    public String[] getModelTypes()
    {
        return getDefaultTypes();
    }

    public void setTypes(String[] types)
    {
        this.types = types;
    }

    /**
     * Example: with types {"Note"} and no default list, an element of type "Note" is rejected and
     * one of type "Class" passes. While types is set, objects that are neither ModelElement3 nor
     * DiagramElement are rejected.
     */
    public boolean accepts(Object object)
    {
        if (types != null)
        {
            if (object instanceof ModelElement3)
            {
                String id = ((ModelElement3)object).getModelType();

                if (isDefaultType(id))
                {
                    for (int i = 0, n = types.length; i < n; i++)
                    {
                        if (id.equals(types[i]))
                        {
                            return false;
                        }
                    }

                    return true;
                }

                return false;
            }
            else if (object instanceof DiagramElement)
            {
                String id = ((DiagramElement)object).getElementType();

                if (isDefaultType(id))
                {
                    for (int i = 0, n = types.length; i < n; i++)
                    {
                        if (id.equals(types[i]))
                        {
                            return false;
                        }
                    }

                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }

    public boolean isDefaultType(String type)
    {
        if (defaultTypes != null)
        {
            for (int i = 0, n = defaultTypes.length; i < n; i++)
            {
                if (defaultTypes[i].equals(type))
                {
                    return true;
                }
            }

            return false;
        }

        return true;
    }
    
    /**
     * Computes the list on first use. When computeDefaultTypes returns null, the field stays null
     * and the computation runs again on each call.
     */
    public final String[] getDefaultTypes()
    {
        if (defaultTypes == null)
        {
            defaultTypes = computeDefaultTypes();
        }
        
        return defaultTypes;
    }
    
    /**
     * Subclasses override this to limit the types that can pass. The base returns null, which
     * means no limit.
     */
    protected String[] computeDefaultTypes()
    {
        return null;
    }
}
