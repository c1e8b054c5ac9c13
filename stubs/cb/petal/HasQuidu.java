/*
 * Stand-in for cb.petal.HasQuidu of the Rose "petal" file parser library: an object that refers
 * to a model object by its quid (the "quidu" property).
 */
package cb.petal;

public interface HasQuidu
{
	String getQuidu();
}
