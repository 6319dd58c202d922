/*
 * Converts PropertySetDefFactory object references between CORBA streams, Any values and plain
 * CORBA.Object references. read and both narrow methods share one pattern: try a Java cast, and if
 * the object is another reference type, hand its delegate to a new _PropertySetDefFactoryStub so
 * the same remote object is reached through the typed interface. Only narrow confirms the remote
 * type with _is_a first. The interface TypeCode is built on first use and cached in a static
 * field.
 */
package org.omg.CosPropertyService;

public final class PropertySetDefFactoryHelper
{
    private static org.omg.CORBA.TypeCode typeCode_;

    public static void insert(org.omg.CORBA.Any any, org.omg.CosPropertyService.PropertySetDefFactory t)
    {
        // The Any stores the reference itself, tagged with this interface's TypeCode.
        any.insert_Object(t, type());
    }

    public static org.omg.CosPropertyService.PropertySetDefFactory extract(org.omg.CORBA.Any any)
    {
        if (any.type().equivalent(type())) {
            // After the TypeCode check passes, narrow still runs its own type check on the
            // extracted reference.
            return narrow(any.extract_Object());
        } else {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (typeCode_ == null) {
            org.omg.CORBA.ORB _orb = org.omg.CORBA.ORB.init();
            typeCode_ = _orb.create_interface_tc(id(), "PropertySetDefFactory");
        }
        return typeCode_;
    }

    public static String id()
    {
        return "IDL:omg.org/CosPropertyService/PropertySetDefFactory:1.0";
    }

    public static org.omg.CosPropertyService.PropertySetDefFactory read(org.omg.CORBA.portable.InputStream _in)
    {
        org.omg.CORBA.Object _obj = _in.read_Object();
        org.omg.CosPropertyService.PropertySetDefFactory _ref = null;
        try {
            // The cast succeeds when the reference already implements the interface, and also for
            // a null reference, which is returned as null.
            _ref = (org.omg.CosPropertyService.PropertySetDefFactory)_obj;
        }
        catch(ClassCastException e) {
            // Otherwise the object is treated as an ObjectImpl and its delegate is shared with a
            // new stub; unlike narrow, no _is_a check is made here.
            org.omg.CORBA.portable.ObjectImpl _impl = (org.omg.CORBA.portable.ObjectImpl)_obj;
            org.omg.CORBA.portable.Delegate _delegate = _impl._get_delegate();
            org.omg.CosPropertyService._PropertySetDefFactoryStub _stub = new org.omg.CosPropertyService._PropertySetDefFactoryStub();
            _stub._set_delegate(_delegate);
            _ref = _stub;
        }
        return _ref;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, org.omg.CosPropertyService.PropertySetDefFactory _s)
    {
        _out.write_Object(_s);
    }

    public static org.omg.CosPropertyService.PropertySetDefFactory narrow(org.omg.CORBA.Object _obj)
    {
        org.omg.CosPropertyService.PropertySetDefFactory _ref = null;
        // A null reference is returned as null without any check.
        if (_obj != null) {
            try {
                _ref = (org.omg.CosPropertyService.PropertySetDefFactory)_obj;
            }
            catch(ClassCastException _ex) {
                // _is_a tests the reference against this repository id, so a reference of another
                // type fails here with BAD_PARAM instead of yielding a stub.
                if (_obj._is_a(id())) {
                    org.omg.CORBA.portable.Delegate _delegate = ((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate();
                    org.omg.CosPropertyService._PropertySetDefFactoryStub _stub = new org.omg.CosPropertyService._PropertySetDefFactoryStub();
                    _stub._set_delegate(_delegate);
                    _ref = _stub;
                } else {
                    throw new org.omg.CORBA.BAD_PARAM();
                }
            }
        }
        return _ref;
    }

    public static org.omg.CosPropertyService.PropertySetDefFactory unchecked_narrow(org.omg.CORBA.Object _obj)
    {
        org.omg.CosPropertyService.PropertySetDefFactory _ref = null;
        // Same cast-or-wrap steps as narrow but without _is_a, so the caller must already know the
        // reference has this type.
        if (_obj != null) {
            try {
                _ref = (org.omg.CosPropertyService.PropertySetDefFactory)_obj;
            }
            catch(ClassCastException _ex) {
                org.omg.CORBA.portable.Delegate _delegate = ((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate();
                org.omg.CosPropertyService._PropertySetDefFactoryStub _stub = new org.omg.CosPropertyService._PropertySetDefFactoryStub();
                _stub._set_delegate(_delegate);
                _ref = _stub;
            }
        }
        return _ref;
    }

}
