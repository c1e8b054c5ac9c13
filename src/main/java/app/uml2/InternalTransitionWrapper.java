/*
 * Presents a bound ModelElement3 as an internal transition, reading name, properties and
 * stereotypes through a ModelPropertyReader that bind creates. Each read catches any exception and
 * returns an empty string, false, 0 or null, which covers calls made before bind or after
 * disposeModel clears the reader. bind also copies the element's id and model type into the
 * inherited fields.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.InternalTransitionImpl;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;

import java.util.Iterator;

import app.model.ModelElement3;

public class InternalTransitionWrapper extends InternalTransitionImpl implements ModelElementHolder {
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
    public void r_setModelRepository(ModelRepository r)
    {
        super.r_setModelRepository(r);
        // The only call here without a catch: it throws NullPointerException unless bind has run
        // and disposeModel has not.
        adapter.setModelRepository(r);
    }

    @Override
    public void disposeModel()
    {
        super.disposeModel();
        // Set to null after the superclass dispose; from then on getModelElement returns null.
        adapter = null;
    }

    /**
     * Returns null on any failure, so callers must check it before iterating.
     */
    public Iterator getStereotype() {
        try { 
            return adapter.getStereotypes();
        } catch (Exception e) {
            return null;
        }
    }

}
