/*
 * Contract for deploying to a server and for starting, stopping and querying it, each operation
 * keyed by a ServerConfig.
 */
package app.deploy.io;

import java.awt.Component;

import app.server.ServerConfig;

public interface ServerControl
{
    public DeployResult deploy(ServerConfig serverConfig, Component comp);

    public boolean isRunning(ServerConfig serverConfig);

    public boolean start(ServerConfig serverConfig);

    public boolean stop(ServerConfig serverConfig);
}
