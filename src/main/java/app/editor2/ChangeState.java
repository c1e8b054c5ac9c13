/*
 * Three change states a value can be in: None, New, Changed.
 */
package app.editor2;

enum ChangeState {
    None,
    New,
    Changed
}
