package app.ejb5;

import app.mapping4.ActionKind;
import app.model12.AnnotationSet;

/**
 * Holds the editable state of a generated interface member: its value, annotations, comment, and
 * an action kind that can force removal.
 */
public class MemberInfo
{
	private Object value;
	private AnnotationSet sourceElement;
	private String comment;
	/**
	 * REMOVE here makes the operation's action REMOVE whatever its mapping says; the operation
	 * wrappers compare this field only against REMOVE.
	 */
	private ActionKind kind;

	public void setValue(Object aValue)
	{
		value = aValue;
	}

	public Object getValue()
	{
		return value;
	}

	public AnnotationSet getSourceElement()
	{
		return sourceElement;
	}

	public void setSourceElement(AnnotationSet aValue)
	{
		sourceElement = aValue;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String aValue)
	{
		comment = aValue;
	}

	public ActionKind getKind()
	{
		return kind;
	}

	public void setKind(ActionKind aValue)
	{
		kind = aValue;
	}

	/** The member's source node, under the name the bean linker sets it by (getValue reads it). */
	public void setExtra(Object aValue)
	{
		setValue(aValue);
	}

	/**
	 * Like setExtra, these aliases store into the same fields as setSourceElement and setComment.
	 */
	public void setAnnotations(AnnotationSet aValue)
	{
		setSourceElement(aValue);
	}

	public void setDocumentation(String aValue)
	{
		setComment(aValue);
	}
}
