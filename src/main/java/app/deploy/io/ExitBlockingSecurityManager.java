/*
 * Security manager that turns every System.exit call into an Ant ExitException carrying the exit
 * status, so code running in the same VM ends with an exception instead of a VM exit. Every other
 * permission check passes.
 */
package app.deploy.io;

import java.security.Permission;

import org.apache.tools.ant.ExitException;

class ExitBlockingSecurityManager extends SecurityManager
{
    final ServerManager owner;

    public ExitBlockingSecurityManager(ServerManager owner)
    {
        super();
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.SecurityManager#checkExit(int)
     */
    @Override
    public void checkExit(int status)
    {
        throw new ExitException(status);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.SecurityManager#checkPermission(java.security.Permission)
     */
    @Override
    public void checkPermission(Permission perm)
    {
        // don't care
    }
}
