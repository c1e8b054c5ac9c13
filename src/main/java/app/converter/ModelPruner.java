/*
 * Runs every node of an imported tree through its type's handler once for each identity kind, then
 * filters the result. All handler calls share one collection and one registry, so whatever a
 * handler puts there on an earlier pass is visible to later ones. The filter drops the extras of
 * nodes of kind 'b' in state 'D' and removes nodes of kind 'c' in state 'A' whose label displays
 * as Port. Null input, an empty result and any exception each return null, the last after logging.
 */
package app.converter;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.events4.Registry;
import app.excel.SystemDataSheet;
import app.markup.MarkupConverter;
import app.markup.Node2;
import app.markup.NodeList2;
import app.model.ModelRepository2;
import app.util.Logger;

public class ModelPruner {
	
	public NodeList2 prune(NodeList2 nodeTree, ModelRepository2 modelRepository, SystemDataSheet systemDataSheet, MarkupConverter converter) {
		try {
			if (nodeTree == null) {
				return null;
			} else {
				NodeList2 importedElements = new NodeList2();
				Collection collection = new HashSet();
				Registry registry = new Registry();
				// The identity loop is outermost, so every node is processed with id before any
				// with userId, and then name.
				IdentityKind[] identities = IdentityKind.values();
				for (int i = 0, n = identities.length; i < n; i++) {
					IdentityKind identityKind = identities[i];
					for (Iterator iterator = nodeTree.asCollection().iterator(); iterator.hasNext();) {
						Node2 next = (Node2) iterator.next();
						String type = next.getLabel();
						ElementProcessor mapper = MapperRegistry.getInstance().getMapper(type);
						mapper.process(next, modelRepository, collection, identityKind, systemDataSheet, registry, converter);
					}
				}
				importedElements.addAll(nodeTree);
				// The list is walked from the end, so removing the current entry does not skip the
				// next one to visit.
				for (int i = importedElements.size() - 1; i >= 0; i--) {
					Node2 elementNode = importedElements.get(i);
					if (elementNode.getKind() == 'b' && elementNode.getState() == 'D') {
						// drop the node's extras from both lists
						NodeList2 children = elementNode.getExtras(false);
						if (children != null) {
							for (int j = children.size() - 1; j >= 0; j--) {
								Node2 child = children.get(j);
								importedElements.remove(child);
								children.remove(child);
							}
						}
					} else if (elementNode.getKind() == 'c' && elementNode.getState() == 'A'
							&& "Port".equals(ExcelImporter.toDisplayName(elementNode.getLabel()))) {
						importedElements.remove(elementNode);
					}
				}
				if (importedElements.isEmpty()) {
					return null;
				} else {
					return importedElements;
				}
			}
		} catch (Exception exc) {
			Logger.error(exc);
		}		
		return null;
	}
	
}
