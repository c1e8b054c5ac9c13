package app2.teamwork;

/**
 * Told when the teamwork server reports a feature: changed when it turns it on or off, removed when
 * it withdraws what it reported.
 */
public interface FeatureListener {

	void changed();

	void removed();
}
