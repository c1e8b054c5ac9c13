/*
 * Collects the result of one WSDL build: the root definitions element plus three lists of elements
 * that were created, modified or touched, each kept in insertion order without duplicates.
 * Builders share one instance through the WsdlContext and add to it as they create and link
 * elements. Callers read the lists back as new arrays.
 */
package wsdl.generator;

import java.util.ArrayList;

import app.model.ModelElement3;

public class ModelChangeSet {

	private ModelElement3 root;
	private ArrayList modified;
    private ArrayList created;
    private ArrayList touched;

	public ModelChangeSet() {
		super();
		this.modified = new ArrayList();
        this.created = new ArrayList();
        this.touched = new ArrayList();
	}

    /**
     * @param root The root to set.
     */
    public void setRoot(ModelElement3 root) {
        this.root = root;
    }
    
    /**
     * @return Returns the root.
     */
    public ModelElement3 getRoot() {
        return this.root;
    }

    /**
     * Duplicates are found with ArrayList.contains, which uses equals, so an element added again
     * keeps only its first position. This happens, for example, when definitions is marked
     * modified after each insertion. Each call scans the whole list.
     */
    public void addModified(ModelElement3 element) {
        if (!this.modified.contains(element)) {
            this.modified.add(element);
        }
    }

    public boolean isModified(ModelElement3 element) {
        return this.modified.contains(element);
    }
    
    /**
     * Copies into a new array sized to the list, so changing the returned array leaves the
     * recorded list alone; an empty list gives a zero-length array, not null.
     */
    public ModelElement3[] getModified() {
        ModelElement3[] children = new ModelElement3[this.modified.size()];
        this.modified.toArray(children);
        return children;
    }
    
    public void addCreated(ModelElement3 element) {
        if (!this.created.contains(element)) {
            this.created.add(element);
        }
    }
    
    public boolean isCreated(ModelElement3 element) {
        return this.created.contains(element);
    }
    
    public ModelElement3[] getCreated() {
        ModelElement3[] children = new ModelElement3[this.created.size()];
        this.created.toArray(children);
        return children;
    }

    public void addTouched(ModelElement3 element) {
        if (!this.touched.contains(element)) {
            this.touched.add(element);
        }
    }
    
    public boolean isTouched(ModelElement3 element) {
        return this.touched.contains(element);
    }
    
    public ModelElement3[] getTouched() {
        ModelElement3[] children = new ModelElement3[this.touched.size()];
        this.touched.toArray(children);
        return children;
    }
}
