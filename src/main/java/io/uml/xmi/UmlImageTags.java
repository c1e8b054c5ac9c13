/*
 * String constants naming a UML image type and its three attributes.
 */
package io.uml.xmi;

public interface UmlImageTags {
    
    String umlImage = "uml:Image";
    String content = "content";
    String format = "format";
    String location = "location";
}
