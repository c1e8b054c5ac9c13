/*
 * Presents a bound ModelElement3 as a component object of the plugin model. bind attaches a
 * ModelPropertyReader to the element and records its id and model type; the getters then forward
 * to the reader and trade any thrown exception for null, false or 0. The class has no explicit
 * constructor, so until bind runs the reader is null and every guarded getter returns its default.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.ComponentObjectImpl;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;

import java.util.Iterator;

import app.model.ModelElement3;

public class ComponentObjectWrapper extends ComponentObjectImpl implements ModelElementHolder {

    private ModelPropertyReader adapter;

    @Override
    public String getName() {
        try {
            return adapter.getName();
        } catch (Exception ex) {
            return null;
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
            return null;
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

    public void bind(ModelElement3 element) {
        adapter = new ModelPropertyReader(element);
        r_setID(element.getId());
        r_setType(element.getModelType());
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
        // Not guarded like the getters: calling this on an unbound wrapper throws
        // NullPointerException after the superclass has already stored the repository.
        adapter.setModelRepository(r);
    }

    public Iterator getAttributeLinks(){
        try{
            // Builds an iterator over the "attributeLinks" elements; a missing reader or a null
            // collection ends in the catch and a null return.
            return this.adapter.getPropertyAsModelElements("attributeLinks").iterator();
        }catch(Exception e){
            return null;
        }
    }

    @Override
    public void disposeModel() {
        super.disposeModel();
    }

    @Override
    public Iterator getStereotype() {
        try { 
            // Returns null, not an empty iterator, when the reader fails, so callers must check
            // before iterating.
            return adapter.getStereotypes();
        } catch (Exception e) {
            return null;
        }
    }

}
