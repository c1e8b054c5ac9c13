/*
 * Writes a class model's pending actions (MODIFY, CHANGE, REMOVE, KEEP on the class and its
 * members) into C++ syntax trees: the header tree that holds the class declaration, and an
 * implementation tree that holds out-of-class definitions. The implementation path is derived from
 * the header file name plus the configured source extension. translate is the entry point: it
 * either renders a MODIFY class whole or edits the existing declaration, and then syncMemberBodies
 * walks attributes, methods and nested classes in passes, recursing into nested classes.
 * syncMethodDecl and syncMethodToImplementation edit definitions in implementation trees held by
 * ClassCache. The shared Indenter tracks the current scope depth for generated indentation, and
 * translate flushes the cache before saving the header document.
 */
package app.dump;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.codesync4.CppPathResolver;
import app.codesync4.FileAccess;
import app.codesync7.MessageLog;
import v.cppcodesync.Flags;
import app.model18.Attribute2;
import app.model18.ChildNode;
import app.model18.ClassDeclaration;
import app.model18.FieldModel;
import app.model18.MethodDeclaration2;
import app.mapping4.ActionKind;
import app.mapping4.AssociationMapping;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.MappingFlags;
import app.mapping4.OperationMapping;
import app.mapping4.ParameterMapping;
import app.signature.ClassKind;
import app.signature.MemberList;
import app.signature.NameSet;
import app.util.PathUtil;
import app.refactor.CommentEditor;
import app.refactor.CppCodeGenerator;
import app.refactor.DeclAccessor;
import app.refactor.DeclEditor;
import app.refactor.DeclTools;
import app.refactor.DeclarationEditor;
import app.refactor.DocumentStore;
import app.refactor.FunctionEditor;
import app.refactor.TreeEditor;
import app.refactor.VariableEditor;
import app.token.Context;
import app.token.RenameContext;
import app.uml.codegen.AssociationSync;
import builder.ClassInfo;
import builder.FieldInfo;
import builder.MethodInfo;
import builder.TypeParamInfo;
import builder.VariableInfo;
import cpp.settings.GeneratorSettings;
import cpp.settings.Indenter;
import app.util.Logger;
import app.syntax.DeclaratorNode;
import app.syntax.EnumeratorNode;
import app.syntax.FunctionDefinitionNode;
import app.syntax.MemberDeclarationNode;
import syntax.nodes.Node2;
import app.syntax.ParameterDeclarationNode;
import app.ast.Token;
import app.syntax.DocumentNode;
import app.syntax.TranslationUnitNode;
import syntax.nodes.SyntaxNode;
import app.syntax.ClassSpecifierNode;

/**
 * Synchronizes a class's model state back to its C++ sources.
 *
 * Compares the syntax tree of the class declaration and of its implementation
 * file against the current model state, applies the changes to the trees and
 * saves the result.
 */
public class ImplSynchronizer {

	/**
	 * Scope and indent state, shared with the generator in mapper; enterScope and leaveScope calls
	 * here change the indent the generator and the comment and access editors use.
	 */
	private Indenter nameStack;
	/**
	 * Generator that writes and removes declarations, definitions and parameters in the trees; it
	 * is built over nameStack.
	 */
	private CppCodeGenerator mapper;
	/**
	 * Project access, used for the primary root, for C++ path conversion when it is a
	 * CppPathResolver, and for saving documents.
	 */
	private FileAccess project;

	/** Cache for parsed C++ implementation ASTs, keyed by absolute path. */
	private ClassCache cache;

	/**
	 * The Indenter is created before the generator because the generator is constructed over it,
	 * so both work on one scope depth.
	 */
	public ImplSynchronizer(FileAccess project) {
		this.nameStack = new Indenter();
		this.project = project;
		this.mapper = new CppCodeGenerator(this.nameStack);
		this.cache = new ClassCache(project);
	}

	/**
	 * Synchronize a class to its C++ sources
	 *
	 * @param declaration the class declaration to synchronize
	 * @param renameContext the rename context for symbol resolution
	 * @return the generated or modified AST
	 */
	public Node2 translate(ClassDeclaration declaration, RenameContext renameContext) {
		// The declaration must be a ClassInfo at runtime; the model-side accessors used below
		// exist only on that type.
		ClassInfo classInfo = (ClassInfo) declaration;
		ClassMapping classMapping = classInfo.getMapping();

		DocumentStore documentStore = new DocumentStore();
		String path;
		// A MODIFY class gets a fresh path built from its name under its root directory; every
		// other action keeps the file path the class was read from.
		if (classInfo.getClassPath() == ActionKind.MODIFY) {
			// Build the path from the new name under the class's root
			String root = classInfo.getRootDir();
			if (root == null) {
				// A class without its own root directory is placed under the project's primary
				// root.
				root = project.getPrimaryRoot();
			}
			path = root + File.separator + documentStore.buildPath(classInfo.getName(), classInfo.getSimpleName());
		} else {
			path = classInfo.getFilePath();
		}
		// normalizedPath names the header file, and cppPath is its C++-side counterpart; both stay
		// the same string unless the project converts paths. The implementation file is looked up
		// in cppPath's directory.
		String normalizedPath = path;
		String cppPath = normalizedPath;
		if (project instanceof CppPathResolver) {
			cppPath = ((CppPathResolver) project).toCppPath(normalizedPath);
		}

		Node2 unit;

		// A MODIFY class is written as a new tree with no per-member passes; only its method
		// definitions are pushed to the implementation file.
		if (classInfo.getClassPath() == ActionKind.MODIFY) {
			// Render the whole class declaration, then sync every method body
			unit = mapper.writeClass(classInfo);
			MethodDeclaration2[] classMethods = classInfo.getMethods();
			// Each method is synced with a fresh FunctionEditor, and the class serves as both
			// owner and outer class, since it is the top level.
			for (int methodIndex = 0; methodIndex < classMethods.length; methodIndex++) {
				syncMethodDecl((MethodInfo) classMethods[methodIndex], classInfo, normalizedPath, cppPath,
						new FunctionEditor(), classInfo);
			}
		} else {
			// Class kept, changed or removed: work on the existing tree
			unit = (Node2) classInfo.getAttributeNode();
			Node2 scopeNode = (Node2) classInfo.getScope();
			DeclEditor op = new DeclEditor();

			if (classInfo.getClassPath() == ActionKind.CHANGE) {
				String newNs = (String) classInfo.getSource();
				// The boolean results of setNamespace and setDeclaratorName are kept, and together
				// with a namespace difference they decide whether names must be propagated to
				// definitions and nested qualifiers.
				boolean renamed = op.setNamespace(scopeNode, newNs, Indenter.buildIndent(1));
				boolean nameChanged = op.setDeclaratorName(scopeNode, declaration.getSimpleName());

				// A TYPEDEF only gets its declared type and comment rewritten; there is no rename
				// propagation, member merge or body update.
				if (declaration.getKind() == ClassKind.TYPEDEF) {
					op.setDeclaredType(scopeNode, ((ClassInfo) declaration).getSignature());
					op.setComment(scopeNode, declaration.getComment(), this.nameStack.getIndent());
				} else {
					// The mapping holds the previously synced state, so comparing its namespace
					// with the model's current one tells whether the namespace set changed.
					boolean nsChanged = !declaration.getMapping().getNamespace().equals(declaration.getNamespace());
					if (renamed || nameChanged || nsChanged) {
						// Old names come from the mapping (stereotype as scope, name plus old
						// template arguments), and new names come from the model, so definitions
						// in the implementation file can be matched by their old qualified name.
						String oldClassName = declaration.getMapping().getStereotype();
						String newClassName = newNs;
						String oldParentPath = declaration.getMapping().getName()
								+ CppCodeGenerator.formatTemplateArgs(declaration.getMapping().getNamespace());
						String newParentPath = declaration.getSimpleName()
								+ CppCodeGenerator.formatTemplateArgs(declaration.getNamespace());
						// Out-of-class definitions are renamed first, then the qualifiers of
						// nested classes in the header starting from the new class path, and only
						// a setNamespace change also rewrites the nested classes' own namespaces.
						this.syncMethodToImplementation(normalizedPath, cppPath, oldClassName,
								newClassName, oldParentPath, newParentPath,
								declaration.getMapping().getNamespace(), declaration.getNamespace());
						String startPath = declaration.getSimpleName()
								+ CppCodeGenerator.formatTemplateArgs(declaration.getNamespace());
						this.renameMembersRecursive(declaration, startPath,
								declaration.getMapping().getNamespace(), declaration.getNamespace());
						if (renamed) {
							this.renameChildrenRefs(declaration, newNs,
									Indenter.buildIndent(1));
						}
					}
					op.setComment(scopeNode, declaration.getComment(), this.nameStack.getIndent());

					// Merge both member lists
					MemberList browserParams = declaration.getMembers();
					MemberList allParams = declaration.getAllMembers();
					if (browserParams != null) {
						// Both lists are copied into a new list, so the declared list keeps its
						// members. A null list falls back to the full list.
						MemberList merged = new MemberList();
						merged.addAll(browserParams);
						merged.addAll(allParams);
						browserParams = merged;
					} else {
						browserParams = allParams;
					}
					// The parameter list is rewritten from the merged member list on every CHANGE,
					// whether or not names changed.
					op.setParameters(scopeNode, browserParams);

					// The body is only rewritten when the namespace set differs from the mapped
					// one.
					if (nsChanged) {
						op.setBody(scopeNode, declaration.getNamespace());
					}
				}
			}

			// A removed class's scope node is detached, and no member sync or save follows for it.
			if (classInfo.getClassPath() == ActionKind.REMOVE) {
				TreeEditor.getInstance().detachNode(scopeNode);
			} else {
				int scopeOffset = 1;
				String className = declaration.getName();
				if (className != null && className.length() > 0) {
					// One scope per dotted segment of the name, the class's own included, as the
					// members of a new class are indented. For example "a.b.C" gives 3 enterScope
					// calls. A null or empty name gives 1.
					scopeOffset = className.split("\\.").length;
				}
				// The scopes entered here are left in the loop below with the same count, so
				// nameStack returns to its starting depth after the members are synced.
				for (int off = 0; off < scopeOffset; off++) {
					this.nameStack.enterScope();
				}

				// Enums only have their enumerators synced; other classes go through the
				// attribute, method and nested-class passes.
				if (classInfo.getKind() == ClassKind.ENUM) {
					syncFieldDecls(classInfo, op.unwrap(scopeNode));
				} else {
					// One Context over the header tree is shared by the whole recursion into
					// nested classes.
					Context context = new Context(unit);
					// Synchronize members (attributes, methods and nested classes)
					syncMemberBodies(classInfo,
							classInfo.getSimpleName() + CppCodeGenerator.formatTemplateArgs(classInfo.getNamespace()),
							classInfo, op.unwrap(scopeNode), renameContext, context);
				}

				for (int off = 0; off < scopeOffset; off++) {
					this.nameStack.leaveScope();
				}
			}
		}

		// Except for REMOVE, the mapping is registered, its delegate is pointed at the header
		// path, the implementation trees in the cache are saved, and then the header tree is
		// saved.
		if (classInfo.getClassPath() != ActionKind.REMOVE) {
			classMapping.getRegistry().register(classMapping);
			classMapping.getDelegate().setPath(normalizedPath);
			cache.save();
			documentStore.saveDocument(unit, project, normalizedPath);
		}

		// For MODIFY this is the newly written tree; otherwise it is the class's existing
		// attribute node tree, edited in place or with the class detached.
		return unit;
	}

	/**
	 * Rename children references when class is renamed
	 */
	private void renameChildrenRefs(ClassDeclaration declaration, String fullSourcePath, String watchName) {
		// Sets the namespace of every direct nested class to the declaration's name with a
		// one-level indent; deeper nesting is not visited.
		DeclEditor op = new DeclEditor();
		ClassDeclaration[] renameNested = declaration.getNestedClasses();
		for (ClassDeclaration nestedClass : renameNested) {
			Node2 scopeNode = (Node2) ((ClassInfo) nestedClass).getScope();
			op.setNamespace(scopeNode, declaration.getName(), Indenter.buildIndent(1));
		}
	}

	/**
	 * Rename members recursively
	 */
	private void renameMembersRecursive(ClassDeclaration declaration, String watchName, NameSet oldParentName, NameSet newParentName) {
		// A null nested-class array ends the recursion quietly.
		ClassDeclaration[] renameNested = declaration.getNestedClasses();
		if (renameNested != null) {
			for (ClassDeclaration nestedClass : renameNested) {
				ClassInfo nestedInfo = (ClassInfo) nestedClass;
				// Qualifiers are only rewritten for nested classes whose scope node differs from
				// the one found under their source node (see isRenamedTarget).
				if (isRenamedTarget(nestedInfo)) {
					Node2 scopeNode = (Node2) nestedInfo.getScope();
					if (scopeNode != null) {
						// Takes child 0 of node kind 14 under the scope node as the qualifier to
						// replace; with no such child, only the body update below applies.
						Node2 qualifierNode = scopeNode.findChild(14, 0);
						if (qualifierNode != null) {
							// Replace the qualifier with the new scope path
							String temp = watchName.replaceAll("\\.", "::");
							Token qualifierToken = CommentEditor.getInstance().createNode(temp + " ");
							// The new token is linked after the token that precedes the qualifier
							// and before the qualifier's last token, and then the node's
							// first-token record is moved to it so the node spans the new text.
							CommentEditor.getInstance().linkNodesWithSwap(qualifierNode.getFirstToken().getPrevious(), qualifierToken, false);
							CommentEditor.getInstance().linkNodesWithSwap(qualifierToken, qualifierNode.getLastToken(), false);
							TreeEditor.getInstance().propagateFirstToken(qualifierNode, qualifierNode.getFirstToken(), qualifierToken);
							qualifierNode.refresh();
						}
					}
					// The body is only rewritten when the parent's namespace set changed between
					// mapping and model.
					if (!oldParentName.equals(newParentName)) {
						new DeclEditor().setBody(scopeNode, newParentName);
					}
				}
				// Every nested class is visited, renamed or not, with the path extended by its
				// simple name; for example "Outer" with nested "Inner" gives "Outer::Inner".
				renameMembersRecursive(nestedClass, watchName + "::" + nestedClass.getSimpleName(), oldParentName, newParentName);
			}
		}
	}

	/**
	 * Synchronize method to C++ implementation
	 */
	private void syncMethodToImplementation(String normalizedPath, String cppPath,
			String oldScope, String newScope, String oldName, String newName, NameSet oldParentName, NameSet newParentName) {

		// The implementation file sits in cppPath's directory, named like the header up to the
		// last character code 46 ('.') plus the source extension; for example "Foo.h" with an
		// extension ".cpp" gives "Foo.cpp".
		String fileName = (new File(normalizedPath)).getName();
		String fileExt = GeneratorSettings.getInstance().getSourceFileExtension();
		File implFile = new File((new File(cppPath)).getParentFile(), fileName.substring(0, fileName.lastIndexOf(46)) + fileExt);

		try {
			// The tree comes from the cache; a null result means there is no implementation tree,
			// and nothing is renamed.
			Node2 unit = cache.load(implFile.getAbsolutePath());

			FunctionEditor functionEditor = new FunctionEditor();

			if (unit != null) {
				Iterator units = unit.findChildren(2);
				// Scope and name are joined with "::" after dots in the scope are converted, for
				// example scope "a.b" and name "Foo" give "a::b::Foo"; a null or empty scope
				// leaves the name alone.
				String qualifiedOldName = oldName;
				if (oldScope != null && oldScope.length() > 0) {
					qualifiedOldName = oldScope.replaceAll("\\.", "::") + "::" + oldName;
				}
				String newQualifiedName = newName;
				if (newScope != null && newScope.length() > 0) {
					newQualifiedName = newScope.replaceAll("\\.", "::") + "::" + newName;
				}

				while (units.hasNext()) {
					Iterator functions = ((Node2) units.next()).findChildren(6);
					while (functions.hasNext()) {
						FunctionDefinitionNode function = (FunctionDefinitionNode) functions.next();
						String oldFuncName = functionEditor.formatFunction(function);

						// The appended "::" restricts matches to members of that exact class:
						// "a::b::Foo::run" matches "a::b::Foo", while "a::b::FooBar::run" does
						// not.
						if (oldFuncName.startsWith(qualifiedOldName + "::")) {
							functionEditor.updateDeclaration(function, qualifiedOldName, newQualifiedName, oldParentName, newParentName);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure is logged with the implementation path and not rethrown, so translate
			// goes on and still saves.
			MessageLog.getInstance().addMessage(4, "Error synchronizing to implementation file: ", implFile.getAbsolutePath());
			Logger.logException(e);
		}
	}

	/**
	 * Synchronize a single enum's enumerators to the declaration.
	 * Does NOT recurse into child classes.
	 */
	private void syncFieldDecls(ClassInfo classInfo, Node2 body) {
		// Enumerators are read from getConstructors and must be TypeParamInfo instances; entries
		// without a mapping are skipped.
		ClassMapping classMapping = classInfo.getMapping();
		VariableEditor variableEditor = new VariableEditor();
		// Insertion anchor: each MODIFY enumerator is written after the one written before it, and
		// null lets the generator choose the position.
		Node2 lastEnumerator = null;
		ChildNode[] childNodes = classInfo.getConstructors();
		for (int childIndex = 0; childIndex < childNodes.length; childIndex++) {
			TypeParamInfo enumerator = (TypeParamInfo) childNodes[childIndex];
			OperationMapping enumeratorMapping = enumerator.getMapping();
			if (enumeratorMapping != null) {
				if (enumeratorMapping.getAction() == ActionKind.REMOVE) {
					// If the removed node was the anchor, the anchor is cleared so the next new
					// enumerator is not placed after a removed node.
					if (lastEnumerator == enumerator.getValue()) {
						lastEnumerator = null;
					}
					mapper.writeInitializer((EnumeratorNode) enumerator.getValue());
					classMapping.removeOperation(enumeratorMapping);
				} else {
					if (enumeratorMapping.getAction() == ActionKind.MODIFY) {
						lastEnumerator = mapper.writeEnumLiteral(enumerator, body, classInfo, lastEnumerator);
					} else if (enumeratorMapping.getAction() == ActionKind.CHANGE) {
						Node2 enumeratorNode = (Node2) enumerator.getValue();
						variableEditor.setName(enumeratorNode, enumerator.getName());
						variableEditor.setInitializer(enumeratorNode, enumerator.getInitialValue());
						variableEditor.setComment(enumeratorNode, enumerator.getComment(), nameStack.getIndent());
					}
					// Every non-removed mapping, KEEP included, is added back to the class
					// mapping, so the mapping ends up listing exactly the enumerators that remain.
					classMapping.addMember(enumeratorMapping);
				}
			}
		}
	}

	/**
	 * Synchronize a class's members (attributes, methods and nested classes).
	 * Recurses into nested classes.
	 */
	private void syncMemberBodies(ClassInfo outerClass, String scope, ClassInfo classInfo, Node2 body, RenameContext renameContext, Context context) {
		ClassMapping classMapping = classInfo.getMapping();
		DeclAccessor accessor = new DeclAccessor();

		// First pass: expand multi-declarator attributes
		Attribute2[] attributes = classInfo.getAttributeNodes();
		// This pass runs over all attributes before any are updated, so CHANGE declarations that
		// declare more than one name go through writeStatement and are marked with
		// setOwner(MODIFY) first.
		for (int attributeIndex = 0; attributeIndex < attributes.length; attributeIndex++) {
			VariableInfo attribute = (VariableInfo) attributes[attributeIndex];
			AttributeMapping attributeMapping = attribute.getMapping();
			if (attributeMapping != null && attributeMapping.getAction() == ActionKind.CHANGE) {
				String[] varNames = accessor.collectNames((Node2) attribute.getNode());
				if (varNames.length > 1) {
					mapper.writeStatement((MemberDeclarationNode) attribute.getNode(), (DeclaratorNode) attribute.getInitializer());
					attributeMapping.setOwner(ActionKind.MODIFY);
				}
			}
		}

		// Second pass: update/remove/create attributes
		Node2 lastAttribute = null;
		for (int attributeIndex = 0; attributeIndex < attributes.length; attributeIndex++) {
			VariableInfo attribute = (VariableInfo) attributes[attributeIndex];
			AttributeMapping attributeMapping = attribute.getMapping();
			if (attributeMapping != null) {
				if (attributeMapping.getAction() == ActionKind.REMOVE) {
					if (lastAttribute == attribute.getNode()) {
						lastAttribute = null;
					}
					mapper.writeStatement((MemberDeclarationNode) attribute.getNode(), (DeclaratorNode) attribute.getInitializer());
					classMapping.removeAttribute(attributeMapping);
				} else {
					if (attributeMapping.getAction() == ActionKind.MODIFY) {
						// The first new attribute is anchored at the first body child of kind 11
						// found by findChildByKind, and each later one after the node the previous
						// write returned, so new attributes keep model order.
						if (lastAttribute == null) {
							lastAttribute = mapper.findChildByKind(body, new int[]{11});
						}
						lastAttribute = mapper.writeDataMember(attribute, body, classInfo, lastAttribute);
					} else if (attributeMapping.getAction() == ActionKind.CHANGE) {
						Node2 attributeNode = (Node2) attribute.getNode();
						String[] varNames = accessor.collectNames(attributeNode);
						// Only the first declared name is compared with the model name.
						if (!attribute.getName().equals(varNames[0])) {
							accessor.setName(attributeNode, attribute.getName());
						}
						new VariableEditor().setComment(attributeNode, attribute.getComment(), nameStack.getIndent());

						// The type is rewritten only when the model type differs from the text
						// rebuilt from the declaration, which is built without rename or token
						// context.
						if (!attribute.getType().equals(accessor.buildDeclaration(attributeNode, (RenameContext) null, (Context) null))) {
							accessor.setDeclaration(attributeNode, attribute.getType());
						}

						if (!MappingFlags.access(attributeMapping.getFlags()).equals(attribute.getVisibility())) {
							accessor.setAccess(attributeNode, attribute.getVisibility(), nameStack.getAccessIndent());
						}

						// The initializer is rewritten when the model side has flag 1 and is
						// public and the default changed or the mapped side lacked those; for
						// example, a mapped default of null with a model default of "0" sets "0".
						// The mapping must be an AssociationSync here.
						if (Flags.hasFlag(attribute.getIndex(), 1) && MappingFlags.isPublic(attribute.getModifiers())) {
							boolean defaultChanged;
							if (attributeMapping.getDefaultValue() == null) {
								defaultChanged = (attribute.getDefaultValue() != null);
							} else {
								defaultChanged = !attributeMapping.getDefaultValue().equals(attribute.getDefaultValue());
							}
							if (defaultChanged || !Flags.hasFlag(((AssociationSync) attributeMapping).getRoleIndex(), 1) || !MappingFlags.isPublic(attributeMapping.getFlags())) {
								new VariableEditor().setInitializer(attributeNode, attribute.getDefaultValue());
							}
						} else if (Flags.hasFlag(((AssociationSync) attributeMapping).getRoleIndex(), 1) && MappingFlags.isPublic(attributeMapping.getFlags())) {
							// The model no longer has an initializer: drop it
							new VariableEditor().setInitializer(attributeNode, null);
						}
						// Modifier flags are applied on every CHANGE, without comparison.
						accessor.applyModifierFlags(attributeNode, attribute.getScope(), attribute.getIndex());
					}
					classMapping.addMember(attributeMapping);
				}
			}
		}

		// Third pass: update/remove/create methods
		String file = classInfo.getFilePath();
		String cppPathCfile;
		if (project instanceof CppPathResolver) {
			cppPathCfile = ((CppPathResolver) project).toCppPath(file);
		} else {
			cppPathCfile = file;
		}

		FunctionEditor functionEditor = new FunctionEditor();
		Node2 lastMethod = null;

		MethodDeclaration2[] classMethods = classInfo.getMethods();
		for (int methodIndex = 0; methodIndex < classMethods.length; methodIndex++) {
			MethodInfo method = (MethodInfo) classMethods[methodIndex];
			AssociationMapping methodMapping = method.getMapping();
			if (methodMapping != null) {
				ActionKind action = methodMapping.getAction();
				boolean rule = false;

				if (action == ActionKind.REMOVE) {
					if (lastMethod == method.getNode()) {
						lastMethod = null;
					}
					mapper.writeAttribute((MemberDeclarationNode) method.getNode());
					classMapping.removeAssociation(methodMapping);
					// Removal runs in the header first and then in the implementation file, where
					// syncMethodDecl still sees REMOVE and detaches the matching definition.
					syncMethodDecl(method, classInfo, file, cppPathCfile, functionEditor, outerClass);
				} else {
					if (action == ActionKind.MODIFY) {
						if (lastMethod == null) {
							// The first new method is anchored at the first body child among kinds
							// 6, 46, 45 and 44, and later ones chain after the previous write.
							lastMethod = mapper.findChildByKind(body, new int[]{6, 46, 45, 44});
						}
						lastMethod = mapper.writeOperation(method, body, classInfo, lastMethod, outerClass);
						syncMethodDecl(method, classInfo, file, cppPathCfile, functionEditor, outerClass);
					} else if (action == ActionKind.CHANGE) {
						Node2 methodNode = (Node2) method.getNode();

						// Operation kind 3 has its name written as initializer text; other kinds
						// are renamed only when the name differs.
						if (method.getOperationKind() == 3) {
							functionEditor.setInitializerText(methodNode, method.getName());
						} else if (!method.getName().equals(functionEditor.getName(methodNode))) {
							functionEditor.setName(methodNode, method.getName());
						}
						// The three-argument setName call passes the comment and current indent.
						functionEditor.setName(methodNode, method.getComment(), nameStack.getIndent());

						// Return types are only compared and rewritten for operation kinds 0 and
						// 3.
						if (method.getOperationKind() == 0 || method.getOperationKind() == 3) {
							if (!method.getReturnType().equals(functionEditor.readSignature(methodNode, renameContext, context))) {
								functionEditor.writeSignature(methodNode, method.getReturnType());
							}
						}

						if (!methodMapping.getVisibility().equals(method.getVisibility())) {
							functionEditor.setAccess(methodNode, method.getVisibility(), nameStack.getAccessIndent());
						}

						if (method.getOperationKind() == 0 || method.getOperationKind() == 3) {
							functionEditor.applyModifierFlags(methodNode, method.getScope(), method.getModifiers());
							functionEditor.replaceInitializer(methodNode, method.getTemplateParameters());
						}

						syncMethodDecl(method, classInfo, file, cppPathCfile, functionEditor, outerClass);
					}

					// Parameter names in the header are synced only for KEEP and CHANGE; MODIFY
					// and REMOVE never reach syncParamNames.
					if (action == ActionKind.KEEP) {
						rule = true;
					}
					if (action == ActionKind.CHANGE) {
						rule = true;
					}

					if (rule) {
						syncParamNames(method);
					}
					// Every non-removed method mapping is updated in the class mapping, KEEP
					// included.
					classMapping.updateAssociation(methodMapping);
				}
			}
		}

		// Fourth pass: update/remove/create nested classes
		DeclEditor declEditor = new DeclEditor();
		Node2 lastNested = null;

		ClassDeclaration[] nestedClasses = classInfo.getNestedClasses();
		for (int nestedIndex = 0; nestedIndex < nestedClasses.length; nestedIndex++) {
			ClassInfo nestedInfo = (ClassInfo) nestedClasses[nestedIndex];
			ClassMapping nestedMapping = nestedInfo.getMapping();
			if (nestedMapping != null) {
				// Besides removing the mapping, a removed nested class whose scope is not the
				// target found under its source also has its enclosing member declaration
				// detached, but only when the parent chain is ClassSpecifierNode inside
				// MemberDeclarationNode.
				if (nestedMapping.getActionKind() == ActionKind.REMOVE) {
					if (lastNested == nestedInfo.getScope()) {
						lastNested = null;
					}
					mapper.writeTrailingAttribute((MemberDeclarationNode) nestedInfo.getSource());
					classMapping.removeNestedClass(nestedMapping);

					// Detach the whole declaration that encloses the nested class
					if (isRenamedTarget(nestedInfo)) {
						SyntaxNode parent = ((Node2) nestedInfo.getScope()).getParent();
						if (parent instanceof ClassSpecifierNode) {
							SyntaxNode enclosingDeclaration = parent.getParent();
							if (enclosingDeclaration instanceof MemberDeclarationNode) {
								TreeEditor.getInstance().detachNode((Node2) enclosingDeclaration);
							}
						}
					}
				} else {
					if (nestedMapping.getActionKind() == ActionKind.MODIFY) {
						if (lastNested == null) {
							// New nested classes are anchored at the first body child of kind 9,
							// chained in model order, and get their access set on the written
							// node; they are not recursed into.
							lastNested = mapper.findChildByKind(body, new int[]{9});
						}
						lastNested = mapper.writeNestedClass(nestedInfo, body, classInfo, lastNested, outerClass);
						DeclTools.setAccess(lastNested, nestedInfo.getVisibility(), nameStack.getAccessIndent());
					} else {
						Node2 nestedScope = (Node2) nestedInfo.getScope();
						if (nestedMapping.getActionKind() == ActionKind.CHANGE) {
							boolean nestedRenamed;
							// When the scope is not the source's own target, the specifier name on
							// the source node is set as well; only the declarator rename result
							// triggers propagation.
							if (isRenamedTarget(nestedInfo)) {
								declEditor.setSpecifierName((Node2) nestedInfo.getSource(), nestedInfo.getSimpleName());
								nestedRenamed = declEditor.setDeclaratorName(nestedScope, nestedInfo.getSimpleName());
							} else {
								nestedRenamed = declEditor.setDeclaratorName(nestedScope, nestedInfo.getSimpleName());
							}
							declEditor.setComment(nestedScope, nestedInfo.getComment(), nameStack.getIndent());

							MemberList members = nestedInfo.getMembers();
							MemberList allMembers = nestedInfo.getAllMembers();
							if (members != null) {
								// Same merge into a new list as in translate, of the nested class's
								// own members.
								MemberList merged = new MemberList();
								merged.addAll(members);
								merged.addAll(allMembers);
								members = merged;
							} else {
								members = allMembers;
							}
							declEditor.setParameters(nestedScope, members);

							if (!nestedMapping.getVisibility().equals(nestedInfo.getVisibility())) {
								DeclTools.setAccess((Node2) nestedInfo.getSource(), nestedInfo.getVisibility(), nameStack.getAccessIndent());
							}

							// The paths join the current scope and the old or new simple name with
							// template arguments; for example scope "Outer", old "A", new "B" give
							// "Outer::A" and "Outer::B", used to rename nested qualifiers and then
							// the definitions in this class's implementation file.
							if (nestedRenamed) {
								String newPath = scope + "::" + nestedInfo.getSimpleName();
								String oldPath = scope + "::" + nestedInfo.getMapping().getName();
								String newFullName = newPath + CppCodeGenerator.formatTemplateArgs(nestedInfo.getNamespace());
								String oldFullName = oldPath + CppCodeGenerator.formatTemplateArgs(nestedInfo.getMapping().getNamespace());
								this.renameMembersRecursive(nestedInfo, newFullName, classInfo.getMapping().getNamespace(), classInfo.getNamespace());
								this.syncMethodToImplementation(file, cppPathCfile, outerClass.getMapping().getStereotype(), (String) outerClass.getSource(),
										oldFullName, newFullName, outerClass.getMapping().getNamespace(), outerClass.getNamespace());
							}
						}

						// Every kept or changed nested class, not only CHANGE, is entered one
						// scope deeper and synced recursively with the extended scope and the same
						// outer class.
						this.nameStack.enterScope();
						if (nestedInfo.getKind() == ClassKind.ENUM) {
							syncFieldDecls(nestedInfo, declEditor.unwrap(nestedScope));
						} else {
							this.syncMemberBodies(outerClass,
									scope + "::" + nestedInfo.getSimpleName() + CppCodeGenerator.formatTemplateArgs(nestedInfo.getNamespace()),
									nestedInfo, declEditor.unwrap(nestedScope), renameContext, context);
						}
						this.nameStack.leaveScope();
					}
					// All non-removed nested mappings, MODIFY included, are replaced in the class
					// mapping and pointed at the nested class's file path.
					classMapping.replaceNestedClass(nestedMapping);
					nestedMapping.getDelegate().setPath(nestedInfo.getFilePath());
				}
			}
		}

	}

	/**
	 * Gives the header's path relative to the implementation file's directory, both canonicalized;
	 * on IOException the original source path is returned. The result is handed to
	 * parseInlineOperation when a new implementation tree is created.
	 */
	private String relativePath(String sourcePath, String cppSourcePath) {
		try {
			return PathUtil.relativePath((new File(sourcePath)).getCanonicalPath(), new File(cppSourcePath).getParentFile().getCanonicalPath(), false);
		} catch (IOException e) {
			Logger.logException(e);
			return sourcePath;
		}
	}

	/**
	 * Synchronize method changes
	 */
	private void syncMethodDecl(MethodInfo method, ClassInfo owner, String file, String cppPathCfile, FunctionEditor functionEditor, ClassInfo outerClass) {
		String fileName = (new File(file)).getName();
		String fileExt = GeneratorSettings.getInstance().getSourceFileExtension();
		// The implementation file is derived exactly as in syncMethodToImplementation.
		File implFile = new File((new File(cppPathCfile)).getParentFile(), fileName.substring(0, fileName.lastIndexOf(46)) + fileExt);

		try {
			Node2 unit = cache.load(implFile.getAbsolutePath());
			// The method must have a mapping, whose action selects one of the branches below; KEEP
			// and static MODIFY methods fall through with nothing done.
			ActionKind action = method.getMapping().getAction();
			boolean handled = false;

			// A removed method's out-of-class definition is detached, not its parent, the run of
			// declarations that holds the file's other definitions too.
			if (action == ActionKind.REMOVE && unit != null) {
				Node2 definition = functionEditor.findMatchingDefinition(unit, owner, method, outerClass);

				if (definition != null) {
					TreeEditor.getInstance().detachNode(definition);
				}
			} else if (action == ActionKind.MODIFY && unit == null && !MappingFlags.isStatic(method.getModifiers())) {
				// With no implementation tree yet, a new one is built around this method and
				// stored in the cache under the absolute path, so later methods in the same run
				// find it and translate's cache.save writes it.
				unit = mapper.parseInlineOperation(method, owner, relativePath(file, cppPathCfile), outerClass);
				cache.store(implFile.getAbsolutePath(), unit);
			} else if (action == ActionKind.MODIFY && unit != null && !MappingFlags.isStatic(method.getModifiers())) {
				// If a matching definition already exists it is updated through the handled path
				// below; otherwise a body is attached to the existing tree.
				if (functionEditor.findMatchingDefinition(unit, owner, method, outerClass) != null) {
					handled = true;
				}
				if (!handled) {
					mapper.attachOperationBody(method, owner, unit, outerClass);
				}
			} else if (action == ActionKind.CHANGE) {
				handled = true;
			}

			// handled is true only for CHANGE, or for MODIFY with an existing tree and definition,
			// so a null unit here can only come from CHANGE.
			if (handled) {
				if (unit != null) {
					Node2 definition = functionEditor.findMatchingDefinition(unit, owner, method, outerClass);
					if (definition != null) {
						// For a static model method the existing definition is detached rather
						// than edited.
						if (MappingFlags.isStatic(method.getModifiers())) {
							TreeEditor.getInstance().detachNode(definition);
						} else {
							if (definition instanceof FunctionDefinitionNode) {
								FunctionDefinitionNode functionDefinition = (FunctionDefinitionNode) definition;
								// Kind 3 gets its initializer text rewritten; other kinds have the
								// mapped old name token replaced by the model name.
								if (method.getOperationKind() == 3) {
									functionEditor.setInitializerText(definition, method.getName());
								} else {
									functionEditor.renameToken(functionDefinition, method.getMapping().getName(), method.getName());
								}
								functionEditor.setFunctionName(functionDefinition, method.getReturnType());
								// The NameSet passed to updateConstSuffix is built from the
								// owner's namespace plus its location when there is one.
								NameSet oldParams = new NameSet();
								oldParams.addAll(owner.getNamespace());
								if (owner.getLocation() != null) {
									oldParams.addAll(owner.getLocation());
								}
								functionEditor.updateConstSuffix(functionDefinition, oldParams, method.getTemplateParameters());
							}

							// Collect the existing parameter declarations
							Node2 parameterList = definition.findNode(54);
							List parameterNodes = new ArrayList<>();
							if (parameterList != null) {
								Iterator parameterIterator = parameterList.findChildren(55);
								while (parameterIterator.hasNext()) {
									parameterNodes.add(parameterIterator.next());
								}
							}

							DeclarationEditor declarationEditor = new DeclarationEditor();
							FieldModel[] parameters = method.getParameters();
							for (int parameterIndex = 0; parameterIndex < parameters.length; parameterIndex++) {
								FieldInfo parameter = (FieldInfo) parameters[parameterIndex];
								if (parameter.getMapping() != null) {
									ActionKind parameterAction = parameter.getClassPath();

									if (parameterAction == ActionKind.REMOVE) {
										// A removal or change whose mapped position is past the
										// collected list is skipped, which keeps list lookups in
										// range.
										if (parameter.getMapping().getPosition() < parameterNodes.size()) {
											mapper.writeExpression((ParameterDeclarationNode) parameterNodes.get(parameter.getMapping().getPosition()));
										}
									} else {
										boolean adj = false;
										if (parameterAction == ActionKind.MODIFY) {
											mapper.writeParameterList(parameter, definition, true);
										} else if (parameterAction == ActionKind.CHANGE && parameter.getMapping().getPosition() < parameterNodes.size()) {
											adj = true;
										}

										if (adj) {
											Node2 parameterNode = (Node2) parameterNodes.get(parameter.getMapping().getPosition());
											declarationEditor.setName(parameterNode, parameter.getName());
											declarationEditor.setAttribute(parameterNode, parameter.getComment(), nameStack.getIndent());
											declarationEditor.applySymbol(parameterNode, parameter.getTypeReference());
											declarationEditor.setInitializer(parameterNode, parameter.getDefaultValue());
										}
									}
								}
							}
						}
					} else if (!MappingFlags.isStatic(method.getModifiers())) {
						mapper.attachOperationBody(method, owner, unit, outerClass);
					}
				} else {
					// A changed non-static method with no implementation tree gets a new tree
					// built and cached, as in the MODIFY branch.
					if (!MappingFlags.isStatic(method.getModifiers())) {
						TranslationUnitNode createdUnit = mapper.parseInlineOperation(method, owner, relativePath(file, cppPathCfile), outerClass);
						cache.store(implFile.getAbsolutePath(), createdUnit);
					}
				}
			}
		} catch (Exception e) {
			MessageLog.getInstance().addMessage(4, "Error synchronizing to implementation file: ", implFile.getAbsolutePath());
			Logger.logException(e);
		}
	}

	/**
	 * Synchronize parameter names after method signature changes
	 */
	private void syncParamNames(MethodInfo method) {
		// Edits parameters in the header declaration through each parameter's own node, and keeps
		// the method mapping's parameter ends in step; parameters without a mapping are skipped.
		DeclarationEditor declarationEditor = new DeclarationEditor();
		AssociationMapping methodMapping = method.getMapping();

		FieldModel[] parameters = method.getParameters();
		for (int parameterIndex = 0; parameterIndex < parameters.length; parameterIndex++) {
			FieldInfo parameter = (FieldInfo) parameters[parameterIndex];
			ParameterMapping parameterMapping = parameter.getMapping();
			if (parameterMapping != null) {
				ActionKind parameterAction = parameter.getClassPath();
				if (parameterAction == ActionKind.REMOVE) {
					mapper.writeExpression((ParameterDeclarationNode) parameter.getNode());
					methodMapping.removeEnd(parameterMapping);
				} else {
					if (parameterAction == ActionKind.MODIFY) {
						mapper.writeParameter(parameter, (MemberDeclarationNode) method.getNode());
					} else if (parameterAction == ActionKind.CHANGE) {
						Node2 parameterNode = (Node2) parameter.getNode();

						// For a kind 53 node ending in "...", the list is relinked to end before
						// the ellipsis and its comma; for example "int a, ..." ends at "a", and
						// "int..." ends at "int". The parameter is then written again.
						if (parameterNode.getKind() == 53) {
							// Strip a trailing ellipsis (and the comma before it)
							Token lastToken = parameterNode.getLastToken();
							if ("...".equals(lastToken.image)) {
								Token previous = lastToken.getPrevious();
								if (",".equals(previous.image)) {
									previous = previous.getPrevious();
								}
								CommentEditor.getInstance().linkNodes(previous, lastToken.next);
								parameterNode.setLastToken(previous);
							}
							mapper.writeParameter(parameter, (MemberDeclarationNode) method.getNode());
						} else if ("...".equals(parameter.getName())) {
							Node2 listNode = (Node2) ((Node2) parameterNode.getParent()).getParent();
							TreeEditor.getInstance().detachNode(parameterNode);
							CommentEditor.getInstance().insertAfter(listNode.getLastToken(), CommentEditor.getInstance().createNodePair("...", " "));
						} else {
							declarationEditor.setName(parameterNode, parameter.getName());
							declarationEditor.setAttribute(parameterNode, parameter.getComment(), nameStack.getIndent());
							declarationEditor.applySymbol(parameterNode, parameter.getTypeReference());
							declarationEditor.setInitializer(parameterNode, parameter.getDefaultValue());
							declarationEditor.setFlags(parameterNode, parameter.getAccessFlags());
						}
					}
					// Every non-removed parameter mapping is added back as an end of the method
					// mapping.
					methodMapping.addEnd(parameterMapping);
				}
			}
		}
	}

	/**
	 * Check whether the class's scope node differs from the node found under
	 * its class path node.
	 */
	private boolean isRenamedTarget(ClassInfo classInfo) {
		// The target is the first child of the kind 11 child when there is one, otherwise the kind
		// 32 child. The comparison is by reference, so a missing target counts as different
		// whenever the scope is not null.
		Node2 clsPathNode = (Node2) classInfo.getSource();
		Node2 found = clsPathNode.findChild(11);
		Node2 target;
		if (found == null) {
			target = clsPathNode.findChild(32);
		} else {
			target = found.getChildAt(0);
		}
		return target != classInfo.getScope();
	}

}
