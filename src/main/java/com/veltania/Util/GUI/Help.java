package com.veltania.Util.GUI;

import com.veltania.Util.AppHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Stack;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Extensible Help-Dialog, displays a html-page which contains documentation.
 */
public
class Help extends JDialog implements HyperlinkListener
{
    /** Pointer to the parent frame the help window is connected with. */
    protected static JFrame parent_;
    
    /** An 'ok' button which closes the current help dialog window. */
    private static JButton okBtn_;

    /** Button enabled when it possible to get back to the mainpage or
     *  any other previous page. */
    private static JButton backBtn_;

    /** Button enabled when it is possible to get to the next page
     *  which one visited before (when clicked 'back' before). */
    private static JButton nextBtn_;

    /** Button which allows the user to go to the mainpage. */
    private static JButton homeBtn_;

    /** For dispalying the html page. */
    private static JEditorPane htmlPane_;

    /** Instance of window the HelpDialog is connected with. */
    protected static Help window_ = null;

    /** Stack in which the last visited pages will be put. */
    private static Stack backStack_;

    /** Stack in which the pages will be put, when clicked 'back'. */
    private static Stack nextStack_;

    /** Hashtable created for caching help pages; not used otherwise. */
    private static Hashtable cache_;

    /** URL of main page. */
    private static URL mainURL_;

    /** URL of current helppage. */
    private static URL url_;

    
    /**
     * Initializes a helpdialog which is connected to 'parent'.
     * @param parent The connected 'parent' frame.
     * @param title The title of the helpdialog.
     */
    protected
    Help( JFrame parent, String title )
    {
	// All state is static, so only one help window exists at a time. Constructing another replaces
	// the buttons, stacks and pane used by every action.
	super( parent, title, true );
	setLocationRelativeTo( parent );
    
	// This must be set before getHelpURL below, which resolves pages against parent_'s class.
	parent_ = parent;
	backStack_ = new Stack();
	nextStack_ = new Stack();
	cache_ = new Hashtable();
	
	mainURL_ = getHelpURL( 
		AppHelper.getString( "HelpDialogMainScreen" ) );
	url_ = mainURL_;
	
	try
	{	
	    // Editing is turned off because a JEditorPane fires hyperlink events only when it is not
	    // editable.
	    htmlPane_ = new JEditorPane();
	    htmlPane_.setEditable( false );
	    htmlPane_.setBackground( new Color( 0xFF, 0xFF, 0xE7 ) );
	    htmlPane_.addHyperlinkListener( this );
	    htmlPane_.setPage( url_ );
	}
	catch( IOException ioe )
	{
	    System.err.println( "Read bad URL: " + ioe.getMessage() );
	}
	
	JScrollPane jsp = new JScrollPane( htmlPane_ );
	jsp.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
	jsp.setPreferredSize( new Dimension( 590,450 ) );
	
	okBtn_ = new JButton( "Ok" );
	backBtn_ = new JButton( "< Back" );
	// Back and Next start disabled because both history stacks are empty.
	backBtn_.setEnabled( false );
	nextBtn_ = new JButton( "Next >" );
	nextBtn_.setEnabled( false );
	homeBtn_ = new JButton( "Home" );
	
	okBtn_.addActionListener( new OkAction( this ) );
	backBtn_.addActionListener( new BackAction( this ) );
	nextBtn_.addActionListener( new NextAction( this ) );
	homeBtn_.addActionListener( new HomeAction( this ) );
	
	JPanel topPane = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
	topPane.add( homeBtn_ );
	topPane.add( backBtn_ );
	topPane.add( nextBtn_ );
	
	JPanel centerPane = new JPanel( new BorderLayout() );
	centerPane.setBorder( 
		BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );
	centerPane.add( jsp, BorderLayout.CENTER );
	
	JPanel bottomPane = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
	bottomPane.add( okBtn_ );
	
	Container c = getContentPane();
	c.setLayout( new BorderLayout() );
	c.add( topPane, BorderLayout.NORTH );
	c.add( centerPane, BorderLayout.CENTER );
	c.add( bottomPane, BorderLayout.SOUTH );
	
	pack();
	
	// Called again because the size is only known after pack, and the earlier call positioned an
	// unsized dialog.
	setLocationRelativeTo( parent );
    }


    /**
     * Initializes the helpframe-instance.
     * @param parent The connected 'parent' frame.
     * @param title The title of the helpdialog.
     */
    public static void
    initialize( JFrame parent, String title ) 
    {
	// This must run before showWindow or getHelpURL, which both rely on parent_ and window_.
	parent_ = parent;
	window_ = new Help( parent_, title );
    }


    /**
     * Shows the given URL in the helpwindow.
     * @param url URL to the helppage. 
     */
    protected void
    setURL( URL url )
    {
	try
	{
	    htmlPane_.setPage( url );
	}
	catch( IOException ioe )
	{
	    System.err.println( "Read bad URL: " + ioe.getMessage() );
	}
    }


    /**
     * Shows the helpwindow.
     * @param page Pagename which should be loaded.
     */
    public static void 
    showWindow( String page )
    {
	if( window_ == null )
	    System.err.println( "Help is uninitialized..." );

	// Each call starts a fresh history: both stacks are emptied and Back and Next are disabled.
	nextStack_ = new Stack();
	backStack_ = new Stack();
	nextBtn_.setEnabled( false );
	backBtn_.setEnabled( false );
	
	url_ = getHelpURL( page );

	window_.setURL( url_ );	
	window_.setVisible( true );
    }

    
    /**
     * Get the complete url which is located in the helpfolder.
     * @param name Name of the file for which the url should be returned.
     * @return the complete url of the helpfile 'name'.
     */
    public static URL
    getHelpURL( String name ) 
    {
        URL url;
    
  	// The name is resolved as a class resource under "help/" relative to the parent's class. For
  	// example, "main.html" becomes help/main.html beside that class, and null is returned if it is
  	// absent.
  	if( ( ( url = parent_.getClass().getResource( "help/" + name ) ) != null ) )
	{
	    return url;
	}
	
	return null;
    }


    /**
     * Gets notified when a hyperlinkevent occurs. Let's the page change to
     * the new source.
     * @param e HyperlinkEvent which is created when the user clicks on a
     * hyperlink. 
     */
    public void
    hyperlinkUpdate( HyperlinkEvent e )
    {
	// Only a click navigates. Hover enter and exit events are ignored.
	if( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED )
	{
	    try
	    {
		// The current page goes onto the back stack, and any new navigation drops the forward
		// history.
		backStack_.push( url_ );
		url_ = e.getURL();
		window_.setURL( url_ );
		
		backBtn_.setEnabled( true );
		nextBtn_.setEnabled( false );
		nextStack_ = new Stack();
	    }
	    catch( Throwable t )
	    {	
	    }
	}
    }


    /**
     * Listener for the 'OK' button. Hides the help window when the button
     * is pressed.
     */
    static class OkAction extends AbstractAction
    {
	private final Help help_;


	OkAction( Help help )
	{
	    help_ = help;
	}


	public void
	actionPerformed( ActionEvent e )
	{
	    // This hides the single static window, not help_.
	    window_.setVisible( false );
	}
    }


    /**
     * Listener for the 'home' button. Goes to the mainpage of the current
     * helpwindow. 
     */
    static class HomeAction extends AbstractAction
    {
	private final Help help_;


	HomeAction( Help help )
	{
	    help_ = help;
	}
	
	
	public void
	actionPerformed( ActionEvent e )
	{
	    try
	    {
		// sameFile ignores the fragment, so Home on any anchor of the main page does nothing and
		// adds no history entry.
		if( url_ != null && url_.sameFile( mainURL_ ) )
		    return;		    
		backStack_.push( url_ );
		url_ = mainURL_;
		window_.setURL( url_ );
		
		backBtn_.setEnabled( true );
		nextBtn_.setEnabled( false );
		nextStack_ = new Stack();
	    }
	    catch( Throwable t )
	    {	
	    }
	}
    }


    /**
     * Listener for the 'back' button. Let's the user go to the
     * previous visited page. 
     */
    static class
    BackAction extends AbstractAction
    {
	private final Help help_;


	BackAction( Help help )
	{
	    help_ = help;
	}


	public void
	actionPerformed( ActionEvent e )
	{
	    // Back is enabled only while backStack_ holds an entry, so the pop below has something to
	    // take. The current page moves to the forward stack.
	    nextStack_.push( url_ );
	    nextBtn_.setEnabled( true );
	    url_ = (URL)backStack_.pop();
	    window_.setURL( url_ );
	    if( backStack_.empty() )
	    {
	       backBtn_.setEnabled( false );   
	    }
	}
    }


    /**
     * Listener for the 'next' button. Let's the user go to the next
     * page which he/she visited before (if still possible, depending
     * on the clicks of the 'back' button). 
     */
    static class NextAction extends AbstractAction
    {
	private final Help help_;


	NextAction( Help help )
	{
	    help_ = help;
	}


	public void
	actionPerformed( ActionEvent e )
	{
	    backStack_.push( url_ );
	    backBtn_.setEnabled( true );
	    // Next is enabled only while nextStack_ holds an entry, so the pop below has something to
	    // take.
	    url_ = (URL)nextStack_.pop();
	    window_.setURL( url_ );
	    if( nextStack_.empty() )
	    {
		nextBtn_.setEnabled( false );
	    }
	}
    }
}
