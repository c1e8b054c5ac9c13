/*
 * Enumerates four view kinds, and their declaration order fixes their ordinal values.
 */
package app.config;

public enum ViewMode {
    Editor, Tree, Unknown, Controller;
}
