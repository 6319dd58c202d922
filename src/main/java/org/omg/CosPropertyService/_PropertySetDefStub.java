/*
 * Forwards each PropertySetDef operation it implements either to a remote object or to a servant
 * in the same process. Each method loops: when _is_local() is false it writes the arguments into a
 * stream from _request, sends it with _invoke, reads the reply (return value first, then out
 * values) and turns user-exception ids in the reply back into the declared Java exceptions. When
 * _is_local() is true it borrows the servant through _servant_preinvoke, calls it through
 * PropertySetDefOperations and hands it back with _servant_postinvoke. A RemarshalException or a
 * null servant makes the loop start over, checking locality again. The only shared state is
 * static: the repository id list returned by _ids and the operations class passed when asking for
 * a local servant.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * IDL:omg.org/CosPropertyService/PropertySetDef:1.0
 */
public class _PropertySetDefStub
        extends ObjectImpl
        implements PropertySetDef {
    /**
     * Repository id of the most derived interface this proxy stands for; it is placed first in
     * _ob_ids_.
     */
    private static final String _id0 = "IDL:omg.org/CosPropertyService/PropertySetDef:1.0";
    /**
     * Id of the base interface, so the same proxy also answers for PropertySet.
     */
    private static final String _id1 = "IDL:omg.org/CosPropertyService/PropertySet:1.0";
    /**
     * Ordered most derived first, then the base. A single static array is shared by every instance
     * of this class.
     */
    private static final String[] _ob_ids_ = {_id0, _id1};
    /**
     * Passed to each _servant_preinvoke call as the type the colocated servant must have; the cast
     * to PropertySetDefOperations in every local branch depends on it.
     */
    public static final Class _ob_opsClass = PropertySetDefOperations.class;

    /**
     * Returns the static array itself rather than a copy, so a caller that writes into it changes
     * the ids seen through every instance.
     */
    public String[] _ids() {
        return _ob_ids_;
    }

    /**
     * Reports the allowed property types through the caller's holder. The remote branch assigns
     * holder.value only after the whole sequence has been read, so a failed read leaves the holder
     * as it was. The local branch lets the servant set the holder itself.
     */
    public void get_allowed_property_types(PropertyTypesHolder allowed_property_types) {
        // The endless loop is the retry mechanism. Each continue starts over with a new locality
        // check and a new request. Only the break at the bottom or a thrown exception leaves the
        // loop.
        for (; ; ) {
            // Locality is asked on every pass, so a retry can move a call from the colocated path
            // to the remote path or back.
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                // Starting _is at null gives the finally block a defined value even when _request
                // or _invoke throws before any reply exists.
                _is = null;
                try {
                    // True asks for a reply. Nothing is written after this because the operation
                    // has only an out parameter.
                    _os = this._request("get_allowed_property_types", true);
                    // Sends the request and waits for the reply stream. RemarshalException and
                    // ApplicationException both come from here.
                    _is = this._invoke(_os);
                    allowed_property_types.value = PropertyTypesHelper.read(_is);
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    // The ORB has asked for the request to be built again, for example after a
                    // location forward. Continue builds a new output stream from scratch instead
                    // of reusing _os.
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    // This operation declares no user exceptions, so any exception id in the reply
                    // is reported as CORBA UNKNOWN with that id in the message.
                    final String _id = _ax.getId();
                    // Pointing _is at the exception's stream before throwing makes the finally
                    // block release that stream as well.
                    _is = _ax.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    // Runs after success, remarshal and exception alike, and releases whichever
                    // reply stream _is holds at that moment.
                    this._releaseReply(_is);
                }
            } else {
                // Asks the ORB for the colocated servant for this operation name, typed by
                // _ob_opsClass.
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_allowed_property_types", _ob_opsClass);
                // Null means no servant can be used in-process right now. Retrying rechecks
                // _is_local(), so the next pass may take the remote branch instead.
                if (_so == null) {
                    continue;
                }
                // The servant is reached through the operations interface, not through this proxy,
                // so the call does not loop back into this method.
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    // Exceptions thrown by the servant reach the caller unchanged. Only the remote
                    // branch wraps unknown ids in UNKNOWN.
                    _self.get_allowed_property_types(allowed_property_types);
                } finally {
                    // Runs even when the servant throws, so every successful _servant_preinvoke is
                    // matched by exactly one _servant_postinvoke.
                    this._servant_postinvoke(_so);
                }
            }
            // Reached only after a completed call on either branch. Void operations need it to
            // leave the loop, because nothing else in the flow exits.
            break;
        }
    }

    /**
     * Returns the allowed property definitions through a holder, following the same retry and
     * release flow as get_allowed_property_types.
     */
    public void get_allowed_properties(PropertyDefsHolder property_defs) {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                PropertyDef[] _result;
                try {
                    // No arguments are written; the request carries only the operation name.
                    _os = this._request("get_allowed_properties", true);
                    _is = this._invoke(_os);
                    // The sequence is read into _result first, so property_defs changes only if
                    // the whole read succeeds.
                    _result = PropertyDefsHelper.read(_is);
                    property_defs.value = _result;
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // No user exceptions are declared here either, so every exception reply
                    // becomes UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_allowed_properties", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    // The servant fills property_defs directly; this branch does no copying or
                    // reading.
                    _self.get_allowed_properties(property_defs);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Defines one property with a value and a mode. Six declared user exceptions can come back
     * from the server. Each is rebuilt from the reply and thrown as its own Java type; any other
     * id becomes UNKNOWN.
     */
    public void define_property_with_mode(String property_name, org.omg.CORBA.Any property_value, PropertyModeType property_mode) throws InvalidPropertyName, ConflictingProperty, UnsupportedTypeCode, UnsupportedProperty, UnsupportedMode, ReadOnlyProperty {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                try {
                    _os = this._request("define_property_with_mode", true);
                    // The arguments must be written in the declared order (name, value, mode),
                    // because the receiver reads them by position, not by name.
                    PropertyNameHelper.write(_os, property_name);
                    // write_any sends the value's TypeCode along with its contents, so the
                    // receiver can decode whatever type the caller stored.
                    _os.write_any(property_value);
                    PropertyModeTypeHelper.write(_os, property_mode);
                    // The reply carries no data on success, so the stream is kept only so that
                    // finally can release it.
                    _is = this._invoke(_os);
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // Each declared exception is matched by its repository id and read back by its
                    // helper from the exception stream; the first id that matches is thrown.
                    if (_id.equals(InvalidPropertyNameHelper.id())) {
                        throw InvalidPropertyNameHelper.read(_is);
                    }
                    if (_id.equals(ConflictingPropertyHelper.id())) {
                        throw ConflictingPropertyHelper.read(_is);
                    }
                    if (_id.equals(UnsupportedTypeCodeHelper.id())) {
                        throw UnsupportedTypeCodeHelper.read(_is);
                    }
                    if (_id.equals(UnsupportedPropertyHelper.id())) {
                        throw UnsupportedPropertyHelper.read(_is);
                    }
                    if (_id.equals(UnsupportedModeHelper.id())) {
                        throw UnsupportedModeHelper.read(_is);
                    }
                    if (_id.equals(ReadOnlyPropertyHelper.id())) {
                        throw ReadOnlyPropertyHelper.read(_is);
                    }
                    // Reached only when the id matches none of the six declared exceptions.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("define_property_with_mode", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    // The local call receives the same three arguments, unmarshalled nowhere, so
                    // the servant sees the caller's own objects.
                    _self.define_property_with_mode(property_name, property_value, property_mode);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Batch form of define_property_with_mode. The whole PropertyDef array goes out as one
     * sequence, and MultipleExceptions is the only declared user exception.
     */
    public void define_properties_with_modes(PropertyDef[] property_defs) throws MultipleExceptions {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                try {
                    _os = this._request("define_properties_with_modes", true);
                    // The array is marshalled as a single sequence argument; its length travels
                    // with it, so an empty array sends a zero-length sequence.
                    PropertyDefsHelper.write(_os, property_defs);
                    _is = this._invoke(_os);
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // Only MultipleExceptions is recognised; any other user exception id from this
                    // call becomes UNKNOWN below.
                    if (_id.equals(MultipleExceptionsHelper.id())) {
                        throw MultipleExceptionsHelper.read(_is);
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("define_properties_with_modes", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    // On the local path the servant receives the caller's array itself.
                    _self.define_properties_with_modes(property_defs);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Returns the mode of one named property. Both branches return from inside their try blocks,
     * so the loop needs no break.
     */
    public PropertyModeType get_property_mode(String property_name) throws PropertyNotFound, InvalidPropertyName {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                PropertyModeType _result;
                try {
                    // The request is built again on each pass, so a remarshal retry writes
                    // property_name anew.
                    _os = this._request("get_property_mode", true);
                    PropertyNameHelper.write(_os, property_name);
                    _is = this._invoke(_os);
                    // The mode is the whole reply body; no out parameters follow it.
                    _result = PropertyModeTypeHelper.read(_is);
                    // Returning from inside the try still runs the finally block, so the reply is
                    // released before the value reaches the caller.
                    return _result;
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // Two ids are recognised here, PropertyNotFound and InvalidPropertyName;
                    // anything else falls through to UNKNOWN.
                    if (_id.equals(PropertyNotFoundHelper.id())) {
                        throw PropertyNotFoundHelper.read(_is);
                    }
                    if (_id.equals(InvalidPropertyNameHelper.id())) {
                        throw InvalidPropertyNameHelper.read(_is);
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_property_mode", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    // The return inside the try still runs _servant_postinvoke before the value
                    // leaves the method.
                    return _self.get_property_mode(property_name);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Looks up modes for a list of names. It returns a boolean and fills property_modes with the
     * per-name results.
     */
    public boolean get_property_modes(String[] property_names, PropertyModesHolder property_modes) {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                boolean _result;
                PropertyMode[] _out;
                try {
                    _os = this._request("get_property_modes", true);
                    PropertyNamesHelper.write(_os, property_names);
                    _is = this._invoke(_os);
                    // The reply puts the return value before the out parameter, so the boolean
                    // must be read first; swapping these two reads would misparse the stream.
                    _result = _is.read_boolean();
                    _out = PropertyModesHelper.read(_is);
                    // The holder is set only after both reads succeed. If the modes read fails,
                    // the holder keeps its old value and nothing is returned.
                    property_modes.value = _out;
                    return _result;
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // No user exceptions are declared, so any exception reply is reported as
                    // UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_property_modes", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    // Locally the servant both returns the boolean and fills the caller's holder.
                    return _self.get_property_modes(property_names, property_modes);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Changes the mode of one named property. Three user exceptions are declared.
     */
    public void set_property_mode(String property_name, PropertyModeType property_mode) throws InvalidPropertyName, PropertyNotFound, UnsupportedMode {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                try {
                    _os = this._request("set_property_mode", true);
                    // Name is written before mode to match the declared parameter order.
                    PropertyNameHelper.write(_os, property_name);
                    PropertyModeTypeHelper.write(_os, property_mode);
                    _is = this._invoke(_os);
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // Checked in this order: InvalidPropertyName, PropertyNotFound,
                    // UnsupportedMode. Any other id becomes UNKNOWN.
                    if (_id.equals(InvalidPropertyNameHelper.id())) {
                        throw InvalidPropertyNameHelper.read(_is);
                    }
                    if (_id.equals(PropertyNotFoundHelper.id())) {
                        throw PropertyNotFoundHelper.read(_is);
                    }
                    if (_id.equals(UnsupportedModeHelper.id())) {
                        throw UnsupportedModeHelper.read(_is);
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("set_property_mode", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    // On the local path the servant's own exceptions, including the three declared
                    // ones, propagate directly.
                    _self.set_property_mode(property_name, property_mode);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Batch form of set_property_mode. The whole PropertyMode array is sent as one sequence, and
     * MultipleExceptions is the only declared user exception.
     */
    public void set_property_modes(PropertyMode[] property_modes) throws MultipleExceptions {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                try {
                    _os = this._request("set_property_modes", true);
                    // Each PropertyMode element is marshalled through the sequence helper in array
                    // order.
                    PropertyModesHelper.write(_os, property_modes);
                    _is = this._invoke(_os);
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // Only this id is mapped back; every other user exception id is reported as
                    // UNKNOWN.
                    if (_id.equals(MultipleExceptionsHelper.id())) {
                        throw MultipleExceptionsHelper.read(_is);
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("set_property_modes", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    _self.set_property_modes(property_modes);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Defines a property without a mode. It has the same flow as define_property_with_mode, with
     * one fewer argument and no UnsupportedMode case.
     */
    public void define_property(String property_name, org.omg.CORBA.Any property_value) throws InvalidPropertyName, ConflictingProperty, UnsupportedTypeCode, UnsupportedProperty, ReadOnlyProperty {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                try {
                    _os = this._request("define_property", true);
                    // Name then value, the declared parameter order.
                    PropertyNameHelper.write(_os, property_name);
                    _os.write_any(property_value);
                    _is = this._invoke(_os);
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // Five ids are recognised here: InvalidPropertyName, ConflictingProperty,
                    // UnsupportedTypeCode, UnsupportedProperty and ReadOnlyProperty.
                    if (_id.equals(InvalidPropertyNameHelper.id())) {
                        throw InvalidPropertyNameHelper.read(_is);
                    }
                    if (_id.equals(ConflictingPropertyHelper.id())) {
                        throw ConflictingPropertyHelper.read(_is);
                    }
                    if (_id.equals(UnsupportedTypeCodeHelper.id())) {
                        throw UnsupportedTypeCodeHelper.read(_is);
                    }
                    if (_id.equals(UnsupportedPropertyHelper.id())) {
                        throw UnsupportedPropertyHelper.read(_is);
                    }
                    if (_id.equals(ReadOnlyPropertyHelper.id())) {
                        throw ReadOnlyPropertyHelper.read(_is);
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("define_property", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    // The local servant receives the same Any object the caller passed.
                    _self.define_property(property_name, property_value);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Defines several name and value pairs in one request; MultipleExceptions is the only declared
     * user exception.
     */
    public void define_properties(Property[] properties) throws MultipleExceptions {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                try {
                    _os = this._request("define_properties", true);
                    // The Property array travels as one sequence, each element carrying its name
                    // and Any value.
                    PropertiesHelper.write(_os, properties);
                    _is = this._invoke(_os);
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // Any id other than MultipleExceptions falls through to UNKNOWN.
                    if (_id.equals(MultipleExceptionsHelper.id())) {
                        throw MultipleExceptionsHelper.read(_is);
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("define_properties", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    _self.define_properties(properties);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Returns the property count. The remote branch reads it as an unsigned 32-bit value.
     */
    public int get_number_of_properties() {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                int _result;
                try {
                    _os = this._request("get_number_of_properties", true);
                    _is = this._invoke(_os);
                    // read_ulong maps the unsigned count onto a Java int, so a count above
                    // 2147483647 arrives negative; for example 4294967295 reads as -1.
                    _result = _is.read_ulong();
                    return _result;
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_number_of_properties", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    return _self.get_number_of_properties();
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends how_many and receives a batch of names plus a PropertyNamesIterator, both delivered
     * through the caller's holders.
     */
    public void get_all_property_names(int how_many, PropertyNamesHolder property_names, PropertyNamesIteratorHolder rest) {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                String[] _names;
                PropertyNamesIterator _rest;
                try {
                    _os = this._request("get_all_property_names", true);
                    // write_ulong sends the int as unsigned, so passing -1 puts 4294967295 on the
                    // wire.
                    _os.write_ulong(how_many);
                    _is = this._invoke(_os);
                    // Names come before the iterator in the reply, matching the order of the out
                    // parameters.
                    _names = PropertyNamesHelper.read(_is);
                    // Each holder is filled right after its own read. If the iterator read then
                    // fails, property_names is already updated while rest is not.
                    property_names.value = _names;
                    // The helper reads an object reference for the iterator from the same reply
                    // stream.
                    _rest = PropertyNamesIteratorHelper.read(_is);
                    rest.value = _rest;
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // Any exception reply becomes UNKNOWN, because this operation declares none.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_all_property_names", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    // The local servant fills both holders itself.
                    _self.get_all_property_names(how_many, property_names, rest);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Returns the Any value stored under one name; it can throw PropertyNotFound or
     * InvalidPropertyName.
     */
    public org.omg.CORBA.Any get_property_value(String property_name) throws PropertyNotFound, InvalidPropertyName {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                org.omg.CORBA.Any _result;
                try {
                    _os = this._request("get_property_value", true);
                    PropertyNameHelper.write(_os, property_name);
                    _is = this._invoke(_os);
                    // read_any reads the TypeCode together with the value, so the returned Any
                    // carries whatever type the server stored.
                    _result = _is.read_any();
                    return _result;
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // Both declared ids are checked in turn before falling back to UNKNOWN.
                    if (_id.equals(PropertyNotFoundHelper.id())) {
                        throw PropertyNotFoundHelper.read(_is);
                    }
                    if (_id.equals(InvalidPropertyNameHelper.id())) {
                        throw InvalidPropertyNameHelper.read(_is);
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_property_value", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    // The servant's Any is returned to the caller directly, with no marshalling on
                    // this path.
                    return _self.get_property_value(property_name);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads several values by name. It returns a boolean and fills property_values with the
     * Property array.
     */
    public boolean get_properties(String[] property_names, PropertiesHolder property_values) {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                boolean _result;
                Property[] _out;
                try {
                    _os = this._request("get_properties", true);
                    PropertyNamesHelper.write(_os, property_names);
                    _is = this._invoke(_os);
                    // The return value precedes the out sequence in the reply, the same layout as
                    // get_property_modes.
                    _result = _is.read_boolean();
                    _out = PropertiesHelper.read(_is);
                    // Assigned only after both reads succeed, so the holder is unchanged when the
                    // sequence read fails.
                    property_values.value = _out;
                    return _result;
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // No declared user exceptions, so every exception reply becomes UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_properties", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    return _self.get_properties(property_names, property_values);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Batch read of name and value pairs. It sends how_many and fills nproperties with the first
     * batch and rest with a PropertiesIterator.
     */
    public void get_all_properties(int how_many, PropertiesHolder nproperties, PropertiesIteratorHolder rest) {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                Property[] _prop;
                PropertiesIterator _rest;
                try {
                    _os = this._request("get_all_properties", true);
                    // As in get_all_property_names, a negative int goes out as a large unsigned
                    // count.
                    _os.write_ulong(how_many);
                    _is = this._invoke(_os);
                    // The properties sequence is read first, then the iterator reference, matching
                    // the order of the out parameters.
                    _prop = PropertiesHelper.read(_is);
                    // Set before the iterator is read, so a failure there leaves nproperties
                    // filled and rest unchanged.
                    nproperties.value = _prop;
                    _rest = PropertiesIteratorHelper.read(_is);
                    rest.value = _rest;
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("get_all_properties", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    // The servant fills both holders on the local path.
                    _self.get_all_properties(how_many, nproperties, rest);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Removes one named property. Three user exceptions are declared, FixedProperty among them.
     */
    public void delete_property(String property_name) throws PropertyNotFound, InvalidPropertyName, FixedProperty {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                try {
                    _os = this._request("delete_property", true);
                    // Only the name is sent, and the reply body is empty on success.
                    PropertyNameHelper.write(_os, property_name);
                    _is = this._invoke(_os);
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // Checked in this order: PropertyNotFound, InvalidPropertyName, FixedProperty;
                    // any other id becomes UNKNOWN.
                    if (_id.equals(PropertyNotFoundHelper.id())) {
                        throw PropertyNotFoundHelper.read(_is);
                    }
                    if (_id.equals(InvalidPropertyNameHelper.id())) {
                        throw InvalidPropertyNameHelper.read(_is);
                    }
                    if (_id.equals(FixedPropertyHelper.id())) {
                        throw FixedPropertyHelper.read(_is);
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("delete_property", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    _self.delete_property(property_name);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Removes several names in one request; MultipleExceptions is the only declared user
     * exception.
     */
    public void delete_properties(String[] property_names) throws MultipleExceptions {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                try {
                    _os = this._request("delete_properties", true);
                    // The names travel as one string sequence.
                    PropertyNamesHelper.write(_os, property_names);
                    _is = this._invoke(_os);
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // Only MultipleExceptions is rebuilt; other ids fall through to UNKNOWN.
                    if (_id.equals(MultipleExceptionsHelper.id())) {
                        throw MultipleExceptionsHelper.read(_is);
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("delete_properties", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    _self.delete_properties(property_names);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Removes every property and returns the boolean the server or servant reports. It takes no
     * arguments.
     */
    public boolean delete_all_properties() {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                boolean _result;
                try {
                    _os = this._request("delete_all_properties", true);
                    _is = this._invoke(_os);
                    // The boolean is the whole reply body.
                    _result = _is.read_boolean();
                    return _result;
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // No user exceptions are declared, so any exception reply becomes UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("delete_all_properties", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    return _self.delete_all_properties();
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reports through a boolean whether a name is defined. InvalidPropertyName is the only user
     * exception mapped back.
     */
    public boolean is_property_defined(String property_name) throws InvalidPropertyName {
        for (; ; ) {
            if (!this._is_local()) {
                InputStream _is;
                OutputStream _os = null;
                _is = null;
                boolean _result;
                try {
                    _os = this._request("is_property_defined", true);
                    PropertyNameHelper.write(_os, property_name);
                    _is = this._invoke(_os);
                    // The reply holds just the boolean; there are no out parameters.
                    _result = _is.read_boolean();
                    return _result;
                } catch (final org.omg.CORBA.portable.RemarshalException _rx) {
                    continue;
                } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
                    final String _id = _ax.getId();
                    _is = _ax.getInputStream();
                    // An invalid name is reported as this exception rather than as a false result.
                    if (_id.equals(InvalidPropertyNameHelper.id())) {
                        throw InvalidPropertyNameHelper.read(_is);
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
                } finally {
                    this._releaseReply(_is);
                }
            } else {
                final org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("is_property_defined", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                final PropertySetDefOperations _self = (PropertySetDefOperations) _so.servant;
                try {
                    // Postinvoke still runs after the servant returns or throws, before the
                    // boolean reaches the caller.
                    return _self.is_property_defined(property_name);
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }
}
