package app.items;

/**
 * An entry that belongs to a target node (the component or node whose text holds it); the flag
 * tells an entry that is not the first of its text.
 */
public class BaseEntry extends ListItem2 {

	private final Object target;
	private final boolean secondary;
	private final String text;
	private final int offset;
	private final int length;

	public BaseEntry(Object target, boolean secondary, String text, int offset, int length) {
		this.target = target;
		this.secondary = secondary;
		this.text = text;
		this.offset = offset;
		this.length = length;
	}

	public Object getTarget() {
		return target;
	}

	public Object getParentNode() {
		return target;
	}

	public boolean isSecondary() {
		return secondary;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public int getOffset() {
		return offset;
	}

	@Override
	public int getLength() {
		return length;
	}
}
