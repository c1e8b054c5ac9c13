package app.model9;

import app.ast.BaseElement;

/**
 * Closed interval of positions: both min and max are included by contains.
 */
public class Range {

    public Range(int min_p, int max_p) {
        setMin(min_p);      
        setMax(max_p);      
    }
    
    /**
     * Token start and end are taken as 1-based and shifted down by one, so a node from column 1 to
     * 5 becomes [0, 4].
     */
    public Range(BaseElement node_p) {
        int min = node_p.startToken().beginColumn; 
        int max = node_p.endToken().endColumn; 
        // convert to 0-based indexing
        min--;
        max--;
        setMin(min);      
        setMax(max);      
    }
    
    /**
     * @return Returns the max.
     */
    public int getMax() {
        return this.max;
    }
    /**
     * @param max_p The max to set.
     */
    public void setMax(int max_p) {
        this.max = max_p;
    }
    /**
     * @return Returns the min.
     */
    public int getMin() {
        return this.min;
    }
    /**
     * @param min_p The min to set.
     */
    public void setMin(int min_p) {
        this.min = min_p;
    }
    
    public boolean contains(int position_p) {
        return this.min <= position_p && position_p <= this.max;    
    }
    
    @Override
    public String toString() {
        return "[" + this.min + ", " + this.max + "]";    
    }
    
    private int min;
    private int max;
}
