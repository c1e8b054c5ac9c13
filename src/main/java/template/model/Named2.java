/*
 * Gives each tree node the name that CompositeNode lookups compare against.
 */
package template.model;

public interface Named2 {

	public String getName();

}
