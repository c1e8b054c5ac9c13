/*
 * Holds two mutable bytes as a LayoutParams value, so a pair can be handed to a LayoutRequest as
 * its filter.
 */
package diagram.layout;

public class BytePair implements LayoutParams
{
    /**
     * Each flag is a distinct single bit, so several flags can be OR-ed into one byte.
     */
    public static final byte FLAG_1 = 1;
    public static final byte FLAG_2 = 2;
    public static final byte FLAG_4 = 4;
    public static final byte FLAG_8 = 8;
    private byte first;
    private byte second;
    
    public BytePair(final byte first, final byte second) {
        this.first = first;
        this.second = second;
    }
    
    public byte getFirst() {
        return this.first;
    }
    
    public void setFirst(final byte first) {
        this.first = first;
    }
    
    public byte getSecond() {
        return this.second;
    }
    
    public void setSecond(final byte second) {
        this.second = second;
    }
}
