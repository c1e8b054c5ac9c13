/*
 * Fixed set of three server kinds, compared by identity like any enum.
 */
package app.vcs.sync;

public enum ServerType {
	Standalone,
	WebServer,
	VPository;
}
