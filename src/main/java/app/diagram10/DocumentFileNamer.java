/*
 * Builds the link target for the model element or diagram held as this link's value, choosing the
 * form by the static document type kept in DocumentGenerator2. For type 1 the target is the value
 * of the property named by getLinkBase, then an underscore, then the element id. For any other
 * type it is the name DiagramHelper creates, normalized by ReportTemplate, with ".html" appended
 * for diagrams. When isVisible2 is false the inherited target is returned unchanged.
 */
package app.diagram10;

import app.diagram.Diagram2;
import report.html.DiagramHelper;
import app.model.ModelElement3;
import document.bit.Link3;
import app.template.ReportTemplate;

/**
 * Generates the link target of an element. For PDF documents (document type 1) it combines
 * a property value and the element id, otherwise it is a file name.
 */
public class DocumentFileNamer extends Link3 {

    
    @Override
    public String getLinkTarget() {
        // Only a visible link computes its own target here; a missing value, or a value that is
        // neither a model element nor a diagram, gives a null target.
        if (isVisible2()) {
        	Object inputElement = getValue();
        
            if (inputElement != null) {
            	if (inputElement instanceof ModelElement3) {
    	        	ModelElement3 element = (ModelElement3) inputElement;

                    if (DocumentGenerator2.getCurrentDocumentType() == 1) {
                        // Example: a link base property value "A1" and id "42" give "A1_42". A
                        // null prefix, which getIdPrefix returns when no link base is set, is
                        // joined as the text "null".
                        return getIdPrefix() + "_" + element.getId();
                    } else {
                        // The highlight flag is set as a side effect of computing the target:
                        // false for model elements, and true for diagrams in the branch below.
                        this.setHighlighted(false);
                        DiagramHelper.getInstance();
                        return ReportTemplate.normalizeName(DiagramHelper.createFileName(getValue()));
                    }
                    
                } else if (inputElement instanceof Diagram2) {
                    Diagram2 diagram = (Diagram2) inputElement;
                    
                    if (DocumentGenerator2.getCurrentDocumentType() == 1) {
 	                    return getIdPrefix() + "_" + diagram.getId();
                    } else {
                        this.setHighlighted(true);
                        DiagramHelper.getInstance();
                        String targetName = ReportTemplate.normalizeName(DiagramHelper.createFileName(getValue()));
                        return targetName + ".html";
                    }
                } else {
                    return null;
                }
            }
            
            return null;
        
        } else {
            return super.getLinkTarget();	
        }
    }
    
    
    /**
     * Makes the same choice as the model element branch of getLinkTarget, but without diagram
     * support and without touching the highlight flag.
     */
    private String getDocumentFileName() {
        if (isVisible2()) {
        	if ((getValue() != null) && (getValue() instanceof ModelElement3)) {
        	    if (DocumentGenerator2.getCurrentDocumentType() == 1) 
                    return getIdPrefix() + "_" + ((ModelElement3) getValue()).getId();
                else {
                    DiagramHelper.getInstance();
                    return ReportTemplate.normalizeName(DiagramHelper.createFileName(getValue()));
                }
        	}
        
        	return null;
        
        } else {
            return super.getLinkTarget();	
        }
    }


    /**
     * Returns the prefix of the link target. This is the value of the property of 
     * the model element or diagram which is defined as link base.
     */
    private String getIdPrefix() {
        Object inputElement = getValue();
        // Null means there is no value or no link base. An empty string means the property could
        // not be read, or the value is neither a model element nor a diagram, so the target then
        // starts with an underscore.
        if ((inputElement != null) && (getLinkBase() != null)) {
            if (inputElement instanceof ModelElement3) {
            	ModelElement3 element = (ModelElement3) inputElement;
                try {
                    return element.getModelPropertyAsString(getLinkBase());
                } catch (Exception ex) {
                    return "";
                }
                
            } else if (inputElement instanceof Diagram2) {
                Diagram2 diagram = (Diagram2) inputElement;
                try {
                    return diagram.getProperty(getLinkBase());    
                } catch (Exception ex) {
                    return "";
                }
                
            } else {
                return "";
            }
        }
        
        return null;
    }


    /**
     * Unlike getIdPrefix, every missing or failing case here yields an empty string, never null.
     */
    private String getPropertyValue() {
        if ((getValue() != null) && (getValue() instanceof ModelElement3) && (getLinkBase() != null)) {
            ModelElement3 element = (ModelElement3) getValue();
            try {
                return element.getModelPropertyAsString(getLinkBase());
            } catch (Exception ex) {
                return "";
            }
        } else {
            return "";
        }
    }
}
