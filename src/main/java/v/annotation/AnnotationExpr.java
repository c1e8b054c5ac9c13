package v.annotation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *	A class representing the annotation expression in the Java source file.
 *	Values of the given annotation are set either via the <code>value</code>
 *	property or via a set of <code>member-value pairs</code>. For example,
 *	the following Java annotation:
 *	<pre>
 *		&#064;Column(name="first", type=Types.VARCHAR)
 *	</pre>
 *	is represented using the following class model:
 * 	<pre>
 *		AnnotationExpr (name = "Column",
 * 		  memberPairs = [
 * 			 new MemberPair ("name", "first"),
 *			 new MemberPair ("type", new RawValue("Types.VARCHAR"))
 * 		  ])
 * </pre>
 *	Similarly the following annotation:
 * <pre>
 *	&#064;Column("first")
 * </pre>
 *	is represented as
 * <pre>
 *	AnnotationExpr (name = "Column", value = new QuotedString("first"))
 * </pre>
 */
public class AnnotationExpr implements ElementValue
{
	private String 		name;
	private List 		memberPairs = new ArrayList ();
	private ElementValue value;


    public ElementValue getValue() {
		return value;
	}

	public AnnotationExpr setValue(ElementValue value) {
		this.value = value;
		return this;
	}

	public String getName ()
	{
		return name;
	}

	public void setName (String name)
	{
		this.name = name;
	}

	public AnnotationExpr() {
	}

	/**
	 * Creates a new instance with the given name
	 * @param name the name of the annotation (without preceding <code>@</code>)
	 */
	public AnnotationExpr (String name)
	{
		this.name = name;
	}

	/**
	 * Returns all member pairs for this annotation.
	 *
	 */
	public MemberPair [] getMemberPairs ()
	{
		// Returns a new array, so adding to or removing from it does not change the pairs held
		// here.
		return (MemberPair [])memberPairs.toArray (new MemberPair [memberPairs.size ()]);
	}

	/**
	 * Returns the size of member pairs for this annotation.
	 *
	 */
	public int getMemberCount ()
	{
		return memberPairs.size ();
	}

	/**
	 * Returns the nth index member pair.
	 *
	 * @param index N ordinal number of the pair, indexed from 0.
	 */
	public MemberPair getMemberPair (int index)
	{
		return (MemberPair)memberPairs.get (index);
	}

	/**
	 * Returns iterator over pairs assigned to this annotation.
	 */
	public Iterator memberPairIterator ()
	{
		return memberPairs.iterator ();
	}

	/**
	 * Adds a new member pair to this annotation; <code>null</code> is ignored.
	 */
	public AnnotationExpr addMemberPair (MemberPair memberPair)
	{
		// Null pairs are dropped so that format never has to check for a null pair.
		if (memberPair != null)
			memberPairs.add (memberPair);

		return this;
	}


    /**
	 * Formats this element to a value that can be inserted into a snippet of Java
	 * code.
	 * @return String representation of this value.
	 */
    public String format() {
        int memberCount = this.getMemberCount ();
    	StringBuffer buf = new StringBuffer (20);
    	
    	buf.append ('@').append (getName ());
    	// Parentheses are written only when there is something to put in them, so a bare marker
    	// annotation comes out as "@Name" with no "()".
    	if (getValue () != null || memberCount > 0) {
    		buf.append ('(');
    		boolean isFirst = true;
    		if (getValue () != null) {
    			// The "value=" prefix is needed only when named pairs follow, because Java allows
    			// the bare single-value form only when it stands alone.
    			if(memberCount > 0) {
                    buf.append ("value=");
                }
                buf.append (getValue ().format ());
                isFirst = false;
    		}
    		
    		for (int i = 0; i < memberCount; i++)
    		{
    			if (isFirst) 
    			{
    				isFirst = false;	// do not add , for first token
    			}
    			else
    			{
    				buf.append (", ");
    			}
    			
    			MemberPair pair = getMemberPair (i);
    			String name = pair.getName ();
    			// A pair with a null or empty name is written as its value alone, which matches
    			// the single-value form "@Name(x)".
    			if (name == null || name.length () == 0)
    			{
    				// A pair whose value is null throws a NullPointerException here; every added
    				// pair needs a value before format is called.
    				buf.append (pair.getValue ().format ());	
    			}
    			else
    			{
    				buf.append (name).append ("=").append (pair.getValue ().format ());
    			}
    		}
    		buf.append (')');
    	}
    	
    	return buf.toString ();
    }

}
