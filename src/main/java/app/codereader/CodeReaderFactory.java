/*
 * Hands out readers for parser nodes, keeping one lazily built reader per kind and binding it to
 * the requested node. getReader picks the reader from the node's runtime type and, for member
 * nodes, from which child kind is present. A reader counts as busy while its declaration field is
 * non-null, and asking for it again then throws RuntimeException. A caller must therefore set that
 * declaration back to null before the next request. The factory itself is one shared instance,
 * created on the first getInstance call without synchronization.
 */
package app.codereader;

import app.lexer2.AbstractTreeNode;
import app.parser.AssignNode;
import app.parser.BooleanNode;
import app.parser.ElementNode;
import app.parser.LoopNode;
import app.parser.LoopNode2;
import app.parser.MethodDecl;
import app.parser.NameNode;
import app.parser.ParamNode;
import app.parser.RootNode;
import app.parser.SyntaxNode;

public class CodeReaderFactory
{
	private static CodeReaderFactory instance;
	private FileCodeReader fileReader;
	private ClassCodeReader classReader;
	private TypeDeclarationCodeReader typeReader;
	private InterfaceMemberCodeReader interfaceReader;
	private AttributeCodeReader attributeReader;
	private MethodCodeReader methodReader;
	private ConstructorCodeReader constructorReader;
	private ParameterCodeReader parameterReader;

	private CodeReaderFactory()
	{
	}

	public static CodeReaderFactory getInstance()
	{
		if (instance == null)
		{
			instance = new CodeReaderFactory();
		}
		return instance;
	}

	/**
	 * Types are tested in this order. A node of none of these types, or a member node with neither
	 * child kind 18 nor 22, gives null. Class nodes go only to the class reader, never to the type
	 * or interface reader.
	 */
	public CodeReader getReader(MethodDecl node)
	{
		if (node instanceof LoopNode2) return getFileReader((LoopNode2) node);
		else if (node instanceof AssignNode) return getClassReader((AssignNode) node);
		else if (node instanceof ParamNode) return getParameterReader((ParamNode) node);
		else if (node instanceof RootNode) return getAttributeReader((RootNode) node);
		else if (node instanceof ElementNode)
		{
			// We need to return the reader appropriate for the class member:
			AbstractTreeNode nameChild = node.findChild(18);
			// Kind 18 is checked before 22, so a member with both gets the method reader.
			if (nameChild != null) return getMethodReader((NameNode) nameChild);
			else
			{
				AbstractTreeNode loopChild = node.findChild(22);
				if (loopChild != null) return getConstructorReader((LoopNode) loopChild);
			}
		}
		else if (node instanceof BooleanNode)
		{
			// We need to return the reader appropriate for the interface member:
			AbstractTreeNode nameChild = node.findChild(18);
			if (nameChild != null) return getMethodReader((NameNode) nameChild);
			else
			{
				AbstractTreeNode loopChild = node.findChild(22);
				if (loopChild != null) return getConstructorReader((LoopNode) loopChild);
			}
		}
		return null;
	}

	public FileCodeReader getFileReader(LoopNode2 fileNode)
	{
		if (fileReader == null)
		{
			fileReader = new FileCodeReader();
		}
		else if (fileReader.getFileDeclaration() != null)
		{
			throw new RuntimeException("JavaFileCodeReader is using by other");
		}
		fileReader.setFileDeclaration(fileNode);
		return fileReader;
	}

	public ClassCodeReader getInterfaceReader(BooleanNode memberNode)
	{
		if (interfaceReader == null)
		{
			interfaceReader = new InterfaceMemberCodeReader();
		}
		else if (interfaceReader.getMemberDeclaration() != null)
		{
			throw new RuntimeException("JavaInnerClassCodeReader is using by other");
		}
		interfaceReader.setMemberDeclaration(memberNode);
		return interfaceReader;
	}

	public ClassCodeReader getClassReader(AssignNode classNode)
	{
		if (classReader == null)
		{
			classReader = new ClassCodeReader();
		}
		else if (classReader.getClassDeclaration() != null)
		{
			throw new RuntimeException("JavaClassCodeReader is using by other");
		}
		classReader.setClassDeclaration(classNode);
		return classReader;
	}

	public ClassCodeReader getTypeReader(ElementNode typeNode)
	{
		if (typeReader == null)
		{
			typeReader = new TypeDeclarationCodeReader();
		}
		else if (typeReader.getTypeDeclaration2() != null)
		{
			throw new RuntimeException("JavaInnerClassCodeReader is using by other");
		}
		typeReader.setTypeDeclaration2(typeNode);
		return typeReader;
	}

	public AttributeCodeReader getAttributeReader(RootNode rootNode)
	{
		if (attributeReader == null)
		{
			attributeReader = new AttributeCodeReader();
		}
		else if (attributeReader.getAttribute() != null)
		{
			throw new RuntimeException("JavaAttributeCodeReader is using by other");
		}
		attributeReader.setAttribute(rootNode);
		return attributeReader;
	}
	
	public BaseCodeReader getBaseReader(ElementNode typeNode)
	{
		return selectReader(typeNode.getChild(0));
	}
	
	public BaseCodeReader getBaseReader(BooleanNode memberNode)
	{
		return selectReader(memberNode.getChild(0));
	}
	
	/**
	 * Only the kind of the first child counts here, unlike getReader, which searches for child
	 * kinds. Kind 18 gives the method reader, 22 the constructor reader, and any other kind gives
	 * null.
	 */
	private BaseCodeReader selectReader(SyntaxNode syntaxNode)
	{
		BaseCodeReader reader = null;
		int type = syntaxNode.getKind();
		switch (type)
		{
			case 18:
			{
				reader = getMethodReader((NameNode) syntaxNode);
				break;
			}
			case 22:
			{
				reader = getConstructorReader((LoopNode) syntaxNode);
				break;
			}
		}
		return reader;
	}

	/**
	 * The same method reader serves getReader and both getBaseReader overloads, so while any of
	 * them holds it, the others throw until it is cleared.
	 */
	public MethodCodeReader getMethodReader(NameNode nameNode)
	{
		if (methodReader == null)
		{
			methodReader = new MethodCodeReader();
		}
		else if (methodReader.getMethodDeclaration() != null)
		{
			throw new RuntimeException("JavaMethodCodeReader is using by other");
		}
		methodReader.setMethodDeclaration(nameNode);
		return methodReader;
	}

	public ConstructorCodeReader getConstructorReader(LoopNode loopNode)
	{
		if (constructorReader == null)
		{
			constructorReader = new ConstructorCodeReader();
		}
		else if (constructorReader.getConstructorDeclaration() != null)
		{
			throw new RuntimeException("JavaConstructorCodeReader is using by other");
		}
		constructorReader.setConstructorDeclaration(loopNode);
		return constructorReader;
	}

	public ParameterCodeReader getParameterReader(ParamNode paramNode)
	{
		if (parameterReader == null)
		{
			parameterReader = new ParameterCodeReader();
		}
		else if (parameterReader.getParameterDeclaration() != null)
		{
			throw new RuntimeException("JavaParameterCodeReader is using by other");
		}
		parameterReader.setParameterDeclaration(paramNode);
		return parameterReader;
	}
}
