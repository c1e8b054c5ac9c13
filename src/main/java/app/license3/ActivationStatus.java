/*
 * Declares five activation status constants, from Success to Error.
 */
package app.license3;

public enum ActivationStatus {
	Success,
	Consumed,
	Expired,
	Invalid,
	Error;
}
