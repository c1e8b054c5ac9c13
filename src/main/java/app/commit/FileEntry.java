package app.commit;

import java.io.File;

/**
 * A file tracked through the STATE_ constants, with a mode and a message.
 */
public class FileEntry {
		public static final int STATE_NONE = 0, STATE_ACTIVE = 1, STATE_PENDING = 2, STATE_DONE = 3, STATE_FAILED = 4;

		private final File file;
		private File resultFile;

		private int state = STATE_NONE;
		private int mode = 0;
		private String message = null;
		private String baseName;

		public FileEntry(File aFile) {
			file = aFile;
		}

		public File getResultFile() {
			return resultFile;
		}

		public void setResultFile(File aResultFile) {
			resultFile = aResultFile;
		}

		public File getFile() {
			return file;
		}

		/**
		 * Strips the last four characters of the name, as for a three-letter extension plus the
		 * dot. Names shorter than four characters throw.
		 */
		public String getBaseName() {
			if (baseName == null) {
				String name = file.getName();
				baseName = name.substring(0, name.length() - 4);
			}
			return baseName;
		}

		/**
		 * Stores the character's code as the int mode.
		 */
		public void setMode(char aMode) {
			mode = aMode;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String aMessage) {
			message = aMessage;
		}

		/** The entry's chosen action: its mode. */
		public int getAction() {
			return getMode();
		}

		/** The server's copy of the file. */
		public File getOriginalFile() {
			return getResultFile();
		}

		/** The name a renamed entry takes: its message. */
		public String getNewName() {
			return getMessage();
		}

		public int getState() {
			return state;
		}

		public void setState(int aState) {
			state = aState;
		}

		public int getMode() {
			return mode;
		}

		public void setModeValue(int aMode) {
			mode = aMode;
		}

		/**
		 * Only a finished entry with mode 0 is not runnable. Every other state/mode pair is
		 * runnable.
		 */
		public boolean isRunnable() {
			int state = getState();
			int mode = getMode();
			if (state == STATE_DONE && mode == 0) {
				return false;
			}
			return true;
		}
	}
