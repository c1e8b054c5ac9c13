/*
 * An element wrapper holding an icon set, a container and a message converter for a composed
 * action. getSourceId reports the icon set's id and getKind reports the container's id, each null
 * while its field is unset.
 */
package elements;

import app.containers.ElementContainer;
import converters.MessageConverter;
import app.shapes.IconSet;

public abstract class ComposedElement extends ElementWrapper {
	@Override
	public String getSourceId() {
		return (element != null) ? element.getId() : null;
	}

	@Override
	public String getKind() {
		return (container != null) ? container.getId() : null;
	}

	public ElementContainer getContainer() {
		return container;
	}

	public IconSet getElement() {
		return element;
	}

	public MessageConverter getConverter() {
		return converter;
	}

	public void setContainer(ElementContainer value) {
		container = value;
	}

	public void setElement(IconSet value) {
		element = value;
	}

	public void setConverter(MessageConverter value) {
		converter = value;
	}

	private MessageConverter converter = null;
	private IconSet element = null;
	private ElementContainer container = null;
}
