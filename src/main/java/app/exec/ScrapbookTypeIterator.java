/*
 * Filters the repository's scrapbook list by type. It reads the list by index and keeps the next
 * match prefetched, so hasNext only tests for null. remove is unsupported, and a call to next
 * after the end returns null.
 */
package app.exec;

import java.util.Iterator;

public class ScrapbookTypeIterator implements Iterator {

    private int index;
    private Object nextItem;
    private final int type;
    final ScrapbookRepository repository;

    public ScrapbookTypeIterator(ScrapbookRepository scrapbookRepository, int type) {
        this.repository = scrapbookRepository;
        this.type = type;
        this.index = 0;
        advance();
    }

    public boolean hasNext() {
        return this.nextItem != null;
    }

    public Object next() {
        Object object = this.nextItem;
        advance();
        return object;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    // moves to the next scrapbook of the wanted type, or leaves nextItem null
    private void advance() {
        this.nextItem = null;
        // Example with types [1, 2, 1] and type 1: the constructor takes index 0. The next advance
        // skips index 1, takes index 2 and leaves index at 3. The advance after that finds no
        // index left and leaves null.
        if (this.repository.scrapbooks.size() > this.index) {
            Document2 scrapbook = (Document2) this.repository.scrapbooks.get(this.index++);
            while (scrapbook.getType() != this.type && this.repository.scrapbooks.size() > this.index) {
                scrapbook = (Document2) this.repository.scrapbooks.get(this.index++);
            }
            if (scrapbook.getType() == this.type) {
                this.nextItem = scrapbook;
            }
        }
    }
    

}
