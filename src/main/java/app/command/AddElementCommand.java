package app.command;

/**
 * The commands of the user story references' Add References pop-up, routed through the action
 * router to the references panel that handles them; each is the key the pop-up's entry has in the
 * ribbon (app.ribbon.menu.AddElementSpec).
 */
public final class AddElementCommand {

	public static final String ADD_FILE = "AddFile";
	public static final String ADD_FOLDER = "AddFolder";
	public static final String ADD_URL = "AddURL";
	public static final String ADD_DIAGRAM = "AddDiagram";
	public static final String ADD_SHAPE = "AddShape";
	public static final String ADD_MODEL_ELEMENT = "AddModelElement";

	private AddElementCommand() {
	}
}
