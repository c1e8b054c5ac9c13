/*
 * Task that passes every field unchanged to SessionService.insertDiagram and returns the
 * DiagramInsertResult; SelritiaClient.complexQuery builds it and queues it on the pool thread.
 */
package app.selritia.request;

import app.diagram.DiagramInsertResult;
import app.teamwork3.SessionService;

/**
 * Implements the raw Task, so call returns Object, and the result type is matched to the callback
 * only by the enqueue in SelritiaClient.
 */
class ComplexQueryTask implements Task {

	final SelritiaClient owner;
	final SessionService service;
	final String name;
	final String[] tags;
	final String author;
	final String email;
	final String phone;
	final String address;
	final int from;
	final int count;
	final int[] flags;
	final int offset;

	/**
	 * The tags and flags arrays are kept by reference, so changes the caller makes before the pool
	 * runs the task are seen by it.
	 */
	ComplexQueryTask(SelritiaClient owner, SessionService service, String name, String[] tags, String author, String email, String phone, String address, int from, int count, int[] flags, int offset) {
		this.owner = owner;
		this.service = service;
		this.name = name;
		this.tags = tags;
		this.author = author;
		this.email = email;
		this.phone = phone;
		this.address = address;
		this.from = from;
		this.count = count;
		this.flags = flags;
		this.offset = offset;
	}

	public DiagramInsertResult execute() throws Throwable {
		return service.insertDiagram(name, tags, author, email, phone, address, from, count, flags, offset);
	}

	@Override
	public Object call() throws Throwable {
		return execute();
	}
}
