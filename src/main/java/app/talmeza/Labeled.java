package app.talmeza;

/** Entity having label. */
public interface Labeled {
	/** Get label. */
	public String getLabel();

	/** Get name. */
	public String getName();

	/** Set label. */
	public void setLabel(String name);
}
