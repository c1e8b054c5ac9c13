package app.view;

/**
 * The shape of a parameter on a diagram, naming the parameter shape it stands for.
 */
public interface ParameterShape extends DiagramNode {

	String getParameterName();
}
