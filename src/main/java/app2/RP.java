/*
 * Entry point that hands its arguments on to ServerLauncher.main.
 */
package app2;

import app2.ServerLauncher;

public class RP  {

    
    public static void main(String[] args) {
        
        
        ServerLauncher.main(args);
        
        
    }

    
}
