package graph.layout;

/**
 * A stack that can also set and check flags on its top element.
 */
public interface FlaggedStack
    {
    /**
     * Flag identifiers are bytes; whether two flags can be set on the same element at once depends
     * on the implementation.
     */
    public static final byte FLAG_ONE = (byte)1;
    /**
     * Flags apply only to the current top element, so pushing or popping changes which element
     * setFlag and hasFlag affect.
     */
    public static final byte FLAG_TWO = (byte)2;
        
    /**
     * Look at the top item of the stack without removing it.
     * @return The top item
     */
    public Object peek();
    
    /**
     * Add a new object to the top of the stack.
     * @param o The new object to add
     */
    public void push(Object o);
    
    /**
     * Remove and return the top item from the stack.
     * @return The top item
     */
    public Object pop();

    /**
     * Set the value of some given flag on the top element of the stack.
     * @param flagName The name of the flag
     * @param flagValue The value to set the flag to
     */
    public void setFlag(byte flagName, boolean flagValue);

    /**
     * Check the value of some given flag on the top element of the stack.
     * @param flagName The name of the flag
     * @return The value of this flag on the top element
     */
    public boolean hasFlag(byte flagName);
    }
