/*
 * Outcome of the memory warning dialog, which the startup memory check acts on.
 */
package app.mitatec;

enum DialogChoice {
    ConfigOnly,
    StartAnyway,
    Cancel
}
