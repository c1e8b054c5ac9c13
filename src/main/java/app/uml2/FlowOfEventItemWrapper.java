/*
 * Presents a bound ModelElement3 as one flow-of-event item. bind attaches a ModelPropertyReader
 * and records the element's id and model type; all reads go through it and fall back to an empty
 * string, false, 0 or null when they throw. getEventType turns the integer "eventType" property
 * into a label, and disposeModel clears the reader so later reads return the defaults.
 */
package app.uml2;

import com.vp.jaltator.plugin.umlpluginmodel.FlowOfEventItemImpl;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.ModelRepository;

import java.util.Iterator;

import app.model.ModelElement3;

public class FlowOfEventItemWrapper extends FlowOfEventItemImpl implements ModelElementHolder {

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
    public String getEventType()
    {
        int eventType;
        // An unbound or disposed wrapper reads 0 here, which falls through to the empty label.
        eventType = this.getPropertyAsInt("eventType");

        // Only the values 1 and 2 have labels; for example 2 gives "System Response", while 0 or 3
        // give an empty string.
        if (eventType == 1) {
            return "Actor Input";
        } else if (eventType == 2) {
            return "System Response";
        } else {
            return "";
        }
    }

    @Override
    public String getItemValue()
    {
        // Reads "value" as a string; a failed read yields an empty string.
        return this.getPropertyAsString("value");
    }

    @Override
    public int getSequenceNumber()
    {
        // A failed read returns 0, the same as an item stored with sequence number 0.
        return this.getPropertyAsInt("sequenceNumber");
    }

    @Override
    public void r_setModelRepository(ModelRepository r)
    {
        super.r_setModelRepository(r);
        // Throws NullPointerException if called before bind or after disposeModel, since the
        // reader is not checked.
        adapter.setModelRepository(r);
    }

    @Override
    public void disposeModel()
    {
        super.disposeModel();
        adapter = null;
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
