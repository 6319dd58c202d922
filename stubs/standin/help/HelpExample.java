// Stand-in: an application frame that uses the help window (com.veltania.Util.GUI.Help); its pages
// are help/index.html and help/orb.html beside this class. Prints the page URLs, opens the
// (modal) help window and exits when it is closed with Ok.
package standin.help;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.veltania.Util.AppHelper;
import com.veltania.Util.GUI.Help;

public class HelpExample extends JFrame
{
    public static void main(String[] args)
    {
        AppHelper.setResources("com.veltania.CosNamingConsole.Resources");
        SwingUtilities.invokeLater(() -> {
            HelpExample frame = new HelpExample();
            frame.setTitle("Help example");
            frame.setSize(300, 100);
            frame.setVisible(true);
            Help.initialize(frame, "Help");
            String page = args.length > 0 ? args[0] : "orb.html";
            System.out.println("main page: " + Help.getHelpURL(AppHelper.getString("HelpDialogMainScreen")));
            System.out.println("shown page: " + Help.getHelpURL(page));
            Help.showWindow(page);
            System.exit(0);
        });
    }
}
