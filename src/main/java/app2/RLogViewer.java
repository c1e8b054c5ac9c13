package app2;

import app.debug.RLogTester;

/**
 * Entry point that hands its arguments on to RLogTester, which lists the modified files of a CVS rlog output.
 */
public class RLogViewer {
	
	public static void main(String[] args) {
		RLogTester.run(args);
	}

}
