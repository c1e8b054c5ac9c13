package builder;

import app.model.impl.AbstractMethod;
import v.cppcodesync.Flags;

/**
 * Method model with an access kind byte, modifier bits and its source node.
 */
public class MethodInfo extends AbstractMethod
{
	private int modifiers = 0;
	/**
	 * ClassBuilder sets 0 to 3 here; 3 marks a method named from its initializer text.
	 */
	private byte accessKind = 0;
	private Object node;


	public int getModifiers()
	{
		return(modifiers);
	}


	public void setModifiers(int modifiers)
	{
		this.modifiers = modifiers;
	}


	public byte getAccessKind()
	{
		return(accessKind);
	}


	public void setAccessKind(byte accessKind)
	{
		this.accessKind = accessKind;
	}


	public void setNode(Object node)
	{
		this.node = node;
	}


	public Object getNode()
	{
		return(node);
	}


	@Override
	public String describe()
	{
		String s = super.describe();
		// modifier bit 1 marks a const member function
		if(Flags.hasFlag(modifiers, 1)) s += " const";
		return(s);
	}

	private String visibility;
	private String comment;

	/** The access word the declaration stands under: public, protected or private. */
	public String getVisibility() {
		return visibility;
	}

	public void setVisibility(String visibility) {
		this.visibility = visibility;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * The storage modifiers the declaration gives (static 0x2, pure virtual 0x1), kept as its
	 * position, where the operation mapping writes them.
	 */
	public int getScope() {
		return getPosition();
	}

	public void setMethodModifiers(int modifiers) {
		setPosition(modifiers);
	}

	/** What the method is: 0 a plain method, 1 a constructor, 2 a destructor, 3 a conversion. */
	public int getOperationKind() {
		return getAccessKind();
	}

	public void setTemplateArgs(app.signature.NameSet args) {
		setTaggedValues(args);
	}

	/** The method's own template parameters. */
	public app.signature.NameSet getTemplateParameters() {
		return getTaggedValues();
	}
}
