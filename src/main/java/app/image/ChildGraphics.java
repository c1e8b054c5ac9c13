package app.image;

import java.awt.Graphics;
import java.io.IOException;

import app.filegraphics.FileGraphics;

/**
 * A context made from a file graphics of an image: it draws into the same file, and the contexts
 * made from it draw there too.
 */
class ChildGraphics extends FileGraphics {

    final FileGraphics owner;

    ChildGraphics(FileGraphics owner, FileGraphics parent, boolean restoreOnDispose) {
        super(parent, restoreOnDispose);
        this.owner = owner;
    }

    public Graphics create() {
        try {
            flushPending();
        }
        catch (IOException e) {
            handleError(e);
        }
        return new ChildGraphics(owner, this, true);
    }
}
