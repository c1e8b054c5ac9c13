package app.shapestyle;

import app.context.ContextSource;
import app.diagram.link2.LinkStyle;

/**
 * The settings of a look that the working context holds (not a stored style): it starts from the
 * context's look, has Reset and Apply, and an applied look goes back to the context.
 */
public class WorkspaceSettings extends StyleSettings {

	private final ContextSource source;

	public WorkspaceSettings(ContextSource source) {
		super(source.getStyle());
		this.source = source;
	}

	@Override
	public void store(LinkStyle style, boolean notify) {
		super.store(style, notify);
		source.setStyle(getValues());
	}

	@Override
	public boolean hasApply() {
		return true;
	}
}
