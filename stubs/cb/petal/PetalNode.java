/*
 * Stand-in for cb.petal.PetalNode of the Rose "petal" file parser library, which no registry
 * serves: a node of a parsed .mdl/.cat tree (object, list or literal value).
 */
package cb.petal;

public interface PetalNode
{
	void accept(DescendingVisitor visitor);
}
