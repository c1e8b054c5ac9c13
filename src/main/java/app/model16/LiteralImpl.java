package app.model16;

import app.imports3.EntryStack;
import app.model11.EntryNode;
import app.model12.AnnotationSet;

/**
 * The ModelElement2 implementation of an entry node.
 */
public class LiteralImpl extends EntryNode implements ModelElement2
{
	public EntryStack getModelItem()
	{
		return (EntryStack) super.getValue();
	}

	public void setModelItem(EntryStack modelItem)
	{
		super.setValue(modelItem);
	}
	/** The modifier flags the code sync writes (1 abstract, 2 static, ...). */
	private int kind;
	/** The Javadoc text of the constant. */
	private String comment;

	public int getKind()
	{
		return kind;
	}

	public int getKindFlags()
	{
		return getKind();
	}

	public void setKind(int kind)
	{
		this.kind = kind;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public int getSize()
	{
		// The size is fixed at 0, and setSize ignores its argument.
		return 0;
	}
	public String getDefaultValue()
	{
		// There is never a default value, and setDefaultValue ignores its argument.
		return null;
	}
	public void setSize(int size)
	{
	}
	public void setDefaultValue(String defaultValue)
	{
	}

	public AnnotationSet getReturnType()
	{
		// Entries have no return type, and setReturnType is a no-op.
		return null;
	}

	public void setReturnType(AnnotationSet returnType)
	{
		// Empty
	}

	/** The annotations are the return-type pair above, which entries do not keep. */
	public AnnotationSet getAnnotations()
	{
		return getReturnType();
	}

	public void setAnnotations(AnnotationSet annotations)
	{
		setReturnType(annotations);
	}

	/** Entries have no access word of their own; setVisibility ignores its argument. */
	public String getVisibility()
	{
		return null;
	}

	public void setVisibility(String visibility)
	{
	}
}
