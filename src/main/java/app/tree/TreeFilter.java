/*
 * Contract between a filtering tree model and its criterion: setFilterText sets the text that
 * accepts then tests against.
 */
package app.tree;

public interface TreeFilter {

	public boolean accepts(Object object);

	public void setFilterText(String filterText);

}
