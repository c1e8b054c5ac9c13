/*
 * Stand-in for the ORM runtime's database metadata (org.orm.ertodb.metadata.DatabaseMetadata),
 * which no registry serves: only a parameter type here; nothing in this project calls a member.
 */
package org.orm.ertodb.metadata;

public class DatabaseMetadata {
}
