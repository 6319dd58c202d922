// Stand-in: server skeleton of CosPropertyService::PropertySetDef (and so of PropertySet) for the property-service stand-in; the tree has only the client side.
package org.omg.CosPropertyService;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class PropertySetDefPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, PropertySetDefOperations
{
    static final String[] _ob_ids_ =
    {
        "IDL:omg.org/CosPropertyService/PropertySetDef:1.0",
        "IDL:omg.org/CosPropertyService/PropertySet:1.0"
    };

    public PropertySetDef _this()
    {
        return PropertySetDefHelper.narrow(super._this_object());
    }

    public PropertySetDef _this(org.omg.CORBA.ORB orb)
    {
        return PropertySetDefHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ob_ids_;
    }

    public OutputStream _invoke(String opName, InputStream in, ResponseHandler handler)
    {
        String[] opNames = { "define_properties", "define_properties_with_modes", "define_property", "define_property_with_mode", "delete_all_properties", "delete_properties", "delete_property", "get_all_properties", "get_all_property_names", "get_allowed_properties", "get_allowed_property_types", "get_number_of_properties", "get_properties", "get_property_mode", "get_property_modes", "get_property_value", "is_property_defined", "set_property_mode", "set_property_modes" };
        int low = 0, high = opNames.length, index = -1;
        while (low < high)
        {
            int mid = (low + high) / 2;
            int cmp = opNames[mid].compareTo(opName);
            if (cmp == 0)
            {
                index = mid;
                break;
            }
            else if (cmp > 0)
                high = mid;
            else
                low = mid + 1;
        }
        switch(index)
        {
        case 0:
            return _OB_op_define_properties(in, handler);
        case 1:
            return _OB_op_define_properties_with_modes(in, handler);
        case 2:
            return _OB_op_define_property(in, handler);
        case 3:
            return _OB_op_define_property_with_mode(in, handler);
        case 4:
            return _OB_op_delete_all_properties(in, handler);
        case 5:
            return _OB_op_delete_properties(in, handler);
        case 6:
            return _OB_op_delete_property(in, handler);
        case 7:
            return _OB_op_get_all_properties(in, handler);
        case 8:
            return _OB_op_get_all_property_names(in, handler);
        case 9:
            return _OB_op_get_allowed_properties(in, handler);
        case 10:
            return _OB_op_get_allowed_property_types(in, handler);
        case 11:
            return _OB_op_get_number_of_properties(in, handler);
        case 12:
            return _OB_op_get_properties(in, handler);
        case 13:
            return _OB_op_get_property_mode(in, handler);
        case 14:
            return _OB_op_get_property_modes(in, handler);
        case 15:
            return _OB_op_get_property_value(in, handler);
        case 16:
            return _OB_op_is_property_defined(in, handler);
        case 17:
            return _OB_op_set_property_mode(in, handler);
        case 18:
            return _OB_op_set_property_modes(in, handler);
        default:
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    private OutputStream _OB_op_define_properties(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        try
        {
            Property[] nproperties = PropertiesHelper.read(in);
            define_properties(nproperties);
            out = handler.createReply();
        }
        catch(MultipleExceptions ex)
        {
            out = handler.createExceptionReply();
            MultipleExceptionsHelper.write(out, ex);
        }
        return out;
    }

    private OutputStream _OB_op_define_properties_with_modes(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        try
        {
            PropertyDef[] property_defs = PropertyDefsHelper.read(in);
            define_properties_with_modes(property_defs);
            out = handler.createReply();
        }
        catch(MultipleExceptions ex)
        {
            out = handler.createExceptionReply();
            MultipleExceptionsHelper.write(out, ex);
        }
        return out;
    }

    private OutputStream _OB_op_define_property(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        try
        {
            String property_name = PropertyNameHelper.read(in);
            org.omg.CORBA.Any property_value = in.read_any();
            define_property(property_name, property_value);
            out = handler.createReply();
        }
        catch(InvalidPropertyName ex)
        {
            out = handler.createExceptionReply();
            InvalidPropertyNameHelper.write(out, ex);
        }
        catch(ConflictingProperty ex)
        {
            out = handler.createExceptionReply();
            ConflictingPropertyHelper.write(out, ex);
        }
        catch(UnsupportedTypeCode ex)
        {
            out = handler.createExceptionReply();
            UnsupportedTypeCodeHelper.write(out, ex);
        }
        catch(UnsupportedProperty ex)
        {
            out = handler.createExceptionReply();
            UnsupportedPropertyHelper.write(out, ex);
        }
        catch(ReadOnlyProperty ex)
        {
            out = handler.createExceptionReply();
            ReadOnlyPropertyHelper.write(out, ex);
        }
        return out;
    }

    private OutputStream _OB_op_define_property_with_mode(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        try
        {
            String property_name = PropertyNameHelper.read(in);
            org.omg.CORBA.Any property_value = in.read_any();
            PropertyModeType property_mode = PropertyModeTypeHelper.read(in);
            define_property_with_mode(property_name, property_value, property_mode);
            out = handler.createReply();
        }
        catch(InvalidPropertyName ex)
        {
            out = handler.createExceptionReply();
            InvalidPropertyNameHelper.write(out, ex);
        }
        catch(ConflictingProperty ex)
        {
            out = handler.createExceptionReply();
            ConflictingPropertyHelper.write(out, ex);
        }
        catch(UnsupportedTypeCode ex)
        {
            out = handler.createExceptionReply();
            UnsupportedTypeCodeHelper.write(out, ex);
        }
        catch(UnsupportedProperty ex)
        {
            out = handler.createExceptionReply();
            UnsupportedPropertyHelper.write(out, ex);
        }
        catch(UnsupportedMode ex)
        {
            out = handler.createExceptionReply();
            UnsupportedModeHelper.write(out, ex);
        }
        catch(ReadOnlyProperty ex)
        {
            out = handler.createExceptionReply();
            ReadOnlyPropertyHelper.write(out, ex);
        }
        return out;
    }

    private OutputStream _OB_op_delete_all_properties(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        boolean _ob_r = delete_all_properties();
        out = handler.createReply();
        out.write_boolean(_ob_r);
        return out;
    }

    private OutputStream _OB_op_delete_properties(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        try
        {
            String[] property_names = PropertyNamesHelper.read(in);
            delete_properties(property_names);
            out = handler.createReply();
        }
        catch(MultipleExceptions ex)
        {
            out = handler.createExceptionReply();
            MultipleExceptionsHelper.write(out, ex);
        }
        return out;
    }

    private OutputStream _OB_op_delete_property(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        try
        {
            String property_name = PropertyNameHelper.read(in);
            delete_property(property_name);
            out = handler.createReply();
        }
        catch(PropertyNotFound ex)
        {
            out = handler.createExceptionReply();
            PropertyNotFoundHelper.write(out, ex);
        }
        catch(InvalidPropertyName ex)
        {
            out = handler.createExceptionReply();
            InvalidPropertyNameHelper.write(out, ex);
        }
        catch(FixedProperty ex)
        {
            out = handler.createExceptionReply();
            FixedPropertyHelper.write(out, ex);
        }
        return out;
    }

    private OutputStream _OB_op_get_all_properties(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        int how_many = in.read_ulong();
        PropertiesHolder nproperties = new PropertiesHolder();
        PropertiesIteratorHolder rest = new PropertiesIteratorHolder();
        get_all_properties(how_many, nproperties, rest);
        out = handler.createReply();
        PropertiesHelper.write(out, nproperties.value);
        PropertiesIteratorHelper.write(out, rest.value);
        return out;
    }

    private OutputStream _OB_op_get_all_property_names(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        int how_many = in.read_ulong();
        PropertyNamesHolder property_names = new PropertyNamesHolder();
        PropertyNamesIteratorHolder rest = new PropertyNamesIteratorHolder();
        get_all_property_names(how_many, property_names, rest);
        out = handler.createReply();
        PropertyNamesHelper.write(out, property_names.value);
        PropertyNamesIteratorHelper.write(out, rest.value);
        return out;
    }

    private OutputStream _OB_op_get_allowed_properties(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        PropertyDefsHolder property_defs = new PropertyDefsHolder();
        get_allowed_properties(property_defs);
        out = handler.createReply();
        PropertyDefsHelper.write(out, property_defs.value);
        return out;
    }

    private OutputStream _OB_op_get_allowed_property_types(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        PropertyTypesHolder property_types = new PropertyTypesHolder();
        get_allowed_property_types(property_types);
        out = handler.createReply();
        PropertyTypesHelper.write(out, property_types.value);
        return out;
    }

    private OutputStream _OB_op_get_number_of_properties(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        int _ob_r = get_number_of_properties();
        out = handler.createReply();
        out.write_ulong(_ob_r);
        return out;
    }

    private OutputStream _OB_op_get_properties(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        String[] property_names = PropertyNamesHelper.read(in);
        PropertiesHolder nproperties = new PropertiesHolder();
        boolean _ob_r = get_properties(property_names, nproperties);
        out = handler.createReply();
        out.write_boolean(_ob_r);
        PropertiesHelper.write(out, nproperties.value);
        return out;
    }

    private OutputStream _OB_op_get_property_mode(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        try
        {
            String property_name = PropertyNameHelper.read(in);
            PropertyModeType _ob_r = get_property_mode(property_name);
            out = handler.createReply();
            PropertyModeTypeHelper.write(out, _ob_r);
        }
        catch(PropertyNotFound ex)
        {
            out = handler.createExceptionReply();
            PropertyNotFoundHelper.write(out, ex);
        }
        catch(InvalidPropertyName ex)
        {
            out = handler.createExceptionReply();
            InvalidPropertyNameHelper.write(out, ex);
        }
        return out;
    }

    private OutputStream _OB_op_get_property_modes(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        String[] property_names = PropertyNamesHelper.read(in);
        PropertyModesHolder property_modes = new PropertyModesHolder();
        boolean _ob_r = get_property_modes(property_names, property_modes);
        out = handler.createReply();
        out.write_boolean(_ob_r);
        PropertyModesHelper.write(out, property_modes.value);
        return out;
    }

    private OutputStream _OB_op_get_property_value(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        try
        {
            String property_name = PropertyNameHelper.read(in);
            org.omg.CORBA.Any _ob_r = get_property_value(property_name);
            out = handler.createReply();
            out.write_any(_ob_r);
        }
        catch(PropertyNotFound ex)
        {
            out = handler.createExceptionReply();
            PropertyNotFoundHelper.write(out, ex);
        }
        catch(InvalidPropertyName ex)
        {
            out = handler.createExceptionReply();
            InvalidPropertyNameHelper.write(out, ex);
        }
        return out;
    }

    private OutputStream _OB_op_is_property_defined(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        try
        {
            String property_name = PropertyNameHelper.read(in);
            boolean _ob_r = is_property_defined(property_name);
            out = handler.createReply();
            out.write_boolean(_ob_r);
        }
        catch(InvalidPropertyName ex)
        {
            out = handler.createExceptionReply();
            InvalidPropertyNameHelper.write(out, ex);
        }
        return out;
    }

    private OutputStream _OB_op_set_property_mode(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        try
        {
            String property_name = PropertyNameHelper.read(in);
            PropertyModeType property_mode = PropertyModeTypeHelper.read(in);
            set_property_mode(property_name, property_mode);
            out = handler.createReply();
        }
        catch(InvalidPropertyName ex)
        {
            out = handler.createExceptionReply();
            InvalidPropertyNameHelper.write(out, ex);
        }
        catch(PropertyNotFound ex)
        {
            out = handler.createExceptionReply();
            PropertyNotFoundHelper.write(out, ex);
        }
        catch(UnsupportedMode ex)
        {
            out = handler.createExceptionReply();
            UnsupportedModeHelper.write(out, ex);
        }
        return out;
    }

    private OutputStream _OB_op_set_property_modes(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        try
        {
            PropertyMode[] property_modes = PropertyModesHelper.read(in);
            set_property_modes(property_modes);
            out = handler.createReply();
        }
        catch(MultipleExceptions ex)
        {
            out = handler.createExceptionReply();
            MultipleExceptionsHelper.write(out, ex);
        }
        return out;
    }
}
