package app.codegen.csharp;

import java.util.ArrayList;
import java.util.List;

import app.ddl2.JavaKeywordChecker;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import v.orm.CodeWriter;

/*
 * This class models a class from the database.
 */

public class ClassModel {

	private final Module2 node;
	private String classDeclaration;
	private List fieldNames = new ArrayList();
	private List fieldNodes = new ArrayList();
	private String lookupName;

	public ClassModel(Module2 node) {
		super();

		this.node = node;
		// The dots are removed from the qualified name to build the declaration name, for example
		// "a.B" becomes "aB".
		classDeclaration  = new CSharpWriter(null, 2, true, 1).safeName(
			node.getQualifiedName().replaceAll("\\.", ""), 
			node.getQualifiedName());
		lookupName = CodeWriter.pluralName(
			node.getQualifiedName().replaceAll("\\.",  ""), 
			JavaKeywordChecker.getInstance());
		
		// Fields are gathered once, when the model is built, so later changes to the node are not
		// reflected.
		collectPersistentFields(node, fieldNames);
	}
	
	/**
	 * @return Returns the node.
	 */
	public Module2 getNode() {
		return node;
	}
	
	/**
	 * Collects the persistent fields of the given class and its parents,
	 * parents first. The results always go into this model's own lists.
	 */
	public void collectPersistentFields(Module2 node, List fieldNames) {
		
		Module2 parent = node.getParent2();
		if(parent != null) {
			// The recursion visits the parent first, so inherited fields come before the class's
			// own fields.
			collectPersistentFields(parent,fieldNames);
		}
		
		Item[] children = node.toArray();
		
		for(int i=0; i<children.length; i++) {
			if(children[i] instanceof DocElement) {
				DocElement field = (DocElement)children[i];
				// Only persistent fields are collected; fieldNames and fieldNodes stay
				// index-aligned.
				if(field.isPersistent()) {
					this.fieldNames.add(field.getName());
					this.fieldNodes.add(field);
				}
			}
		}
		
	}

	/**
	 * @return Returns the qualified name of the class.
	 */
	public String getClassName() {
		return node.getQualifiedName();
	}
	
	public String getDisplayName() {
		return node.getDisplaySummary();
	}
	
	public String getBaseName() {
		return node.getShortName();
	}

	/**
	 * @return Returns the classDeclaration.
	 */
	public String getDeclaration() {
		return classDeclaration;
	}
	
	/**
	 * @return Returns the name derived from the qualified class name
	 * without dots.
	 */
	public String getEncodedName() {
		return lookupName;
	}
	
	/** The name of a variable that holds an array of the class's objects: the plural name. */
	public String getArrayName() {
		return lookupName;
	}
	
	/**
	 * @return Returns the fieldNames.
	 */
	public List getFieldNames() {
		return fieldNames;
	}
	
	/**
	 * @return Returns the fieldsNodes.
	 */
	public List getFieldNodes() {
		return fieldNodes;
	}
	
	/**
	 * @return whether the class is persistent or not.
	 */
	public boolean isPersistent() {
		// Persistence is read from the leaf flag of the node.
		return node.isLeaf();
	}	
}
