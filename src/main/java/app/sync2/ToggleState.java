/*
 * Pairs an int value, fixed at construction and not checked against the STATE constants, with a
 * boolean flag that starts false and changes only through setFlag.
 */
package app.sync2;

public class ToggleState
{
    public static final int       STATE_ONE = 1;
    public static final int       STATE_TWO   = 2;
    public static final int       STATE_THREE   = 3;
    
    private final int             value;
    private       boolean         flag;
    
    public ToggleState( int value )
    {
        this.flag = false;
        this.value = value;
    }
    
    public boolean isFlag() { return flag; }
    
    public void setFlag( boolean flag ) { this.flag = flag; }
    
    public int getValue() { return value; }
}
