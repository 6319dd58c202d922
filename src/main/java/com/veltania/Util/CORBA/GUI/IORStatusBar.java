package com.veltania.Util.CORBA.GUI;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Status bar showing the stringified IOR of an object.
 */
public class IORStatusBar extends JPanel {

  private JTextField text_;

  public IORStatusBar() {
    super( new BorderLayout() );
    // Few columns: the text is as long as the IOR, and must not widen the frame.
    text_ = new JTextField( 10 );
    text_.setEditable( false );
    add( BorderLayout.CENTER, text_ );
  }


  public void displayIOR( org.omg.CORBA.Object obj ) {
    if( obj == null ) {
      text_.setText( "nil" );
    } else {
      org.omg.CORBA.ORB orb = ( (org.omg.CORBA.portable.ObjectImpl)obj )._orb();
      text_.setText( orb.object_to_string( obj ) );
    }
    text_.setCaretPosition( 0 );
  }


  public void clear() {
    text_.setText( "" );
  }
}
