package model.bye;

import java.util.Iterator;

import app.model.ModelElement3;

/**
 * Base class for all searches
 *
 */
abstract class Search
{
	/**
	 * Selects matching on nickname instead of name.
	 */
	private boolean nickname;
	/**
	 * Once set, later search calls keep the first results.
	 */
	protected boolean searched;
	protected Iterator results;
	protected String[] typeNames;
	final ElementResolver owner;
	
	/**
	 * Constructor for Search
	 */
	Search(ElementResolver owner, boolean useNickname)
	{
		super();
		
		this.owner = owner;
		this.searched = false;
		this.nickname = useNickname;
	}
	
	public boolean isNickname()
	{
		return this.nickname;
	}
	
	/**
	 * Search and filter one level from the current owner
	 * with the default type names.
	 */
	public void search(String name)
	{
		// Uses the types chosen by the subclass constructor.
		search(name, typeNames);
	}
	
	/**
	 * Search and filter one level from the current owner
	 * with the given type names.
	 */
	public abstract void search(String name, String[] typeNames);
	
	/**
	 * Return the next result.
	 */
	public ModelElement3 next()
	{
		// Returns null once results are used up or no search has run.
		ModelElement3 elem = null;

		if (results != null && results.hasNext())
		{
			elem = (ModelElement3) results.next();
		}

		return elem;
	}
	
	public boolean hasMore()
	{
		return results != null && results.hasNext();
	}
}
