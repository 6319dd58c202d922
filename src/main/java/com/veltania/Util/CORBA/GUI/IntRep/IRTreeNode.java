package com.veltania.Util.CORBA.GUI.IntRep;

import com.veltania.Util.CORBA.IntRep.IRComponent;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

/**
 * Implements a <code>TreeNode</code> to display an IR tree in a graphical tree
 * like GUI.
 */
public class IRTreeNode implements TreeNode {
  
    /**
     * Each node keeps its parent, so getPath can walk up to the root.
     */
    private IRTreeNode parent_;
    private IRComponent component_;
    private IRTreeNode[] children_ = null;

    private IRFilter filter_;

    /**
     * Contructs a TreeNode from an IRComponent object.
     */
    public IRTreeNode(IRTreeNode parent,
                      IRComponent component,
                      IRFilter filter) {
	parent_ = parent;
	component_ = component;
        filter_ = filter;
    }


    public IRComponent getComponent() {
	return component_;
    }


    /**
     * Returns the child <code>TreeNode</code> at index <code>index</code>.
     */
    public TreeNode getChildAt(int index) {
        // Child nodes are built on first request, not when the node is constructed.
        createChildren();

	return children_[index];
    }


    /**
     * Returns the number of children <code>TreeNode</code>s the receiver
     * contains.
     */
    public int getChildCount() {
        createChildren();

	return children_.length;
    }


    /**
     * Returns the parent <code>TreeNode</code> of the receiver.
     */
    public TreeNode getParent() {
	return parent_;
    }


    /**
     * Returns the index of <code>node</code> in the receivers children.
     * If the receiver does not contain <code>node</code>, -1 will be returned.
     */
    public int getIndex(TreeNode node) {
	int index = -1;
	// Children are matched by identity, not by equals.
	for (int ii=0; (ii < children_.length) && (index == -1);
	     ii++) {
	    if (children_[ii] == node)
		index = ii;
	}
	return index;
    }


    /**
     * Returns true if the receiver is allowed to have children.
     */
    public boolean getAllowsChildren() {
	return component_.isContainer();
    }


    /**
     * Returns true if the receiver is a leaf.
     */
    public boolean isLeaf() {
        // With a filter set, the filter decides leaf status, which may differ from isContainer.
        if (filter_ != null) {
            return filter_.isLeaf(component_);
        } else {
            return !component_.isContainer();
        }
    }


    /**
     * Not supported; always returns <code>null</code>.
     */
    public synchronized Enumeration children() {
	return null;
    }


    public IRTreeNode[] getPath() {
	return getPathToRoot(this, 0);
    }


    public String toString() {
	return component_.getName();
    }


    /**
     * The path is built on the way back up the recursion. For C under B under root A, depth
     * reaches 3, a 3-element array is allocated, and A, B, C are stored at 0, 1, 2 (length minus
     * depth).
     */
    private IRTreeNode[] getPathToRoot(IRTreeNode aNode, int depth) {
	IRTreeNode[] retNodes;

	/* Check for null, in case someone passed in a null node, or
	   they passed in an element that isn't rooted at root. */
	if(aNode == null) {
	    // Depth 0 here means the starting node itself was null.
	    if(depth == 0)
		return null;
	    else
		retNodes = new IRTreeNode[depth];
	} else {
	    depth++;
	    retNodes = getPathToRoot((IRTreeNode)aNode.getParent(), depth);
	    retNodes[retNodes.length - depth] = aNode;
	}
	return retNodes;
    }



    private void createChildren() {
        // Children are built at most once. Later changes to the component's contents are not
        // reflected.
        if (children_ == null) {
            IRComponent[] comps = component_.getContents();
            Vector vec = new Vector();

            for (int ii=0; ii < comps.length; ii++) {
                if (filter_ != null) {
                    // Rejected components are left out of the tree, and every child shares the
                    // same filter.
                    if (filter_.accept(comps[ii]) == true) {
                        vec.addElement(new IRTreeNode(this, comps[ii], 
                                                      filter_));
                    }
                } else {
                    vec.addElement(new IRTreeNode(this, comps[ii], filter_));
                }
            }

            children_ = new IRTreeNode[vec.size()];
            vec.copyInto(children_);
        }
    }
}
