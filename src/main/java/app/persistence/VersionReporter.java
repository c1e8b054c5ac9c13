/*
 * Callbacks for reporting that a project being opened is older or newer than the running version.
 */
package app.persistence;

public interface VersionReporter {
    void reportOldVersion();
    void reportNewerVersion();
}
