/*
 * Presents a bound ModelElement3 as a class element of the plugin model. bind creates a
 * ModelPropertyReader over the element and copies its id and model type into the inherited fields,
 * and each getter then reads through that reader. Every getter puts its reader call in a try block
 * whose catch returns a fixed default (null, false or 0), so reads made before bind or on a
 * missing property never throw. r_setModelRepository is the exception: it needs bind to have run
 * first.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.ClassImpl;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;

import java.util.Iterator;

import app.model.ModelElement3;

public class ClassWrapper extends ClassImpl implements ModelElementHolder {

    /**
     * Null until bind runs; every delegating getter relies on its catch to cover that state.
     */
    private ModelPropertyReader adapter;

    public ClassWrapper() {
    }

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
        // Runs after the superclass call and outside any try, so a wrapper that was never bound
        // throws NullPointerException here.
        adapter.setModelRepository(r);
    }

    public Iterator getTemplateParameter() {
        try {
            // If the reader yields no collection, the iterator call throws, and the catch turns
            // that into a null result rather than an empty iterator.
            return this.adapter.getPropertyAsModelElements("templateParameters").iterator();
        } catch (Exception ex) {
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
            return adapter.getStereotypes();
        } catch (Exception e) {
            return null;
        }
    }


}
