package app.startpage;

/**
 * Card keys shared by CardPane and AltaLix.showPane.
 */
public class PaneNames
{
	public static final String DESKTOP_PANE="DesktopPane";
	public static final String START_PAGE_PANE="StartPagePane";
	public static final String PRINT_PANE="PrintPane";
}
