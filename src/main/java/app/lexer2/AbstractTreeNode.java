package app.lexer2;

/**
 * A syntax tree node of a given kind that spans the tokens from its left token to its right
 * token, both included.
 */
public class AbstractTreeNode implements TreeNode2 {

	protected TreeNode2 parent;
	protected TreeNode2[] children;
	protected int kind;
	protected NodeInfo leftInfo;
	protected NodeInfo rightInfo;

	public AbstractTreeNode(int kind) {
		this.kind = kind;
	}

	public int getKind() {
		return kind;
	}

	@Override
	public void setParent(TreeNode2 parent) {
		this.parent = parent;
	}

	@Override
	public TreeNode2 getParent() {
		return parent;
	}

	@Override
	public void addChild(TreeNode2 child, int i) {
		if (children == null) {
			children = new TreeNode2[i + 1];
		} else if (i >= children.length) {
			TreeNode2[] grown = new TreeNode2[i + 1];
			System.arraycopy(children, 0, grown, 0, children.length);
			children = grown;
		}
		children[i] = child;
	}

	public void setChild(AbstractTreeNode child, int i) {
		addChild(child, i);
	}

	/** Takes the child out; the children after it move up one place. */
	public void removeChild(AbstractTreeNode child) {
		int i = indexOfNode(child);
		if (i < 0) {
			return;
		}
		TreeNode2[] rest = new TreeNode2[children.length - 1];
		System.arraycopy(children, 0, rest, 0, i);
		System.arraycopy(children, i + 1, rest, i, rest.length - i);
		children = rest;
	}

	@Override
	public TreeNode2 getChild(int i) {
		return children[i];
	}

	public TreeNode2 getChildNode(int i) {
		return getChild(i);
	}

	@Override
	public int getChildCount() {
		return children == null ? 0 : children.length;
	}

	/** The index of the child, or -1 when it is not a child of this node. */
	public int indexOfNode(TreeNode2 child) {
		for (int i = 0; i < getChildCount(); i++) {
			if (children[i] == child) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public AbstractTreeNode getFirstOfKind(int kind) {
		for (int i = 0; i < getChildCount(); i++) {
			if (children[i] instanceof AbstractTreeNode && ((AbstractTreeNode) children[i]).kind == kind) {
				return (AbstractTreeNode) children[i];
			}
		}
		return null;
	}

	public NodeInfo getLeftInfo() {
		return leftInfo;
	}

	public void setLeftInfo(NodeInfo leftInfo) {
		this.leftInfo = leftInfo;
	}

	public NodeInfo getRightInfo() {
		return rightInfo;
	}

	public void setRightInfo(NodeInfo rightInfo) {
		this.rightInfo = rightInfo;
	}
}
