package app.notify;

/**
 * Empty class with no members.
 */
class Placeholder {
}
