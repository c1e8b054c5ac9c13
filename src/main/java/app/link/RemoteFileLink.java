/*
 * FileLink with the scope fixed to 3; the file, description and name are passed through.
 */
package app.link;

import java.io.File;

public class RemoteFileLink extends FileLink {

    public RemoteFileLink(File file0, String description, String name) {

        super(file0,3,description,name);

    }

}
