package app.model;

/** Which features of a classifier a resolution gives: its own, or also those it inherits. */
public enum FeatureScope {
    DECLARED,
    ALL
}
