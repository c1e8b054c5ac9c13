/*
 * A RevisionEntry subtype in the location package that adds no state or behaviour.
 */
package app.location;

import app.model8.RevisionEntry;

public class RepoRevisionEntry extends RevisionEntry
{

}
