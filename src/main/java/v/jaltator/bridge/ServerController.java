/*
 * Starts the external executable for a model. It binds a SocketServer on a system-chosen port,
 * gives it the model for the initial packets, and runs the executable with that port in a
 * "-standalone:" argument. stop destroys the started process.
 */
package v.jaltator.bridge;

import java.io.File;
import java.io.IOException;

import app.util.Logger;
import net.renvatec.Packet;

public class ServerController{
	private SocketServer server = new SocketServer();

	private ModelData model = null;

	private Process process = null;

	public void launch (ModelData data) {
		this.model = data;
		server.setModel(model);

		String command = model.getExePath();
		Runtime r = Runtime.getRuntime();
		try {
			// Port 0 lets the system choose a free port. listen returns the bound port and starts
			// accepting before the process runs.
			int port = findFreePort();

			try {
				boolean exists = (new File(command)).exists();

				if(!exists) {
					Logger.logMessage("JALTATOR.exe not found!");
				}
				else {
					process =
						r.exec("\"" + command + "\"" + " -standalone:"+port);
				}

			}
			catch (IOException ex) {

				Logger.logError(ex);
			}
		}
		catch (Exception ex) {

			Logger.logError(ex);
		}
	}

	public void stop() {
		try {
			process.destroy();
		}
		catch (Exception ex3) {

			Logger.logError(ex3);
		}

	}

	public ServerController() {
		super();
	}

	/**
	 *@return Returns the model.
	 */
	public ModelData getModel() {
		return model;
	}


	private int findFreePort() {
		return server.listen(0);
	}

	public void send(Packet packet) {
		server.send(packet);
	}

	public SocketServer getServer() {

		return server;
	}

}
