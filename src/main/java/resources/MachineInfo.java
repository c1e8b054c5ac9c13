package resources;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import app.util.AppPaths;
import app.util.Logger;

/**
 * This installation's identity as the licence activation requests send it: a random id made on the
 * first request and kept in installation.id in the user's folder. The machine id that an exported
 * licence key is bound to belongs to the key check, which is not rebuilt: it is refused.
 */
public class MachineInfo {

	private static final String ID_FILE = "installation.id";

	private static String installationId;

	public static synchronized String getInstallationId() {
		if (installationId == null) {
			File file = AppPaths.getFile(ID_FILE);
			try {
				if (file.isFile()) {
					installationId = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
				}
				if (installationId == null || installationId.length() == 0) {
					installationId = UUID.randomUUID().toString();
					file.getParentFile().mkdirs();
					Files.write(file.toPath(), installationId.getBytes(StandardCharsets.UTF_8));
				}
			} catch (IOException e) {
				Logger.error(e);
				installationId = UUID.randomUUID().toString();
			}
		}
		return installationId;
	}

	public static String getMachineId() {
		throw new UnsupportedOperationException("licence keys are not read by this build");
	}
}
