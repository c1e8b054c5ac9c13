package app.reverse2;

import app.parser.AssignNode;
import app.parser.BodyNode;
import app.parser.DoubleNode;
import app.parser.ElementNode;
import app.parser.ExprNode;
import app.parser.FieldNode;
import app.parser.MethodDecl;
import app.parser.LoopNode2;
import app.parser.ReturnNode;
import app.parser.ScriptNode;
import app.parser.SeqNode;
import app.talmeza.ClassCodeInterface;
import app.talmeza.TalmeZaSetBase;
import app.talmeza.FileSource;
import app.talmeza.GenerateItem;
import app.codegen.java.ClassWriter;
import app.codegen.java.PackageWriter;
import app.codegen.java.InnerClassWriter;
import app.core.SourceFile;
import app.codewriter.ClassCodeWriter;
import app.finder.Finder;
import app.model.ModelElement3;
import app.model.ModelParent;
import model.node.CodeFile;
import model.node.Context;
import model.node.FolderNode;
import model.node.TypeNode;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.CodeReverseOptions;
import parse.tokens.SourceParser;
import app.util.Logger;
import app.codegen5.CodeGenerator;
import app.lexer2.AbstractTreeNode;
import app.lexer2.NodeInfo;
import app.lexer2.TreeNode2;
import app.tree5.TreeNodes;
import app.tree5.TreeResolver;
import app.tree5.XmlIndenter;
import app.model.ModelUtil;


public class ClassMover {
	
	private ClassCodeInterface classTree;
	private TalmeZaSetBase context;
	private CodeGenerator session;
	private Context options;
	
	public ClassMover(TalmeZaSetBase context, ClassCodeInterface classTree,
			CodeGenerator session, Context options) {
		setClassTree(classTree);
		setContext(context);
		setSession(session);
		setOptions(options);
	}
	
	/**
	 * Get the options for generating java.
	 * 
	 * @return GenerateOptions
	 */
	private CodeGenerateOptions getDiagramModel() {
		return (getContext().getTypeMapper().getCodeGenerateOptions());
	}
	
	/**
	 * Get the options for reversing java.
	 * 
	 * @return ReverseOptions
	 */
	@SuppressWarnings("unused")
	private CodeReverseOptions getDiagramView() {
		return (getContext().getTypeMapper().getCodeReverseOptions());
	}
	
	/**
	 * set the options
	 */
	private void setOptions(Context options) {
		this.options = options;
	}
	
	/**
	 * get the options
	 */
	public Context getOptions() {
		return (options);
	}
	
	/**
	 * set the class tree
	 */
	private void setClassTree(ClassCodeInterface tree) {
		classTree = tree;
	}
	
	/**
	 * get the class tree
	 */
	public ClassCodeInterface getClassTree() {
		return (classTree);
	}
	
	/**
	 * set the context
	 */
	private void setContext(TalmeZaSetBase context) {
		this.context = context;
	}
	
	/**
	 * get the context
	 */
	public TalmeZaSetBase getContext() {
		return (context);
	}
	
	/**
	 * set the session
	 */
	private void setSession(CodeGenerator session) {
		this.session = session;
	}
	
	/**
	 * get the session
	 */
	public CodeGenerator getSession() {
		return (session);
	}
	
	/**
	 * Move a Normal Class to be Inner Class.
	 * @return the moved class node
	 */
	public TypeNode moveToInnerClass(GenerateItem diagramItem) {
		
		Logger.debug("to inner class: " + diagramItem.getClassModel().getName());
		
		///////////////////////////////////////////////////////////
		// Get Class Model and Generate Item
		
		// get the TypeNode from Diagram Item.
		TypeNode classNode =
				(TypeNode)diagramItem.getGenerateOwner();
		
		// get model element
		ModelElement3 classModel = diagramItem.getClassModel();
		
		// get Parent(=Outer Class)
		ModelParent outerModel = classModel.getParent();
		// and Generate Item
		GenerateItem outerClassItem = getClassTree().findByModel(outerModel);
		if (outerClassItem == null) {
			Logger.warn("need to be Create parent Generate Item.....!?");
			return(null);
		}
		
		// outer class node
		TypeNode parent = (TypeNode)outerClassItem.getGenerateOwner();
		// get the uppermost Enclosing class
		ModelElement3 enclosingModel = ModelUtil.getOutermostClassOrNull(classModel);
		// get Generate Item
		GenerateItem enclosingItem = getClassTree().findByModel(enclosingModel);
		// Source File of enclosing class
		CodeFile enclosingSourceFile =
				((TypeNode)enclosingItem.getGenerateOwner()).getTypeItemOrNull();
		
		///////////////////////////////////////////////////////////
		// Move the class...
		
		if (classNode != null) {
			// move to 'Inner Class'
			
			CodeFile oldfile = classNode.getTypeItemOrNull();
			
			SourceFile oldSourceFile = oldfile.getSource();
			if (oldSourceFile != null && app.talmeza.LocalSourceFile.exists2(oldSourceFile)) {
				oldSourceFile.save();
			}
			
			// remove from old Source File
			oldfile.removeNode(classNode);
		}
		else {
			ClassCodeWriter utility = parent.getClassEditor();
			
			// make an new TypeNode
			try {
				classNode = utility.createClassNode(classModel);
			}
			catch(Throwable e) {
				Logger.error(e);
			}
			utility.release((TypeNode)null);
			if (classNode == null) {
				return(null);
			}
			
			diagramItem.setClassNode(classNode);
		}
		
		///////////////////////////////////////////////////////////
		// Change settings of inner class
		
		// add to new source file
		enclosingSourceFile.addNode(classNode);
		
		// set source file
		SourceFile source = enclosingItem.getGeneratedSource();
		classNode.getTypeItemOrNull().setSource(source);
		diagramItem.setSourceFile(source);
		
		// add as an inner class
		ClassCodeWriter utility = parent.getClassEditor();
		try {
			utility.addClass(classNode);
		}
		catch(Throwable e) {
			Logger.error(e);
		}
		utility.release((TypeNode) null);
		
		///////////////////////////////////////////////////////////
		// move on SourceParser Tree
		
		// get tree node
		TreeNode2 treeNode = classNode.getTreeNode();
		
		if (treeNode != null) {
			// body for inner class....
			MethodDecl innerClassBody;
			
			TreeNode2 parentDeclar = parent.getTreeNode();
			// an element node parent only needs the region wrapped
			if (parentDeclar instanceof ElementNode) {
				// An element-node parent only takes the wrapped region; any other parent needs the
				// region wrapped as a class.
				innerClassBody = SourceParser.wrapRegion((AssignNode)treeNode);
			}
			// otherwise, wrap it as a class
			else {
				innerClassBody = SourceParser.wrapRegionAsClass((AssignNode)treeNode);
			}
			classNode.setSyntaxNode(innerClassBody);
			
			// set to parent...
			MethodDecl fContainer =
					((MethodDecl) parent.getTreeNode()).childAt(0);
			MethodDecl pContainer = fContainer.childAt(0);
			if (pContainer instanceof FieldNode) {
				// bring into BODY
				BodyNode pBody =
						(BodyNode)pContainer.getFirstOfKind(6);
				
				int whereBody = pBody.getChildCount();
				int pos = pBody.indexOfLastReturn();
				// The inner class goes right after the last return statement when there is one,
				// otherwise at the end of the body; e.g. a body of 5 children with its last return
				// at 2 inserts at 3.
				if (pos >= 0 && pBody.getChildCount() > pos) whereBody = pos + 1;// after "return XXX";
				
				// Text links must be joined before setChild, so the new region follows the right
				// edge of the previous child, or sits between the body's own left and right edges
				// when the body is empty.
				if (whereBody > 0) {
					NodeInfo previous = pBody.childAt(whereBody-1).getRightInfo();
					SourceParser.attachTo(previous, innerClassBody);
				}
				else {
					SourceParser.attachTo(pBody.getLeftInfo(), innerClassBody, pBody.getRightInfo());
				}
				
				pBody.setChild((TreeNode2) innerClassBody, whereBody);
				innerClassBody.setParent(pBody);
			}
			else {
				ExprNode exprNode = (ExprNode)pContainer;
				
				int whereExpr = exprNode.getChildCount();
				// Appends at the end of the expression; when it is empty the region is linked just
				// before the expression's closing edge.
				if (whereExpr > 0) {
					NodeInfo previous = exprNode.childAt(whereExpr-1).getRightInfo();
					SourceParser.attachTo(previous, innerClassBody);
				}
				else {
					SourceParser.attachTo(exprNode.getRightInfo().faceInfo,
							innerClassBody, exprNode.getRightInfo());
				}
				
				exprNode.setChild(innerClassBody, whereExpr);
				innerClassBody.setParent(exprNode);
			}
		} // end if (treeNode !=null) ...
		
		///////////////////////////////////////////////////////////
		// Set Indentation of inner class
		
		// make sure the inner class text starts on a new line.
		AbstractTreeNode classAssign = (AbstractTreeNode)classNode.getTreeNode();
		NodeInfo pseudoBreak = classAssign.getLeftInfo();
		NodeInfo breaking = TreeNodes.createNode("\n");
		
		NodeInfo firstNode = TreeNodes.getFirst(pseudoBreak);
		// Guarantees the inner class text begins on its own line: a newline node is attached after
		// the leading node unless that node already starts with one.
		if (firstNode == null) {
			// no leading node
			pseudoBreak.nextInfo = breaking;
		}
		else if (!firstNode.label.startsWith("\n")) {
			// insert, starts newly.
			firstNode.nextInfo = breaking;
			breaking.parentInfo = firstNode;
		}
		
		// calculate current nest depth
		int newDepth = InnerClassWriter.countOuterClasses(classNode);
		XmlIndenter.shiftIndent(classAssign, newDepth, getDiagramModel());
		
		diagramItem.consume();
		
		return(classNode);
	}
	
	/**
	 * Move an Inner Class to be Normal Class.
	 */
	public void moveToNormalClass(GenerateItem diagramItem) {
		
		Logger.debug("to normal class: " + diagramItem.getClassModel().getName());
		
		///////////////////////////////////////////////////////////
		// get class and model
		
		// get node from diagram
		TypeNode classNode = (TypeNode)diagramItem.getGenerateOwner();
		
		// Depth must be counted before the class is detached, because afterwards it no longer has
		// enclosing classes; it drives the final negative indent shift.
		int oldClassCount = InnerClassWriter.countOuterClasses(classNode);
		
		///////////////////////////////////////////////////////////
		// new source document for the class
		
		source.model.SourceFile sourceFile = new source.model.SourceFile(getContext());
		sourceFile.setClassNode(classNode);
		
		///////////////////////////////////////////////////////////
		// Adjust to new Parent
		
		// get Parent(=Outer Class)
		TypeNode encloseNode = classNode.getEnclosing();
		TreeNode2 encloseTree = encloseNode.getTreeNode();
		
		// The enclosing tree's first grandchild is either the expression holding the class or a
		// container whose first kind-6 child is the body holding it.
		AbstractTreeNode toNode = (AbstractTreeNode)encloseTree.getChild(0).getChild(0);
		if (toNode instanceof ExprNode) {
			// an expression node holds the class itself
		}
		else {
			toNode = toNode.getFirstOfKind(6);
		}
		
		// change from previous parent --- remove from toNode
		AbstractTreeNode classTree = (AbstractTreeNode)classNode.getTreeNode();
		toNode.removeChild(classTree);
		classTree.setParent((TreeNode2) null);
		
		// convert tree structure : need 'wrapClass'
		SourceParser.wrapRegionAsClass((AssignNode) classTree);
		
		// adjust model
		ClassCodeWriter utility = encloseNode.getClassEditor();
		try {
			utility.removeClass(classNode);
		}
		catch(Throwable e) {
			Logger.error(e);
		}
		utility.release((TypeNode)null);
		
		///////////////////////////////////////////////////////////
		// Recover --- from inner to document top
		
		// get parent's folder tree
		ModelParent parentModel = classNode.getModelElement().getParent();
		Finder finder = TreeResolver.resolve(parentModel, getOptions(), true).getFinder();
		
		// add class onto new Parent
		try {
			finder.addNode(classNode);
		}
		catch (Throwable e) {
			Logger.error(e);
		}
		// Each editor and finder is released even if the call before it failed, since failures are
		// only logged.
		finder.release((FolderNode)null);
		
		///////////////////////////////////////////////////////////
		// update Inner Classes
		
		updateNestedClasses(diagramItem);
		
		diagramItem.markDirty();
		
		///////////////////////////////////////////////////////////
		// make Java Text
		
		TreeNodes.getText((AbstractTreeNode)classNode.getTreeNode());
		
		diagramItem.setSourceFile(sourceFile.getSource());
		
		ScriptNode script = null;
		LoopNode2 pkgNode = null;
		
		TreeNode2 wrapperClass = ((ElementNode)classNode.getTreeNode()).childAt(0);
		AbstractTreeNode theClass = (AbstractTreeNode)wrapperClass.getChild(0);
		
		script = new ScriptNode(0);
		
		FolderNode parentTypeNode = classNode.getDeclaration();
		// A package declaration is parsed and placed first only when the declaring folder exists
		// and is not the options context itself.
		if (parentTypeNode != null && parentTypeNode != getOptions()) {
			String code = null;
			PackageWriter codeMaker = parentTypeNode.getSourceView();
			try {
				code = codeMaker.toSource(getDiagramModel());
			}
			catch(Throwable e) {
				Logger.error(e);
			}
			codeMaker.release((FolderNode)null);
			
			if (code != null) {
				pkgNode = SourceParser.parsePackageDecl(code);
				script.setChild(pkgNode, 0);
				pkgNode.setParent(script);
			}
		}
		
		AssignNode stmt = new AssignNode(3);
		script.setChild(stmt, script.getChildCount());
		stmt.setParent(script);
		
		// the call node type depends on the wrapper node
		AbstractTreeNode call = null;
		// The call node kind follows the wrapper: a return wrapper gets a sequence node, anything
		// else a double node.
		if (wrapperClass instanceof ReturnNode) {
			call = new SeqNode(4);
		}
		else {
			call = new DoubleNode(10);
		}
		stmt.setChild(call, 0);
		call.setParent(stmt);
		
		call.setChild(theClass, 0);
		theClass.setParent(call);
		
		// same to class area...
		call.setLeftInfo(theClass.getLeftInfo());
		call.setRightInfo(theClass.getRightInfo());
		
		stmt.setLeftInfo(call.getLeftInfo());
		stmt.setRightInfo(call.getRightInfo());
		
		// statement was added.
		if (pkgNode == null) {
			// package is null:
			// statement node is FIRST child... 
			script.setLeftInfo(stmt.getLeftInfo());
			script.setRightInfo(stmt.getRightInfo());
		}
		else {
			// package is not null: add "stmt" after "pkgNode"
			script.setLeftInfo(pkgNode.getLeftInfo());
			
			NodeInfo rightPkg = pkgNode.getRightInfo();
			// Links the package's right edge to the statement's left edge so the text chain runs
			// package, then class.
			rightPkg.parentInfo = stmt.getLeftInfo();
			stmt.getLeftInfo().faceInfo = rightPkg;
			
			script.setRightInfo(stmt.getRightInfo());
		}
		
		// fixture for first and end
		script.getLeftInfo().faceInfo = null;
		script.getRightInfo().parentInfo = null;
		
		sourceFile.setScript(script);
		classNode.setSyntaxNode(stmt);
		if (pkgNode != null) {
			sourceFile.setPackageDecl(pkgNode);
		}
		
		///////////////////////////////////////////////////////////
		// Set Indentation
		
		// a top level class has no nesting, so the new depth is '0'.
		
		int newDepth = 0;
		
		// Removes the old nesting depth, e.g. a class two levels deep shifts by 0 - 2 = -2.
		XmlIndenter.shiftIndent((AbstractTreeNode)classNode.getTreeNode(), newDepth - oldClassCount, this.getDiagramModel());
	}
	
	/**
	 * Move to a new Parent Class.
	 */
	public void moveToNewParent(GenerateItem diagramItem) {
		
		///////////////////////////////////////////////////////////
		// Get Class Model and Generate Item
		
		// get the TypeNode from Diagram Item.
		TypeNode classNode =
				(TypeNode)diagramItem.getGenerateOwner();
		
		// nesting depth before the move
		int oldCount = InnerClassWriter.countOuterClasses(classNode);
		
		// get Parent(=Outer Class)
		TypeNode oldParent = classNode.getEnclosing();
		
		///////////////////////////////////////////////////////////
		// find the new parent
		
		ModelParent parentModel = classNode.getModelElement().getParent();
		GenerateItem parentItem = getClassTree().findByModel(parentModel);
		if (parentItem == null) {
			System.out.println("new parent class is not yet generatable...");
			return;
		}
		
		// remove from old Parent
		ClassCodeWriter utility = oldParent.getClassEditor();
		try {
			utility.removeClass(classNode);
		}
		catch(Throwable e) {
			Logger.error(e);
		}
		utility.release((TypeNode)null);
		
		TypeNode parent = (TypeNode)parentItem.getGenerateOwner();
		
		// add class onto new Parent
		utility = parent.getClassEditor();
		try {
			utility.addClass(classNode);
		}
		catch(Throwable e) {
			Logger.error(e);
		}
		utility.release((TypeNode)null);
		
		///////////////////////////////////////////////////////////
		// Change source File Tree
		
		TypeNode enclosingNode = classNode.getOutermost();
		CodeFile enclosingSourceFile = enclosingNode.getTypeItemOrNull();
		FileSource sourcePath = enclosingNode.getGenerateItem().getSourcePath();
		updateClassTree(diagramItem, enclosingSourceFile, sourcePath);
		
		// get tree node
		AbstractTreeNode classTree = (AbstractTreeNode)classNode.getTreeNode();
		
		// remove from parent tree node
		TreeNode2 encloseTree = oldParent.getTreeNode();
		AbstractTreeNode toNode = (AbstractTreeNode)encloseTree.getChild(0).getChild(0);
		if (toNode instanceof ExprNode) {
			// an expression node holds the class itself
		}
		else {
			toNode = toNode.getFirstOfKind(6);
		}

		toNode.removeChild(classTree);
		classTree.setParent((TreeNode2) null);
		
		// convert tree structure to class node
		SourceParser.wrapRegionAsClass((AssignNode) classTree);
		
		// add to new parent tree node, after the latest member...
		MethodDecl fContainer =
				((MethodDecl) parent.getTreeNode()).childAt(0);
		MethodDecl pContainer = fContainer.childAt(0);
		
		if (pContainer instanceof FieldNode) {
			BodyNode pBody =
					(BodyNode)pContainer.getFirstOfKind(6);
			
			int whereBody = pBody.getChildCount();
			int pos = pBody.indexOfLastReturn();
			// Same insertion rule as for inner classes: after the last return when present,
			// otherwise at the end.
			if (pos >= 0 && pBody.getChildCount() > pos) whereBody = pos + 1;// after "return XXX";
			
			if (whereBody > 0) {
				NodeInfo previous = pBody.childAt(whereBody-1).getRightInfo();
				SourceParser.attachTo(previous, classTree);
			}
			else {
				SourceParser.attachTo(pBody.getLeftInfo(), classTree, pBody.getRightInfo());
			}
			
			pBody.setChild(classTree, whereBody);
			classTree.setParent(pBody);
		}
		else {
			ExprNode exprNode = (ExprNode)pContainer;
			
			int whereExpr = exprNode.getChildCount();
			if (whereExpr > 0) {
				NodeInfo previous = exprNode.childAt(whereExpr-1).getRightInfo();
				SourceParser.attachTo(previous, classTree);
			}
			else {
				SourceParser.attachTo(exprNode.getRightInfo().faceInfo,
						classTree, exprNode.getRightInfo());
			}
			
			exprNode.setChild(classTree, whereExpr);
			classTree.setParent(exprNode);
		}
		
		///////////////////////////////////////////////////////////
		// Set Indentation of inner class
		
		// get tree node
		AbstractTreeNode treeNode = (AbstractTreeNode)classNode.getTreeNode();
		int newCount = InnerClassWriter.countOuterClasses(classNode);
		// Shifts by the change in depth, e.g. from depth 1 to depth 3 indents by 2 levels.
		XmlIndenter.shiftIndent(treeNode, newCount - oldCount, this.getDiagramModel());
	}

	/**
	 * Update Inner Classes.
	 * 
	 * 1) find inner class TypeNodes.
	 * 2) update ClassTree, encompass inner classes
	 */
	private void updateNestedClasses(GenerateItem diagramItem) {
		TypeNode parent = (TypeNode)diagramItem.getGenerateOwner();
		TypeNode[] innerClasses = null;
		ClassWriter classWriter = parent.getBytecodeView();
		
		// find enclosed classes...
		try {
			innerClasses = classWriter.getInnerClasses();
		}
		catch(Throwable e) {
			Logger.error(e);
		}
		classWriter.release((TypeNode)null);
		if (innerClasses != null) {
			int count = innerClasses.length;
			if (count > 0) {
				CodeFile enclosingSourceFile = parent.getTypeItemOrNull();
				FileSource sourcePath = diagramItem.getSourcePath();
				for (int i = 0; i < count; i++) {
					updateClassTree(innerClasses[i].getGenerateItem(), enclosingSourceFile, sourcePath);
				}
			}
		}
	}
	
	/**
	 * Recursively assigns the class and every nested class to the given file and path, depth
	 * first.
	 */
	private void updateClassTree(GenerateItem item, CodeFile enclosingSourceFile,
			FileSource sourcePath) {
		
		TypeNode classNode = (TypeNode)item.getGenerateOwner();
		
		enclosingSourceFile.addNode(classNode);

		// set source : file and path
		item.setSourceFile(enclosingSourceFile.getSource());
		item.setSourcePath(sourcePath);
		
		TypeNode[] innerClasses = null;
		ClassWriter classWriter = classNode.getBytecodeView();

		try {
			innerClasses = classWriter.getInnerClasses();
		}
		catch(Throwable e) {
			Logger.error(e);
		}
		classWriter.release((TypeNode)null);
		
		if (innerClasses != null) {
			int count = innerClasses.length;
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					updateClassTree(innerClasses[i].getGenerateItem(), enclosingSourceFile, sourcePath);
				}
			}
		}
	}
	
}
