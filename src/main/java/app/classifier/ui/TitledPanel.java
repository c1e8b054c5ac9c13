/*
 * A model page that may show a translated title as a titled border around its contents. It also
 * passes update requests down to any direct children that propagate updates.
 */
package app.classifier.ui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import app.dependents.Context2;
import app.dependents.EditorPage;
import app.dependents.LayoutSource;
import app.dependents.ModelPage;
import app.dependents.UpdatePropagator;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 *  <code>TitledPanel</code> is a <code>ModelPage</code> that
 *  can display a title, i.e. a <code>TitledBorder</code>.
 */
public class TitledPanel extends ModelPage implements UpdatePropagator {

  public TitledPanel(EditorPage data, ModelRepository2 mgr, ModelElement3 modelElement, Context2 guiStatus) {
    super(data, mgr, modelElement, guiStatus);

    // Contents are built now unless the page is deferred; the border is set up in either case.
    if (!this.isDeferred())
      this.createContents();
    this.initBorder();
  }

  /**
   * A non-empty title is translated and wrapped together with the shared content border. A null or
   * empty title removes the border entirely and leaves titledBorder null.
   */
  private void initBorder()   {
    // check for title attribute
    String titleAttr = this.descriptor.getTitle();
    if (titleAttr != null && titleAttr.length() > 0)   {

      // get the corresponding display name for the title
      LanguageManager resources = LanguageManager.getInstance();
      String title = resources.translate(titleAttr);

      // create the border with the new title
      this.titledBorder = BorderFactory.createTitledBorder(title);

      // create compound border
      this.setBorder(BorderFactory.createCompoundBorder(this.titledBorder, LayoutSource.CONTENT_BORDER));
    }
    else   {
      this.setBorder(null);
    }
  }

	/**
	 * This has no effect when the page was built without a title, because no titled border exists
	 * to retitle.
	 */
	public void setTitle(String title)   {
    if (this.titledBorder != null)   {
      this.titledBorder.setTitle(title);
    }
  }

  private TitledBorder titledBorder;

  /**
   * Only direct children are visited; deeper propagators are reached only when their own parent
   * passes the call on.
   */
  @Override
  public void propagateUpdate() {
    for (int i=0, n=this.getComponentCount(); i<n; i++)   {
      Component c = this.getComponent(i);
      if (c instanceof UpdatePropagator)   {
        ((UpdatePropagator)c).propagateUpdate();
      }
    }
  }

}
