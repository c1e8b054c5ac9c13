package app2;

import java.util.Properties;

import v.application.ApplicationProperties;
import v.command.CommandRunner;

/**
 * Empty application properties are loaded before the commands run.
 */
public class RY {

    
    public static void main(String[] args) {
        
        ApplicationProperties.load(new Properties());
        CommandRunner.run(args);
        
    }

    
}
