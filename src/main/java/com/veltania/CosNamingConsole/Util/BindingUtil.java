package com.veltania.CosNamingConsole.Util;

import com.veltania.CosNaming.OBNamingContextHelper;
import com.veltania.CosNaming.OBNamingContextPackage.BindingUnion;
import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextPackage.NotFound;

/**
 * Helpers for reading, copying and emptying naming contexts.
 */
public final class BindingUtil {

	/** bindings fetched by one list() call. */
	private final static int CHUNK = 100;

	/**
	 * @return The name of a binding: its components as "id" or "id.kind",
	 * joined by "/".
	 */
	public static String getFullName(ExtendedBinding binding) {
		StringBuffer sb = new StringBuffer();
		NameComponent[] name = binding.binding_name;

		for (int i = 0; i < name.length; i++) {
			if (i != 0)
				sb.append('/');
			sb.append(name[i].id);
			if (name[i].kind.length() != 0)
				sb.append('.').append(name[i].kind);
		}
		return sb.toString();
	}

	/**
	 * @return Date and time of a time in milliseconds since the epoch.
	 */
	public static String getTime(long time) {
		return DateFormat.getDateTimeInstance().format(new Date(time));
	}

	/**
	 * Lists all bindings of a context. An extended context gives the times of
	 * the last changes; for a plain one each name is resolved to get its
	 * reference and the time is 0. Names that vanish meanwhile are left out.
	 */
	public static ExtendedBinding[] getBindingsFromContext(NamingContext nc) {
		try {
			return OBNamingContextHelper.narrow(nc).list_extended();
		} catch (BAD_PARAM ex) {
		}

		BindingListHolder list = new BindingListHolder();
		BindingIteratorHolder it = new BindingIteratorHolder();
		Vector bindings = new Vector();

		nc.list(CHUNK, list, it);
		addAll(bindings, list.value);
		if (it.value != null) {
			try {
				while (it.value.next_n(CHUNK, list))
					addAll(bindings, list.value);
			} finally {
				it.value.destroy();
			}
		}

		Vector result = new Vector(bindings.size());

		for (int i = 0; i < bindings.size(); i++) {
			Binding b = (Binding)bindings.elementAt(i);
			BindingUnion union = new BindingUnion();

			try {
				org.omg.CORBA.Object obj = nc.resolve(b.binding_name);

				if (b.binding_type == BindingType.ncontext)
					union.nc(NamingContextHelper.unchecked_narrow(obj));
				else
					union.obj(obj);
			} catch (UserException ex) {
				continue;
			}
			result.addElement(new ExtendedBinding(b.binding_name, union, 0));
		}

		ExtendedBinding[] ret = new ExtendedBinding[result.size()];
		result.copyInto(ret);
		return ret;
	}

	private static void addAll(Vector v, Binding[] bindings) {
		for (int i = 0; i < bindings.length; i++)
			v.addElement(bindings[i]);
	}

	/**
	 * @return The context bindings of a context, as a Vector of ExtendedBinding.
	 */
	public static Vector getContextsFromContext(NamingContext nc) {
		ExtendedBinding[] bindings = getBindingsFromContext(nc);
		Vector result = new Vector();

		for (int i = 0; i < bindings.length; i++)
			if (bindings[i].bound_obj.discriminator() == BindingType.ncontext)
				result.addElement(bindings[i]);
		return result;
	}

	/**
	 * @return The context bound under a name, or null if there is none.
	 */
	public static NamingContext getContextByName(
		NamingContext nc,
		NameComponent[] name) {
		try {
			return NamingContextHelper.narrow(nc.resolve(name));
		} catch (UserException ex) {
			return null;
		} catch (BAD_PARAM ex) {
			return null;
		}
	}

	/**
	 * Copies the bindings of src into dest, sub-contexts as new contexts.
	 * A context met again (the graph may have cycles) is bound to its copy.
	 */
	public static void deepCopy(ORB orb, NamingContext dest, NamingContext src)
		throws UserException {
		Map copies = new HashMap();

		copies.put(orb.object_to_string(src), dest);
		deepCopy(orb, dest, src, copies);
	}

	private static void deepCopy(
		ORB orb,
		NamingContext dest,
		NamingContext src,
		Map copies)
		throws UserException {
		ExtendedBinding[] bindings = getBindingsFromContext(src);

		for (int i = 0; i < bindings.length; i++) {
			NameComponent[] name = bindings[i].binding_name;

			if (bindings[i].bound_obj.discriminator() == BindingType.ncontext) {
				NamingContext nc = bindings[i].bound_obj.nc();
				String key = orb.object_to_string(nc);
				NamingContext copy = (NamingContext)copies.get(key);

				if (copy != null) {
					dest.bind_context(name, copy);
				} else {
					copy = dest.bind_new_context(name);
					copies.put(key, copy);
					deepCopy(orb, copy, nc, copies);
				}
			} else {
				dest.bind(name, bindings[i].bound_obj.obj());
			}
		}
	}

	/**
	 * Unbinds everything bound in a context. Sub-contexts are emptied and
	 * destroyed first; a context met a second time is only unbound.
	 */
	public static void deleteContents(ORB orb, NamingContext nc)
		throws UserException {
		Set visited = new HashSet();

		visited.add(orb.object_to_string(nc));
		deleteContents(orb, nc, visited);
	}

	private static void deleteContents(ORB orb, NamingContext nc, Set visited)
		throws UserException {
		ExtendedBinding[] bindings = getBindingsFromContext(nc);

		for (int i = 0; i < bindings.length; i++) {
			if (bindings[i].bound_obj.discriminator() == BindingType.ncontext) {
				NamingContext sub = bindings[i].bound_obj.nc();

				if (visited.add(orb.object_to_string(sub))) {
					deleteContents(orb, sub, visited);
					sub.destroy();
				}
			}
			try {
				nc.unbind(bindings[i].binding_name);
			} catch (NotFound ex) {
			}
		}
	}
}
