/*
 * Presents a bound ModelElement3 as a collaboration message: bind builds the ModelPropertyReader
 * and copies the element's id and model type, and the getters forward to it. Failures are caught
 * and mapped to defaults, with getName giving an empty string instead of null and
 * getPropertyAsModelElement also printing the stack trace before returning null. The sequence
 * number is read as the string property "sequenceNumber" through this class's own getter.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.CollaborationMessageImpl;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;

import java.util.Iterator;

import app.model.ModelElement3;

public class CollaborationMessageWrapper extends CollaborationMessageImpl implements ModelElementHolder {

    private ModelPropertyReader adapter;

    public CollaborationMessageWrapper() {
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
            // Only this getter reports the failure; the other getters here drop the exception
            // silently.
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public String getSequenceNumber() {
        try {
            // getPropertyAsString already catches reader failures and returns null, so a wrapper
            // with no reader yields null here, not the empty string of the catch below.
            return this.getPropertyAsString("sequenceNumber");
        } catch (Exception ex) {
            return "";
        }
    }

    @Override
    public void r_setModelRepository(ModelRepository r) {
        super.r_setModelRepository(r);
        // Must follow bind: the reader is used without a null check, so an unbound wrapper throws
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
            return adapter.getStereotypes();
        } catch (Exception e) {
            return null;
        }
    }


}
