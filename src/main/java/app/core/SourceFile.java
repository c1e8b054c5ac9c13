package app.core;

/**
 * Named text file whose listeners are held in an array that is replaced on each add or remove.
 */
public abstract class SourceFile {
	private SourceFileListener[] listeners = null;
	private Project2 project;
	private String name;
	
	public SourceFile(String name){
		this.name = name;
	}
	
	public abstract boolean isModified();
	
	public abstract void setModified(boolean status);
	
	public abstract void setText(String text);
	
	public abstract String getText();
	
	public abstract void setName(String name);
	
	public abstract boolean isReadOnly();
	
	public void setProject(Project2 value){
		this.project = value;
	}
	
	public Project2 getProject(){
		return project;
	}
	
	protected void notifyChanging(String value) {
		// Uses a local copy of the array so listeners can unregister while being notified.
		SourceFileListener[] list = listeners;
		if (list != null) {
			for (int i = list.length - 1; i >= 0; i--) {
				list[i].onTextChanging(this, value);
			}
		}
	}

	protected void notifyChanged(String value) {
		SourceFileListener[] list = listeners;
		if (list != null) {
			for (int i = list.length - 1; i >= 0; i--) {
				list[i].onTextChanged(this, value);
			}
		}
	}
	
	protected void notifyAdded() {
		SourceFileListener[] list = listeners;
		if (list != null) {
			for (int i = list.length - 1; i >= 0; i--) {
				list[i].onAdded(this);
			}
		}
	}
	
	protected void notifyRemoved() {
		SourceFileListener[] list = listeners;
		if (list != null) {
			for (int i = list.length - 1; i >= 0; i--) {
				list[i].onRemoved(this);
			}
		}
	}	
	
	/**
	 * Add a listener to be notified
	 * @param li
	 */
	public void addListener(SourceFileListener li) {
		// Unlike the controller, a null listener is not rejected here and can be stored.
		if (hasListener(li) == false) {
			if (listeners == null) {
				listeners = new SourceFileListener[1];
				listeners[0] = li;
			} else {
				SourceFileListener[] list = listeners;
				listeners = new SourceFileListener[listeners.length + 1];
				// The new listener goes first, and notification runs from the end, so the oldest
				// listener is called first.
				listeners[0] = li;
				for (int i = 1; i < listeners.length; i++) {
					listeners[i] = list[i - 1];
				}
				list = null;
			}
		}
	}

	/**
	 * Search if this listeners has been registered
	 * @param li
	 * @return
	 */
	private boolean hasListener(SourceFileListener li) {
		if ((listeners != null) && (listeners.length > 0)) {
			for (int i = listeners.length - 1; i >= 0; i--) {
				if (li == listeners[i]) {
					return true;
				}
			}
		}

		return false;
	}

	public void removeListener(SourceFileListener li) {
		int index = indexOfListener(li);

		if (index == -1) {
			return;
		}

		// Removing the only listener sets the array back to null.
		if (listeners.length == 1) {
			listeners = null;
		} else {
			SourceFileListener[] list = listeners;
			listeners = new SourceFileListener[listeners.length - 1];
			for (int i = 0, j = 0; j < list.length; j++) {
				if (index != j) {
					listeners[i++] = list[j];
				}
			}
		}
	}

	private int indexOfListener(SourceFileListener li) {
		// When no listener was ever added the array is null, and no index is found.
		if (listeners == null) {
			return -1;
		}
		for (int i = listeners.length - 1; i >= 0; i--) {
			if (listeners[i] == li) {
				return i;
			}
		}

		return -1;
	}
	
	public String getName(){
		return name;
	}

	/** The path of the file: the name it was made with. */
	public String getPath(){
		return getName();
	}

	/** The file's own name, the last part of its path. */
	public String getFileName(){
		return new java.io.File(getPath()).getName();
	}
	
	public void clearListeners(){
		listeners = null;
	}

	/** Writes the source's text out: its text is set again, which a file source writes to its file. */
	public void save() {
		setText(getText());
	}

	/** Drops the source: its file is deleted and its listeners told it is removed. */
	public void discard() {
		new java.io.File(getPath()).delete();
		notifyRemoved();
	}
}
