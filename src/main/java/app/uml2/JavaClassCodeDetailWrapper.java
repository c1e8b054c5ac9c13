/*
 * Presents a bound ModelElement3 as the Java-specific details of a class. bind wraps the element
 * in a ModelPropertyReader and copies its id and model type; the interface and final flags are the
 * boolean properties "javaInterface" and "javaFinal". Every read catches failures and returns an
 * empty string, false, 0 or null, and disposeModel clears the reader so those defaults apply
 * afterwards.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.JavaClassCodeDetailImpl;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;

import java.util.Iterator;

import app.model.ModelElement3;

public class JavaClassCodeDetailWrapper extends JavaClassCodeDetailImpl implements ModelElementHolder
{
    private ModelPropertyReader adapter;

    @Override
    public String getName()
    {
        try {
            return adapter.getName();
        } catch (Exception ex) {
            return "";
        }
    }

    @Override
    public boolean getPropertyAsBoolean(String propertyName)
    {
        try {
            return adapter.getPropertyAsBoolean(propertyName);
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public String getPropertyAsString(String propertyName)
    {
        try {
            return adapter.getPropertyAsString(propertyName);
        } catch (Exception ex) {
            return "";
        }
    }

    @Override
    public int getPropertyAsInt(String propertyName)
    {
        try {
            return adapter.getPropertyAsInt(propertyName);
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public ModelElement getPropertyAsModelElement(String propertyName)
    {
        try {
            return adapter.getPropertyAsModelElement(propertyName);
        } catch (Exception ex) {
            return null;
        }
    }

    public void bind(ModelElement3 element)
    {
        adapter = new ModelPropertyReader(element);
        r_setID(element.getId());
        r_setType(element.getModelType());
    }

    public ModelElement3 getModelElement()
    {
        try {
            return adapter.getModelObject();
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public boolean isJavaInterface()
    {
        // A failed or unbound read gives false, so such a wrapper reports that the class is not an
        // interface.
        return this.getPropertyAsBoolean("javaInterface");
    }

    @Override
    public boolean isJavaFinal()
    {
        return this.getPropertyAsBoolean("javaFinal");
    }

    @Override
    public void r_setModelRepository(ModelRepository r)
    {
        super.r_setModelRepository(r);
        // Runs without a guard, so bind must come first and disposeModel must not have run.
        adapter.setModelRepository(r);
    }

    @Override
    public void disposeModel()
    {
        super.disposeModel();
        // From here on getModelElement returns null and both flags read false.
        adapter = null;
    }

    @Override
    public Iterator getStereotype() {
        try { 
            // Null rather than an empty iterator on failure; check before iterating.
            return adapter.getStereotypes();
        } catch (Exception e) {
            return null;
        }
    }


}
