package app.tree5;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.lexer2.NodeInfo;

public class TreeNodesTest {

    /** The tokens int, x and ;, with a comment and a blank in front of x. */
    private static NodeInfo[] tokens() {
        NodeInfo type = TreeNodes.createNode("int");
        NodeInfo name = TreeNodes.createNode("x");
        NodeInfo end = TreeNodes.createNode(";");
        TreeNodes.linkNodes(type, name);
        TreeNodes.linkNodes(name, end);
        TreeNodes.appendSibling(TreeNodes.createNode(" "), name);
        TreeNodes.appendSibling(TreeNodes.createNode("/* a */"), name);
        return new NodeInfo[] { type, name, end };
    }

    @Test
    public void textKeepsTheLeadingCommentsInReadingOrderOnlyWhenFormatted() {
        NodeInfo[] t = tokens();
        assertEquals("/* a */ ", TreeNodes.getLeadingText(t[1]));
        assertEquals("int/* a */ x;", TreeNodes.getTextInclusive(t[0], t[2]));
        assertEquals("intx;", TreeNodes.getTextInclusive(t[0], t[2], false));
        assertEquals("/* a */ x", TreeNodes.getTextBetween(t[0], t[2]));
        NodeInfo copy = TreeNodes.deepCopy(t[1]);
        assertEquals("/* a */ x;", TreeNodes.getTextInclusive(copy, copy.parentInfo));
    }

    @Test
    public void removingAndInsertingTokensRelinksBothDirections() {
        NodeInfo[] t = tokens();
        TreeNodes.removeNext(t[0]);
        assertEquals(t[2], t[0].parentInfo);
        assertEquals(t[0], t[2].faceInfo);
        TreeNodes.insertBefore(t[0], t[1]);
        assertEquals("int/* a */ x;", TreeNodes.getTextInclusive(t[0], t[2]));
        assertEquals(t[1], t[2].faceInfo);
    }

    @Test
    public void replacingARangeShowsTheNewTextReadingForward() {
        NodeInfo a = TreeNodes.createNode("a");
        NodeInfo b = TreeNodes.createNode("b");
        NodeInfo c = TreeNodes.createNode("c");
        NodeInfo d = TreeNodes.createNode("d");
        TreeNodes.linkNodes(a, b);
        TreeNodes.linkNodes(b, c);
        TreeNodes.linkNodes(c, d);
        TreeNodes.replaceText(b, c, "z");
        assertEquals("azd", TreeNodes.getTextInclusive(a, d, false));
        assertEquals(a, c.faceInfo);
    }
}
