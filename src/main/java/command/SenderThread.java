/*
 * Thread that makes one CommandSender.sendCommand call and then ends.
 */
package command;

class SenderThread extends Thread {
    final CommandSender sender;

    SenderThread(CommandSender sender) {
        super();
        this.sender = sender;
    }
	
    public void run() {
       sender.sendCommand();
    }
}
