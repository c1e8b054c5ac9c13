package app.parse.model;

import app.report2.ErwinModelLoader;
import app.report2.ErwinTags;
import app.visio.events.Loader;
import app.xml.XmlElement;

/**
 * Base of the parsers of one object of an ERwin model file: each gets the element it reads and the
 * loader that builds the model, and registers what it made with it.
 */
public abstract class BaseLoader extends Loader implements ErwinTags {
	private final ErwinModelLoader context;

	public BaseLoader(XmlElement root, ErwinModelLoader context) {
		super(root);
		this.context = context;
	}

	protected ErwinModelLoader getContext() {
		return context;
	}

	/** An object's description: its definition, else its comment. */
	protected String readDescription(XmlElement props) {
		String definition = readString(props, definitionTag);
		return definition != null ? definition : readString(props, commentTag);
	}
}
