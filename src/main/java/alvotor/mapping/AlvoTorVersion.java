/*
 * Chooses which type set AlvoTorMapperBase registers; only v2 gets the older set.
 */
package alvotor.mapping;

public enum AlvoTorVersion {
	v2,
	v3
}
