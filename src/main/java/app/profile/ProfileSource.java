package app.profile;

/**
 * Where a profile is loaded from.
 */
public class ProfileSource {
}
