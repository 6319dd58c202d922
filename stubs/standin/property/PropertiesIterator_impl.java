// Stand-in: the property service's iterator over the properties a get_all_properties call did not
// return; the tree's _PropertiesIteratorStub calls it.
package standin.property;

import java.util.Arrays;

import org.omg.CosPropertyService.*;
import org.omg.PortableServer.POA;

/**
 * Walks a fixed property array with a cursor that reset rewinds; destroy hands itself and its POA
 * to PropertySetDef_impl.deactivate.
 */
public class PropertiesIterator_impl extends PropertiesIteratorPOA
{
    private final POA poa_;
    private final Property[] properties_;
    private int next_;

    public PropertiesIterator_impl(POA poa, Property[] properties)
    {
        poa_ = poa;
        properties_ = properties;
    }

    public synchronized void reset()
    {
        next_ = 0;
    }

    public synchronized boolean next_one(PropertyHolder aproperty)
    {
        if (next_ == properties_.length)
        {
            aproperty.value = new Property("", _orb().create_any());
            return false;
        }
        aproperty.value = properties_[next_++];
        return true;
    }

    public synchronized boolean next_n(int how_many, PropertiesHolder nproperties)
    {
        int end = Math.min(properties_.length, next_ + Math.max(how_many, 0));
        nproperties.value = Arrays.copyOfRange(properties_, next_, end);
        next_ = end;
        return nproperties.value.length > 0;
    }

    public void destroy()
    {
        PropertySetDef_impl.deactivate(poa_, this);
    }
}
