/*
 * Holds a mutable start and end position, which the setters call line numbers. Nothing ties start
 * to end, so either one can change independently.
 */
package app.imports3;

public class Span {
    /**
     * Integer codes 0 through 3 for four kinds; Span itself stores no kind.
     */
    public static final int FIRST_KIND = 0;
    public static final int SECOND_KIND = 1;
    public static final int THIRD_KIND = 2;
    public static final int FOURTH_KIND = 3;
    //===================================================
    private int start;
    private int end;
    //===================================================
    
    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }
    
    public int getStart() {
        return this.start;
    }
    
    public void setStart(int lineNumber) {
        this.start = lineNumber;
    }
    
    public int getEnd() {
        return this.end;
    }
    
    public void setEnd(int lineNumber) {
        this.end = lineNumber;
    }
}
