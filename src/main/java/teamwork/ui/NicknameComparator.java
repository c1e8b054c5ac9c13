package teamwork.ui;

import java.util.Comparator;

/**
 * Orders ChangeNodes by their descriptor's nickname through the controller's compareNames.
 */
class NicknameComparator implements Comparator {
    final ProjectViewPanel controller;

    NicknameComparator(ProjectViewPanel controller) {
        this.controller = controller;
    }

    public int compareNodes(ChangeNode node1, ChangeNode node2) {
        String name1 = nicknameOf(node1);
        String name2 = nicknameOf(node2);
        return controller.compareNames(name1, name2);
    }

    private String nicknameOf(ChangeNode node) {
        // The nickname passes through ChangeTreePanel.unnamedLabel before comparison; a node with
        // no descriptor makes this call throw.
        return ChangeTreePanel.unnamedLabel(node.getDescriptor().getNickname());
    }

    public int compare(Object item1, Object item2) {
        return compareNodes((ChangeNode) item1, (ChangeNode) item2);
    }
}
