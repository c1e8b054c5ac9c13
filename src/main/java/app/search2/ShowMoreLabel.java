/*
 * Load-more label that asks its results panel to load the next page when it is left-clicked.
 */
package app.search2;

class ShowMoreLabel extends LoadMoreLabel {

    final SearchResultPanel owner;

    ShowMoreLabel(SearchResultPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void onActivate() {
        this.owner.loadMore();
    }

}
