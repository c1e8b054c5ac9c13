package vcs.perforce;

/**
 * Gives access to the depot location behind a tree item.
 */
public interface LocationHolder {
   PerforceLocation getLocation();
}
