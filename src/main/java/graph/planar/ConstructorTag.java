/*
 * Empty marker type, used here only as an ignored constructor argument of EdgeData and
 * EdgeReducer.
 */
package graph.planar;

class ConstructorTag {
}
