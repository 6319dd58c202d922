package com.veltania.CosNaming;

import com.veltania.OB.Logger;
import com.veltania.OBCORBA.ORB_impl;

import java.lang.ref.WeakReference;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

/**
 * Internal: rewrites the database log every timeout seconds. It holds
 * the database weakly, so a database no longer in use halts it.
 **/

final class Compactor extends Thread
{
    private WeakReference db_;
    private long timeout_;
    private int traceLevel_;
    private Logger logger_;
    private boolean halted_;

    Compactor(ORB orb, NamingDatabase db, int timeout, int traceLevel)
    {
	super("NamingDatabase Compactor");
	setDaemon(true);
	db_ = new WeakReference(db);
	// wait(0) would wait forever: compact at least every second
	timeout_ = 1000L * Math.max(timeout, 1);
	traceLevel_ = traceLevel;
	logger_ = ((ORB_impl)orb).logger();
	halted_ = false;
    }

    public void run()
    {
	while (true) {
	    synchronized (this) {
		try {
		    if (!halted_)
			wait(timeout_);
		} catch (InterruptedException ex) {
		}
		if (halted_)
		    return;
	    }
	    NamingDatabase db = (NamingDatabase)db_.get();
	    if (db == null)
		return;
	    try {
		if (traceLevel_ > 0)
		    logger_.trace("CosNaming", "compacting the database");
		db.updateJournal();
	    } catch (SystemException ex) {
		logger_.error("Compaction failed: " + ex);
	    }
	    db = null;
	}
    }

    synchronized void halt()
    {
	halted_ = true;
	notify();
    }
}
