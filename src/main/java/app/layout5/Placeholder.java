package app.layout5;

/**
 * Declares an empty package-private class with no state or behaviour.
 */
class Placeholder {}
