/*
 * The kinds of view a ViewDescriptor reports through getViewType.
 */
package app.dependents;

public enum ViewType {
	ProjectBrowser,
	DocumentationCabinetDrawerFilesPane
}
