/*
 * Thread that runs the given InputReader's blocking read loop.
 */
package command;

class ReaderThread extends Thread {
	final InputReader reader;

	ReaderThread(InputReader reader){
		super();

		this.reader = reader;
	}

	@Override
	public void run() {
		reader.readLoop();
	}
}
