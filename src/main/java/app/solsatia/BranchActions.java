/*
 * Constants for branch handling: three action labels, two mode codes (0 auto, 1 manual) and four
 * repository folder names.
 */
package app.solsatia;

public interface BranchActions {

    String actionStartWorking = "Start working in branch";
    String actionDoNothing = "Do nothing";
    String actionCheckoutBranch = "Check out branch";

    int modeAuto = 0;
    int modeManual = 1;

    String gcFolder = "gc";
    String tagsFolder = "tags";
    String branchesFolder = "branches";
    String trunkFolder = "trunk";
}
