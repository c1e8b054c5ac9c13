/*
 * Element2 subtype with no fields or methods beyond a no-argument constructor.
 */
package app.visio.model;

public class Note extends Element2 {

    public Note() {
    }


}
