package app2;

import v.logviewer.LogViewer;

/**
 * Entry point that hands its arguments on to LogViewer.
 */
public class RLogViewer {
	
	public static void main(String[] args) {
		LogViewer.launch(args);
	}

}
