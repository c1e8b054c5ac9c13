package app.startup;

/**
 * The hook that {@link app.config2.PlatformFlags} runs while it computes its flags, for the
 * editions that take the last branch at level 12. No part of the product gives it work to do,
 * so running it changes nothing.
 */
public final class StartupHook {

    private StartupHook() {}

    public static void run() {
    }
}
