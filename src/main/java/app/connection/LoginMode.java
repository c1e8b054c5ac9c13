/*
 * Initial panel choice: VPository opens server login, Others the settings panel.
 */
package app.connection;

enum LoginMode {
    VPository, Others;
}
