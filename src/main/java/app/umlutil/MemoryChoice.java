/*
 * The three outcomes of the memory dialog that confirmMemorySettings switches on.
 */
package app.umlutil;

enum MemoryChoice {

    ConfigOnly,
    StartAnyway,
    Cancel;
}
