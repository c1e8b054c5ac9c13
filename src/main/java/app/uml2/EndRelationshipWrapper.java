/*
 * Presents a bound ModelElement3 as a relationship end: bind wraps it in a ModelPropertyReader and
 * copies its model type and id, and the getters read through that reader, catching any failure and
 * returning an empty string, false, 0 or null. prepareDispose releases the reader, after which
 * every guarded getter falls back to its default.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.EndRelationshipImpl;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;

import java.util.Iterator;

import app.model.ModelElement3;

public class EndRelationshipWrapper extends EndRelationshipImpl implements ModelElementHolder {

    private ModelPropertyReader adapter;

    @Override
    public String getName() {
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
    public int getPropertyAsInt(String propertyName)
    {
        try {
            return adapter.getPropertyAsInt(propertyName);
        } catch (Exception ex) {
            return 0;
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
    public ModelElement getPropertyAsModelElement(String propertyName)
    {
        try {
            return adapter.getPropertyAsModelElement(propertyName);
        } catch (Exception ex) {
            return null;
        }
    }

    public void bind(ModelElement3 element) {
        adapter = new ModelPropertyReader(element);
        r_setType(element.getModelType());
        r_setID(element.getId());
    }

    @Override
    public void prepareDispose() {
        super.prepareDispose();
        // The null check lets prepareDispose run on an unbound wrapper, or a second time, without
        // error.
        if (adapter != null) {
            adapter.dispose();
            // Clearing the field after dispose keeps later reads from touching a released reader;
            // they hit the catch instead.
            adapter = null;
        }
    }

    public ModelElement3 getModelElement() {
        try {
            return adapter.getModelObject();
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public void r_setModelRepository(ModelRepository r) {
        super.r_setModelRepository(r);
        // Needs a live reader: after prepareDispose or before bind this line throws
        // NullPointerException.
        adapter.setModelRepository(r);
    }

    @Override
    public void disposeModel() {
        super.disposeModel();
    }

    @Override
    public Iterator getStereotype() {
        try { 
            // A failed stereotype read returns null rather than an empty iterator.
            return adapter.getStereotypes();
        } catch (Exception e) {
            return null;
        }
    }


}
