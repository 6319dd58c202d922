package com.veltania.OCI.BiDir;

import com.veltania.OB.Assert;
import com.veltania.OCI.CloseCB;

import org.omg.CORBA.LocalObject;

public class
SelfTransportInfo_impl
extends LocalObject
implements TransportInfo
{
	/*
	 * DiagnoseInterface
	 */
	
	
	//
	// String id()
	// pre: -
	// post: -
	//
	public String
	id()
	{
		Assert._OB_assert(false);
		return null;
	}
	
	
	
    //
	// int tag()
	// pre: -
	// post: -
	//
	public int
	tag()
	{
		Assert._OB_assert(false);
		return 0;
	}
	
	
	
	
	//
	// com.veltania.OCI.ConnectorInfo connector_info()
	// pre: -
	// post: -
	//
	public com.veltania.OCI.ConnectorInfo
	connector_info()
	{
		Assert._OB_assert(false);
		return null;
	}
	
	
	
	
	//
	// com.veltania.OCI.AcceptorInfo acceptor_info()
	// pre: -
	// post: -
	//
	public com.veltania.OCI.AcceptorInfo
	acceptor_info()
	{
		Assert._OB_assert(false);
		return null;
	}
	
	
	
	
	//
	// String describe()
	// pre: -
	// post: -
	//
	public String
	describe()
	{
		return "bidir shutdown transport";
	}
	
	
	
	
	/*
	 * Operations Defined by OCI::TransportInfo
	 */
	
	//
	// void add_close_cb(CloseCB callback)
	// pre: -
	// post: -
	//
	public void
	add_close_cb(CloseCB callback)
	{
		Assert._OB_assert(false);
	}
	
	
	
    
	//
	// void remove_close_cb(CloseCB callback)
	// pre: -
	// post: -
	//
	public void
	remove_close_cb(CloseCB callback)
	{
		Assert._OB_assert(false);
	}
	
	
	
	
	//
	// Constructor
	//
	SelfTransportInfo_impl()
	{
	}
}
