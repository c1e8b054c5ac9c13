/*
 * Declares callbacks over folders, items and a DiagramContext: visit and leave hooks for elements
 * and relations, named variants that carry a type name, plus visitAll, visitObject and
 * markElement.
 */
package app.connector;

import app.diagram.target.Folder;
import app.diagram.target.Item;

public interface ModelChangeListener {

	void visitObject(Object o);

	void visitAll();

	void visitElement(Folder f);

	void visitHandler(DiagramContext ctx);

	void visitRelation(Item i);

	void leaveElement(Folder f);

	void leaveRelation(Item f);

	void visitRelationNamed(Item item, String typeName);

	void markElement(Folder f);

	void visitElementNamed(Folder f, String typeName);
}
