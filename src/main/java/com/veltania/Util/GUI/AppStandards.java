package com.veltania.Util.GUI;

import com.veltania.Util.AppHelper;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableModel;

/**
 * Simple GUI facility class for application developers. This helper
 * class provides methods to create GUI components which have default
 * attributes like text and margins.
 */
public class AppStandards extends AppHelper {

    /**
     * getButtonInsets returns this shared instance itself rather than a copy, and every button
     * from createButton gets the same object.
     */
    static final Insets buttonInsets_ = new Insets( 3, 10, 3, 10 );

    public static Insets getButtonInsets() {
	return buttonInsets_;
    }


    /** Creates a {@link JLabel} with the test for the provided key. 
     * @param key ResourceBundle key for the label which shall be constructed.
     * @return The label.
     */
    public static JLabel createLabel( String key ) {
	// getString comes from AppHelper and looks up the key in the application's resources.
	String name = getString( key );
	JLabel result = new JLabel( name );
	return result;
    }


    /** Creates a {@link JButton} with the test for the provided key and 
     * default margins. 
     * @param key ResourceBundle key for the button which shall be constructed.
     * @return The button.
     */
    public static JButton createButton( String key ) {
	String name = getString( key );
	JButton result = new JButton( name );
	result.setMargin( buttonInsets_ );
	return result;
    }

    /** Creates a {@link JCheckBox} with the test for the provided key. 
     * @param key ResourceBundle key for the label which shall be constructed.
     * @return The check box.
     */
    public static JCheckBox createCheckBox( String key ) {
	String name = getString( key );
	JCheckBox result = new JCheckBox( name );
	return result;
    }


    /** Creates a {@link JRadioButton} with the test for the provided key. 
     * @param key ResourceBundle key for the label which shall be constructed.
     * @return The radio button.
     */
    public static JRadioButton createRadioButton( String key ) {
	String name = getString( key );
	JRadioButton result = new JRadioButton( name );
	return result;
    }


    /** Creates a {@link JComboBox} with the correct look&feel. */
    public static JComboBox createComboBox() {
	// A null model selects the no-argument constructor below.
	return createComboBox( null );
    }


    /** Creates a {@link JComboBox} from the provided ComboBoxModel and with
     * the correct look&feel. */
    public static JComboBox createComboBox( ComboBoxModel model ) {
	JComboBox result;
	// A null model is never passed on to the model constructor. The default constructor is used
	// instead.
	if( model != null )
	    result = new FixedComboBox( model );
	else
	    result = new FixedComboBox();    
	return result;
    }


    /** Creates a {@link JList} with the correct look&feel. */
    public static JList createList() {
	return createList( null );
    }


    /** Creates a {@link JList} from the provided ListModel and with the
     * correct look&feel. */
    public static JList createList( ListModel model ) {
	JList result;
	// Same null handling as createComboBox.
	if( model != null )
	    result = new JList( model );
	else
	    result = new JList();	
	return result;
    }


    /** Creates a {@link JTable} with the correct look&feel. */
    public static JTable createTable() {
	return createTable( null );
    }

    /** Creates a {@link JTable} from the provided TableModel and with the
     * correct look&feel. */
    public static JTable createTable( TableModel model ) {
	JTable result;
	if( model != null )
	    result = new JTable( model );
	else
	    result = new JTable();	 
	return result;
    }


    /** Creates a {@link JScrollPane} which wraps the provided component. */
    public static JScrollPane createScrollPane( JComponent component ) {
	JScrollPane result = new JScrollPane( component );
	// Every scroll pane gets a lowered bevel border in place of its default.
	result.setBorder( BorderFactory.createLoweredBevelBorder() );	
	return result;
    }
    

    /** Creates a {@link JTextField} with given number of columns. */
    public static JTextField createTextField( int columns ) {
	// The column count only sets the preferred width, not a limit on input length.
	return new JTextField( columns );
    }


    /** Creates a TitledBorder with an EtchedBorder for the given key. */
    public static Border createTitledBorder( String key ) {
	String name = getString( key );
	// The title sits at the top left of an etched line.
	return BorderFactory.createTitledBorder( 
			BorderFactory.createEtchedBorder(), 
			name, TitledBorder.LEFT, TitledBorder.TOP );
    }


    public static JTabbedPane createTabbedPane() {
	JTabbedPane result = new JTabbedPane();
	return result;
    }


    // combo box that repaints itself after each selection change
    static class FixedComboBox extends JComboBox {

	FixedComboBox() {
	}
	
	FixedComboBox( ComboBoxModel model ) {
	    super( model );
	}
	
	/**
	 * Both selection setters are overridden because either can be called directly, and each must
	 * trigger the repaint.
	 */
	public void setSelectedIndex( int index ) {
	    super.setSelectedIndex( index );
	    
	    repaint();
	}
	
	public void setSelectedItem( Object object ) {
	    super.setSelectedItem( object );
	    
	    repaint();
	}
    }
}
