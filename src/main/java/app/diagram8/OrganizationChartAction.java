package app.diagram8;

/**
 * Menu action that creates a Organization Chart (diagram type "OrganizationChart"), with its icon.
 */
public class OrganizationChartAction extends DiagramAction2 {

	public OrganizationChartAction() {
		super("OrganizationChart", "Organization Chart", "icons/JALTATOR/diagram/organizationchart/NewOrganizationChartPaper.png");
	}
}
