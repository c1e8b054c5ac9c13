/*
 * Holds the project and an existing element to build under; AbstractWsdlBuilder only fills the
 * parent when it is a DefinitionsModel and otherwise returns an empty change set.
 */
package wsdl.generator;

import app.project.Project2;
import app.model.ModelElement3;

public class ParentRequest {
    
	private Project2 document;
    private ModelElement3 parent;

	public ParentRequest() {
		super();
	}
    
    public void setDocument(Project2 document) {
        this.document = document;
    }
    
    public Project2 getDocument() {
        return document;
    }
    
    public void setParent(ModelElement3 parent) {
        this.parent = parent;
    }
    
    public ModelElement3 getParent() {
        return parent;
    }
}
