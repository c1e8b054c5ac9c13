package app2.ribbon;

/**
 * The ribbon tab that is selected now, by its tab id; bands tagged with another tab are hidden.
 */
public final class RibbonTabState {

	/** The tab that a band without a tab tag belongs to, and the one selected at start. */
	public static final int DEFAULT_TAB = 0;

	private static final RibbonTabState instance = new RibbonTabState();

	private volatile int selectedTab = DEFAULT_TAB;

	private RibbonTabState() {
	}

	public static RibbonTabState getInstance() {
		return instance;
	}

	public int getSelectedTab() {
		return selectedTab;
	}

}
