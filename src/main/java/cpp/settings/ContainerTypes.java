/*
 * Defines one TypeSpec per standard C++ container, each pairing a simple name with a dotted
 * qualified name, and gathers them in ALL_TYPES for code that needs the whole set.
 */
package cpp.settings;

import app.signature.TypeSpec;

public interface ContainerTypes {
	
	// list: include<list>
	public final static TypeSpec LIST = new TypeSpec("list", "std.list");
	
	// vector: include<vector>
	public final static TypeSpec VECTOR = new TypeSpec("vector", "std.vector");
	
	// deque: include<deque>
    public final static TypeSpec DEQUE = new TypeSpec("deque", "std.deque");
    
    // set: include<set>
    public final static TypeSpec SET = new TypeSpec("set", "std.set");
    
	// queue: include<queue>
	public final static TypeSpec QUEUE = new TypeSpec("queue", "std.queue");
    
	// stack: include<stack>
    public final static TypeSpec STACK = new TypeSpec("stack", "std.stack");
    
    
    /**
     * Lists all six constants, but SET comes before DEQUE here, unlike the declaration order, so
     * any walk over this array sees that order.
     */
    public final static TypeSpec[] ALL_TYPES = new TypeSpec[] {
        LIST,
        VECTOR,
        SET,
        DEQUE,        
        QUEUE,
        STACK,
    };
	
}
