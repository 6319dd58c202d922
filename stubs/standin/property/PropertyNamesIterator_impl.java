// Stand-in: the property service's iterator over the names a get_all_property_names call did not
// return; the tree's _PropertyNamesIteratorStub calls it.
package standin.property;

import java.util.Arrays;

import org.omg.CORBA.StringHolder;
import org.omg.CosPropertyService.*;
import org.omg.PortableServer.POA;

public class PropertyNamesIterator_impl extends PropertyNamesIteratorPOA
{
    private final POA poa_;
    private final String[] names_;
    private int next_;

    public PropertyNamesIterator_impl(POA poa, String[] names)
    {
        poa_ = poa;
        names_ = names;
    }

    public synchronized void reset()
    {
        next_ = 0;
    }

    public synchronized boolean next_one(StringHolder property_name)
    {
        boolean more = next_ < names_.length;
        property_name.value = more ? names_[next_++] : "";
        return more;
    }

    public synchronized boolean next_n(int how_many, PropertyNamesHolder property_names)
    {
        int end = Math.min(names_.length, next_ + Math.max(how_many, 0));
        property_names.value = Arrays.copyOfRange(names_, next_, end);
        next_ = end;
        return property_names.value.length > 0;
    }

    public void destroy()
    {
        PropertySetDef_impl.deactivate(poa_, this);
    }
}
