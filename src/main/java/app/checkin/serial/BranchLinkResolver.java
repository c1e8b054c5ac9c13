/*
 * Links two model elements to each other through their nested relation, once.
 */
package app.checkin.serial;

import app.checkin.ModelElement2;

public class BranchLinkResolver implements ConflictResolver
{
    public void resolve(ModelElement2 anArtifact, ModelElement2 coartifact)
    {
        // Only anArtifact is checked; when it lacks the link, the link is added on both sides.
        if (!anArtifact.hasNested(coartifact))
        {
            anArtifact.addNested(coartifact);
            coartifact.addNested(anArtifact);
        }
    }
}
