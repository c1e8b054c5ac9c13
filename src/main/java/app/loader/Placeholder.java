package app.loader;

/**
 * Nominal placeholder class for this package.
 */
class Placeholder {
}
