/*
 * Abstract base that gives each subclass one integer index, which stays 0 until setIndex is
 * called.
 */
package visio.model;

public abstract class IndexedElement extends ModelElement2 {
    
    private int index;
    
    public IndexedElement() {
    }
    
    public int getIndex() {
    	return this.index;
    }

    public void setIndex(int value) {
    	this.index = value;
    }
    
}
