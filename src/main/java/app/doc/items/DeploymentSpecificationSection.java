/*
 * Inherits ActorItems unchanged; only the class name differs.
 */
package app.doc.items;

public class DeploymentSpecificationSection extends ActorItems {
}
