package uml.sequence;

/**
 * Empty package-private class with no members or behaviour.
 */
class SequenceMarker {
}
