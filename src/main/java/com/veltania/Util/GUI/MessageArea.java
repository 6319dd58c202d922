/*
 * Logs lines into a read-only text area and scrolls to the last one; calls from other threads are
 * posted to the event dispatch thread. Exceptions are turned into text by the given Except.
 */
package com.veltania.Util.GUI;

import com.veltania.Util.Except;
import com.veltania.Util.MessageLogger;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A scrolling, read-only text area that logs messages. It may be written to from any thread.
 */
public class MessageArea extends JScrollPane implements MessageLogger {

    private JTextArea text_;
    private Except except_;

    public MessageArea(LogWindow window, Except except) {
        except_ = except;
        text_ = new JTextArea(12, 60);
        text_.setEditable(false);
        setViewportView(text_);
        setMinimumSize(new Dimension(100, 50));
    }

    public void println(final String message) {
        // Off the event thread the call returns at once and the append happens later, in posting
        // order.
        if(!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                    public void run() { println(message); }
                } );
            return;
        }
        text_.append(message + "\n");
        text_.setCaretPosition(text_.getDocument().getLength());
    }

    public void printException(Exception ex) {
        println(except_.describe(ex));
    }

    public void printException(Exception ex, Object subject) {
        // A subject "Foo" gives a line starting with `Foo': followed by the exception's
        // description.
        println("`" + subject + "': " + except_.describe(ex));
    }

    public void clear() {
        text_.setText("");
    }
}
