/*
 * Shows modal option-pane dialogs whose titles come from AppHelper, so an unset bundle or a
 * missing key shows the key itself as the title; each call blocks until the dialog closes.
 */
package com.veltania.Util.CORBA.GUI;

import com.veltania.Util.AppHelper;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Modal message boxes.
 */
public final
class MessageDialog {

  public static void showError( Component parent, String message ) {
    JOptionPane.showMessageDialog( parent, message,
                                   AppHelper.getString( "ErrorTitleKey" ),
                                   JOptionPane.ERROR_MESSAGE );
  }


  /**
   * Asks a yes/no question; 0 (JOptionPane.YES_OPTION) is yes.
   */
  public static int showConfirm( Component parent, String message ) {
    // Closing the dialog without choosing returns -1 (CLOSED_OPTION), and No returns 1.
    return JOptionPane.showConfirmDialog( parent, message,
                                          AppHelper.getString( "ConfirmTitleKey" ),
                                          JOptionPane.YES_NO_OPTION );
  }
}
