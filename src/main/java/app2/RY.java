/*
 * Loads empty application properties, then hands the arguments to CommandDispatcher.run.
 */
package app2;

import java.util.Properties;

import v.application.ApplicationProperties;
import cli.command.CommandDispatcher;

public class RY {

    
    public static void main(String[] args) {
        
        ApplicationProperties.load(new Properties());
        CommandDispatcher.run(args);
        
    }

    
}
