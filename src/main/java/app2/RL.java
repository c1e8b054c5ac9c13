package app2;

import v.tools.EditorApp;

/**
 * Entry point that hands its arguments on to EditorApp.
 */
public class RL {

    
    public static void main(String[] args) {        
        EditorApp.launch(args);
    }

}
