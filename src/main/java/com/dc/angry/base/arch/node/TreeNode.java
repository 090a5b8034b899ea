package com.dc.angry.base.arch.node;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A tree keyed by path segments. Children keep the order in which they were added.
 */
public class TreeNode<T> {

    public T value;

    public final Map<String, TreeNode<T>> children = new LinkedHashMap<>();

    private final IPath path;

    public TreeNode(T value, IPath path) {
        this.value = value;
        this.path = path;
    }

    /**
     * The node at path below this one, or null when a segment is missing. An empty path finds
     * this node. The path's cursor is moved to its end.
     */
    public TreeNode<T> find(IPath path) {
        TreeNode<T> node = this;
        while (node != null && path.hasNext()) {
            node = node.children.get(path.next());
        }
        return node;
    }

    /**
     * Sets the value of the node at path below this one, making the nodes on the way that are
     * missing.
     */
    public void put(IPath path, T value) {
        TreeNode<T> node = this;
        while (path.hasNext()) {
            String name = path.next();
            TreeNode<T> child = node.children.get(name);
            if (child == null) {
                child = new TreeNode<>(null, node.path.concat(name));
                node.children.put(name, child);
            }
            node = child;
        }
        node.value = value;
    }
}
