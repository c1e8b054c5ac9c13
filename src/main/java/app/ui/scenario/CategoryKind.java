/*
 * Two category kinds, each with a fixed, untranslated display label.
 */
package app.ui.scenario;

enum CategoryKind {
    UseCases("Use Cases"),
    Scenarios("Scenarios");

    final String label;

    CategoryKind(String label) {
        this.label = label;
    }
}
