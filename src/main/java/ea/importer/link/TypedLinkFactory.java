/*
 * Returns a new TypedLink with the configured connector type on each call and ignores the object
 * passed in, so later type changes on one builder do not affect the others.
 */
package ea.importer.link;

import app.diagram.importer.ViewBuilder;
import app.diagram.importer.BuilderFactory;

/**
 * Creates TypedLink builders for a fixed connector type.
 */
public class TypedLinkFactory implements BuilderFactory {
	private final String linkType;
	
	public TypedLinkFactory(String linkType) {
		this.linkType = linkType;
	}
	
	@Override
	public ViewBuilder createBuilder(Object object) {
		return new TypedLink(this.linkType);
	}
}
