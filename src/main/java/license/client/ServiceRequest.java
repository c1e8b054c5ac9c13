/*
 * Common abstract supertype of the request classes; it declares no members of its own.
 */
package license.client;

public abstract class ServiceRequest {
}
