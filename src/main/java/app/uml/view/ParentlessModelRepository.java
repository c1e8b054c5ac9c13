/*
 * Wraps another ModelRepository and, on each iteration request, returns only the elements whose
 * getParent() is null, in the wrapped repository's order. Both methods copy the matches into a new
 * Vector first, so the returned iterator is a snapshot taken at call time.
 */
package app.uml.view;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;
import com.vp.jaltator.plugin.umlpluginmodel.RootElement;

import java.util.Iterator;
import java.util.Vector;

// Exposes only the top-level (parentless) elements of the wrapped repository
public class ParentlessModelRepository extends RootElement{
    private ModelRepository modelRepository;
    
    public ParentlessModelRepository(ModelRepository modelRepository){
        this.modelRepository = modelRepository;
    }
    
    /**
     * Every call walks the whole wrapped repository. Removing through the returned iterator
     * changes only the copy, not the wrapped repository.
     */
    public Iterator modelIterator(){
        Iterator it = modelRepository.modelIterator();
        Vector v = new Vector();
        while(it.hasNext()){
            ModelElement modelElement = (ModelElement)it.next();
            if(modelElement.getParent() == null){
                v.add(modelElement);
            }
        }
        return v.iterator();
    }
    
    public Iterator modelIterator(String type){
        Iterator it = modelRepository.modelIterator(type);
        Vector v = new Vector();
        while(it.hasNext()){
            ModelElement modelElement = (ModelElement)it.next();
            if(modelElement.getParent() == null){
                v.add(modelElement);
            }
        }
        return v.iterator();
    }
}
