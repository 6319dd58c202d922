//
// Stand-in: the value factory an ORT-capable engine has built in for its
// POA templates (see POATemplate)
//
package standin.lb;

public class POATemplateDefaultFactory
    implements org.omg.CORBA.portable.ValueFactory
{
    public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream in)
    {
        return in.read_value(new POATemplate());
    }
}
