package app.template;

/** An element whose name can be read and set. */
public interface Named {
	String getName();

	void setName(String name);
}
