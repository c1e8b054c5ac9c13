package app.config2;

/**
 * The licence's report features: whether report diagrams (feature A) and report text (feature B)
 * are drawn anti-aliased by default. The licence data that grants them is not in the tree, so
 * this stand-in grants neither; no setting turns them on. A user may still switch anti-aliasing
 * on in a report's own settings.
 */
public class ReportDefaults {

	public boolean isFeatureAEnabled() {
		return false;
	}

	public boolean isFeatureBEnabled() {
		return false;
	}
}
