/*
 * Locates the AST nodes that correspond to a mapping element inside one compilation unit. findNode
 * clears the result, refreshes the import table from the unit and walks the tree. Each visit
 * method tests one kind of mapping (classes and enums, fields or enum constants, association
 * methods, their parameters) and stores its hit in found, after which type and block visits stop
 * descending. Owner checks go through matchesTarget, which walks enclosing type declarations up to
 * the top level.
 */
package app.imports3;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jdt.core.dom.ASTMatcher;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

import app.mapping4.AssociationMapping;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ElementMapping;
import app.mapping4.ParameterMapping;

public class NodeFinder extends ASTVisitor {
	
	private ElementMapping target;
	
	/**
	 * Result of the current search: null until a match, otherwise one node, or for a field the
	 * fragment followed by its getter and setter when present.
	 */
	private ASTNode[] found;
	private ASTMatcher matcher; 
	/**
	 * Import table of the unit being searched, refreshed by findNode and shared with the nested
	 * finder in isMappedMethod so type names resolve against the same imports.
	 */
	private ImportManager nameFilter = new ImportManager();
	
	public ASTNode[] getFound() {
		return this.found;
	}
	
	
	public ElementMapping getTarget() {
		return this.target;
	}
	
	public void setTarget(ElementMapping target) {
		this.target = target;
	}
	public NodeFinder() {
		super();
		this.matcher = new ASTMatcher();
	}
	
	
	public boolean visit(EnumDeclaration node) {
		return matchType(node);
	}

	public boolean visit(TypeDeclaration node) {
		return matchType(node);
	}

	/**
	 * Matches by simple name; when the mapping has a parent, only the directly enclosing type's
	 * name is checked. Returns false once anything is found, so no further type subtree is
	 * entered, and true otherwise so nested types are still visited.
	 */
	public boolean matchType(AbstractTypeDeclaration node) {
		if (this.found != null) {
			return false;
		} else if (this.target instanceof ClassMapping) {
			ClassMapping _class = (ClassMapping)this.target;
			
			if (_class.getName().equals(node.getName().getFullyQualifiedName())) {
				if (_class.getParent() == null) {
					this.found = new ASTNode[] {node};
					return false;
				} else {
					AbstractTypeDeclaration _owner = findEnclosingType(node);
					if (_owner != null && _class.getParent().getName().equals(_owner.getName().getFullyQualifiedName())) {
						this.found = new ASTNode[] {node};
						return false;
					}
				}
			}
		}
		
		return true;
	}

	/**
	 * An enum constant matches when its name is equal and the owner chain agrees; the constant's
	 * body is never searched.
	 */
	public boolean visit(EnumConstantDeclaration node) {
		if (this.target instanceof AttributeMapping && 
			(((AttributeMapping)this.target).getName()).equals(node.getName().getFullyQualifiedName())) {
			
			if (matchesTarget(this.target, node)) {
				this.found = new ASTNode[] {node};
			}
		}
		
		return false;
	}
	
	public boolean visit(VariableDeclarationFragment node) {
		if (this.target instanceof AttributeMapping) {
			AttributeMapping _attr = (AttributeMapping)this.target;
			if (_attr.getName().equals(node.getName().getFullyQualifiedName())) {
				// Only fields qualify, since local variable fragments hang under statements rather
				// than a FieldDeclaration.
				if (node.getParent() instanceof FieldDeclaration && matchesTarget(this.target, node)) {
					Vector _result = new Vector(3);
					_result.add(node);
					
					// the fragment, followed by its getter and setter when the enclosing type declares them
					FieldDeclaration _owner = (FieldDeclaration)node.getParent();
					AbstractTypeDeclaration _enclosing = findEnclosingType(_owner);
					List _declarations = _enclosing.bodyDeclarations();
					MethodDeclaration _getter = null;
					MethodDeclaration _setter = null;
					
					// The boolean test compares the printed field type, so only the primitive and
					// the fully written wrapper select the boolean form of the getter name.
					String _typeString = app.eclipse.integration.JdtUtils.nodeToString((ASTNode)_owner.getType());
					boolean _isBoolean = _typeString.equals("boolean") || _typeString.equals("java.lang.Boolean");
					String _getterName = app.eclipse.integration.JdtUtils.toGetterName(_attr.getName(), _isBoolean);
					String _setterName = app.eclipse.integration.JdtUtils.toSetterName(_attr.getName());
					
					// Walks the members from last to first, so when several methods qualify, the
					// earliest declared one is what remains in _getter or _setter.
					for (int i = _declarations.size() - 1; i >= 0; i--) {
						ASTNode _decl = (ASTNode)_declarations.get(i);
						if (_decl instanceof MethodDeclaration) {
							MethodDeclaration _method = (MethodDeclaration)_decl;
							
							Name _name = app.eclipse.integration.JdtUtils.getDeclarationName(_method);
							if (_name.getFullyQualifiedName().equals(_getterName)) {
								// A getter takes no parameters and returns a type that
								// structurally matches the field's declared type.
								if (_method.parameters().size() == 0 && 
										_method.getReturnType2().subtreeMatch(this.matcher, _owner.getType())) {
									_getter = _method;
								}
							} else if (_name.getFullyQualifiedName().equals(_setterName)) {
								Type _returnType = _method.getReturnType2();
								// A setter returns primitive void and takes exactly one parameter
								// of the field's type.
								if (_returnType instanceof PrimitiveType && 
										((PrimitiveType)_returnType).getPrimitiveTypeCode() == PrimitiveType.VOID && 
										_method.parameters().size() == 1 && 
										(((SingleVariableDeclaration)_method.parameters().get(0)).getType().subtreeMatch(
												this.matcher, _owner.getType()))) {
									
									_setter = _method;
								}
							}
						}
					}
					
					
					if (_getter != null) {
						_result.add(_getter);
					}
					if (_setter != null) {
						_result.add(_setter);
					}
					
					// For example, a field with both accessors yields three nodes in the order
					// fragment, getter, setter.
					this.found = (ASTNode[])_result.toArray(new ASTNode[_result.size()]);
				}
			}
		}
		
		return false;
	}
	
	/**
	 * An association maps to a method with the same name and owner whose parameters line up one to
	 * one with the association's ends, compared as type strings from last to first until one
	 * differs.
	 */
	public boolean visit(MethodDeclaration node) {
		if (this.target instanceof AssociationMapping) {
			AssociationMapping _assoc = (AssociationMapping)this.target;
			if (_assoc.getName().equals(node.getName().getFullyQualifiedName()) && matchesTarget(this.target, node)) {
				ParameterMapping[] _ends = _assoc.getEnds();
				List _parameters = node.parameters();
				int _params = _parameters.size();
				boolean _result = _params == _ends.length;
				
				for (int i = _params - 1; _result && i >= 0; i--) {
					SingleVariableDeclaration _param = (SingleVariableDeclaration)_parameters.get(i);
					
					String _targetTypeString = _ends[i].getFeature().toTypeString();
					String _nodeTypeString = app.eclipse.integration.JdtUtils.toTypeReference(_param.getType(), 
							_param.getExtraDimensions()).toTypeString();
					
					_result = _targetTypeString.equals(_nodeTypeString);
					
					// The retry applies only when the end's type has no dot and the parameter's
					// type has one. Example: end List<Foo> against java.util.List<app.Foo>
					// collects Foo to app.Foo and List to java.util.List, rewrites each imported
					// one, and then compares java.util.List<app.Foo> with itself.
					if (!_result && _targetTypeString.indexOf(".") == -1 && _nodeTypeString.indexOf(".") > 0) {
						// retry with the imported simple names in the target replaced by their qualified names
						Map _fqns = new Hashtable();
						collectTypeArgs(_nodeTypeString, _fqns);
						String[] _simples = (String[])_fqns.keySet().toArray(new String[_fqns.size()]);
						for (int k = _simples.length - 1; k >= 0; k--) {
							String _fqn = (String)_fqns.get(_simples[k]);
							if (this.nameFilter.isImported(_fqn)) {
								_targetTypeString = _targetTypeString.replaceAll(Pattern.quote(_simples[k]), 
										Matcher.quoteReplacement(_fqn));
							}
						}
						
						_result = _targetTypeString.equals(_nodeTypeString);
					}
				}
				
				if (_result) {
					this.found = new ASTNode[] {node};
				}
			}
		}
		
		// Descends into the parameters only when searching for a parameter mapping; otherwise
		// method bodies are skipped.
		return (this.target instanceof ParameterMapping);
	}
	
	public boolean visit(SingleVariableDeclaration node) {
		if (this.target instanceof ParameterMapping) {
			ParameterMapping _param = (ParameterMapping)this.target;
			ASTNode _owner = node.getParent();
			// The parameter's position in the method must equal the mapping's direction value,
			// which is therefore compared as a zero-based index.
			if (_owner instanceof MethodDeclaration && isMappedMethod(_param.getOwnerAssociation(), (MethodDeclaration)_owner) && 
				((MethodDeclaration)_owner).parameters().indexOf(node) == _param.getDirection()) {
				
				this.found = new ASTNode[] {node};
			}
		}
		
		return false;
	}
	
	/**
	 * True when the method is the one visit(MethodDeclaration) finds for the association: same
	 * name, owner and parameter types, so an overload does not match.
	 */
	private boolean isMappedMethod(AssociationMapping assoc, MethodDeclaration method) {
		// A fresh finder leaves this search's found and target untouched; calling visit directly
		// tests only this method, with no traversal.
		NodeFinder _finder = new NodeFinder();
		_finder.target = assoc;
		_finder.nameFilter = this.nameFilter;
		_finder.visit(method);
		return _finder.found != null;
	}
	
	/**
	 * Blocks are entered only while nothing has been found.
	 */
	public boolean visit(Block node) {
		return this.found == null;
	}
	
	/**
	 * Synchronized because the search state lives in fields. found is cleared first because
	 * matchType stops descending whenever it is non-null; the result is null when no node matches.
	 */
	public synchronized ASTNode[] findNode(ElementMapping mapping, CompilationUnit ast) {
		this.found = null;
		this.target = mapping;
		this.nameFilter.updateImports(ast, true);
		ast.accept(this);
		return this.found;
	}
	
	/**
	 * Returns the nearest type declaration above the node, never the node itself, or null once the
	 * root is passed; a top-level type therefore yields null.
	 */
	public static AbstractTypeDeclaration findEnclosingType(ASTNode node) {
		ASTNode _parent = node.getParent();
		if (_parent instanceof AbstractTypeDeclaration) {
			return (AbstractTypeDeclaration)_parent;
		} else if (_parent == null) {
			return null;
		} else {
			return findEnclosingType(_parent);
		}
	}
	
	/**
	 * Checks the whole owner chain. Example: attribute x of Inner, whose parent is Outer: the
	 * fragment's enclosing type is Inner, Inner's enclosing type is Outer, and Outer has no parent
	 * mapping and no enclosing type, so the result is true.
	 */
	public boolean matchesTarget(ElementMapping mapping, ASTNode candidate) {
		ClassMapping _owner = null;
		
		if (mapping instanceof AttributeMapping) {
			_owner = ((AttributeMapping)mapping).getOwnerClass();
		} else if (mapping instanceof ClassMapping) {
			_owner = ((ClassMapping)mapping).getParent();
		} else if (mapping instanceof AssociationMapping) {
			_owner = ((AssociationMapping)mapping).getDelegate();
		} else if (mapping instanceof ParameterMapping) {
			_owner = ((ParameterMapping)mapping).getOwnerAssociation().getDelegate();
		}
		
		if (_owner == null) {
			// target has no owner, success is when node has no owner
			return (findEnclosingType(candidate) == null);
		} else {
			// success is when node's owner matched target owner
			AbstractTypeDeclaration _nodeOwner = findEnclosingType(candidate);
			if (_nodeOwner == null) {
				return false;
			} else if (_nodeOwner.getName().getFullyQualifiedName().equals(_owner.getName())) {
				return matchesTarget(_owner, _nodeOwner);
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Fills fqns with pairs from simple name to qualified name for each dotted type in a type
	 * string. Example: java.util.Map<a.K,java.util.List<b.V>> has no comma at depth zero, so its
	 * arguments are recursed into, giving K, V and List, and finally Map for the outer name; a
	 * later duplicate simple name overwrites an earlier one.
	 */
	public static void collectTypeArgs(String source, Map fqns) {
		// split top-level comma separated type arguments and handle each on its own
		int _depth = 0;
		for (int i = 0; i < source.length(); i++) {
			char _c = source.charAt(i);
			if (_c == '<') {
				_depth++;
			} else if (_c == '>') {
				_depth--;
			} else if (_c == ',' && _depth == 0) {
				collectTypeArgs(source.substring(0, i).trim(), fqns);
				collectTypeArgs(source.substring(i + 1).trim(), fqns);
				return;
			}
		}
		String _source = source;
		// recurse into the text between the outermost '<' and '>'
		int _startIndex = source.indexOf("<");
		int _endIndex = source.lastIndexOf(">");
		// Generic arguments are cut out before the array suffix is stripped, so
		// java.util.List<a.B>[] reduces to java.util.List.
		if (_endIndex > _startIndex) {
			collectTypeArgs(_source.substring(_startIndex + 1, _endIndex), fqns);
			_source = _source.substring(0, _startIndex) + _source.substring(_endIndex + 1);
		}
		while (_source.endsWith("[]")) {
			_source = _source.substring(0, _source.length() - 2);
		}
		String _separate = app.eclipse.integration.JdtUtils.getSimpleName(_source);
		if (!_separate.equals(_source)) {
			fqns.put(_separate, _source);
		}
	}
}
