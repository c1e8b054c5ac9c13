/*
 * Contract for the handler chosen per element type. process receives one markup node with the
 * repository, a collection, the identity kind and a registry, which ModelPruner shares across
 * calls.
 */
package app.converter;

import java.util.Collection;

import app.events4.Registry;
import app.excel.SystemDataSheet;
import app.markup.MarkupConverter;
import app.markup.Node2;
import app.model.ModelRepository2;

public interface ElementProcessor {
	void process(Node2 node, ModelRepository2 modelRepository, Collection collection, IdentityKind identityKind, SystemDataSheet systemDataSheet, Registry highlighter, MarkupConverter converter);
}
