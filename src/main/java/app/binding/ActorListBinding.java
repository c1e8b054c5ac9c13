package app.binding;

/**
 * The use case list's command runner, as {@link AttributeListBinding} is the requirement list's.
 */
public class ActorListBinding extends AttributeListBinding {

	public ActorListBinding(Object owner) {
		super(owner);
	}
}
