/*
 * Registers ModuleDescriptor with the service locator, then constructs a WorkbenchStarter and
 * starts the workbench with the arguments.
 */
package app2;

import v.module.ModuleDescriptor;
import v.registry.ServiceLocator;
import v.workbench.WorkbenchStarter;

public class RU {

    
    public static void main(String[] args) {
        
        ServiceLocator.getInstance().register(ModuleDescriptor.class);
        new WorkbenchStarter();
        WorkbenchStarter.start(args);
        
        
    }

    
}
