package app.talmeza;

/** Entity having label. */
public interface Labeled {
	/** Get label. */
	public String getLabel();

	/** Set label. */
	public void setLabel(String name);
}
