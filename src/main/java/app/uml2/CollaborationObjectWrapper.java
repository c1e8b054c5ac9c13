/*
 * Presents a bound ModelElement3 as a collaboration object, reading every value through a
 * ModelPropertyReader that bind creates from the element, with the element's model type and id
 * copied into the inherited fields. Reader failures, including reads made before bind, are caught
 * and answered with null, false or 0. Besides the common getters it exposes the sequence number as
 * a string property and the element's attribute links as an iterator.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.CollaborationObjectImpl;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;

import java.util.Iterator;

import app.model.ModelElement3;

public class CollaborationObjectWrapper extends CollaborationObjectImpl implements ModelElementHolder {
    private ModelPropertyReader adapter;

    public CollaborationObjectWrapper() {
    }

    public String getName()
    {
        try {
            return adapter.getName();
        } catch (Exception ex) {
            return null;
        }
    }

    public boolean getPropertyAsBoolean(String propertyName)
    {
        try {
            return adapter.getPropertyAsBoolean(propertyName);
        } catch (Exception ex) {
            return false;
        }
    }

    public String getPropertyAsString(String propertyName)
    {
        try {
            return adapter.getPropertyAsString(propertyName);
        } catch (Exception ex) {
            return null;
        }
    }

    public int getPropertyAsInt(String propertyName)
    {
        try {
            return adapter.getPropertyAsInt(propertyName);
        } catch (Exception ex) {
            return 0;
        }
    }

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
        r_setType(element.getModelType());
        r_setID(element.getId());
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
    public String getSequenceNumber() {
        // No catch is needed: getPropertyAsString already turns any reader failure into null.
        return this.getPropertyAsString("sequenceNumber");
    }

    @Override
    public void r_setModelRepository(ModelRepository r) {
        super.r_setModelRepository(r);
        // Requires a prior bind, since the reader is dereferenced outside a try.
        adapter.setModelRepository(r);
    }

    @Override
    public void disposeModel() {
        super.disposeModel();
    }
    
    @Override
    public Iterator getStereotype() {
        try {
            return adapter.getStereotypes();
        } catch (Exception e) {
            return null;
        }
    }
    
    public Iterator getAttributeLinks(){
        try{
            // Wraps the "attributeLinks" collection in an iterator; if the reader is missing or
            // returns no collection, the thrown exception becomes a null result.
            return this.adapter.getPropertyAsModelElements("attributeLinks").iterator();
        }catch(Exception e){
            return null;
        }
    }
}
