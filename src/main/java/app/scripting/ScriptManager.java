package app.scripting;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import v.callback.EnableListener;
import app.code.CodeTool;
import model.node.TypeNode;
import app.talmeza.ClassCodeInterface;
import app.talmeza.TalmeZaSetBase;
import app.talmeza.GenerateItem;
import app.codegen5.GeneratorBase;
import app.codegen5.ModelPathSyncAction;
import app.config.Settings;
import app.core.SourceFile;
import app.diagram.Connector;
import app.diagram.api.ConnectorListener;
import model.tree2.ElementNode;
import model.tree2.NodeHolder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.feature.RestrictedFeature;
import app.feature.ReversibleClassList;
import app.nodes.ClassNode;
import app.diagram.DiagramItem;
import codegen.engine.TalmeZa;
import codegen.engine.CodeGenHook;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.CodeReverseOptions;
import codegen.engine.LanguageOption;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Relationship;
import app.modelsync3.OperationPropagator;
import app.diagram.source.PanelFactory;
import app.document.CodeSettings;
import app.project.Project2;
import diagram.resource.ViewFactory;
import app.reverse2.JavaCodeGenerator;
import app.task.Task;
import app.update.AttributeUpdater;
import app.update.ClassUpdater;
import app.update.DependencyUpdater;
import app.update.DiagramTransformer;
import app.update.ItemUpdater;
import app.update.OperationUpdater;
import app.update.ParameterUpdater;
import app.update.RelationUpdater;
import app.update.UpdateContext;
import app.workspace.ModelSupport;

/**
 * Manages the code engines of a model and the listeners that follow its state.
 */
public class ScriptManager implements ScriptHost, Languages, CodeGenHook, ConnectorListener
{
  // Builds diagrams from model elements.
  private DiagramTransformer codeGen = new DiagramTransformer( this );


  // The model of program. To monitor a specified model.
  private Project2 model;


  // Code tool created for the model.
  private CodeTool codeTool;


  /**
   * Constructs the ScriptManager for the given model and registers the Java
   * code engine.
   */
  public ScriptManager( final Project2 model )
  {
    this.model = model;
    // The option object from the registry gets this manager as its context before any engine is
    // registered.
    getCodeGenOption( ).setContext( this );

    setCodeTool( new CodeTool( model ) );

    registerEngine( JAVA_LANGUAGE, new JavaCodeGenerator( model, getCodeTool( ) ) );

    // From this point the manager follows Settings bind and unbind events. No matching listener
    // removal appears here.
    Settings.getInstance( ).addListener( new ManagerListener( this ) );
  }


  /**
   * Returns the default code tool for this.
   */
  public CodeTool getCodeTool( )
  {
    return this.codeTool;
  }


  /**
   * Sets the code tool for this.
   */
  private void setCodeTool( final CodeTool ct )
  {
    this.codeTool = ct;
  }


  /**
   * Returns the target model for which it performs.
   */
  public Project2 getModel( )
  {
    return this.model;
  }


  /**
   * Registers the specified language as the code engine.
   *
   * @param cgLang
   *          the language type.
   * @param engine
   *          the engine for that language type.
   */
  protected void registerEngine( String cgLang, GeneratorBase engine )
  {
    // The first registration for a language wins. A later one is logged and ignored.
    if( getEngines( ).get( cgLang ) != null )
    {
      Logger.warn( "The code engine of " + cgLang + " is already registed." );
      return;
    }
    getEngines( ).put( cgLang, engine );
  }


  /**
   * Empty all code engines that were registered recently.
   */
  protected void clearEngines( )
  {
    getEngines( ).clear( );
  }


  /**
   * Returns the map of supported code engines. The key is the target language;
   * the value is the <code>GeneratorBase</code> instance for it.
   */
  protected HashMap getEngines( )
  {
    if( this.engines == null )
    {
      // Created lazily, so clearEngines works before any registration. The 5 is only an initial
      // capacity.
      this.engines = new HashMap( 5 );
    }
    return this.engines;
  }


  private HashMap engines;

  /**
   * Stays -1 until the first pause. generateTimed in runEngine receives this value.
   */
  private long startTime = -1;

  private void resetStartTime( )
  {
    this.startTime = System.currentTimeMillis( );
  }


  /**
   * Provided for generateTimed().
   */
  public long getStartTime( )
  {
    return this.startTime;
  }

  /**
   * Returns the repository of the designated model.
   */
  public ModelRepository2 getSettings( )
  {
    return getModel( ).getRepository( );
  }


  /**
   * What to do on {@link TalmeZa}. Get the temporary options for designated
   * model.
   */
  public TalmeZa getCodeGenOption( )
  {
    // The project's code generation option (TalmeZa.OPTION_NAME), added to its options when it has none.
    for( Object option : getModel( ).getOptions( ) )
    {
      if( option instanceof TalmeZa )
      {
        return ( TalmeZa ) option;
      }
    }
    TalmeZa option = new TalmeZa( getModel( ) );
    getModel( ).getOptions( ).add( option );
    return option;
  }

  /**
   * Returns the data of code engine options for designated language.
   *
   * @param cgLang The language where the code model focuses.
   * @return The engine options it supports.
   */
  public TalmeZaSetBase getEngineOptions( String cgLang )
  {
    return getCodeGenOption( ).getGenerator( cgLang );
  }

  /**
   * Returns the option with designated language.
   *
   * @param cgLang The language where the code model focuses.
   * @return The option of designated generation.
   */
  public LanguageOption getEngineSettings( String cgLang )
  {
    return getCodeGenOption( ).getLanguageOption( cgLang );
  }


  /**
   * Returns the reverse options of the code engine with designated language.
   *
   * @param cgLang
   *          the generation language.
   * @return The options with the specified generation language.
   */
  public CodeReverseOptions getEngineFactory( String cgLang )
  {
    return getCodeGenOption( ).getCodeReverseOptions( cgLang );
  }


  /**
   * Returns the generation options for the designated language.
   */
  public CodeGenerateOptions getEngineConfig( String cgLang )
  {
    return getCodeGenOption( ).getCodeGenerateOptions( cgLang );
  }


  /**
   * Returns the code engine for specified language; null if not found.
   */
  public GeneratorBase getTalmeZa( String cgLang )
  {
    // Reads the field directly instead of calling getEngines(), so it relies on the constructor
    // having already registered an engine. An unknown language returns null, and the many callers
    // below that chain straight onto the result then fail on null.
    return ( GeneratorBase )( this.engines.get( cgLang ) );
  }


  /**
   * Implements the code of target model(s) completely with specifying its code
   * engine.
   *
   * @param ceName
   *          the code engine name.
   * @return true if the code cache holds generate items; otherwise false.
   */
  public boolean generate( String ceName )
  {
    return generateInto( new ModelElement3[ 0 ], ceName );
  }


  /**
   * Produces the code of the specified model.
   *
   * @param md
   *          the model (not diagram).
   * @param ceName
   *          the name of target code engine.
   * @return true if the code cache holds generate items; otherwise, false.
   */
  public boolean generateFor( ModelElement3 md, String ceName )
  {
    return generateInto( new ModelElement3[]{md}, ceName );
  }


  /**
   * Prepares the code cache and the output directory of the specified code
   * engine for the specified models.
   */
  public boolean generateInto( final ModelElement3 models[], final String ceName )
  {
    // Prepares code engine.
    GeneratorBase talmeZa = getTalmeZa( ceName );
    if( talmeZa == null )
    {
      Logger.warn( );
      return false;
    }

    TalmeZaSetBase cc = talmeZa.loadCache( true );
    if( cc == null )
    {
      Logger.warn( );
      return false;
    }

    ensureClassesExist( models, talmeZa );


    // Records code cache status before this operation.
    int oldItemCount = cc.getGenerateItemsAsSet( ).size( );


    String uiDir = cc.getLabel( );
    if( uiDir == null )
    {
      return false;
    }
    // The cache label is used as the output directory path.
    File directory = new File( uiDir );
    if( directory.exists( ) == false )
    {
      // Create output directory of java packages and classes.
      boolean bl = directory.mkdirs( );

      if( bl == false )
      {
        // Target directory cannot be created.
        Logger.warn( );
        return false;
      }
    }
    else if( directory.canWrite( ) == false || directory.isDirectory( ) == false )
    {
      Logger.warn( );
      return false;
    }


    // True only when the cache held at least one generate item. The directory is created even when
    // the result is false.
    return oldItemCount > 0;
  }


  public RestrictedFeature produceCode( PanelFactory panel, String ceName )
  {
    return getTalmeZa( ceName ).generate( this, getEngineConfig( ceName ), panel, false );
  }


  /**
   * Produces source code for the designated diagram element.
   *
   * @param dElement the diagram element which will be treated as the root.
   * @param panel the panel factory.
   * @param ceName the code engine name which is supposed to be listened to.
   */
  public RestrictedFeature produceCode( DiagramElement dElement, PanelFactory panel, String ceName )
  {
    return getTalmeZa( ceName ).generate( dElement, this, getEngineConfig( ceName ), panel, false );
  }


  public RestrictedFeature produceCode( DiagramElement[] dElements, PanelFactory panel, String ceName )
  {
    return getTalmeZa( ceName ).generate( dElements, this, getEngineConfig( ceName ), panel, false );
  }


  /**
   * Only models whose type is "Class" get a class item, and only if the engine has none yet. With
   * an empty array nothing happens.
   */
  private void ensureClassesExist( ModelElement3 mds[], GeneratorBase ce )
  {
    for( ModelElement3 md : mds )
    {
      if( "Class".equals( md.getModelType( ) ) )
      {
        if( ce.findUnit( md ) == null )
        {
          ce.getRegistry( ).createClassItem( md );
        }
      }
    }
  }


  public ReversibleClassList buildReport( DiagramElement node, String ceName )
  {
    return getTalmeZa( ceName ).generateReport( node, this, getEngineFactory( ceName ) );
  }


  public ReversibleClassList buildReport( DiagramElement[] nodes, String ceName )
  {
    return getTalmeZa( ceName ).generateReport( nodes, this, getEngineFactory( ceName ) );
  }


  public ReversibleClassList buildReport( String[] classNames, String ceName )
  {
    return getTalmeZa( ceName ).generateReport( classNames, this, getEngineFactory( ceName ) );
  }


  public ReversibleClassList buildReport( String ceName )
  {
    return getTalmeZa( ceName ).generateReport( this, getEngineFactory( ceName ) );
  }


  public Task getEngineResult( String ceName )
  {
    return getTalmeZa( ceName ).getSourceRoot( );
  }


  public Task getEngineResultFor( ModelElement3 md, String ceName )
  {
    return getTalmeZa( ceName ).findSourceRoot( md );
  }


  public Task getEngineResultsFor( ModelElement3 md[], String ceName )
  {
    return getTalmeZa( ceName ).loadSourceRoots( md );
  }


  public String describe( ModelElement3 md, String ceName )
  {
    return getTalmeZa( ceName ).getGeneratedSource( md );
  }


  public void updateNode( ModelElement3 md, String ceName, String linkName, boolean stopped )
  {
    getTalmeZa( ceName ).setSource( md, linkName, stopped );
  }


  public boolean hasCodeOutput( String ceName )
  {
    GeneratorBase ce = getTalmeZa( ceName );
    if( ce == null )
    {
      return false;
    }
    TalmeZaSetBase cc = ce.getCache( );
    if( cc == null )
    {
      return false;
    }
    else
    {
      return cc.getSourcePaths( ).nodeCount( ) > 0;
    }
  }


  public GenerateItem getOutput( ModelElement3 md, String ceName )
  {
    GeneratorBase ce = getTalmeZa( ceName );
    if( ce == null )
    {
      return null;
    }
    return ce.findUnit( md );
  }


  public boolean hasOutput( ModelElement3 md, String ceName )
  {
    return getOutput( md, ceName ) != null;
  }


  public boolean hasOutputFor( ModelElement3 md, String ceName )
  {
    GeneratorBase ce = getTalmeZa( ceName );
    if( ce == null )
    {
      return false;
    }
    return ce.findUnit( md ) != null;
  }


  /**
   * The upon flag is not read.
   */
  public void ensureOutput( ModelElement3 md, String ceName, boolean upon )
  {
    GeneratorBase ce = getTalmeZa( ceName );
    if( ce == null )
    {
      return;
    }
    ClassCodeInterface rpt = ce.getRegistry( );
    GenerateItem gui = ce.findUnit( md );
    if( gui == null )
    {
      rpt.createClassItem( md );
    }
  }


  public TypeNode evaluate( DiagramElement node, String ceName )
  {
    return getTalmeZa( ceName ).resolveClassCode( node, this, getEngineSettings( ceName ), true );
  }


  /**
   * Evaluates first, then runs generation for the same node right away. This depends on
   * produceCode returning an object that is also a Task.
   */
  public TypeNode evaluateNow( DiagramElement node, String ceName )
  {
    TypeNode unit = evaluate( node, ceName );
    ( ( Task ) produceCode( node, null, ceName ) ).run( );
    return unit;
  }


  public boolean applyResult( TypeNode unit, DiagramElement node, String ceName )
  {
    return getTalmeZa( ceName ).generateClass( unit, node, this, getEngineConfig( ceName ) );
  }


  public boolean applyResultOnly( TypeNode unit, DiagramElement node, String ceName )
  {
    return getTalmeZa( ceName ).generateCheckedClass( unit, node, getEngineConfig( ceName ) );
  }


  public boolean verifyResult( TypeNode unit, DiagramElement node, String ceName )
  {
    return getTalmeZa( ceName ).generateWithReport( unit, node, getEngineFactory( ceName ), false );
  }


  ////////////////////// Listener format setting. ////////////////////////////////////////////////////////

  // If it's listening the diagram session; otherwise, false.
  private boolean listening = true;

  /**
   * If this controller is active.
   */
  public boolean isActive( )
  {
    return this.listening;
  }


  private void setListening( boolean listening )
  {
    this.listening = listening;
  }


  // If ScriptManager is active to respond to listened model events.
  private boolean enabled = true;

  /**
   * If this manager is available.
   */
  public boolean isEnabled( )
  {
    return this.enabled;
  }


  private void setEnabled( boolean enabled )
  {
    this.enabled = enabled;
  }


  /**
   * Makes my status fresh to activate java engine and continues to listen those
   * code engines. The aim of this method is also to synchronize the code cache
   * with modification of model in pause mode, firstly.
   */
  public void resume( )
  {
    resumeEngines( true );
  }


  /**
   * Resumes the engines.
   *
   * @param toRun If the Java engine should refresh the model when its cache
   *          asks for it.
   */
  public void resumeEngines( boolean toRun )
  {
    // If the engines are resumed, then return directly.
    if( isEnabled( ) )
    {
      return;
    }

    // The enabled flag is set before the engine runs and before listeners are started.
    setEnabled( true );

    if( toRun )
    {
      runEngine( JAVA_LANGUAGE );
    }

    // To resume to monitor diagram session.
    start( );
  }


  /**
   * Suspend the engines. In some situations, we donot want
   * the software to impelement the code.
   */
  public void pause( )
  {
    pauseEngines( true );
  }


  /**
   * Pause the engines' processing. In some situations, we donot want
   * the software to impelement the code. Here, dear developers, if you
   * want to activate the engines, please invoke resumeEngines() (or
   * resume()).
   *
   * @param toImplement If implement the code.
   */
  public void pauseEngines( boolean toImplement )
  {
    // If the engines are stopped, then return directly.
    if( isEnabled( ) == false )
    {
      return;
    }

    setEnabled( false );

    // The time is stamped at pause, so a later resume can refresh the model from changes made
    // since then.
    resetStartTime( );

    if( toImplement )
    {
      finishEngine( JAVA_LANGUAGE );
    }

    // to suspend java engine. (stop listening)
    stop( );
  }

  /**
   * To listen to diagram session to make the reponding of code engines.
   */
  public void start( )
  {
    if( isActive( ) )
    {
      return;
    }

    setListening( true );

    EnableListener[] el;

    if( listeners != null )
    {
      // Works on a copy, so listeners can add or remove themselves while being notified.
      // Notification runs in reverse order of registration.
      el = ( EnableListener[] ) this.listeners.toArray( new EnableListener[ listeners.size( ) ] );
      for( int i = el.length - 1; i >= 0; i-- )
      {
        el[ i ].setEnabled( true );
      }
    }
  }


  public void stop( )
  {
    // If stopped already.
    if( isActive( ) == false )
    {
      return;
    }

    setListening( false );

    EnableListener[] el;

    if( listeners != null )
    {
      el = ( EnableListener[] ) this.listeners.toArray( new EnableListener[ listeners.size( ) ] );
      for( int i = el.length - 1; i >= 0; i-- )
      {
        el[ i ].setEnabled( false );
      }
    }
  }


  // Resumes the engines without refreshing the model from the Java engine.
  public void resumeSilently( )
  {
    resumeEngines( false );
  }


  // Pauses the engines without producing the code of the Java engine.
  public void pauseSilently( )
  {
    pauseEngines( false );
  }


  /**
   * Produces the code of the engine if its cache is set to save the generated
   * code when leaving the application.
   */
  private void finishEngine( String engineName )
  {
    // Assumes the Java engine is registered; getTalmeZa returns null otherwise.
    GeneratorBase engine = getTalmeZa( engineName );
    TalmeZaSetBase cc = engine.getCache( );
    if( cc == null )
    {
      return;
    }
    boolean saveCodeOnLeavingApplication = cc.isSaveGeneratedCodeWhenLeavingApplication( );

    if( saveCodeOnLeavingApplication )
    {
      // Code is produced only when generate() reports that the cache already held items.
      if( generate( engineName ) )
      {
        produceCode( ( PanelFactory ) null, engineName ).perform( );
      }
    }
  }


  private void runEngine( String engineName )
  {
    GeneratorBase engine = getTalmeZa( engineName );
    TalmeZaSetBase cc = engine.getCache( );
    if( cc == null ) { return; }
    boolean refreshModel = cc.isRefreshModelWhenReturningApplication( );
    if( refreshModel )
    {
      CodeReverseOptions factory = getEngineFactory( engineName );
      engine.generateTimed( getStartTime( ), this, factory );
    }
  }


  /**
   * To reset this script manager: the code engines are registered again and
   * the listeners are dropped.
   */
  public void afterReset( )
  {
    try
    {
      // Remove the code engines that were in service.
      clearEngines( );

      // Clears listeners if exist.
      if( this.listeners != null )
      {
        this.listeners = null;
      }

      Project2 model = getModel( );

      // Code tool.
      setCodeTool( new CodeTool( model ) );

      // Re-register to code engines.
      registerEngine( JAVA_LANGUAGE,
                      new JavaCodeGenerator( model, getCodeTool( ) )
                    );

    }
    catch( Throwable ex )
    {
      Logger.logError( ex );
    }
  }


  /**
   * Starts to build the code to be retrieved.
   *
   * @param frame User interface.
   * @param image The code settings.
   * @return The work awaiting for the execution.
   */
  public ModelPathSyncAction startRun( final ViewFactory frame, final CodeSettings image )
  {
    String engineName = Languages.JAVA_LANGUAGE;
    GeneratorBase ce = getTalmeZa( engineName );
    TalmeZaSetBase cc = ce.getCache( );
    if( cc == null ) { return null; }
    CodeReverseOptions cf = getEngineFactory( engineName );
    ModelPathSyncAction result = new ModelPathSyncAction( ce, frame, image );
    result.setup( cc, this, cf );
    return result;
  }


  /**
   * By producing the specified generate item to source code.
   *
   * @param item
   *          the generate item.
   * @param ceName
   *          the code engine name.
   */
  public String generateSource( GenerateItem item, String ceName ) throws Throwable
  {
    GeneratorBase ce = getTalmeZa( ceName );
    CodeGenerateOptions cgo = getEngineConfig( ceName );
    // The options are fetched before the null check, even when the engine is missing.
    if( ce == null )
    {
      return null;
    }
    return ce.generateSource( item, this, cgo );
  }


  /**
   * The diagram transformer is expected to create.
   */
  public Diagram2 generateTree( ModelElement3 mds[], DiagramModel2 pModel )
  {
    return this.codeGen.build( mds, pModel );
  }


  /**
   * The diagram transformer is expected to create.
   */
  public Diagram2[] generateTrees( ModelElement3 mds[], DiagramModel2 pModel )
  {
    return this.codeGen.buildAll( mds, pModel );
  }


  /**
   * The diagram transformer is expected to create. Nested classes of the
   * models are included.
   */
  public Diagram2 generateSubTree( ModelElement3 mds[], DiagramModel2 pModel )
  {
    ModelElement3 md[] = collectClassNodes( mds );
    return this.codeGen.buildNested( md, pModel );
  }


  /**
   * Nested classes of the models are included.
   */
  public Diagram2[] generateSubTrees( ModelElement3 mds[], DiagramModel2 pModel )
  {
    ModelElement3 md[] = collectClassNodes( mds );
    return this.codeGen.buildNestedAll( md, pModel );
  }


  /**
   * Keeps the input order and removes duplicates. For "Class" models, nested classes at any depth
   * follow their owner.
   */
  private ModelElement3[] collectClassNodes( ModelElement3 mds[] )
  {
    Vector tmp = new Vector( );
    for( ModelElement3 md : mds )
    {
      if( tmp.contains( md ) == false )
      {
        tmp.add( md );
        if( "Class".equals( md.getModelType( ) ) )
        {
          ModelElement3 md2[] = collectChildClasses( md );
          if( md2 != null )
          {
            for( ModelElement3 m : md2 )
            {
              if( tmp.contains( m ) == false )
              {
                tmp.add( m );
              }
            }
          }
        }
      }
    }
    return ( ModelElement3[] ) tmp.toArray( new ModelElement3[ tmp.size( ) ] );
  }

  /**
   * Recursive. It returns null when the model offers no iterator for "Class" children.
   */
  private ModelElement3[] collectChildClasses( final ModelElement3 md )
  {
    Iterator pIterator = md.childIterator( "Class" );
    if( pIterator == null )
    {
      return null;
    }
    Vector tmp = new Vector( );
    while( pIterator.hasNext( ) )
    {
      ModelElement3 clazz = ( ModelElement3 ) pIterator.next( );
      if( tmp.contains( clazz ) )
      {
        continue;
      }
      tmp.add( clazz );
      ModelElement3 md2[] = collectChildClasses( clazz );
      if( md2 != null )
      {
        for( ModelElement3 m : md2 )
        {
          if( tmp.contains( m ) == false )
          {
            tmp.add( m );
          }
        }
      }
    }
    return ( ModelElement3[] ) tmp.toArray( new ModelElement3[ tmp.size( ) ] );
  }


  public SourceFile getClassModel( DiagramElement node, String ceName )
  {
    SourceFile result = null;

    ModelElement3 md = node.getModel( );
    if( "Class".equals( md.getModelType( ) ) )
    {
      ClassCodeInterface rpt = getTalmeZa( ceName ).getRegistry( );
      if( rpt != null )
      {
        GenerateItem gui = rpt.findByModel( md );
        if( gui != null )
        {
          result = ( ( TypeNode ) gui.getGenerateOwner( ) ).getCodeFile( ).getSource( );
        }
      }
    }
    return result;
  }


  public String[] getClassNames( DiagramElement[] nodes, String ceName )
  {
    Vector v = new Vector( );
    GeneratorBase ce = getTalmeZa( ceName );
    ClassCodeInterface rpt = null;
    if( ce != null )
    {
      rpt = ce.getRegistry( );
    }
    if( rpt != null )
    {
      for( DiagramElement node : nodes )
      {
        ModelElement3 md = node.getModel( );
        if( "Class".equals( md.getModelType( ) ) )
        {
          GenerateItem gui = rpt.findByModel( md );
          if( gui != null )
          {
            SourceFile cm = ( ( TypeNode ) gui.getGenerateOwner( ) ).getCodeFile( ).getSource( );
            v.add( cm.getName( ) );
          }
        }
      }
    }
    return ( String[] ) v.toArray( new String[ v.size( ) ] );
  }


  /**
   * Record change.
   * @param relation The relation that happens to have updated.
   */
  public void recordChange( final Connector relation )
  {
    OperationPropagator pr = OperationPropagator.getInstance();
    Relationship m3 = ( Relationship ) relation.getModel( );
    DiagramNode node = relation.getSourceNode( );
    pr.propagateRealization( m3, ( node instanceof ClassNode ) ? ( ClassNode ) node : null );
  }


  public void registerUi( final ClassNode nodes[] )
  {
    OperationPropagator pr = OperationPropagator.getInstance();
    ClassNode node;
    for( int i = 0, len = nodes.length; i < len; i++ )
    {
      node = nodes[ i ];
      pr.propagate( node.getModel( ), node );
    }

  }


  /**
   * Updates the diagram from the specified class nodes. The code workspace and
   * this manager are paused meanwhile and restored afterwards.
   *
   * @param nodes the class nodes.
   * @param doc the target diagram.
   */
  public void applyToUi( final ClassNode nodes[], final Diagram2 doc, boolean diff, boolean qualifier, boolean operation, boolean parameter, boolean relation, boolean argument )
  {
    if( nodes == null || doc == null )
    {
      return;
    }

    final int len = nodes.length;
    if( len == 0 )
    {
      return;
    }

    // The Java engine must be registered. The workspace and the enabled state are saved, and both
    // are restored after the update.
    ModelSupport tmp = getTalmeZa( Languages.JAVA_LANGUAGE ).getWorkspace( );
    boolean alive = false;
    if( tmp != null )
    {
      alive = tmp.isRunning( );
      tmp.suspend( );
    }

    boolean wasEnabled = this.isEnabled( );
    // Pausing writes the Java code if the cache is set to save on leaving, and it stamps the start
    // time.
    this.pause( );

    try
    {
       UpdateContext context = new UpdateContext( doc );
       // For each node, the chosen updaters run in a fixed order: attribute, class, operation,
       // parameter, relation, item.
       for( int i = 0; i < len; i++ )
       {
         final ClassNode node = nodes[ i ];
         context.bind( node.getModel( ), node );
         if( diff )
         {
           AttributeUpdater udt = AttributeUpdater.of( context );
           udt.apply( node, doc );
           udt.commit( null );
         }
         if( qualifier )
         {
           ClassUpdater udt = ClassUpdater.of( context );
           udt.apply( node, doc );
           udt.commit( null );
         }
         if( operation )
         {
           OperationUpdater udt = OperationUpdater.of( context );
           udt.apply( node, doc );
           udt.commit( null );
         }
         if( parameter )
         {
           ParameterUpdater udt = ParameterUpdater.of( context );
           udt.apply( node, doc );
           udt.commit( null );
         }
         if( relation )
         {
           RelationUpdater udt = RelationUpdater.of( context );
           udt.apply( node, doc );
           udt.commit( null );
         }
         if( argument )
         {
           ItemUpdater udt = ItemUpdater.of( context );
           udt.apply( node, doc );
           udt.commit( null );
         }
       }
    }
    catch( Throwable ex )
    {
      Logger.logException( ex );
    }


    if( wasEnabled )
    {
      // resume() can refresh the model from the Java engine once the update is done.
      this.resume( );
    }
    else
    {
      // When the manager was disabled at the start, pause() is a no-op here because it is already
      // paused.
      this.pause( );
    }

    if( tmp != null && alive )
    {
      // The workspace resumes only if it was running before the update.
      tmp.resume( );
    }
  }


  /**
   * Updates the target diagram from the specified diagram items. The code
   * workspace and this manager are paused meanwhile and restored afterwards.
   *
   * @param sourceNodes the diagram items to apply
   * @param targetDocument the target diagram
   * @param attribute attribute update
   * @param qualifier class update
   * @param relation relation update
   * @param dependency dependency update
   * @param parameter parameter update
   */
  public void applyToModels( final DiagramItem sourceNodes[], final Diagram2 targetDocument, boolean attribute, boolean qualifier, boolean relation, boolean dependency, boolean parameter )
  {
    if( sourceNodes == null || targetDocument == null )
    {
      return;
    }

    final int len = sourceNodes.length;
    if( len == 0 )
    {
      return;
    }

    // Same save and restore sequence as applyToUi, with the updater order attribute, class,
    // relation, dependency, parameter.
    ModelSupport tmp = getTalmeZa( Languages.JAVA_LANGUAGE ).getWorkspace( );
    boolean alive = false;
    if( tmp != null )
    {
      alive = tmp.isRunning( );
      tmp.suspend( );
    }
     boolean wasEnabled = this.isEnabled( );
    this.pause( );

    try
    {
      UpdateContext context = new UpdateContext( targetDocument );
       for( int i = 0; i < len; i++ )
       {
        final DiagramItem node = sourceNodes[ i ];
        context.bind( node.getModel( ), node );
        if( attribute )
        {
          AttributeUpdater udt = AttributeUpdater.of( context );
          udt.apply( node, targetDocument );
          udt.commit( null );
        }
        if( qualifier )
        {
          ClassUpdater udt = ClassUpdater.of( context );
          udt.apply( node, targetDocument );
          udt.commit( null );
        }
        if( relation )
        {
          RelationUpdater udt = RelationUpdater.of( context );
          udt.apply( node, targetDocument );
          udt.commit( null );
        }
        if( dependency )
        {
          DependencyUpdater udt = DependencyUpdater.of( context );
          udt.apply( node, targetDocument );
          udt.commit( null );
        }
        if( parameter )
        {
          ParameterUpdater udt = ParameterUpdater.of( context );
          udt.apply( node, targetDocument );
          udt.commit( null );
        }
      }
    }
    catch( Throwable ex )
    {
      Logger.logException( ex );
    }

    // To resume the state of code workspace.
    if( wasEnabled )
    {
      this.resume( );
    }
    else
    {
      this.pause( );
    }

    if( tmp != null && alive )
    {
      tmp.resume( );
    }

  }

  private Vector listeners = null;

  private Vector getListeners( )
  {
    return this.listeners;
  }


  /**
   * Registers listener for the manager to enable or disable.
   */
  public void addListener( final EnableListener listener )
  {
    // Duplicates are ignored. The first call creates the list.
    boolean contains = false;
    if( this.listeners == null )
    {
      this.listeners = new Vector( );
    }
    else if( this.listeners.contains( listener ) )
    {
      contains = true;
    }
    if( contains == false )
    {
      this.listeners.add( listener );
    }
  }

  /**
   * To remove the listener from this controller.
   */
  public void removeListener( final EnableListener listener )
  {
    boolean contains = false;
    if( this.listeners == null )
    {
    }
    else if( this.listeners.contains( listener ) )
    {
      contains = true;
    }
    if( contains )
    {
      this.listeners.remove( listener );
    }
  }



  /**
   * A generate item was removed: the Java engine's registry drops it.
   */
  public void onRemove( GenerateItem item )
  {
    GeneratorBase ce = getTalmeZa( JAVA_LANGUAGE );
    if( ce != null && ce.getRegistry( ) != null )
    {
      ce.getRegistry( ).remove( item );
    }
  }


  /**
   * As onRemove, but an item removed because its project closed stays registered.
   */
  public void onRemoveFlagged( GenerateItem item, boolean fromClosed )
  {
    if( fromClosed == false )
    {
      onRemove( item );
    }
  }


  /**
   * An element of the code tree was exported: the item it carries has to be generated again.
   */
  public void onExport( NodeHolder context, ElementNode originalElement, boolean appended )
  {
    if( originalElement != null && originalElement.getPayload( ) != null )
    {
      originalElement.getPayload( ).markDirty( );
    }
  }


  public void onExportDefault( NodeHolder context, ElementNode originalElement )
  {
    onExport( context, originalElement, false );
  }


  public int getPriority( )
  {
    return 0;
  }
}
