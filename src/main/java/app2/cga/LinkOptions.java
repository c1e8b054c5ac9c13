package app2.cga;

/**
 * How ColorUtil.renderLink writes a link: whether it is written as a link at all, whether its
 * text is escaped, and the window it opens in (null: the same).
 */
public class LinkOptions {

	private final boolean linked;
	private final boolean escaped;
	private String target;

	public LinkOptions(boolean linked, boolean escaped) {
		this.linked = linked;
		this.escaped = escaped;
	}

	public boolean isLinked() {
		return linked;
	}

	public boolean isEscaped() {
		return escaped;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
