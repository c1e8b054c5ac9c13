package app.ast.viewer;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.parser.MethodDecl;

/**
 * Read-only model: listeners are dropped, so changes to the nodes after the tree is built are not
 * reported to JTree.
 */
public class NodeTreeModel implements TreeModel {
	// 트리 모델의 루트
	private final MethodDecl root;
	// 생성자 루트 오브젝트만이 파라미터
	public NodeTreeModel(MethodDecl _root) {
		root = _root;
	}
	
	// 루트 오브젝트 리턴
	public Object getRoot() {
		return root;
	}
	// 주어진 위치의 자식 노드 개수 리턴
	public int getChildCount(Object parent) {
		// Every node passed in must be a MethodDecl or the cast throws.
		return ((MethodDecl)parent).getChildCount();
	}
	
	// 주어진 노드의 자식이 있는지 여부 리턴
	public boolean isLeaf(Object node) {
		// A node counts as a leaf only when it has no children, whatever its kind.
		return getChildCount(node) == 0;
	}
	
	// 트리 리스너는 보내지 않는다.
	public void addTreeModelListener(TreeModelListener l) { }
	// 트리 리스너도 없다.
	public void removeTreeModelListener(TreeModelListener l) { }
	
	// 인덱스에 해당하는 자식 데이터를 리턴
	public Object getChild(Object parent, int index) {
		return ((MethodDecl)parent).getChild(index);
	}
	
	// 주어진 자식 데이터 포인터에 대한 인덱스 리턴
	public int getIndexOfChild(Object parent, Object child) {
		return ((MethodDecl)parent).indexOfChild((MethodDecl)child);
	}
	// 데이터 변경이 없으므로 이 메서드도 사용하지 않는다.
	public void valueForPathChanged(TreePath p1, Object p2) { }
}
