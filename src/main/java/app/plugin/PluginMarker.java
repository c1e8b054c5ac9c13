/*
 * Empty marker interface that declares no methods of its own.
 */
package app.plugin;

public interface PluginMarker {
}
