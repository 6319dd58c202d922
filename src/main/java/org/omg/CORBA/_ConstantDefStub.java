/*
 * Client-side proxy for an interface repository constant definition. Each attribute accessor,
 * attribute mutator and operation either sends a request through the ORB or, when the target
 * servant is in the same process, calls that servant directly. Every method runs the same retry
 * loop. It first asks _is_local. On the remote path it builds a request, writes any arguments with
 * the matching helper, invokes it, reads the result and releases the reply. On the local path it
 * obtains the servant with _servant_preinvoke, casts it to the operations interface held in
 * _ob_opsClass, and pairs the call with _servant_postinvoke. A RemarshalException or a null
 * servant object sends the loop round again, user exceptions become UNKNOWN, and system exceptions
 * pass through unchanged.
 */
package org.omg.CORBA;

//
// Stub for interface ConstantDef.
//
public class _ConstantDefStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.CORBA.ConstantDef {
	/**
	 * Repository ids reported by this proxy, ordered from the most-derived interface down to the
	 * root base. Keep this list in step with the interfaces this class implements, since _ids
	 * hands it out as the proxy's identity.
	 */
	private static final String[] _ob_ids_ = { 
    "IDL:omg.org/CORBA/ConstantDef:1.0",
    "IDL:omg.org/CORBA/Contained:1.0",
    "IDL:omg.org/CORBA/IRObject:1.0"
  };


	/**
	 * Required by ObjectImpl. It returns the static array itself, the same instance on every call,
	 * rather than building a new one.
	 */
	public String[] _ids() {
    
    return _ob_ids_;

    
	}

	/**
	 * Static initializers run in textual order, so when this line runs the cache field declared
	 * next still holds null and the conditional takes the loading branch. That branch also stores
	 * the loaded class into constantDefOperationsClass. The local path of every method passes this
	 * class to _servant_preinvoke as the expected servant type.
	 */
	public static final Class _ob_opsClass = _ConstantDefStub.constantDefOperationsClass == null ? (_ConstantDefStub.constantDefOperationsClass = classForName( "org.omg.CORBA.ConstantDefOperations")) : _ConstantDefStub.constantDefOperationsClass;
	/**
	 * Filled as a side effect of initializing _ob_opsClass. It must stay without an initializer,
	 * because an initializer here (even = null) would run after that assignment and replace the
	 * loaded class.
	 */
	static Class constantDefOperationsClass;


  //
  // IDL operations
  //
  public org.omg.CORBA.TypeCode type() {
    
    // Loops until a call completes or an exception escapes. Only a remarshal request or a missing
    // local servant causes another pass.
    while( true ) {
      // Declared inside the loop so the finally block releases only the reply stream of the
      // current pass, never one left from an earlier retry.
      org.omg.CORBA.portable.InputStream _ob_is = null;
      // Re-evaluated on every pass, so a retry may take the other path than the previous attempt
      // did.
      if( !_is_local() ) {
        // get TypeCode type();

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            // Attribute reads travel under the standard accessor name, which is the attribute name
            // prefixed with _get_. The true argument asks the ORB to expect a reply.
            _ob_os = _request( "_get_type", true );
            // Sends the request and blocks for the reply. Nothing is written between _request and
            // _invoke because a getter takes no arguments.
            _ob_is = _invoke( _ob_os );
            // The reply body is only the TypeCode, read with the stream's built-in method rather
            // than a helper class.
            org.omg.CORBA.TypeCode _ob_rv = _ob_is.read_TypeCode( );
            return _ob_rv;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            // The ORB asked for the request to be sent again, for instance after a location
            // forward. continue builds a fresh request on the next pass, and the finally block
            // runs before the loop repeats.
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            // The signature raises no user exceptions, so any user exception reply is reported as
            // UNKNOWN carrying only its repository id.
            final String _ob_id = _ob_aex.getId();
              throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            // Runs on return, retry and throw alike, handing the reply stream back to the ORB
            // after the result has been unmarshalled.
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          // System exceptions from _request, _invoke or unmarshalling propagate unchanged. The
          // UNKNOWN thrown from the catch above is also a SystemException, so it passes through
          // here too.
          throw _ob_ex;
        }
        
      } else {
        // The local path uses the plain operation name, without the _get_ prefix. The delegate
        // returns a servant wrapper, or null when no in-process servant can be used.
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "type", _ob_opsClass );
        // No usable servant on this pass, so the loop restarts and asks _is_local again before
        // choosing a path.
        if( _ob_so == null )
           continue;
        // The servant field holds the in-process implementation. The cast expects the same
        // operations interface that was passed to preinvoke.
        final org.omg.CORBA.ConstantDefOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          // A plain Java call with no marshalling, so the caller receives exactly the object the
          // servant returns.
          return _ob_self.type();
        } finally {
            // Each preinvoke that returned a servant must be matched by postinvoke, even when the
            // servant throws; the finally guarantees this.
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  public org.omg.CORBA.IDLType type_def() {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // get IDLType type_def();

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            // Reads the type_def attribute under _get_type_def. The reply holds an object
            // reference, which IDLTypeHelper.read turns into a typed IDLType reference.
            _ob_os = _request( "_get_type_def", true );
            _ob_is = _invoke( _ob_os );
            org.omg.CORBA.IDLType _ob_rv = org.omg.CORBA.IDLTypeHelper.read( _ob_is );
            return _ob_rv;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        // The getter and the setter share the local operation name type_def; only the Java
        // overload called on the servant tells them apart.
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "type_def", _ob_opsClass );
        if( _ob_so == null )
           continue;
        final org.omg.CORBA.ConstantDefOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          return _ob_self.type_def();
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  /**
   * Writes the type_def attribute. The remote path marshals the argument between creating the
   * request and sending it.
   */
  public void type_def(final org.omg.CORBA.IDLType _ob_a_type_def) {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // set void type_def(IDLType);

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            // The _set_ prefix marks an attribute write. A reply is still requested, so a failure
            // on the server comes back to this caller as an exception.
            _ob_os = _request( "_set_type_def", true );
            // Must come after _request, which creates the output stream, and before _invoke, which
            // sends whatever has been written so far.
            org.omg.CORBA.IDLTypeHelper.write( _ob_os, _ob_a_type_def );
            // The reply carries no body. It is kept only so the finally block can release it.
            _ob_is = _invoke( _ob_os );
            return  ;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "type_def", _ob_opsClass );
        if( _ob_so == null )
           continue;
        final org.omg.CORBA.ConstantDefOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          // A void servant call, followed by an explicit return so the loop does not run again.
          _ob_self.type_def(_ob_a_type_def );
          return ;
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  public org.omg.CORBA.Any value() {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // get Any value();

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            _ob_os = _request( "_get_value", true );
            _ob_is = _invoke( _ob_os );
            // read_any decodes both the TypeCode and the contained value, so the Any returned is
            // self-describing.
            org.omg.CORBA.Any _ob_rv = _ob_is.read_any( );
            return _ob_rv;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        // The local getter and setter both pass value as the operation name, just as with
        // type_def.
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "value", _ob_opsClass );
        if( _ob_so == null )
           continue;
        final org.omg.CORBA.ConstantDefOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          return _ob_self.value();
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  public void value(final org.omg.CORBA.Any _ob_a_value) {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // set void value(Any);

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            // Writes the value attribute; the Any is the only argument in the request body.
            _ob_os = _request( "_set_value", true );
             // write_any marshals the Any's TypeCode followed by its contents, so the server can
             // decode it without knowing the type in advance.
             _ob_os.write_any( _ob_a_value);
            _ob_is = _invoke( _ob_os );
            return  ;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "value", _ob_opsClass );
        if( _ob_so == null )
           continue;
        final org.omg.CORBA.ConstantDefOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          // The servant receives the caller's Any object directly, with no marshalling in between.
          _ob_self.value(_ob_a_value );
          return ;
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  public String id() {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // get RepositoryId id();

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            _ob_os = _request( "_get_id", true );
            _ob_is = _invoke( _ob_os );
            // RepositoryId is an IDL alias of string, so its helper reads a plain Java String.
            String _ob_rv = org.omg.CORBA.RepositoryIdHelper.read( _ob_is );
            return _ob_rv;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "id", _ob_opsClass );
        if( _ob_so == null )
           continue;
        // The variable is typed as the base ContainedOperations while the cast targets
        // ConstantDefOperations. This compiles because ConstantDefOperations is a subtype of
        // ContainedOperations, and id() is reachable through that base.
        final org.omg.CORBA.ContainedOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          return _ob_self.id();
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  public void id(final String _ob_a_id) {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // set void id(RepositoryId);

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            _ob_os = _request( "_set_id", true );
            // The new repository id is marshalled as a string through its alias helper.
            org.omg.CORBA.RepositoryIdHelper.write( _ob_os, _ob_a_id );
            _ob_is = _invoke( _ob_os );
            return  ;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "id", _ob_opsClass );
        if( _ob_so == null )
           continue;
        final org.omg.CORBA.ContainedOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          _ob_self.id(_ob_a_id );
          return ;
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  public String name() {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // get Identifier name();

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            _ob_os = _request( "_get_name", true );
            _ob_is = _invoke( _ob_os );
            // Identifier is another string alias, so the result arrives as a String.
            String _ob_rv = org.omg.CORBA.IdentifierHelper.read( _ob_is );
            return _ob_rv;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "name", _ob_opsClass );
        if( _ob_so == null )
           continue;
        // As with id, the servant is viewed through the Contained base operations, where the name
        // attribute is reachable.
        final org.omg.CORBA.ContainedOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          return _ob_self.name();
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  public void name(final String _ob_a_name) {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // set void name(Identifier);

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            _ob_os = _request( "_set_name", true );
            // Marshals the new name through IdentifierHelper, mirroring the read in the getter.
            org.omg.CORBA.IdentifierHelper.write( _ob_os, _ob_a_name );
            _ob_is = _invoke( _ob_os );
            return  ;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "name", _ob_opsClass );
        if( _ob_so == null )
           continue;
        final org.omg.CORBA.ContainedOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          _ob_self.name(_ob_a_name );
          return ;
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  public String version() {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // get VersionSpec version();

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            _ob_os = _request( "_get_version", true );
            _ob_is = _invoke( _ob_os );
            // VersionSpec is also read as a String through its own alias helper.
            String _ob_rv = org.omg.CORBA.VersionSpecHelper.read( _ob_is );
            return _ob_rv;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "version", _ob_opsClass );
        if( _ob_so == null )
           continue;
        final org.omg.CORBA.ContainedOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          return _ob_self.version();
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  public void version(final String _ob_a_version) {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // set void version(VersionSpec);

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            _ob_os = _request( "_set_version", true );
            // Marshals the new version through VersionSpecHelper, so the encoding matches what the
            // getter reads back.
            org.omg.CORBA.VersionSpecHelper.write( _ob_os, _ob_a_version );
            _ob_is = _invoke( _ob_os );
            return  ;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "version", _ob_opsClass );
        if( _ob_so == null )
           continue;
        final org.omg.CORBA.ContainedOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          _ob_self.version(_ob_a_version );
          return ;
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  public org.omg.CORBA.Container defined_in() {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // get Container defined_in();

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            _ob_os = _request( "_get_defined_in", true );
            _ob_is = _invoke( _ob_os );
            // The reply holds an object reference, which ContainerHelper.read turns into a
            // Container proxy.
            org.omg.CORBA.Container _ob_rv = org.omg.CORBA.ContainerHelper.read( _ob_is );
            return _ob_rv;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "defined_in", _ob_opsClass );
        if( _ob_so == null )
           continue;
        final org.omg.CORBA.ContainedOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          return _ob_self.defined_in();
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  public String absolute_name() {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // get ScopedName absolute_name();

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            _ob_os = _request( "_get_absolute_name", true );
            _ob_is = _invoke( _ob_os );
            // ScopedName, another string alias, is read into a String.
            String _ob_rv = org.omg.CORBA.ScopedNameHelper.read( _ob_is );
            return _ob_rv;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "absolute_name", _ob_opsClass );
        if( _ob_so == null )
           continue;
        final org.omg.CORBA.ContainedOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          return _ob_self.absolute_name();
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  public org.omg.CORBA.Repository containing_repository() {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // get Repository containing_repository();

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            _ob_os = _request( "_get_containing_repository", true );
            _ob_is = _invoke( _ob_os );
            // Unmarshals an object reference and narrows it to a Repository proxy through the
            // helper.
            org.omg.CORBA.Repository _ob_rv = org.omg.CORBA.RepositoryHelper.read( _ob_is );
            return _ob_rv;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "containing_repository", _ob_opsClass );
        if( _ob_so == null )
           continue;
        final org.omg.CORBA.ContainedOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          return _ob_self.containing_repository();
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  public org.omg.CORBA.DefinitionKind def_kind() {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // get DefinitionKind def_kind();

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            _ob_os = _request( "_get_def_kind", true );
            _ob_is = _invoke( _ob_os );
            // DefinitionKind is an IDL enum. It travels as its ordinal, and the helper maps that
            // ordinal back to the Java enum object.
            org.omg.CORBA.DefinitionKind _ob_rv = org.omg.CORBA.DefinitionKindHelper.read( _ob_is );
            return _ob_rv;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "def_kind", _ob_opsClass );
        if( _ob_so == null )
           continue;
        // def_kind is reached through IRObjectOperations, the base whose id is listed last in
        // _ob_ids_.
        final org.omg.CORBA.IRObjectOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          return _ob_self.def_kind();
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  public org.omg.CORBA.ContainedPackage.Description describe() {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // Description describe();

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            // describe is an operation, not an attribute, so it travels under its own name with no
            // _get_ or _set_ prefix.
            _ob_os = _request( "describe", true );
            _ob_is = _invoke( _ob_os );
            // The helper reads the whole Description struct from the reply in one call.
            org.omg.CORBA.ContainedPackage.Description _ob_rv = org.omg.CORBA.ContainedPackage.DescriptionHelper.read( _ob_is );
            return _ob_rv;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              // The exception's own reply stream is stored in _ob_is so the finally block releases
              // it while UNKNOWN propagates.
              _ob_is = _ob_aex.getInputStream();
            throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "describe", _ob_opsClass );
        if( _ob_so == null )
           continue;
        final org.omg.CORBA.ContainedOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          // The servant builds the Description itself. No struct is marshalled on this path.
          return _ob_self.describe();
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  /**
   * Relocates this definition. The three arguments travel together in a single request.
   */
  public void move(final org.omg.CORBA.Container _ob_a_new_container,final String _ob_a_new_name,final String _ob_a_new_version) {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // void move(Container,Identifier,VersionSpec);

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            _ob_os = _request( "move", true );
            // Arguments are written in IDL parameter order: container, then name, then version.
            // The receiver reads them in that sequence, so reordering these writes would mismatch
            // the request.
            org.omg.CORBA.ContainerHelper.write( _ob_os, _ob_a_new_container );
            org.omg.CORBA.IdentifierHelper.write( _ob_os, _ob_a_new_name );
            org.omg.CORBA.VersionSpecHelper.write( _ob_os, _ob_a_new_version );
            _ob_is = _invoke( _ob_os );
            return  ;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              // As in describe, the user exception's reply stream is kept so it is released in the
              // finally block.
              _ob_is = _ob_aex.getInputStream();
            throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "move", _ob_opsClass );
        if( _ob_so == null )
           continue;
        final org.omg.CORBA.ContainedOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          // The local call passes the same three arguments, in the same order, directly to the
          // servant.
          _ob_self.move(_ob_a_new_container,_ob_a_new_name,_ob_a_new_version );
          return ;
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  public void destroy() {
    
    while( true ) {
      org.omg.CORBA.portable.InputStream _ob_is = null;
      if( !_is_local() ) {
        // void destroy();

        try {
          org.omg.CORBA.portable.OutputStream _ob_os = null;
          _ob_is = null;
          try {
            // Like describe and move, destroy travels under its own operation name. It has no
            // arguments and no result.
            _ob_os = _request( "destroy", true );
            _ob_is = _invoke( _ob_os );
            return  ;
          } catch( final org.omg.CORBA.portable.RemarshalException _ob_ex ) {
            continue;
          } catch( final org.omg.CORBA.portable.ApplicationException _ob_aex ) {
            final String _ob_id = _ob_aex.getId();
              // Keeps the exception's reply stream in _ob_is so it is released before UNKNOWN
              // leaves the method.
              _ob_is = _ob_aex.getInputStream();
            throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _ob_id );
          } finally {
            this._releaseReply( _ob_is );
          }
    
        } catch( final org.omg.CORBA.SystemException _ob_ex ) {
          throw _ob_ex;
        }
        
      } else {
        final org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke( "destroy", _ob_opsClass );
        if( _ob_so == null )
           continue;
        // destroy is reached through the IRObject base operations, the same base used for
        // def_kind.
        final org.omg.CORBA.IRObjectOperations _ob_self = ( org.omg.CORBA.ConstantDefOperations )_ob_so.servant;
        try {
          _ob_self.destroy();
          return ;
        } finally {
            _servant_postinvoke(_ob_so );
        }
        
      }
    
    }
	}

  //
  // Helpers
  //
 	static Class classForName(final String cname) {
 		
 		// Turns the checked ClassNotFoundException into an Error so the method can be called from
 		// a static field initializer, where checked exceptions are not allowed.
 		try {
 			// The one-argument Class.forName resolves the name with the class loader of this stub
 			// class and initializes the loaded class.
 			return Class.forName( cname );
 		} catch( final ClassNotFoundException cnfe ) {
 			// Only the message is carried over. If loading fails, this error surfaces when the
 			// stub class is first initialized.
 			throw new NoClassDefFoundError( cnfe.getMessage() );
 		}
 			
  }
}
