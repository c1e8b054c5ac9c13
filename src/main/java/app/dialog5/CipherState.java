/*
 * Holds a mutable position counter that one stream passes to every per-byte cipher call.
 */
package app.dialog5;

class CipherState {
    int position;
}
