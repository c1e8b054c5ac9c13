package app.diagram7;

/**
 * This object stores an array of values
 * associated with a name.
 *
 */
public class NamedItem {
	private String name;
	/**
	 * The array is stored and returned as given, not copied.
	 */
	private String [] items;
	
	public NamedItem() {
 		super();
 	}

	/**
	 * Label and name are the same field under two names.
	 */
	public void setLabel(String newName) {
	  setName(newName);
	}

	public String getLabel() {
	  return(getName());
	}

	public String getName() {
		return(name);
	}

	public void setName(String newName) {
		name = newName;
	}

	public String[] getItems() {
		return(items);
	}

	public void setItems(String[] newItems) {
		items = newItems;
	}

}
