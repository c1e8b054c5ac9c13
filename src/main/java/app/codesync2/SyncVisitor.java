/*
 * Walks a parsed Java source tree and brings the code model and the model repository into line
 * with it. The script visit binds the tree to its SourceFile. The package and import visits record
 * names in the root ClassEntry and queue one ClassModel per declaration in pendingLinks. Each
 * top-level type declaration then finds or creates a TypeNode, which receives those queued links
 * as dependencies. Modifier visits hand over to header visits, which rename the type, link
 * generalizations and realizations, and walk the body, where nested types, attributes, methods,
 * constructors and parameters are matched to existing model elements or created. A stack of
 * ClassEntry scopes with the root scope at the bottom tracks nesting, and together with the
 * resolver and the current package name it turns written type names into model elements.
 */
package app.codesync2;

import java.util.Stack;
import java.util.Vector;

import app.ast.session.NodeSession;
import app.codegen.java.ClassWriter;
import app.codewriter.ClassCodeWriter;
import app.codewriter.MethodNode;
import app.codewriter.NamespaceNode;
import app.codewriter.TypedNode;
import app.parser.AssignNode;
import app.parser.ArrayNode;
import app.parser.AtomNode;
import app.parser.BodyNode;
import app.parser.BooleanNode;
import app.parser.BranchNode;
import app.parser.CallNode;
import app.parser.DoubleNode;
import app.parser.ElementNode;
import app.parser.ExprNode;
import app.parser.FieldNode;
import app.parser.IntNode;
import app.parser.LongNode;
import app.parser.LoopNode;
import app.parser.LoopNode2;
import app.parser.MethodDecl;
import app.parser.NameNode;
import app.parser.ParamNode;
import app.parser.ReturnNode;
import app.parser.ScriptNode;
import app.parser.SeqNode;
import app.parser.SyntaxNode;
import app.reverse2.JavaCodeGenerator;
import app.lexer2.NodeInfo;
import app.tree5.TreeNodes;
import app.tree5.TreeResolver;
import classtree.ClassEntry;
import classtree.PackageEntry;
import classtree.TreeNode2;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.CodeReverseOptions;
import codegen.engine.JavaLanguageOption;
import diagram.imports.AttributeSyncer;
import diagram.imports.ElementLinker;
import diagram.imports.RelationImporter;
import app.diagram.DiagramElement;
import javadoc.ElementDocWriter;
import javadoc.OperationDocWriter;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Association;
import app.model.ModelRelation;
import app.model.ModelRepository2;
import app.model.Relationship2;
import model.node.CodeFile;
import model.node.Context;
import model.node.ExtendsClause;
import model.node.FolderNode;
import model.node.ImplementsClause;
import model.node.JavaParameterDetail;
import model.node.PackageIndex;
import model.node.TypeNode;
import app.codegen7.ModelUtil;
import parse.tokens.SourceParser;
import parse.tokens.TokenList;
import app.util.Logger;
import source.model.ClassModel;
import source.model.FileFilter2;
import source.model.SourceFile;
import uml.reader.ClassElement;

/**
 * Synchronizes parsed source nodes with model elements.
 * A matching type node receives the declaration; otherwise a new model element
 * is created and passed to the node. Generalization and realization links are
 * found or created for extended and implemented types.
 */
public class SyncVisitor extends BaseNodeVisitor
{
    /**
     * Supplies the project's model repository, used to look up named classes and to create
     * Generalization and Realization elements. It also supplies the fallback model view for new
     * top-level types when no package folder is known.
     */
    private final Context project;
    /**
     * May be null, in which case traceEnabled is false; getOptions dereferences it but is only
     * called behind traceEnabled, which needs a non-null value.
     */
    private final CodeReverseOptions options;
    /**
     * Holds ClassEntry scopes. The constructor pushes the root scope first, and the body visits
     * push a nested type's entry before visiting it and pop it afterwards. So the top is always
     * the entry whose children are searched for the next nested type name.
     */
    private final Stack scopeStack = new Stack();
    /**
     * When non-null, receives new generalization and realization links, and is handed to attribute
     * syncers whose type is this diagram's element.
     */
    private final DiagramElement owner;
    /**
     * Stays null until a package declaration is visited with a folder above the root scope; until
     * then typeNamesPass falls back to the project's model view.
     */
    private FolderNode currentScope; // set from the package declaration
    private final Vector deferred;
    /**
     * Resolves written type names against the current package name and the root scope, for
     * supertype links and for return and parameter types.
     */
    private NodeSession resolver;
    private final JavaCodeGenerator session;
    /**
     * Collects supertype names that neither the resolver, the repository nor resolveName could
     * match; a name seen twice is added twice.
     */
    private final Vector unresolvedNames = new Vector();
    /**
     * Holds one ClassModel per package or import declaration, in source order. Nothing in this
     * class clears it, so each later type declaration receives every entry recorded so far as a
     * dependency.
     */
    private final Vector pendingLinks = new Vector();
    /**
     * Fixed at construction from the Java language option; when true, doc comments are read into
     * types and operations.
     */
    private final boolean traceEnabled;
    /**
     * Package of the root scope, filled on the first getRootElement call.
     */
    private PackageEntry rootElement;
    /**
     * Qualified name of the package folder above the root scope, passed to resolveType as the
     * naming context. It is null until the package visit finds a folder.
     */
    private String currentName;

    private void pushScope(ClassEntry scope)
    {
        scopeStack.push(scope);
    }

    /**
     * Returns null on an empty stack instead of throwing EmptyStackException as Stack.peek would.
     */
    private ClassEntry peekScope()
    {
        ClassEntry scope = null;
        if (!scopeStack.empty())
        {
            scope = (ClassEntry)scopeStack.peek();
        }
        return scope;
    }

    /**
     * Like peekScope, returns null when the stack is empty rather than throwing.
     */
    private ClassEntry popScope()
    {
        ClassEntry scope = null;
        if (!scopeStack.empty())
        {
            scope = (ClassEntry)scopeStack.pop();
        }
        return scope;
    }

    /**
     * firstElement is the earliest pushed entry, which is the root scope pushed by the
     * constructor, as long as the nested visits keep their pushes and pops balanced.
     */
    private ClassEntry getBottomScope()
    {
        ClassEntry scope = null;
        if (!scopeStack.empty())
        {
            scope = (ClassEntry)scopeStack.firstElement();
        }
        return scope;
    }

    /**
     * Caches the result on the first call, so later calls return the same package. The root scope
     * must not be null here, or getPackage throws.
     */
    public PackageEntry getRootElement()
    {
        if (rootElement == null)
        {
            rootElement = getBottomScope().getPackage();
        }
        return rootElement;
    }

    public void setCurrentName(String currentName)
    {
        this.currentName = currentName;
    }

    public String getCurrentName()
    {
        return currentName;
    }

    public ClassEntry getRootScope()
    {
        return getBottomScope();
    }

  	public NodeSession getResolver()
  	{
  		return resolver;
  	}

    public boolean isTraceEnabled()
    {
        return traceEnabled;
    }

    /**
     * The root scope is pushed before anything else so it stays at the bottom of the stack for the
     * visitor's whole life. When options are given, their language must be a JavaLanguageOption,
     * or the cast throws ClassCastException.
     */
    public SyncVisitor(JavaCodeGenerator session, Context project,
            DiagramElement owner, CodeReverseOptions options, NodeSession resolver, ClassEntry rootScope)
    {
    	this.session = session;
        this.project = project;
        this.options = options;
        this.pushScope(rootScope);
        this.owner = owner;
        this.deferred = new Vector();
        this.resolver = resolver;
        if (options != null)
        {
          this.traceEnabled = ((JavaLanguageOption)options.getLanguage()).isReverseJavadoc();
        }
        else
        {
          this.traceEnabled = false;
        }
    }

    /**
     * Resets the source file, visits its children and clears the import cache afterwards.
     */
    @Override
    public Object visit(ScriptNode node, Object data)
    {
      // data must be the SourceFile that this tree was parsed from.
      SourceFile container = (SourceFile)data;

      int  classCount = container.getSourceFile() != null ? 1 : 0;
      // Clears the package declaration node left from an earlier parse, so a file without a
      // package declaration ends up with none; the package visit sets it again.
      container.setSourceFile(null);
      container.setParseTree(node);

      Object object = super.visit(node, data);

      // The import cache is cleared only after every child has been visited, so names recorded by
      // the package and import visits stay available for the whole file.
      this.getRootScope().clearImportCache();
      return object;
    }

    /**
     * Package declaration: takes the current name and folder from the parent entry.
     */
    @Override
    public Object visit(LoopNode2 node, Object data)
    {
        // Records the declaration node on the SourceFile. The package name itself is taken from
        // the folder above the root scope, not from the node's text.
        SourceFile container = (SourceFile)data;
        container.setSourceFile(node);

        TreeNode2 folder = this.getBottomScope().getParent();
        Object object = null;
        if (folder != null)
        {
            // When the root scope has no parent folder, currentName and currentScope keep whatever
            // values they had before.
            this.setCurrentName(folder.getQualifiedName());
        }

        if (folder != null)
        {
            this.currentScope = (FolderNode)folder.getCodeNode();
        }
        // Adds the package's own qualified name to the root scope's imports, next to those added
        // by the import visits.
        this.getBottomScope().addImport(this.getCurrentName());

        return data;

    }

    /**
     * Whether import and package declarations are recorded as class models.
     */
    public boolean isTrue()
    {
      return true;
    }

    /**
     * Package or import declaration: records the name in the root scope.
     */
    @Override
    public Object visit(LongNode node, Object data)
    {
      NodeInfo info = node.getToken().parentInfo;
      NodeInfo parentInfo = info;
      int type = 0;
      // climb to the package (82) or import (102) declaration
      while (parentInfo.parentInfo.left != 82)
      {
        if (parentInfo.parentInfo.parentInfo.left == 102)
        {
          break;
        }
        parentInfo = parentInfo.parentInfo;
      }

      // The loop stops at the node whose parent is the package declaration, or whose grandparent
      // is an import declaration. The text from info up to that node, inclusive, is therefore the
      // whole dotted name. The token must lie under one of those declarations, since the loop has
      // no other exit.
      String name = TreeNodes.getTextInclusive(info, parentInfo, false);
      boolean loaded;
      // A package name goes to addPackage and marks the ClassModel as a model class; an import
      // goes to addImport and leaves that flag false.
      if (parentInfo.parentInfo.left == 82)
      {
        loaded = true;
        ClassEntry bottom = getRootScope();
        bottom.addPackage(name);
      }
      else
      {
        loaded = false;
        getRootScope().addImport(name);
      }

      if (this.isTrue())
      {
          ClassModel klass = new ClassModel();
          klass.setPath(name);
          klass.setModelClass(loaded);
          klass.setSyntaxNode(node);
          pendingLinks.add(klass);
      }
      return data;
    }

    /**
     * Type declaration: finds or creates the type node in the code file,
     * visits the declaration and adds the recorded class models.
     */
    @Override
    public Object visit(AssignNode node, Object data)
    {
        // data must be the CodeFile holding the types of this source.
        typeNamesPass(node, (CodeFile)data);
        return data;
    }

    /**
     * Handles one top-level type declaration: it locates the TypeNode, visits the declaration with
     * it, then rebuilds the type's dependencies from pendingLinks.
     */
    private void typeNamesPass(AssignNode node, CodeFile codeFile)
    {
        if (node.getChildCount() > 0)
        {
          TypeNode env = null;
          SyntaxNode element = node.getChild(0);
          String aname = null;
          // A SeqNode, a class, carries its name on a FieldNode header. A DoubleNode, an
          // interface, carries it on an ExprNode header. For any other first child the name stays
          // null.
          if (element instanceof SeqNode)
          {
            aname = ((FieldNode)element.getChild(0)).getToken().parentInfo.label;
          }
          else if (element instanceof DoubleNode)
          {
            aname = ((ExprNode)element.getChild(0)).getToken().parentInfo.label;
          }

          // When no type has this name, the fallback is the primary type if it is top level, else
          // the first top-level type in the file. For example, with a nested primary type and
          // types Inner then Outer, the fallback is Outer. With no top-level type at all, a new
          // type is created below.
          env = codeFile.findType(aname);
          if (env == null)
          {
            TypeNode primary = codeFile.getPrimaryType();
            if (primary.getEnclosing() != null)
            {
              // nested type, so take the first top level type
              int nc = codeFile.getTypeCount();
              for (int i = 0; i < nc; i++)
              {
                TypeNode classNode2 = codeFile.getType(i);
                if (classNode2.getEnclosing() == null)
                {
                  env = classNode2;
                  break;
                }
              }
            }
            else
            {
              env = primary;
            }
          }
          if (env == null)
          {
            Object object = null;
            TypeNode typeNode = null;
            NamespaceNode finder;

            // A new type is created in the package folder's model view, or in the project's when
            // no package folder was set.
            if (this.currentScope != null)
            {
              finder = currentScope.getModelView();
            }
            else
            {
              finder = project.getModelView();
            }
            try
            {
              typeNode = finder.createNamedEnd(aname, true);
            }
            catch (Throwable error)
            {
              Logger.logError(error);
            }
            // The finder's context is reset after creation whether or not createNamedEnd threw.
            finder.setContext((FolderNode)null);
            codeFile.addType(typeNode);
            env = typeNode;
          }

          // Binds the type to this declaration, then runs the declaration's own class or interface
          // visit with the TypeNode as data.
          env.setCodeItem(node);
          element.accept(this, env);

          ClassCodeWriter updater = env.getModelUtil();
          try
          {
            // All dependencies are removed and every queued ClassModel is added back, so the
            // type's dependencies follow the package and import declarations seen so far.
            updater.removeAllDependencies();

            for (ClassModel model : (Vector<ClassModel>)pendingLinks)
            {
              // A ClassModel that has no model element yet adopts the dependency of the type's
              // model element whose target name equals its declared path, when there is one.
              if (model.getModelElement() == null)
              {
                ModelElement3 related = this.findLinkByName(model.getPath(), env.getModelElement());
                if (related != null)
                {
                  model.setModelElement(related);
                  model.updateModelClass();
                }
              }
              updater.addDependency(model);
            }
          }
          catch (Throwable error)
          {
            Logger.logError(error);
          }
          // Editors are released with release(null) after each use, including after an error; the
          // same pattern follows every begin/edit block in this class.
          updater.release((TypeNode)null);

          if (this.traceEnabled)
          {
            // Reads the declaration's doc comment into the type when trace is enabled.
            ElementDocWriter.getInstance().readDocText(env, node.getToken(), this.getOptions());
          }
        }
    }

    /**
     * Finds the dependency of the element whose target has the given name,
     * searching from the last one.
     */
    private ModelElement3 findLinkByName(String path, ModelElement3 related)
    {
        Relationship2 link = null;
        ModelElement3[] relationships3 = ModelUtil.getFromDependencies(related);
        for (int i = relationships3.length-1; i >= 0; i--)
        {
          Relationship2 link2 = (Relationship2)relationships3[i];
          if (TreeResolver.nameOf(link2.getToModelElement()).equals(path))
          {
            link = link2;
            break;
          }
        }
        return link;
    }

    /**
     * Constant true, so the isVisiting branches run on every call.
     */
    public boolean isVisiting()
    {
      return true;
    }

    /**
     * Class declaration: applies modifiers.
     */
    @Override
    public Object visit(SeqNode node, Object data)
    {
        if (this.isVisiting())
        {
          TypeNode parent = (TypeNode)data;
          ClassCodeWriter updater = parent.getModelUtil();
          try
          {
            // Modifier tokens are read from TYPE_START for a top-level class, while a nested class
            // reads them from METHOD_START.
            TokenList tokens = new TokenList(node.getToken(), TokenList.TYPE_START, node);

            // The numbers are token kinds: 50 static, 29 final, 47 public, 45 private, 46
            // protected, going by the setters they drive; access uses the first one found, in that
            // order, and package access otherwise.
            updater.setStatic(tokens.contains(50));
            updater.setFinal(tokens.contains(29));
            if (tokens.contains(47))
            {
              updater.setPublicVisibility(true);
            }
            else if (tokens.contains(45))
            {
              updater.setPrivateVisibility(true);
            }
            else if (tokens.contains(46))
            {
              updater.setProtectedVisibility(true);
            }
            else
            {
              updater.setPackageVisibility(true);
            }
          }
          catch (Throwable error)
          {
            Logger.logError(error);
          }
          updater.release((TypeNode)null);
        }
        // Casting to MethodDecl selects the visit overload for that type instead of calling this
        // method again.
        return this.visit((MethodDecl)node, data);
    }

    /**
     * Class header: updates the name and links the extended and implemented types.
     */
    @Override
    public Object visit(FieldNode node, Object data)
    {
        // data is the TypeNode found or created for the enclosing declaration.
        TypeNode parent = (TypeNode)data;
        if (this.isVisiting())
        {
          ClassCodeWriter editor = parent.getModelUtil();
          try
          {
            // Marks the type as not read-only; the interface visits set it read-only instead.
            editor.setReadOnly(false);
          }
          catch (Throwable error)
          {
            Logger.logError(error);
          }
          editor.release((TypeNode)null);

          // rename when the declared name changed
          String typename = parent.getLabel();
          String dname = node.getToken().parentInfo.label;
          if (!typename.equals(dname))
          {
            // For example, a type labelled Foo whose declaration now reads Bar gets its model
            // element renamed to Bar. The file's main class name follows only when this type is
            // the file's main class.
            parent.getModelElement().setName(dname);
            SourceFile file = (SourceFile)parent.getCodeFile();
            if (file.findMainClass() == parent)
            {
              file.renameMainClass(dname);
            }
          }
        }

        // Runs even when isVisiting is false, and after any rename.
        parent.updateSignature();
        int arity = node.getChildCount();
        for (int i = 0; i < arity; i++)
        {
            SyntaxNode node1 = node.getChild(i);
            // An ArrayNode holds the single extended class, linked as a generalization. A CallNode
            // lists implemented interfaces, each linked as a realization. A BodyNode is the class
            // body, visited with the same type.
            if (node1 instanceof ArrayNode)
            {
                String name = SourceParser.wrapRegion((MethodDecl)node1, false);
                ExtendsClause property = this.linkGeneralization(name, parent);
                if (property != null)
                {
                    // A link that was found or created gets its syntax node and detail, then a
                    // refresh; a rejected or unresolved name yields null and is passed over.
                    property.setSyntaxNode(node1);
                    property.setDetail(FileFilter2.getInstance());
                    property.refresh();
                }
            }
            else if (node1 instanceof CallNode)
            {
              String names[] = (String[])node1.accept(this, null);
              for (int i2 = 0, c2 = names.length; i2 < c2; i2++)
              {
                // The CallNode visit leaves a null slot for each null child, so i2 still matches
                // the child index used for the syntax node below.
                if (names[i2] == null) continue;
                ExtendsClause property = this.linkRealization(names[i2], parent);
                if (property != null)
                {
                  property.setSyntaxNode(node1.getChild(i2));
                  property.setDetail(FileFilter2.getInstance());
                  property.refresh();
                }
              }
            }
            else if (node1 instanceof BodyNode)
            {
                node1.accept(this, parent);
            }
        }

        return data;
    }

    /**
     * Interface declaration: applies modifiers.
     */
    @Override
    public Object visit(DoubleNode node, Object data)
    {
        if (this.isVisiting())
        {
          TypeNode parent = (TypeNode)data;
          ClassCodeWriter updater = parent.getModelUtil();
          try
          {
            // Interfaces are marked read-only, and only static and public are read from their
            // modifiers; final and the other access levels are not set here.
            updater.setReadOnly(true);
            TokenList tokens = new TokenList(node.getToken(), TokenList.CLASS_START, node);

            updater.setStatic(tokens.contains(50));
            updater.setPublicVisibility(tokens.contains(47));
          }
          catch (Throwable error)
          {
            Logger.logError(error);
          }
          updater.release((TypeNode)null);
        }
        return this.visit((MethodDecl)node, data);
    }

    /**
     * Interface header: updates the name and links the extended types.
     */
    @Override
    public Object visit(ExprNode node, Object data)
    {
        TypeNode parent = (TypeNode)data;
        if (this.isVisiting())
        {
          ClassCodeWriter editor = parent.getModelUtil();
          try
          {
            editor.setReadOnly(true);
          }
          catch (Throwable error)
          {
            Logger.logError(error);
          }
          editor.release((TypeNode)null);

          // rename when the declared name changed
          String typename = parent.getLabel();
          String dname = node.getToken().parentInfo.label;
          if (!typename.equals(dname))
          {
            parent.getModelElement().setName(dname);
            SourceFile file = (SourceFile)parent.getCodeFile();
            if (file.findMainClass() == parent)
            {
              file.renameMainClass(dname);
            }
          }
        }

        parent.updateSignature();
        int arity = node.getChildCount();
        for (int i = 0; i < arity; i++)
        {
            SyntaxNode node1 = node.getChild(i);
            // Every name in an interface header's list is linked as a generalization rather than a
            // realization. A BooleanNode child is the interface body, visited with the same type.
            if (node1 instanceof CallNode)
            {
              String names[] = (String[])node1.accept(this, null);
              for (int i2 = 0, c2 = names.length; i2 < c2; i2++)
              {
                ExtendsClause property = this.linkGeneralization(names[i2], parent);
                if (property != null)
                {
                  property.setSyntaxNode(node1.getChild(i2));
                  property.setDetail(FileFilter2.getInstance());
                  property.refresh();
                }
              }
            }
            else if (node1 instanceof BooleanNode)
            {
                node1.accept(this, parent);
            }
        }

        return data;
    }

    /**
     * Class body: visits members and finds or creates nested types.
     */
    @Override
    public Object visit(ElementNode node, Object data)
    {
        int arity = node.getChildCount();
        for (int i = 0; i < arity; i++)
        {
          SyntaxNode node1 = node.getChild(i);

          // Kinds 7 and 11 are handled as nested type declarations, read as a ReturnNode (class)
          // or a BranchNode (interface). Kinds 14, 18 and 22 are visited with the enclosing
          // TypeNode, and every other member kind is ignored here.
          switch (node1.getKind())
          {
            case 7:
            case 11:
            	String tname = null;
            	if (node1 instanceof ReturnNode)
              {
                tname = ((FieldNode)node1.getChild(0)).getToken().parentInfo.label;
              }
              else if (node1 instanceof BranchNode)
              {
                tname = ((ExprNode)node1.getChild(0)).getToken().parentInfo.label;
              }
            	// The nested name is looked up among the children of the scope on top of the
            	// stack; a name with no entry there is skipped entirely.
            	ClassEntry enclosing2 = this.peekScope();
            	ClassEntry owner2 = enclosing2.findChild(tname);
            	if (owner2 == null) continue;
              // The TypeNode is resolved in three steps: first the entry's code node, then a class
              // of that name known to the enclosing type's class writer, and last a newly created
              // one.
              TypeNode type2 = (TypeNode)owner2.getCodeNode();
              if (type2 == null)
              {
                ClassCodeWriter ce = ((TypeNode)data).getClassWriter();
                try
                {
                  type2 = ce.findClass(tname);
                }
                catch (Throwable error)
                {
                  Logger.logError(error);
                }
                ce.release((TypeNode)null);
              }
            	if (type2 == null)
              {
                ModelElement3 link = owner2.getModelElement();
                TypeNode type = (TypeNode)data;
                // When the entry has no model element, a Class child of that name is found or
                // created under the top scope's element, or under the enclosing type's element
                // when the scope has none. It is stored on the entry so later passes reuse it.
                if (link == null)
                {
                  ModelElement3 parent;
                  parent = this.peekScope().getModelElement();
                  if (parent == null)
                  {
                    parent = type.getModelElement();
                  }
                  link = parent.getChildByName("Class", tname);
                  boolean created = false;
                  if (link == null)
                  {
                    link = parent.createChild("Class");
                    link.setName(tname);
                    created = true;
                  }
                  owner2.setModelElement(link);
                }
                ClassCodeWriter cce = type.getClassWriter();
                try
                {
                  type2 = cce.createPropertyEnd(link);
                }
                catch (Throwable error)
                {
                  Logger.logError(error);
                }
                cce.release((TypeNode)null);

                TypeNode type3 = (TypeNode)this.getBottomScope().getCodeNode();
                CodeFile file3 = null;
                if (type3 != null)
                {
                  file3 = type3.getCodeFile();
                }
                if (file3 == null)
                {
                  // Like the interface body, the new type goes to the root type's file, or to the
                  // enclosing type's file when the root has no code node.
                  file3 = type.getCodeFile();
                }
                file3.addType(type2);
              }
              // The entry is pushed for the nested visit, so types nested inside it are looked up
              // among its own children. It is popped afterwards so that later siblings use the
              // enclosing entry again.
              this.pushScope(owner2);
            	type2.setCodeItem(node);
            	node1.accept(this, type2);
              this.popScope();
            	break;
            case 14:
            case 18:
            case 22:
              // These members get the enclosing TypeNode as data, not a nested one.
              node1.accept(this, data);
              break;
            default:
              break;
          }
        }

        return data;
    }

    /**
     * Nested class declaration: applies modifiers.
     */
    @Override
    public Object visit(ReturnNode node, Object data)
    {
        if (this.isVisiting())
        {
          TypeNode parent = (TypeNode)data;
          ClassCodeWriter updater = parent.getModelUtil();
          try
          {
            // Nested class modifiers are read from METHOD_START, with the same access precedence
            // as a top-level class.
            TokenList tokens = new TokenList(node.getToken(), TokenList.METHOD_START, node);

            updater.setStatic(tokens.contains(50));
            updater.setFinal(tokens.contains(29));
            if (tokens.contains(47))
            {
              updater.setPublicVisibility(true);
            }
            else if (tokens.contains(45))
            {
              updater.setPrivateVisibility(true);
            }
            else if (tokens.contains(46))
            {
              updater.setProtectedVisibility(true);
            }
            else
            {
              updater.setPackageVisibility(true);
            }
          }
          catch (Throwable error)
          {
            Logger.logError(error);
          }

          updater.release((TypeNode)null);
        }
        return this.visit((MethodDecl)node, data);
    }

    /**
     * Nested interface declaration: applies modifiers.
     */
    @Override
    public Object visit(BranchNode node, Object data)
    {
        TypeNode parent = (TypeNode)data;
        ClassCodeWriter updater = parent.getModelUtil();
        try
        {
          updater.setReadOnly(true);
          // Unlike the other declaration visits, this one runs without the isVisiting check.
          TokenList tokens = new TokenList(node.getToken(), TokenList.INTERFACE_START, node);

          updater.setStatic(tokens.contains(50));
          updater.setPublicVisibility(tokens.contains(29));
          if (tokens.contains(47))
          {
            updater.setPublicVisibility(true);
          }
          else if (tokens.contains(46))
          {
            updater.setProtectedVisibility(true);
          }
          else if (tokens.contains(45))
          {
            updater.setPrivateVisibility(true);
          }
          else
          {
            updater.setPackageVisibility(true);
          }
        }
        catch (Throwable error)
        {
          Logger.logError(error);
        }
        updater.release((TypeNode)null);
        return this.visit((MethodDecl)node, data);
    }

    /**
     * Interface body: visits members and finds or creates nested types,
     * adding new ones to the code file.
     */
    @Override
    public Object visit(BooleanNode node, Object data)
    {
        int arity = node.getChildCount();
        for (int i = 0; i < arity; i++)
        {
          SyntaxNode node1 = node.getChild(i);

          // Handled like the class body, except that only kinds 14 and 18 are passed on with the
          // enclosing type; kind 22 is ignored in an interface body.
          switch (node1.getKind())
          {
            case 7:
            case 11:
            	String tname = null;
            	if (node1 instanceof ReturnNode)
              {
                tname = ((FieldNode)node1.getChild(0)).getToken().parentInfo.label;
              }
              else if (node1 instanceof BranchNode)
              {
                tname = ((ExprNode)node1.getChild(0)).getToken().parentInfo.label;
              }
            	ClassEntry enclosing2 = this.peekScope();
            	ClassEntry owner2 = enclosing2.findChild(tname);
            	if (owner2 == null) continue;
              TypeNode type2 = (TypeNode)owner2.getCodeNode();
              if (type2 == null)
              {
                ClassCodeWriter ce = ((TypeNode)data).getClassWriter();
                try
                {
                  type2 = ce.findClass(tname);
                }
                catch (Throwable error)
                {
                  Logger.logError(error);
                }
                ce.release((TypeNode)null);
              }
            	if (type2 == null)
              {
                ModelElement3 link = owner2.getModelElement();
                TypeNode type = (TypeNode)data;
                if (link == null)
                {
                  ModelElement3 parent;
                  parent = this.peekScope().getModelElement();
                  if (parent == null)
                  {
                    parent = type.getModelElement();
                  }
                  link = parent.getChildByName("Class", tname);
                  boolean created = false;
                  if (link == null)
                  {
                    link = parent.createChild("Class");
                    link.setName(tname);
                    created = true;
                  }
                  owner2.setModelElement(link);
                }
                ClassCodeWriter cce = type.getClassWriter();
                try
                {
                  type2 = cce.createPropertyEnd(link);
                }
                catch (Throwable error)
                {
                  Logger.logError(error);
                }
                cce.release((TypeNode)null);
                TypeNode type3 = (TypeNode)this.getBottomScope().getCodeNode();
                CodeFile file3 = null;
                if (type3 != null)
                {
                  file3 = type3.getCodeFile();
                }
                if (file3 == null)
                {
                  file3 = type.getCodeFile();
                }
                file3.addType(type2);
              }
              // The nested entry is pushed only for the duration of this member's visit.
              this.pushScope(owner2);
            	type2.setCodeItem(node);
            	node1.accept(this, type2);
              this.popScope();
            	break;
            case 14:
            case 18:
              node1.accept(this, data);
              break;
            default:
              break;
          }
        }
        return data;
    }

    /**
     * Attribute declaration, handled by an attribute syncer.
     */
    @Override
    public Object visit(AtomNode node, Object data)
    {
        TypeNode dataHolder;
        dataHolder = (TypeNode)data;

        // A new syncer is built for each attribute declaration and given this visitor as its
        // context.
        AttributeSyncer  updater = new AttributeSyncer(dataHolder);
        updater.setContext(this);

        // The diagram owner is handed over only when its diagram is this type's own model element.
        if (this.owner != null && this.owner.getDiagram() == dataHolder.getModelElement())
        {
          updater.setOwnerUi(this.owner);
        }

        updater.processOperation(node, this.options);

        return dataHolder;
    }

    /**
     * Method declaration: finds or creates the operation and sets its modifiers and type.
     */
    @Override
    public Object visit(NameNode node, Object data)
    {
        TypeNode parent = (TypeNode)data;
        ModelRepository2 facade = parent.getModelElement().getModelRepository();

        ImplementsClause operation = null;
        MethodDecl nameNode = null;
        String operName = null;

        ClassCodeWriter updater = parent.getModelUtil();
        try
        {
            // Child 1 is the method name node, whose token label is the operation name; child 0
            // holds the return type.
            nameNode = (MethodDecl)node.getChild(1);
            operName = nameNode.getToken().label;
            // Parameter types are resolved to qualified names so that getOperationBySignature matches an
            // existing overload; unresolved names are kept as written.
            String params[] = this.toStringArray(node);
            int arity;
            String name;
            Vector names = new Vector(arity=params.length);
            for (int i = 0; i < arity; i++)
            {
              // For example, the written types Foo[] and int become the name nameOf gives for Foo
              // plus [] and plain int. int stays as written because resolveTypeName returns null
              // for primitives.
              name = this.resolveTypeName(params[i], facade, this.resolver, this.getRootScope());
              if (name == null)
              {
                name = params[i];
              }
              names.add(name);
            }
            operation = updater.getOperationBySignature(operName, (String[])names.toArray(new String[arity]), true);
        }
        catch (Throwable e)
        {
            Logger.logError(e);
        }
        updater.release((TypeNode)null);

        // If getOperationBySignature failed, operation is null and this line throws; the error logged
        // above is not recovered.
        MethodNode editor = operation.getMethodNode();
        try
        {
            // Access takes the first of public, private and protected found, else package private.
            // The other flags are set from the presence of their token kinds on every visit, so a
            // modifier absent from the source is set false.
            TokenList tokens = new TokenList(node.getToken(), TokenList.METHOD_TAIL, node);

            if (tokens.contains(47))
            {
                editor.setPublic(true);
            }
            else if (tokens.contains(45))
            {
                editor.setPrivate(true);
            }
            else if (tokens.contains(46))
            {
                editor.setProtected(true);
            }
            else
            {
                editor.setPackagePrivate(true);
            }
            editor.setAbstract(tokens.contains(13));
            editor.setStatic(tokens.contains(50));
            editor.setFinal(tokens.contains(29));
            editor.setNative(tokens.contains(41));
            editor.setSynchronized(tokens.contains(53));

            // The return type text comes from child 0, and any text typeNameOf finds between the
            // name node's first child and its end is appended to it.
            String typename = SourceParser.wrapRegion((MethodDecl)node.getChild(0), false);
            String tail = this.typeNameOf((MethodDecl)node.getChild(1));
            if (tail != null && tail.trim().length() > 0)
            {
              typename += tail;
            }

            // When the type resolves, the editor gets a reference to the model element; otherwise
            // the written text is stored as it stands.
            if (!this.assignTypeName(typename, null, editor, facade, this.resolver, this.getRootScope()))
            {
              editor.setTypeName(typename, null);
            }
        }
        catch (Throwable e)
        {
          Logger.logError(e);
        }

        editor.release((ImplementsClause)null);

        // The name node is visited with the operation as data, which is the ImplementsClause that
        // the parameter list visit casts its data to.
        nameNode.accept(this, operation);

        editor = operation.getMethodNode();
        try
        {
          // The name is written after the parameters, through a fresh editor taken after the first
          // one was released.
          editor.setName(operName);
        }
        catch (Throwable error)
        {
          Logger.logError(error);
        }

        editor.release((ImplementsClause)null);

        // Binding the syntax node and refreshing come last, once modifiers, type, parameters and
        // name are set.
        operation.setSyntaxNode(node);
        operation.refresh();

        if (this.traceEnabled)
        {
          OperationDocWriter.getInstance().readDocText(operation, node.getToken(), this.getOptions());
        }

        return parent;
    }

    /**
     * Constructor declaration: finds or creates the operation and sets its visibility.
     */
    @Override
    public Object visit(LoopNode node, Object data)
    {
        String operName;
        TypeNode parent = (TypeNode)data;

        Object object = null;
        // The name comes from the token's own label when its kind is 73, and from its parent's
        // label otherwise.
        if (node.getToken().left == 73)
        {
          operName = node.getToken().label;
        }
        else
        {
          operName = node.getToken().parentInfo.label;
        }

        // Unlike the method visit, constructor parameter types go to getOperationBySignature as
        // written, without resolution.
        String params[] = this.toStringArray(node);

        ImplementsClause operation = null;
        ClassCodeWriter updater = parent.getModelUtil();
        try
        {
            operation = updater.getOperationBySignature(operName, params, true);
        }
        catch (Throwable e)
        {
            Logger.logError(e);
        }
        updater.release((TypeNode)null);

        MethodNode editor = operation.getMethodNode();
        try
        {
            // Only access is read for constructors, from the ACCESS_SET token list.
            TokenList tokens = new TokenList(node.getToken(), TokenList.ACCESS_SET, node);

            if (tokens.contains(47))
            {
                editor.setPublic(true);
            }
            else if (tokens.contains(45))
            {
                editor.setPrivate(true);
            }
            else if (tokens.contains(46))
            {
                editor.setProtected(true);
            }
            else
            {
              editor.setPackagePrivate(true);
            }
        }
        catch (Throwable e)
        {
          Logger.logError(e);
        }
        editor.release((ImplementsClause)null);

        // Child 0 is visited with the operation as data, as the method visit does with its name
        // node.
        node.getChild(0).accept(this, operation);

        editor = operation.getMethodNode();
        try
        {
          editor.setName(operName);
        }
        catch (Throwable error)
        {
          Logger.logError(error);
        }

        editor.release((ImplementsClause)null);

        operation.setSyntaxNode(node);
        operation.refresh();

        if (this.traceEnabled)
        {
          OperationDocWriter.getInstance().readDocText(operation, node.getToken(), this.getOptions());
        }

        return parent;
    }

    /**
     * Parameter list: reuses existing parameters by index or adds new ones.
     */
    @Override
    public Object visit(IntNode node, Object data)
    {
        ImplementsClause parent = (ImplementsClause)data;
        ModelElement3 element = parent.getModelElement();
        // Counts the Parameter children of the operation's model element, which can be more than
        // the editor currently holds.
        int paramCount = element.childrenCount("Parameter");
        int arity = node.getChildCount();

        for (int i = 0; i < arity; i++)
        {
            SyntaxNode paramNode = node.getChild(i);
            JavaParameterDetail detail = null;

            MethodNode editor;
            editor = parent.getMethodNode();
            try
            {
                // Each position uses the first source that has one: the editor's parameter, else
                // the model's Parameter child at that index passed through getOrAddParameter, else
                // a new Parameter child. For example, with 1 editor parameter, 2 model parameters
                // and 3 declared ones, index 0 is reused, index 1 wraps the model child and index
                // 2 is created. Parameters past the declared count are left in place.
                if (i < editor.getParameterCount())
                {
                    detail = editor.getParameter(i);
                }
                else if (i < paramCount)
                {
                    detail = editor.getOrAddParameter(element.getChildAt("Parameter", i), true);
                }
                else
                {
                    detail = editor.createParameter(element.createChild("Parameter"));
                }
            }
            catch (Throwable e)
            {
              Logger.logError(e);
            }

            editor.release((ImplementsClause)null);

            paramNode.accept(this, detail);
        }

        return data;
    }

    /**
     * Parameter: sets final flag, type and name.
     */
    @Override
    public Object visit(ParamNode node, Object data)
    {
        JavaParameterDetail detail = (JavaParameterDetail)data;
        ModelRepository2 facade = detail.getModelElement().getModelRepository();

        app.codewriter.FieldNode editor = detail.getFieldNode();
        try
        {
            // The final flag is read from the parameter's first token alone.
            editor.setFinal(node.getToken().left == 29);
            String type = SourceParser.wrapRegion((MethodDecl)node.getChild(0), false);
            String kind = SourceParser.wrapRegion((MethodDecl)node.getChild(1), false);

            // array brackets after the name belong to the type
            int indx = kind.indexOf("[]");
            // For String args[], the type becomes String[] and the name args. The split happens
            // only when the brackets are not at the start of the name text.
            if (indx > 0)
            {
              type += kind.substring(indx);
              kind = kind.substring(0, indx);
            }

            if (!this.assignTypeName(type, null, editor, facade, this.resolver, this.getRootScope()))
            {
              editor.setType(type, null);
            }
            editor.setName(kind);
        }
        catch (Throwable exception)
        {
          Logger.logError(exception);
        }
        // Parameter editors are detached rather than released.
        editor.detach((JavaParameterDetail)null);

        detail.setSyntaxNode(node);
        detail.refresh();
        return data;
    }

    /**
     * Returns the texts of the listed names.
     */
    @Override
    public Object visit(CallNode node, Object data)
    {
        Vector names = new Vector();

        int arity = node.getChildCount();
        for (int i = 0; i < arity; i++)
        {
          SyntaxNode node1 = node.getChild(i);
          // A null child keeps a null slot, so positions in the result match child indices; the
          // class header visit skips those slots.
          if (node1 == null)
          {
            names.add(node1);
          }
          else
          {
            names.add(SourceParser.wrapRegion((MethodDecl)node1, false));
          }
        }

        return names.toArray(new String[names.size()]);
    }

    /**
     * Finds or creates the generalization from the named type to the class node.
     * Class and interface kinds must match.
     */
    protected ExtendsClause linkGeneralization(String superName, TypeNode classNode)
    {
      Object object = null;
      String newName = null;
      // Resolution order is the resolver with the current package name, then a Class of that name
      // in the project repository, and only then resolveName. resolveName's result only keeps the
      // name out of unresolvedNames, so a name found by resolveName alone links nothing.
      ModelElement3 superElement = this.resolver.resolveType(superName, this.getCurrentName(), this.getRootScope());
      if (newName == null && superElement == null)
      {
        superElement = this.project.getProject().getModelRepository().findElement("Class", superName);
      }
      if (superElement == null)
      {
        newName = this.resolver.resolveName(superName, this.getRootScope());
      }
      if (newName == null && superElement == null)
      {
        this.unresolvedNames.add(superName);
      }

      if (superElement != null)
      {
        // Kinds must agree: an interface may only extend an interface and a class only a class, so
        // a mismatch returns null.
        boolean isIntrClass = ClassWriter.isInterfaceModel(classNode.getModelElement());
        boolean dargetIntrClass = ClassWriter.isInterfaceModel(superElement);

        if (isIntrClass && !dargetIntrClass)
        {
          Logger.debug("reject type1 " + superElement.getName());
          return null;
        }
        if (!isIntrClass && dargetIntrClass)
        {
          Logger.debug("reject type2 " + superElement.getName());
          return null;
        }

        Relationship2 relationship = null;
        Classifier superClassifier = (Classifier)superElement;
        // Generalizations run from the supertype to the subtype here, so the search looks at
        // relationships leaving the supertype and reuses the first Generalization whose target is
        // this type.
        int count = superClassifier.fromRelationshipCount();
        for (int i = 0; i < count; i++)
        {
          ModelElement3 link2 = superClassifier.getFromRelationshipAt(i);
          Classifier related = ((Relationship2)link2).getToModelElement();
          if (classNode.getModelElement() == related && "Generalization".equals(link2.getModelType()))
          {
            relationship = (Relationship2)link2;
            break;
          }
        }
        if (relationship == null)
        {
          // A new generalization is created in the project repository and, when there is a diagram
          // owner, linked into it.
          relationship = (Relationship2)this.project.getProject().getModelRepository().createElement("Generalization");
          relationship.setFromElement((Classifier)superElement);
          relationship.setToElement((Classifier)classNode.getModelElement());
          if (this.owner != null)
          {
            new ElementLinker(classNode, this.owner).link((Association)relationship);
          }
        }

        ExtendsClause entry = null;
        ClassCodeWriter updater = classNode.getModelUtil();
        try
        {
            // Returns the type's clause for the relationship from the class writer, or null if
            // that call threw.
            entry = updater.getGeneralization(relationship, true);
        }
        catch (Throwable e)
        {
            Logger.logError(e);
        }
        updater.release((TypeNode)null);
        return entry;
      }

      return null;
    }

    /**
     * Finds or creates the realization from the named interface to the class node.
     * A new realization is only created from an interface to a class.
     */
    protected ExtendsClause linkRealization(String superName, TypeNode classNode)
    {
      Object object = null;
      String newName = null;
      ModelElement3 superElement = this.resolver.resolveType(superName, this.getCurrentName(), this.getRootScope());
      if (newName == null && superElement == null)
      {
        superElement = this.project.getProject().getModelRepository().findElement("Class", superName);
      }
      if (superElement == null)
      {
        newName = this.resolver.resolveName(superName, this.getRootScope());
      }
      if (newName == null && superElement == null)
      {
        this.unresolvedNames.add(superName);
      }

      if (superElement != null)
      {
        // isClassType is true when this type is an interface, and isTargetType is true when the
        // supertype is one.
        boolean isClassType = ClassWriter.isInterfaceModel(classNode.getModelElement());
        boolean isTargetType = ClassWriter.isInterfaceModel(superElement);

        Relationship2 relationship = null;
        Classifier superClassifier = (Classifier)superElement;
        int count = superClassifier.fromRelationshipCount();
        for (int i = 0; i < count; i++)
        {
          ModelElement3 link2 = superClassifier.getFromRelationshipAt(i);
          Classifier related = ((Relationship2)link2).getToModelElement();
          // An existing realization to this type is reused whatever the two kinds are; only
          // creating a new one checks them.
          if (classNode.getModelElement() == related && "Realization".equals(link2.getModelType()))
          {
            relationship = (Relationship2)link2;
            break;
          }
        }
        if (relationship == null)
        {
          // A new realization needs this type to be a class and the supertype an interface. For
          // example, a class that names another class in its implements list gets null.
          if (isClassType || !isTargetType)
          {
            Logger.debug("reject " + superElement.getName());
            return null;
          }
          relationship = (Relationship2)this.project.getProject().getModelRepository().createElement("Realization");
          relationship.setFromElement((Classifier)superElement);
          relationship.setToElement((Classifier)classNode.getModelElement());

          if (this.owner != null)
          {
            // A new realization is brought into the diagram through a RelationImporter rather than
            // the ElementLinker used for generalizations.
            new RelationImporter(classNode, this.owner).importRelation((ModelRelation)relationship);
          }
        }

        ExtendsClause entry = null;
        ClassCodeWriter updater = classNode.getModelUtil();
        try
        {
          // Realizations go through the same getGeneralization call as generalizations.
          entry = updater.getGeneralization(relationship, true);
        }
        catch (Throwable e)
        {
          Logger.logError(e);
        }
        updater.release((TypeNode)null);
        return entry;
      }

      return null;
    }

  	public CodeGenerateOptions getOptions()
  	{
  		// Needs non-null options; this class calls it only behind traceEnabled, which is false
  		// when options are null.
  		return this.options.getLanguage().getCodeGenerateOptions();
  	}

    /**
     * Walks the entry's parents from the top and finds or creates the packages
     * and the class element for the entry.
     */
    private ModelElement3 resolveModelElement(ClassEntry entry)
    {
        Stack stack = new Stack();
        // Pushing from the entry up to its topmost ancestor and then popping walks the chain from
        // the outermost ancestor down to the entry.
        for (TreeNode2 node = entry; node != null; node = node.getParent())
        {
            stack.push(node);
        }
        ModelElement3 element = null;
        ModelElement3 pack = null;
        // The loop ends only once a class element is found or created, so the chain must reach a
        // ClassEntry, or pop throws EmptyStackException. For example, for Outer under folders a
        // and b, where the index knows a: a becomes the package, b is found or created under a,
        // and Outer is found or created under b.
        while (element == null)
        {
            TreeNode2 node = (TreeNode2)stack.pop();
            boolean isClass = node instanceof ClassEntry;
            String name = node.getName();
            if (pack == null)
            {
                // Until a package is found, each name is looked up in the package index of
                // currentScope's root, which the package visit must have set. A package the index
                // does not know leaves pack null, so the next name is tried at the index again.
                PackageIndex index = currentScope.findRoot().getPackageIndex();
                if (isClass)
                {
                    element = index.findClass(name);
                    continue;
                }
                pack = index.findPackage(name);
                continue;
            }
            if (isClass)
            {
                // Below a found package, a missing class is created and marked as an interface or
                // a class according to its entry.
                element = pack.getChildByName("Class", name);
                if (element == null)
                {
                    element = pack.createChild("Class");
                    element.setName(name);
                    ModelUtil.markInterface(element, ((ClassEntry)node).isInterface());
                }
                continue;
            }
            ModelElement3 child = pack.getChildByName("Package", name);
            if (child == null)
            {
                child = pack.createChild("Package");
                child.setName(name);
            }
            pack = child;
        }
        return element;
    }

    /**
     * Resolves a type name to the qualified name of its model element, keeping
     * an array suffix. Returns null for primitives and unresolved names.
     */
    private String resolveTypeName(String name, ModelRepository2 facade, NodeSession resolver, ClassEntry scope)
    {
        String arrayName = null;
        name = new String(name);
        // Splits at the first bracket when it is not the first character, so Foo[][] gives the
        // name Foo and the suffix [][].
        int indx = name.indexOf("[");
        if (indx > 0)
        {
          arrayName = name.substring(indx);
          name = name.substring(0, indx);
        }

        boolean primitive = false;
        String resName = null;
        ModelElement3 selected = null;

        // Resolution order is the primitive check, then the resolver with the current package
        // name, then a repository Class of that name, then resolveName, which yields only a name.
        if (NodeSession.isPrimitiveType(name))
        {
            resName = name;
            primitive = true;
        }
        else
        {
            selected = resolver.resolveType(name, this.getCurrentName(), scope);
        }
        if (resName == null && selected == null)
        {
          selected = facade.findElement("Class", name);
        }
        if (resName == null && selected == null)
        {
          resName = resolver.resolveName(name, scope);
        }
        if (resName == null && selected == null)
        {
            return null;
        }

        // Primitives return null so callers keep the written text, for example int[].
        if (primitive)
        {
          return null;
        }

        if (selected != null)
        {
            // A model element's name from nameOf takes precedence over a resolveName result, and
            // the suffix is put back. For example, a Foo element that nameOf gives as p.Foo turns
            // Foo[][] into p.Foo[][].
            resName = TreeResolver.nameOf(selected);
        }
        if (arrayName != null && resName != null)
        {
            resName += arrayName;
        }

        return resName;
    }

    /**
     * Sets the type of the typed node to the resolved model element, keeping an
     * array suffix. Returns false when the name cannot be resolved.
     */
    public boolean assignTypeName(String typeName, String tmp, TypedNode typedNode, ModelRepository2 facade, NodeSession resolver, ClassEntry scope)
    {
      typeName = new String(typeName);
      String arrayName = null;
      int indx = typeName.indexOf("[");
      if (indx > 0)
      {
        arrayName = typeName.substring(indx);
        typeName = typeName.substring(0, indx);
      }

      String resName = null;
      ModelElement3 modelElement = null;
      // Primitives resolve to the repository's primitive element, so unlike resolveTypeName they
      // do get a type reference.
      if (NodeSession.isPrimitiveType(typeName))
      {
          modelElement = facade.findPrimitive(typeName);
      }
      else
      {
          modelElement = resolver.resolveType(typeName, this.getCurrentName(), scope);
      }

      if (resName == null && modelElement == null)
      {
        modelElement = facade.findElement("Class", typeName);
      }
      if (resName == null && modelElement == null)
      {
          // false tells the caller to store the written text itself, as the method, return and
          // parameter visits do.
          return false;
      }

      // With an array suffix, the reference carries the suffix, so Foo[] sets a reference to Foo
      // with []. Without one, the reference carries tmp, which every caller in this class passes
      // as null.
      if (arrayName != null)
      {
        if (modelElement != null)
        {
          typedNode.setTypeRef(modelElement, arrayName);
        }
        if (resName != null)
        {
          typedNode.setType(resName, arrayName);
        }
      }
      else
      {
        if (modelElement != null)
        {
          typedNode.setTypeRef(modelElement, tmp);
        }
        else if (resName != null)
        {
          typedNode.setType(resName, tmp);
        }
      }

      return true;
    }

    /**
     * Returns the text between the first child's parent info and the node, or null
     * when the node directly follows it.
     */
    private String typeNameOf(MethodDecl node)
    {
      NodeInfo info = ((MethodDecl)node.getChild(0)).getEndInfo().parentInfo;
      NodeInfo info2 = node.getEndInfo();
      String value = null;

      // Text is taken only when the node's end is not directly under the parent info of its first
      // child's end.
      if (info2.parentInfo != info)
      {
        value = TreeNodes.getTextInclusive(info, node.getEndInfo());
      }

      return value;
    }
}
