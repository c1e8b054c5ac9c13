/*
 * Undoable edit that accepts a node's conflict. The conflict kind becomes the change kind and is
 * cleared, and the old label becomes the new label. For merge nodes, the ancestor replaces the
 * current value and is cleared, and finally the node is hidden. Every overwritten value is saved
 * first, so undo can restore the kinds, the new label and both definitions and then show the node.
 */
package v.undocmd;

import app.model.merge.MergeNode;
import app.model.merge.ViewNode;
import app.model.ModelDefinition;

public class NodeStateCommand extends NodeCommand {

    private char savedChar;
    private char currentChar;

    private String savedText;

    private ModelDefinition savedConfigA;
    private ModelDefinition savedConfigB;

    public NodeStateCommand(ViewNode node) {
        super(node);
    }

    @Override
    public boolean execute() {
        ViewNode entry = node;

        savedChar = entry.getChangeKind();
        // The conflict kind is kept here before it is copied into the change kind and cleared.
        currentChar = entry.getConflictKind();
        // Example: change 'U' with conflict 'M' becomes change 'M' with conflict 'N', and undo
        // sets 'U' and 'M' back.
        entry.setChangeKind(entry.getConflictKind());
        entry.setConflictKind(ViewNode.NO_CHANGE);

        savedText = entry.getLabelNew();
        entry.setLabelNew(entry.getLabelOld());

        if (entry instanceof MergeNode) {
            MergeNode merge = (MergeNode) entry;

            savedConfigA = merge.getCurrent();
            savedConfigB = merge.getAncestor();

            merge.setCurrent(savedConfigB);
            merge.setAncestor(null);
        }

        entry.setHidden(true);
        return true;
    }

    @Override
    public void undo() {
        ViewNode entry = node;
        entry.setChangeKind(savedChar);
        entry.setConflictKind(currentChar);
        entry.setLabelNew(savedText);

        if (entry instanceof MergeNode) {
            MergeNode merge = (MergeNode) entry;
            merge.setCurrent(savedConfigA);
            merge.setAncestor(savedConfigB);
        }

        // Undo always shows the node, whether or not it was hidden before execute.
        entry.setHidden(false);
    }
}
