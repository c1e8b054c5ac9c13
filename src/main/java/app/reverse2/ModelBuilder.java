package app.reverse2;

import java.util.Stack;

import app.parser.NameNode;
import app.codegen.java.AttributeWriter;
import app.codegen.java.ClassWriter;
import app.codegen.java.JavaAttribute;
import app.codegen.java.JavaMethod;
import app.model.ModelElement3;
import model.node.ImplementsClause;
import model.node.JavaParameterDetail;
import model.node.MethodNode;
import model.node.TypeNode;
import codegen.engine.JavaLanguageOption;
import model.tree.Container2;
import model.tree.Folder;
import model.tree.Item;
import model.tree.Leaf;
import app.util.Logger;
import app.codegen5.GeneratorBase;
import app.lexer2.AbstractTreeNode;
import app.lexer2.NodeInfo;

/**
 * From the provided model element array, prepare a folder structure of
 * classes and their members.
 */
public class ModelBuilder {
	
	
	private static ModelBuilder instance;
	
	private ModelBuilder() {
		//
	}
	
	
	/**
	 * Singleton access.
	 *
	 * @return the shared instance.
	 */
	public static ModelBuilder getInstance() {
		
		if (instance == null) {
			instance = new ModelBuilder();
		}
		
		return instance;
	}
	
	
	/**
	 * Use the given elements and populate the models.
	 * 
	 * @param elements	of model types.
	 * @return folder structure of classes and their members.
	 */
	public Folder buildModel(GeneratorBase session, ModelElement3[] elements) {
		
		// required valid contract/pre-condition
		if (elements == null || elements.length == 0) {
			return null;
		}
		
		JavaLanguageOption plugin = findJavaPlugin(session);
		
		// pre-condition is met
		Folder rootFolder = new Folder();
		
		for (int i = 0; i < elements.length; i++) {
			ModelElement3 element = elements[i];
			
			// Only elements of model type "Class" produce containers; all others are skipped.
			if ("Class".equals(element.getModelType())) {
				Container2 classifier = null;
				Folder folder = rootFolder;
				
				// Ancestors are stacked so that folders are created from the outermost parent
				// inward, each name reused if a folder already exists.
				Stack parentStack = new Stack();
				ModelElement3 parent = element.getParent();
				while (parent != null) {
					parentStack.push(parent);
					parent = parent.getParent();
				}
				
				while (!parentStack.isEmpty()) {
					ModelElement3 pathElement = (ModelElement3)parentStack.pop();
					String name = pathElement.getName();
					
					Folder nextFolder = folder.findFolder(name);
					if (nextFolder == null) {
						nextFolder = new Folder();
						nextFolder.setName(name);
						
						folder.addFolder(nextFolder);
					}
					
					folder = nextFolder;
				}
				
				if (folder != null) {
					classifier = folder.findContainer(element.getName());
					if (classifier == null) {
						classifier = new Container2();
						folder.addContainer(classifier);
					}
				}
				
				TypeNode typeNode = (TypeNode)session.findUnit(element).getGenerateOwner();
				// Without a generated type node the container only receives the element's name.
				if (typeNode != null) {
					this.populateClass(classifier, typeNode);
				} else {
					classifier.setName(element.getName());
				}
			}
		}
		
		return rootFolder;
	}
	
	
	private JavaLanguageOption findJavaPlugin(GeneratorBase session) {
		return (JavaLanguageOption)session.getSettings().getLanguageOption("Java");
	}
	
	
	/**
	 * Populate the given class with its content.
	 * 
	 * @param classifier	to populate with content.
	 * @param typeNode	source of content to be put into the placeholder.
	 */
	protected void populateClass(Container2 classifier, TypeNode typeNode) {
		
		String name = typeNode.getLabel();
		
		classifier.setName(name);
		classifier.setLabel(typeNode.getTypeItemOrNull().getName());
		// position of the class header
		AbstractTreeNode classBody =
				(AbstractTreeNode) ((AbstractTreeNode) typeNode.getTreeNode()).getChild(0);
		AbstractTreeNode className = (AbstractTreeNode) classBody.getChild(0);
		// Start and end positions come from the info just before the class name; top and bottom
		// give the order, right and left the depth.
		NodeInfo classStartInfo = className.getLeftInfo().parentInfo;
		classifier.setOrder(classStartInfo.top);
		classifier.setDepth(classStartInfo.right);
		classifier.setEndOrder(classStartInfo.bottom);
		classifier.setEndDepth(classStartInfo.level);
		
		int modifier = 0;
		
		MethodNode[] methodNodes = new MethodNode[0];
		ImplementsClause[] fieldNodes = new ImplementsClause[0];
		
		// Read the source data from given model node, typeNode and populate
		// the classifier with it.
		ClassWriter classWriter = typeNode.getWriter();
		// The flags are OR-ed as Java modifier bits: public 0x1, final 0x10, interface 0x200,
		// abstract 0x400; e.g. a public abstract class gives 0x401.
		try {
			if (classWriter.isPublic()) {
				modifier |= 0x1;
			}
			//
			if (classWriter.isAbstract()) {
				modifier |= 0x400;
			}
			//
			if (classWriter.isFinal()) {
				modifier |= 0x10;
			}
			//
			if (classWriter.isInterface()) {
				modifier |= 0x200;
			}
			
			methodNodes = classWriter.getMethodNodes();
			fieldNodes = classWriter.getOperations();
		}
		catch(Throwable e) {
			Logger.error(e);
		}
		classWriter.release((TypeNode)null);
		
		classifier.setModifiers(modifier);
		
		// If the writer threw, these arrays stay empty and the loops do nothing.
		int size = methodNodes.length;
		for (int i = 0; i < size; i++) {
			MethodNode methodNode = methodNodes[i];
			
			// check if already exists the corresponding Item
			// if so, use it instead of making new one.
			Item item = classifier.findItem(this.fieldKey(methodNode));
			if (item == null) {
				item = new Item();
				classifier.addItem(item);
			}
			
			// add the related features.
			this.populateMethod(item, methodNode);
		}
		
		size = fieldNodes.length;
		for (int i = 0; i < size; i++) {
			ImplementsClause fieldNode = fieldNodes[i];
			
			// check if already exists the corresponding Leaf
			// if so, use it instead of making new one.
			Leaf leaf = classifier.findLeaf(this.methodKey(fieldNode));
			if (leaf == null) {
				leaf = new Leaf();
				classifier.addLeaf(leaf);
			}
			
			// add the related features.
			this.populateField(leaf, fieldNode);
		}
	}
	
	
	/**
	 * Fill a single item record of the classifier.
	 * 
	 * @param item	to update.
	 * @param methodNode	from which the item data is taken.
	 */
	protected void populateMethod(Item item, MethodNode methodNode) {
		
		AbstractTreeNode classBody = (AbstractTreeNode)methodNode.getTreeNode();
		NodeInfo nameInfo = classBody.getLeftInfo();
		item.setOrder(nameInfo.top);
		item.setDepth(nameInfo.right);
		item.setEndOrder(nameInfo.bottom);
		item.setEndDepth(nameInfo.level);
		
		item.setName(this.fieldKey(methodNode));
		
		int modifier = 0;
		
		AttributeWriter methodItem = methodNode.getAttributeWriter();
		try {
			// Access bits are exclusive in this order; static 0x8, volatile 0x40 and transient
			// 0x80 may be added on top.
			if (methodItem.isPublic()) {
				modifier |= 0x1;
			} else if (methodItem.isPrivate()) {
				modifier |= 0x2;
			} else if (methodItem.isProtected()) {
				modifier |= 0x4;
			}
			//
			if (methodItem.isFinal()) {
				modifier |= 0x10;
			}
			//
			if (methodItem.isClassifier()) {
				modifier |= 0x8;
			}
			//
			if (methodItem.isTransient()) {
				modifier |= 0x80;
			}
			//
			if (methodItem.isVolatile()) {
				modifier |= 0x40;
			}
		}
		catch(Throwable e) {
			Logger.error(e);
		}
		methodItem.release((MethodNode) null);
		
		item.setModifiers(modifier);
	}
	
	
	/**
	 * Generate a key from the settings in the given method node.
	 * 
	 * @param methodNode	in which the data is obtained.
	 *
	 */
	private static String fieldKey(MethodNode methodNode) {
		
		String methodName = null;
		String type = null;
		//
		AttributeWriter methodItem = methodNode.getAttributeWriter();
		try {
			methodName = methodItem.getDisplayName();
			type = methodItem.getFullTypeName();
		}
		catch(Throwable e) {
			Logger.error(e);
		}
		methodItem.release((MethodNode) null);
		
		// Key is name, then ":" and the type only when the type is known, e.g. "count:int".
		StringBuffer key = new StringBuffer();
		//
		key.append(methodName);
		if (type != null) {
			key.append(":");
			key.append(type);
		}
		
		return key.toString();
	}
	
	
	/**
	 * Fill a single leaf record of the classifier.
	 * 
	 * @param leaf	to update.
	 * @param fieldNode	from which the leaf data is taken.
	 */
	protected void populateField(Leaf leaf, ImplementsClause fieldNode) {
		
		AbstractTreeNode classBody = (AbstractTreeNode)fieldNode.getTreeNode();
		NodeInfo nameInfo = null;

		classBody = (AbstractTreeNode)classBody.getChild(0);
		
		// A name node takes the left info of its first kind-19 child; otherwise the info just
		// before the first kind-20 child.
		if (classBody instanceof NameNode) {
			nameInfo = classBody.getFirstOfKind(19).getLeftInfo();
		}
		else {
			nameInfo = classBody.getFirstOfKind(20).getLeftInfo().faceInfo;
		}
		
		leaf.setOrder(nameInfo.top);
		leaf.setDepth(nameInfo.right);
		leaf.setEndOrder(nameInfo.bottom);
		leaf.setEndDepth(nameInfo.level);
		
		leaf.setName(this.methodKey(fieldNode));
		
		int modifier = 0;
		
		JavaMethod javaMethod = fieldNode.getJavaMethod();
		try {
			// Java bits: native 0x100, synchronized 0x20, abstract 0x400, alongside the access and
			// static bits.
			if (javaMethod.isPublic()) {
				modifier |= 0x1;
			} else if (javaMethod.isProtected()) {
				modifier |= 0x4;
			} else if (javaMethod.isPrivate()) {
				modifier |= 0x2;
			}
			//
			if (javaMethod.isAbstract()) {
				modifier |= 0x400;
			}
			//
			if (javaMethod.isFinal2()) {
				modifier |= 0x10;
			}
			//
			if (javaMethod.isNative()) {
				modifier |= 0x100;
			}
			//
			if (javaMethod.isClassifier()) {
				modifier |= 0x8;
			}
			//
			if (javaMethod.isSynchronized()) {
				modifier |= 0x20;
			}
		}
		catch(Throwable e) {
			Logger.error(e);
		}
		
		javaMethod.release((ImplementsClause) null);
		
		leaf.setModifiers(modifier);
	}
	
	
	/**
	 * Generate a key from the settings in the given field node.
	 * 
	 * @param fieldNode	in which the data is obtained.
	 *
	 */
	private static String methodKey(ImplementsClause fieldNode) {
		
		String methodName = null, returnType = null;
		//
		JavaParameterDetail[] params = new JavaParameterDetail[0];
		//
		JavaMethod javaMethod = fieldNode.getJavaMethod();
		try {
			methodName = javaMethod.getDisplayName();
			returnType = javaMethod.getReturnTypeName();

			params = (JavaParameterDetail[]) fieldNode.getParameters().toArray(new JavaParameterDetail[0]);
		}
		catch(Throwable e) {
			Logger.error(e);
		}
		javaMethod.release((ImplementsClause) null);
		int size = 0;
		
		// Key has the form name(type:param, type:param):returnType, e.g. "add(int:a, int:b):int";
		// the return part is omitted when it is null.
		StringBuffer key = new StringBuffer();
		//
		key.append(methodName);
		key.append("(");
		
		size = params.length;
		for (int i = 0; i < size; i++) {
			JavaParameterDetail param = params[i];
			String identity = null;
			String type = null;
			//
			JavaAttribute attr = param.getAttribute();
			try {
				identity = attr.getDisplayName();
				type = attr.getTypeName((String) null);
			}
			catch(Throwable e) {
				Logger.error(e);
			}
			
			attr.release((JavaParameterDetail)null);

			key.append(type);
			key.append(":");
			key.append(identity);
			
			if ((i + 1) < size) {
				key.append(", ");
			}
		}
		
		key.append(")");
		
		if (returnType != null) {
			key.append(":");
			key.append(returnType);
		}
		
		return key.toString();
	}
}
