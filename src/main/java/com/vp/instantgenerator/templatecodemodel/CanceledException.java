package com.vp.instantgenerator.templatecodemodel;

/**
 * Thrown by a template model factory, and by the objects it built, once its run has been
 * cancelled; generators catch it to end the run quietly.
 */
public class CanceledException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public CanceledException() {
		super("Generation cancelled");
	}
}
