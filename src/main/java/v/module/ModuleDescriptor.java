package v.module;

/**
 * The descriptor of the running module, which the launchers that open and save projects register
 * as a service before they save. Its callers use the class alone.
 */
public class ModuleDescriptor {
}
