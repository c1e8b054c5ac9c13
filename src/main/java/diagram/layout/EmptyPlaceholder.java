/*
 * Package-private class with only an empty constructor; it holds no state and has no behavior.
 */
package diagram.layout;

class EmptyPlaceholder {
	EmptyPlaceholder(){
		
	}
}
