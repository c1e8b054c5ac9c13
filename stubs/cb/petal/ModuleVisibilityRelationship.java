/*
 * Stand-in for cb.petal.ModuleVisibilityRelationship of the Rose "petal" file parser library: a relationship object of that kind.
 */
package cb.petal;

public class ModuleVisibilityRelationship extends Relationship
{
	public ModuleVisibilityRelationship(String kind)
	{
		super(kind);
	}
}
