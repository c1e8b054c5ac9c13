/*
 * Wraps one integer kind code; a new instance holds 0 until setKind is called, not DEFAULT.
 */
package visio.model;

public class ShapeKind extends ModelElement2 {
	
	public static final int DEFAULT = 1;
	
    private int kind;

    public ShapeKind() {
    }
    
    public int getKind() {
    	return this.kind;
    }
    
    public void setKind(int key) {
        this.kind = key;
    }
}
