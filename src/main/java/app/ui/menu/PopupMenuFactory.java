/*
 * Chooses and instantiates the popup menu handler for a diagram element or for a model element.
 * Diagram elements are mapped by runtime class through a ClassResolver filled by PopupMenuTables.
 * Model elements are mapped by model type name through a table of handler classes. Unmapped cases
 * fall back to generic handlers, mapped ones are built reflectively through a fixed constructor
 * signature, and construction failures are logged with null returned.
 */
package app.ui.menu;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

import app2.PopupMenuTables;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.ModelElement3;
import app.util.ClassResolver;
import app.util.Logger;
import app.dependents.DiagramMenuBuilder;
import app.dependents.ModelElementMenu;

/**
 * This class create suitable popup menu depending on the type of diagram element to work with.
 */
public class PopupMenuFactory {

    private static PopupMenuFactory instance;

    /**
     * Created on the first call and returned on every later call.
     */
    public static PopupMenuFactory getInstance(){
        if ( instance == null)
            instance = new PopupMenuFactory();
        return instance;
    }

    /**
     * Both tables are field initializers, which Java runs before this constructor body, so they
     * already exist here even though they are declared at the bottom.
     */
    private PopupMenuFactory(){
        initClassTable();
        registerModelClasses();
    }
    
    private void registerModelClasses(){
    	// Each registered class must be a ModelElementMenu with a public constructor taking
    	// (ModelElement3, DiagramElement, ApplicationContext), or creation fails and is logged.
    	modelClassTable.put("Operation", OperationModelMenu.class);
    	modelClassTable.put("AssociationEnd", AssociationEndMenu.class);
    	modelClassTable.put("Attribute", AttributeMenu.class);
    	modelClassTable.put("EnumerationLiteral", EnumerationLiteralMenu.class);
    	modelClassTable.put("DBColumn", PopupMenuExt.class);
    	modelClassTable.put("Procedure", ProcedureMenu.class);    	
    	modelClassTable.put("BusinessRule", BusinessRuleMenu.class);
    	modelClassTable.put("DBTrigger", TriggerActions.class);
    	modelClassTable.put("DMRuleFamily", DecisionRuleFamilyMenu.class);
    	modelClassTable.put("DMCondition", DecisionConditionMenu.class);
        modelClassTable.put("RestResourceParameter", RestResourceParameterMenu.class);
        modelClassTable.put("TaggedValue", TaggedValueMenu.class);
        modelClassTable.put("TaggedValueDefinition", TaggedValueDefinitionMenu.class);
    }

    private void initClassTable(){
        PopupMenuTables.initPopupMenuClassTable(classResolver);
    }

    /**
     * Returns null for a null base or a failed construction, and a plain ModelElementMenu for a
     * type missing from the table. For example, an Attribute yields an AttributeMenu built with
     * base, de and ctx in that order.
     */
    public ModelElementMenu createModelElementPopup(ModelElement3 base, DiagramElement de, ApplicationContext ctx){
        ModelElementMenu menuHandler = null;
        if (base != null){
            Class menuClass = (Class)modelClassTable.get(base.getModelType());
            if (menuClass == null){
                menuHandler = new ModelElementMenu(ctx, base, de);
            }else{
                try{
                    Constructor c = menuClass.getConstructor(new Class[]{ModelElement3.class,DiagramElement.class, ApplicationContext.class});
                    menuHandler = (ModelElementMenu)c.newInstance(new Object[]{base, de, ctx});
                }catch(Throwable th){
                    Logger.error("Error in create model element popup menu: " + base.getModelType());
                    Logger.logThrowable(th);
                }
            }
        }
        return menuHandler;
    }

    public DiagramMenuBuilder createPopup(ApplicationContext ctx){
        DiagramMenuBuilder menuHandler = null;
        DiagramElement de = ctx.diagramElement;
        if (de != null){
            // The lookup uses the element's runtime class, so the resolver's entries decide which
            // menu each shape type gets.
            Class menuClass = classResolver.resolve(de.getClass());
            if (menuClass == null){
                try{
                    // Fallback: nodes get an AbstractMenuBuilder, and every other element gets a
                    // MenuBase.
                    if (de instanceof DiagramNode)
                        menuHandler = new AbstractMenuBuilder(ctx);
                    else
                        menuHandler = new MenuBase(ctx);
                }catch(Exception ex){
                    Logger.logException(ex);
                }
            }else{
                try{
                    // Mapped classes need a public constructor taking only the ApplicationContext.
                    Constructor c = menuClass.getConstructor(new Class[]{ApplicationContext.class});
                    menuHandler = (DiagramMenuBuilder)c.newInstance(new Object[]{ctx});
                }catch(Exception ex){
                    Logger.error("Error in: " + menuClass.getName());
                    Logger.logThrowable(ex);
                }
            }
        }
        return menuHandler;
    }

    private ClassResolver classResolver = new ClassResolver();
    
    private Hashtable modelClassTable = new Hashtable();
}
