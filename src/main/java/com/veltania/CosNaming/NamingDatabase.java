/*
 * Keeps naming contexts persistent by appending each change (create, destroy, bind, unbind, plus
 * version and host/port info) as one hex-encoded CDR Any per line to a journal file, and by
 * replaying that journal when the object is built. The constructor either starts a new journal or
 * restores the existing one, falling back to the .bak file. While restoring, it sets initializing_
 * so that the record-writing methods write nothing. updateJournal rewrites the whole current state
 * into a .new file and renames it over the journal. The context hashtable is shared with the
 * context servants and is locked while it is dumped.
 */
package com.veltania.CosNaming;

import com.veltania.CosNaming.Database.Bind;
import com.veltania.CosNaming.Database.BindHelper;
import com.veltania.CosNaming.Database.Create;
import com.veltania.CosNaming.Database.CreateHelper;
import com.veltania.CosNaming.Database.Destroy;
import com.veltania.CosNaming.Database.DestroyHelper;
import com.veltania.CosNaming.Database.Info;
import com.veltania.CosNaming.Database.InfoHelper;
import com.veltania.CosNaming.Database.Unbind;
import com.veltania.CosNaming.Database.UnbindHelper;
import com.veltania.CosNaming.Database.Version;
import com.veltania.CosNaming.Database.VersionHelper;
import com.veltania.CosNaming.OBNamingContextPackage.BindingUnion;
import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;
import com.veltania.OB.Assert;
import com.veltania.OB.HexConverter;
import com.veltania.OB.Logger;
import com.veltania.OB.ObjectIdHasher;
import com.veltania.OBCORBA.ORB_impl;
import com.veltania.OBPortableServer.POAManagerHelper;
import com.veltania.OBPortableServer.POAManagerOperations;
import com.veltania.OCI.Acceptor;
import com.veltania.OCI.IIOP.AcceptorInfoHelper;
import com.veltania.OCI.IIOP.AcceptorInfoOperations;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.NotEmpty;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.CosNaming.NamingContextPackage.NotFoundReason;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecFactoryHelper;
import org.omg.IOP.CodecFactoryOperations;
import org.omg.IOP.CodecFactoryPackage.UnknownEncoding;
import org.omg.IOP.CodecPackage.FormatMismatch;
import org.omg.IOP.CodecPackage.InvalidTypeForEncoding;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.Servant;

/**
 * Internal
 **/

final class NamingDatabase
{

    //
    // The hash table of naming contexts
    //
    private Hashtable ncs_;

    //
    // The java filestream
    //
    private FileOutputStream os_;

    //
    // The logfile
    //
    private String logFile_;
    private String logFileNew_;
    private String logFileBack_;

    //
    // The POAs
    //
    private POA userPOA_;
    private POA systemPOA_;

    //
    // The ORB
    //
    private ORB orb_;

    //
    // The host and port
    //
    private String host_;
    private short port_;

    //
    // Compactor
    //
    private Compactor compactor_;

    Policy[] timeoutPolicy_;

    //
    // Updates
    //
    private boolean noUpdates_;

    private boolean initializing_;

    private boolean update_;

    private boolean noflush_;

    private boolean usingIMR_;

    //
    // type for serializing records
    //
    private Codec cdrCodec_;

    // logger
    private Logger logger_;

    //
    // number of bindings allowed
    private int maxBindings_;

    //
    // Trace Level
    private int traceLevel_;

    /**
     * Writes one bind record for each binding of the context stored under key. Each record keeps
     * the binding's own timestamp and is always a plain bind, never a rebind. The cast needs nc to
     * be a local OBNamingContext.
     */
    private void dumpContext(byte[] key, NamingContext nc)
	throws UserException
    {
	ExtendedBinding[] list;
	OBNamingContext onc;
	
	onc = (OBNamingContext)nc;

	list = onc.list_extended();

	for (int x = 0; x < list.length; x++) {
	    bind(key, list[x].binding_name, list[x].bound_obj,
		 list[x].timestamp, false);
	}
    }

    /**
     * Encodes the Any with the CDR encapsulation codec and writes it as one ASCII hex line ending
     * in a newline. It flushes unless noflush_ is set during compaction. An encoding failure
     * becomes a RuntimeException and a write failure becomes PERSIST_STORE, so callers handle no
     * checked exceptions.
     */
    private void writeAny(Any any)
    {
	byte[] cdr = null;

	try {
	    cdr = cdrCodec_.encode(any);
	} catch (InvalidTypeForEncoding ex) {
	    throw new RuntimeException();
	}

	Assert._OB_assert(os_ != null);

	try {
	    byte tmp[] = HexConverter.octetsToAsciiBytes(cdr, cdr.length);
	    os_.write(tmp);
	    os_.write('\n');
	    if (!noflush_)
		os_.flush();
	} catch (IOException ex) {
	    logger_.error("Write failed!");
	    throw new PERSIST_STORE();
	}
    }

    /**
     * Logs and returns false when File.renameTo fails, for example when the source file is
     * missing; each caller decides whether that is fatal.
     */
    private boolean doRename(String oldname, String newname)
    {
	File old = new File(oldname);
	File newf = new File(newname);

	boolean rename_ok = old.renameTo(newf); 
	if (!rename_ok) {
	    logger_.error("Rename " + oldname + " to " + newname
			     + " failed.");
	    return false;
	}

	return true;
    }

    private boolean exists(String name)
    {
	String file_name = name;
	File f = new File(file_name);
	boolean exists = f.exists();
	return exists;
    }

    /**
     * Opens the journal in append mode, so new records follow the ones already replayed; a failure
     * raises PERSIST_STORE.
     */
    private void openLog()
    {
	try {
	    os_ = new FileOutputStream(logFile_, true);
	} catch (IOException ex) {
	    logger_.error("Cannot open `" + logFile_ + "': " + ex.toString());
	    throw new PERSIST_STORE();
	}
    }
    /**
     * Needs an ORB_impl, because of the cast used to get its logger and properties. The steps run
     * in order: build the codec, find the listening host and port, then start a new journal or
     * replay the existing one, and only then start the compactor.
     */
    NamingDatabase(POA rootPOA, POA contextPOA, ORB orb, String fileName,
		   Hashtable ncs, Policy[] timeoutPolicy,
		   boolean noUpdates, boolean create, int timeout,
		   int maxBindings, int traceLevel)
    {
	

	userPOA_ = rootPOA;
	systemPOA_ = contextPOA;

	orb_ = orb;

	ncs_ = ncs;

	timeoutPolicy_ = timeoutPolicy;

	noUpdates_ = noUpdates;

	initializing_ = false;
	update_ = false;
	noflush_ = false;

	maxBindings_ = maxBindings;

	traceLevel_ = traceLevel;

	// logger
	ORB_impl oi = (ORB_impl)orb;
	logger_ = oi.logger();

	Properties p = oi.properties();
	// A configured server name marks this service as running under the Implementation Repository;
	// Info records in the journal are checked against this flag.
	String server_name = p.getProperty("ooc.orb.server_name");
	if (server_name != null) {
	    usingIMR_ = true;
	} else {
	    usingIMR_ = false;
	}

	//
	// type for encoding records
	//
	CodecFactoryOperations factory = null;
	try {
	    factory = CodecFactoryHelper.narrow(
	        orb_.resolve_initial_references("CodecFactory"));
	} catch(InvalidName in) {
	    throw new RuntimeException();
	}
	// CDR encapsulation, version 1.2; every record is encoded and decoded with this same codec.
	Encoding encoding = new Encoding(ENCODING_CDR_ENCAPS.value,
		                         (byte)1, (byte)2);
	try {
	    cdrCodec_ = factory.create_codec(encoding);
	} catch(UnknownEncoding ue) {
	    throw new RuntimeException();
	}

	// to find host and port
	POAManagerOperations pm =
	    POAManagerHelper.narrow(userPOA_.the_POAManager());
	Acceptor acceptors[] = null;
	try {
	    acceptors = pm.get_acceptors();
	} catch (AdapterInactive ex) {
	    throw new RuntimeException();
	}

	//
	// Extract host and port from the first acceptor that
	// provides IIOP info; take its first host.
	//
	for (int x = 0; x < acceptors.length; x++) {
	    AcceptorInfoOperations aio =
		AcceptorInfoHelper.narrow(acceptors[x].get_info());
	    if (aio != null) {
		host_ = aio.hosts()[0];
		port_ = aio.port();
		break;
	    }
	}
	compactor_ = new Compactor(orb_, this, timeout, traceLevel_);

	logFile_ = fileName;
	logFileNew_ = logFile_ + ".new";
	logFileBack_ = logFile_ + ".bak";

	// Create mode refuses to start if a journal already exists, so a fresh start never appends to
	// an old journal.
	if (create) {
	    if (exists(logFile_)) {
		logger_.error("Cannot specify --start option. "
				 + "There is an existing log file: `"
				 + logFile_ + "'.");
		throw new PERSIST_STORE();
	    }
	    openLog();
	    compactor_.start();
	    return;
	}

	//
	// See if store file is present.
	//
	if (!exists(logFile_) && exists(logFileBack_)) {
	    logger_.warning("NamingDatabase file is not present: " + logFile_
			       + ". Using backup file: " + logFileBack_);
	    boolean rename_ok = doRename(logFileBack_, logFile_);

	    if (!rename_ok) {
		logger_.warning("Rename of backup file failed.");
		throw new PERSIST_STORE();
	    }
	}
	if (!exists(logFile_)) {
	    logger_.error("NamingDatabase file is not present: `"
			     + logFile_ + "'. Run with "
			     + "--start option if running for the first time.");
	    throw new PERSIST_STORE();
	}

	//
	// Open the database.
	//
	BufferedReader br = null;
	FileInputStream is = null;
	try {

	    is = new FileInputStream(logFile_);
	    br = new BufferedReader(new InputStreamReader(is));
	} catch (IOException ex) {
	    logger_.error("Cannot open store file: " + logFile_);
	    throw new PERSIST_STORE();
	}

	// While this is true, create, destroy, bind, unbind and info return without writing, so
	// replaying records adds nothing to the journal being read.
	initializing_ = true;

	int recordCount = 0;

	String record;

	try {
	    try {
	    try {
		// Records are applied in file order, so a context's Create must come before any Bind,
		// Unbind or Destroy that names its key.
		while ((record = br.readLine()) != null) {

		    byte[] cdr = HexConverter.asciiToOctets(record);
		    Any any = null;
		    try{
			any = cdrCodec_.decode(cdr);
		    } catch(FormatMismatch fm) {
			throw new RuntimeException();
		    }
		    TypeCode tc = null;

		    tc = any.type();
		    if (tc.equal(VersionHelper.type())) {
			// The version record is ignored.
		    } else if (tc.equal(CreateHelper.type())) {

			//
			// A NamingContext must be created
			//
			
			Create createRec = CreateHelper.extract(any);

			// Rebuilds the context under its recorded key; later records find it through
			// key_to_servant by that same key.
			OBNamingContext_impl onci = new OBNamingContext_impl
			    (userPOA_, systemPOA_, orb_, this, ncs_,
			     createRec.key, timeoutPolicy_, noUpdates_,
			     maxBindings_, traceLevel_);
		    } else if (tc.equal(BindHelper.type())) {

			//
			// A bind or rebind operation must be executed
			//

			Bind bind = BindHelper.extract(any);

			OBNamingContext_impl parent = null;

			parent = (OBNamingContext_impl)key_to_servant(bind.key);
			
			// A rebind passes the recorded union as it is. A plain bind copies only the nc or obj
			// branch into a new BindingUnion.
			if (bind.type.discriminator() == BindingType.ncontext) {
			    if (bind.rebind) {
				parent.
				    _OB_rebindWithTimestamp(bind.name,
						   bind.type, bind.timestamp);
			    } else {
				BindingUnion bu = new BindingUnion();
				bu.nc(bind.type.nc());
				parent.
				    _OB_bindWithTimestamp(bind.name, 
							  bu,
							  bind.timestamp);
			    }
			} else {
			    if (bind.rebind) {
				parent._OB_rebindWithTimestamp(bind.name, bind.type,
							       bind.timestamp);
			    } else {
				BindingUnion bu = new BindingUnion();
				bu.obj(bind.type.obj());
				parent.
				    _OB_bindWithTimestamp(bind.name, 
							  bu,
							  bind.timestamp);
			    }
			}
		    } else if (tc.equal(DestroyHelper.type())) {
			Destroy destroy = DestroyHelper.extract(any);
			OBNamingContext_impl onci =
			    (OBNamingContext_impl)key_to_servant(destroy.key);
			onci.destroy();
		    } else if (tc.equal(UnbindHelper.type())) {
			Unbind unbind = UnbindHelper.extract(any);
			OBNamingContext_impl onci =
			    (OBNamingContext_impl)key_to_servant(unbind.key);
			onci.unbind(unbind.name);
		    } else if (tc.equal(InfoHelper.type())) {
			Info info =  InfoHelper.extract(any);
			// A journal written under the Implementation Repository must be used with it, and the
			// other way round. Without it, host and port must match the acceptor exactly; for
			// example, a journal written for port 5000 is refused on port 5001.
			if (info.imr && !usingIMR_) {
			    logger_.error("Current database must be used "
					     + "with the Implementation "
					     + "Repository");
			    throw new PERSIST_STORE();
			}
			if (!info.imr) {
			    if (usingIMR_) {
				logger_.error("Current database cannot be used "
						 + "with the Implementation "
						 + "Repository");
				throw new PERSIST_STORE();
			    } else {
				if (!host_.equals(info.host)
				    || port_ != info.port ) {
				    logger_.error("Wrong host or port: "
						     + host_ + ":" + port_
						     + ". Expected host and port "
						     + info.host + ":" 
						     + info.port );
				    throw new PERSIST_STORE();
				}
			    }
			}
		    } else {
			logger_.error("Unknown any in database.");
			throw new PERSIST_STORE();
		    }

		    // Counts records fully applied, so the count logged on error is the 0-based index of
		    // the failing record.
		    recordCount++;
		}
	    } catch (NotFound nf) {
		String s = "Restore failed: NotFound: Reason: ";
		if (nf.why == org.omg.CosNaming.NamingContextPackage.NotFoundReason.missing_node) {
		    s += "missing_node";
		} else if (nf.why == org.omg.CosNaming.NamingContextPackage.NotFoundReason.not_context) {
		    s += "not_context";
		} else {
		    s += "not_object";
		}
		s = s + ". Rest of name: ";
		for (int j = 0; j < nf.rest_of_name.length; j++) {
		    s += "(" + nf.rest_of_name[j].id + "."
			+ nf.rest_of_name[j].kind + ") ";
		}
		logger_.error(s);
		throw new PERSIST_STORE();
	    } catch (CannotProceed cp) {
		String s = "Restore failed: CannotProceed" + ". Rest of name: ";
		for (int j = 0; j < cp.rest_of_name.length; j++) {
		    s += "(" + cp.rest_of_name[j].id + "."
			+ cp.rest_of_name[j].kind + ") ";
		}
		logger_.error(s);
		throw new PERSIST_STORE();
	    } catch (org.omg.CosNaming.NamingContextPackage.InvalidName in) {
		logger_.error("Restore failed: InvalidName");
		throw new PERSIST_STORE();
	    } catch (AlreadyBound ab) {
		logger_.error("Restore failed: AlreadyBound");
		throw new PERSIST_STORE();
	    } catch (NotEmpty ne) {
		logger_.error("Restore failed: NotEmpty");
		throw new PERSIST_STORE();
	    }
	    } catch (RuntimeException ps) {
		logger_.error("Error processing record: " + recordCount);
		is.close();
		throw ps;
	    }
	} catch (IOException ex) {
	    logger_.error("Cannot read store file: " + logFile_);
	    throw new PERSIST_STORE();
	}

	try {
	    is.close();
	} catch (IOException ex) {
	}

	initializing_ = false;

	// Reopens the same journal for appending once replay is complete.
	openLog();

	//
	// Write Info for self correction
	//
	update_ = true;

	compactor_.start();
    }

    /**
     * Chooses the POA by comparing the key byte for byte with "NameService" in the default
     * charset. "NameService" itself reaches idx 11, equal to the length, and is looked up in the
     * root POA. A key of a different length leaves idx at 0, so every non-empty key of that kind
     * goes to the context POA. An empty key also counts as a match. A failed lookup becomes
     * RuntimeException.
     */
    private Servant key_to_servant(byte[] key)
    {
	boolean is_ns;

	byte[] ns = (new String("NameService")).getBytes();

	int idx = 0;
	if (key.length == ns.length) {
	    while (idx < key.length && key[idx] == ns[idx]) {
		idx++;
	    }
	}
	is_ns = (idx == key.length);

	try {
	    return (is_ns ? userPOA_.id_to_servant(key)
		    : systemPOA_.id_to_servant(key));
	} catch (WrongPolicy ex) {
	    throw new RuntimeException();
	} catch (ObjectNotActive ex) {
	    throw new RuntimeException();
	} 
    }


    /**
     * Stops the compactor, then closes the journal. Being synchronized, it waits for any record
     * being written by the other synchronized methods.
     */
    synchronized void close()
    {
	compactor_.halt();

	try {
	    os_.close();
	} catch (IOException ex) {
	}
    }

    protected void finalize()
	throws Throwable
    {
	compactor_.halt();

	try {
	    os_.close();
	} catch (IOException ex) {
	}

	super.finalize();
    }

    /**
     * Does nothing unless a record has been written since the last rewrite. It writes Version and
     * Info first, then a Create for every context, then every binding. Because all Creates come
     * before any Bind, replay finds each parent whatever order the table holds.
     */
    public synchronized void updateJournal()
    {
	if (!update_)
	    return;

	//
	// Open the new journal.
	//
	try {

	    os_.close();
	    os_ = new FileOutputStream(logFileNew_);
	} catch (IOException ex) {
	    logger_.error("Cannot open `" + logFileNew_ + "': " + ex.toString());
	    throw new PERSIST_STORE();
	}


	//
	// Save all existing objects
	//
	noflush_ = true;
	// noflush_ batches the whole dump into a single flush at close instead of one flush per line.
	info();
	try {
	    try {
		// Locking the table keeps the keys and elements enumerations in step: the loop takes one
		// of each per turn, which pairs them only while the table does not change.
		synchronized (ncs_) {
		    Enumeration keys = ncs_.keys();

		    while (keys.hasMoreElements()) {
			ObjectIdHasher key = (ObjectIdHasher)keys.nextElement();
			byte[] name = key.getObjectId();
			create(name, 0);
		    }

		    keys = ncs_.keys();
		    Enumeration elements = ncs_.elements();
		    while(keys.hasMoreElements()) {
			ObjectIdHasher key =
			    (ObjectIdHasher)keys.nextElement();
			NamingContext element =
			    (NamingContext)elements.nextElement();
			// A context that throws while listing, for example one destroyed meanwhile, is left
			// out of the dump.
			try {
			    dumpContext(key.getObjectId(), element);
			} catch(UserException ex) {
			} catch(OBJECT_NOT_EXIST ex) {
			    // context no longer exists
			}
		    }
		}	
	    } catch (SystemException ex) {
		logger_.error("Compact failed: SystemException");
		ex.printStackTrace();
		throw new PERSIST_STORE();
	    }
	} catch (PERSIST_STORE ex) {
	    noflush_ = false;

	    try {
		os_.close();
	    } catch (IOException e) {
	    }

	    openLog();
	    throw ex;
	} 

	//
	// All done, move journals into place
	//
	try {
	    os_.close();
	} catch (IOException e) {
	}
	noflush_ = false;

	// The old journal stays as .bak until the new one is in place, which lets the constructor
	// recover from a stop between these two renames.
	doRename(logFile_, logFileBack_);

	boolean rename_new_ok = doRename(logFileNew_, logFile_);

	if (!rename_new_ok) {
	    throw new PERSIST_STORE();
	}
	File f = new File(logFileBack_);
	f.delete();

	openLog();

	update_ = false;
    }

    /**
     * Each record-writing method is skipped during replay and sets update_ so the next compaction
     * runs. The timestamp is cut to int, so 4294967301 (2^32 + 5) is stored as 5.
     */
    public synchronized void create(byte[] key, long timestamp)
    {
	
	if (initializing_) {
	    return;
	}

	//
	// Construct the create
	//
	int timeStamp = (int)timestamp;

	Create create = new Create(key, timeStamp);

	//
	// Marshal and write it.
	//
	Any any = orb_.create_any();
	CreateHelper.insert(any, create);
	writeAny(any);

	update_ = true;
    }

    public synchronized void destroy(byte[] key)
    {
	if (initializing_) {
	    return;
	}

	Destroy destroy = new Destroy(key);
	Any any = orb_.create_any();
	DestroyHelper.insert(any, destroy);
	writeAny(any);
	update_ = true;
    }
    /**
     * The name, union and rebind flag are stored as given; replay uses rebind to choose between
     * rebinding and a plain bind.
     */
    public synchronized void bind(byte[] key, NameComponent[] name,
				  BindingUnion type,
				  long timestamp, boolean rebind)
    {
	if (initializing_) {
	    return;
	}

	int ts = (int)timestamp;

	Bind bind = new Bind(rebind, key, name, type, ts);
	Any any = orb_.create_any();
	BindHelper.insert(any, bind);
	writeAny(any);
	update_ = true;
    }

    public synchronized void unbind(byte[] key, NameComponent[] name)
    {
	if (initializing_) {
	    return;
	}

	Unbind unbind = new Unbind(key, name);
	Any any = orb_.create_any();
	UnbindHelper.insert(any, unbind);
	writeAny(any);
	update_ = true;
    }

    /**
     * Reuses one Any for both records; writeAny encodes the Version record before the Info record
     * replaces it, so Version is always written first.
     */
    public synchronized void info()
    {
	if (initializing_) {
	    return;
	}

	Any any = orb_.create_any();
	String version_string = new String("4.1.2");
	VersionHelper.insert(any, new Version(version_string));
	writeAny(any);
	InfoHelper.insert(any, new Info(host_, port_, usingIMR_));
	writeAny(any);
	update_ = true;
    }
}
