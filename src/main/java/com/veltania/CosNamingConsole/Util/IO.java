package com.veltania.CosNamingConsole.Util;

import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;
import com.veltania.Util.MessageLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;

/**
 * Saves a naming context to a file and loads it back.
 *
 * The file is UTF-8 text with one tab-separated entry per line:
 * <pre>
 * #naming-context 1
 * #name     PATH  ncontext       name of the saved context
 * context   PATH                 a sub-context, before its contents
 * object    PATH  IOR:...        an object binding
 * link      PATH  PATH2          a context already written at PATH2
 *                                ("" is the saved context itself)
 * </pre>
 * PATH is relative to the saved context: components "id" or "id.kind"
 * joined by "/". A backslash escapes "/", "." and itself; \t, \n and \r
 * stand for the control characters.
 */
public final class IO {

	private final static String HEADER = "#naming-context 1";

	/**
	 * Writes a context and everything below it to a file. A sub-context that
	 * cannot be listed is logged and left empty.
	 */
	public static void save(
		ORB orb,
		File file,
		NamingContext nc,
		Binding binding,
		MessageLogger logger)
		throws IOException {
		PrintWriter out = new PrintWriter(new OutputStreamWriter(
			new FileOutputStream(file), "UTF-8"));

		try {
			out.print(HEADER + "\n");
			out.print("#name\t" + toPath(binding.binding_name) + "\t" +
				(binding.binding_type == BindingType.ncontext ?
					"ncontext" : "nobject") + "\n");

			Map written = new HashMap();
			written.put(orb.object_to_string(nc), "");
			save(orb, out, nc, "", written, logger);
		} finally {
			out.close();
		}
		if (out.checkError())
			throw new IOException(file.getName());
	}

	private static void save(
		ORB orb,
		PrintWriter out,
		NamingContext nc,
		String path,
		Map written,
		MessageLogger logger) {
		ExtendedBinding[] bindings;

		try {
			bindings = BindingUtil.getBindingsFromContext(nc);
		} catch (SystemException ex) {
			logger.printException(ex, path);
			return;
		}

		for (int i = 0; i < bindings.length; i++) {
			String sub = (path.length() == 0 ? "" : path + "/") +
				toPath(bindings[i].binding_name);

			if (bindings[i].bound_obj.discriminator() == BindingType.ncontext) {
				NamingContext ctx = bindings[i].bound_obj.nc();
				String ior = orb.object_to_string(ctx);
				String target = (String)written.get(ior);

				if (target != null) {
					out.print("link\t" + sub + "\t" + target + "\n");
				} else {
					written.put(ior, sub);
					out.print("context\t" + sub + "\n");
					save(orb, out, ctx, sub, written, logger);
				}
			} else {
				out.print("object\t" + sub + "\t" +
					orb.object_to_string(bindings[i].bound_obj.obj()) + "\n");
			}
		}
	}

	/**
	 * Binds what a file holds into a context, next to what is bound there
	 * already. An entry that cannot be bound is skipped.
	 * @return was anything bound?
	 */
	public static boolean load(ORB orb, File file, NamingContext nc)
		throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(
			new FileInputStream(file), "UTF-8"));
		boolean loaded = false;

		try {
			if (!HEADER.equals(in.readLine()))
				throw new IOException(file.getName() + ": not a context file");

			Map contexts = new HashMap();
			contexts.put("", nc);

			String line;
			while ((line = in.readLine()) != null) {
				if (line.length() == 0 || line.startsWith("#"))
					continue;

				String[] f = line.split("\t", -1);
				int slash = lastSeparator(f.length > 1 ? f[1] : "");
				String type = f[0];

				if (!(f.length == 2 && type.equals("context")) &&
					!(f.length == 3 &&
					  (type.equals("object") || type.equals("link"))) ||
					f[1].length() == 0)
					throw new IOException(file.getName() + ": bad line: " + line);

				NameComponent[] name = new NameComponent[] {
					toComponent(f[1].substring(slash + 1)) };
				NamingContext parent = (NamingContext)contexts.get(
					slash < 0 ? "" : f[1].substring(0, slash));

				if (parent == null)
					continue;

				try {
					if (type.equals("context")) {
						NamingContext ctx;

						try {
							ctx = parent.bind_new_context(name);
						} catch (AlreadyBound ex) {
							ctx = NamingContextHelper.narrow(parent.resolve(name));
						}
						contexts.put(f[1], ctx);
					} else if (type.equals("object")) {
						parent.rebind(name, orb.string_to_object(f[2]));
					} else {
						NamingContext ctx = (NamingContext)contexts.get(f[2]);

						if (ctx == null)
							continue;
						try {
							parent.bind_context(name, ctx);
						} catch (AlreadyBound ex) {
							parent.rebind_context(name, ctx);
						}
					}
					loaded = true;
				} catch (UserException ex) {
				} catch (SystemException ex) {
				}
			}
		} finally {
			in.close();
		}
		return loaded;
	}

	/**
	 * @return The escaped path of a name.
	 */
	private static String toPath(NameComponent[] name) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < name.length; i++) {
			if (i != 0)
				sb.append('/');
			escape(sb, name[i].id);
			if (name[i].kind.length() != 0) {
				sb.append('.');
				escape(sb, name[i].kind);
			}
		}
		return sb.toString();
	}

	private static void escape(StringBuffer sb, String s) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);

			switch (c) {
			case '/': case '.': case '\\':
				sb.append('\\').append(c);
				break;
			case '\t':
				sb.append("\\t");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			default:
				sb.append(c);
			}
		}
	}

	/**
	 * @return Index of the last unescaped "/" in a path, or -1.
	 */
	private static int lastSeparator(String path) {
		int last = -1;

		for (int i = 0; i < path.length(); i++) {
			if (path.charAt(i) == '\\')
				i++;
			else if (path.charAt(i) == '/')
				last = i;
		}
		return last;
	}

	/**
	 * @return The name component of one escaped path component.
	 */
	private static NameComponent toComponent(String s) throws IOException {
		StringBuffer id = new StringBuffer();
		StringBuffer kind = null;
		StringBuffer cur = id;

		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);

			if (c == '\\') {
				if (++i == s.length())
					throw new IOException("bad escape in " + s);
				c = s.charAt(i);
				cur.append(c == 't' ? '\t' : c == 'n' ? '\n' : c == 'r' ? '\r' : c);
			} else if (c == '.' && kind == null) {
				kind = new StringBuffer();
				cur = kind;
			} else {
				cur.append(c);
			}
		}
		return new NameComponent(id.toString(), kind == null ? "" : kind.toString());
	}
}
