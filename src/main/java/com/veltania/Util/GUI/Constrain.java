/*
 * Fills a GridBagConstraints from the arguments, registers it for the component, then adds the
 * component. The container's layout must already be a GridBagLayout, else the cast throws
 * ClassCastException.
 */
package com.veltania.Util.GUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Adds a component to a container laid out by a GridBagLayout, with the given constraints.
 */
public class Constrain {

    public static void constrain(Container container, Component component,
                                 int gridx, int gridy, int gridwidth, int gridheight,
                                 int fill, int anchor, double weightx, double weighty,
                                 int top, int left, int bottom, int right) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = gridx;
        c.gridy = gridy;
        c.gridwidth = gridwidth;
        c.gridheight = gridheight;
        c.fill = fill;
        c.anchor = anchor;
        c.weightx = weightx;
        c.weighty = weighty;
        // Insets take top, left, bottom, right, the same order as the trailing parameters.
        c.insets = new Insets(top, left, bottom, right);
        ((GridBagLayout)container.getLayout()).setConstraints(component, c);
        container.add(component);
    }

    public static void constrain(Container container, Component component,
                                 int gridx, int gridy, int gridwidth, int gridheight,
                                 int fill, int anchor) {
        // Shorter form with zero weights, so the component takes no extra space when the container
        // grows, and with no insets.
        constrain(container, component, gridx, gridy, gridwidth, gridheight,
                  fill, anchor, 0.0, 0.0, 0, 0, 0, 0);
    }
}
