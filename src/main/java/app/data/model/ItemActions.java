/*
 * Declares the operations an item handler must supply. They act on a node or diagram model
 * together with a Triple or Attribute2 item, answer whether node arrays or models can be edited,
 * copied, pasted, deleted or opened, and look up items and labels by id. They also rename, open,
 * move and copy items, and expose branches as NamePair values. Nothing is implemented here, so
 * what null or empty arguments mean is left to each implementation.
 */
package app.data.model;

import java.awt.Component;

import app.context.ModelContext;
import app.diagram.Diagram2;
import app.model.ModelElement3;

public interface ItemActions {

    void performOnNode(Component component, ModelContext mc, ModelElement3 node1, String name, Triple item);

    void performOnModel(Component component, ModelContext mc, Diagram2 model, String name, Attribute2 attr);

    boolean canEditNodes(ModelElement3[] nodes);

    boolean canCopyNodes(ModelElement3[] nodes);

    boolean canPasteNodes(ModelElement3[] nodes);

    String getLabel();

    boolean isAvailableFor(String modelId);

    Triple findItem(String id, ModelContext mc, boolean include);

    boolean canDeleteNodes(ModelElement3[] nodes);

    String getLabelFor(String id);

    void renameItem(String id, String name);

    void openItem(String id, ModelContext mc);

    boolean canOpenModel(Diagram2 model);

    Attribute2 findModelItem(Diagram2 model, ModelContext mc, boolean include);

    boolean canDeleteModel(Diagram2 model);

    String getNameAt(int docType);

    void setNameAt(int docType, String name);

    void openModel(Diagram2 model, ModelContext mc);

    NamePair[] getBranches();

    NamePair findBranch(String name);

    void moveItem(String id, String branch, String model);

    void copyItem(String id, String name);
}
