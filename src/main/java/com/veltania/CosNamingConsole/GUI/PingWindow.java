package com.veltania.CosNamingConsole.GUI;

import com.veltania.CosNamingConsole.BindingInfo;
import com.veltania.Util.CORBA.Policies;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_RESPONSE;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;
import org.omg.CORBA.TRANSIENT;

/**
 * Tells whether the objects of bindings are alive, one line per binding.
 */
public final class PingWindow extends JFrame {

	/** how long one object may take to answer, in milliseconds. */
	private final static int TIMEOUT_MS = 5000;

	private JTextArea text_;

	PingWindow(String title) {
		super(title);

		text_ = new JTextArea(12, 50);
		text_.setEditable(false);
		getContentPane().add(BorderLayout.CENTER, new JScrollPane(text_));
		pack();
		setLocation(120, 220);
	}

	/**
	 * Shows the window and pings the objects one by one, off the event thread.
	 */
	public void ping(final BindingInfo[] bindings) {
		setVisible(true);
		toFront();

		new Thread("ping") {
			public void run() {
				for (int i = 0; i < bindings.length; i++)
					append(bindings[i] + ": " + ping(bindings[i].getObject()));
			}
		}.start();
	}

	/**
	 * @return Whether an object is alive, and how long the answer took.
	 */
	public static String ping(org.omg.CORBA.Object obj) {
		long start = System.currentTimeMillis();
		String state;

		try {
			state = Policies.setTimeout(obj, TIMEOUT_MS)._non_existent() ?
				"does not exist" : "alive";
		} catch (OBJECT_NOT_EXIST ex) {
			state = "does not exist";
		} catch (TIMEOUT ex) {
			state = "no response";
		} catch (NO_RESPONSE ex) {
			state = "no response";
		} catch (TRANSIENT ex) {
			state = "unreachable";
		} catch (COMM_FAILURE ex) {
			state = "unreachable";
		} catch (SystemException ex) {
			state = ex.toString();
		}
		return state + " (" + (System.currentTimeMillis() - start) + " ms)";
	}

	private void append(final String line) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				text_.append(line + "\n");
			}
		});
	}
}
