/*
 * Two short constants for a setting's states: OFF is 0, ON is 1.
 */
package codegen.style;

public interface Flags {
	public static final short OFF = 0;
	public static final short ON = 1;
}
