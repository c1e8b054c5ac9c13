/*
 * A Perspective whose constructor copies id, index, name, menu flag and description from a given
 * perspective and keeps a reference to it.
 */
package app.diagram7;

public class PerspectiveCopy extends Perspective {

	private Perspective source;

	public PerspectiveCopy(Perspective perspective) {
		super();
		source = perspective;
		setId(source.getId());
		setIndex(source.getIndex());
		setName(source.getName());
		setShowInMenu(source.isShowInMenu());
		setDescription(source.getDescription());
	}

}
