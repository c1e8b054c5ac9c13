package app.talmeza;

/**
 * Keeps two booleans whose getters and setters are crossed: isSaved and setSaved work on the field
 * named modified, and isModified works on saved.
 */
public class ChangeFlag {
	
	private boolean saved = false;
	private boolean modified = true;
	
	public ChangeFlag() { }

	public boolean isSaved() {
		return modified;
	}

	public void setSaved(boolean saved) {
		this.modified = saved;
	}
	
	public void setModified(boolean modified) {
		// Only a real change of the modified value writes it, and it then also sets the flag that
		// isSaved returns to true.
		if (this.saved != modified) {
			this.saved = modified;
			this.setSaved(true);
		}
	}
	
	public boolean isModified() {
		return this.saved;
	}

	private boolean setByIde;

	/** Whether the IDE that the project is integrated with set this path (saved as "setByIDE"). */
	public boolean isSetByIde() {
		return setByIde;
	}

	public void setSetByIde(boolean setByIde) {
		this.setByIde = setByIde;
	}

}
