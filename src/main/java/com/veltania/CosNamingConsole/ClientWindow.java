/*
 * Builds a Swing browser for a CORBA naming service, with a tree of naming contexts on the left
 * and a table of the selected context's bindings on the right, plus menus, a popup menu, a tool
 * bar and a status bar that shows the selected object's IOR. Selecting a tree node sets
 * currentNode_ and currentContext_, fills the table through displayContext, and recomputes which
 * actions are enabled. Selecting table rows clears the tree selection, so getSelected reads either
 * the one tree node or the table rows, never both. Edit actions call the naming context directly,
 * and when the context sends no update callbacks they also tell the BindingModel, so the tree and
 * table follow. All windows share a static window list, the clipboard and the error window, and
 * closing the last window asks whether to exit.
 */
package com.veltania.CosNamingConsole;

import com.veltania.CosNaming.OBNamingContext;
import com.veltania.CosNaming.OBNamingContextHelper;
import com.veltania.CosNaming.OBNamingContextOperations;
import com.veltania.CosNaming.OBNamingContextPackage.BindingUnion;
import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;
import com.veltania.CosNamingConsole.GUI.BindingTable;
import com.veltania.CosNamingConsole.GUI.TableRenderer;
import com.veltania.CosNamingConsole.GUI.WindowFactory;
import com.veltania.CosNamingConsole.Util.BindingModel;
import com.veltania.CosNamingConsole.Util.BindingUtil;
import com.veltania.CosNamingConsole.Util.IO;
import com.veltania.Util.AppHelper;
import com.veltania.Util.CORBA.GUI.EnterIORDialog;
import com.veltania.Util.CORBA.GUI.FileChooserFilter;
import com.veltania.Util.CORBA.GUI.IORStatusBar;
import com.veltania.Util.CORBA.GUI.MessageDialog;
import com.veltania.Util.CORBA.Policies;
import com.veltania.Util.Clipboard;
import com.veltania.Util.ClipboardData;
import com.veltania.Util.ClipboardListener;
import com.veltania.Util.GUI.LogWindow;
import com.veltania.Util.MessageLogger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_RESPONSE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextOperations;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotEmpty;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.CosNaming.NamingContextPackage.NotFoundReason;

/**
 * One browser window. Its nested action classes hold a reference to it and reach its fields
 * directly, so they share its current node, selection, logger and dialogs.
 */
final class ClientWindow extends JFrame
    implements TreeSelectionListener, ListSelectionListener, ClipboardListener, MouseListener
{
    private static final double version = 0.1;

    private static final String pattern = "NamingConsole";


    //
    // All icons
    //
    private static Icon oocIcon_;
    private static Icon upwardsIcon_;
    private static Icon newContextIcon_;
    private static Icon newBindingIcon_;
    private static Icon cutIcon_;
    private static Icon copyIcon_;
    private static Icon pasteIcon_;
    private static Icon deleteIcon_;
    private static Icon listIcon_;
    private static Icon detailsIcon_;
    private static Icon refreshIcon_;


    //
    // The list of all instances of this class
    //
    private static List windows_ = new ArrayList();


    //
    // The ORB and the naming context
    //
    private ORB orb_;
    /**
     * The object the window was opened on. NewWindowAction passes it on so that a new window
     * starts at the same root.
     */
    private org.omg.CORBA.Object root_;
    /**
     * Last context that the table model accepted in setContext.
     */
    private NamingContext nc_;


    //
    // Set on 1.3 VMs, where the IOR dialogs are created anew
    // before each use
    //
    boolean hasBrokenSetVisible_ = System.getProperty("java.vm.version").startsWith("1.3");


    //
    // This indicates whether the context that is
    // displayed supports extended functionality.
    //
    private boolean extended_;


    //
    // This indicates whether callbacks from the context are active
    //
    private boolean callbacks_;


    //
    // This can be used to disable update callbacks
    //
    private static boolean noUpdates_;


    //
    // The cursors
    //
    private static Cursor defaultCursor_ = Cursor.getDefaultCursor();
    /**
     * Set on a window around naming calls that can take a while (load, save, paste, delete,
     * cleanup, refresh), and reset to defaultCursor_ afterwards.
     */
    private static Cursor busyCursor_ =
	Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);


    //
    // The window's error window
    //
    private MessageLogger logger_;
    /**
     * Kept so that cleanup can remove exactly this window's listener from the shared error window.
     */
    private WindowAdapter errorWindowListener_;


    //
    // The file choosers
    //
    private JFileChooser contextFileChooser_;
    /**
     * Created lazily on the first save of an IOR, then reused, so it keeps its directory between
     * saves.
     */
    private JFileChooser iorFileChooser_;


    //
    // Popup menu
    //
    private JPopupMenu popupMenu_;


    //
    // All tool bars
    //
    JComponent toolBar_;
    IORStatusBar statusBar_;


    //
    // The binding tree and binding table
    //
    private JTree tree_;
    BindingTable table_;
    /**
     * The table's model. It also holds the list/details view mode and the sorting mode, which are
     * changed from the menus and the header clicks.
     */
    BindingTableModel bindingTableModel_;
    private BindingTreeModel bindingTreeModel_;


    //
    // The table's label
    //
    private JLabel tableLabel_;


    //
    // The currently selected node and its corresponding binding info
    //
    BindingNode currentNode_;
    /**
     * User object of currentNode_. Its context is where newEntry binds new names and where
     * LoadContextAction loads files.
     */
    private BindingInfo currentContext_;


    //
    // Dialog for entering IORs
    //
    private EnterIORDialog enterRootIORDialog_;
    /**
     * Shared by LinkAction and ChangeIORAction. On VMs where the flag is set, each of them
     * replaces it before use.
     */
    EnterIORDialog enterGeneralIORDialog_;


    //
    // Menu items
    //
    JCheckBoxMenuItem menuItemToolBar_;
    JCheckBoxMenuItem menuItemStatusBar_;
    JCheckBoxMenuItem menuItemErrorWindow_;
    private JRadioButtonMenuItem menuItemList_;
    private JRadioButtonMenuItem menuItemDetails_;


    //
    // The actions
    //
    private AbstractAction upwardsAction_;
    private AbstractAction newContextAction_;
    private AbstractAction newBindingAction_;
    private AbstractAction loadContextAction_;
    private AbstractAction saveContextAsAction_;
    private AbstractAction saveIORAction_;
    private AbstractAction changeIDAction_;
    private AbstractAction changeKindAction_;
    private AbstractAction changeIORAction_;
    private AbstractAction cutAction_;
    private AbstractAction copyAction_;
    private AbstractAction pasteAction_;
    private AbstractAction deleteAction_;
    private AbstractAction linkAction_;
    private AbstractAction unlinkAction_;
    private AbstractAction listAction_;
    private AbstractAction detailsAction_;
    private AbstractAction refreshAction_;
    private AbstractAction pingAction_;
    private AbstractAction cleanupAction_;
    private AbstractAction openAction_;
    private AbstractAction sortByTimeAction_;


    /**
     * Builds the whole window and then shows it. The order matters: actions must exist before the
     * menus and the tool bar, the icons before the tool bar, and the tree, table, label, logger
     * and status bar before setRootContext, because that call selects the root row and refreshes,
     * which touches all of them.
     */
    ClientWindow(Point point, ORB orb, org.omg.CORBA.Object root)
    {
	super(AppHelper.getString("TopWindowTitleKey"));

	synchronized(getClass())
        {
	    // Registered before any component exists, so the shared window list counts this window
	    // right away.
	    windows_.add(this);
        }

	orb_ = orb;
	root_ = root;

	new Policies(orb);

	// With closing set to do nothing, the window close button goes through closeWindow. For the
	// last window, that asks to exit instead of just disposing it.
	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	addWindowListener(
	    new WindowAdapter()
	    {
		public void windowClosing(WindowEvent e)
		{
		    closeWindow();
		}
	    });

	// Every window listens to the one shared clipboard, so a copy in one window enables Paste in
	// all of them. cleanup removes this listener.
	Clipboard.instance().addClipboardListener(this);
	loadImages();
	createActions();
	setJMenuBar(createMenuBar());
	popupMenu_ = createPopupMenu();
	toolBar_ = createToolBar();

	//
	// Where setVisible() is broken the dialogs are
	// created on demand instead
	//
	if (! hasBrokenSetVisible_)
	{
	    enterRootIORDialog_ = new EnterIORDialog(this);
	    enterGeneralIORDialog_ = new EnterIORDialog(this);
	}

	JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

	getContentPane().add(BorderLayout.NORTH, toolBar_);
	getContentPane().add(BorderLayout.CENTER, split);

	bindingTableModel_ = new BindingTableModel();
	table_ = new BindingTable(bindingTableModel_);
	table_.getSelectionModel().addListSelectionListener(this);
	table_.getTableHeader().addMouseListener(this);
	table_.addMouseListener(this);

	tree_ = new JTree();
	// The closed-folder icon is also used for leaves, so a context with no child contexts still
	// looks like a context. The same icon goes to TableRenderer for context rows in the table.
	DefaultTreeCellRenderer renderer = (DefaultTreeCellRenderer)tree_.getCellRenderer();
	Icon icon = renderer.getClosedIcon();
	renderer.setLeafIcon(icon);
	TableRenderer.setContextIcon(icon);
	tree_.setShowsRootHandles(true);
	// Single selection keeps getSelectedNode and getSelected down to at most one tree node.
	tree_.getSelectionModel().setSelectionMode(
	    TreeSelectionModel.SINGLE_TREE_SELECTION);
	tree_.getSelectionModel().addTreeSelectionListener(this);
	tree_.addMouseListener(this);
	// JTable and JTree bind ctrl X/C/V to their own transfer actions, which would take the keys
	// before the menu's accelerators; the keys go to the console's Cut, Copy and Paste instead.
	JComponent[] views = { table_, tree_ };
	for(int i = 0; i < views.length; i++)
	{
	    views[i].getActionMap().put("cut", cutAction_);
	    views[i].getActionMap().put("copy", copyAction_);
	    views[i].getActionMap().put("paste", pasteAction_);
	}

	JComponent treeScrollPane = new JScrollPane(tree_);
	// A zero minimum size lets the split divider be dragged all the way to either side.
	treeScrollPane.setMinimumSize(new Dimension(0, 0));
	treeScrollPane.setPreferredSize(new Dimension(300, 400));

	JComponent tableScrollPane = new JScrollPane(table_);
	tableScrollPane.setPreferredSize(new Dimension(400, 400));
	tableScrollPane.setMinimumSize(new Dimension(0, 0));

	// The logger must exist before setRootContext, which logs narrow failures.
	logger_ = initErrorWindow();

	JPanel panel = new JPanel(new BorderLayout(), false);
	// Left pane: a fixed title above the scrolling context tree.
	panel.add(BorderLayout.NORTH, new JLabel(" " + AppHelper.getString("AllContextsKey")));
	panel.add(BorderLayout.CENTER, treeScrollPane);
	split.setLeftComponent(panel);

	panel = new JPanel(new BorderLayout(), false);
	// Right-pane title. displayContext rewrites it with the path of the shown context.
	tableLabel_ = new JLabel("");
	panel.add(BorderLayout.NORTH, tableLabel_);
	panel.add(BorderLayout.CENTER, tableScrollPane);
	split.setRightComponent(panel);

	statusBar_ = new IORStatusBar();
	getContentPane().add(BorderLayout.SOUTH, statusBar_);

	// Builds the tree for root_ and selects its root row, which fills the table.
	setRootContext(root_);
	pack();
	// point comes from the caller. NewWindowAction passes the parent window's location shifted by
	// 20 pixels each way.
	setLocation(point);
	show();
    }

    /**
     * Static switch for all windows. It also goes to BindingModel, and windows apply it to
     * callbacks_ on their next setRootContext.
     */
    static void setNoUpdates(boolean noUpdates)
    {
	noUpdates_ = noUpdates;
	BindingModel.setNoUpdates(noUpdates);
    }

    /**
     * Creates the shared action objects, each holding this window. They must exist before
     * createMenuBar, createPopupMenu and createToolBar, which add the same instances, so enabling
     * an action in updateItemSensitivity updates its menu item, popup item and button together.
     */
    private void createActions()
    {
	loadContextAction_ = new LoadContextAction(this);
	saveContextAsAction_ = new SaveContextAsAction(this);
	saveIORAction_ = new SaveIORAction(this);
	changeIDAction_ = new ChangeIDAction(this);
	changeKindAction_ = new ChangeKindAction(this);
	changeIORAction_ = new ChangeIORAction(this);
	cutAction_ = new CutAction(this);
	copyAction_ = new CopyAction(this);
	pasteAction_ = new PasteAction(this);
	deleteAction_ = new DeleteAction(this);
	linkAction_ = new LinkAction(this);
	unlinkAction_ = new UnlinkAction(this);
	listAction_ = new ShowListAction(this);
	detailsAction_ = new ShowDetailsAction(this);
	pingAction_ = new PingAction(this);
	cleanupAction_ = new CleanupAction(this);
	openAction_ = new OpenAction(this);
	sortByTimeAction_ = new SortByTimeAction(this);

	newContextAction_ = new AbstractAction()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    // A null context makes newEntry create a fresh context with bind_new_context rather
		    // than bind an existing one.
		    newEntry(BindingType.ncontext, null, null);
		}
	    };

	newBindingAction_ = new AbstractAction()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    // Uses a new dialog each time, independent of the shared IOR dialogs. An object is
		    // bound only when the dialog reports a positive result.
		    EnterIORDialog dialog = new EnterIORDialog(ClientWindow.this);
		    dialog.setVisible(true);

		    if (dialog.getResult())
		    {
			newEntry(BindingType.nobject, null, dialog.getObject());
		    }
		}
	    };

	refreshAction_ = new AbstractAction()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    refresh();
		}
	    };

	upwardsAction_ = new AbstractAction()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    // This action is enabled only when the current node is not the root, so it has a
		    // parent.
		    tree_.setSelectionPath(new TreePath(((BindingNode) currentNode_.getParent()).getPath()));
		}
	    };
    }

    /**
     * Adds an action to a menu bar menu and labels it from resources. The keys are built from
     * value, so "Cut" reads CutKey, CutMnemKey and CutAccelKey. An accelerator char of 0 means no
     * shortcut.
     */
    private JMenuItem createMenuItem(JMenu menu, String value, AbstractAction action)
    {
	JMenuItem item = menu.add(action);
	item.setText(AppHelper.getString(value + "Key"));
	item.setMnemonic(AppHelper.getChar(value + "MnemKey"));
	char accel = AppHelper.getChar(value + "AccelKey");

	if (accel != (char)0)
        {
	    //
	    // Find out what key means "shortcut", may
	    // differ among platforms
	    //
	    int mask = 0;

	    // Delete is bound to its key alone. Every other accelerator adds the platform's menu
	    // shortcut modifier, so an accelerator 'C' becomes the shortcut modifier plus C.
	    if (! value.equals("Delete"))
		mask = getToolkit().getMenuShortcutKeyMask();

	    item.setAccelerator(
		KeyStroke.getKeyStroke(accel, mask));
        }
	return item;
    }

    /**
     * Popup version. It sets only text and mnemonic, with no accelerators, because the same
     * actions already carry them in the menu bar.
     */
    private JMenuItem createMenuItem(JPopupMenu menu, String value, AbstractAction action)
    {
	JMenuItem item = menu.add(action);
	item.setText(AppHelper.getString(value + "Key"));
	item.setMnemonic(AppHelper.getChar(value + "MnemKey"));
	return item;
    }

    /**
     * Builds the File, Edit, View and Tools menus. The items share the action instances created in
     * createActions, so enabling an action also enables its menu item.
     */
    private JMenuBar createMenuBar()
    {
	JMenuBar mainMenuBar = new JMenuBar();

	JMenu menu = new JMenu(AppHelper.getString("FileMenuKey"), true);
	menu.setMnemonic(AppHelper.getChar("FileMenuAccelKey"));
	mainMenuBar.add(menu);

	//
	// Create the "File" menu
	//
	createMenuItem(menu, "NewWindow", new NewWindowAction(this));
	menu.addSeparator();
	createMenuItem(menu, "SwitchRoot", new SwitchRootAction(this));
	menu.addSeparator();
	createMenuItem(menu, "LoadContext", loadContextAction_);
	createMenuItem(menu, "SaveContextAs", saveContextAsAction_);
	createMenuItem(menu, "SaveIOR", saveIORAction_);
	menu.addSeparator();
	createMenuItem(menu, "CloseWindow", new CloseWindowAction(this));
	createMenuItem(menu, "Exit", new ExitAction(this));

	//
	// Create the "Edit" menu
	//
	menu = new JMenu(AppHelper.getString("EditMenuKey"), true);
	// The Edit and View mnemonics are fixed characters, not resource keys like the other menus.
	menu.setMnemonic('E');
	mainMenuBar.add(menu);
	createMenuItem(menu, "NewContext", newContextAction_);
	createMenuItem(menu, "NewBinding", newBindingAction_);
	createMenuItem(menu, "Delete", deleteAction_);
	createMenuItem(menu, "Link", linkAction_);
	createMenuItem(menu, "Unlink", unlinkAction_);
	menu.addSeparator();
	createMenuItem(menu, "Cut", cutAction_);
	createMenuItem(menu, "Copy", copyAction_);
	createMenuItem(menu, "Paste", pasteAction_);
	menu.addSeparator();
	createMenuItem(menu, "ChangeId", changeIDAction_);
	createMenuItem(menu, "ChangeKind", changeKindAction_);
	createMenuItem(menu, "ChangeIOR", changeIORAction_);
	menu.addSeparator();
	createMenuItem(menu, "SelectAll", new SelectAllAction(this));
	createMenuItem(menu, "InvertSelection", new InvertAction(this));

	//
	// Create the "View" menu
	//
	menu = new JMenu(AppHelper.getString("ViewMenuKey"), true);
	menu.setMnemonic('V');
	mainMenuBar.add(menu);
	
	//
	// Toggle the main tool bar
	//
	menuItemToolBar_ =
	    new JCheckBoxMenuItem(AppHelper.getString("ToggleToolBarKey"), true);
        // Each View toggle starts checked to match the initial state. The tool bar and status bar
        // are visible, and the error window is hidden.
        menuItemToolBar_.setMnemonic(AppHelper.getChar("ToggleToolBarAccelKey"));
        menuItemToolBar_.addActionListener(
	    new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
		    toolBar_.setVisible(menuItemToolBar_.getState());
                }
            });
        menu.add(menuItemToolBar_);

	//
	// Toggle the status bar
	//
	menuItemStatusBar_ =
	    new JCheckBoxMenuItem(AppHelper.getString("ToggleStatusBarKey"), true);
        menuItemStatusBar_.setMnemonic(AppHelper.getChar("ToggleStatusBarAccelKey"));
        menuItemStatusBar_.addActionListener(
	    new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
		    statusBar_.setVisible(menuItemStatusBar_.getState());
                }
            });
        menu.add(menuItemStatusBar_);

	//
	// Toggle the error window
	//
	menuItemErrorWindow_ =
	    new JCheckBoxMenuItem(AppHelper.getString("ToggleErrorWindowKey"), false);
        menuItemErrorWindow_.setMnemonic(AppHelper.getChar("ToggleErrorWindowAccelKey"));
        menuItemErrorWindow_.addActionListener(
	    new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
		    // The error window is shared, so this checkbox shows or hides it for every window.
		    // Each window's listener clears its own checkbox when it is closed.
		    WindowFactory.getErrorWindowInstance().setVisible(
			menuItemErrorWindow_.getState());
                }
            });
        menu.add(menuItemErrorWindow_);

	menu.addSeparator();

	//
	// Toggle list or details view
	//
	menuItemList_ =
	    new JRadioButtonMenuItem(AppHelper.getString("ShowListKey"));
	// List view is the initial mode. ShowListAction and ShowDetailsAction keep these two radio
	// items in step, because the tool bar buttons trigger the same actions without touching the
	// menu items.
	menuItemList_.setSelected(true);
        menuItemList_.setMnemonic(AppHelper.getChar("ShowListAccelKey"));
        menuItemList_.addActionListener(listAction_);
        menu.add(menuItemList_);

	menuItemDetails_ =
	    new JRadioButtonMenuItem(AppHelper.getString("ShowDetailsKey"));
        menuItemDetails_.setMnemonic(AppHelper.getChar("ShowDetailsAccelKey"));
        menuItemDetails_.addActionListener(detailsAction_);
        menu.add(menuItemDetails_);

	//
	// The menu for toggling sort mode
	//
	menu.addSeparator();
	JMenu submenu = new JMenu(AppHelper.getString("SortMenuKey"));
	submenu.setMnemonic(AppHelper.getChar("SortMenuAccelKey"));
	menu.add(submenu);
	createMenuItem(submenu, "SortById",
	    new AbstractAction()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    // Sorting modes are 0 for id, 1 for kind and 2 for time, matching the model column
		    // indexes used by header clicks in mouseClicked. The selection is cleared because rows
		    // move to new positions after sorting.
		    bindingTableModel_.setSortingMode(0);
		    table_.clearSelection();
		}
	    });
	createMenuItem(submenu, "SortByKind",
	    new AbstractAction()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    bindingTableModel_.setSortingMode(1);
		    table_.clearSelection();
		}
	    });
	createMenuItem(submenu, "SortByTime", sortByTimeAction_);

	//
	// Create the "Tools" menu
	//
	menu = new JMenu(AppHelper.getString("ToolsMenuKey"), true);
	menu.setMnemonic(AppHelper.getChar("ToolsMenuAccelKey"));
	mainMenuBar.add(menu);
	createMenuItem(menu, "Ping", pingAction_);
	createMenuItem(menu, "Cleanup", cleanupAction_);

	return mainMenuBar;
    }

    /**
     * Context menu shown by mousePressed over the tree or the table. It reuses the menu bar's
     * action instances, so its items follow the same enablement.
     */
    private JPopupMenu createPopupMenu()
    {
	JPopupMenu menu = new JPopupMenu();

	createMenuItem(menu, "Open", openAction_);
	menu.addSeparator();
	createMenuItem(menu, "Cut", cutAction_);
	createMenuItem(menu, "Copy", copyAction_);
	createMenuItem(menu, "Paste", pasteAction_);
	menu.addSeparator();
	createMenuItem(menu, "ChangeId", changeIDAction_);
	createMenuItem(menu, "ChangeKind", changeKindAction_);
	createMenuItem(menu, "ChangeIOR", changeIORAction_);
	menu.addSeparator();
	createMenuItem(menu, "Delete", deleteAction_);
	createMenuItem(menu, "Unlink", unlinkAction_);
	menu.addSeparator();
	createMenuItem(menu, "SaveIOR", saveIORAction_);

	return menu;
    }

    /**
     * Non-floating tool bar with compact buttons. Each button gets its tooltip and icon set by
     * hand, so the icons from loadImages must be loaded first.
     */
    private JComponent createToolBar()
    {
	JToolBar toolBar;
	JButton button;
	Insets margin = new Insets(2, 2, 2, 2);

	toolBar = new JToolBar();
	toolBar.setFloatable(false);

	button = toolBar.add(upwardsAction_);
	button.setToolTipText(AppHelper.getString("ToolbarUpKey"));
	button.setIcon(upwardsIcon_);
	button.setMargin(margin);

	toolBar.addSeparator();

	button = toolBar.add(newContextAction_);
	button.setToolTipText(AppHelper.getString("NewContextKey"));
	button.setIcon(newContextIcon_);
	button.setMargin(margin);

	button = toolBar.add(newBindingAction_);
	button.setToolTipText(AppHelper.getString("NewBindingKey"));
	button.setIcon(newBindingIcon_);
	button.setMargin(margin);

	toolBar.addSeparator();

	button = toolBar.add(cutAction_);
	button.setToolTipText(AppHelper.getString("ToolbarCutKey"));
	button.setIcon(cutIcon_);
	button.setMargin(margin);

	button = toolBar.add(copyAction_);
	button.setToolTipText(AppHelper.getString("ToolbarCopyKey"));
	button.setIcon(copyIcon_);
	button.setMargin(margin);

	button = toolBar.add(pasteAction_);
	button.setToolTipText(AppHelper.getString("ToolbarPasteKey"));
	button.setIcon(pasteIcon_);
	button.setMargin(margin);

	toolBar.addSeparator();

	button = toolBar.add(deleteAction_);
	button.setToolTipText(AppHelper.getString("ToolbarDeleteKey"));
	button.setIcon(deleteIcon_);
	button.setMargin(margin);

	toolBar.addSeparator();

	button = toolBar.add(listAction_);
	button.setToolTipText(AppHelper.getString("ToolbarShowListKey"));
	button.setIcon(listIcon_);
	button.setMargin(margin);

	button = toolBar.add(detailsAction_);
	button.setToolTipText(AppHelper.getString("ToolbarShowDetailsKey"));
	button.setIcon(detailsIcon_);
	button.setMargin(margin);

	toolBar.addSeparator();

	button = toolBar.add(refreshAction_);
	button.setToolTipText(AppHelper.getString("ToolbarRefreshKey"));
	button.setIcon(refreshIcon_);
	button.setMargin(margin);

	return toolBar;
    }

    private void loadImages()
    {
	// The icons are static and loaded by the first window. If ooc.gif is missing, this field stays
	// null, and every later window loads the whole set again.
	if (oocIcon_ == null)
	{
	    oocIcon_ = getImageResource("ooc.gif");
	    upwardsIcon_ = getImageResource("levelup.gif");
	    newContextIcon_ = getImageResource("newContext.gif");
	    newBindingIcon_ = getImageResource("newBinding.gif");
	    cutIcon_ = getImageResource("cut.gif");
	    copyIcon_ = getImageResource("copy.gif");
	    pasteIcon_ = getImageResource("paste.gif");
	    deleteIcon_ = getImageResource("delete.gif");
	    listIcon_ = getImageResource("simple.gif");
	    detailsIcon_ = getImageResource("details.gif");
	    refreshIcon_ = getImageResource("refresh.gif");
	}
    }

    private Icon getImageResource(String name)
    {
	ImageIcon icon = null;
        // Looks the image up in an images folder next to this class. A missing resource gives a
        // null icon, and the button is then left without an image.
        URL url = getClass().getResource("images/" + name);

        if (url != null)
	{
            icon = new ImageIcon(url);
	}
	return icon;
    }

    /**
     * Hooks this window into the single shared error window and returns that window's logger, so
     * all windows log to the same place.
     */
    private MessageLogger initErrorWindow()
    {
	LogWindow logWindow = WindowFactory.getErrorWindowInstance();
	// The error window is shared by all windows. Each window adds its own listener (cleanup()
	// removes it), so every View menu checkbox is cleared when the error window is closed.
	errorWindowListener_ =
	    new WindowAdapter()
	    {
		public void windowClosing(WindowEvent e)
		{
		    menuItemErrorWindow_.setState(false);
		}
	    };
	logWindow.addWindowListener(errorWindowListener_);
	return logWindow.getLogger();
    }

    /**
     * Enables each action from the current selection, so it requires currentNode_ to be set. For
     * example, a single table row that holds a context gives len 1, contextSelected true and
     * treeSelected false. Open, load, save, link, save IOR and id/kind editing are then on,
     * ChangeIOR is off, and Paste is on only if the clipboard holds data.
     */
    final void updateItemSensitivity()
    {
	final boolean root = currentNode_.isRoot();
	final boolean treeSelected = ! tree_.isSelectionEmpty();
	// True only when the tree, not the table, supplies the selection and the current node is the
	// tree root. It blocks delete, cut, copy, unlink and cleanup on the root.
	final boolean treeRootSelected = !tree_.isSelectionEmpty() && root;
	final BindingInfo[] selection = getSelected();
	final int len = selection.length;
	final boolean selectionAvailable = (len != 0);
	final boolean singleSelection = (len == 1);

	boolean contextSelected = false;
	// A context counts only for exactly one selection. With two context rows selected, Open, Paste
	// and Link stay off.
	if (len == 1)
	{
	    contextSelected = (selection[0].getContext() != null);
	}

	openAction_.setEnabled(selectionAvailable && contextSelected);
	loadContextAction_.setEnabled(selectionAvailable && contextSelected);
	saveContextAsAction_.setEnabled(selectionAvailable && contextSelected);
	saveIORAction_.setEnabled(singleSelection);
	changeIDAction_.setEnabled(singleSelection && ! treeSelected);
	changeKindAction_.setEnabled(singleSelection && ! treeSelected);
	changeIORAction_.setEnabled(
	    singleSelection && ! treeRootSelected && ! contextSelected);
	deleteAction_.setEnabled(selectionAvailable && ! treeRootSelected);
	linkAction_.setEnabled(
	    singleSelection && selectionAvailable && contextSelected);
	unlinkAction_.setEnabled(selectionAvailable && ! treeRootSelected);
	cutAction_.setEnabled(selectionAvailable && ! treeRootSelected);
	copyAction_.setEnabled(selectionAvailable && ! treeRootSelected);
	pingAction_.setEnabled(selectionAvailable);
	cleanupAction_.setEnabled(selectionAvailable && ! treeRootSelected);
	// Up is available whenever the current node has a parent, whatever is selected.
	upwardsAction_.setEnabled(! root);
	pasteAction_.setEnabled(
	    (Clipboard.instance().getData() != null && contextSelected));
    }

    private BindingNode getSelectedNode()
    {
	TreePath path = tree_.getSelectionPath();

	if (path != null)
	{
	    return (BindingNode)path.getLastPathComponent();
	}
	return null;
    }

    /**
     * Returns the one selected tree node's info if the tree has a selection. Otherwise it returns
     * the selected table rows in row order, or an empty array when nothing is selected. Both
     * sources can't be active at once, because a table selection clears the tree selection in
     * valueChanged.
     */
    private BindingInfo[] getSelected()
    {
	DefaultMutableTreeNode node = getSelectedNode();

	if (node == null)
	{
	    int[] rows = table_.getSelectedRows();
	    BindingInfo[] ret = new BindingInfo[rows.length];
	    
	    for(int i = 0; i < rows.length; i++)
	    {
		// Column -1 is how the table model is asked for a row's BindingInfo rather than a cell
		// value.
		ret[i] = (BindingInfo)bindingTableModel_.getValueAt(rows[i], -1);
	    }
	    return ret;
	}
	BindingInfo[] ret = new BindingInfo[1];
	ret[0] = (BindingInfo)node.getUserObject();
	return ret;
    }

    static class NewWindowAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	NewWindowAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    // The new window opens 20 pixels right of and below this one, on the same ORB and root
	    // object.
	    Point point = clientWindow.getLocation();
	    point.x += 20;
	    point.y += 20;
	    new ClientWindow(point, clientWindow.orb_, clientWindow.root_);
	}
    }

    static class SwitchRootAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	SwitchRootAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    if (clientWindow.hasBrokenSetVisible_)
	    {
		clientWindow.enterRootIORDialog_ = new EnterIORDialog(clientWindow);
	    }

	    // Shows the root IOR dialog. A null object leaves the root unchanged. An object that is
	    // not a naming context keeps the old tree and shows SwitchErrorKey.
	    clientWindow.enterRootIORDialog_.setVisible(true);
	    org.omg.CORBA.Object obj = clientWindow.enterRootIORDialog_.getObject();

	    if (obj != null && ! clientWindow.setRootContext(obj))
	    {
		MessageDialog.showError(clientWindow,
					AppHelper.getString("SwitchErrorKey"));
	    }
	}
    }

    /**
     * Binds a context or object in the displayed context under the first free name. It tries
     * "NewContext", "NewContext1", "NewContext2" and so on, or the same with "NewObject". For
     * example, if NewContext and NewContext1 exist, the first two binds throw AlreadyBound and the
     * third binds NewContext2. Any other exception is logged and stops the search.
     */
    final void newEntry(BindingType type, NamingContext ctx, org.omg.CORBA.Object obj)
    {
	BindingModel model = currentNode_.getModel();
	NamingContext nctx = currentContext_.getContext();

	for (int i = 0; i < Integer.MAX_VALUE; i++)
	{
	    String value = (type == BindingType.ncontext) ?
		"NewContext" : "NewObject";

	    if (i != 0)
	    {
		value += i;
	    }

	    NameComponent[] name = new NameComponent[1];
	    // The new name has one component with an empty kind.
	    name[0] = new NameComponent(value, "");
	    BindingUnion union = new BindingUnion();

	    try {
		if (type == BindingType.ncontext)
		{
		    if (ctx == null)
		    {
			// bind_new_context throws before ctx is assigned, so after an AlreadyBound ctx is
			// still null, and the next attempt creates a new context again.
			ctx = nctx.bind_new_context(name);
		    }
		    else
		    {
			nctx.bind_context(name, ctx);
		    }
		    union.nc(ctx);

		    // Only without callbacks does the model get told directly. Otherwise the context's own
		    // notification adds the node.
		    if (! callbacks_)
		    {
			model.context_added(nctx, ctx, name[0]);
		    }
		}
		else
		{
		    nctx.bind(name, obj);
		    union.obj(obj);

		    if (! callbacks_)
		    {
			model.object_added(nctx, obj, name[0]);
		    }
		}
		new ExtendedBinding(name, union,
		    (int) (System.currentTimeMillis() / 1000));
		break;
            } catch (AlreadyBound ex) { } // try again
	    catch (UserException ex)
	    {
		logger_.printException(ex);
		break;
	    }
	    catch (SystemException ex)
	    {
		logger_.printException(ex);
		break;
	    }
        }

        // Refreshes the status bar from the current selection: one IOR when exactly one binding is
        // selected, otherwise cleared.
        BindingInfo[] selected = getSelected();
        if (selected.length == 1)
        {
            statusBar_.displayIOR(selected[0].getObject());
        }
        else
        {
            statusBar_.clear();
        }
    }

    static class DeleteAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	DeleteAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    // Delete destroys selected contexts before unbinding them. Unlink below passes false and
	    // only removes the names, so the context objects live on.
	    clientWindow.deleteBindings(clientWindow.getSelected(), true);
	}
    }

    static class UnlinkAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	UnlinkAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    clientWindow.deleteBindings(clientWindow.getSelected(), false);
	}
    }

    static class LinkAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	LinkAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    // Asks for an IOR and binds it in the displayed context (currentContext_), not inside the
	    // selected binding.
	    if (clientWindow.hasBrokenSetVisible_)
	    {
		clientWindow.enterGeneralIORDialog_ = new EnterIORDialog(clientWindow);
	    }

	    clientWindow.enterGeneralIORDialog_.setVisible(true);
	    org.omg.CORBA.Object obj = clientWindow.enterGeneralIORDialog_.getObject();

	    if (obj != null)
	    {
            BindingInfo info = clientWindow.getSelected()[0];
            ExtendedBinding binding = info.getBinding();
            NamingContext ctx = info.getContext();

            try {
                if (info.getContext() != null)
                {
                NamingContext nctx = null;

                try {
                    // narrow throws BAD_PARAM when the object is not a naming context. That leaves
                    // nctx null, which becomes a NotFound with reason not_object and is logged.
                    nctx = NamingContextHelper.narrow(obj);
                } catch (BAD_PARAM bp) { /* nctx = null */ }

                if (nctx == null)
                {
                    throw new NotFound(NotFoundReason.not_object, binding.binding_name);
                }

                clientWindow.newEntry(BindingType.ncontext, nctx, obj);
                }
                else
                {
                // In this branch a second, fresh dialog is shown, and the object it returns is
                // bound as a plain object under a NewObject name.
                clientWindow.enterGeneralIORDialog_ = new EnterIORDialog(clientWindow);
                clientWindow.enterGeneralIORDialog_.setVisible(true);

                if (clientWindow.enterGeneralIORDialog_.getResult())
                {
                clientWindow.newEntry(BindingType.nobject, null, clientWindow.enterGeneralIORDialog_.getObject());
                }
                }
            } catch (SystemException se) {
                clientWindow.logger_.printException(se);
            } catch (UserException ue) {
                clientWindow.logger_.printException(ue);
            }
	    }
	}
    }

    static class PingAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	PingAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    // All windows share one ping window, which receives the current selection.
	    WindowFactory.getPingWindowInstance().ping(clientWindow.getSelected());
	}
    }

    static class CleanupAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	CleanupAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        /**
         * Probes every selected binding that holds an object, and unbinds the ones judged dead
         * from their parent context. The busy cursor covers the whole pass.
         */
        public void actionPerformed(ActionEvent e)
	{
	    clientWindow.setCursor(busyCursor_);
	    BindingInfo[] selected = clientWindow.getSelected();

	    for(int i = 0; i < selected.length; i++)
	    {
		org.omg.CORBA.Object obj = selected[i].getObject();

		if (obj != null)
		{
		    boolean found = true;

		    // _non_existent() returning true, a COMM_FAILURE or a TRANSIENT counts as gone.
		    // NO_RESPONSE leaves found true, so a server that answers slowly is never unbound;
		    // another system exception leaves found true too and is logged.
		    try {
			found = ! obj._non_existent();
		    } catch (NO_RESPONSE ex) {
		    } catch (COMM_FAILURE ex) {
			found = false;
		    } catch (TRANSIENT ex) {
			found = false;
		    } catch (SystemException ex) {
			clientWindow.logger_.printException(ex);
		    }

		    if (! found)
		    {
			NamingContext ctx = selected[i].getParentContext();

			// Dead bindings are unbound from the context they are bound in. InvalidName, NotFound
			// and CannotProceed are ignored silently; only system exceptions are logged.
			try {
			    // Unbinds the full binding name. The model update below passes only its first
			    // component.
			    ctx.unbind(selected[i].getBinding().binding_name);
			    clientWindow.logger_.println(
				"`" + selected[i].toString() + "' was unbound");
			    if (! clientWindow.callbacks_ && selected[i].getContext() != null)
			    {
				clientWindow.currentNode_.getModel().context_removed(
				    ctx, selected[i].getBinding().binding_name[0]);
			    }
			    else if (! clientWindow.callbacks_)
			    {
				clientWindow.currentNode_.getModel().object_removed(
				    ctx, selected[i].getBinding().binding_name[0]);
			    }
			} catch (InvalidName ex) {
			} catch (NotFound ex) {
			} catch (CannotProceed ex) {
			} catch (SystemException ex) {
			    clientWindow.logger_.printException(ex);
			}
		    }
		}
	    }
	    clientWindow.setCursor(defaultCursor_);
	}
    }

    static class LoadContextAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	LoadContextAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        /**
         * Loads a saved .ctx file into the displayed context (currentContext_), not into the
         * selected binding. The file chooser is shared with SaveContextAsAction and built by
         * whichever runs first, with a .ctx filter.
         */
        public void actionPerformed(ActionEvent e)
	{
	    if (clientWindow.contextFileChooser_ == null)
	    {
		FileChooserFilter filter = new FileChooserFilter(
		    "Naming Contexts (*.ctx)",
		    "ctx");

		clientWindow.contextFileChooser_ = new JFileChooser();
		clientWindow.contextFileChooser_.addChoosableFileFilter(filter);
		clientWindow.contextFileChooser_.setFileFilter(filter);
	    }

	    clientWindow.contextFileChooser_.setDialogTitle(
		AppHelper.getString("LoadContextTitleKey"));

	    if (clientWindow.contextFileChooser_.showDialog(clientWindow, "OK")
		== JFileChooser.APPROVE_OPTION)
	    {
		File file = clientWindow.contextFileChooser_.getSelectedFile();
		NamingContext ctx = clientWindow.currentContext_.getContext();
		clientWindow.setCursor(busyCursor_);

		try {
		    // The context is redisplayed only when IO.load returns true. Otherwise the table keeps
		    // its old contents.
		    if (IO.load(clientWindow.orb_, file, ctx))
		    {
			clientWindow.displayContext(ctx);
		    }
		} catch (FileNotFoundException ex) {
		    clientWindow.setCursor(defaultCursor_);
		    MessageDialog.showError(clientWindow,
			AppHelper.getFormattedString("FileNotFoundKey", file.getName()));
		} catch (IOException ex) {
		    clientWindow.setCursor(defaultCursor_);
		    MessageDialog.showError(clientWindow,
			AppHelper.getFormattedString("FileErrorKey", file.getName()));
		}
		clientWindow.setCursor(defaultCursor_);
	    }
	}
    }

    static class SaveContextAsAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	SaveContextAsAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    // When this action creates the shared chooser, the .ctx filter is added as a choice but
	    // not selected.
	    if (clientWindow.contextFileChooser_ == null)
	    {
		clientWindow.contextFileChooser_ = new JFileChooser();
		FileChooserFilter filter = new FileChooserFilter(
		    "Naming Contexts (*.ctx)",
		    "ctx");
		clientWindow.contextFileChooser_.addChoosableFileFilter(filter);
	    }
	    clientWindow.contextFileChooser_.setDialogTitle(
		AppHelper.getString("SaveContextTitleKey"));

	    if (clientWindow.contextFileChooser_.showDialog(clientWindow, "OK")
		== JFileChooser.APPROVE_OPTION)
	    {
		File file = clientWindow.contextFileChooser_.getSelectedFile();

		if (file.exists())
		{
		    // A confirm result of 0 is taken as consent to overwrite. Any other answer cancels the
		    // save before anything is written.
		    if (MessageDialog.showConfirm(
			    clientWindow,
			    AppHelper.getFormattedString("FileExistsKey", file.getName())) != 0)
		    {
			return;
		    }
		}
		clientWindow.setCursor(busyCursor_);

		try {
		    // Saves the first selected binding, which updateItemSensitivity ensures is a single
		    // selected context.
		    BindingInfo selected = clientWindow.getSelected()[0];
		    ExtendedBinding binding = selected.getBinding();
		    // Only the name and binding type of the selected context go into the saved file,
		    // together with the context itself.
		    IO.save(
			clientWindow.orb_, file, selected.getContext(),
			new Binding(binding.binding_name, binding.bound_obj.discriminator()),
			clientWindow.logger_);
		} catch (IOException ex) {
		    clientWindow.setCursor(defaultCursor_);
		    MessageDialog.showError(clientWindow,
			AppHelper.getFormattedString("FileErrorKey", file.getName()));
		} catch (COMM_FAILURE ex) {
		    clientWindow.logger_.printException(ex);
		}
		clientWindow.setCursor(defaultCursor_);
	    }
	}
    }

    static class SaveIORAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	SaveIORAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        /**
         * Writes the first selected binding's stringified IOR as one line to a chosen file, asking
         * before it overwrites. If object_to_string fails, the failure is logged and no chooser is
         * shown.
         */
        public void actionPerformed(ActionEvent e)
	{
	    BindingNode tnode = (BindingNode)clientWindow.currentNode_.getParent();
	    boolean inTreeModel = (clientWindow.tree_.getSelectionPath() != null);
	    BindingInfo[] table_selection = clientWindow.getSelected();
	    String str = null;

	    try {
		str = clientWindow.orb_.object_to_string(table_selection[0].getObject());
	    } catch (SystemException ex) {
		clientWindow.logger_.printException(ex);
	    }

	    if (str != null)
	    {
		if (clientWindow.iorFileChooser_ == null)
		{
		    FileChooserFilter filter = new FileChooserFilter(
			"IORs (*.ior)",
			"ior");

		    clientWindow.iorFileChooser_ = new JFileChooser();
		    // The title is set only when the chooser is created, since no other action uses this
		    // chooser.
		    clientWindow.iorFileChooser_.setDialogTitle(AppHelper.getString("SaveIORTitleKey"));
		    clientWindow.iorFileChooser_.addChoosableFileFilter(filter);
		    clientWindow.iorFileChooser_.setFileFilter(filter);
		}

		if (clientWindow.iorFileChooser_.showDialog(clientWindow, "OK")
		    == JFileChooser.APPROVE_OPTION)
		{
		    File file = clientWindow.iorFileChooser_.getSelectedFile();

		    if (file.exists())
		    {
			if (MessageDialog.showConfirm(
				    clientWindow,
				    AppHelper.getFormattedString("FileExistsKey", file.getName())) != 0)
			{
			    return;
			}
		    }

		    try {
			PrintWriter writer = new PrintWriter(new FileOutputStream(file));
			writer.println(str);
			writer.close();
		    } catch (IOException ex) {
			MessageDialog.showError(clientWindow,
			    AppHelper.getFormattedString("FileErrorKey", file.getName()));
		    }
		}
	    }
	}
    }

    static class CloseWindowAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	CloseWindowAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    clientWindow.closeWindow();
	}
    }

    static class ExitAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	ExitAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    clientWindow.checkForExit();
	}
    }

    static class ShowListAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	ShowListAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        /**
         * Switches the table to the short list view. sizeColumnsToFit(-1) refits all columns after
         * the column set changes.
         */
        public void actionPerformed(ActionEvent e)
	{
	    clientWindow.menuItemList_.setSelected(true);
	    clientWindow.menuItemDetails_.setSelected(false);
	    clientWindow.bindingTableModel_.showDetails(false);
	    clientWindow.table_.sizeColumnsToFit(-1);
	}
    }

    static class ShowDetailsAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	ShowDetailsAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    clientWindow.menuItemList_.setSelected(false);
	    clientWindow.menuItemDetails_.setSelected(true);
	    clientWindow.bindingTableModel_.showDetails(true);
	    clientWindow.table_.sizeColumnsToFit(-1);
	}
    }

    static class SortByTimeAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	SortByTimeAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    // Mode 2 is sorting by time. This action is enabled only for extended contexts (see
	    // setRootContext).
	    clientWindow.bindingTableModel_.setSortingMode(2);
	    clientWindow.table_.clearSelection();
	}
    }

    static class OpenAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	OpenAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        /**
         * Opens the first selected table row as a context. It looks for the current node's child
         * whose id and kind both match, then expands and selects it in the tree. The tree
         * selection handler then displays that context. If no child matches, nothing happens.
         */
        public void actionPerformed(ActionEvent e)
	{
	    BindingInfo[] selections = clientWindow.getSelected();

	    for(Enumeration enumer = clientWindow.currentNode_.children();
		enumer.hasMoreElements(); )
	    {
		DefaultMutableTreeNode node = (BindingNode)enumer.nextElement();
		BindingInfo info = (BindingInfo)node.getUserObject();

		if (info.getID().equals(selections[0].getID()) &&
		    info.getKind().equals(selections[0].getKind()))
		{
		    TreePath path = new TreePath(node.getPath());
		    clientWindow.tree_.expandPath(path);
		    clientWindow.tree_.setSelectionPath(path);
		    clientWindow.tree_.requestFocus();
		    break;
		}
	    }
	}
    }

    static class CutAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	CutAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    BindingInfo[] selected = clientWindow.getSelected();
	    // A non-null source marks a cut: PasteAction then moves the bindings instead of copying
	    // them, in whichever window it runs.
	    Clipboard.instance().setData(new ClipboardData(Boolean.TRUE, selected));
	}
    }

    static class CopyAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	CopyAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    BindingInfo[] selected = clientWindow.getSelected();
	    // A null source marks a copy, so PasteAction leaves the clipboard filled and the same
	    // bindings can be pasted again.
	    Clipboard.instance().setData(new ClipboardData(null, selected));
	}
    }

    static class PasteAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	PasteAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        /**
         * Pastes the clipboard's bindings into the one selected context. Each binding goes in
         * under the last component of its name. A failure on one binding is logged with that
         * binding, and the loop moves on to the next.
         */
        public void actionPerformed(ActionEvent e)
	{
	    clientWindow.setCursor(busyCursor_);
	    BindingModel model = clientWindow.currentNode_.getModel();
	    NamingContext ctx = clientWindow.getSelected()[0].getContext();
	    BindingInfo[] selected = (BindingInfo[])Clipboard.instance().getData().data;
	    boolean wasCut = (Clipboard.instance().getData().source != null);

	    for(int i = 0; i < selected.length; i++)
	    {
		ExtendedBinding binding = selected[i].getBinding();

		NameComponent[] name = new NameComponent[1];
		name[0] = binding.binding_name[binding.binding_name.length - 1];

		try {
		    NamingContextOperations nctx = selected[i].getParentContext();

		    // A copied context is deep-copied into a new context made in the target. A cut context
		    // is moved: the same context is bound in the target, then its name is unbound from the
		    // old parent, so a failed bind loses nothing.
		    if (binding.bound_obj.discriminator() == BindingType.ncontext)
		    {
			NamingContext nc = selected[i].getContext();
			NamingContext newContext = null;

			if (! wasCut)
			{
			    newContext = ctx.new_context();
			    BindingUtil.deepCopy(clientWindow.orb_, newContext, nc);
			    ctx.bind_context(name, newContext);
			}
			else
			{
			    newContext = nc;
			    ctx.bind_context(name, nc);
			    // unbind uses the single-component name, so it removes the binding from its parent
			    // under that last component.
			    nctx.unbind(name);

			    if (! clientWindow.callbacks_)
			    {
				model.context_removed(selected[i].getParentContext(), name[0]);
			    }
			}

			if (! clientWindow.callbacks_)
			{
			    model.context_added(ctx, newContext, name[0]);
			}
		    }
		    else
		    {
			org.omg.CORBA.Object obj = selected[i].getObject();

			// For objects, the bind comes first. A cut unbinds the old name only after the bind
			// succeeds.
			ctx.bind(name, obj);
			if (wasCut)
			{
			    nctx.unbind(name);

			    if (! clientWindow.callbacks_)
			    {
				model.object_removed(selected[i].getParentContext(), name[0]);
			    }
			}

			if (! clientWindow.callbacks_)
			{
			    model.object_added(ctx, obj, name[0]);
			}
		    }

		} catch (UserException ex) {
		    clientWindow.logger_.printException(ex, selected[i]);
		} catch (SystemException ex) {
		    clientWindow.logger_.printException(ex, selected[i]);
		}
	    }

	    // After a cut, the clipboard is emptied, so the moved bindings can't be pasted a second
	    // time. Every window is notified through its clipboard listener, which turns Paste off.
	    if (wasCut)
	    {
		Clipboard.instance().setData(null);
	    }
	    clientWindow.setCursor(defaultCursor_);
	}
    }

    static class ChangeIORAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	ChangeIORAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        /**
         * Replaces the object behind the selected binding. rebind keeps the same name in the
         * parent context, and setObject updates the local info so the table and status bar show
         * the new object. The action is enabled only for a single selection that is not a context.
         */
        public void actionPerformed(ActionEvent e)
	{
	    if (clientWindow.hasBrokenSetVisible_)
	    {
		clientWindow.enterGeneralIORDialog_ = new EnterIORDialog(clientWindow);
	    }

	    clientWindow.enterGeneralIORDialog_.setVisible(true);
	    org.omg.CORBA.Object obj = clientWindow.enterGeneralIORDialog_.getObject();

	    if (obj != null)
	    {
		BindingInfo info = clientWindow.getSelected()[0];
		ExtendedBinding binding = info.getBinding();
		NamingContextOperations nctx = info.getParentContext();

		try {
		    nctx.rebind(binding.binding_name, obj);
		    info.setObject(obj);
		} catch (UserException ex) {
		    clientWindow.logger_.printException(ex);
		} catch (SystemException ex) {
		    clientWindow.logger_.printException(ex);
		}
	    }
	}
    }

    static class ChangeIDAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	ChangeIDAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    // Starts editing column 0 (the id) of the selected table row, triggered by a plain
	    // EventObject rather than a mouse event. Column 1 below is the kind.
	    clientWindow.table_.editCellAt(
		clientWindow.table_.getSelectedRow(),
		0, new EventObject(clientWindow));
	}
    }

    static class ChangeKindAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	ChangeKindAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    clientWindow.table_.editCellAt(
		clientWindow.table_.getSelectedRow(),
		1, new EventObject(clientWindow));
	}
    }

    static class SelectAllAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	SelectAllAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    // Skipped for an empty table, because setRowSelectionInterval(0, -1) would throw.
	    if (clientWindow.table_.getRowCount() != 0)
	    {
		clientWindow.table_.setRowSelectionInterval(
		    0,
		    clientWindow.table_.getRowCount() - 1);
	    }
	}
    }

    static class InvertAction extends AbstractAction
    {
	private final ClientWindow clientWindow;

	InvertAction(ClientWindow clientWindow)
	{
	    this.clientWindow = clientWindow;
	}

        public void actionPerformed(ActionEvent e)
	{
	    // Toggles rows one at a time. Each toggle fires a selection event, and valueChanged reacts
	    // to every one that is not marked as adjusting.
	    for(int i = 0; i < clientWindow.table_.getRowCount(); i++)
	    {
		if (clientWindow.table_.isRowSelected(i))
		{
		    clientWindow.table_.removeRowSelectionInterval(i, i);
		}
		else
		{
		    clientWindow.table_.addRowSelectionInterval(i, i);
		}
	    }
	}
    }

    /**
     * Selecting the node's path fires the tree selection handler, which makes it the current
     * context and fills the table.
     */
    final void selectNode(BindingNode node)
    {
	tree_.setSelectionPath(new TreePath(node.getPath()));
	tree_.requestFocus();
    }

    /**
     * Removes the selected bindings from their parent. All of them are taken to share the first
     * one's parent context. When destroyContext is true, each context is destroyed before its name
     * is unbound, so a failed destroy is logged and leaves the name bound.
     */
    private void deleteBindings(BindingInfo[] selected, boolean destroyContext)
    {
	if (selected.length == 0)
	{
	    return;
	}

	setCursor(busyCursor_);
	BindingModel model = currentNode_.getModel();
	NamingContext nctx = selected[0].getParentContext();

	for(int i = 0; i < selected.length; i++)
	{
	    ExtendedBinding binding = selected[i].getBinding();

	    try {
		if (binding.bound_obj.discriminator() == BindingType.ncontext)
		{
		    NamingContext nc = selected[i].getContext();

		    if (destroyContext)
		    {
			try {
			    nc.destroy();
			} catch (NotEmpty ex) {
			    // A non-empty context needs confirmation (0 means yes). The contents are then
			    // deleted and destroy is retried. Declining stops the whole loop, so later
			    // bindings in the selection stay untouched.
			    if (MessageDialog.showConfirm(
				    ClientWindow.this,
				    AppHelper.getFormattedString(
					"NotEmptyKey",
					 BindingUtil.getFullName(binding))) == 0)
			    {
				BindingUtil.deleteContents(orb_, nc);
				nc.destroy();
			    }
			    else
			    {
				// User opted to cancel operation
				break;
			    }
			}
		    }
		}
		nctx.unbind(binding.binding_name);

		// Model updates use the first name component, matching how newEntry and the paste code
		// register bindings.
		if (! callbacks_)
		{
		    if (binding.bound_obj.discriminator() == BindingType.nobject)
		    {
			model.object_removed(nctx, binding.binding_name[0]);
		    }
		    else
		    {
			model.context_removed(nctx, binding.binding_name[0]);
		    }
		}
	    } catch (UserException ex) {
		logger_.printException(ex, selected[i]);
	    }
	    catch (SystemException ex) {
		logger_.printException(ex, selected[i]);
	    }
	}
	setCursor(defaultCursor_);
    }

    /**
     * Hands ctx to the table model. When the model accepts it, the context is stored in nc_ and an
     * attempt is made to narrow it to OBNamingContext. Returns the narrowed context, or null when
     * the model rejects ctx or the context is not that type (narrow throws BAD_PARAM).
     */
    OBNamingContext setContext(NamingContext ctx)
    {
	if (bindingTableModel_.setContext(ctx))
	{
	    nc_ = ctx;
	    OBNamingContext obctx = null;
	    try {
		obctx = OBNamingContextHelper.narrow(ctx);
	    } catch (org.omg.CORBA.BAD_PARAM ex) {
	    }

	    return obctx;
	}
	else
	{
	    BindingInfo info = (BindingInfo)currentNode_.getUserObject();
	}
	return null;
    }

    /**
     * Makes obj the root of this window. It returns false and changes nothing except logging when
     * obj is not a naming context. Otherwise it sets the extended and callback flags, destroys the
     * old tree, builds a new model rooted at a binding named "Root", selects it and refreshes.
     */
    private boolean setRootContext(org.omg.CORBA.Object obj)
    {
	NamingContext nc = null;
	try {
	    nc = NamingContextHelper.narrow(obj);
	} catch (SystemException ex) {
	    logger_.printException(ex);
	}

	if (nc == null)
	{
	    return false;
	}

	OBNamingContextOperations obnc = setContext(nc);

	if (obnc != null)
        {
	    extended_ = true;
	    callbacks_ = obnc.callbacks_active() && ! noUpdates_;
        }
	else
        {
	    extended_ = false;
	    callbacks_ = false;
        }

	// currentNode_ is null only on the first call from the constructor. Later, the previous tree
	// is destroyed before the new one replaces it.
	if (currentNode_ != null)
	{
	    ((BindingNode)currentNode_.getRoot()).destroy();
	}

	menuItemList_.setEnabled(extended_);
	menuItemDetails_.setEnabled(extended_);
	listAction_.setEnabled(extended_);
	detailsAction_.setEnabled(extended_);
	sortByTimeAction_.setEnabled(extended_);

	if (! extended_)
	{
	    bindingTableModel_.showDetails(false);
	}

	//
	// Build the root context
	//
	NameComponent[] name = new NameComponent[1];
	name[0] = new NameComponent("Root", "");
	BindingUnion union = new BindingUnion();
	union.nc(nc);
	// The root gets a synthetic binding with a null parent and the current time in seconds, since
	// it is not bound anywhere.
	currentContext_ = new BindingInfo(
	    null, new ExtendedBinding(name, union,
				      (int) (System.currentTimeMillis() / 1000)));
	BindingModel model = new BindingModel(orb_, currentContext_);
	currentNode_ = model.getNode();

	bindingTreeModel_ = new BindingTreeModel(currentNode_);
	// The model is wired to the tree and table models before the tree gets its model.
	// selectSelectionRow(0) then fires the tree selection handler, which sets currentNode_ and
	// currentContext_ from the new root.
	model.init(tree_, bindingTreeModel_, bindingTableModel_);
	tree_.setModel(bindingTreeModel_);
	bindingTableModel_.setModel(model);
	tree_.setSelectionRow(0);
	refresh();
	return true;
    }

    /**
     * Points the table at the current node's model and labels it with the node's path. For
     * example, nodes Root, A and B give the ContentsOfKey text followed by 'Root/A/B'. It then
     * passes the context to setContext and updates enablement.
     */
    private void displayContext(NamingContext ctx)
    {
	bindingTableModel_.setModel(currentNode_.getModel());
	TreeNode[] nodes = currentNode_.getPath();
	String label = " " + AppHelper.getString("ContentsOfKey") + " '";

	for(int i = 0; i < nodes.length; i++)
	{
	    if (i != 0)
            {
		label += "/";
            }
	    label += nodes[i];
	}
	label += "'";
	tableLabel_.setText(label);
	setContext(ctx);
	updateItemSensitivity();
    }

    /**
     * Reloads the whole tree from its root, then redisplays the current context with no table
     * selection. A system exception during the reload is logged, and the redisplay still happens.
     */
    final void refresh()
    {
	setCursor(busyCursor_);

	try {
	    bindingTreeModel_.refresh((BindingNode)bindingTreeModel_.getRoot());
	} catch (SystemException ex) {
	    logger_.printException(ex);
	}
	table_.clearSelection();
	displayContext(currentContext_.getContext());
	setCursor(defaultCursor_);
    }

    private void checkForExit()
    {
	// A confirm result of 0 means quit. Any other answer returns with all windows left open.
	if (MessageDialog.showConfirm(
		this, AppHelper.getString("QuitKey")) == 0)
	{
	    //
	    // Destroy all top windows
	    //
	    synchronized(getClass())
	    {
		try {
		    // Each cleanup removes its window from windows_, so get(0) sees a shorter list every
		    // time. When the list is empty, get(0) throws IndexOutOfBoundsException, which ends
		    // the loop.
		    while(true)
		    {
			((ClientWindow)windows_.get(0)).cleanup();
		    }
		} catch (IndexOutOfBoundsException ex) { }
	    }

	    System.exit(0);
	}
    }

    /**
     * Closing the only remaining window asks whether to exit the program. With other windows open,
     * only this one is cleaned up.
     */
    final void closeWindow()
    {
	if (windows_.size() == 1)
	{
	    checkForExit();
	}
	else
	{
	    cleanup();
	}
    }

    /**
     * Releases everything this window registered: its tree, its clipboard listener, its listener
     * on the shared error window and its entry in windows_. Then it hides and disposes the frame.
     */
    private void cleanup()
    {
	((BindingNode)currentNode_.getRoot()).destroy();
	Clipboard.instance().removeClipboardListener(this);
	WindowFactory.getErrorWindowInstance().removeWindowListener(errorWindowListener_);
	windows_.remove(this);
	setVisible(false);
	dispose();
    }

    public void valueChanged(ListSelectionEvent e)
    {
	// Only final selection events count. Any table selection clears the tree selection, so
	// getSelected reads the table rows. The status bar shows an IOR only for exactly one row.
	if (! e.getValueIsAdjusting())
	{
	    if (table_.getSelectedRowCount() != 0)
	    {
		tree_.clearSelection();
		BindingInfo[] selected = getSelected();
		if (selected.length == 1)
		{
		    statusBar_.displayIOR(selected[0].getObject());
		}
		else
		{
		    statusBar_.clear();
		}
	    }
	    else
	    {
		statusBar_.clear();
	    }
	    updateItemSensitivity();
	}
    }

    public void valueChanged(TreeSelectionEvent e)
    {
	// A running id or kind edit is stopped before the table switches to another context, so the
	// value is applied to the row it was started on.
	if (table_.isEditing())
        {
	    table_.getCellEditor(
		table_.getEditingRow(),
		table_.getEditingColumn()).stopCellEditing();
        }

	// Only added paths change the context. Clearing the tree selection (done when table rows are
	// picked) leaves the current node and context as they were.
	if (e.isAddedPath() )
	{
	    currentNode_ = (BindingNode)e.getPath().getLastPathComponent();
	    currentContext_ = (BindingInfo)currentNode_.getUserObject();

	    displayContext(currentContext_.getContext());

	    table_.clearSelection();
	    statusBar_.displayIOR(currentContext_.getObject());
	    updateItemSensitivity();
	}
    }

    public void clipboardChanged(ClipboardData data)
    {
	updateItemSensitivity();
    }

    public void mouseClicked(MouseEvent e)
    {
	// Header clicks sort by the clicked column's model index, so column 1 uses sorting mode 1, the
	// same as SortByKind. The index is taken from the model, so it stays correct even when columns
	// have been moved.
	if ((Component)e.getSource() == table_.getTableHeader())
	{
	    int col = table_.getTableHeader().columnAtPoint(e.getPoint());
	    col = table_.getColumnModel().getColumn(col).getModelIndex();

	    bindingTableModel_.setSortingMode(col);
	    table_.clearSelection();
	}
    }

    public void mouseEntered(MouseEvent e) { }

    public void mouseExited(MouseEvent e) { }

    /**
     * Shows the popup over the tree or the table, not the header, at the press point. The
     * right-button test also covers platforms whose popup trigger comes only on release, since
     * mouseReleased does nothing.
     */
    public void mousePressed(MouseEvent event)
    {
	Component source = (Component)event.getSource();
	
	if (source != table_.getTableHeader())
	{
	    if (event.isPopupTrigger() ||
		SwingUtilities.isRightMouseButton(event))
	    {
		popupMenu_.show(source, event.getPoint().x, event.getPoint().y);
	    }
	}
    }

    public void mouseReleased(MouseEvent e) { }
}
