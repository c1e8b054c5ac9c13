/*
 * An empty interface declaring no constants or methods.
 */
package chart.track;

public interface Marker {
}
