/*
 * Client-side proxy for a property set: each operation either calls a servant in the same process
 * directly or marshals its arguments into a request, sends it and unmarshals the reply. Every
 * method uses the same loop: when _is_local() holds it borrows the servant through
 * _servant_preinvoke, calls it and hands it back through _servant_postinvoke; otherwise it writes
 * the arguments, invokes, and reads the results in the order the server writes them. A
 * RemarshalException or a null servant restarts the loop, which may then take the other branch.
 * User exceptions arrive as an ApplicationException whose repository id selects the helper that
 * rebuilds the typed exception, and ids not declared by the operation become UNKNOWN.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Extends ObjectImpl, whose delegate carries the object reference that _is_local, _request and
 * _invoke work on; the stub keeps no per-call state in fields, so each call is independent.
 */
public class _PropertySetStub extends ObjectImpl implements PropertySet {

    // Type-specific CORBA::Object operations
    private static String[] __ids = { "IDL:omg.org/CosPropertyService/PropertySet:1.0"};

    /**
     * Returns the shared static array itself, not a copy, so every instance reports the same list
     * and a change made through the returned array would be seen by all of them.
     */
    public String[] _ids() { return __ids; }

    /**
     * Passed to _servant_preinvoke as the type the co-located servant must implement, which is
     * what makes the cast to PropertySetOperations below valid.
     */
    public static final Class _ob_opsClass = PropertySetOperations.class;

    // IDL operations
    // implementation of define_property
    public void define_property(String property_name, org.omg.CORBA.Any property_value) throws InvalidPropertyName, ConflictingProperty, UnsupportedTypeCode, UnsupportedProperty, ReadOnlyProperty {
        // The loop exists only for retries: each branch ends by returning or throwing, and each
        // continue restarts the call from the local or remote decision.
        while (true) {
            if (_is_local ()) {
                // Asks for the co-located servant; a null result means none could be handed out
                // this time, so the loop re-checks locality instead of calling anything.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("define_property", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetOperations _self = (PropertySetOperations) _so.servant;
                try {
                    // Direct in-process call: the servant receives the caller's own references,
                    // and any exception it throws reaches the caller unchanged.
                    _self.define_property(property_name,property_value);
                } finally {
                    // Runs even when the servant throws, so each successful preinvoke is paired
                    // with exactly one postinvoke.
                    _servant_postinvoke(_so);
                }
                return;
            } else {  // remote case
                InputStream _in = null;
                try {
                    // The true flag asks for a reply, so _invoke waits for the outcome and can
                    // report user exceptions.
                    OutputStream _os = _request("define_property", true);
                    // The name goes through PropertyNameHelper and the value as a self-describing
                    // Any; the server must read them in this same order.
                    PropertyNameHelper.write(_os, property_name);
                    _os.write_any(property_value);
                    // A normal reply for this void operation carries no data, so the stream is
                    // only kept so that finally can release it.
                    _in = _invoke(_os);
                    return;
                } catch (ApplicationException _ex) { // explicit IDL exceptions
                    String __id = _ex.getId();
                    // The exception body is in this stream; assigning it to _in lets the finally
                    // block release it as well.
                    _in = _ex.getInputStream();
                    // Each id from the operation's raises list is compared in turn; the matching
                    // helper reads the exception's fields from the stream and the result is thrown
                    // as the declared checked type.
                    if (__id.equals(InvalidPropertyNameHelper.id())) {
                        throw InvalidPropertyNameHelper.read(_in);
                    }
                    if (__id.equals(ConflictingPropertyHelper.id())) {
                        throw ConflictingPropertyHelper.read(_in);
                    }
                    if (__id.equals(UnsupportedTypeCodeHelper.id())) {
                        throw UnsupportedTypeCodeHelper.read(_in);
                    }
                    if (__id.equals(UnsupportedPropertyHelper.id())) {
                        throw UnsupportedPropertyHelper.read(_in);
                    }
                    if (__id.equals(ReadOnlyPropertyHelper.id())) {
                        throw ReadOnlyPropertyHelper.read(_in);
                    }
                    // An id outside the declared exceptions cannot be thrown as a checked type, so
                    // it is wrapped in the unchecked UNKNOWN system exception with the id kept in
                    // the message.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } catch (RemarshalException _rm) { // request has to be sent again
                    // Restarts the whole call, including the locality check, with a fresh request
                    // stream.
                    continue;
                } finally {
                    // Runs on every path, including the normal return; _in is still null here when
                    // no reply stream was obtained.
                    _releaseReply(_in);
                }
            }
        }
    }

    // implementation of define_properties
    public void define_properties(Property[] properties) throws MultipleExceptions {
        // Same pattern as define_property, but the whole batch travels in one request and a
        // failure comes back as a single MultipleExceptions.
        while (true) {
            if (_is_local ()) {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("define_properties", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetOperations _self = (PropertySetOperations) _so.servant;
                try {
                    _self.define_properties(properties);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            } else {  // remote case
                InputStream _in = null;
                try {
                    OutputStream _os = _request("define_properties", true);
                    // Writes the entire Property array as one sequence through PropertiesHelper.
                    PropertiesHelper.write(_os,properties);
                    _in = _invoke(_os);
                    return;
                } catch (ApplicationException _ex) { // explicit IDL exceptions
                    String __id = _ex.getId();
                    _in = _ex.getInputStream();
                    // MultipleExceptions is the only user exception this operation declares; any
                    // other id falls through to UNKNOWN.
                    if (__id.equals(MultipleExceptionsHelper.id())) {
                        throw MultipleExceptionsHelper.read(_in);
                    }
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } catch (RemarshalException _rm) { // request has to be sent again
                    continue;
                } finally {
                    _releaseReply(_in);
                }
            }
        }
    }

    // implementation of get_number_of_properties
    public int get_number_of_properties() {
        while (true) {
            if (_is_local ()) {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_number_of_properties", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetOperations _self = (PropertySetOperations) _so.servant;
                try {
                    // The return inside try still runs the finally block, so postinvoke happens
                    // after the servant has produced the count.
                    return _self.get_number_of_properties();
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {  // remote case
                InputStream _in = null;
                try {
                    OutputStream _os = _request("get_number_of_properties", true);
                    _in = _invoke(_os);
                    int _result;
                    // The count travels as an IDL unsigned long but lands in a Java int, so a
                    // count of 3000000000 would read as -1294967296; anything above
                    // Integer.MAX_VALUE shows up negative.
                    _result = _in.read_ulong();
                    return _result;
                } catch (ApplicationException _ex) { // explicit IDL exceptions
                    String __id = _ex.getId();
                    _in = _ex.getInputStream();
                    // No user exceptions are declared for this operation, so every
                    // ApplicationException id ends up as UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } catch (RemarshalException _rm) { // request has to be sent again
                    continue;
                } finally {
                    _releaseReply(_in);
                }
            }
        }
    }

    // implementation of get_all_property_names
    public void get_all_property_names(int how_many, PropertyNamesHolder property_names, PropertyNamesIteratorHolder rest) {
        while (true) {
            if (_is_local ()) {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_all_property_names", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetOperations _self = (PropertySetOperations) _so.servant;
                try {
                    _self.get_all_property_names(how_many,property_names,rest);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            } else {  // remote case
                InputStream _in = null;
                try {
                    OutputStream _os = _request("get_all_property_names", true);
                    // how_many is sent as an unsigned long, so a negative int is received as a
                    // large count, for example -1 arrives as 4294967295.
                    _os.write_ulong(how_many);
                    _in = _invoke(_os);
                    // The reply holds the names batch first and the iterator reference second, so
                    // the reads must stay in this order; both holders must be non-null or the
                    // assignment throws NullPointerException after the remote call has already
                    // run.
                    property_names.value = PropertyNamesHelper.read(_in);
                    // On the local path the servant fills both holders itself; here the stub
                    // stores the unmarshalled iterator reference into rest.
                    rest.value = PropertyNamesIteratorHelper.read(_in);
                    return;
                } catch (ApplicationException _ex) { // explicit IDL exceptions
                    String __id = _ex.getId();
                    _in = _ex.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } catch (RemarshalException _rm) { // request has to be sent again
                    continue;
                } finally {
                    _releaseReply(_in);
                }
            }
        }
    }

    // implementation of get_property_value
    public org.omg.CORBA.Any get_property_value(String property_name) throws PropertyNotFound, InvalidPropertyName {
        while (true) {
            if (_is_local ()) {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_property_value", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetOperations _self = (PropertySetOperations) _so.servant;
                try {
                    // The servant's Any is returned as is, with postinvoke still running in
                    // finally before the caller sees it.
                    return _self.get_property_value(property_name);
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {  // remote case
                InputStream _in = null;
                try {
                    OutputStream _os = _request("get_property_value", true);
                    // Only the name is sent; the value's type is not needed in the request.
                    PropertyNameHelper.write(_os, property_name);
                    _in = _invoke(_os);
                    org.omg.CORBA.Any _result;
                    // The value comes back as an Any carrying its own type code, so the stub never
                    // needs to know the property's type.
                    _result = _in.read_any();
                    return _result;
                } catch (ApplicationException _ex) { // explicit IDL exceptions
                    String __id = _ex.getId();
                    _in = _ex.getInputStream();
                    // Two exceptions are declared here; their ids are distinct, so the order of
                    // these checks does not change which one is thrown.
                    if (__id.equals(PropertyNotFoundHelper.id())) {
                        throw PropertyNotFoundHelper.read(_in);
                    }
                    if (__id.equals(InvalidPropertyNameHelper.id())) {
                        throw InvalidPropertyNameHelper.read(_in);
                    }
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } catch (RemarshalException _rm) { // request has to be sent again
                    continue;
                } finally {
                    _releaseReply(_in);
                }
            }
        }
    }

    // implementation of get_properties
    public boolean get_properties(String[] property_names, PropertiesHolder nproperties) {
        while (true) {
            if (_is_local ()) {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_properties", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetOperations _self = (PropertySetOperations) _so.servant;
                try {
                    return _self.get_properties(property_names,nproperties);
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {  // remote case
                InputStream _in = null;
                try {
                    OutputStream _os = _request("get_properties", true);
                    // The requested names go out as one sequence through PropertyNamesHelper.
                    PropertyNamesHelper.write(_os,property_names);
                    _in = _invoke(_os);
                    boolean _result;
                    // The boolean result precedes the out parameter in the reply, so it has to be
                    // read before nproperties is filled.
                    _result = _in.read_boolean();
                    // A null holder would fail here, after the server has already handled the
                    // request and the boolean has been read.
                    nproperties.value = PropertiesHelper.read(_in);
                    return _result;
                } catch (ApplicationException _ex) { // explicit IDL exceptions
                    String __id = _ex.getId();
                    _in = _ex.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } catch (RemarshalException _rm) { // request has to be sent again
                    continue;
                } finally {
                    _releaseReply(_in);
                }
            }
        }
    }

    // implementation of get_all_properties
    public void get_all_properties(int how_many, PropertiesHolder nproperties, PropertiesIteratorHolder rest) {
        while (true) {
            if (_is_local ()) {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("get_all_properties", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetOperations _self = (PropertySetOperations) _so.servant;
                try {
                    _self.get_all_properties(how_many, nproperties, rest);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            } else {  // remote case
                InputStream _in = null;
                try {
                    OutputStream _os = _request("get_all_properties", true);
                    // Same request shape as get_all_property_names, including the unsigned reading
                    // of how_many, but the reply carries full properties and a different iterator
                    // type.
                    _os.write_ulong(how_many);
                    _in = _invoke(_os);
                    // Properties are read before the iterator reference, matching the order the
                    // reply is written in.
                    nproperties.value = PropertiesHelper.read(_in);
                    rest.value = PropertiesIteratorHelper.read(_in);
                    return;
                } catch (ApplicationException _ex) { // explicit IDL exceptions
                    String __id = _ex.getId();
                    _in = _ex.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } catch (RemarshalException _rm) { // request has to be sent again
                    continue;
                } finally {
                    _releaseReply(_in);
                }
            }
        }
    }

    // implementation of delete_property
    public void delete_property(String property_name) throws PropertyNotFound, InvalidPropertyName, FixedProperty {
        while (true) {
            if (_is_local ()) {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("delete_property", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetOperations _self = (PropertySetOperations) _so.servant;
                try {
                    _self.delete_property(property_name);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            } else {  // remote case
                InputStream _in = null;
                try {
                    OutputStream _os = _request("delete_property", true);
                    // Only the name is sent, and a successful reply has no body to read.
                    PropertyNameHelper.write(_os, property_name);
                    _in = _invoke(_os);
                    return;
                } catch (ApplicationException _ex) { // explicit IDL exceptions
                    String __id = _ex.getId();
                    _in = _ex.getInputStream();
                    if (__id.equals(PropertyNotFoundHelper.id())) {
                        throw PropertyNotFoundHelper.read(_in);
                    }
                    if (__id.equals(InvalidPropertyNameHelper.id())) {
                        throw InvalidPropertyNameHelper.read(_in);
                    }
                    // FixedProperty is declared only by this operation in this stub, so it is the
                    // one place that id can be turned back into a typed exception.
                    if (__id.equals(FixedPropertyHelper.id())) {
                        throw FixedPropertyHelper.read(_in);
                    }
                    // Any id not matched above, including ones declared by other operations such
                    // as ConflictingProperty, becomes UNKNOWN here.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } catch (RemarshalException _rm) { // request has to be sent again
                    continue;
                } finally {
                    _releaseReply(_in);
                }
            }
        }
    }

    // implementation of delete_properties
    public void delete_properties(String[] property_names) throws MultipleExceptions {
        while (true) {
            if (_is_local ()) {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("delete_properties", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetOperations _self = (PropertySetOperations) _so.servant;
                try {
                    _self.delete_properties(property_names);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            } else {  // remote case
                InputStream _in = null;
                try {
                    OutputStream _os = _request("delete_properties", true);
                    // The names are sent as one sequence, so the deletions are requested in a
                    // single round trip.
                    PropertyNamesHelper.write(_os,property_names);
                    _in = _invoke(_os);
                    return;
                } catch (ApplicationException _ex) { // explicit IDL exceptions
                    String __id = _ex.getId();
                    _in = _ex.getInputStream();
                    // Failures for the batch come back together as one MultipleExceptions, read by
                    // its helper.
                    if (__id.equals(MultipleExceptionsHelper.id())) {
                        throw MultipleExceptionsHelper.read(_in);
                    }
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } catch (RemarshalException _rm) { // request has to be sent again
                    continue;
                } finally {
                    _releaseReply(_in);
                }
            }
        }
    }

    // implementation of delete_all_properties
    public boolean delete_all_properties() {
        while (true) {
            if (_is_local ()) {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("delete_all_properties", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetOperations _self = (PropertySetOperations) _so.servant;
                try {
                    // The boolean from the servant is returned directly, with postinvoke still run
                    // in finally.
                    return _self.delete_all_properties();
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {  // remote case
                InputStream _in = null;
                try {
                    OutputStream _os = _request("delete_all_properties", true);
                    _in = _invoke(_os);
                    boolean _result;
                    // The reply body is just the boolean result, with no out parameters after it.
                    _result = _in.read_boolean();
                    return _result;
                } catch (ApplicationException _ex) { // explicit IDL exceptions
                    String __id = _ex.getId();
                    _in = _ex.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } catch (RemarshalException _rm) { // request has to be sent again
                    continue;
                } finally {
                    _releaseReply(_in);
                }
            }
        }
    }

    // implementation of is_property_defined
    public boolean is_property_defined(String property_name) throws InvalidPropertyName {
        while (true) {
            if (_is_local ()) {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("is_property_defined", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetOperations _self = (PropertySetOperations) _so.servant;
                try {
                    // Local calls return the servant's answer without marshalling the name.
                    return _self.is_property_defined(property_name);
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {  // remote case
                InputStream _in = null;
                try {
                    OutputStream _os = _request("is_property_defined", true);
                    // The name is marshalled the same way as in the other single-property
                    // operations.
                    PropertyNameHelper.write(_os, property_name);
                    _in = _invoke(_os);
                    boolean _result;
                    // The reply carries only the boolean answer.
                    _result = _in.read_boolean();
                    return _result;
                } catch (ApplicationException _ex) { // explicit IDL exceptions
                    String __id = _ex.getId();
                    _in = _ex.getInputStream();
                    // InvalidPropertyName is the only declared user exception, so a not-found
                    // condition is not among the typed exceptions this method can throw.
                    if (__id.equals(InvalidPropertyNameHelper.id())) {
                        throw InvalidPropertyNameHelper.read(_in);
                    }
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } catch (RemarshalException _rm) { // request has to be sent again
                    continue;
                } finally {
                    _releaseReply(_in);
                }
            }
        }
    }
}
