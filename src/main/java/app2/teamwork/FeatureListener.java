package app2.teamwork;

/**
 * Told when the teamwork server reports whether a feature is on.
 */
public interface FeatureListener {

	void featureChanged(TeamworkFeature feature, boolean enabled);
}
