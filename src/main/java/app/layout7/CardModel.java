package app.layout7;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.crc.sync.CrcCardSync;
import app.gridui.CardPanel;
import app.model.CrcCard;
import app.model.ModelElement3;

/**
 * The rows of one card: a copy of the card template (CardPanel.TEMPLATE_MODEL) filled from the
 * card's model element, and written back to it (CrcCardSync). Its name is the card's title. Each
 * selectable row of the template that names a model type can be added to the card as a child of
 * that type (getBindings).
 */
public class CardModel extends NodeList2 {

    private ModelElement3 element;
    private String name;
    private boolean writing;

    public CardModel(ModelElement3 element, CardPanel card) {
        setModelElement(element);
    }

    public ModelElement3 getElement() {
        return element;
    }

    /** Rebuilds the rows from the template, filled from the element. */
    public void setModelElement(ModelElement3 element) {
        this.element = element;
        name = element == null ? null : element.getNickname();
        if (CardPanel.TEMPLATE_MODEL != null) {
            NodeUtils.copyChildren(this, CardPanel.TEMPLATE_MODEL);
            if (element instanceof CrcCard) {
                CrcCardSync.writeCard(this, (CrcCard) element, this);
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return name;
    }

    public void setNickname(String nickname) {
        setName(nickname);
    }

    /** Writes the rows back to the element. */
    public void refreshIndex() {
        if (element instanceof CrcCard && CardPanel.TEMPLATE_MODEL != null) {
            writing = true;
            try {
                CrcCardSync.readCard(this, (CrcCard) element, this);
            } finally {
                writing = false;
            }
        }
    }

    /** Whether the rows are being written to the element (refreshIndex). */
    public boolean isWriting() {
        return writing;
    }

    public Iterator nodeIterator() {
        return childIterator();
    }

    /** The top rows and row blocks. */
    public Node2[] getRows() {
        return getChildren();
    }

    /** Every row that is not a block, in order. */
    public Node2[] getNodes() {
        List<Node2> leaves = new ArrayList<Node2>();
        addLeaves(getChildren(), leaves);
        return leaves.toArray(new Node2[leaves.size()]);
    }

    private static void addLeaves(Node2[] nodes, List<Node2> leaves) {
        for (Node2 node : nodes) {
            if (node instanceof GroupNode) {
                addLeaves(((GroupNode) node).getChildren(), leaves);
            } else {
                leaves.add(node);
            }
        }
    }

    /** For each selectable row of the template that names a model type: the row, its block and the type. */
    public NodeBinding[] getBindings() {
        List<NodeBinding> bindings = new ArrayList<NodeBinding>();
        if (CardPanel.TEMPLATE_MODEL != null) {
            addBindings(CardPanel.TEMPLATE_MODEL.getChildren(), bindings);
        }
        return bindings.toArray(new NodeBinding[bindings.size()]);
    }

    private static void addBindings(Node2[] nodes, List<NodeBinding> bindings) {
        for (Node2 node : nodes) {
            if (node.isSelectable() && node.getTooltip() != null && node.getGroup() != null) {
                bindings.add(new NodeBinding(node, node.getGroup(), node.getTooltip()));
            }
            if (node instanceof GroupNode) {
                addBindings(((GroupNode) node).getChildren(), bindings);
            }
        }
    }
}
