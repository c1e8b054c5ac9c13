/*
 * Models a source file that holds its classes as type nodes, a parse node whose first child
 * carries the package text, and the type it was split off for. findMainClass picks the class that
 * names the file. saveTo uses that class to place a new file on disk when no source is set yet. It
 * then updates each class's generate-item flags and marks the file saved once the classes it
 * checks are clear. The count methods read per-class state and reset that state after each check.
 */
package source.model;

import java.io.File;
import java.util.Iterator;

import app.codereader.CodeReaderFactory;
import app.codereader.FileCodeReader;
import app.codereader.ClassCodeReader;
import app.talmeza.FileSource;
import app.talmeza.GenerateItem;
import app.talmeza.Labeled;
import app.codegen.java.ClassWriter;
import app.codegen.java.JavaModelReaderFactory;
import app.lexer2.TreeNode2;
import app.parser.LoopNode2;
import app.parser.ParseNode;
import app.text.TextUtil;
import app.model.ModelElement3;
import model.node.CodeFile;
import model.node.TypeNode;
import model.tree2.ElementNode;
import app.util.Logger;
import uml.reader.ClassElement;

public class SourceFile extends CodeFile
{
	private LoopNode2 sourceFile;

	/** The type this file was split off for. */
	private TypeNode origin;
	
	public SourceFile(Labeled parent) 
	{
		super(parent);
	}
	
	public LoopNode2 getSourceFile()
	{
		return sourceFile;
	}
	
	public void setSourceFile(LoopNode2 sourceFile)
	{
		this.sourceFile = sourceFile;
	}
	
	public FileCodeReader findFileInfo()
	{
		return CodeReaderFactory.getInstance().getFileReader(getSourceFile());
	}
	
	@Override
	public TypeNode createForClass(ModelElement3 view)
	{
		TypeNode node = new TypeNode();
		node.setElement(view);
		addNode(node);
		return node;
	}
	
	/**
	 * Returns the first class the Java reader reports public. If none is public it returns the
	 * first class iterated, and null if there are no classes. The reader's target is cleared after
	 * every check.
	 */
	@Override
	public TypeNode findMainClass()
	{
		TypeNode mainClass = null;
		ClassWriter writer;
		Iterator itr = classIterator();
		while (itr.hasNext())
		{
			TypeNode node = (TypeNode)itr.next();
			
			writer = JavaModelReaderFactory.getInstance().readClass(node);
			boolean pubis = writer.isPublic();
			writer.setTarget((TypeNode)null);
			
			if (pubis)
			{
				mainClass = node;
				break;
			}
			if (mainClass == null) mainClass = node;
		}
		return mainClass;
	}

	/**
	 * A throw from the modified check is traced and that class is not counted; the element's
	 * target is reset either way.
	 */
	public int countModified()
	{
		int count = 0;
		Iterator itr = classIterator();
		while (itr.hasNext())
		{
			ClassElement modelWriter = ((TypeNode)itr.next()).getClassElement();
			try {
				if (modelWriter.isModified()) count++;
			}
			catch (Throwable ex)
			{
				Logger.trace(ex);
			}
			modelWriter.setTarget((TypeNode)null);
		}
		return count;
	}
	
	/**
	 * Only top-level types that have a code reader are checked, and their body is cleared after
	 * the check even if it threw.
	 */
	public int countNonEmptyBodies()
	{
		int count = 0;
		Iterator itr = classIterator();
		while (itr.hasNext())
		{
			TypeNode node = (TypeNode)itr.next();
			if (node.getEnclosing() == null)
			{
				ClassCodeReader reader = node.getCodeReader();
				if (reader != null)
				{
					try {
						if (reader.getBody() != null) count++;
					}
					catch (Throwable ex)
					{
						Logger.trace(ex);
					}
					reader.setBody((TreeNode2)null);
				}
			}
		}
		return count;
	}
	
	public void save(ElementNode struct)
	{
		saveTo(struct, false);
	}
	
	/**
	 * Unless all is true, a file already saved is left alone. The owner's label is the default
	 * base directory; nothing is written when it is null.
	 */
	public void saveTo(ElementNode struct, boolean all)
	{
		if (!all && isSaved()) return;
		
		String path = getOwner().getLabel();
		if (path == null)
		{
			return;
		}
		
		ModelElement3 element = null;
		// The struct must be held by this file; otherwise a warning is logged and nothing is
		// saved.
		if (struct.getOwnerHolder() != this) 
		{
			Exception ex = new RuntimeException("class:" + (struct != null ? struct.getLabel() : "null") + " is not belongs to the file:" + (getSource() != null ? getSource().getFileName() : "null"));
			Logger.warn(ex);
			return;
		}
		
		try {
			boolean rewrite = false;
			
			// The path is the main class name plus .java, prefixed by each parent element's name
			// as a directory. For example, Foo under b under a gives a/b/Foo.java, resolved
			// against the payload's source path when it has one.
			if (getSource() == null)
			{
				TypeNode mainClass = findMainClass();
				if (mainClass == null) 
				{
					Logger.info("No any class in file for write");
					return;
				}
				rewrite = struct == mainClass;
				
				element = mainClass.getElement();
				StringBuffer fname = new StringBuffer(element.getName() + ".java");
				element = element.getParent();
				while (element != null) 
				{
					fname.insert(0, "/");
					fname.insert(0, element.getName());
					element = element.getParent();
				}
				
				GenerateItem gen = mainClass.getPayload();
				if (gen != null) 
				{
					FileSource fsrc = gen.getSourcePath();
					if (fsrc != null) path = fsrc.getPath();
				}
				
				File found = new File(path, fname.toString());
				app.talmeza.LocalSourceFile source = null;
				if (!found.exists()) 
				{
					found.getParentFile().mkdirs();
					found.createNewFile();
					source = new app.talmeza.LocalSourceFile(found);
				}
				if (getSource() == null || rewrite)
				{	
					setSource(source);
				}
			}
			
			// In a single-class file, the struct's clear mark follows its frozen state.
			if (hasSingleClass())
			{
				GenerateItem gen = struct.getPayload();
				if (gen.isFrozenState()) gen.markClear(); else gen.unmarkClear();
			}
			
			// Walks classes from last to first, resetting each skip flag, and stops after the
			// first class not in clear state. The file is marked saved only when no class failed
			// that check.
			boolean cleanup = true;
			TypeNode[] nodes = getClasses();
			for (int i = nodes.length - 1; i >= 0 && cleanup; i--)
			{
				GenerateItem gen = nodes[i].getPayload();
				if (gen.isClearState()) 
				{
					cleanup = true;
				}
				else 
				{
					cleanup = false; 
				}
				gen.setSkipFlag(false);
			}
			
			if (cleanup)
			{
				setSaved(true);
			}
		}
		catch (Exception ex)
		{
			Logger.error(ex);
		}
	}
	
	/**
	 * Trimmed text of the parse node's first child, or null when no parse node is set.
	 */
	public String getPackageName()
	{
		String pName = null;
		if (sourceFile != null)
		{
			pName = app.tree5.TreeNodes.getText((app.lexer2.AbstractTreeNode)sourceFile.getChild(0)).trim();
		}
		return pName;
	}

	/** A type that lost its model element leaves the file. */
	public void updateTypeItem(TypeNode type)
	{
		removeNode(type);
	}

	/** Puts the class in the file. */
	public void setClassNode(TypeNode type)
	{
		addNode(type);
	}

	public void setScript(TreeNode2 script)
	{
		setParseTree(script);
	}

	public void setOrigin(TypeNode type)
	{
		origin = type;
	}

	/** Puts the type in the file. */
	public void addElement(diagram.elements.CodeElement element)
	{
		setClassNode((TypeNode) element);
	}

	/** The file's source, as the generate items hold it. */
	public app.core.SourceFile getCodeItem()
	{
		return getMetaElement();
	}

	public void setPackageDecl(LoopNode2 packageDecl)
	{
		setSourceFile(packageDecl);
	}
}
