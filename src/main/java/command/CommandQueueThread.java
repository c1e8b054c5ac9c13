/*
 * Thread whose run hands control to CommandQueue.runLoop.
 */
package command;

class CommandQueueThread extends Thread {
    final CommandQueue queue;
	
    CommandQueueThread(CommandQueue queue) {
        super();
        this.queue = queue;
    }
	
    public void run() {
       queue.runLoop();
    }
}
