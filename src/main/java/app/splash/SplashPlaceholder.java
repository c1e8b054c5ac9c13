/*
 * Empty package-private class with no members, state or behaviour.
 */
package app.splash;

class SplashPlaceholder {
}
