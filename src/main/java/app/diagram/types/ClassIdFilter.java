/*
 * Narrows ElementTypeFilter so that elements of model type "Class" pass only if their id was among
 * the classes given to the constructor. Other types pass whenever the superclass accepts them.
 */
package app.diagram.types;

import java.util.ArrayList;

import app.model.ModelElement3;

public class ClassIdFilter extends ElementTypeFilter
{
    /**
     * Ids of the allowed classes. The list is empty when the constructor got null, which rejects
     * every Class element.
     */
    private ArrayList ids;
    
    public ClassIdFilter(ModelElement3[] classes)
    {
        ids = new ArrayList();
        
        if (classes != null)
        {
            for (int i = 0; i < classes.length; i++)
            {
                ids.add(classes[i].getId());
            }
        }
    }
    
    @Override
    public boolean accepts(Object object)
    {
        boolean result = super.accepts(object);
        
        if (result)
        {
            ModelElement3 element = (ModelElement3)object;
            String id = element.getModelType();
            
            // Example: with classes of ids "a" and "b", a Class with id "c" is rejected even
            // though its type passed.
            if ("Class".equals(id))
            {
                id = element.getId();
                result = ids.contains(id);
            }
        }
        
        return result;
    }
    
    public boolean containsId(String id)
    {
        return ids.contains(id);
    }
}
