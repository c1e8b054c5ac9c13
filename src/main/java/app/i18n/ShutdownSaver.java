/*
 * Shutdown-hook thread that writes the manager's recorded words when the JVM exits.
 */
package app.i18n;

class ShutdownSaver extends Thread {
	final LanguageManager manager;

	ShutdownSaver(LanguageManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.writeRecordedWords();
	}

}
