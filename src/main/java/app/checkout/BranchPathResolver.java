/*
 * Walks a repository path upward to find its branch part. The loop collects directory names from
 * the leaf toward the root. It stops at a branches or tags directory, at a trunk directory, or
 * when PathUtils returns no name or parent. The collected names are then joined back in
 * root-to-leaf order. Subclasses implementing ProjectBranchResolver use it to get that path, or
 * null when nothing was collected.
 */
package app.checkout;

import java.util.ArrayList;

/**
 *  Base for resolvers that derive a branch path from a repository path
 */
public abstract class BranchPathResolver implements app.checkout.ProjectBranchResolver {
    /**
     *  Extract the branch path (trunk, or the directories below branches/tags)
     *  from a repository path
     */
    protected String extractBranchPath( String treePath, String project )
    {
        boolean done        = false;

        // A last element equal to the project name is stepped over before the walk starts, so it
        // never becomes part of the result.
        if ( project.equals ( app.util.PathUtils.fileName ( treePath ) ) ) {
            treePath = app.util.PathUtils.parentPath ( treePath );
        }

        ArrayList<String> dirs;
        String elem;

        dirs = new ArrayList<String>();
        while ( !done && treePath != null ) {
            elem = app.util.PathUtils.fileName ( treePath );

            if ( elem != null ) {
                if ( "branches".equals ( elem ) ||
                        "tags".equals ( elem ) ) {
                    done = true;
                } else if ( "trunk".equals ( elem ) ) {
                    done = true;
                    // Names gathered below trunk are thrown away, so any path through trunk
                    // resolves to just "trunk".
                    dirs.clear();
                    dirs.add ( "trunk" );
                } else {
                    dirs.add ( elem );
                    treePath = app.util.PathUtils.parentPath ( treePath );
                }
            } else {
                done = true;
            }
        }

        // convert list of dirs to path
        if ( !dirs.isEmpty() ) {
            String fullPath  = "";
            int    count    = dirs.size();
            for ( int i = 0; i < count; i++ )
            {
                // Names were collected leaf first, so each one is prepended. A slash goes before
                // every element except the last one handled. For dirs [b, a] the loop builds "b",
                // then "/b", then "a/b".
                fullPath = dirs.get( i ) + fullPath;
                if ( i != count-1 )
                {
                    fullPath = "/" + fullPath;
                }
            }

            return fullPath;
        }
        return null;
    }

}
