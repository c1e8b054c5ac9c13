/*
 * A package-private class with no fields or methods.
 */
package chart.track;

class Placeholder {
}
