/*
 * Static helpers for building Swing dialogs and checking input. Each addDialog method appends
 * components to a container that uses GridBagLayout, in call order, so a header, info text,
 * parameters and spacers stack as rows. If the layout cannot be cast to GridBagLayout, or pane is
 * null, the method returns without adding anything. getImageResource loads images relative to an
 * object's class, and isFloat accepts simple decimal text.
 */
package com.veltania.IMRConsole;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextArea;

final class Util
{
    /**
     * Class.getResource treats a path without a leading slash as relative to the package of obj's
     * runtime class, so images/filename is looked up there; a missing resource gives null instead
     * of an exception.
     */
    static ImageIcon 
    getImageResource(String filename, Object obj)
    {
	URL url = obj.getClass().getResource
	    (new StringBuffer().append("images/").append(filename).toString());
	
	if(url == null)
	{
	    return null;
	}
	else
	{
	    return new ImageIcon(url);
	}
    }

    static void
    addDialogHeader(Container pane, String str)
    {
	GridBagLayout gridBagLayout = null;

	try
	{
	    gridBagLayout = (GridBagLayout) pane.getLayout();
	}
	catch(Exception ex)
	{
	    return;
	}

	JLabel header = new JLabel(str);

	GridBagConstraints constraints = new GridBagConstraints();
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = new Insets(0, 5, 0, 5);
	constraints.gridwidth = 2;
	constraints.weightx = 1.0;
	// REMAINDER makes this the last cell of its row, so the next component added starts a new row;
	// weightx 1.0 gives it the spare width.
	constraints.gridwidth = GridBagConstraints.REMAINDER;

	gridBagLayout.setConstraints(header, constraints);
	pane.add(header);
    }

    static void
    addDialogInfo(Container pane, String info)
    {
	GridBagLayout gridBagLayout = null;

	try
	{
	    gridBagLayout = (GridBagLayout) pane.getLayout();
	}
	catch(Exception ex)
	{
	    return;
	}

	JTextArea textArea = new JTextArea(info);
	textArea.setColumns(20);
	textArea.setLineWrap(true);
	textArea.setWrapStyleWord(true);
	textArea.setEditable(false);
	textArea.setOpaque(false);

	GridBagConstraints constraints = new GridBagConstraints();
	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = new Insets(0, 5, 0, 5);
	constraints.gridwidth = 2;
	// Unlike the other rows, fill BOTH together with weighty 1.0 lets this text area take extra
	// height when the dialog grows.
	constraints.weighty = 1.0;
	constraints.weightx = 1.0;
	constraints.gridwidth = GridBagConstraints.REMAINDER;

	gridBagLayout.setConstraints(textArea, constraints);
	pane.add(textArea);
    }

    static void
    addDialogParameter(Container pane, Component param)
    {
	GridBagLayout gridBagLayout = null;

	try
	{
	    gridBagLayout = (GridBagLayout) pane.getLayout();
	}
	catch(Exception ex)
	{
	    return;
	}

	GridBagConstraints constraints = new GridBagConstraints();
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = new Insets(0, 5, 0, 5);
	constraints.gridwidth = 2;
	constraints.weightx = 1.0;
	constraints.gridwidth = GridBagConstraints.REMAINDER;

	gridBagLayout.setConstraints(param, constraints);
	pane.add(param);
    }

    /**
     * The label copies the component's enabled state only at call time; later enable or disable
     * calls on param are not mirrored.
     */
    static void
    addDialogParameterPair(Container pane, String label, Component param)
    {
	GridBagLayout gridBagLayout = null;

	try
	{
	    gridBagLayout = (GridBagLayout) pane.getLayout();
	}
	catch(Exception ex)
	{
	    return;
	}

	JLabel text = new JLabel(label);
	text.setEnabled(param.isEnabled());

	GridBagConstraints constraints = new GridBagConstraints();
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = new Insets(0, 5, 0, 5);
	gridBagLayout.setConstraints(text, constraints);
	pane.add(text);
	// setConstraints stores a copy, so changing this same object afterwards affects only param,
	// which ends the row and takes the spare width while the label keeps its natural size.
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	constraints.weightx = 1.0;
	gridBagLayout.setConstraints(param, constraints);
	pane.add(param);
    }

    static void
    addDialogHSpace(Container pane)
    {
	GridBagLayout gridBagLayout = null;

	try
	{
	    gridBagLayout = (GridBagLayout) pane.getLayout();
	}
	catch(Exception ex)
	{
	    return;
	}

	Component comp = Box.createRigidArea(new Dimension(0, 15));

	GridBagConstraints constraints = new GridBagConstraints();
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = new Insets(0, 5, 0, 5);
	constraints.gridwidth = 2;
	constraints.weightx = 1.0;
	constraints.gridwidth = GridBagConstraints.REMAINDER;

	gridBagLayout.setConstraints(comp, constraints);
	pane.add(comp);
    }

    /**
     * Splits at the first dot, then needs an int prefix and one or more digits after it. Examples:
     * "3.25" and "-3.25" give true; "3" (no dot), ".5" (empty prefix fails parseInt), "3." (empty
     * suffix) and "3.2.1" (suffix holds a dot) give false.
     */
    static boolean
    isFloat(String str)
    {
	int pos = str.indexOf(".");
	if(pos < 0)
	    return false;

	String prev = "0";
	String after = "0";
	prev = str.substring(0, pos);
	after = str.substring(pos + 1, str.length());
	
	try
	{
	    Integer.parseInt(prev);
	    if(!after.matches("[0-9]+"))
		return false;
	}
	catch(NumberFormatException ex)
	{
	    return false;
	}

	return true;
    }
}
