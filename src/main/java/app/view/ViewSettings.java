package app.view;

import app.data.ReferenceProvider;

/**
 * The settings of the view that shows a use case list; its editors' reference tables read them.
 */
public interface ViewSettings extends ReferenceProvider {
}
