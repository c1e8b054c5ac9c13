package app.model16;

import java.util.List;

import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;

import app.imports3.EntryStack;
import app.model18.FieldModel;
import app.model11.MethodNode;

/**
 * This class is the implementation of an operation as a ModelElement2.
 */
public class OperationImpl2 extends MethodNode implements ModelElement2
{

	public static String[] parameterTypes(MethodDeclaration operation)
	{
		List parameters = operation.parameters();
		String[] types = new String[parameters.size()];

		for (int i = 0; i < types.length; i++)
		{
			// Type.toString gives the source form, for example "int[]" or "List<String>", and
			// findOperation compares against these.
			types[i] = ((SingleVariableDeclaration) parameters.get(i)).getType().toString();
		}
		return types;
	}

	/** The kind bits the code sync writes (1 abstract, 2 static). */
	private int kind;

	public int getKind()
	{
		return kind;
	}

	public void setKind(int kind)
	{
		this.kind = kind;
	}

	public int getKindFlags()
	{
		return getKind();
	}

	/** An operation has no default value; setDefaultValue ignores its argument. */
	public String getDefaultValue()
	{
		return null;
	}

	public void setDefaultValue(String defaultValue)
	{
	}

	/** The name an accessor is called by: the operation's name. */
	public String getAccessName()
	{
		return getName();
	}

	/** The operation's body text, as the source generator writes it. */
	public String getBody()
	{
		return getBodyText();
	}

	public EntryStack getModelItem()
	{
		return (EntryStack) super.getValue();
	}

	public void setModelItem(EntryStack modelItem)
	{
		super.setValue(modelItem);
	}

	/**
	 * Builds the Javadoc text from the comment, the parameter comments
	 * and the return comment.
	 */
	public String buildJavadoc()
	{
		// Prevent the case of null.
		StringBuffer buffer = new StringBuffer(getComment() == null ? "" : getComment());

		// 1. Append the value tags for each parameter.
		FieldModel[] parameters = getParameters();
		for (int i = 0; i < parameters.length; i++)
		{
			String parameterComment = parameters[i].getComment();
			// Parameter comments are trimmed, and blank ones are left out.
			if (parameterComment != null && parameterComment.trim().length() > 0)
			{
				buffer.append("\n@param ").append(parameters[i].getName()).append(" ").append(parameterComment.trim());

			}
		}

		// 2. Append the value tag for the return value, but
		// only if it has been set and isn't an empty string.
		String returnComment = getReturnDoc();
		if (returnComment != null && returnComment.trim().length() > 0)
		{
			// The return comment is checked trimmed but appended as it stands.
			buffer.append("\n@return ").append(returnComment);
		}


		return buffer.toString();
	}
}
