package app.binding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.ast2.InterfaceBodyNode;
import app.ast.EnumDeclarationNode;
import app.ast.FieldDeclarationNode;
import app.ast2.TargetedAstNode;
import app.ast2.DeclarationPatch;
import app.ast2.ClassTree;
import app.ast2.MethodRef;
import app.ast2.AbstractNode;
import app.ast.VirtualProperty;
import app.ast2.SimpleNode;
import app.ast2.ClassBodyNode;
import app.ast.ClassOrInterfaceNode;
import app.ast2.CompilationUnitNode;
import app.comment.CommentEditor;
import app.signature.ClassKind;
import app.signature.TypeSpec;

/**
 * Binds accessor methods to the fields of each class or enum body. In interfaces, accessors
 * without a matching field become virtual properties of the body.
 */
public class PropertyBinder 
extends BaseNodeVisitor {
	private syntax.BeanRepository environment;
	private app.model11.ImportResolver classInfo;
	private app.comment.JavaSourceEditor nameBuilder;
	private app.comment.FieldWriter signatureBuilder;
	private app.comment.DeclarationEditor nameResolver;
	private app.comment.ParseTreeEditor accessResolver;

	public PropertyBinder(syntax.BeanRepository env) {
		environment = env;
		nameBuilder = new app.comment.JavaSourceEditor();
		signatureBuilder = new app.comment.FieldWriter();
		nameResolver = new app.comment.DeclarationEditor();
		accessResolver = new app.comment.ParseTreeEditor();
	}
	
  /**
   * Creates the import resolver for the unit and visits the children with id 4.
   */
  @Override
  public Object visit(CompilationUnitNode node, Object data) {
  	// Built once per unit before any child is visited, because field types and accessor resolution
  	// below read it.
  	classInfo = new app.model11.ImportResolver(node);
  	int cc = node.getChildCount();
  	for(int i = 0; i < cc; i++) {
  		SimpleNode child = (SimpleNode)node.getChild(i);
  		switch(child.getId()) {
  			case 4:
  				child.accept(this, data);
  				break;
  			default:
  				break;
  		}
  	}
  	return data;
  }
  
  /**
   * Visits the children with id 5 or 8.
   */
  @Override
  public Object visit(ClassTree node, Object data) {
  	int cc = node.getChildCount();
  	for(int i = 0; i < cc; i++) {
  		SimpleNode child = (SimpleNode)node.getChild(i);
  		switch(child.getId()) {
  			case 5:
  				child.accept(this, data);
  				break;
  			case 8:
  				child.accept(this, data);
  			default:
  				break;
  		}
  	}
  	return data;
  }

  /**
   * Visits the children with id 9.
   */
  @Override
  public Object visit(EnumDeclarationNode node, Object data) {
  	int cc = node.getChildCount();
  	for(int i = 0; i < cc; i++) {
  		SimpleNode child = (SimpleNode)node.getChild(i);
  		switch(child.getId()) {
  			case 9:
  				child.accept(this, data);
  				break;
  			default:
  				break;
  		}
  	}
  	return data;
  }

  /**
   * Collects member data, accessors and nested types of the body, binds the 
   * accessors to the members and visits the nested types afterwards.
   */
  @Override
  public Object visit(InterfaceBodyNode node, Object data) {
  	List memberData = new ArrayList();
  	List accessors = new ArrayList();
  	List memberBodies = new ArrayList();
  	
  	int cc = node.getChildCount();
  	for(int i = 0; i < cc; i++) {
  		SimpleNode child = (SimpleNode)node.getChild(i);
  		switch(child.getId()) {
  			case 15:
  				// The list is passed as data so a field visit appends its MemberKeys directly.
  				// Such a visit returns the list itself, which no branch below keeps.
  				Object result = child.accept(this, memberData);
  				if (result != null) {
  					if (result instanceof MemberKey) {
  						memberData.add(result);
  					} else {
  						if (result instanceof TargetedAstNode) {
  							accessors.add(result); // accept after other members
  						} else {
  							if (result instanceof ClassOrInterfaceNode) {
  								memberBodies.add(result); // accept after other members
  							}
  						}
  					}
  				}
  				break;
  			default:
  				break;
  		}
  	}
  	// Accessors are bound only after every member has been collected, so an accessor declared
  	// before its field still finds it.
  	processVirtualProperties(memberData, accessors, node, false);

  	// Nested types are visited last, with null data, so their members never mix with this body's
  	// lists.
  	for (Iterator iter = memberBodies.iterator(); iter.hasNext();) {
  		ClassOrInterfaceNode item = (ClassOrInterfaceNode) iter.next();
  		item.accept(this, null);
  	}
  	return data;
  }

  /**
   * Visits the children with id 14.
   * Interfaces are skipped unless code sync is enabled.
   */
  @Override
  public Object visit(ClassOrInterfaceNode node, Object data) {
  	// An interface body is skipped entirely unless its accessors are reversed as properties.
  	if ("interface".equals(node.getFirstToken().image)) {
  		if (!OptionsRegistry.getInstance().getCodeSyncOptions().isReverseInterfaceGetterSetterAsAssociation()) {
  		  return data; 
  		}
  	}
  	
  	int cc = node.getChildCount();
  	for(int i = 0; i < cc; i++) {
  		SimpleNode child = (SimpleNode)node.getChild(i);
  		switch(child.getId()) {
  			case 14:
  				child.accept(this, data);
  				break;
  			default:
  				break;
  		}
  	}
  	return data;
  }
  
  /**
   * Collects member data, accessors and nested types of all children, binds 
   * the accessors to the members and visits the nested types afterwards.
   */
  @Override
  public Object visit(ClassBodyNode node, Object data) {
		boolean isInterface = 
			ClassKind.INTERFACE.equals(nameBuilder.getClassKindOf(node)); // kind of node
  	List memberData = new ArrayList();
  	List accessors = new ArrayList();
  	List bodies = new ArrayList();
  
  	int cc = node.getChildCount();
  	for(int i = 0; i < cc; i++) {
  		SimpleNode child = (SimpleNode)node.getChild(i);
  		// The same list-as-data rule applies here as in the enum body.
  		Object result = child.accept(this, memberData);
  		if (result != null) {
  			if (result instanceof MemberKey) {
  				memberData.add(result);
  			} else {
  				if (result instanceof TargetedAstNode) {
  					accessors.add(result); // accept after other members
  				} else {
  					if (result instanceof ClassOrInterfaceNode) {
  						bodies.add(result);
  					}
  				}
  			}
  		}
  	}
  	// Binding must follow the whole loop so that member order does not matter.
  	processVirtualProperties(memberData, accessors, node, isInterface);

  	for (Iterator iter = bodies.iterator(); iter.hasNext();) {
  		ClassOrInterfaceNode item = (ClassOrInterfaceNode) iter.next();
  		// The enclosing kind is passed as a Boolean, but the nested type's own body recomputes its
  		// kind.
  		item.accept(this, new Boolean(isInterface));
  	}
  	return data;
  }
  
  /**
   * Process virtual property data.
   * @param elems member data
   * @param accessors accessor method nodes
   * @param parent node that receives new virtual properties
   * @param isInterface whether the members belong to an interface
   */
  private void processVirtualProperties(List elems, List accessors, AbstractNode parent, boolean isInterface) {
  	// property name -> VirtualProperty
  	HashMap properties = new HashMap(3);
		
  	// Without fields nothing can bind, so only interface accessors are used, and only as virtual
  	// properties.
  	if (!elems.isEmpty()) {
			for (Iterator iter = accessors.iterator(); iter.hasNext();) {
				TargetedAstNode node  = (TargetedAstNode) iter.next();
				// A null result means the method is not an accessor and is skipped.
				AccessorInfo info = (AccessorInfo)node.accept(this, new Boolean(isInterface));
				if (info == null) {
					continue;
				}
				MemberKey member = findProperty(info, elems);
				if (member != null) { 
					switch (info.kind) {
						case 1:
							member.methodData.setGetter(node);
							if (member.methodData.getSetter() != null) {
								// Once both getter and setter are bound, the member leaves the
								// list. A later accessor for the same name then finds no member
								// and is dropped, or becomes virtual in an interface.
								elems.remove(member);
							}
							break;
						case 2:
							member.methodData.setSetter(node);
							if (member.methodData.getGetter() != null) {
								elems.remove(member);
							}
							break;
						default:
							break;
					}
				} else {
					// virtual properties are only added for interfaces
					if (isInterface) {
						addVirtualProperty(info, node, properties, parent);
					}
				}
			}
			// This empties the caller's lists, so they must not be reused after the call.
			elems.clear();
		} else {
			if (isInterface) {
				for (Iterator iter = accessors.iterator(); iter.hasNext();) {
					TargetedAstNode node  = (TargetedAstNode) iter.next();
					AccessorInfo info = 
						(AccessorInfo)node.accept(this, Boolean.TRUE);
					if (info == null) {
						continue;
					}
					addVirtualProperty(info, node, properties, parent);
				}
			}
		}
  	accessors.clear();
  	properties.clear();
  }
  
  /**
   * Add virtual property data into parent.
   * @param info accessor info.
   * @param node getter or setter method node.
   * @param properties virtual properties by property name
   * @param parent to add new property
   */
  private void addVirtualProperty(AccessorInfo info, TargetedAstNode node, HashMap properties, AbstractNode parent) {
    String propertyName = info.getProperty(); // property name
		// The map groups getter and setter of one name into a single VirtualProperty, added to the
		// parent only once.
		VirtualProperty property = (VirtualProperty) properties.get(propertyName);
		if (property != null) {
			// A false result from add means the slot is already taken. The first accessor is kept
			// and this one is only logged.
			if (!property.add(info, node)) {
				Logger.error("duplicated virtual property> " + info.getProperty());
			}
		} else {
			property = new VirtualProperty();
			property.add(info, node);
			parent.addProperty(property);
			properties.put(propertyName, property);
		}
  }
  
  /**
   * Returns the result of the child with id 16, or the first child with id 21 or 5.
   */
  @Override
  public Object visit(app.ast2.MemberNode node, Object data) {
  	int cc = node.getChildCount();
  	for(int i = 0; i < cc; i++) {
  		SimpleNode child = (SimpleNode)node.getChild(i);
  		switch(child.getId()) {
  			case 16:
  				// The first matching child wins. A field declaration contributes its keys through
  				// the data list.
  				return child.accept(this, data);
  			case 21:
  				return child;
  			case 5:
  				return child;
  			default:
  				break;
  		}
  	}
  	// With no matching child, data is returned unchanged. Callers keep only MemberKey,
  	// TargetedAstNode or ClassOrInterfaceNode results.
  	return data;
  }
  
  /**
   * Finds the member matching the accessor whose declaring type equals the accessor's type.
   */
  private MemberKey findProperty(AccessorInfo key, List properties) {
  	MemberKey member = null;
  	for (Iterator iterator = properties.iterator(); iterator.hasNext() && member == null;) {
			MemberKey mkey = (MemberKey) iterator.next();
			if (AccessorNames.sameKey(mkey, key)) {
				// A member with a matching key but a different declaring type does not match, so
				// the search continues.
				if (mkey.declaringType.equals(key.type)) {
					member = mkey;
				}
			}
		}
  	return member;
  }
  
  /**
   * Adds a MemberKey for every declarator of the node to the list passed as data.
   */
  @Override
  public Object visit(FieldDeclarationNode node, Object data) {
  	List data2 = (List)data; // list of MemberKey. remember member data.
  	MemberKey key;
  	int cc = node.getChildCount();
  	// Child 0 holds the shared type, and children 1 and after are the declarators, one key each.
  	DeclarationPatch tokens = (DeclarationPatch)node.getChild(0);
  	TypeSpec copyType = signatureBuilder.getType(tokens, null, environment, classInfo);
		for(int i = 1; i < cc; i++) {
			MethodRef def = (MethodRef)node.getChild(i);
  		SimpleNode child = (SimpleNode)def.getChild(0);
			String name = child.getFirstToken().image;
			TypeSpec tspec;
			String qualifier = copyType.getTypeModifier();
			String qualifier2 = null;
			// Tokens after the declarator name are appended to the shared qualifier. For example,
			// qualifier "[]" with declarator "a[]" gives "[][]".
			if (child.getFirstToken() != child.getLastToken()) {
				qualifier2 = CommentEditor.getInstance().concatText(child.getFirstToken().getNext(), child.getLastToken());
				if (qualifier != null) qualifier = qualifier + qualifier2;
				else qualifier = qualifier2;
			}
			tspec = new TypeSpec(copyType.getName(), copyType.getQualifiedName(), qualifier);
			key = new MemberKey(tspec, name, def);
			data2.add(key);
		}
  	return data;
  }
  
	@Override
	public Object visit(TargetedAstNode node, Object data) {
		// data must be a Boolean here. Null fails on unboxing, and any other type fails the cast.
		boolean isInterface = ((Boolean)data).booleanValue(); // node is in an interface
  	// resolve property name ...
    return AccessorNames.resolveAccessor(
    	node, environment, classInfo, isInterface, nameResolver, accessResolver);
 	}
}
