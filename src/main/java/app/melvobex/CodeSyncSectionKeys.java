/*
 * Names the child element under which SettingsAdapter stores all code-synchronization options.
 */
package app.melvobex;

interface CodeSyncSectionKeys {

	String CODE_SYNC_OPTIONS_SECTION = "CodeSyncOptions";

}
