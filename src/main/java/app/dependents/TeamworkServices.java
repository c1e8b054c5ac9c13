package app.dependents;

/**
 * The services the element menus reach outside the diagram: getTeamwork gives the teamwork of the
 * running workbench (commit, visual history, the SelriTia items).
 */
public class TeamworkServices {

	private static final TeamworkServices services = new TeamworkServices();

	private final DiagramTeamwork teamwork = new DiagramTeamwork();

	/** The services of this program. */
	public static TeamworkServices newPasswordField() {
		return services;
	}

	public DiagramTeamwork getTeamwork() {
		return teamwork;
	}
}
