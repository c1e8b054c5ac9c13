/*
 * Task-pool tab of a user story. It shows either the story's linked task-pool view or, when the
 * story has none, two tiles for creating a new pool or linking an existing one. The content is
 * built lazily on the first onActivate, and refresh rebuilds it after a successful create or link
 * and on onReload. The content field and the active flag let activation and deactivation reach a
 * pool view that implements ActivatableView. In tile mode content is null, so nothing is
 * forwarded.
 */
package app.editor2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

import app.icons.IconButton;
import app.buttons.LabeledIconButton;
import app.graphics.CreatePoolIcon;
import app.graphics.LinkPoolIcon;
import app.i18n.Translator;
import app.usecase.ElementInfo;
import app.layout.ConstraintBuilder;
import app.views.ActivatableView;
import app.views.DetachableView;

/**
 * Панель задач для пользовательской истории.
 */
@SuppressWarnings("serial")
public class StoryTaskPanel extends JPanel implements TaskPoolTab {
  
  private StoryDetailsPane story;
  private JComponent content;
  /**
   * Set by the first onActivate, so the initial build happens only once.
   */
  private boolean initialized = false;
  /**
   * True while the tab is active.
   */
  private boolean active = false;
  
  public StoryTaskPanel( final StoryDetailsPane story ){
    this.story = story;
  }
  
  /**
   * Removes all children and rebuilds them. A pool id of null and a pool id of 0 both count as no
   * pool.
   */
  private void refresh(){
    removeAll();
    
    final Integer poolId = getUserStory().getTaskPoolId();
    if( poolId != null && poolId != 0 )
      showPool();
    else
      showCreateOrLink();
    
    // revalidate makes Swing lay out the replaced children.
    revalidate();
  } // ~
  
  private void showPool(){
    setLayout( new BorderLayout() );
    content = story.getNavigation()
        .createTaskPoolView( getUserStory().getTaskPoolId(), getUserStory().getId() );
    
    // The new view is activated here only while the tab is active; on the first activation
    // onActivate activates it after the refresh.
    if( active && content instanceof ActivatableView )
      ((ActivatableView)content).activate();
    
    add( content, BorderLayout.CENTER );
  } // ~
  
  private void showCreateOrLink() {
    
    // Cleared so that later activation calls do not reach a view that is no longer shown.
    this.content = null;
    
    setLayout( new BorderLayout() );
    final JPanel control = new JPanel();
    control.setLayout(new GridBagLayout());
    final ConstraintBuilder builder = ConstraintBuilder.create();
    
    // The prompt spans the remaining width of its row and sits 35 pixels above the tiles.
    control.add( 
      new JLabel(Translator.translate(
        "Please create a new Task Pool or link this user story to an existing Task Pool")),
      builder.resetInsets().gridWidth(0).weight(1d).anchor(10).insets(0, 0, 35, 0)
    );
    
    final IconButton createNew = createOptionButton(
      "Create New Task Pool",
      new CreatePoolIcon()
    );
    // The two tiles share one row with weight 0.5 each. They are anchored east and west so they
    // meet near the centre, and the second tile's left inset leaves a 50-pixel gap.
    control.add( 
      createNew,
      builder.weight(0.5d).nextRow().resetInsets().anchor(GridBagConstraints.EAST)
    );
    createNew.addActionListener( new CreatePoolAction(this));
    
    final IconButton linkExisting = createOptionButton(
      "Link to Existing Task Pool", 
      new LinkPoolIcon() 
    );
    control.add( 
      linkExisting,
      builder.nextColumn().resetInsets().anchor(GridBagConstraints.WEST).insets(0,50,0,0)
    );
    linkExisting.addActionListener( new LinkPoolAction(this));
    
    add( control, BorderLayout.CENTER );
  } // ~
  
  /**
   * Привязать существующий пул задач.
   */
  final void loadPool(){
    
    final ElementInfo info = getUserStory();
    // refresh runs only when linkTaskPool returns true. Errors reported through the callback show
    // up as dialogs.
    if( story.getNavigation().linkTaskPool(this, info, false, 
      new LinkPoolCallback(this) ) )
      refresh();
    
  } // ~ loadPool
  
  private ElementInfo getUserStory(){
    return story.getController().getCurrentElement();
  }

  /**
   * Создать новый пул.
   */
  final void createPool(){
    
    final ElementInfo info = getUserStory();
    // refresh runs only when createTaskPool returns true. Errors reported through the callback
    // show up as dialogs.
    if( story.getNavigation().createTaskPool(this, info, false, 
      new CreatePoolCallback(this)))
      refresh();
    
  } // ~ createPool
  
  private IconButton createOptionButton( final String key, final ResizableIcon icon ){
    // The icon and tile use fixed pixel sizes. The icon is resized in place, so the icon object
    // passed in is changed.
    icon.setDimension( new Dimension( 55, 55 ));
    final IconButton newPool = new LabeledIconButton( 
      Translator.translate( key ), 
      icon
    );
    newPool.applyTileStyle();
    newPool.setIconTextGap( 20 );
    newPool.setPreferredSize( new Dimension( 200, 152 ) );
    return newPool;
  } // ~
  
  @Override
  public void onDetach(){
    // Ничего не надо
  } // ~
  
  @Override
  public void onDeactivate(){
    // Cleared first, so a refresh while the tab is inactive builds a pool view without activating
    // it.
    active = false;
    if( content instanceof ActivatableView )
      ((ActivatableView)content).deactivate();
  } // ~
  
  @Override
  public void onActivate(){
    // Order matters here: refresh first, then activate content, then set active, so a freshly
    // built view is activated exactly once.
    if( !initialized ){
      initialized = true;
      refresh();
    } // ~ if
    
    if( content instanceof ActivatableView )
      ((ActivatableView)content).activate();
    active = true;
  } // ~
  
  @Override
  public void onReload(){
    // While the tab is active, a pool view built here is activated inside showPool.
    refresh();
  } // ~
  
  @Override
  public void onRefreshTasks(){
    // Only views implementing DetachableView are told. In tile mode content is null and the call
    // is skipped.
    if( content instanceof DetachableView )
      ((DetachableView)content).refreshTasks();
  } // ~

} // ~ class
