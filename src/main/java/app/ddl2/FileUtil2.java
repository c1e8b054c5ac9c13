/*
 * Deletes a file or a whole directory tree, depth first, and returns true only if every single
 * delete succeeded.
 */
package app.ddl2;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil2 {

    public static boolean deleteRecursively( File f ) {
        boolean success;
        if( f.isDirectory() ) {
            File[] files = f.listFiles();
            success = true;
            for( int i = 0; i < files.length; i++ ) {
                // The non-short-circuiting &= keeps deleting siblings after a failure. Children go
                // first because a non-empty directory cannot be deleted.
                success &= deleteRecursively( files[ i ] );
            }
            success &= f.delete();
        }
        else {
            success = f.delete();
        }
        return success;
    }

}
