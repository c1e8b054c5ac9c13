/*
 * Thread whose run hands control to its owner's endless request loop.
 */
package app.diagram.task;

class WorkerThread extends Thread
{
	final ShapeXmlWorker owner;
	WorkerThread( ShapeXmlWorker owner )
	{
		super();
		this.owner = owner;
	}

	@Override
	public void run()
	{
		this.owner.processRequests();
	}
}
