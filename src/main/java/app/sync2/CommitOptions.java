/*
 * Mutable set of commit settings that callers fill in and a commit reads; it only stores values
 * and checks none of them.
 */
package app.sync2;

import app.bug.MergeContext;
import app.dependents.RecoveryAction;

public class CommitOptions {

   private boolean includeAll = false;

   public boolean getIncludeAll() {
      return includeAll;
   }

   public void setIncludeAll(boolean includeAll) {
      this.includeAll = includeAll;
   }

   private RevisionCallback settings;

   private MergeContext tracker;

   /**
    * Starts true, while the other flags start false.
    */
   private boolean updateOnly = true;

   private boolean commitPending;

   private boolean tagged;

   private boolean branched;

   private boolean forceCommit = false;

   /**
    * Values for mode; the constructor and setMode still accept any int.
    */
   public static final int MODE_FIRST = 1;
   public static final int MODE_SECOND = 2;
   public static final int MODE_THIRD = 3;

   private int mode;

   /**
    * True from construction; only setMode can change it.
    */
   private boolean modeChanged;

   /**
    * When true, CommitRunner shows CommitDialog with its empty options panel; otherwise it shows
    * PlainCommitDialog.
    */
   private boolean skipCheck = false;

   /**
    * When not null, CommitRunner pre-fills the dialog comment with it.
    */
   private String message;

   private RecoveryAction status;

   private String branchName;

   /**
    * rollMode becomes the mode and is marked as changed.
    */
   public CommitOptions(int rollMode) {
      mode = rollMode;
      modeChanged = true;
   }

   public RevisionCallback getSettings() {
      return settings;
   }

   public void setSettings(RevisionCallback settings) {
      this.settings = settings;
   }

   public MergeContext getTracker() {
      return tracker;
   }

   public void setTracker(MergeContext tracker) {
      this.tracker = tracker;
   }

   public boolean getUpdateOnly() {
      return updateOnly;
   }

   public void setUpdateOnly(boolean updateOnly) {
      this.updateOnly = updateOnly;
   }

   public boolean getCommitPending() {
      return commitPending;
   }

   public void setCommitPending(boolean commitPending) {
      this.commitPending = commitPending;
   }

   public boolean getTagged() {
      return tagged;
   }

   public void setTagged(boolean tagged) {
      this.tagged = tagged;
   }

   public boolean getBranched() {
      return branched;
   }

   public void setBranched(boolean branched) {
      this.branched = branched;
   }

   public void setForceCommit(boolean isForce) {
      forceCommit = isForce;
   }

   public boolean getForceCommit() {
      return forceCommit;
   }

   /**
    * Sets the mode and its changed flag together, so a caller can switch the mode without marking
    * it as changed.
    */
   public void setMode(int mode, boolean modeChanged) {
      this.mode = mode;
      this.modeChanged = modeChanged;
   }

   public int getMode() {
      return mode;
   }

   public boolean getModeChanged() {
      return modeChanged;
   }

   public boolean getSkipCheck() {
      return skipCheck;
   }

   public void setSkipCheck(boolean skipCheck) {
      this.skipCheck = skipCheck;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public String getMessage() {
      return message;
   }

   public String getBranchName() {
      return branchName;
   }

   public void setBranchName(String name) {
      branchName = name;
   }

   public RecoveryAction getStatus() {
      return status;
   }

   public void setStatus(RecoveryAction status) {
      this.status = status;
   }

}
