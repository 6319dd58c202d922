/*
 * Collects a CORBA object reference from the user in a modal dialog built around an IORInputPanel,
 * with OK and Cancel buttons. Pressing OK, or Enter in the panel's text field, runs ok(), which
 * asks the panel to resolve the input and keeps the dialog open with an error message if that
 * fails. Cancel and the window close box both run cancel(). Once the modal setVisible(true)
 * returns, the caller reads getResult() to see whether the input was accepted and getObject() for
 * the resolved reference.
 */
package com.veltania.Util.CORBA.GUI;

import com.veltania.Util.AppHelper;
import com.veltania.Util.GUI.AppStandards;
import com.veltania.Util.GUI.Constrain;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final
class EnterIORDialog extends JDialog implements ActionListener {

  private IORInputPanel iorPanel_;

  /**
   * Set to true only by a successful ok() and to false by cancel(), so it starts out false until
   * the user confirms.
   */
  private boolean valid_;
  /**
   * Stays null after cancel() and also after an accepted empty input, so a true getResult() can
   * still come with a null object.
   */
  private org.omg.CORBA.Object result_;

  public EnterIORDialog( Frame parent ) {
    // The third argument makes the dialog modal, which is why callers can read the result right
    // after showing it.
    super( parent, AppHelper.getString("EnterIORTitleKey"), true );

    setResizable( true );

    // Closing the window goes through the same path as the Cancel button, so the result is cleared
    // and marked invalid.
    addWindowListener( new WindowAdapter() {
        public void windowClosing( WindowEvent event ) {
          cancel();
        }
      } );

    Container contentPane = getContentPane();

    contentPane.setLayout( new GridBagLayout() );

    iorPanel_ = new IORInputPanel( parent, "IORSourceKey" );
    Constrain.constrain( contentPane, iorPanel_, 0, 0, 1, 1,
                         GridBagConstraints.HORIZONTAL,
                         GridBagConstraints.NORTHWEST, 1.0, 0.0,
                         10, 10, 0, 10 );
    
    // Only this glue has a vertical weight, so it takes all extra height when the dialog is
    // resized and the panel and buttons stay at the top.
    Constrain.constrain( contentPane, Box.createGlue(), 0, 4, 1, 1,
                         GridBagConstraints.BOTH,
			 GridBagConstraints.CENTER, 1.0, 1.0,
			 0, 0, 0, 0 );

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout( new GridLayout( 1, 2, 5, 0 ) );

    JButton okButton = AppStandards.createButton( "OkButtonKey" );
    okButton.setActionCommand( "ok" );
    okButton.addActionListener( this );
    buttonPanel.add( okButton );
    
    JButton cancelButton = AppStandards.createButton( "CancelButtonKey" );
    cancelButton.setActionCommand( "cancel" );
    cancelButton.addActionListener( this );
    buttonPanel.add( cancelButton );

    Constrain.constrain( contentPane, buttonPanel, 0, 1, 1, 1,
			 GridBagConstraints.NONE,
			 GridBagConstraints.EAST, 0.0, 0.0,
			 10, 0, 5, 10 );

    JTextField textField = iorPanel_.getTextField();
    // Gives Enter in the text field the same "ok" command as the OK button, so both are handled by
    // actionPerformed.
    textField.setActionCommand( "ok" );
    textField.addActionListener( this );

    pack();
    Point location = parent.getLocation();
    // Places the dialog 20 pixels right of and below the parent, for example a parent at (100, 50)
    // puts it at (120, 70).
    setLocation( location.x + 20, location.y + 20 );
  }


  public void setVisible( boolean visible ) {
    if( visible == true ) {
      iorPanel_.getTextField().requestFocus();
    }
    
    super.setVisible( visible );
  }


  public void actionPerformed( ActionEvent event ) {
    String command = event.getActionCommand();

    if( command.equals( "ok" ) ) {
      ok();
    } else if( command.equals( "cancel" ) ) {
      cancel();
    }
  }



  public boolean getResult() {

    return valid_;
  }


  public org.omg.CORBA.Object getObject() {

    return result_;
  }


  /**
   * An empty IOR-mode input counts as nil and is accepted with a null result; any other input must
   * resolve, or the error text the panel wrote into the buffer is shown and the dialog stays open.
   */
  private void ok() {
    result_ = null;

    if (iorPanel_.isNil() == false) {
      StringBuffer sb = new StringBuffer();

      result_ = iorPanel_.getObject(sb);
      if (result_ == null) {
        MessageDialog.showError(this, sb.toString());
        return;
      }
    }
    
    setVisible( false );
    valid_ = true;
  }


  final void cancel() {
    result_ = null;

    setVisible( false );
    valid_ = false;
  }
}
