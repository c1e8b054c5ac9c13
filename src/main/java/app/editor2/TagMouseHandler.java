/*
 * Shared mouse and focus listener for every row of a TaggedValuesEditor. Each row's components
 * carry a "Row.selection" client property that points at their TagRow. Presses and focus changes
 * read it to set owner.selectedRow and repaint. In edit mode a popup trigger opens a menu whose
 * items (new tags, enumerations, rename, remove) act on that selection. Popups are checked on both
 * press and release because platforms differ in which event reports isPopupTrigger. The selection
 * is set before the popup is built, so rename and remove see the clicked row.
 */
package app.editor2;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.i18n.Translator;
import app.tags.TagValue;
import app.tags.TagEnumeration;
import app.model.ReferenceUtils;
import app.rows.RowComponent;

final class TagMouseHandler implements 
  FocusListener,
  MouseListener
{
  
  final TaggedValuesEditor owner;
  
  TagMouseHandler ( final TaggedValuesEditor owner ){
    this.owner = owner;
  }

  /**
   * Wires up a row based on a RowComponent. The renderer, its editor and its trailing component
   * all get this handler for mouse and focus, and those three plus the descriptor are tagged with
   * the new row.
   */
  TagRow createRowFor(
    final TagValue value, 
    final RowComponent renderer, 
    final JLabel descriptor 
  ) {
    renderer.addMouseListener( this );
    renderer.addFocusListener( this );
    renderer.getEditor().addMouseListener( this );
    renderer.getEditor().addFocusListener( this );
    renderer.getTrailingComponent().addMouseListener( this );
    renderer.getTrailingComponent().addFocusListener( this );
    
    final TagRow row = new TagRow(value, renderer );
    tagComponents( 
      row, 
      renderer,
      renderer.getEditor(),
      renderer.getTrailingComponent(),
      descriptor
    );
    return row;
    
  } // ~
  
  /**
   * Stores the row under the "Row.selection" key on each component, so later lookups on any of
   * them return this row. A component tagged twice keeps the last row.
   */
  void tagComponents( final TagRow row, final JComponent ... components ) {
    for( final JComponent component : components )
      component.putClientProperty("Row.selection",row);
  } // ~

  @Override
  public void mousePressed( final MouseEvent event ) {
    final Component component = event.getComponent();
    
    ///////////////////////////////////////////
    // Выставляем выбор
    if( component == owner.rowsPanel ) {
      
      // Клик на основной панели значений:
      // найдём ряд под курсором
      
      TagRow row = null;
      
      // Под мышкой всегда может оказаться маленький
      // интервал между рядами
      
      final int y = event.getY();
      // Children are tested in component order with inclusive bounds, so a y on the border between
      // two rows picks the first one. For example, with rows spanning 0 to 24 and 24 to 48, y 24
      // selects the first row.
      for( final Component kid : owner.rowsPanel.getComponents() ) {
        if( kid.getY() <= y && kid.getY() + kid.getHeight() >= y ) {
          if( kid instanceof JComponent )
            if( ((JComponent)kid).getClientProperty("Row.selection") != null )
            row = (TagRow) ((JComponent)kid).getClientProperty("Row.selection");
          // The loop stops at the first child under the cursor even when that child has no row
          // property, which leaves row null.
          break;
        }
      } // ~
      // A press that hits no tagged child clears the selection.
      owner.selectedRow = row;
        
    } else {
      // Обработки клика как такового не происходит.
      // Но в любом случае отметим рядок, по которому
      // пользователь кликнул мышью.
      
      // Возьмём за основу ряд, к которому принадлежит кликнутый
      // компонент.
      if( component instanceof JComponent )
        owner.selectedRow = (TagRow) ((JComponent)component).getClientProperty(
            "Row.selection");
      
    }
    
    // Repaints after every press, even when the selection did not change. A press on a component
    // outside any row sets the selection to null.
    owner.repaintPanel();
    
    ///////////////////////////////////////////
    // Обработка правых кликов
    showPopup( event );
    
  } // ~

  @Override
  public void mouseReleased( final MouseEvent event ) {
    showPopup( event );
  } // ~
  
  /**
   * Метод для организации правокликового
   * меню на таблице.
   */
  private void showPopup( final MouseEvent event ) {
    
    // A non-editable editor never shows a popup.
    if( event.isPopupTrigger() && owner.editable  ) {
      
      final JPopupMenu menu = new JPopupMenu();

      // Группа Add
      {
        final JMenu addMenu = new JMenu(Translator.translate("Add"));
        // Eight fixed tag types, each offered through its own NewTagAction.
        addMenu.add( new NewTagAction(owner, (short) 1) );
        addMenu.add( new NewTagAction(owner, (short) 2) );
        addMenu.add( new NewTagAction(owner, (short) 3) );
        addMenu.add( new NewTagAction(owner, (short) 4) );
        addMenu.add( new NewTagAction(owner, (short) 5) );
        addMenu.add( new NewTagAction(owner, (short) 6) );
        addMenu.add( new NewTagAction(owner, (short) 7) );
        addMenu.add( new NewTagAction(owner, (short) 8) );
        
        final boolean allowsEnumeration = 
          owner.context.getPermissions().canCreateEnumerations();
        final TagEnumeration[] enumerations =
          ReferenceUtils.getEnumerations( owner.context );
        
        // The enumeration submenu appears if the user may create enumerations or at least one
        // enumeration exists. The separator is added only when both the enumeration items and the
        // create item are present.
        if( allowsEnumeration || ( enumerations != null && enumerations.length > 0 ) ) {
          
          final JMenu enumMenu = new JMenu( 
            Translator.translate(ReferenceUtils.getTypeName( (short) 9 )));
          addMenu.add( enumMenu );
        
          if( enumerations != null && enumerations.length > 0 ) {
            
            for( final TagEnumeration enumeration : enumerations )
              enumMenu.add( new NewTagAction( owner, enumeration ) );
            
            if( allowsEnumeration )
              enumMenu.addSeparator();
            
          } // ~ if
          
          if( allowsEnumeration ) {
            final JMenuItem createEnumItem = new JMenuItem( 
              Translator.translate("Create Enumeration...") );
            createEnumItem.addActionListener( new CreateEnumerationAction(this) );
            enumMenu.add( createEnumItem );
          }
          
          
        }
        
        menu.add( addMenu );
        
      }
      
      // Rename and Remove need a selected row that has an id and no template. Otherwise the popup
      // holds only the Add group.
      if( owner.selectedRow != null && owner.selectedRow.value.getId() != null ){
        
        // Выбрана строка со всеми доступными действиями
        if( owner.selectedRow.value.getTemplate() == null ) {
          
          {
            final JMenuItem renameMenuItem = new JMenuItem(Translator.translate("Rename..."));
            renameMenuItem.addActionListener( new RenameTagAction(this) );
            menu.add( renameMenuItem );
          }
          
          {
            final JMenuItem removeMenuItem = new JMenuItem(Translator.translate("Remove"));
            removeMenuItem.addActionListener( new RemoveTagAction(this) );
            menu.add( removeMenuItem );
          }
          
        } // ~ if
        
      }
      
      // Покажем
      menu.show( event.getComponent(), event.getX(), event.getY() );
      
    } // ~ if
    
  } // ~
  
  @Override
  public void mouseClicked(MouseEvent arg0) {}
  @Override
  public void mouseEntered(MouseEvent arg0) {}
  @Override
  public void mouseExited(MouseEvent arg0) {}


  /**
   * Выбираем ряд свойства, где находится фокус
   */
  @Override
  public void focusGained( final FocusEvent event ) {
    // Temporary focus changes, such as those caused by popups or window switches, leave the
    // selection as it is.
    if( event.isTemporary() )
      return;
    final Component component = event.getComponent();
    if( component instanceof JComponent ) {
      owner.selectedRow = (TagRow) ((JComponent)component).getClientProperty(
          "Row.selection");
      if( owner.selectedRow != null ) {
        // Scrolls with a margin of 30 pixels above and 60 below the row. A row at y 200 with
        // height 25 gives a rectangle from 170 to 285.
        final Rectangle bounds = owner.selectedRow.component.getBounds();
        bounds.y -= 30;
        bounds.height += 90;
        owner.rowsPanel.scrollRectToVisible( bounds );
      }
    }
    // Repaints even when the focused component belongs to no row, because the selection has just
    // been set to null.
    owner.repaintPanel();
  } // ~
  
  @Override
  public void focusLost( final FocusEvent event ) {
    if( event.isTemporary() )
      return;
    // The selection is cleared on every permanent focus loss. When focus moves to a tagged
    // component that also has this listener, its focusGained sets the selection again.
    owner.selectedRow = null;
          
    final Component opposite = event.getOppositeComponent();
    
    // Потеря фоку внутри ряда на другой компонент - игнорируем
    if( opposite == null || !(opposite instanceof JComponent) ||
        ((JComponent)opposite).getClientProperty("Row.selection") == null ) {
      
      owner.repaintPanel();
    }
  } // ~
  
}
