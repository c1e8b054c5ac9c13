package uml.xmi.handlers;

/**
 * A handler whose element owns template parameters (a class): the parameters read directly under
 * it are template parameters.
 */
public interface TemplateOwnerMapper {
}
