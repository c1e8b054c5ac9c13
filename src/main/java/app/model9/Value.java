package app.model9;

import app.model.ModelElement3;
import app.util.Logger;

/**
 * Holds either a model element or a plain name, never both; setting one clears the other.
 */
public class Value {

    public Value() {
        
    }
    
    /**
     * @return Returns the model element.
     */
    public ModelElement3 getElement() {
        return this.element;
    }
    /**
     * @param element_p The value to set for "element".
     */
    public void setElement(ModelElement3 element_p) {
        this.element = element_p;
        this.name = null;
    }
    /**
     * @return Returns the label.
     */
    public String getLabel() {
        return this.label;
    }
    /**
     * @param label_p The value to set for "label".
     */
    public void setLabel(String label_p) {
        this.label = label_p;
    }
    /**
     * @return Returns the name.
     */
    public String getName() {
        return this.name;
    }
    /**
     * @param name_p The value to set for "name".
     */
    public void setName(String name_p) {
        this.name = name_p;
        this.element = null;
    }
    
    /**
     * The element wins when present; otherwise the name, which may be null.
     */
    public Object getValue() {
        if(this.element != null) {
            return this.element;    
        }
        return this.name;    
    }

    /**
     * Null clears both fields; a type other than ModelElement or String is logged and leaves the
     * current value unchanged.
     */
    public void setValue(Object object_p) {
        if(object_p instanceof ModelElement3) {
            setElement((ModelElement3)object_p);
        } else if(object_p instanceof String) {
            setName((String)object_p);
        } else if(object_p == null) {
            this.element = null;
            this.name = null;
        } else {
            Logger.error("unknown type value: " + object_p);    
        }
    }

    /**
     * The label is kept in both forms and may print as null.
     */
    @Override
    public String toString() {
        String result = null;
        if(this.element != null) {
            result = this.element + "; " + this.element.getModelType()
                + "; " + this.label; 
        } else {
            result = this.name + "; " + this.label;    
        }
        return result;
    }

    /** value or null */
    private ModelElement3 element;
    
    /** name of not (yet) modeled value */
    private String name;
    
    private String label;
    
}
