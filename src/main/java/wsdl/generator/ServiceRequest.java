/*
 * Carries the inputs for building new WSDL definitions: the project whose repository receives
 * them, an optional parent (null makes the definitions a repository root), and the vendor name the
 * vendor factories dispatch on.
 */
package wsdl.generator;

import app.project.Project2;
import app.model.ModelElement3;

public class ServiceRequest {
    
	private Project2 document;
    private ModelElement3 parent;
    private String vendor;

	public ServiceRequest() {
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
    
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
    
    public String getVendor() {
        return vendor;
    }
}
