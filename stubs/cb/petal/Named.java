/*
 * Stand-in for cb.petal.Named of the Rose "petal" file parser library: an object whose first
 * parameter after its kind is its name.
 */
package cb.petal;

public interface Named
{
	String getNameParameter();
}
