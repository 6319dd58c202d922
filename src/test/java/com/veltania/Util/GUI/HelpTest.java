/*
 * Drives the help window through its navigation buttons and checks which page it shows after each
 * step. find searches a component tree for a component of a given type, optionally matching a
 * button's text. waitFor polls the editor pane until it shows a given page, and click presses a
 * button on the event thread. The test opens index.html, follows a link to orb.html, steps Back,
 * Next and Home, then closes the window with Ok, and it is skipped when no display is available.
 */
package com.veltania.Util.GUI;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.Assume;
import org.junit.Test;

import standin.help.HelpExample;

// The help window over the pages beside standin.help.HelpExample (needs a display, e.g. Xvfb)
public class HelpTest
{
    /**
     * Depth-first: returns the first matching direct child, or else the first match inside a child
     * container. When text is non-null, every component of the type is cast to AbstractButton, so
     * type must then be a button class.
     */
    private static Component find(Container c, Class<?> type, String text)
    {
        for (Component child : c.getComponents())
        {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
                return child;
            if (child instanceof Container && find((Container) child, type, text) != null)
                return find((Container) child, type, text);
        }
        return null;
    }

    private static void waitFor(JEditorPane pane, URL page) throws Exception
    {
        // Polls up to 100 times at 50 ms, about 5 seconds, because the page may change after the
        // triggering event returns. sameFile ignores the fragment, and the final assert reports
        // both URLs if the page never arrives.
        for (int i = 0; i < 100 && (pane.getPage() == null || !pane.getPage().sameFile(page)); i++)
            Thread.sleep(50);
        assertTrue(pane.getPage() + " is not " + page, pane.getPage().sameFile(page));
    }

    private static void click(String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(Help.window_, AbstractButton.class, text)).doClick());
    }

    @Test(timeout = 20000)
    public void homeBackAndNextFollowTheLinks() throws Exception
    {
        Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
        com.veltania.Util.AppHelper.setResources("com.veltania.CosNamingConsole.Resources");
        // initialize completes on the event thread before showWindow is queued behind it.
        SwingUtilities.invokeAndWait(() -> Help.initialize(new HelpExample(), "Help"));
        SwingUtilities.invokeLater(() -> Help.showWindow("index.html"));
        URL index = Help.getHelpURL("index.html");
        URL orb = Help.getHelpURL("orb.html");
        // The pane is looked up only once; every later page is checked in this same pane.
        JEditorPane pane = (JEditorPane) find(Help.window_.getContentPane(), JEditorPane.class, null);
        waitFor(pane, index);

        // Feeds a hyperlink activation straight to the window's listener, which acts like clicking
        // a link to orb.html.
        SwingUtilities.invokeAndWait(() ->
            Help.window_.hyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, orb)));
        waitFor(pane, orb);
        click("< Back");
        waitFor(pane, index);
        click("Next >");
        waitFor(pane, orb);
        click("Home");
        waitFor(pane, index);
        // After Home there is no page to go forward to, so Next must be disabled.
        assertFalse(find(Help.window_, AbstractButton.class, "Next >").isEnabled());
        click("Ok");
        assertFalse(Help.window_.isVisible());
    }
}
