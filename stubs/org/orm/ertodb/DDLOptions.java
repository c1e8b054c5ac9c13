/*
 * Stand-in for the ORM runtime's DDL options (org.orm.ertodb.DDLOptions), which no registry
 * serves: the DDL generator takes them, and nothing in this project calls a member of them.
 */
package org.orm.ertodb;

public class DDLOptions {
}
