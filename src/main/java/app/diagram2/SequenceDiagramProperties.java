/*
 * Adds the presentation options of a communication diagram to the diagram property sheet: four
 * Boolean display flags and a lifeline presentation choice. Get and set cast the inherited diagram
 * field to CommunicationDiagram, so this source fits only that diagram type. Each value method
 * asks the superclass first and handles these keys only when the superclass does not.
 * addTaggedValueProperties creates these entries before the inherited ones, so they appear first.
 */
package app.diagram2;

import app.ui.undo.CommandHistory;
import app.model.helpers.ModelFilter;
import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;
import app.ui.property.LifeLinePresentationEditor;
import app.view.CommunicationDiagram;

/**
 * The type Sequence diagram properties.
 */
public class SequenceDiagramProperties extends DiagramPropertySource {
	/**
     * Instantiates a new Sequence diagram properties.
     *
     * @param host the host
     */
    public SequenceDiagramProperties(PropertyPanel host) {
        super(host);
    }

    @Override
    protected Object doGetValue(String key) {
        // The cast comes before any key check, so any read on another diagram type throws
        // ClassCastException.
        CommunicationDiagram cd = (CommunicationDiagram) diagram;
        Object result = super.doGetValue(key);
        if (result != null) return result;
        if ("Presentation options".equals(key)) {
        	// Presentation options has no value: get returns null, yet hasValue reports it and set
        	// accepts it without change.
        	return null;
        }
	    else if ("Show sequence numbers".equals(key)) {
	        // Each flag is boxed into a new Boolean for the sheet.
	        return new Boolean(cd.isShowSequenceNumbers());
	    }
	    else if ("Show messages operation signature".equals(key)) {
	        return new Boolean(cd.isShowMessagesOperationSignature());
	    }
	    else if ("Show parameter names in message operation signature".equals(key)) {
	        return new Boolean(cd.isShowParameterNamesInMessageOperationSignature());
	    }
		else if ("Show arguments in messages operation signature".equals(key)) {
	        return new Boolean(cd.isShowArgumentsInMessagesOperationSignature());
	    }
		else if ("LifeLine presentation option".equals(key)) {
			// A fresh editor bound to the diagram is built on each read.
			return new LifeLinePresentationEditor(cd);
	    }
        return null;
    }

    @Override
    protected boolean doHasValue(String key) {
        if (super.doHasValue(key)) return true;
        if ("Presentation options".equals(key)) return true;
	    if ("Show sequence numbers".equals(key)) return true;
	    if ("Show messages operation signature".equals(key)) return true;
	    if ("Show parameter names in message operation signature".equals(key)) return true;
	    if ("Show arguments in messages operation signature".equals(key)) return true;
	    if ("LifeLine presentation option".equals(key)) return true;
        return false;
    }

    @Override
    protected void populateProperties(PropertySource result) {
        // Adds nothing to the inherited population.
        super.populateProperties(result);
    }

    @Override
    protected void addTaggedValueProperties(ParentProperty cat, PropertyFactory fact) {
	    fact.createProperty(cat, "Show sequence numbers", "", "Boolean");
	    fact.createProperty(cat, "Show messages operation signature", "", "Boolean");
	    fact.createProperty(cat, "Show parameter names in message operation signature", "", "Boolean");
	    fact.createProperty(cat, "Show arguments in messages operation signature", "", "Boolean");
        fact.createProperty(cat, "LifeLine presentation option", "", "StringSelection");
  	    // The inherited entries are added after these, so these five come first in the group.
  	    super.addTaggedValueProperties(cat, fact);
    }

    @Override
    protected boolean doSetValue(String key, Object value) {
        // The filter check comes first, so while unfiltered not even superclass keys are written.
        if (ModelFilter.getInstance().isUnfiltered()) return false;
        CommunicationDiagram cd = (CommunicationDiagram) diagram;
        if (super.doSetValue(key, value)) {
            return true;
        }
        if ("Presentation options".equals(key)) {
            return true;
        }
	    if ("Show sequence numbers".equals(key)) {
	        // The change is registered under the diagram's property name before the setter runs.
	        // The value must be a non-null Boolean, or unboxing throws.
	        CommandHistory.getInstance().registerChange(cd, "showSequenceNumbers", Boolean.TYPE);
	        cd.setShowSequenceNumbers(((Boolean) value).booleanValue());
	        return true;
	    }
	    if ("Show messages operation signature".equals(key)) {
	        CommandHistory.getInstance().registerChange(cd, "showMessagesOperationSignature", Boolean.TYPE);
	        // Auto-unboxing here has the same rule: a null value throws NullPointerException.
	        cd.setShowMessagesOperationSignature((Boolean) value);
	        return true;
	    }
	    if ("Show parameter names in message operation signature".equals(key)) {
	        CommandHistory.getInstance().registerChange(cd, "showParameterNamesInMessageOperationSignature", Boolean.TYPE);
	        cd.setShowParameterNamesInMessageOperationSignature(((Boolean) value).booleanValue());
	        return true;
	    }
	    if ("Show arguments in messages operation signature".equals(key)) {
	        CommandHistory.getInstance().registerChange(cd, "showArgumentsInMessagesOperationSignature", Boolean.TYPE);
	        cd.setShowArgumentsInMessagesOperationSignature((Boolean) value);
	        return true;
	    }
	    if ("LifeLine presentation option".equals(key)) {
			// The value is cast to String and applied through a fresh editor bound to the diagram.
			new LifeLinePresentationEditor(cd).setValue((String) value);
	        return true;
	    }
		return false;
    }
}
