package app.uml.mapping3;

/**
 * Message shape with the offsets before and after it on the lifeline (from its source and target
 * anchors) and whether it is a reply.
 */
class MessageInfo
{
	public final UmlElementMapper shape;
	public final int sourceOffset;
	public final int targetOffset;
	public final boolean reply;
	
	public MessageInfo (UmlElementMapper shape, int sourceOffset, int targetOffset, boolean reply)
	{
		this.shape = shape;
		this.sourceOffset = sourceOffset;
		this.targetOffset = targetOffset;
		this.reply = reply;
	}
}
