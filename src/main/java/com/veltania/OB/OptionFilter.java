/*
 * Registers prefixed option names with their argument counts, then removes each registered option
 * and its arguments from an argument list, keeping every other entry in order.
 */
package com.veltania.OB;

//
// Takes the options that start with a prefix, with the number of
// arguments each takes, out of an argument list
//
public final class OptionFilter
{
    private String where_;

    private String prefix_;

    private java.util.Hashtable options_ = new java.util.Hashtable();

    public OptionFilter(String where, String prefix)
    {
        where_ = where;
        prefix_ = prefix;
    }

    public void add(String name, int nargs)
    {
        // Keys hold the prefix, so with prefix "-ORB", add("Trace", 1) matches the argument
        // "-ORBTrace".
        options_.put(prefix_ + name, Integer.valueOf(nargs));
    }

    public String[] filter(String[] args)
    {
        java.util.Vector result = new java.util.Vector();
        int i = 0;
        while(i < args.length)
        {
            Integer nargs = (Integer)options_.get(args[i]);
            if(nargs == null)
            {
                result.addElement(args[i++]);
                continue;
            }

            // An option that takes n arguments needs n more entries after it; with one argument at
            // the last position, i + 1 equals the length and INITIALIZE is raised.
            if(i + nargs.intValue() >= args.length)
                throw new org.omg.CORBA.INITIALIZE(where_ +
                                                   ": argument expected for " +
                                                   args[i]);
            // The arguments are skipped whatever they hold, even when they start with a dash.
            i += 1 + nargs.intValue();
        }

        String[] filtered = new String[result.size()];
        result.copyInto(filtered);
        return filtered;
    }
}
