//
// Stand-in: the load-balancing service's built-in strategies (the balancer
// is not in the tree). "round-robin" takes no properties and no loads;
// "least-loaded" takes the loads members push and the four properties:
//   critical-load         a member whose load passes it gets its LoadAlert
//                         called (once per crossing)
//   reject-load           members at or above it get no requests
//   tolerance             members within it of the least load take turns
//   dampening-multiplier  (0..1) share of the old load kept on each push
//
package standin.lb;

import com.veltania.LoadBalancing.*;

abstract class BuiltinStrategy extends StrategyPOA
{
    protected final Group_impl group_;
    protected final Property[] properties_;
    protected String[] members_ = new String[0];
    protected int next_;

    BuiltinStrategy(Group_impl group, Property[] properties)
    {
        group_ = group;
        properties_ = properties;
    }

    //
    // The built-in strategy of that name, or StrategyNotFound
    //
    static BuiltinStrategy create(String name, Property[] props, Group_impl group)
        throws StrategyNotFound, InvalidProperties
    {
        if(name.equals("round-robin"))
        {
            PropertyError[] errors = new PropertyError[props.length];
            for(int i = 0; i < props.length; i++)
                errors[i] = new PropertyError(props[i].name, PropertyErrorCode.BAD_PROPERTY);
            if(props.length > 0)
                throw new InvalidProperties(errors);
            return new RoundRobin(group);
        }
        if(name.equals("least-loaded"))
            return new LeastLoaded(group, props);
        throw new StrategyNotFound(name);
    }

    public Property[] get_properties()
    {
        return properties_;
    }

    public synchronized void adjust(MemberData[] members)
    {
        members_ = new String[members.length];
        for(int i = 0; i < members.length; i++)
            members_[i] = members[i].member_id;
    }

    public void destroy()
    {
        group_.factory().deactivate(this);
    }

    protected void checkMember(String id)
        throws MemberNotFound
    {
        if(!java.util.Arrays.asList(members_).contains(id))
            throw new MemberNotFound(id);
    }

    static class RoundRobin extends BuiltinStrategy
    {
        RoundRobin(Group_impl group)
        {
            super(group, new Property[0]);
        }

        public String get_name()
        {
            return "round-robin";
        }

        public synchronized String get_next()
            throws MemberNotFound
        {
            if(members_.length == 0)
                throw new MemberNotFound();
            String id = members_[next_ % members_.length];
            next_ = (next_ + 1) % members_.length;
            return id;
        }

        public void push_load(String id, int load)
            throws MemberNotFound, StrategyNotAdaptive
        {
            throw new StrategyNotAdaptive();
        }
    }

    static class LeastLoaded extends BuiltinStrategy
    {
        private long critical_ = -1, reject_ = -1, tolerance_;
        private float dampening_;
        private java.util.Map loads_ = new java.util.HashMap();

        LeastLoaded(Group_impl group, Property[] props)
            throws InvalidProperties
        {
            super(group, props);
            java.util.List errors = new java.util.ArrayList();
            for(int i = 0; i < props.length; i++)
            {
                String name = props[i].name;
                org.omg.CORBA.Any value = props[i].value;
                try
                {
                    if(name.equals(CriticalLoadPropertyName.value))
                        critical_ = CriticalLoadPropertyValueHelper.extract(value) & 0xffffffffL;
                    else if(name.equals(RejectLoadPropertyName.value))
                        reject_ = RejectPropertyValueHelper.extract(value) & 0xffffffffL;
                    else if(name.equals(TolerancePropertyName.value))
                        tolerance_ = TolerancePropertyValueHelper.extract(value) & 0xffffffffL;
                    else if(name.equals(DampeningMultiplierPropertyName.value))
                        dampening_ = DampeningMultiplierPropertyValueHelper.extract(value);
                    else
                        errors.add(new PropertyError(name, PropertyErrorCode.BAD_PROPERTY));
                }
                catch(org.omg.CORBA.BAD_OPERATION ex)
                {
                    errors.add(new PropertyError(name, PropertyErrorCode.BAD_VALUE));
                }
            }
            if(!errors.isEmpty())
                throw new InvalidProperties((PropertyError[])errors.toArray(new PropertyError[0]));
        }

        public String get_name()
        {
            return "least-loaded";
        }

        private double load(String id)
        {
            Double d = (Double)loads_.get(id);
            return d == null ? 0 : d.doubleValue();
        }

        public synchronized String get_next()
            throws MemberNotFound
        {
            double least = Double.MAX_VALUE;
            for(int i = 0; i < members_.length; i++)
                if(reject_ < 0 || load(members_[i]) < reject_)
                    least = Math.min(least, load(members_[i]));
            for(int i = 0; i < members_.length; i++)
            {
                String id = members_[(next_ + i) % members_.length];
                if(load(id) <= least + tolerance_ && (reject_ < 0 || load(id) < reject_))
                {
                    next_ = (next_ + i + 1) % members_.length;
                    return id;
                }
            }
            throw new MemberNotFound();
        }

        public void push_load(String id, int load)
            throws MemberNotFound, StrategyNotAdaptive
        {
            boolean alert;
            synchronized(this)
            {
                checkMember(id);
                double old = load(id);
                double now = old * dampening_ + (load & 0xffffffffL) * (1 - dampening_);
                loads_.put(id, Double.valueOf(now));
                alert = critical_ >= 0 && now > critical_ && old <= critical_;
            }
            if(alert)
                group_.alert(id);
        }
    }
}
