/*
 * Holds the active parse states, with the last array element as the top. Each push and pop copies
 * the array into one a slot larger or smaller, an empty stack is a null array, and pop or peek on
 * it returns null.
 */
package app.parse.state;

/**
 * A stack of states of parse progress.
 * @see ParseState
 */
public class StateStack {

	private ParseState[] items = null;
	
	public StateStack() {
		
	}

	public void push(ParseState newitem) {
		ParseState[] newItems;
    	if (items == null) {
    		newItems = new ParseState[]{newitem};
    	} else {
    		int count = items.length;
    		newItems = new ParseState[count+1];
    		System.arraycopy(items, 0, newItems, 0, count);
    		newItems[count] = newitem;
        }
    	items = newItems;
	}
	
	/**
	 * Popping the only entry sets items back to null rather than to an empty array.
	 */
	public ParseState pop() {
    	if (items == null) {
    		return null;
    	} else {
    		int count = items.length;
    		if (count == 1) {
      			ParseState was = items[0];
   		   		items = null;
    			return was;
    		} else {
        		ParseState[] newItems = new ParseState[count-1];
        		System.arraycopy(items, 0, newItems, 0, count-1);
        		ParseState was = items[count-1];
    	       	items = newItems;
        		return was;
    		}
        }
	}
	
	public ParseState peek() {
		if (items != null) {
			return items[items.length-1];
		} else {
			return null;
		}
	}

}
