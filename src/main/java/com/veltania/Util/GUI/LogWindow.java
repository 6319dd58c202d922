/*
 * Shows logged messages in a frame holding a MessageArea, which getLogger exposes as the
 * MessageLogger callers write to. Clear empties the area. Both the Close button and the window's
 * close box reach the windowClosing listener, which calls the close() hook and then hides the
 * frame. Subclasses can change the buttons through addButtons and react to closing through
 * close().
 */
package com.veltania.Util.GUI;

import com.veltania.Util.Except;
import com.veltania.Util.MessageLogger;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class LogWindow extends JFrame implements ActionListener {

    private MessageArea messageArea_;

    public LogWindow(String title, Except except) {
        super(title);

        addWindowListener(new WindowAdapter() {
                // The hook runs before hiding, so a subclass override sees the frame still
                // visible.
                public void windowClosing(WindowEvent e) { 
                    close();
                    e.getWindow().setVisible(false); 
                }
            } );

        Container contentPane = getContentPane();
        contentPane.setLayout(new GridBagLayout());
        // The area gets this frame and the exception handler passed to the constructor.
        messageArea_ = new MessageArea(this, except);
        Constrain.constrain( contentPane, messageArea_, 0, 0, 1, 1, 
                             GridBagConstraints.BOTH, GridBagConstraints.NORTH, 
                             1.0, 1.0, 0, 0, 0, 0 );

        JPanel buttonPanel = new JPanel();
        // GridLayout with one row adds columns as needed, so subclasses adding buttons in
        // addButtons still get a single row.
        buttonPanel.setLayout(new GridLayout(1, 2, 10, 0));
        addButtons(buttonPanel);
        Constrain.constrain( contentPane, buttonPanel, 0, 1, 1, 1,
                             GridBagConstraints.NONE, GridBagConstraints.EAST,
                             0.0, 0.0, 10, 0, 5, 10 );
        pack();
        setLocation(100, 200);
    }



    /**
     * Called from the constructor before pack(), so buttons added by an override are included in
     * the frame's size.
     */
    protected void addButtons(JPanel buttonPanel) {

        JButton button = AppStandards.createButton("CloseButtonKey");
        button.setActionCommand("close");
        button.addActionListener(this);
        buttonPanel.add(button);

        button = AppStandards.createButton("ClearButtonKey");
        button.setActionCommand("clear");
        button.addActionListener(this);
        buttonPanel.add(button);
    }


    public MessageLogger getLogger() {
        return messageArea_;
    }


    /**
     * Empty by default and called on every close, from either the button or the window's close
     * box.
     */
    protected void close() {
    }



    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        if(command.equals("clear")) {
	    messageArea_.clear();	    

        } else if (command.equals("close")) {

            // The close command is turned into a WINDOW_CLOSING event so the button follows the
            // same listener path as the close box.
            processWindowEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }
}
