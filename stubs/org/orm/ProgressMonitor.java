/*
 * Stand-in for the ORM runtime's progress callback (org.orm.ProgressMonitor), which no registry
 * serves: the DDL generator takes one, and nothing in this project calls a member of it.
 */
package org.orm;

public interface ProgressMonitor {
}
