package app2;

import v.gui.CommentConverterFrame;

/**
 * Entry point that hands its arguments on to the comment converter editor.
 */
public class RL {

    
    public static void main(String[] args) {        
        CommentConverterFrame.launch(args);
    }

}
