package app.feature;

/**
 * The generation task of an engine that generates no code: running it does nothing and it ends at once.
 */
public class DisabledFeature extends RestrictedFeature {
}
