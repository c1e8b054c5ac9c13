/*
 * Lists the three identity kinds; ModelPruner processes every node once per constant, in
 * declaration order.
 */
package app.converter;

public enum IdentityKind {
	id,
	userId,
	name;
}
