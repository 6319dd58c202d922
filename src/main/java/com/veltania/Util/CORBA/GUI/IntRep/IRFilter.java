package com.veltania.Util.CORBA.GUI.IntRep;

import com.veltania.Util.CORBA.IntRep.IRComponent;

/**
 * Decides which Interface Repository entries an {@link IRTreeNode} shows.
 */
public interface IRFilter {
    /**
     * @return <code>true</code> if the component is shown in the tree.
     */
    boolean accept(IRComponent component);

    /**
     * @return <code>true</code> if the component is shown as a leaf.
     */
    boolean isLeaf(IRComponent component);
}
