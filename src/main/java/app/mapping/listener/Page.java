package app.mapping.listener;

/**
 * Plain holder of a page name; equality is by identity, so duplicate checks in page lists compare
 * instances, not names.
 */
public class Page {

	private String name;

	/**
	 * get name
	 * 
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * set name
	 * 
	 * @param _name the name to set
	 */
	public void setName(String _name) {
		this.name = _name;
	}

}
