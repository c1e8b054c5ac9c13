/*
 * Stand-in for the ORM runtime's progress callback (org.orm.ProgressMonitor), which no registry
 * serves: the DDL generator tells it how many tables it writes and how far it has come.
 */
package org.orm;

public interface ProgressMonitor {

    void maxProgressCalculated(int max);

    void progressUpdate(int progress);
}
