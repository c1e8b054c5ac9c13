/*
 * Declares a memberless Error subtype visible only inside this package.
 */
package app.loader;

final class LoaderError extends Error {
}
