/*
 * Empty abstract base through which DefaultVcsConnection implements VcsConnection.
 */
package app.connector2;

public abstract class AbstractVcsConnection implements VcsConnection {

}
