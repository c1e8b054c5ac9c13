/*
 * Runs bean XML decoding, bean encoding and class loading for one project on a dedicated thread.
 * That thread's context class loader also sees the project's graphics2dshape/classpath directory,
 * so XMLDecoder can resolve shape classes installed there. Each worker registers itself in a
 * static map under its project path, where getInstance finds it. A public call stores its opcode
 * and arguments in shared fields, starts or wakes the thread through lock, then waits on the
 * arguments array. processRequests sets the opcode back to OP_NONE and leaves the answer in
 * result.
 */
package app.diagram.task;

import com.vp.modeler.shape.ShapeModel;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;

import app.archive.ProjectArchive;
import app.connector.DiagramContext;
import app.storage.FileStore;
import app.util.Logger;

public class ShapeXmlWorker
{
	/**
	 * Opcodes are written to request, and OP_NONE means idle or finished.
	 */
	private final static char OP_SAVE = 'S';

	private final static char OP_LOAD = 'L';

	private final static char OP_CLASS = 'C';

	private final static char OP_NONE = 'N';

	/**
	 * Holds one worker per project path; a new worker for the same path replaces the old entry.
	 */
	private static Hashtable<String, ShapeXmlWorker> instances = new Hashtable<String, ShapeXmlWorker>();

	private ClassLoader classLoader = null;

	private Thread worker = null;

	/**
	 * Becomes true once the first request starts the thread, so later requests notify it instead.
	 */
	private boolean running = false;

	/**
	 * Volatile so the caller's loop sees the worker reset it to OP_NONE.
	 */
	private volatile char request = OP_NONE;

	private Object lock = new Object();

	private Object result = null;

	/**
	 * Also serves as the monitor the caller waits on for completion, and each request makes a new
	 * array.
	 */
	private Object[] arguments = null;

	private DiagramContext project = null;

	public ShapeXmlWorker( DiagramContext project )
	{
		this.project = project;
		try
		{
			String classPath = "file:///" + this.project.getProjectPath() + "/graphics2dshape/classpath/";
			URL[] urlSet = new URL[] { new URL( classPath ) };

			this.classLoader = new URLClassLoader( urlSet, this.getClass().getClassLoader() );
			this.worker = new WorkerThread( this );
			this.worker.setContextClassLoader( this.classLoader );

		}
		catch( Exception err )
		{
			Logger.debug( err );
		}

		// Registration happens even when building the loader failed, in which case worker stays
		// null.
		ShapeXmlWorker.instances.put( this.project.getProjectPath(), this );
	}

	public void unregister()
	{
		instances.remove( this.project.getProjectPath() );
	}

	public static ShapeXmlWorker getInstance( String pn )
	{
		return ShapeXmlWorker.instances.get( pn );
	}

	public ShapeModel readShapeModel( InputStream xmlBean )
	{
		this.result = null;
		this.request = OP_LOAD;
		this.arguments = new Object[] { xmlBean };

		if( !this.running )
		{// thread not yet started
			this.worker.start();
			this.running = true;
		}
		else
		{// notify waiting thread
			synchronized( this.lock )
			{
				this.lock.notify();
			}
		}

		if( this.request != OP_NONE )
		{// thread not yet completed
			// The loop re-checks request while holding the monitor, so it exits at once if the
			// worker already finished and survives spurious wakeups.
			synchronized( this.arguments )
			{
				try
				{
					while( this.request != OP_NONE )
					{
						this.arguments.wait();
					}
				}
				catch( Exception err1 )
				{
					Logger.error( err1 );
				}
			}
		}

		// Clearing arguments drops the reference to the stream, while result keeps the answer.
		this.arguments = null;
		ShapeModel o = (ShapeModel) this.result;

		return o;
	}

	/**
	 * The worker casts store to ProjectArchive, writes the bean to genericshape/instance/<id>.xml,
	 * and the result is true on success.
	 */
	public Boolean writeShapeModel( FileStore store, ShapeModel xmlBean )
	{
		this.result = null;
		this.request = OP_SAVE;
		this.arguments = new Object[] { store, xmlBean };

		if( !this.running )
		{// thread not yet started
			this.worker.start();
			this.running = true;
		}
		else
		{// notify waiting thread
			synchronized( this.lock )
			{
				this.lock.notify();
			}
		}

		if( this.request != OP_NONE )
		{// thread not yet completed
			synchronized( this.arguments )
			{
				try
				{
					while( this.request != OP_NONE )
					{
						this.arguments.wait();
					}
				}
				catch( Exception err1 )
				{
					Logger.error( err1 );
				}
			}
		}

		this.arguments = null;
		Boolean o = (Boolean) this.result;

		return o;
	}

	/**
	 * Loads through the worker's context loader, which asks this class's own loader first and then
	 * the project classpath.
	 */
	public Class loadClass2( String className )
	{
		this.result = null;
		this.request = OP_CLASS;
		this.arguments = new Object[] { className };

		if( !this.running )
		{// thread not yet started
			this.worker.start();
			this.running = true;
		}
		else
		{// notify waiting thread
			synchronized( this.lock )
			{
				this.lock.notify();
			}
		}

		if( this.request != OP_NONE )
		{// thread not yet completed
			synchronized( this.arguments )
			{
				try
				{
					while( this.request != OP_NONE )
					{
						this.arguments.wait();
					}
				}
				catch( Exception err1 )
				{
					Logger.error( err1 );
				}
			}
		}

		this.arguments = null;
		Class o = (Class) this.result;

		return o;
	}

	/**
	 * Runs for the worker thread's whole life, logging each exception and carrying on.
	 */
	final void processRequests()
	{
		while(true)
		{// continually wait for requests
			try
			{// check pending requests
				if( this.request == OP_SAVE )
				{// saving of instance data
					OutputStream os = null;

					XMLEncoder xmlEncoder = null;

					ProjectArchive store = (ProjectArchive) this.arguments[ 0 ];
					ShapeModel xmlBean = (ShapeModel) this.arguments[ 1 ];
					os = store.obtainEntry( "genericshape/instance/" + xmlBean.getId() + ".xml" ).getOutputStream( false );

					xmlEncoder = new XMLEncoder( os );
					xmlEncoder.writeObject( xmlBean );

					xmlEncoder.close();
					os.close();

					this.result = new Boolean( true );
					this.request = OP_NONE;
					synchronized( this.arguments )
					{
						this.arguments.notify();
					}
				}
				else if( this.request == OP_LOAD )
				{// loading of instance data
					XMLDecoder xmlDecoder = null;
					InputStream is = (InputStream) this.arguments[ 0 ];

					xmlDecoder = new XMLDecoder( is );
					this.result = xmlDecoder.readObject();

					xmlDecoder.close();
					// Anything decoded that is not a ShapeModel gives a null result.
					if( this.result instanceof ShapeModel )
					{
					}
					else
					{
						this.result = null;
					}
					is.close();

					this.request = OP_NONE;
					synchronized( this.arguments )
					{
						this.arguments.notify();
					}
				}
				else if( this.request == OP_CLASS )
				{// loading of classes
					String className = (String) this.arguments[ 0 ];

					this.result = this.worker.getContextClassLoader().loadClass( className );
					this.request = OP_NONE;
					synchronized( this.arguments )
					{
						this.arguments.notify();
					}
				}

				// The opcode is checked while holding lock, so a request posted before this point
				// is handled on the next pass instead of being missed.
				synchronized( this.lock )
				{
					if( this.request == OP_NONE )
					{
						this.lock.wait();
					}
				}
			}
			catch( Exception err1 )
			{
				Logger.error( err1 );
			}
		}
	}
}
