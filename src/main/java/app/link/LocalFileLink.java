/*
 * FileLink with the scope fixed to 0; the file, description and name are passed through.
 */
package app.link;

import java.io.File;

public class LocalFileLink extends FileLink {

    public LocalFileLink(File file0, String description, String name) {

        super(file0,0,description,name);

    }

}
