package app.diagram8;

/**
 * Menu action that creates a Android Phone Wireframe (diagram type "WFAndroidPhoneDiagram"), with its icon.
 */
public class WfAndroidPhoneDiagramAction extends DiagramAction2 {

	public WfAndroidPhoneDiagramAction() {
		super("WFAndroidPhoneDiagram", "Android Phone Wireframe", "icons/JALTATOR/diagram/wireframediagram/android/NewWireframeDiagramAndroidPhone.png");
	}
}
