/*
 * Link whose kind code is 1; the URL is stored as the path.
 */
package app.link;

public class UrlLink extends LinkBase {


    public UrlLink(String path, String description, String name) {

        super(path,1,description,name);

    }

}
