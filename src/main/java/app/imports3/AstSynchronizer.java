/*
 * Keeps class models and java sources in step through the JDT DOM. On the write path,
 * writeClassSource parses a unit, loadAstNodes resolves each element's stored path into a node
 * map, and syncClass walks the class and then its literals, attributes, operations and nested
 * classes, editing the recorded AST and returning whether anything changed; only a change leads to
 * a rewrite and save. On the read path, parseTypes hands top-level declarations to
 * buildClassModel, which builds members, reads modifiers through applyModifiers and pairs
 * attributes with accessors. One shared instance holds the matchers, the node finder and the
 * importsChanged flag that addImports sets and writeClassSource reads.
 */
package app.imports3;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.compiler.IProblem;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTMatcher;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.Comment;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.IExtendedModifier;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.Modifier.ModifierKeyword;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.ParameterizedType;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.ThrowStatement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeParameter;
import org.eclipse.jdt.core.dom.VariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

import app.binding2.PathResolver;
import app.codesync5.DetailedModelException;
import app.eclipse.integration.AstEnumConverter;
import app.eclipse.integration.IBufferDocument;
import app.eclipse.integration.JdtUtils;
import app.ejb.mapping2.AnnotationTypes;
import app.elements.ModifierFlagElement;
import app.filter2.GeneratedCodeFilter;
import app.up.SourceGenerator;
import app.mapping4.ActionKind;
import app.mapping4.AssociationMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ElementMapping;
import app.mapping4.ParameterMapping;
import app.model12.Annotation2;
import app.model12.AnnotationSet;
import app.model16.AttributeDefaultTypeWrapper;
import app.model16.AttributeImpl2;
import app.model16.AttributeTypeWrapper;
import app.model16.ClassifierImpl;
import app.model16.ElementFactory;
import app.model16.LiteralImpl;
import app.model16.MapHolder;
import app.model16.ModelElement2;
import app.model16.OperationImpl2;
import app.model16.ParameterImpl2;
import app.settings2.OptionsRegistry;
import app.model18.Attribute2;
import app.model18.ChildNode;
import app.model18.ClassDeclaration;
import app.model18.FieldModel;
import app.model18.MethodDeclaration2;
import app.signature.ClassKind;
import app.signature.EnumLiteralList;
import app.signature.EnumLiteralRef;
import app.signature.MemberList;
import app.signature.NameSet;
import app.signature.TemplateArg;
import app.signature.TypeReference;
import app.util.Logger;

/**
 * Synchronizes class models with java sources through the JDT DOM: writes
 * model changes onto the source and builds class models from parsed sources.
 */
public class AstSynchronizer {

    /**
     * Single shared instance, created on the first getInstance call and reused afterward, so the
     * matchers, the node finder and the importsChanged flag below are shared by all callers.
     */
    private static AstSynchronizer instance;

    /**
     * Structural matcher with doc-tag matching off, used for type parameters, annotations, types,
     * initializers and enum arguments; two subtrees are equal only with the same node shapes and
     * names, so a simple name and a qualified name for the same type do not match.
     */
    private ASTMatcher plainMatcher = new ASTMatcher(false);

    /**
     * Matcher with doc-tag matching on, used only to compare a freshly generated Javadoc with the
     * one already on a declaration, so differences inside the javadoc tags are detected.
     */
    private ASTMatcher bindingMatcher = new ASTMatcher(true);

    /**
     * Locates the declaration nodes for a mapping in a compilation unit; callers treat a null
     * result as not present in the source and generate the declaration instead.
     */
    private NodeFinder nodeFinder = new NodeFinder();

    /**
     * Set when imports were added to the compilation unit.
     */
    private boolean importsChanged;

    /**
     * Lazily creates the shared instance on the first call; later calls return the same object.
     */
    public static AstSynchronizer getInstance() {
        if (instance == null) {
            instance = new AstSynchronizer();
        }
        return instance;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private AstSynchronizer() {
        super();
    }

    /**
     * Adds the imports of the class registry that are missing in the
     * compilation unit. Returns whether an import is added.
     */
    public boolean addImports(ClassifierImpl cls, CompilationUnit unit) {
        // Cleared on every call so the flag reports only imports added by this call;
        // writeClassSource checks it after the rewrite to decide whether to reformat the header of
        // a package-less unit.
        importsChanged = false;
        ImportSet imports = cls.getRegistry().getImports();
        boolean changed = false;
        List declarations = unit.imports();
        String[] typeImports = imports.getSingleImports();
        AST ast = unit.getAST();
        // Fully qualified name of the class itself, so an import of the class being written is
        // skipped; for package "p.q" and name "Order" this is "p.q.Order", while a null or blank
        // package leaves just "Order".
        String qualifiedName = cls.getPackageName() != null && !cls.getPackageName().trim().equals("")
                ? cls.getPackageName() + "." + cls.getName() : cls.getName();
        for (int i = 0; i < typeImports.length; i++) {
            boolean found = false;
            if (!typeImports[i].equals(qualifiedName)) {
                // Package part of the import, compared against on-demand imports already in the
                // unit.
                String packageName = JdtUtils.packageOf(typeImports[i]);
                for (ImportDeclaration declaration : (List<ImportDeclaration>) declarations) {
                    String importName = declaration.getName().getFullyQualifiedName();
                    // An existing on-demand import covers the type when its name equals the type's
                    // package; a single-type import covers it only when it names the type exactly.
                    if (declaration.isOnDemand() ? importName.equals(packageName) : importName.equals(typeImports[i])) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // The missing import is appended to the end of the unit's import list; because
                    // writeClassSource turned on modification recording, the later rewrite emits
                    // it as text.
                    ImportDeclaration declaration = ast.newImportDeclaration();
                    declaration.setName(ast.newName(typeImports[i]));
                    declaration.setOnDemand(false);
                    declarations.add(declaration);
                    importsChanged = true;
                    changed = true;
                }
            }
        }
        String[] packageImports = imports.getOnDemandImports();
        // On-demand imports are checked only against on-demand declarations, so a single-type
        // import from the same package does not stop the wildcard import from being added.
        for (int i = 0; i < packageImports.length; i++) {
            boolean found = false;
            String packageName = packageImports[i];
            for (ImportDeclaration declaration : (List<ImportDeclaration>) declarations) {
                if (declaration.isOnDemand() && declaration.getName().getFullyQualifiedName().equals(packageName)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                ImportDeclaration declaration = ast.newImportDeclaration();
                declaration.setName(ast.newName(packageName));
                declaration.setOnDemand(true);
                declarations.add(declaration);
                importsChanged = true;
                changed = true;
            }
        }
        // True when at least one import of either kind was appended.
        return changed;
    }

    /**
     * Resolves the AST nodes of the class model and its members into the given
     * map.
     */
    protected void loadAstNodes(ClassifierImpl cls, CompilationUnit unit, Map nodeMap) {
        Logger.info("Loading AST Nodes...");
        // Each model element maps to an array of nodes: the class, its literals and its operations
        // to one node each, attributes to one node per stored item. Elements without a stored path
        // get no entry, which the sync methods read as no node found.
        if (cls.getModelItem() != null) {
            ASTNode node = NodePaths.resolvePath(unit, cls.getModelItem());
            nodeMap.put(cls, new ASTNode[] {
                    node
            });
        }
        Attribute2[] attributes = cls.getAttributes();
        for (int i = 0; i < attributes.length; i++) {
            AttributeImpl2 attribute = (AttributeImpl2) attributes[i];
            EntryStack[] items = attribute.getItems();
            // An attribute's items can hold its field fragment and accessor methods, so the array
            // may mix VariableDeclarationFragment and MethodDeclaration nodes; syncAttribute sorts
            // them out again by node kind.
            if (items != null) {
                ASTNode[] nodes = new ASTNode[items.length];
                for (int j = 0; j < nodes.length; j++) {
                    nodes[j] = NodePaths.resolvePath(unit, items[j]);
                }
                nodeMap.put(attribute, nodes);
            }
        }
        ChildNode[] literals = cls.getLiterals();
        for (int i = 0; i < literals.length; i++) {
            LiteralImpl literal = (LiteralImpl) literals[i];
            if (literal.getModelItem() != null) {
                nodeMap.put(literal, new ASTNode[] {
                        NodePaths.resolvePath(unit, literal.getModelItem())
                });
            }
        }
        MethodDeclaration2[] operations = cls.getMethods();
        for (int i = 0; i < operations.length; i++) {
            OperationImpl2 operation = (OperationImpl2) operations[i];
            if (operation.getModelItem() != null) {
                nodeMap.put(operation, new ASTNode[] {
                        NodePaths.resolvePath(unit, operation.getModelItem())
                });
            }
        }
        // Nested classes are resolved into the same map, so one map serves the whole type tree of
        // the unit.
        ClassDeclaration[] nestedClasses = cls.getNestedClasses();
        for (int i = 0; i < nestedClasses.length; i++) {
            loadAstNodes((ClassifierImpl) nestedClasses[i], unit, nodeMap);
        }
    }

    /**
     * Writes the updates from the given class model onto its java source and
     * records the source path in the class mapping.
     */
    public void writeClassSource(ClassifierImpl cls, PathResolver resolver, Map annotationMapping) throws Exception {
        // The file is parsed fresh on each call; the node map built below is only valid for this
        // AST.
        ICompilationUnit unit = JavaCore.createCompilationUnitFrom(cls.getFile());
        CompilationUnit ast = SnippetParser.getInstance().parseUnit(unit);

        // Modification recording has to be on before the first edit, since ast.rewrite turns the
        // recorded changes into a TextEdit.
        ast.recordModifications();
        // Keyed by model element; filled by loadAstNodes and extended by the sync methods when
        // they find existing class or operation nodes.
        Map nodeMap = new Hashtable();
        loadAstNodes(cls, ast, nodeMap);
        // The top-level scope has no parent class and no parent declaration; syncClass passes each
        // class's own declaration down as the parent of its members and nested classes.
        boolean changed = syncClass(new ParentScope(cls, null, ast, nodeMap, resolver), null);
        if (changed) {
            IDocument document = new IBufferDocument(unit.getBuffer());
            // The changes recorded on the AST become one text edit against the buffer's content;
            // annotationMapping is passed as the rewrite's options map.
            TextEdit edit = ast.rewrite(document, annotationMapping);

            edit.apply(document);
            // Only for a unit without a package and only when imports were added: the text before
            // the first " class " is formatted together with a stub " class A {}", and the
            // formatted part before its own " class " replaces the original header. If " class "
            // is missing or at offset 0 the header is left as is.
            if (importsChanged && (cls.getPackageName() == null || cls.getPackageName().trim().equals(""))) {
                String content = document.get();
                int loc = content.indexOf(" class ");
                if (loc > 0) {
                    String formatted = JdtUtils.formatCode(content.substring(0, loc) + " class A {}");
                    document.replace(0, loc, formatted.substring(0, formatted.indexOf(" class ")));
                }
            }
            // Saved with force on; when nothing changed the file is neither rewritten nor saved.
            unit.save(null, true);
        }
        // The source path is recorded in the class mapping whether or not the source changed.
        String path = cls.getFile().getLocation().toOSString();
        Logger.info("[Set Path] : " + path);
        cls.getClassMapping().setPath(path);
    }

    /**
     * Makes the declaration's kind agree with the model and returns the declaration now in use, or
     * null when it already agreed or decl is null. An enum model turns a TypeDeclaration into an
     * EnumDeclaration; a class or interface model flips the interface flag in place or turns an
     * EnumDeclaration back into a TypeDeclaration. A replaced declaration is removed from children
     * and appended at the end of that list.
     */
    private AbstractTypeDeclaration convertDeclarationKind(ClassifierImpl cls, AbstractTypeDeclaration decl, List children) {
        if (JdtUtils.isEnum(cls)) {
            if (decl instanceof TypeDeclaration) {
                EnumDeclaration nodeDecl = AstEnumConverter.toEnumDeclaration((TypeDeclaration) decl);
                children.remove(decl);
                children.add(nodeDecl);
                return nodeDecl;
            }
        } else {
            if (decl instanceof TypeDeclaration) {
                TypeDeclaration typeDecl = (TypeDeclaration) decl;
                // The flag is changed only when it differs, so an already matching class or
                // interface returns null below.
                if (typeDecl.isInterface() != JdtUtils.isInterface(cls)) {
                    typeDecl.setInterface(JdtUtils.isInterface(cls));
                    return typeDecl;
                }
            } else if (decl instanceof EnumDeclaration) {
                TypeDeclaration nodeDecl = AstEnumConverter.toTypeDeclaration((EnumDeclaration) decl);
                nodeDecl.setInterface(JdtUtils.isInterface(cls));
                children.remove(decl);
                children.add(nodeDecl);
                return nodeDecl;
            }
        }
        return null;
    }

    /**
     * Synchronizes the class model and its members onto the type declaration.
     */
    private boolean syncClass(ParentScope target, AbstractTypeDeclaration parent) throws CoreException, InterruptedException, InvocationTargetException {

        ClassifierImpl cls = target.getClassModel();

        ClassMapping clsMap = cls.getClassMapping();
        // A class without a mapping is skipped together with all of its members and nested
        // classes.
        if (clsMap == null) {
            return false;
        }

        Logger.info("  Sync Class:" + cls.getName() + " (" + clsMap.getAction() + ")");

        // NONE also skips the whole subtree and reports no change.
        if (clsMap.getAction() == ActionKind.NONE) {
            return false;
        }

        // Only a top-level mapping resets the resolver base to this class's package and name;
        // nested classes keep the base set for their outer class.
        if (clsMap.getParent() == null) {
            target.getPathResolver().setBase(cls.getPackageName(), cls.getName());
        }

        ClassifierImpl parentCls = target.getParent();

        CompilationUnit unit = target.getUnit();

        AbstractTypeDeclaration node = null;
        // Node from loadAstNodes; it stays null when the model had no stored path, and an ADD
        // below may still find or create one.
        ASTNode[] found = ((ASTNode[]) target.getNodeMap().get(cls));
        if (found != null && found.length > 0) {
            node = (AbstractTypeDeclaration) found[0];
        }

        // Removal only touches the AST for a nested class whose node was found: the declaration is
        // removed from the body of whichever type holds it and the nested mapping is dropped from
        // the parent mapping. Every REMOVE reports a change.
        if (clsMap.getAction() == ActionKind.REMOVE) {
            if (node != null && parentCls != null) {
                ((AbstractTypeDeclaration) node.getParent()).bodyDeclarations().remove(node);
                ClassMapping parentMap = parentCls.getClassMapping();
                if (parentMap != null) {
                    parentMap.removeNestedClass(cls.getClassMapping());
                }
            }
            return true;
        }

        boolean nodeCreated = false;
        boolean nodeChanged = false;

        // A nested class marked ADD is first looked up by mapping, so an existing declaration is
        // reused and recorded in the node map instead of being inserted twice; otherwise it is
        // generated, inserted into the parent's body, and its new path stored on the model.
        if (parentCls != null && clsMap.getAction() == ActionKind.ADD) {
            ASTNode[] nodes = nodeFinder.findNode(cls.getClassMapping(), unit);
            if (nodes == null) {
                node = SnippetParser
                        .getInstance()
                        .parseType(cls, unit.getAST());
                JdtUtils.insertDeclaration(parent.bodyDeclarations(), node);
                cls.setModelItem(NodePaths.pathOf(node));
                nodeChanged = true;
                nodeCreated = true;
            } else {
                node = (AbstractTypeDeclaration) nodes[0];
                target.getNodeMap().put(cls, nodes);
            }
        }

        // A freshly created declaration was generated from the model, so kind, modifiers, type
        // parameters and super types are compared only for declarations that already existed.
        if (!nodeCreated) {
            List children = null;
            if (parentCls == null) {
                children = unit.types();
                // With the option on, the registry's imports are updated against the unit and
                // missing ones are added; nodeChanged is still false on this path, so plain
                // assignment loses nothing.
                if (OptionsRegistry.getInstance().getCodeSyncOptions().isAddImportInsteadOfQualifiedName()) {
                    cls.getRegistry().updateImports(unit, false);
                    nodeChanged = addImports(cls, unit);
                }
            } else {
                children = parent.bodyDeclarations();
            }
            // Kind conversion may replace the declaration, so node is swapped before anything else
            // edits it; the members synced below then attach to the replacement.
            AbstractTypeDeclaration converted = convertDeclarationKind(cls, node, children);
            if (converted != null) {
                node = converted;
                nodeChanged = true;
            }
            // Uses |= so later syncs still run after a change was found.
            nodeChanged |= syncModifiers(cls, node, cls.getRegistry());

            // Type parameters and super types exist only on TypeDeclaration, so an enum
            // declaration skips both.
            if (node instanceof TypeDeclaration) {
                nodeChanged |= syncTypeParameters(cls.getTypeParams(), ((TypeDeclaration) node).typeParameters(), unit.getAST(), cls.getRegistry());
                nodeChanged |= syncSuperTypes(cls, (TypeDeclaration) node);
            }
        }

        //sync literals
        ChildNode[] literals = cls.getLiterals();
        // Members are processed in a fixed order: literals, attributes, operations, then nested
        // classes. Only members with a mapping are visited, and each result is or-ed in, so one
        // change anywhere marks the unit as changed.
        for (int i = 0; i < literals.length; i++) {
            if (literals[i].getMapping() != null) {
                LiteralImpl literal = (LiteralImpl) literals[i];
                // Each member gets its own scope carrying the same unit, node map and resolver;
                // node is the current, possibly converted, declaration.
                nodeChanged |= syncEnumLiteral(new MemberContext(literal, cls, unit, target.getNodeMap(), target.getPathResolver()), node);
            }
        }
        //sync attributes
        Attribute2[] attributes = cls.getAttributes();
        for (int i = 0; i < attributes.length; i++) {
            if (attributes[i].getMapping() != null) {
                AttributeImpl2 attribute = (AttributeImpl2) attributes[i];
                nodeChanged |= syncAttribute(new BindingScope(attribute, cls, unit, target.getNodeMap(), target.getPathResolver()), node);
            }
        }
        //sync operations
        MethodDeclaration2[] operations = cls.getMethods();
        for (int i = 0; i < operations.length; i++) {
            if (operations[i].getMapping() == null) {
                continue;
            }
            OperationImpl2 operation = (OperationImpl2) operations[i];
            nodeChanged |= syncOperation(new TypeContext(operation, cls, unit, target.getNodeMap(), target.getPathResolver()), node);
        }
        //sync nested classes
        ClassDeclaration[] nestedClasses = cls.getNestedClasses();
        for (int i = 0; i < nestedClasses.length; i++) {
            if (nestedClasses[i].getClassMapping() == null) {
                continue;
            }

            ClassifierImpl innerClass = (ClassifierImpl) nestedClasses[i];
            // Recursion passes this class as the parent class and its declaration as the parent
            // node; a nested class marked REMOVE returns true from the recursive call.
            nodeChanged |= syncClass(new ParentScope(innerClass, cls, unit, target.getNodeMap(), target.getPathResolver()), node);
        }

        // After its members are synced, the mapping is registered with the parent class mapping
        // or, for a top-level class, with the root context.
        if (parentCls != null) {
            parentCls.getClassMapping().addNestedClass(cls.getClassMapping());
        } else {
            cls.getClassMapping().getRootContext().addClass(cls.getClassMapping());
        }

        return nodeChanged;
    }

    /**
     * Reads the super types of the declaration into the class model.
     */
    private void addSuperTypes(TypeDeclaration decl, ClassifierImpl clsModel) {
        MemberList superTypes;
        if (decl.isInterface()) {
            superTypes = clsModel.getSuperTypes();
        } else {
            superTypes = clsModel.getInterfaces();
        }
        List interfaces = decl.superInterfaceTypes();
        for (int i = 0, l = interfaces.size(); i < l; i++) {
            superTypes.add(JdtUtils.toTypeReference((Type) interfaces.get(i), 0));
        }
        // The superclass is appended after any super types added above, and only for classes; a
        // class without extends adds nothing.
        if (!decl.isInterface() && decl.getSuperclassType() != null) {
            TypeReference ref = JdtUtils.toTypeReference(decl.getSuperclassType(), 0);
            clsModel.getSuperTypes().add(ref);
        }
    }

    /**
     * Writes the model's super types back onto the declaration, mirroring addSuperTypes: an
     * interface model's super types go to the extends list, a class model's interfaces to the
     * implements list, and a class model's first super type to the superclass. Returns whether the
     * declaration changed.
     */
    private boolean syncSuperTypes(ClassifierImpl cls, TypeDeclaration decl) {
        MemberList types = null;
        boolean isInterface = JdtUtils.isInterface(cls);
        if (isInterface) {
            types = cls.getSuperTypes();
        } else {
            types = cls.getInterfaces();
        }
        AST ast = decl.getAST();
        boolean changed = false;
        List interfaces = decl.superInterfaceTypes();
        int superSize = types.size();
        int declSize = interfaces.size();
        // Lists are compared position by position up to the longer length. Example: model [X, Y,
        // Z] and source [X, W]: position 0 matches, W at 1 is replaced by Y, and Z is queued to be
        // appended. Model [X] with source [X, W, V] queues W and V for removal.
        int size = Math.max(superSize, declSize);
        List toRemove = new ArrayList(declSize);
        List toAdd = new ArrayList(superSize);
        for (int i = 0; i < size; i++) {
            if (superSize - 1 < i) {
                toRemove.add(interfaces.get(i));
            } else if (declSize - 1 < i) {
                toAdd.add(types.get(i));
            } else {
                // Positions are compared by type name; on a mismatch the replacement is parsed
                // from the registry's name for the model type.
                boolean match = types.get(i).getTypeName().equals(JdtUtils.typeName((Type) interfaces.get(i)));
                if (!match) {
                    Type newType = SnippetParser
                            .getInstance()
                            .parseTypeText(
                           cls.getRegistry().getTypeName(types.get(i)), ast);
                    // Removing and then inserting at i keeps the other entries at their positions.
                    interfaces.remove(i);
                    interfaces.add(i, newType);
                    changed = true;
                }
            }
        }
        // Queued extras are removed by identity, last first; they were collected before any
        // removal, so the indexes used above stayed valid.
        for (int i = toRemove.size() - 1; i >= 0; i--) {
            interfaces.remove(toRemove.get(i));
            changed = true;
        }
        // Added types are appended in model order.
        for (int i = 0; i < toAdd.size(); i++) {
            Type newType = SnippetParser
                    .getInstance()
                    .parseTypeText(
                   cls.getRegistry().getTypeName((TypeReference) toAdd.get(i)), ast);
            interfaces.add(newType);
            changed = true;
        }
        // Only class models have a superclass: the model's first super type is compared with the
        // declared superclass by type name. Setting null removes the extends clause when the model
        // has no super type.
        if (!isInterface) {
            boolean diff = false;
            MemberList classes = cls.getSuperTypes();
            Type superClass = classes.size() > 0 ? SnippetParser
                    .getInstance()
                    .parseTypeText(
                   cls.getRegistry().getTypeName(
                   classes.get(0)), ast) : null;
            Type superClass2 = decl.getSuperclassType();
            if (superClass == null) {
                if (superClass2 != null) {
                    diff = true;
                }
            } else if (!JdtUtils.typeName(superClass).equals(JdtUtils.typeName(superClass2))) {
                diff = true;
            }
            if (diff) {
                changed = true;
                decl.setSuperclassType(superClass);
            }
        }
        return changed;
    }

    /**
     * Compares given TypeParameter list to parameters specified in NameSet
     * (template arguments). Updates the tree based on the comparison
     * 
     * @return true if the tree structure is updated.
     */
    private boolean syncTypeParameters(NameSet nameSet, List paramList, AST ast, ImportManager importManager) {
        // Model template arguments are parsed into TypeParameter nodes on the target AST, so they
        // can be compared structurally and added directly.
        TypeParameter[] params2 = SnippetParser.getInstance().parseTypeParameters(nameSet.getTemplateArgs(), ast, importManager);
        boolean changed = false;
        // All or nothing: a count difference or any structural mismatch replaces the whole list.
        // Example: model <T extends Number> against source <T> differ in bounds, so the source
        // list is cleared and refilled with the parsed parameter.
        if (params2.length != paramList.size()) {
            changed = true;
        } else {
            for (int i = 0, l = paramList.size(); i < l; i++) {
                if (!plainMatcher.match(params2[i], paramList.get(i))) {
                    changed = true;
                    break;
                }
            }
        }
        if (changed) {
            paramList.clear();
            for (int i = 0; i < params2.length; i++) {
                paramList.add(params2[i]);
            }
        }
        return changed;
    }

    /**
     * Reads the given TypeParameter list into the template arguments of the
     * NameSet.
     */
    private void readTypeParameters(List paramList, NameSet nameSet) {
        // Cleared first so repeated reads replace the arguments rather than add to them.
        nameSet.clear();
        for (int p = 0, f = paramList.size(); p < f; p++) {
            TypeParameter parm = (TypeParameter) paramList.get(p);
            // Each parameter becomes a TemplateArg named as in the source with an empty second
            // value, plus one type reference per bound; <K extends Comparable & Serializable>
            // yields argument K with two types.
            TemplateArg arg = new TemplateArg(parm.getName().getFullyQualifiedName(), "");
            List bounds = parm.typeBounds();
            Type[] boundArray = (Type[]) bounds.toArray(new Type[bounds.size()]);
            for (int i = 0; i < boundArray.length; i++) {
                arg.addType(JdtUtils.toTypeReference(boundArray[i], 0));
            }
            nameSet.add(arg);
        }
    }

    /**
     * Reads the pre and post conditions of the method into the operation,
     * from javadoc tags or annotations depending on the condition style.
     */
    private void syncJavadocConditions(OperationImpl2 op, MethodDeclaration target) {
        // Style 1 reads conditions from javadoc tags, style 2 from annotations, and any other
        // value leaves the operation's conditions as they were.
        int conditionStyle = OptionsRegistry.getInstance().getCodeSyncOptions().getGeneratePreAndPostCondition();

        switch (conditionStyle) {
        case 1:
            Javadoc jdoc = target.getJavadoc();
            // A method without javadoc gets empty condition arrays rather than null.
            if (jdoc == null) {
                op.setPreConditions(new String[0]);
                op.setPostConditions(new String[0]);
            } else {
                op.setPreConditions(JdtUtils.getTagValues(jdoc, "PreCondition"));
                op.setPostConditions(JdtUtils.getTagValues(jdoc, "PostCondition"));
            }
            break;
        case 2:
            Annotation[] annots = JdtUtils.findAnnotations(target, target.getAST().newName("PreCondition"));
            String[] pre = new String[annots.length];
            for (int i = 0; i < annots.length; i++) {
                // Only a single-member annotation with a string literal value yields text; a
                // named-member form such as @PreCondition(value = "x") or a non-literal value
                // leaves the slot as an empty string, so the array keeps one entry per annotation.
                if (annots[i] instanceof SingleMemberAnnotation) {
                    SingleMemberAnnotation anno = (SingleMemberAnnotation) annots[i];
                    Expression exp = anno.getValue();
                    if (exp instanceof StringLiteral) {
                        pre[i] = ((StringLiteral) exp).getLiteralValue();
                    }
                }
                if (pre[i] == null) {
                    pre[i] = "";
                }
            }
            op.setPreConditions(pre);

            // Post conditions are read the same way, one entry per PostCondition annotation.
            annots = JdtUtils.findAnnotations(target, target.getAST().newName("PostCondition"));
            String[] post = new String[annots.length];
            for (int i = 0; i < annots.length; i++) {
                if (annots[i] instanceof SingleMemberAnnotation) {
                    SingleMemberAnnotation anno = (SingleMemberAnnotation) annots[i];
                    Expression exp = anno.getValue();
                    if (exp instanceof StringLiteral) {
                        post[i] = ((StringLiteral) exp).getLiteralValue();
                    }
                }
                if (post[i] == null) {
                    post[i] = "";
                }
            }
            op.setPostConditions(post);

            break;
        default:
        }
    }

    /**
     * Sync condition values to either javadocs or annotations. Returns whether
     * declaration is updated.
     */
    private boolean syncConditionAnnotations(OperationImpl2 op, MethodDeclaration node, ImportManager importManager) {
        // Style 0 breaks out of the switch and style 1 breaks after updating the javadoc; both
        // then reach the code after the switch, which strips condition annotations. Style 2 and
        // unknown styles return from inside the switch.
        int conditionStyle = OptionsRegistry.getInstance().getCodeSyncOptions().getGeneratePreAndPostCondition();
        boolean nodeChanged = false;
        switch (conditionStyle) {
        case 0:
            break;
        case 1:
            // The javadoc text is the operation comment followed by generated pre and post
            // condition lines; when the whole text is blank, any existing javadoc is removed.
            StringBuffer buff = new StringBuffer(op.getComment() == null ? "" : op.getComment());
            buff.append(SourceGenerator.getInstance().generatePreConditionLines(op.getPreConditions()));
            buff.append(SourceGenerator.getInstance().generatePostConditionLines(op.getPostConditions()));

            String jdocValue = buff.toString();
            if (!jdocValue.trim().equals("")) {
                Javadoc nodeJdoc = SnippetParser.getInstance().parseJavadoc(SourceGenerator.getInstance().generateJavadoc(jdocValue), node.getAST());
                // Compared with doc-tag matching on, so the javadoc is replaced only when it
                // actually differs.
                if (!bindingMatcher.match(nodeJdoc, node.getJavadoc())) {
                    node.setJavadoc(nodeJdoc);
                    nodeChanged = true;
                }
            } else {
                Javadoc nodeJdoc = node.getJavadoc();
                if (nodeJdoc != null) {
                    node.setJavadoc(null);
                    nodeChanged = true;
                }
            }

            break;
        case 2:
            // A null condition array leaves that kind of annotation untouched.
            if (op.getPreConditions() != null) {
                Annotation[] annots = JdtUtils.findAnnotations(node, node.getAST().newName("PreCondition"));
                Annotation[] updates = SnippetParser.getInstance().parseAnnotationText(SourceGenerator.getInstance().generatePreConditions(op.getPreConditions()), node.getAST());
                boolean changed = false;
                // Replaced only when the count or any pairwise structural match differs, so
                // identical annotations are not rewritten.
                if (updates.length != annots.length) {
                    changed = true;
                }
                if (!changed) {
                    for (int i = 0; i < annots.length; i++) {
                        if (!annots[i].subtreeMatch(plainMatcher, updates[i])) {
                            changed = true;
                            break;
                        }
                    }
                }

                if (changed) {
                    // Old annotations are removed, then the new ones are inserted at the front in
                    // reverse, which keeps their order: updates [A, B] put B at 0, then A at 0, so
                    // the list starts A, B.
                    for (int i = 0; i < annots.length; i++) {
                        node.modifiers().remove(annots[i]);
                    }
                    for (int i = updates.length - 1; i >= 0; i--) {
                        node.modifiers().add(0, updates[i]);
                    }
                    nodeChanged = true;
                }
            }

            if (op.getPostConditions() != null) {
                Annotation[] annots = JdtUtils.findAnnotations(node, node.getAST().newName("PostCondition"));
                Annotation[] updates = SnippetParser.getInstance().parseAnnotationText(SourceGenerator.getInstance().generatePostConditions(op.getPostConditions()), node.getAST());
                boolean changed = false;
                if (updates.length != annots.length) {
                    changed = true;
                }
                if (!changed) {
                    for (int i = 0; i < annots.length; i++) {
                        if (!annots[i].subtreeMatch(plainMatcher, updates[i])) {
                            changed = true;
                            break;
                        }
                    }
                }

                if (changed) {
                    for (int i = 0; i < annots.length; i++) {
                        node.modifiers().remove(annots[i]);
                    }
                    for (int i = updates.length - 1; i >= 0; i--) {
                        node.modifiers().add(0, updates[i]);
                    }
                    // Returning true here gives the same result as setting nodeChanged, since this
                    // is the last step for style 2.
                    return true;
                }
            }
            return nodeChanged;
        default:
            return nodeChanged;
        }

        // Reached only for styles 0 and 1, where conditions are not kept as annotations, so any
        // PreCondition or PostCondition annotation left on the method is removed.
        List modifiers = node.modifiers();
        Annotation[] annotations = JdtUtils.findAnnotations(node, node.getAST().newName("PreCondition"));
        for (int i = 0; i < annotations.length; i++) {
            modifiers.remove(annotations[i]);
            nodeChanged = true;
        }
        annotations = JdtUtils.findAnnotations(node, node.getAST().newName("PostCondition"));
        for (int i = 0; i < annotations.length; i++) {
            modifiers.remove(annotations[i]);
            nodeChanged = true;
        }
        return nodeChanged;
    }

    /**
     * Writes one operation onto its method declaration: removes it for REMOVE, finds or creates it
     * for ADD, and otherwise brings modifiers, conditions, body, constructor flag, type
     * parameters, parameters, thrown exceptions and return type in line with the model. Returns
     * whether the declaration or its parent body changed.
     */
    private boolean syncOperation(TypeContext pscope, AbstractTypeDeclaration parent) {
        OperationImpl2 op = pscope.getDeclaration();

        // A null or NONE action leaves the method untouched and reports no change.
        if (op.getActionKind() == null) {
            return false;
        }

        Logger.info("  Sync Operation:" + op.getName() + " (" + op.getActionKind() + ")");

        if (op.getActionKind() == ActionKind.NONE) {
            return false;
        }

        ClassifierImpl cls = pscope.getClassModel();
        AssociationMapping opMap = op.getMapping();

        CompilationUnit unit = pscope.getUnit();

        MethodDeclaration target = null;
        ASTNode[] found = (ASTNode[]) pscope.getNodeMap().get(op);
        if (found != null && found.length > 0) {
            target = (MethodDeclaration) found[0];
        }

        boolean nodeChanged = false;
        boolean nodeCreated = false;

        // The method is removed from the body of whichever type holds it, and its association
        // dropped from the class mapping; REMOVE reports a change even when no node was found.
        if (op.getActionKind() == ActionKind.REMOVE) {
            if (target != null) {
                ((AbstractTypeDeclaration) target.getParent()).bodyDeclarations().remove(target);
                cls.getClassMapping().removeAssociation(opMap);
            }
            return true;
        }
        // ADD first looks the method up, so a declaration already in the source is reused and
        // recorded in the node map; only when none exists is one generated, inserted, and its path
        // stored on the model.
        if (op.getActionKind() == ActionKind.ADD) {
            ASTNode[] nodes = nodeFinder.findNode(op.getMapping(), unit);
            if (nodes == null) {
                target = SnippetParser
                        .getInstance()
                        .parseMethod(cls, op, unit.getAST());
                JdtUtils.insertDeclaration(parent.bodyDeclarations(), target);
                op.setModelItem(NodePaths.pathOf(target));
                nodeChanged = true;
                nodeCreated = true;
            } else {
                target = (MethodDeclaration) nodes[0];
                pscope.getNodeMap().put(op, nodes);
            }
        }

        if (!nodeCreated) {
            // The non-short-circuit | makes both syncs always run; the condition sync runs second,
            // so in javadoc condition style its javadoc takes the place of the one syncModifiers
            // set.
            nodeChanged |= syncModifiers(op, target, cls.getRegistry()) | syncConditionAnnotations(op, target, cls.getRegistry());

            // The body is adjusted only when modifiers or conditions changed: an abstract member
            // or an interface method loses its body if the option allows, and a concrete method
            // without a body gets one that throws a new UnsupportedOperationException.
            if (nodeChanged) {
                //populate method body
                if (JdtUtils.isAbstractMember(op) || JdtUtils.isInterface(cls)) {
                    if (target.getBody() != null && OptionsRegistry.getInstance().getCodeSyncOptions().isRemoveMethodBodyAfterChangedToAbstractMethod()) {
                        target.setBody(null);
                    }
                } else if (target.getBody() == null) {
                    AST ast = target.getAST();
                    Block block = ast.newBlock();
                    ThrowStatement throwSt = ast.newThrowStatement();
                    ClassInstanceCreation creation = ast.newClassInstanceCreation();
                    creation.setType(SnippetParser.getInstance().parseTypeText("UnsupportedOperationException", ast));
                    throwSt.setExpression(creation);
                    block.statements().add(throwSt);
                    target.setBody(block);
                }
            }
            if (target.isConstructor() != JdtUtils.isConstructor(op)) {
                target.setConstructor(JdtUtils.isConstructor(op));
                nodeChanged = true;
            }
            nodeChanged |= syncTypeParameters(op.getTypeParams(), target.typeParameters(), unit.getAST(), pscope.getClassModel().getRegistry());
            // Parameters marked REMOVE are dropped, and the rest are sorted with OffsetComparator
            // before being matched to the source parameters by position.
            ArrayList parms = new ArrayList();
            FieldModel[] updates = op.getParameters();
            for (int i = 0; i < updates.length; i++) {
                ParameterMapping pm = updates[i].getMapping();
                if (pm == null || pm.getAction() != ActionKind.REMOVE) {
                    parms.add(updates[i]);
                }
            }
            ParameterImpl2[] temp = (ParameterImpl2[]) parms.toArray(new ParameterImpl2[parms.size()]);
            Arrays.sort(temp, new OffsetComparator(this));

            List declaredParams = target.parameters();
            int lengthInModel = temp.length;
            int lengthInNode = declaredParams.size();
            // Extra source parameters are removed by deleting index lengthInModel repeatedly; with
            // 2 model and 4 source parameters, index 2 is removed twice. lengthInNode keeps the
            // old size, so the loop below never appends in this case.
            for (int i = lengthInModel; i < lengthInNode; i++) {
                target.parameters().remove(lengthInModel);
                nodeChanged = true;
            }

            // Parameters are matched by position: a differing name or type name is fixed in place,
            // and model parameters past the old source length are appended as new declarations.
            for (int i = 0; i < lengthInModel; i++) {
                ParameterImpl2 paramModel = temp[i];
                if (i >= lengthInNode) {
                    declaredParams.add(TypeFactory.createParameter(paramModel, target.getAST(), cls.getRegistry()));
                    nodeChanged = true;
                } else {
                    SingleVariableDeclaration paramNode = (SingleVariableDeclaration) declaredParams.get(i);
                    if (!paramModel.getName().equals(paramNode.getName().getFullyQualifiedName())) {
                        paramNode.setName(paramNode.getAST().newSimpleName(paramModel.getName()));
                        nodeChanged = true;
                    }
                    if (!paramModel.getType().getTypeName().equals(JdtUtils.typeName(paramNode.getType()))) {
                        paramNode.setType(TypeFactory.createType(paramModel.getType(), target.getAST(), cls.getRegistry()));
                        nodeChanged = true;
                    }
                }
            }

            List excepts = target.thrownExceptions();
            EnumLiteralList litList = op.getThrownTypes();
            boolean changed = false;
            // Thrown exceptions are compared by name and position; any difference rebuilds the
            // whole list from the model's names.
            if (excepts.size() != litList.size()) {
                changed = true;
            } else {
                for (int i = 0, l = excepts.size(); i < l; i++) {
                    if (!((Name) excepts.get(i)).getFullyQualifiedName().equals(litList.get(i).getName())) {
                        changed = true;
                        break;
                    }
                }
            }

            if (changed) {
                excepts.clear();
                for (int i = 0, l = litList.size(); i < l; i++) {
                    excepts.add(target.getAST().newName(litList.get(i).getName()));
                }
                nodeChanged = true;
            }

            // The return type is compared only when the model has one; for a constructor
            // getReturnType2() is null.
            String returnTypeName = JdtUtils.typeName(target.getReturnType2());
            // Skipped when the model has no return type, so constructors never get one; otherwise
            // a differing type name replaces the return type with the registry's name for the
            // model type.
            if (op.getReturnType() != null && !returnTypeName.equals(op.getReturnType().getTypeName())) {
                target.setReturnType2(SnippetParser
                        .getInstance()
                        .parseTypeText(pscope.getClassModel().getRegistry().getTypeName(op.getReturnType()),
                        unit.getAST()));
                nodeChanged = true;
            }
        }

        // Runs after ADD and update, not after REMOVE or a skipped action; mappings of the kept
        // parameters are handed to removeEnd, then the operation's mapping to removeMember of the
        // class mapping.
        FieldModel[] parms = op.getParameters();
        for (int i = 0; i < parms.length; i++) {
            if (parms[i].getMapping() != null) {
                ActionKind actRef = parms[i].getMapping().getAction();
                if (actRef != null && actRef != ActionKind.REMOVE) {
                    op.getMapping().removeEnd(parms[i].getMapping());
                }
            }
        }

        pscope
                .getClassModel()
                .getClassMapping()
                .removeMember(op.getMapping());

        return nodeChanged;
    }

    /**
     * Finds the setter operation of the given attribute in the class model.
     */
    public static OperationImpl2 findSetter(ClassifierImpl model, AttributeImpl2 attr) {
        // A setter is an operation with the name toSetterName gives, exactly one parameter whose
        // type name equals the attribute's, and a return type whose qualified name is void; the
        // first such operation wins and null means none.
        String attName = attr.getName();
        TypeReference type = attr.getType();
        String setterName = JdtUtils.toSetterName(attName);
        MethodDeclaration2[] ops = model.getMethods();
        for (int i = 0; i < ops.length; i++) {
            MethodDeclaration2 op = ops[i];
            FieldModel[] parms = op.getParameters();
            if (parms.length == 1 && parms[0].getType().getTypeName().equals(type.getTypeName()) && setterName.equals(op.getName())
                    && "void".equals(op.getReturnType().getQualifiedName())) {
                return (OperationImpl2) op;
            }
        }
        return null;
    }

    /**
     * Finds the setter declaration of the named field with the given type.
     */
    public MethodDeclaration findSetterDeclaration(AbstractTypeDeclaration parent, String name, Type type) {
        // Matches by setter name, a single parameter and a structurally equal parameter type;
        // because the match is structural, a parameter type written as a qualified name does not
        // match a simple-name type node, even for the same type.
        String setterName = JdtUtils.toSetterName(name);
        List children = parent.bodyDeclarations();
        for (int i = 0, l = children.size(); i < l; i++) {
            BodyDeclaration child = (BodyDeclaration) children.get(i);
            if (child instanceof MethodDeclaration) {
                MethodDeclaration meth = (MethodDeclaration) child;
                if (meth.getName().getFullyQualifiedName().equals(setterName)
                        && meth.parameters().size() == 1 && ((SingleVariableDeclaration) meth.parameters().get(0)).getType().subtreeMatch(plainMatcher, type)) {
                    return meth;
                }
            }
        }
        return null;
    }

    /**
     * Finds the getter operation of the given attribute in the class model.
     */
    public static OperationImpl2 findGetter(ClassifierImpl model, AttributeImpl2 attr) {
        String attName = attr.getName();
        TypeReference type = attr.getType();
        // The boolean flag passed to toGetterName comes from a case-insensitive test of the type
        // name, so both boolean and Boolean count.
        String getterName = JdtUtils.toGetterName(attName, type.getTypeName().equalsIgnoreCase("boolean"));

        MethodDeclaration2[] ops = model.getMethods();
        for (int i = 0; i < ops.length; i++) {
            MethodDeclaration2 op = ops[i];
            TypeReference opType = op.getReturnType();
            // A getter has a non-null return type with the attribute's type name, the derived name
            // and no parameters; the first match wins.
            if (opType != null && opType.getTypeName().equals(type.getTypeName()) && getterName.equals(op.getName()) && op.getParameters().length == 0) {
                return (OperationImpl2) op;
            }
        }
        return null;
    }

    /**
     * Finds the getter declaration of the named field with the given type.
     */
    public MethodDeclaration findGetterDeclaration(AbstractTypeDeclaration parent, String name, Type type) {
        // Boolean detection here works on the type node: primitive boolean, or a simple type whose
        // name is written exactly as java.lang.Boolean.
        boolean isBoolean = false;
        if (type instanceof PrimitiveType) {
            PrimitiveType primType = (PrimitiveType) type;
            isBoolean = (primType.getPrimitiveTypeCode() == PrimitiveType.BOOLEAN);
        } else if (type instanceof SimpleType) {
            SimpleType simpleType = (SimpleType) type;
            isBoolean = (simpleType.getName().getFullyQualifiedName().equals("java.lang.Boolean"));
        }
        String getterName = JdtUtils.toGetterName(name, isBoolean);
        List children = parent.bodyDeclarations();
        for (int i = 0, l = children.size(); i < l; i++) {
            BodyDeclaration child = (BodyDeclaration) children.get(i);
            if (child instanceof MethodDeclaration) {
                MethodDeclaration meth = (MethodDeclaration) child;
                // The return type must match structurally, so the same type written in a different
                // name form is not found.
                if (meth.getName().getFullyQualifiedName().equals(getterName) && meth.getReturnType2().subtreeMatch(plainMatcher, type)) {
                    return meth;
                }
            }
        }
        return null;
    }

    /**
     * Turns an enum constant found for an attribute into a field declaration in the same enum's
     * body, points the attribute's items at the new declaration's path only, and applies the
     * attribute's modifiers to it. Returns the new field declaration, or null when node is not an
     * enum constant; the parent is cast to EnumDeclaration whenever node is a constant.
     */
    private BodyDeclaration convertEnumConstantToField(AttributeImpl2 bd, ASTNode node, AbstractTypeDeclaration parent, ImportManager importManager) {
        if (node instanceof EnumConstantDeclaration) {
            FieldDeclaration fieldDecl = AstEnumConverter.toFieldDeclaration((EnumConstantDeclaration) node);
            ((EnumDeclaration) parent).enumConstants().remove(node);
            JdtUtils.insertDeclaration(parent.bodyDeclarations(), fieldDecl);
            bd.setItems(new EntryStack[] {
                    NodePaths.pathOf(fieldDecl)
            });

            syncModifiers(bd, fieldDecl, importManager);
            return fieldDecl;
        }
        return null;
    }

    /**
     * Turns a field fragment into an enum constant appended to the enum's constants and stores the
     * constant's path on the literal. The field declaration is removed when the fragment was its
     * only one; otherwise only the fragment is taken out, so "int A, B;" loses just A. Returns the
     * constant, or null when node is not a fragment.
     */
    private BodyDeclaration convertFieldToEnumConstant(LiteralImpl bd, ASTNode node, AbstractTypeDeclaration parent, ImportManager importManager) {
        if (node instanceof VariableDeclarationFragment) {
            FieldDeclaration fieldDecl = (FieldDeclaration) node.getParent();
            EnumConstantDeclaration decl = AstEnumConverter.toEnumConstant(fieldDecl, (VariableDeclarationFragment) node);

            if (fieldDecl.fragments().size() == 1) {
                parent.bodyDeclarations().remove(fieldDecl);
            } else {
                fieldDecl.fragments().remove(node);
            }
            ((EnumDeclaration) parent).enumConstants().add(decl);
            bd.setModelItem(NodePaths.pathOf(decl));
            return decl;
        }
        return null;
    }

    /**
     * Creates, updates or removes the getter of the attribute. Returns whether
     * the type declaration is updated.
     */
    private boolean syncGetterMethod(ClassifierImpl cls, AttributeImpl2 attrModel, AbstractTypeDeclaration enclosing, MethodDeclaration getterNode, AST ast, PathResolver resolver) {
        boolean nodeChanged = false;

        // When the model wants a getter and none was found, one is generated; it is inserted only
        // if the body has no method with the same name, the same return type name and no
        // parameters.
        if (attrModel.hasGetter()) {
            if (getterNode == null) {
                getterNode = SnippetParser
                        .getInstance()
                        .parseMethodEntry(
                       cls, attrModel, ast);

                boolean duplicate = false;
                for (Iterator it = enclosing.bodyDeclarations().iterator(); it.hasNext();) {
                    BodyDeclaration decl = (BodyDeclaration) it.next();
                    if (!(decl instanceof MethodDeclaration)) {
                        continue;
                    }
                    MethodDeclaration d = (MethodDeclaration) decl;
                    boolean m = plainMatcher.match(d.getName(), getterNode.getName());
                    m &= JdtUtils.typeName(d.getReturnType2()).equals(JdtUtils.typeName(getterNode.getReturnType2()));
                    m &= d.parameters().size() == 0;
                    if (m) {
                        duplicate = true;
                        break;
                    }
                }

                if (!duplicate) {
                    JdtUtils.insertDeclaration(enclosing.bodyDeclarations(), getterNode);
                    nodeChanged = true;
                }
            }
            String oldVisibility = attrModel.getVisibility();
            //temporarily set visibility public while the accessor modifiers are synchronized
            if ("private".equals(oldVisibility)) {
                attrModel.setVisibility("public");
            }
            nodeChanged |= syncModifiers(new AttributeTypeWrapper(attrModel), getterNode, cls.getRegistry());
            // The visibility is restored right away, so the model only reads as public while the
            // getter's modifiers are built.
            attrModel.setVisibility(oldVisibility);
            // The return type is compared structurally with the registry's name for the attribute
            // type, and replaced on a mismatch.
            String typeName = cls.getRegistry().getTypeName(attrModel.getType());
            Type newType = SnippetParser.getInstance().parseTypeText(typeName, ast);
            if (!newType.subtreeMatch(plainMatcher, getterNode.getReturnType2())) {
                getterNode.setReturnType2(newType);
                nodeChanged = true;
            }
            // In an interface the body is removed if the option allows; elsewhere a missing body
            // is copied from a freshly generated getter, since a node that already has a parent
            // cannot be attached to another.
            if (JdtUtils.isInterface(cls)) {
                if (getterNode.getBody() != null && OptionsRegistry.getInstance().getCodeSyncOptions().isRemoveMethodBodyAfterChangedToAbstractMethod()) {
                    nodeChanged = true;
                    getterNode.setBody(null);
                }
            } else {
                if (getterNode.getBody() == null) {
                    getterNode.setBody((Block) ASTNode.copySubtree(ast, SnippetParser.getInstance().parseMethodEntry(cls, attrModel, ast).getBody()));
                }
            }
        } else {
            // Without a getter in the model, an existing getter is removed only when the
            // resolver's checkGetter accepts the attribute name, type and conventional getter
            // name; otherwise it is kept.
            String simpleGetterName = JdtUtils.toGetterName(attrModel.getName(), "boolean".equals(attrModel.getType().getTypeName()));
            boolean clsIsModified = (resolver.checkGetter(attrModel.getName(), attrModel.getType().getTypeName(), simpleGetterName, cls));
            if (clsIsModified && getterNode != null) {
                enclosing.bodyDeclarations().remove(getterNode);
                nodeChanged = true;
            }
        }

        return nodeChanged;
    }

    /**
     * Creates, updates or removes the setter of the attribute. Returns whether
     * the type declaration is updated.
     */
    private boolean syncSetterMethod(ClassifierImpl cls, AttributeImpl2 attrModel, AbstractTypeDeclaration enclosing, MethodDeclaration setterNode, AST ast, PathResolver resolver) {
        boolean nodeChanged = false;

        if (attrModel.hasSetter()) {
            // A missing setter is generated and inserted without the duplicate check the getter
            // path makes.
            if (setterNode == null) {
                MethodDeclaration setterDecl = SnippetParser
                        .getInstance()
                        .parseMethodVariant(
                       cls, attrModel, ast);
                JdtUtils.insertDeclaration(enclosing.bodyDeclarations(), setterDecl);
                nodeChanged = true;

            } else {
                String oldVisibility = attrModel.getVisibility();
                //temporarily set visibility public while the accessor modifiers are synchronized
                if ("private".equals(oldVisibility)) {
                    attrModel.setVisibility("public");
                }
                nodeChanged |= syncModifiers(new AttributeDefaultTypeWrapper(attrModel), setterNode, cls.getRegistry());
                attrModel.setVisibility(oldVisibility);
                String typeName = cls.getRegistry().getTypeName(attrModel.getType());
                Type newType = SnippetParser.getInstance().parseTypeText(typeName, ast);
                // The type is synced on the first parameter of the existing setter, so that setter
                // is expected to have at least one parameter.
                SingleVariableDeclaration param = (SingleVariableDeclaration) setterNode.parameters().get(0);
                if (!newType.subtreeMatch(plainMatcher, param.getType())) {
                    param.setType(newType);
                    nodeChanged = true;
                }
                // Bodies follow the getter rule: removed in an interface when the option allows,
                // otherwise a missing body is copied from a generated setter.
                if (JdtUtils.isInterface(cls)) {
                    if (setterNode.getBody() != null && OptionsRegistry.getInstance().getCodeSyncOptions().isRemoveMethodBodyAfterChangedToAbstractMethod()) {
                        nodeChanged = true;
                        setterNode.setBody(null);
                    }
                } else {
                    if (setterNode.getBody() == null) {
                        setterNode.setBody((Block) ASTNode.copySubtree(ast, SnippetParser.getInstance().parseMethodVariant(cls, attrModel, ast).getBody()));
                    }
                }
            }
        } else {
            // Without a setter in the model, the existing setter is removed only when checkSetter
            // accepts the attribute name, type and setter name.
            String simpleSetterName = JdtUtils.toSetterName(attrModel.getName());

            boolean clsIsModified = (resolver.checkSetter(attrModel.getName(), attrModel.getType().getTypeName(), simpleSetterName, cls));
            if (clsIsModified && setterNode != null) {
                enclosing.bodyDeclarations().remove(setterNode);
                nodeChanged = true;
            }
        }

        return nodeChanged;
    }

    /**
     * Writes one attribute onto its field fragment or enum constant and its accessors. REMOVE
     * deletes them; ADD, or a missing field node, looks them up by mapping and generates them when
     * absent; otherwise the existing field's modifiers, type and initializer, or an enum
     * constant's arguments, are updated and the accessors synced. Returns whether anything
     * changed.
     */
    private boolean syncAttribute(BindingScope pscope, AbstractTypeDeclaration parent) throws CoreException, InterruptedException, InvocationTargetException {
        AttributeImpl2 attr = pscope.getBinding2();
        if (attr.getAction() == null) {
            return false;
        }

        Logger.info("  Sync Attribute:" + attr.getName() + " (" + attr.getAction() + ")");

        if (attr.getAction() == ActionKind.NONE) {
            return false;
        }

        ClassifierImpl cls = pscope.getClassModel();

        CompilationUnit unit = pscope.getUnit();

        ASTNode fieldNode = null;
        MethodDeclaration getterNode = null;
        MethodDeclaration setterNode = null;
        ASTNode[] found = (ASTNode[]) pscope.getNodeMap().get(attr);
        if (found != null && found.length > 0) {

            // Recorded nodes are sorted by kind: methods whose name starts with "set" are taken as
            // the setter, other methods as the getter, and any other node as the field; a later
            // node of the same kind overrides an earlier one.
            for (int i = 0; i < found.length; i++) {
                ASTNode node = found[i];
                if (node instanceof MethodDeclaration) {
                    MethodDeclaration meth = (MethodDeclaration) node;
                    if (meth.getName().getFullyQualifiedName().startsWith("set")) {
                        setterNode = meth;
                    } else {
                        getterNode = meth;
                    }
                } else {
                    fieldNode = node;
                }
            }
        }

        boolean nodeChanged = false;

        boolean nodeCreated = false;
        
        if (attr.getAction() == ActionKind.REMOVE) {
            // A fragment that shares its declaration with others is removed alone, so removing b
            // from "int a, b;" leaves "int a;"; a sole fragment takes its whole declaration.
            // Accessors are removed only when the model says they exist and they were found.
            if (fieldNode instanceof VariableDeclarationFragment) {
                FieldDeclaration fdNode = (FieldDeclaration) fieldNode.getParent();
                if (fdNode.fragments().size() == 1) {
                    parent.bodyDeclarations().remove(fdNode);
                } else {
                    fdNode.fragments().remove(fieldNode);
                }

                if (attr.hasGetter()) {
                    if (getterNode != null) {
                        parent.bodyDeclarations().remove(getterNode);
                    }
                }

                if (attr.hasSetter()) {
                    if (setterNode != null) {
                        parent.bodyDeclarations().remove(setterNode);
                    }
                }
                cls.getClassMapping().removeAttribute(attr.getMapping());
                nodeChanged = true;
            } else if (fieldNode instanceof EnumConstantDeclaration) {
                ((EnumDeclaration) parent).enumConstants().remove(fieldNode);
                cls.getClassMapping().removeAttribute(attr.getMapping());
                nodeChanged = true;
            }
            // With no field fragment or enum constant found, REMOVE changes nothing and reports
            // false.
            return nodeChanged;
        } else if (attr.getAction() == ActionKind.ADD || fieldNode == null) {
            //check name changes
            ASTNode[] nodes = nodeFinder.findNode(attr.getMapping(), unit);
            // Nothing in the source: a property-only attribute gets accessors only, with its type
            // parsed from the model's type name; any other attribute also gets a generated field
            // inserted into the body, whose fragment path becomes the first item.
            if (nodes == null) {
                Vector items = new Vector(3);
                if (!attr.isPropertyOnly()) {
                    FieldDeclaration fieldDecl = (FieldDeclaration) SnippetParser
                            .getInstance()
                            .parseBody(
                           cls, attr, unit.getAST());
                    fieldNode = (VariableDeclarationFragment) fieldDecl.fragments().get(0);
                    if (!attr.isPropertyOnly()) {
                        JdtUtils.insertDeclaration(parent.bodyDeclarations(), fieldDecl);
                        items.add(NodePaths.pathOf(fieldNode));
                    }
                    // The accessor syncs do not return the nodes they insert, so each accessor is
                    // looked up again by field name and declared type before its path is added to
                    // the items.
                    syncGetterMethod(cls, attr, parent, getterNode, unit.getAST(), pscope.getPathResolver());
                    getterNode = findGetterDeclaration(parent, ((VariableDeclarationFragment) fieldNode).getName().getFullyQualifiedName(), fieldDecl.getType());
                    syncSetterMethod(cls, attr, parent, setterNode, unit.getAST(), pscope.getPathResolver());
                    setterNode = findSetterDeclaration(parent, ((VariableDeclarationFragment) fieldNode).getName().getFullyQualifiedName(), fieldDecl.getType());
                } else {
                    Type type = SnippetParser.getInstance().parseTypeText(attr.getType().getTypeName(), unit.getAST());
                    syncGetterMethod(cls, attr, parent, getterNode, unit.getAST(), pscope.getPathResolver());
                    getterNode = findGetterDeclaration(parent, attr.getName(), type);
                    syncSetterMethod(cls, attr, parent, setterNode, unit.getAST(), pscope.getPathResolver());
                    setterNode = findSetterDeclaration(parent, attr.getName(), type);
                }

                if (getterNode != null) {
                    items.add(NodePaths.pathOf(getterNode));
                }
                if (setterNode != null) {
                    items.add(NodePaths.pathOf(setterNode));
                }
                // Items end up in the order field, getter, setter, leaving out whatever does not
                // exist.
                attr.setItems((EntryStack[]) items.toArray(new EntryStack[items.size()]));
                nodeChanged = true;
                nodeCreated = true;
            } else {
                // Found nodes are classified from the last to the first; the field is then set to
                // the first node whatever the loop picked.
                for (int i = nodes.length - 1; i >= 0; i--) {
                    if (nodes[i] instanceof VariableDeclarationFragment) {
                        fieldNode = nodes[i];
                    } else if (nodes[i] instanceof MethodDeclaration) {
                        MethodDeclaration meth = (MethodDeclaration) nodes[i];
                        if (meth.getName().getFullyQualifiedName().startsWith("set")) {
                            setterNode = meth;
                        } else {
                            getterNode = meth;
                        }
                    }
                }
                fieldNode = nodes[0];
            }
        }
        // From here on, the attribute's existing nodes are updated in place.
        if (!nodeCreated) {
            BodyDeclaration fdNode = null;
            if (fieldNode instanceof VariableDeclarationFragment) {
                fdNode = (FieldDeclaration) fieldNode.getParent();
            } else if (fieldNode instanceof EnumConstantDeclaration) {
                fdNode = (EnumConstantDeclaration) fieldNode;
            }
            if (fdNode != null) {
                // Modifiers are synced before a possible conversion from enum constant to field;
                // the conversion applies the modifiers to the new field itself.
                nodeChanged |= syncModifiers(attr, fdNode, pscope.getClassModel().getRegistry());
                BodyDeclaration converted = convertEnumConstantToField(attr, fieldNode, parent, pscope.getClassModel().getRegistry());
                if (converted != null) {
                    if (converted instanceof FieldDeclaration) {
                        fieldNode = (VariableDeclarationFragment) ((FieldDeclaration) converted).fragments().get(0);
                    } else {
                        fieldNode = converted;
                    }
                    nodeChanged = true;
                }
                if (fieldNode instanceof VariableDeclarationFragment) {
                    // A property-only attribute keeps no field, so the whole field declaration
                    // holding a found fragment is removed.
                    if (attr.isPropertyOnly()) {
                        FieldDeclaration parentNode = (FieldDeclaration) fieldNode.getParent();
                        ((AbstractTypeDeclaration) parentNode.getParent()).bodyDeclarations().remove(parentNode);
                        nodeChanged = true;
                    } else {
                        FieldDeclaration fieldDecl = (FieldDeclaration) fieldNode.getParent();
                        // The fragment's extra dimensions are passed along, so a C-style array
                        // declarator counts toward the compared type.
                        TypeReference ref = JdtUtils.toTypeReference(fieldDecl.getType(), ((VariableDeclaration) fieldNode).getExtraDimensions());
                        if (!attr.getType().getTypeName().equals(ref.getTypeName())) {
                            // The new type carries any array dimensions of the model type, which
                            // is why the fragment's extra dimensions are reset to zero afterwards.
                            Type newType = SnippetParser.getInstance().parseTypeText(cls.getRegistry().getTypeName(attr.getType()), unit.getAST());
                            // With one fragment the declaration is retyped; with several, this
                            // fragment is moved out into a newly generated declaration so its
                            // siblings keep their type.
                            if (fieldDecl.fragments().size() == 1) {
                                fieldDecl.setType(newType);
                            } else {
                                fieldDecl.fragments().remove(fieldNode);
                                FieldDeclaration replacer = (FieldDeclaration) SnippetParser
                                        .getInstance()
                                        .parseBody(
                               cls, attr, unit.getAST());
                                fieldNode = (VariableDeclarationFragment) replacer.fragments().get(0);
                                JdtUtils.insertDeclaration(parent.bodyDeclarations(), replacer);
                            }
                            ((VariableDeclarationFragment) fieldNode).setExtraDimensions(0);
                            nodeChanged = true;
                        }

                        VariableDeclarationFragment fragment = (VariableDeclarationFragment) fieldNode;
                        String initVal = attr.getInitialValue();
                        // A non-blank initial value is parsed and replaces the initializer only
                        // when it differs structurally; a null parse result changes nothing, and a
                        // blank or null value removes any initializer.
                        if (initVal != null && !initVal.trim().equals("")) {
                            Expression valueExp = SnippetParser.getInstance().parseExpression(initVal, unit.getAST());
                            if (valueExp != null && !valueExp.subtreeMatch(plainMatcher, fragment.getInitializer())) {
                                fragment.setInitializer(valueExp);
                                nodeChanged = true;
                            }
                        } else if (fragment.getInitializer() != null) {
                            fragment.setInitializer(null);
                            nodeChanged = true;
                        }
                    }
                } else if (fieldNode instanceof EnumConstantDeclaration) {
                    //sync init
                    EnumConstantDeclaration decl = (EnumConstantDeclaration) fieldNode;
                    String arguments = attr.getInitialValue();
                    if (arguments == null) {
                        arguments = "";
                    } else {
                        arguments = arguments.trim();
                    }
                    // The arguments are wrapped as "UNNAMED (args)" and parsed as a constant so
                    // they can be compared as expressions; an initial value of 1, "a" gives two
                    // arguments, a blank one gives none.
                    EnumConstantDeclaration tempDecl = SnippetParser.getInstance().parseEnumConstants("UNNAMED (" + arguments + ")", fieldNode.getAST())[0];
                    List expressions = tempDecl.arguments();
                    List exps2 = decl.arguments();

                    // The loop runs only while the sizes are equal, so it never indexes past
                    // either list; any difference rebuilds the whole argument list.
                    boolean changed1 = expressions.size() != exps2.size();
                    for (int i = 0, l = exps2.size(); !changed1 && i < l; i++) {
                        changed1 |= !((Expression) expressions.get(i)).subtreeMatch(plainMatcher, (Expression) exps2.get(i));
                    }
                    if (changed1) {
                        exps2.clear();
                        for (int i = 0, l = expressions.size(); i < l; i++) {
                            Expression e = (Expression) expressions.get(i);
                            // Parsed expressions still belong to the temporary constant, so copies
                            // are added instead.
                            exps2.add(ASTNode.copySubtree(fieldNode.getAST(), e));
                        }
                        nodeChanged = true;
                    }
                }
            }

            // The non-short-circuit | makes both accessors sync even after a field change.
            nodeChanged |= syncGetterMethod(cls, attr, parent, getterNode, unit.getAST(), pscope.getPathResolver()) 
                          | syncSetterMethod(cls, attr, parent, setterNode, unit.getAST(), pscope.getPathResolver());
        }

        // Reached after ADD and update; REMOVE has already returned.
        cls.getClassMapping().removeMember(attr.getMapping());
        return nodeChanged;
    }

    /**
     * Writes one enum literal onto its enum constant, following the steps of syncAttribute: REMOVE
     * deletes the constant, ADD or a missing node finds or generates one, and otherwise the
     * constant's arguments are brought in line with the literal's initializer. Returns whether
     * anything changed.
     */
    private boolean syncEnumLiteral(MemberContext pscope, AbstractTypeDeclaration parent) throws CoreException, InterruptedException, InvocationTargetException {
        LiteralImpl attr = pscope.getMember();
        if (attr.getAction() == null) {
            return false;
        }

        Logger.info("  Sync EnumLiteral:" + attr.getName() + " (" + attr.getAction() + ")");

        if (attr.getAction() == ActionKind.NONE) {
            return false;
        }

        ClassifierImpl cls = pscope.getClassModel();

        CompilationUnit unit = pscope.getUnit();

        ASTNode fieldNode = null;
        ASTNode[] found = (ASTNode[]) pscope.getNodeMap().get(attr);
        if (found != null && found.length > 0) {
            fieldNode = found[0];
        }

        boolean nodeChanged = false;
        boolean nodeCreated = false;

        if (attr.getAction() == ActionKind.REMOVE) {
            // Only a node that is an enum constant is removed; the literal's mapping is then
            // handed to removeOperation of the class mapping.
            if (fieldNode instanceof EnumConstantDeclaration) {
                ((EnumDeclaration) parent).enumConstants().remove(fieldNode);
                cls.getClassMapping().removeOperation(attr.getMapping());
                nodeChanged = true;
            }
            return nodeChanged;
        } else if (attr.getAction() == ActionKind.ADD || fieldNode == null) {
            //check name changes
            ASTNode[] nodes = nodeFinder.findNode(attr.getMapping(), unit);
            // A generated constant is appended to the enum's constants, so the parent declaration
            // must be an EnumDeclaration here.
            if (nodes == null) {
                fieldNode = SnippetParser
                        .getInstance()
                        .parseBodyOf(
                       cls, attr, unit.getAST());
                ((EnumDeclaration) parent).enumConstants().add(fieldNode);
                attr.setModelItem(NodePaths.pathOf(fieldNode));
                nodeChanged = true;
                nodeCreated = true;
            } else {
                // An existing constant found by mapping is reused as the node to update.
                fieldNode = nodes[0];
            }
        }
        if (!nodeCreated) {
            BodyDeclaration fdNode = null;
            if (fieldNode instanceof EnumConstantDeclaration) {
                fdNode = (EnumConstantDeclaration) fieldNode;
            }
            if (fdNode != null) {
                // The conversion returns null for a node that is not a field fragment, so the
                // constant stays the node here.
                BodyDeclaration converted = convertFieldToEnumConstant(attr, fieldNode, parent, pscope.getClassModel().getRegistry());
                if (converted != null) {
                    if (converted instanceof FieldDeclaration) {
                        fieldNode = (VariableDeclarationFragment) ((FieldDeclaration) converted).fragments().get(0);
                    } else {
                        fieldNode = converted;
                    }
                    nodeChanged = true;
                }
                if (fieldNode instanceof EnumConstantDeclaration) {
                    //sync init
                    EnumConstantDeclaration decl = (EnumConstantDeclaration) fieldNode;
                    // Arguments come from the literal's initializer and are compared and rebuilt
                    // as in syncAttribute.
                    String arguments = attr.getInitializer();
                    if (arguments == null) {
                        arguments = "";
                    } else {
                        arguments = arguments.trim();
                    }
                    EnumConstantDeclaration tempDecl = SnippetParser.getInstance().parseEnumConstants("UNNAMED (" + arguments + ")", fieldNode.getAST())[0];
                    List expressions = tempDecl.arguments();
                    List exps2 = decl.arguments();

                    boolean changed = expressions.size() != exps2.size();
                    for (int i = 0, l = exps2.size(); !changed && i < l; i++) {
                        changed |= !((Expression) expressions.get(i)).subtreeMatch(plainMatcher, (Expression) exps2.get(i));
                    }
                    if (changed) {
                        exps2.clear();
                        for (int i = 0, l = expressions.size(); i < l; i++) {
                            Expression e = (Expression) expressions.get(i);
                            exps2.add(ASTNode.copySubtree(fieldNode.getAST(), e));
                        }
                        nodeChanged = true;
                    }
                }
            }
        }

        cls.getClassMapping().removeMember(attr.getMapping());
        return nodeChanged;
    }

    /**
     * Synchronizes modifiers, annotations and javadoc of the model element onto
     * the body declaration. Returns whether the declaration is updated.
     */
    private boolean syncModifiers(ModelElement2 modelElem, BodyDeclaration bdNode, ImportManager importManager) {
        boolean nodeChanged = false;

        //add visibility
        int modifiers = 0;

        // Modifier flags are rebuilt from the model and compared with the whole flag set on the
        // node. Example: a public static final model gives PUBLIC|STATIC|FINAL = 0x1|0x8|0x10 =
        // 0x19; package visibility adds no flag.
        String visibility = modelElem.getVisibility();
        if ("public".equals(visibility)) {
            modifiers = modifiers | Modifier.PUBLIC;
        } else if ("protected".equals(visibility)) {
            modifiers = modifiers | Modifier.PROTECTED;
        } else if ("private".equals(visibility)) {
            modifiers = modifiers | Modifier.PRIVATE;
        }
        //add final
        if (JdtUtils.isFinal(modelElem)) {
            modifiers = modifiers | Modifier.FINAL;
        }
        //add static
        if (JdtUtils.isStaticMember(modelElem)) {
            modifiers = modifiers | Modifier.STATIC;
        }
        //add abstract
        if (JdtUtils.isAbstract(modelElem)) {
            modifiers = modifiers | Modifier.ABSTRACT;
        }
        //add transient
        if (JdtUtils.isTransient(modelElem)) {
            modifiers = modifiers | Modifier.TRANSIENT;
        }
        //add synchronized
        if (JdtUtils.isSynchronized(modelElem)) {
            modifiers = modifiers | Modifier.SYNCHRONIZED;
        }
        //add native
        if (JdtUtils.isNative(modelElem)) {
            modifiers = modifiers | Modifier.NATIVE;
        }
        //add strictfp
        if (JdtUtils.isStrictfp(modelElem)) {
            modifiers = modifiers | Modifier.STRICTFP;
        }
        //add volatile
        if (JdtUtils.isVolatile(modelElem)) {
            modifiers = modifiers | Modifier.VOLATILE;
        }

        // A difference in any flag rewrites the keyword modifiers through JdtUtils.setModifiers.
        if (modifiers != bdNode.getModifiers()) {
            JdtUtils.setModifiers(bdNode, modifiers);
            nodeChanged = true;
        }

        boolean annotationMatch = true;

        // Model annotations are parsed into nodes; each must have an annotation of the same type
        // name on the node that matches structurally. Extra annotations on the node do not count
        // as a mismatch on their own, and a model without annotations leaves the node's
        // annotations as they are.
        Annotation[] annotations = SnippetParser
                .getInstance()
                .parseAnnotations(
               modelElem.getAnnotations(),
                bdNode.getAST(), importManager);
        for (int i = 0; annotationMatch && i < annotations.length; i++) {
            Annotation orj = JdtUtils.findAnnotation(bdNode, annotations[i].getTypeName());
            if (orj == null || !orj.subtreeMatch(plainMatcher, annotations[i])) {
                annotationMatch = false;
            }
        }

        if (!annotationMatch) {
            List modifierList = bdNode.modifiers();
            // Copied to an array so annotations can be removed from the live list while walking
            // it.
            IExtendedModifier[] extends1 = (IExtendedModifier[]) modifierList.toArray(new IExtendedModifier[bdNode.modifiers().size()]);
            for (int i = 0; i < extends1.length; i++) {
                if (extends1[i].isAnnotation()) {
                    modifierList.remove(extends1[i]);
                }
            }

            // All annotations are replaced at once, inserted at the front in reverse so they keep
            // model order ahead of the keyword modifiers.
            for (int i = annotations.length - 1; i >= 0; i--) {
                modifierList.add(0, annotations[i]);
            }
            nodeChanged = true;
        }

        // Operations supply their javadoc through buildJavadoc, other elements through their
        // comment; a blank or null text removes any javadoc, and a non-blank one replaces it only
        // when the doc-tag matcher finds a difference.
        String javadoc = (modelElem instanceof OperationImpl2) ? ((OperationImpl2) modelElem).buildJavadoc() : modelElem.getComment();

        if (javadoc != null && !(javadoc.trim().equals(""))) {
            Javadoc nodeJdoc = SnippetParser.getInstance().parseJavadoc(SourceGenerator.getInstance().generateJavadoc(
                            javadoc), bdNode.getAST());
            if (!bindingMatcher.match(nodeJdoc, bdNode.getJavadoc())) {
                bdNode.setJavadoc(nodeJdoc);
                nodeChanged = true;
            }
        } else {
            Javadoc nodeJdoc = bdNode.getJavadoc();
            if (nodeJdoc != null) {
                bdNode.setJavadoc(null);
                nodeChanged = true;
            }
        }

        return nodeChanged;
    }

    /**
     * Parses the compilation unit and returns the class models of its
     * top-level types, or only of the type with the given name. Returns null
     * for a generated file.
     */
    public ClassifierImpl[] parseTypes(ICompilationUnit unit, String classHandle, PathResolver resolver) throws Exception {
        CompilationUnit ast = SnippetParser.getInstance().parseUnit(unit);

        // A unit whose leading javadoc marks it as generated returns null, not an empty array.
        if (!hasNoLeadingJavadoc(ast)) {
            return null;
        }

        IProblem[] problems = ast.getProblems();
        boolean hasError = false;
        if (problems != null) {
            for (int i = 0; i < problems.length; i++) {
                // Only errors in the syntax category abort the parse; other errors, such as
                // unresolved types, are tolerated.
                if (problems[i].isError() && (problems[i].getID() & IProblem.Syntax) != 0) {
                    hasError = true;
                    break;
                }
            }
        }
        if (hasError) {
            throw new DetailedModelException(unit.getResource().getLocation().toOSString() + " contains syntax error.");
        }

        List types = ast.types();
        List cls = new ArrayList();
        for (int i = 0, l = types.size(); i < l; i++) {
            AbstractTypeDeclaration decl = (AbstractTypeDeclaration) types.get(i);
            // A null handle takes every top-level type; otherwise only top-level types with that
            // simple name are built, and nested types are never matched by the handle.
            if (classHandle == null || classHandle.equals(decl.getName().getFullyQualifiedName())) {
                ClassifierImpl classifier = createClassModel(unit, ast, decl, resolver);
                if (classifier != null) {
                    cls.add(classifier);
                }
            }
        }
        return (ClassifierImpl[]) cls.toArray(new ClassifierImpl[cls.size()]);
    }

    /**
     * Returns false when the leading javadoc of the unit marks it as a
     * generated file.
     */
    public boolean hasNoLeadingJavadoc(CompilationUnit ast) {
        List comments = ast.getCommentList();
        if (comments == null || comments.size() == 0) {
            return true;
        }
        Javadoc jdoc = null;
        if (comments.size() > 0) {
            // Only the first comment of the unit is looked at, and only if it is a javadoc not
            // attached to a type or member, such as one before the package statement.
            Comment comment = (Comment) comments.get(0);
            if (comment instanceof Javadoc && !(comment.getParent() instanceof BodyDeclaration)) {
                jdoc = (Javadoc) comment;
            }
        }
        if (jdoc == null) {
            return true;
        } else {
            // The javadoc's text with no tags excluded is what GeneratedCodeFilter examines.
            String value = JdtUtils.getTagTextExcluding(jdoc, (String[]) null);
            return !(GeneratedCodeFilter.isGeneratedFile(value));
        }
    }

    /**
     * Builds the model of a top-level declaration and records the unit's file and OS location on
     * it; the resource is cast to IFile, so the unit has to be backed by a file.
     */
    public ClassifierImpl createClassModel(ICompilationUnit unit, CompilationUnit ast, AbstractTypeDeclaration decl, PathResolver resolver) throws Exception {
        ClassifierImpl classModel = buildClassModel(decl, null, ast, resolver);
        classModel.setLocation(unit.getResource().getLocation().toOSString());
        classModel.setFile((IFile) unit.getResource());
        return classModel;
    }

    /**
     * Builds a class model from a declaration: kind, modifiers, super types and type parameters,
     * then one model per body member, recursing into nested types with this model as parent.
     * Afterwards each attribute is paired with its accessor operations and flagged persistent or
     * not, and for an interface, attributes are derived from accessor methods.
     */
    private ClassifierImpl buildClassModel(AbstractTypeDeclaration decl, ClassifierImpl parent, CompilationUnit ast, PathResolver resolver) {
        ClassifierImpl classModel = (ClassifierImpl) ElementFactory.getInstance().createClass();
        MapHolder mapHolder = new MapHolder();
        classModel.setMapHolder(mapHolder);
        classModel.setModelItem(NodePaths.pathOf(decl));
        classModel.setName(decl.getName().getFullyQualifiedName());
        // A top-level class takes its package from the unit, leaving it unset when blank, and
        // resets the resolver base; a nested class switches to the resolver returned by child for
        // its own members and nested types.
        if (parent == null) {
            String packageName = "";
            PackageDeclaration pkg = ast.getPackage();
            if (pkg != null) {
                packageName = pkg.getName().getFullyQualifiedName();
            }
            if (!"".equals(packageName.trim())) {
                classModel.setPackageName(packageName);
            }
            resolver.setBase(classModel.getPackageName(), classModel.getName());
        } else {
            resolver = resolver.child(classModel.getName());
        }

        // Class modifiers are read with no tag names excluded from the comment.
        applyModifiers(new DeclarationInfo(this, decl), classModel, null);

        if (decl instanceof TypeDeclaration) {
            TypeDeclaration d = (TypeDeclaration) decl;
            addSuperTypes(d, classModel);
            readTypeParameters(d.typeParameters(), classModel.getTypeParams());
            if (d.isInterface()) {
                classModel.setKind(ClassKind.INTERFACE);
            } else {
                classModel.setKind(ClassKind.CLASS);
            }
        } else if (decl instanceof EnumDeclaration) {
            classModel.setKind(ClassKind.ENUM);
        }

        // Enum constants are added after the body declarations, so they are visited last; other
        // kinds of body declaration, such as initializers, are skipped by the loop.
        List children = new ArrayList();
        children.addAll(decl.bodyDeclarations());
        if (decl instanceof EnumDeclaration) {
            children.addAll(((EnumDeclaration) decl).enumConstants());
        }

        List list = children;
        int size = list.size();

        for (int i = 0; i < size; i++) {
            BodyDeclaration child = (BodyDeclaration) list.get(i);
            if (child instanceof FieldDeclaration) {
                AttributeImpl2[] attArray = buildAttributes(classModel, (FieldDeclaration) child, ast);
                for (int j = 0; j < attArray.length; j++) {
                    classModel.addAttribute(attArray[j]);
                }
            } else if (child instanceof EnumConstantDeclaration) {
                LiteralImpl[] attArray = buildEnumLiterals(classModel, (EnumConstantDeclaration) child, ast);
                for (int j = 0; j < attArray.length; j++) {
                    classModel.addLiteral(attArray[j]);
                }
            } else if (child instanceof MethodDeclaration) {
                classModel.addOperation(buildOperation(classModel, (MethodDeclaration) child, ast));
            } else if (child instanceof AbstractTypeDeclaration) {
                classModel.addNestedClass(buildClassModel((AbstractTypeDeclaration) child, classModel, ast, resolver));
            }
        }

        //cache getters and setters
        Attribute2[] attributes = classModel.getAttributes();
        // A found accessor is accepted only if the resolver's check passes, the class is an
        // interface or public, and the method throws nothing. Example: in a public class, an
        // attribute name of type String with setName(String) returning void and no throws gets the
        // setter flag, the operation registered as accessor, and the method's path added to its
        // items.
        for (int i = 0; i < attributes.length; i++) {
            AttributeImpl2 attribute = (AttributeImpl2) attributes[i];
            boolean persistent = true;

            OperationImpl2 setter = findSetter(classModel, attribute);
            OperationImpl2 getter = findGetter(classModel, attribute);

            if (setter != null) {
                if (resolver.checkSetter(attribute.getName(), attribute.getType().getTypeName(), setter.getName(), classModel)
                        && (JdtUtils.isInterface(classModel) || "public".equals(classModel.getVisibility()))
                        && (setter.getThrownTypes() == null || setter.getThrownTypes().size() == 0)) {
                    attribute.setSetter(true);
                    classModel.addAccessor(setter);
                    attribute.addItem(setter.getModelItem());
                    attribute.setSetterName(setter.getAccessName());
                }
            }
            if (getter != null) {
                if (resolver.checkGetter(attribute.getName(), attribute.getType().getTypeName(), getter.getName(), classModel)
                        && (JdtUtils.isInterface(classModel) || "public".equals(classModel.getVisibility()))
                        && (getter.getThrownTypes() == null || getter.getThrownTypes().size() == 0)) {
                    attribute.setGetter(true);
                    classModel.addAccessor(getter);
                    attribute.addItem(getter.getModelItem());
                }
            }
            // An attribute annotated as id or embedded id is marked non-persistent; every other
            // attribute is persistent.
            if (attribute.getAnnotationSet() != null) {
                AnnotationSet annotations = attribute.getAnnotationSet();
                if (annotations.containsKey(AnnotationTypes.idAnnotation)
                        || annotations.containsKey(AnnotationTypes.embeddedIdAnnotation)) {
                    persistent = false;
                }
            }
            attribute.setPersistent(persistent);
        }
        // Interfaces have no instance fields, so their attributes are derived from accessor
        // methods.
        if (JdtUtils.isInterface(classModel)) {
            addAttributesFromMethods(classModel, resolver);
        }
        return classModel;
    }

    /**
     * Adds attributes for the accessor operations of the class model.
     */
    private void addAttributesFromMethods(ClassifierImpl model, PathResolver resolver) {
        // Walks the operations from last to first; fieldNameFromAccessor gives the attribute name,
        // or null for a method that is not an accessor.
        MethodDeclaration2[] methods = model.getMethods();
        for (int i = methods.length - 1; i >= 0; i--) {
            OperationImpl2 operation = (OperationImpl2) methods[i];
            String operationName = operation.getName();
            String simpleTypeName = operation.getReturnType().getSimpleName();
            String attributeName = JdtUtils.fieldNameFromAccessor(operationName, simpleTypeName);
            if (attributeName != null) {
                AttributeImpl2 attribute = model.findAttribute(attributeName);
                boolean isSetter = operationName.startsWith("set");

                // A setter needs exactly one parameter, a getter a non-void return type and no
                // parameters, and the resolver must accept the pair before anything is recorded.
                if ((isSetter ? operation.getParameters().length == 1
                        : !"void".equals(operation.getReturnType().getTypeName()) && operation.getParameters().length <= 0)
                        && (isSetter
                                ? resolver.checkSetter(attributeName, operation.getParameters()[0].getType().getTypeName(), operation.getName(), model)
                                : resolver.checkGetter(attributeName, operation.getReturnType().getTypeName(), operation.getName(), model))) {
                    // A missing attribute is created as private with the setter's parameter type
                    // or the getter's return type; an existing one just gains the flag, the
                    // operation's path and the accessor entry. An accepted getter returning int
                    // with no matching attribute thus adds a private int attribute with the getter
                    // flag.
                    if (attribute == null) {
                        attribute = new AttributeImpl2();
                        attribute.setName(attributeName);
                        attribute.setVisibility("private");

                        if (isSetter) {
                            attribute.setType(operation.getParameters()[0].getType());
                        } else {
                            attribute.setType(operation.getReturnType());
                        }

                        model.addAttribute(attribute);
                    }
                    attribute.addItem(operation.getModelItem());
                    if (isSetter) {
                        attribute.setSetter(true);
                    } else {
                        attribute.setGetter(true);
                    }
                    model.addAccessor(operation);
                }
            }
        }
    }

    /**
     * Records in the class's map holder, from simple name to qualified name, each type whose
     * reference's qualified name differs from the name written in the source, then recurses into
     * type arguments pairwise by position; for an array the element type's arguments are used. A
     * null reference or node ends the walk for that branch.
     */
    private static void registerTypeAlias(ClassifierImpl clsModel, TypeReference ref, Type typeNode) {
        if (ref == null || typeNode == null) {
            return;
        }
        Name nameNode = JdtUtils.getTypeNameNode(typeNode);
        if (nameNode != null) {
            if (!ref.getQualifiedName().equals(nameNode.getFullyQualifiedName())) {
                clsModel.getMapHolder().getMap().put(ref.getSimpleName(), ref.getQualifiedName());
            }
            Iterator it = ref.getTypeArguments() == null ? null : Arrays.asList(ref.getTypeArguments()).iterator();
            Type argNode = typeNode.isArrayType() ? ((ArrayType) typeNode).getElementType() : typeNode;
            if (it != null && argNode.isParameterizedType()) {
                ParameterizedType pt = (ParameterizedType) argNode;
                int index = 0;
                while (it.hasNext()) {
                    registerTypeAlias(clsModel, (TypeReference) it.next(), (Type) pt.typeArguments().get(index++));
                }
            }
        }
    }

    /**
     * Builds the literal model of one enum constant with its path, modifiers, name and argument
     * text; the result is always a one-element array.
     */
    private LiteralImpl[] buildEnumLiterals(ClassifierImpl model, EnumConstantDeclaration child, CompilationUnit unit) {
        ArrayList container = new ArrayList();
        EnumConstantDeclaration constantDecl = child;
        LiteralImpl absModel = (LiteralImpl) ElementFactory.getInstance().createConstructor();
        absModel.setModelItem(NodePaths.pathOf(child));
        applyModifiers(new DeclarationInfo(this, child), absModel, null);

        String name = NodePaths.nodeName(child);
        absModel.setName(name);

        List arguments = constantDecl.arguments();
        int l = arguments.size();
        // Argument expressions are rendered by nodeToString and joined with ", "; a constant
        // without arguments leaves the arguments unset.
        if (l > 0) {
            StringBuffer arglist = new StringBuffer(30);
            for (int i = 0; i < l; i++) {
                Expression argExp = (Expression) arguments.get(i);
                if (i != 0) {
                    arglist.append(", ");
                }
                arglist.append(JdtUtils.nodeToString(argExp));
            }
            absModel.setArguments(arglist.toString());
        }

        container.add(absModel);
        return (LiteralImpl[]) container.toArray(new LiteralImpl[container.size()]);
    }

    /**
     * Builds one attribute per fragment of a field declaration; all share the declaration's
     * modifiers and base type. Example: "private int a, b[] = x;" gives attributes a and b, b's
     * reference built from int with one extra dimension and its default value taken from the
     * initializer's toString.
     */
    private AttributeImpl2[] buildAttributes(ClassifierImpl model, FieldDeclaration child, CompilationUnit unit) {
        ArrayList container = new ArrayList();
        FieldDeclaration fieldDecl = child;
        List fragments = fieldDecl.fragments();
        int l = fragments.size();
        for (int i = 0; i < l; i++) {
            VariableDeclarationFragment fragment = (VariableDeclarationFragment) fragments.get(i);

            AttributeImpl2 absModel = (AttributeImpl2) ElementFactory.getInstance().createAttribute();
            absModel.setItems(new EntryStack[] {
                    NodePaths.pathOf(fragment)
            });

            applyModifiers(new DeclarationInfo(this, child), absModel, null);

            String name = NodePaths.nodeName(fragment);
            absModel.setName(name);

            TypeReference fieldType = JdtUtils.toTypeReference(fieldDecl.getType(), fragment.getExtraDimensions());
            absModel.setType(fieldType);
            // Registers name aliases for the declared type and its type arguments.
            registerTypeAlias(model, fieldType, fieldDecl.getType());

            Expression initializer = fragment.getInitializer();
            if (initializer != null) {
                absModel.setDefaultValue(initializer.toString());
            }

            container.add(absModel);
        }
        return (AttributeImpl2[]) container.toArray(new AttributeImpl2[container.size()]);
    }

    /**
     * Builds an operation model from a method declaration: modifiers and comment, type parameters,
     * name, return type, constructor flag, thrown exceptions, parameters with their javadoc param
     * text, and finally pre and post conditions.
     */
    private OperationImpl2 buildOperation(ClassifierImpl clsModel, MethodDeclaration child, CompilationUnit unit) {
        OperationImpl2 absModel = (OperationImpl2) ElementFactory.getInstance().createMethod();
        absModel.setModelItem(NodePaths.pathOf(child));
        // The comment leaves out param tags, and in javadoc condition style also the PreCondition
        // and PostCondition tags, since those are read separately.
        applyModifiers(new DeclarationInfo(this, child), absModel, (OptionsRegistry.getInstance().getCodeSyncOptions().getGeneratePreAndPostCondition() == 1)
                ? new String[] {
                        "PreCondition", "PostCondition", "param"
                }
        : new String[] {
                        "param"
                });
        readTypeParameters(child.typeParameters(), absModel.getTypeParams());

        absModel.setName(child.getName().getFullyQualifiedName());

        // Constructors have no return type node, so their model gets a null return type; extra
        // dimensions on the method, as in int f()[], are passed along with the return type.
        if (child.getReturnType2() != null) {
            TypeReference type = JdtUtils.toTypeReference(child.getReturnType2(), child.getExtraDimensions());
            registerTypeAlias(clsModel, type, child.getReturnType2());
            absModel.setReturnType(type);
        } else {
            absModel.setReturnType((TypeReference) null);
        }

        // Flags are 1 for a constructor and 0 otherwise.
        absModel.setFlags(child.isConstructor() ? (short) 1 : (short) 0);

        EnumLiteralList eList = new EnumLiteralList();
        List exps = child.thrownExceptions();
        for (int i = 0, l = exps.size(); i < l; i++) {
            eList.add(new EnumLiteralRef(((Name) exps.get(i)).getFullyQualifiedName()));
        }
        absModel.setExceptions(eList);

        Map commentMaps = new HashMap();
        String[] paramComments = JdtUtils.getTagValues(child.getJavadoc(), "param");
        for (int i = 0; i < paramComments.length; i++) {
            // Splitting on runs of whitespace collapses spacing: the tag text "count  number of
            // items" maps count to "number of items".
            String[] parts = paramComments[i].split("\\s+");
            if (parts.length > 0) {
                //first word is the parameter name, the rest is its comment
                StringBuffer commentBuff = new StringBuffer();
                for (int j = 1; j < parts.length; j++) {
                    if (j > 1) {
                        commentBuff.append(" ");
                    }
                    commentBuff.append(parts[j]);
                }
                commentMaps.put(parts[0], commentBuff.toString());
            }
        }

        List args = child.parameters();
        int size = args.size();
        for (int i = 0; i < size; i++) {
            SingleVariableDeclaration varDecl = (SingleVariableDeclaration) args.get(i);
            ParameterImpl2 parmModel = (ParameterImpl2) ElementFactory.getInstance().createParameter();
            parmModel.setName(varDecl.getName().getFullyQualifiedName());

            Type type = varDecl.getType();
            TypeReference ref = JdtUtils.toTypeReference(type, varDecl.getExtraDimensions());
            parmModel.setReturnType(ref);
            // Index is the parameter's position in the declaration.
            parmModel.setIndex(i);

            applyModifiers(new DeclarationInfo(this, varDecl), parmModel, null);
            varDecl.modifiers();
            registerTypeAlias(clsModel, ref, type);
            // A parameter without a param tag keeps no documentation.
            String comment = (String) commentMaps.get(parmModel.getName());
            if (comment != null) {
                parmModel.setDocumentation(comment);
            }
            absModel.addParameter(parmModel);
        }

        // Conditions are read last, from javadoc tags or annotations depending on the option.
        syncJavadocConditions(absModel, child);
        return absModel;
    }

    /**
     * Reads keyword modifiers, annotations and javadoc of a declaration into a model element.
     * Visibility defaults to package; kind collects bit 1 for abstract and bit 2 for static, while
     * size collects the other keyword flags as Modifier constants. Example: "public abstract"
     * gives public, kind 1, size 0; "private static final" on a ModifierFlagElement gives private,
     * kind 0, size STATIC|FINAL = 0x18.
     */
    private void applyModifiers(DeclarationInfo decl, ModelElement2 absModel, String[] tagNames) {
        int kind = 0;
        int size = 0;

        String visibility = "package";
        AnnotationSet set = new AnnotationSet();
        List modifiers = decl.getModifiers();
        for (int j = 0, k = modifiers.size(); j < k; j++) {
            IExtendedModifier modifier = (IExtendedModifier) modifiers.get(j);
            if (modifier.isModifier()) {
                Modifier mod = (Modifier) modifier;
                ModifierKeyword list = mod.getKeyword();
                if (list == ModifierKeyword.PUBLIC_KEYWORD) {
                    visibility = "public";
                } else if (list == ModifierKeyword.PRIVATE_KEYWORD) {
                    visibility = "private";
                } else if (list == ModifierKeyword.PROTECTED_KEYWORD) {
                    visibility = "protected";
                }
                if (list == ModifierKeyword.ABSTRACT_KEYWORD) {
                    kind = kind | 1;
                }
                if (list == ModifierKeyword.STATIC_KEYWORD) {
                    // For a ModifierFlagElement, static is stored as a Modifier flag in size
                    // instead of as bit 2 in kind.
                    if (absModel instanceof ModifierFlagElement) {
                        size = size | Modifier.STATIC;
                    } else {
                        kind = kind | 2;
                    }
                }
                if (list == ModifierKeyword.FINAL_KEYWORD) {
                    size = size | Modifier.FINAL;
                }
                if (list == ModifierKeyword.TRANSIENT_KEYWORD) {
                    size = size | Modifier.TRANSIENT;
                }
                if (list == ModifierKeyword.SYNCHRONIZED_KEYWORD) {
                    size = size | Modifier.SYNCHRONIZED;
                }
                if (list == ModifierKeyword.NATIVE_KEYWORD) {
                    size = size | Modifier.NATIVE;
                }
                if (list == ModifierKeyword.STRICTFP_KEYWORD) {
                    size = size | Modifier.STRICTFP;
                }
                if (list == ModifierKeyword.VOLATILE_KEYWORD) {
                    size = size | Modifier.VOLATILE;
                }
            } else if (modifier.isAnnotation()) {
                Annotation annotation = (Annotation) modifier;
                // Annotations that cannot be converted are dropped.
                Annotation2 a = JdtUtils.convertAnnotation(annotation);
                if (a != null) {
                    set.add(a);
                }
            }
        }
        absModel.setVisibility(visibility);
        absModel.setKind(kind);
        absModel.setSize(size);
        absModel.setAnnotations(set);

        // Without javadoc the element's existing comment is left unchanged; otherwise the comment
        // is the javadoc text minus the tags named in tagNames.
        Javadoc doc = decl.getJavadoc2();
        if (doc != null) {
            //sync comment
            absModel.setComment(JdtUtils.getTagTextExcluding(doc, tagNames));
        }
    }

    /**
     * Opens the source of the given element in an editor and selects its name.
     */
    public void openSource(ElementMapping map) throws PartInitException {
        // Resolves the top-level class mapping of the element; a resolved mapping that still has a
        // parent uses the parent's source path.
        ClassMapping toplevelMapping = JdtUtils.resolveTopBinding(map);
        if (toplevelMapping != null) {
            String path = toplevelMapping.getParent() == null ? toplevelMapping.getSourcePath() : toplevelMapping.getParent().getSourcePath();
            IFile file = JdtUtils.findFile(path);
            if (file != null && file.exists()) {
                // The editor is opened before parsing, so the file shows even when the element's
                // node is not found; the name of the first found node is then selected.
                IEditorPart editor = JdtUtils.openEditor(file);
                ICompilationUnit unit = JavaCore.createCompilationUnitFrom(file);
                CompilationUnit ast = SnippetParser.getInstance().parseUnit(unit);
                ASTNode[] nodes = nodeFinder.findNode(map, ast);
                if (nodes != null) {
                    // Only failures inside this block are logged and swallowed; errors before it
                    // propagate to the caller.
                    try {
                        Name name = JdtUtils.getDeclarationName(nodes[0]);
                        if (name != null) {
                            TextSelection sel = new TextSelection(name.getStartPosition(), name.getLength());
                            editor.getSite().getSelectionProvider().setSelection(sel);
                        }
                    } catch (Throwable t) {
                        Logger.error("Cannot open the source for element:" + map);
                        Logger.info(t);
                    }
                }
            }
        }
    }
}
