package app.tree2;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.model.ClassCollection;

/**
 * An implementation of the TreeModel interface for classpath elements.
 */

public class PackageTreeModel implements TreeModel {

	//the class names the tree is built from
	private String[] classNames;
	
	//the root node of the tree
	private Vector rootNodes;
	
	//the list of package nodes
	private Hashtable nodesByName;
	
	
	/**
	 * Constructor.
	 * @param classNames an array of fully qualified class names
	 */
	public PackageTreeModel( String[] classNames ) {
		// The array is kept as given, not copied.
		this.classNames = classNames;

		//build the node structure
		buildTree();
	}
	
	/**
	 * Constructor.
	 * @param container the collection of class definitions that are displayed
	 */
	public PackageTreeModel( ClassCollection container ) {
		Iterator classIter = container.iterator();
		classNames = new String[ container.size() ];
		int sub = 0;
		while ( classIter.hasNext() ) {
			// Each element's toString() is used as its fully qualified class name.
			classNames[ sub++ ] = classIter.next().toString();
		}

		//build the node structure
		buildTree();
	}
	
	
	/**
	 * Builds the vector of tree nodes from the given class names.
	 */
	private void buildTree() {
		//prepare collections for the incoming nodes
		nodesByName = new Hashtable();
		// rootNodes doubles as the tree's root object. The TreeModel methods identify it by being
		// a Vector.
		rootNodes = new Vector();
		
		//now handle all nodes
		int count = classNames.length;
		for ( int i = 0; i < count; i++ ) {
			// A class name whose parent package cannot be resolved still ends up with a node,
			// because ensurePackage always creates one.
			String className = classNames[ i ].toString();
			
			//get the parent name and make sure we've got the proper package node added
			//to the hierarchy
			String parentPath = parentName( className );
			
			//this is only false for top-level classes, i.e. classes without package.
			//they are added directly to the tree's root
			if ( parentPath != null ) {
				PackageNode parent = null;
				
				//get the exisiting node with the given name or add a new one
				Object tmp = nodesByName.get( parentPath );
				// Once a full package path is cached, it already hangs from its top-level node, so
				// the parent chain does not need to be walked again.
				if ( tmp instanceof PackageNode ) {
					parent = ( PackageNode ) tmp;
				} else {
					// Creates or links every prefix package, for example "a", "a.b" and then
					// "a.b.c", wiring each as a child of the one before.
					parent = ensurePackage( parentPath );
				}
				
				//an the current name to the parent as a class node
				if ( parent != null ) {
					parent.addChild( new ClassNode( className ) );
					
					//make sure we have the top level node under the rood's hood
					String topLevel = topLevelName( parentPath );
					// The top-level package is always in nodesByName, since ensurePackage
					// registers every prefix.
					PackageNode topLevelNode = ( PackageNode ) nodesByName.get( topLevel );
					// The contains check stops a top-level package from being added once for each
					// of its classes.
					if ( !rootNodes.contains( topLevelNode ) ) {
						rootNodes.add( topLevelNode );
					}
				}
			} else {
				//create a class node for the given name an put it into the tree
				ClassNode clsNode = new ClassNode( className );
				// Default-package classes go straight under the root, and duplicates here are not
				// removed.
				rootNodes.add( clsNode );
			}
		}
		
		//now we need to sort the childs and the root node structure
		NodeComparator comp = new NodeComparator();
		// The root level holds packages first, then classes, each group ordered by label without
		// case.
		Collections.sort( rootNodes, comp );
		
		//sort the package node's children too
		int nodeCount = rootNodes.size();
		NamedNode[] nodes = new NamedNode[ nodeCount ];
		rootNodes.toArray( nodes );
		for ( int i = 0; i < nodeCount; i++ ) {
			if ( nodes[ i ] instanceof PackageNode ) {
				( ( PackageNode ) nodes[ i ] ).sortChildren( comp );
			}
		}
	}

	/**
	 * Returns the the nodes that addresses the named class in the tree hierarchy
	 * @param className the name of the class for which the path is found
	 * @return the Objects that represent the path
	 */
	public Object[] getPathTo( String className ) {
		// The path starts with the root Vector so that it matches getRoot() for JTree.
		Vector path = new Vector();
		path.add( rootNodes );
		
		//if the className lives in the default package, we can add the ClassNode itself to the tree
		//otherwise we need to resolve its path.
		String packageName = parentName( className );
		if ( packageName == null ) {
			// Adds null when the class is not in the model.
			path.add( findClassNode( className ) );
		} else {
			String currParentName = "";
			StringTokenizer st = new StringTokenizer( packageName, "." );
			while ( st.hasMoreTokens() ) {
				String nextName = st.nextToken();
				String currName = currParentName + nextName;
				Object o = nodesByName.get( currName );
				// Package prefixes that do not exist are skipped rather than leaving a gap.
				if ( o instanceof PackageNode ) {
					path.add( o );
				}
				currParentName = currName + ".";
			}
			path.add( findClassNode( className ) );
		}
		return path.toArray();
	}
	
	/**
	 * Returns the ClassNode in this model that has the given name.
	 * @param className the name of the class node to be found
	 * @return the class node if found, otherwise null is returned
	 */
	private ClassNode findClassNode( String className ) {
		// This is a linear depth-first search over the whole tree, so it costs time in proportion
		// to the number of nodes.
		ClassNode classNode = null;
		Iterator iter = rootNodes.iterator();
		while ( classNode == null && iter.hasNext() ) {
			Object node =  iter.next();
			if ( node instanceof PackageNode ) {
				PackageNode pkgNode = ( PackageNode ) node;
				classNode = findClassIn( pkgNode, className );
			} else if ( node instanceof ClassNode ) {
				ClassNode cn = ( ClassNode ) node;
				if ( className.equals( cn.getFullName() ) ) {
					classNode = cn;
				}
			}
		}
		return classNode;
	}
	
	/**
	 * Searches the given package node for a class node that matches the given name. If no such
	 * node can be found, null is returned.
	 * @param pn the PackageNode in which the search is done
	 * @param className the fully qualified class name to be found
	 * @return the class node or null
	 */
	private static ClassNode findClassIn( PackageNode pn, String className ) {
		ClassNode result = null;
		Iterator gen = pn.childIterator();
		while ( result == null && gen.hasNext() ) {
			Object o = gen.next();
			if ( o instanceof PackageNode ) {
				PackageNode childPkg = ( PackageNode ) o;
				ClassNode cn = findClassIn( childPkg, className );
				if ( cn != null ) {
					result = cn;
				}
			} else if ( o instanceof ClassNode ) {
				//this is a class node, check the name
				ClassNode classNode = ( ClassNode ) o;
				// The match uses the full name, so classes with the same simple name in different
				// packages are not confused.
				if ( classNode.getFullName().equals( className ) ) {
					result = classNode; 
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns the name of a class name's topmost package name. This is just an head-chop
	 * of the class' name up to the first dot ('.').
	 * @param className
	 * @return the name of the topmost package
	 */
	private static String topLevelName( String className ) {
		// For "a.b.c" the result is "a". A name with no dot is returned as it is.
		String topName = className;
		int pos = className.indexOf( "." );
		if ( pos >= 0 ) {
			topName = className.substring( 0, pos );
		}
		return topName;
	}
	
	/**
	 * This method guarantees that there's a node with the full package
	 * name. At the end, it returns the found or created package node.
	 * @param packageName the fully qualified name of the requested package
	 * @return the node for the requested package.
	 */
	private PackageNode ensurePackage( String packageName ) {
		// This stays null only if packageName has no tokens, such as "" or "..".
		PackageNode finalNode = null;
		String currParentName = "";
		PackageNode parentNode = null;

		//solve the name in pieces 
		StringTokenizer st = new StringTokenizer( packageName, "." );
		while ( st.hasMoreTokens() ) {
			String nextName = st.nextToken();
			String currName = currParentName + nextName;
			
			//check whether this name is known
			Object o = nodesByName.get( currName );
			PackageNode currNode;
			
			//if the node is not yet known, we create it an put it into the collection
			if ( !( o instanceof PackageNode ) ) {
				currNode = new PackageNode( currName );
				nodesByName.put( currName, currNode );
				
				//if we're at the last part, remember the node as the result
				if ( packageName.equals( currName ) ) {
					finalNode = currNode;
				}
				
				//get the node with the parent name and add the current node as its child
				if ( parentNode != null ) {
					// On a new node, the link from its parent is made here. A parent of null means
					// this is the top level, which buildTree adds to rootNodes.
					parentNode.addChild( currNode );
				}
				
				//now we're gonna walk further down
				parentNode = currNode;
			} else {
				//the node does already exist. All we need to do now is to
				//store it for the next round
				currNode = ( PackageNode ) o;

				//if we're at the last part, put it into the final node
				if ( packageName.equals( currName ) ) {
					finalNode = currNode;
				}
				
				//get the node with the parent name and add the current node as its child
				if ( parentNode != null ) {
					// Linking an existing node again is harmless, because addChild ignores
					// duplicates.
					parentNode.addChild( currNode );
				}
				
				//now we're gonna walk further down
				parentNode = currNode;
			}
			
			//update the current name
			currParentName = currName + ".";
		}
		return finalNode;
	}
	
	/**
	 * Returns the leading name of a dot name, strips off the name after the last dot
	 * return null if there was no dot to be found
	 * @param input
	 * @return the leading part of the dot name or null
	 */
	private static String parentName( String input ) {
		// For "a.b.C" the result is "a.b", and null means the default package.
		String parent = null;
		int pos = input.lastIndexOf( "." );
		if ( pos >= 0 ) {
			parent = input.substring( 0, pos );
		}
		return parent;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#addTreeModelListener(javax.swing.event.TreeModelListener)
	 */
	public void addTreeModelListener( TreeModelListener l ) {
	}


	/**
	 * Returns the child of 'parent' at index 'index' of the parent's 
	 * child array.
	 * This method is used together with method getChildCount to 
	 * enumerate the children of 'parent'.
	 * @param parent 
	 * @param index this index must be greater or equal 0 in 
	 * 				order to get the appropriate child
	 * @see javax.swing.tree.TreeModel#getChild(java.lang.Object, int)
	 */
	public Object getChild( Object parent, int index ) {
		NamedNode node = null;
		if ( parent instanceof Vector ) {
			// Any Vector counts as the root. This relies on rootNodes being the only Vector handed
			// to the tree.
			return rootNodes.get( index );
		} else if ( parent instanceof PackageNode ) {
			node = ( ( PackageNode ) parent ).getChildAt( index );
		}
		return node;
	}


	/**
	 * Returns the number of children of parent. Returns 0 if the 
	 * node is a leaf or if it has no children. 
	 * @param parent
	 * @see javax.swing.tree.TreeModel#getChildCount(java.lang.Object)
	 */
	public int getChildCount( Object parent ) {
		int count = 0;
		if ( parent instanceof Vector ) {
			return rootNodes.size();
		} else if ( parent instanceof PackageNode ) {
			count = ( ( PackageNode ) parent ).getChildCount();  
		}
		return count;
	}


	/**
	 * Returns the index of child in parent.
	 * If either the parent or child is null, returns -1.
	 * @param parent
	 * @param child
	 * @return the index of child in parent.
	 * @see javax.swing.tree.TreeModel#getIndexOfChild(java.lang.Object, java.lang.Object)
	 */
	public int getIndexOfChild( Object parent, Object child ) {
		int index = -1;
		if ( parent instanceof Vector ) {
			return rootNodes.indexOf( child );
		} else if ( parent instanceof PackageNode && child instanceof NamedNode ) {
			index = ( ( PackageNode ) parent ).indexOfChild( ( NamedNode ) child );
		}
		return index;
	}


	/**
	 * Returns the root of the tree.
	 * @see javax.swing.tree.TreeModel#getRoot()
	 */
	public Object getRoot() {
		return rootNodes;
	}


	/**
	 * Returns true if node is a leaf.
	 * @param node - a node in the tree, obtained 
	 * from this data source
	 * @see javax.swing.tree.TreeModel#isLeaf(java.lang.Object)
	 */
	public boolean isLeaf( Object node ) {
		boolean leaf = true;
		if ( node instanceof Vector ) {
			// An empty root counts as a leaf. Class nodes and unknown objects are always leaves.
			return rootNodes.isEmpty();
		} else if ( node instanceof PackageNode ) {
			return ( ( PackageNode ) node ).getChildCount() == 0;
		}
		return leaf;
	}


	/**
	 * Removes a listener previously added with addTreeModelListener.
	 * @param l
	 * @see javax.swing.tree.TreeModel#removeTreeModelListener(javax.swing.event.TreeModelListener)
	 */
	public void removeTreeModelListener( TreeModelListener l ) {
	}

	
	/**
	 * Messaged when the user has altered the value for the item identified
	 * by path to newValue.
	 * The default implementation ignores this event. 
	 * @param path the path to the location of the node in the tree that is altered
	 * @param newValue
	 * @see javax.swing.tree.TreeModel#valueForPathChanged(javax.swing.tree.TreePath, java.lang.Object)
	 */
	public void valueForPathChanged( TreePath path, Object newValue ) {
	}

}
