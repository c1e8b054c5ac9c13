package teamwork.protocol;

import java.io.File;

import teamwork.data.UpdateData;

/**
 * Helpers of the teamwork client's exchanges with the server.
 */
public class ProtocolUtils {

	/** Deletes the files the server sent for an update once the update is applied; null is ignored. */
	public static void release(UpdateData data) {
		File[] files = data == null ? null : data.getFiles();
		if (files != null) {
			for (File file : files) {
				if (file != null) {
					file.delete();
				}
			}
			data.setFiles(null);
		}
	}
}
