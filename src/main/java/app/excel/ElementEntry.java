package app.excel;

import app.model.ModelElement3;

/**
 * An entry of exported model element
 */
public class ElementEntry {
    
    /**
     * Handler that created this entry.
     */
    final AbstractElementHandler owner;
    
    /**
     * Label to be used in exported sheet
     */
    private String label;
    
    /**
     * Mapped model element
     */
    private ModelElement3 e;

    public ElementEntry(AbstractElementHandler _owner, ModelElement3 _e, String _label) {
        this.owner = _owner;
        this.e = _e;
        this.label = _label;
    }

    /**
     * Retrieve label to be exported
     */
    public String getLabel() {
        return this.label;
    }
    
    /**
     * Retrieve model element
     */
    public ModelElement3 getElement() {
        return this.e;
    }
}
