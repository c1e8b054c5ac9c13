/*
 * FlowTreeBuilder variant that changes numbering and children for mandatory nodes. For such a
 * node, pathOf puts the label of the TreeItem whose data is the selected object in front of the
 * level numbering, and childrenOf returns getParents instead of the usual children. That TreeItem
 * is found in the map given through setNodeMap. When no object is selected, "# ." is used as the
 * prefix instead. If a selection exists but the map is null or has no match, the default path from
 * FlowTreeBuilder is used.
 */
package app.notification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

class NumberedTree extends FlowTreeBuilder {
	private static final String emptyPrefix="# .";
	
	/**
	 * Mandatory nodes take the label of the selected node's item as prefix,
	 * or "# ." when nothing is selected.
	 */
	@Override
	protected String pathOf(int depth, String nick, Object value) {
		String result=null;
		if(isMandatory(value)){
			if(selected!=null){
				TreeItem parentItem=findNode(selected);
				if(parentItem!=null){
					StringBuffer buffer=new StringBuffer();
					// appendLevels writes depth-1 levels into the buffer; "." and then the parent
					// label are inserted in front, so the label ends up first.
					app.numbering.Numbering.appendLevels(buffer, depth-1);
					buffer.insert(0, ".");
					buffer.insert(0, parentItem.label);
					result=buffer.toString();
				}
			}
			else{
				StringBuffer buffer=new StringBuffer();
				app.numbering.Numbering.appendLevels(buffer, depth-1);
				buffer.insert(0, emptyPrefix);
				result= buffer.toString();
			}
			
		}
		// Also reached when a selection is set but no map entry matches it.
		if(result==null)
			result=super.pathOf(depth, nick, value);
		return result;
	}
	
	/**
	 * Searches the map keys in iteration order and compares getData() with node by identity (==),
	 * not equals; the first match wins, and a null map gives null.
	 */
	private TreeItem findNode(Object node){
		TreeItem parentItem=null;
		if(nodeMap!=null){
			Iterator<TreeItem> ite=nodeMap.keySet().iterator();
			while(parentItem==null&&ite.hasNext()){
				TreeItem item=ite.next();
				if(node==item.getData())
					parentItem=item;
			}
		}
		
		return parentItem;
		
	}
	
	@Override
	protected void addNode(TreeItem parent, String[] nickStack, int numberingIndex, 
			int nodeDepth, String path, ArrayList<TreeItem> expandedList,
			Object treeData) {
		// At numbering index 1 the path is dropped to null before delegating.
		if(numberingIndex==1)
			path=null;
		super.addNode(parent, nickStack, numberingIndex, nodeDepth, path, expandedList, treeData);
	}


	private Object selected;
	private Map<TreeItem,DefaultMutableTreeNode> nodeMap;


	public NumberedTree(DefaultMutableTreeNode treeNode, TreeNodeAccessor accessor) {
		super(treeNode, accessor);
		
	}
	
	@Override
	protected Object[] childrenOf(Object node) {
		Object[] children;
		if(isMandatory(node)){
			children=getParents(node);
		}
		else
			children=super.childrenOf(node);
		return children;
	}


	public void setSelected(Object selected) {
		this.selected=selected;
		
	}

	public Object getSelected(){
		return selected;
	}

	public void setNodeMap(Map<TreeItem,DefaultMutableTreeNode> map){
		nodeMap=map;
	}
	
	
}
