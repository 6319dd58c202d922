/*
 * Lets the user give a CORBA reference either as a typed IOR string or as a file path, chosen with
 * two grouped radio buttons. Switching modes clears the text field and turns the Browse button on
 * only in file mode, where a file chooser fills the field with the chosen file's absolute path.
 * getObject passes the trimmed text to IORUtil as a string or as a File according to the mode.
 * isNil lets a caller such as EnterIORDialog accept an empty IOR without resolving it.
 */
package com.veltania.Util.CORBA.GUI;

import com.veltania.Util.AppHelper;
import com.veltania.Util.CORBA.IORUtil;
import com.veltania.Util.GUI.AppStandards;
import com.veltania.Util.GUI.Constrain;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/** 
 * The IORInputPanel provides a panel with radio-buttons and a textfield or
 * a browse-button to enter/select an IOR.
 */
public
class IORInputPanel
  extends JPanel
  implements ActionListener, ItemListener 
{

  /**
   * Owner window for the file chooser opened by the Browse button.
   */
  private Frame parent_;

  private JRadioButton ior_;
  private JRadioButton file_;
  private JButton browse_;
  private JTextField text_;

  /**
   * Built on the first Browse click and reused afterwards, so later dialogs start in the directory
   * last used.
   */
  private JFileChooser chooser_;

  public IORInputPanel( Frame parent, String iorKey ) {
    parent_ = parent;

    setLayout( new GridBagLayout() );
      
    // The group keeps exactly one mode selected, which getObject and isNil rely on by testing only
    // ior_.
    ButtonGroup group = new ButtonGroup();
    ior_ = AppStandards.createRadioButton( iorKey );
    ior_.addItemListener( this );
    group.add( ior_ );
    Constrain.constrain( this, ior_, 0, 0, 1, 1, GridBagConstraints.NONE,
			 GridBagConstraints.WEST );

    file_ = AppStandards.createRadioButton( "IORFileKey" );
    file_.addItemListener( this );
    group.add( file_ );
    Constrain.constrain( this, file_, 1, 0, 1, 1, GridBagConstraints.NONE,
			 GridBagConstraints.WEST, 0.0, 0.0,
			 0, 5, 0, 0 );
    
    browse_ = AppStandards.createButton( "BrowseButtonKey" );
    browse_.addActionListener( this );
    browse_.setActionCommand( "browse" );
    Constrain.constrain( this, browse_, 2, 0, 1, 1,
			 GridBagConstraints.NONE, GridBagConstraints.WEST,
			 0.0, 0.0, 0, 5, 0, 0 );

    text_ = AppStandards.createTextField( 30 );
    Constrain.constrain( this, text_, 0, 1, 3, 1,
			 GridBagConstraints.HORIZONTAL,
			 GridBagConstraints.WEST, 1.0, 0.0,
			 5, 0, 0, 0 );

    // Selecting ior_ here fires itemStateChanged, which is what first disables the Browse button.
    reset();
  }
	
  
  public void reset() {
    text_.setText( "" );
    ior_.setSelected( true );
  }


  public void setIOR( String ior ) {
    // The mode is selected before the text is set because selecting a different mode clears the
    // field; in the reverse order a switch from file mode would wipe the new IOR.
    ior_.setSelected( true );
    text_.setText( ior );
  }


  public void close() {
  }



  /**
   * Notifies the IORPanel if current action invoked.
   */
  public void actionPerformed( ActionEvent event ) {
    String command = event.getActionCommand();

    if( command.equals( "browse" ) ) {
      // Guards the lazy creation so only one chooser is ever built for this panel.
      synchronized(this) {
        if (chooser_ == null) {
          chooser_ = new JFileChooser();
          chooser_.setDialogTitle(AppHelper.getString("IORFileTitleKey"));

          FileFilter filter = new FileChooserFilter("IORs (*.ior)", "ior");
          chooser_.addChoosableFileFilter(filter);
        }
      }
      // On approval the absolute path replaces the field's text; cancelling the chooser leaves it
      // unchanged.
      if (chooser_.showDialog(parent_, "OK") == JFileChooser.APPROVE_OPTION) {
        File file = chooser_.getSelectedFile();
        text_.setText(file.getAbsolutePath());
      }
    }
  }


  public void itemStateChanged(ItemEvent event) {
    // Only the newly selected button is acted on, since the deselected one also fires an event.
    if (event.getStateChange() == ItemEvent.SELECTED) {
      text_.setText("");

      if (event.getItem() == ior_) {
        browse_.setEnabled(false);
      } else {
        browse_.setEnabled(true);
      }
    }
  }


  public org.omg.CORBA.Object getObject(StringBuffer errorBuf) {
    org.omg.CORBA.Object obj = null;
    // Trimming means surrounding spaces in a pasted IOR or path do not reach IORUtil.
    String text = text_.getText().trim();

    if (ior_.isSelected()) {
      obj = IORUtil.getObject(text, errorBuf);
    } else {
      // In file mode an empty field is not treated as nil, so it is handed on as new File("").
      obj = IORUtil.getObject(new File(text), errorBuf);
    }

    return obj;
  }


  /**
   * True only in IOR mode with blank text, for example "   "; blank text in file mode returns
   * false.
   */
  public boolean isNil() {
    boolean nil = false;

    if (ior_.isSelected() && text_.getText().trim().length() == 0) {
      nil = true;
    }

    return nil;
  }


  public JTextField getTextField() {
    return text_;
  }
}
