/*
 * Declares one shared constant key and no methods.
 */
package app.shape.stencil;

public interface StencilComponent {
	
	public static final String componentKey   = "stencilComponent";
	
}
