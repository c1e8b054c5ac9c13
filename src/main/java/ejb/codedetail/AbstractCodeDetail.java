/*
 * Base for helpers that keep per-element settings in a separate code-detail element, which each
 * subclass finds or creates through getCodeDetail. Readers never ask for creation, so they return
 * null or a default when the detail is missing. Writers ask for creation only for a non-null or
 * true value.
 */
package ejb.codedetail;

import app.model.ModelElement3;

abstract class AbstractCodeDetail
{
    protected ModelElement3 getExistingCodeDetail(ModelElement3 element) {
        
        return (element == null)?null:getCodeDetail(element, false);
    }
    
    protected abstract ModelElement3 getCodeDetail(ModelElement3 element, boolean create);
    
    protected String getStringProperty(ModelElement3 element, String name) {

        String value = null;
        ModelElement3 codeDetail = getExistingCodeDetail(element);
        if (codeDetail != null)
            value = codeDetail.getModelPropertyAsString(name);
        return value;
    }
    
    protected void setStringProperty(ModelElement3 element, String name, String value) {
        
        // Blank or whitespace-only text is stored as null, so a value such as "  " clears the
        // property and cannot force a detail into existence.
        if (value != null && value.trim().length() == 0)
            value = null;
        ModelElement3 codeDetail = getCodeDetail(element, value != null);
        if (codeDetail != null)
            codeDetail.setModelPropertyAsString(name, value);
    }
    
    /**
     * The default applies only when no detail exists; once one does, the stored boolean is
     * returned instead.
     */
    protected boolean getBooleanProperty(ModelElement3 element, String name, boolean defaultValue) {
        
        boolean value = defaultValue;
        ModelElement3 codeDetail = getCodeDetail(element, false);
        if (codeDetail != null)
            value = codeDetail.getModelPropertyAsBoolean(name);
        return value;
    }
    
    protected void setBooleanProperty(ModelElement3 element, String name, boolean value) {
    
        // A detail is created only for true; false is written only into a detail that already
        // exists.
        ModelElement3 codeDetail = getCodeDetail(element, value);
        if (codeDetail != null)
            codeDetail.setModelPropertyAsBoolean(name, value);
    }
}
