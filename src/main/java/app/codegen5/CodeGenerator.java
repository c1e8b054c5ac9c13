package app.codegen5;

import app.talmeza.GenerateItem;
import model.tree2.ElementNode;
import model.tree2.NodeHolder;

/**
 * A generator session as the code model hands its items to it: an element is exported into the
 * holder of its code, or removed (flagged, or with the flag off).
 */
public interface CodeGenerator {

	void onExport(NodeHolder parent, ElementNode node, boolean flagged);

	void onExportDefault(NodeHolder parent, ElementNode node);

	void onRemoveFlagged(GenerateItem node, boolean flagged);

	void onRemove(GenerateItem node);
}
