/*
 * Renders and edits tree rows. Model, story and project rows appear as an icon, a check box and a
 * text label in one shared panel, and diagrams, tree items, folder keys and anything else appear
 * as a plain label. The same instance is both renderer and editor: getTreeCellEditorComponent sets
 * the delegate value and then reuses the renderer path, so the component being edited is the same
 * container the renderer fills. Because the components are shared across rows, every render call
 * resets the text, icon, colours and enabled state that the previous row set. Subclasses decide
 * the check state and editability and handle toggles through applyValue.
 */
package ui.modeltree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;

import app.ui.BoundsEditor;
import app.i18n.LanguageManager;
import app.model.ContainerElement2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.RuleOwner;
import app.shape.ModelItemAdapter;
import app.project.IconProvider;
import app.project.Project2;
import app.settings2.OptionsRegistry;
import app.usecase.ElementInfo;
import app.tree.TreeItem;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.altalix.IconLoader;

/**
 * Abstract check box cell editor and renderer for a tree.
 */
public abstract class TreeCheckBoxEditor extends DefaultCellEditor implements TreeCellEditor, TreeCellRenderer {

   /**
    * Shared row panel with the icon on the west and the check box panel in the centre. It is
    * returned for model, story and project rows and is resized by EditorBoundsUpdater.
    */
   final JPanel container;
   private final JLabel iconLabel;
   /**
    * The editor component created by the super constructor; CheckBoxToggleListener and
    * CheckBoxEditorDelegate read and change it.
    */
   final JCheckBox checkBox;
   private final JLabel textLabel;
   private final JPanel checkBoxPanel;
   /**
    * Returned for rows without a check box. It is opaque so that its background shows the row's
    * selection colour.
    */
   private final JLabel leafLabel;

   /**
    * Raised by EditStopListener around stopCellEditing so that CheckBoxEditorDelegate skips
    * applyValue during that stop.
    */
   boolean stoppingEdit = false;
   /**
    * Kept so that refreshMouseListener can remove and re-add the same instance.
    */
   private MouseListener toggleListener;

   /**
    * The default delegate, under a name CheckBoxEditorDelegate can extend from this package.
    */
   class Delegate extends EditorDelegate {
   }

   public TreeCheckBoxEditor() {
      super( new JCheckBox() );
      // Replaces the delegate the superclass created, so stopping an edit goes through
      // CheckBoxEditorDelegate and applies the box state first.
      delegate = new CheckBoxEditorDelegate( this );
      // Leaves a 2-pixel horizontal gap between the icon and the check box panel.
      container = new JPanel( new BorderLayout( 2, 0 ) );
      iconLabel = new JLabel();

      // editorComponent is the JCheckBox handed to the super constructor.
      checkBox = (JCheckBox)editorComponent;
      textLabel = new JLabel();
      checkBoxPanel = new JPanel( new BorderLayout() );
      checkBoxPanel.add( checkBox, BorderLayout.CENTER );
      checkBoxPanel.add( textLabel, BorderLayout.EAST );
      checkBox.setHorizontalAlignment( SwingConstants.CENTER );
      container.add( iconLabel, BorderLayout.WEST );
      container.add( checkBoxPanel, BorderLayout.CENTER );
      // The container, icon and box are transparent, so the check box panel's per-row background
      // supplies the selection colour.
      container.setOpaque( false );
      iconLabel.setOpaque( false );
      checkBox.setOpaque( false );
      leafLabel = new JLabel();
      leafLabel.setOpaque( true );

      // Each release on the box flips it and applies the new state through this listener.
      toggleListener = new CheckBoxToggleListener( this );
      checkBox.addMouseListener( toggleListener );

      EditStopListener stopListener = new EditStopListener( this );
      // A release on the text label ends editing instead of toggling the box.
      textLabel.addMouseListener( stopListener );
   }

   @Override
   public boolean isCellEditable( EventObject object ) {
      // When the superclass allows editing for a mouse event, that event goes to an
      // EditorBoundsUpdater, whose updateBounds sets the container's bounds.
      boolean cellEditable = super.isCellEditable( object );
      if( cellEditable && object instanceof MouseEvent ) {
         new EditorBoundsUpdater( this ).updateFor( (MouseEvent)object );
      }
      return cellEditable;
   }

   public Component getTreeCellRendererComponent( JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus ) {

      // A value that is not a DefaultMutableTreeNode leaves userObject null, and the row ends in
      // the "none" label.
      Object userObject = null;
      if( value instanceof DefaultMutableTreeNode ) {
         userObject = ((DefaultMutableTreeNode)value).getUserObject();
      }
      // A TreeItem that wraps a ModelElement4 is unwrapped so it renders as a model row. Other
      // TreeItems reach the label branch further down.
      if( userObject instanceof TreeItem ) {
         final TreeItem treeItem = (TreeItem)userObject;
         if( treeItem.getValue() instanceof ModelElement4 ) {
            userObject = treeItem.getValue();
         }
      }

      Color background = null;
      Color foreground = null;
      boolean enabled = tree.isEnabled();
      Object value2 = null;
      Object value3 = null;
      // Selection colours apply only to selected or focused rows in an enabled tree. A disabled
      // tree uses the normal background with the disabled label foreground.
      if( enabled ) {
         if( selected || hasFocus ) {
            background = UIManager.getColor( "Tree.selectionBackground" );
            foreground = UIManager.getColor( "Tree.selectionForeground" );
         }
         else {
            background = UIManager.getColor( "Tree.background" );
            foreground = UIManager.getColor( "Tree.foreground" );
         }
      }
      else {
         background = UIManager.getColor( "Tree.background" );
         foreground = UIManager.getColor( "Label.disabledForeground" );
      }

      // modelType stays null unless one of the model branches below matches, and it decides
      // whether the check box container is returned.
      String modelType = null;
      String nodeText = null;
      ImageIcon icon = null;
      boolean canEdit = false;
      boolean checked = false;
      if( userObject instanceof ElementEntry ) {
         final ElementEntry entry = (ElementEntry)userObject;
         final Project2 project = entry.getProject();
         final ElementInfo story = entry.getUserStory();
         final ModelElement4 model = entry.getModelElement();
         // In an entry, a user story takes precedence over the model element. Its icon is looked
         // up by the type name "UserStory".
         if( story != null ) {
            modelType = "UserStory";
            nodeText = story.getName();
            icon = IconProvider.getInstance().getModelTypeIcon( modelType );
            // canEdit enables the box and the label, and checked is the state the box displays;
            // both come from subclass hooks.
            canEdit = isStoryChecked( project, story );
            checked = isValueChecked( entry );
         }
         else if( model != null ) {
            modelType = model.getModelType();
            nodeText = getDisplayText( model );
            icon = IconProvider.getInstance().getModelIcon( model );
            canEdit = isModelChecked( model );
            checked = isValueChecked( entry );
         }
      }
      else if( userObject instanceof ModelItemAdapter ) {
         final ModelItemAdapter adapter = (ModelItemAdapter)userObject;
         final Project2 project = adapter.getProject();
         final ElementInfo story = adapter.getUserStory( project );
         if( story != null ) {
            modelType = "UserStory";
            nodeText = story.getName();
            icon = IconProvider.getInstance().getModelTypeIcon( modelType );
            canEdit = isStoryChecked( project, story );
            // The check state is asked for a new ElementEntry of project and story, the same value
            // type used for entry rows.
            checked = isValueChecked( new ElementEntry( project, story ) );
         }
      }
      else if( userObject instanceof DiagramElement ) {
         final DiagramElement dElement = (DiagramElement)userObject;
         final ModelElement3 mElement = dElement.getModelElement();
         if( mElement != null ) {
            modelType = mElement.getModelType();
            nodeText = getDisplayText( mElement );
            icon = IconProvider.getInstance().getModelIcon( mElement );
            canEdit = isModelChecked( mElement );
            // isValueChecked receives the model element, not the diagram element.
            checked = isValueChecked( mElement );
         }
      }
      else if( userObject instanceof ModelElement4 ) {
         final ModelElement4 model = (ModelElement4)userObject;
         modelType = model.getModelType();
         nodeText = getDisplayText( model );
         icon = IconProvider.getInstance().getModelIcon( model );
         canEdit = isModelChecked( model );
         checked = isValueChecked( model );
      }

      if( modelType != null ) {
         // Uses the generic model icon when the provider returns none.
         if( icon == null ) {
            icon = IconLoader.loadIcon( "icons/JALTATOR/diagram/GenericModel.png" );
         }
         // A disabled tree disables the box and the label whatever the subclass answered.
         canEdit = enabled && canEdit;
         textLabel.setEnabled( canEdit );
         checkBox.setEnabled( canEdit );
         iconLabel.setEnabled( enabled );
         checkBox.setSelected( checked );
         iconLabel.setIcon( icon );
         textLabel.setText( nodeText );
         textLabel.setForeground( foreground );
         checkBoxPanel.setBackground( background );
         // Visibility is changed only while check boxes are shown: model rows show the box and
         // project rows hide it. Otherwise the box keeps its last visibility.
         if( isCheckBoxShown() ) {
            checkBox.setVisible( true );
         }
         return container;
      }

      if( userObject instanceof Project2 ) {
         final Project2 project = (Project2)userObject;
         String label = project.getName();

         ImageIcon projectIcon;
         // Only a project accepted by isProjectChecked gets the first icon; every other project
         // gets the second.
         if( isProjectChecked( project ) ) {
            projectIcon = IconLoader.loadIcon( "icons/toolbar/Project.png" );
         }
         else {
            projectIcon = IconLoader.loadIcon( "icons/toolbar/DependentProject.png" );
         }
         textLabel.setEnabled( enabled );
         checkBox.setEnabled( enabled );
         iconLabel.setEnabled( enabled );
         // The box state is set even when the box is hidden for project rows.
         checkBox.setSelected( isValueChecked( project ) );
         iconLabel.setIcon( projectIcon );
         textLabel.setText( label );
         textLabel.setForeground( foreground );
         checkBoxPanel.setBackground( background );
         if( isCheckBoxShown() ) {
            checkBox.setVisible( false );
         }
         return container;
      }

      // Diagrams and tree items return early as a plain label with their own icon and the row
      // colours.
      if( userObject instanceof Diagram2 ) {
         final Diagram2 diagram = (Diagram2)userObject;
         leafLabel.setText( diagram.getName() );
         leafLabel.setIcon( IconProvider.getInstance().getDiagramIcon( diagram.getDiagramType() ) );
         leafLabel.setForeground( foreground );
         leafLabel.setBackground( background );
         return leafLabel;
      }
      else if( userObject instanceof TreeItem ) {
         final TreeItem item = (TreeItem)userObject;
         leafLabel.setText( item.toString() );
         leafLabel.setIcon( item.getIcon() );
         leafLabel.setForeground( foreground );
         leafLabel.setBackground( background );
         return leafLabel;
      }
      else if( "dataTypes".equals( userObject ) ) {
         leafLabel.setText( LanguageManager.getInstance().translate( "Data Types" ) );
         leafLabel.setIcon( IconLoader.loadIcon( expanded ? "icons/JALTATOR/diagram/DataTypeOpenFolder.png" : "icons/JALTATOR/diagram/DataTypeCloseFolder.png" ) );
      }
      else if ( "generalUserStories".equals ( userObject )) {
         leafLabel.setText( LanguageManager.getInstance().translate( "General User Stories" ) );
         leafLabel.setIcon( IconLoader.loadIcon( expanded ? "icons/JALTATOR/toolbar/UeXceler/UserStories.png" : "icons/JALTATOR/toolbar/UeXceler/UserStories.png" ) );
      }
      else {
         // Anything not recognised, including a null user object, shows the literal text "none"
         // with no icon.
         leafLabel.setText( "none" );
         leafLabel.setIcon( null );
      }

      // Colours for the folder and "none" rows, which do not return earlier.
      leafLabel.setForeground( foreground );
      leafLabel.setBackground( background );
      return leafLabel;
   }

   @Override
   public Component getTreeCellEditorComponent( JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row ) {
      Object userObject = null;
      if( value instanceof DefaultMutableTreeNode ) {
         userObject = ((DefaultMutableTreeNode)value).getUserObject();
      }
      // The delegate holds the node's user object, so stopping the edit applies the box state to
      // that object rather than to the tree node.
      delegate.setValue( userObject );
      // hasFocus is passed as true, so an edited row in an enabled tree always gets selection
      // colours.
      Component ret = getTreeCellRendererComponent( tree, value, selected, expanded, leaf, row, true );
      BoundsEditor.install( container );
      return ret;
   }

   /**
    * Removes and then re-adds the same listener, so repeated calls do not build up duplicate
    * registrations on the box.
    */
   void refreshMouseListener() {
      checkBox.removeMouseListener( toggleListener );
      checkBox.addMouseListener( toggleListener );
   }

   /**
    * Starts from the nickname; user stories take ContainerElement2.getStoryName, and business
    * rules follow the display option. NameComparator also calls this, so rows sort by the text
    * they display, before the "Unnamed" fallback.
    */
   static String getDisplayName( ModelElement4 model ) {
      String ret = model.getNickname();
      if( "UserStory".equals( model.getModelType() ) ) {
         ret = ContainerElement2.getStoryName( model );
      }
      else if( "BusinessRule".equals( model.getModelType() ) ) {
         // 1: id, 2: statement, 3: id : nickname, 4: id : statement; otherwise the nickname
         byte mode = OptionsRegistry.getInstance().getDiagramOptions().getBusinessRuleDisplayOption();
         if( 1 == mode ) {
            // For business rules the meta model element is cast to RuleOwner. Modes 1 and 2 may
            // yield null, which getDisplayText replaces.
            ret = ((RuleOwner)model.getMetaModelElement()).getUserID();
         }
         else if( 2 == mode ) {
            ret = ((RuleOwner)model.getMetaModelElement()).getStatement();
         }
         else if( 3 == mode ) {
            // Missing parts are left out but the separator stays: id "R1" with a null nickname
            // gives "R1 : ", and both null give " : ".
            String label = ret;
            String id = ((RuleOwner)model.getMetaModelElement()).getUserID();
            label = "";
            if( id != null ) {
               label += id;
            }
            label += " : ";
            if( ret != null ) {
               label += ret;
            }
            ret = label;
         }
         else if( 4 == mode ) {
            // Same layout built from the statement: a null id with the statement "Must pay" gives
            // " : Must pay".
            String label = ret;
            RuleOwner rule = (RuleOwner)model.getMetaModelElement();
            String id = rule.getUserID();
            String statement = rule.getStatement();
            label = "";
            if( id != null ) {
               label += id;
            }
            label += " : ";
            if( statement != null ) {
               label += statement;
            }
            ret = label;
         }
      }
      return ret;
   }

   private String getDisplayText( ModelElement4 model ) {
      String ret = getDisplayName( model );
      // A null or empty name becomes a translated "Unnamed " plus the model type name. A " : "
      // label from modes 3 or 4 is not empty and is kept.
      if( ret == null || ret.length() == 0 ) {
         ret = LanguageManager.getInstance().translate( "Unnamed " + IconProvider.getInstance().getModelTypeName( model.getModelType() ) );
      }
      return ret;
   }

   /**
    * When true, the renderer sets the box's visibility, showing it for model rows and hiding it
    * for projects.
    */
   protected abstract boolean isCheckBoxShown();

   /**
    * Gates CheckBoxToggleListener, which flips the box only while this returns true.
    */
   protected abstract boolean isEditingCell();

   /**
    * Chooses between the two project icons and does not affect whether the box is enabled.
    */
   protected abstract boolean isProjectChecked( Project2 project );

   /**
    * Decides whether model rows get an enabled box and label.
    */
   protected abstract boolean isModelChecked( ModelElement4 model );

   /**
    * Decides whether story rows get an enabled box and label.
    */
   protected abstract boolean isStoryChecked( Project2 project, ElementInfo story );

   /**
    * Called on a toggle and when an edit stops; both callers shown pass true for isComplex.
    */
   protected abstract void applyValue( Object userObject, boolean selected, boolean isComplex );

   /**
    * Gives the state the box displays; it receives entries, model elements or projects.
    */
   protected abstract boolean isValueChecked( Object userObject );

}
